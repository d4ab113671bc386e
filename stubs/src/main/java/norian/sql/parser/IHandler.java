/*
 * Replacement written from this project's callers: told about each statement Parser reads from
 * a schema script.
 */
package norian.sql.parser;

import norian.sql.parser.definition.DeleteDefinition;
import norian.sql.parser.definition.InsertDefinition;
import norian.sql.parser.definition.TableDefinition;
import norian.sql.parser.definition.UpdateDefinition;

public interface IHandler
{
	void evaluateTable(TableDefinition td) throws Exception;

	void evaluateInsert(InsertDefinition id) throws Exception;

	void evaluateUpdate(UpdateDefinition ud) throws Exception;

	void evaluateDelete(DeleteDefinition dd) throws Exception;

	/** The end of a batch (a GO line). */
	void evaluateGO() throws Exception;

	/** An "ON ERROR ..." directive line. */
	void evaluateOnError(String strError) throws Exception;

	/** A "VERSION ..." directive line. */
	void evaluateVersion(String strVersion) throws Exception;
}
