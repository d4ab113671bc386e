/*
 * Replacement written from this project's callers: sees each statement of a script before
 * DBA.runDBScript runs it.
 */
package ixraren.sql;

public interface DBAListener
{
	/** true: run the statement; false: stop the script here. */
	boolean isOk(String strStatement);
}
