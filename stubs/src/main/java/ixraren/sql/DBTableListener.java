/*
 * Replacement written from this project's callers: told when a row of an IntegratedTable is
 * acted on (double click or Enter).
 */
package ixraren.sql;

public interface DBTableListener
{
	/** nRow: the model row acted on; nCount: the click count (1 for Enter). */
	void action(DBTableModel model, int nRow, int nCount);
}
