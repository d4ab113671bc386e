/*
 * Runs OASISBatchJob.main with a fixed switch list that includes DEBUG Y, so the job and cycle
 * state checks are skipped.
 */
package ingen.oasis.batch.service;

import norian.util.NString;

public class OASISBatchJobTest
{
	public static void main(String [] args)
	{
		args = NString.tokenize("DBKind SQLServer DBServer 10.255.20.92 DBPort 1433 DBUser DBUSER01 DBPassword CHANGE_ME DBDebug N JobName ML_MONTHLY_V3 CycleNumber 22505 DEBUG Y", " ");
		OASISBatchJob.main(args);
	}
}
