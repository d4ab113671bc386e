/*
 * Starts the batch service with a fixed argument list, including OldRelease FORCE and
 * -unmonitored, when no arguments are given.
 */
package ingen.oasis.batch.service;

import norian.util.NString;

public class OASISBatchServiceTest {
	public static void main(String[] args) {
		if ((args == null) || (args.length==0)) {
			args = NString.tokenize("DBKind SQLServer DBServer 10.255.12.114 DBPort 1433 DBUser batch_user DBPassword DB_PASSWORD OldRelease FORCE -unmonitored", " ");
			OASISBatchService.main(args);
		}
	}
}
