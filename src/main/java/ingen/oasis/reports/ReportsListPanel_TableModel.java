/*
 * Wraps the given DBObject rows in a table model by registering ten named columns, each as a text,
 * number or date field.
 */
package ingen.oasis.reports;

import ingen.oasis.swing.jtable.ROTableModel;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

public class ReportsListPanel_TableModel extends ROTableModel {
	public ReportsListPanel_TableModel(UserContext context, DBObject[] data) {
		super(context, data);
		// Columns are registered right after the superclass has stored the context and rows.
		init();
	}

	void init() {
		addTextField("ShortName");
		addTextField("CodeModule");
		addTextField("Note");
		addTextField("Parameters");
		addNumberField("ReportID");
		addTextField("DBID");
		addDateField("CreateDate");
		addTextField("CreateUserID");
		addDateField("UpdateDate");
		addTextField("UpdateUserID");
	}
}
