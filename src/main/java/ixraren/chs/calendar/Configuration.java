/*
 * Gives a ConfigurationDialog one editable table, the resource kinds. getModel reads every
 * SCH_RESOURCE_KIND row over a connection from DBLogin. It builds a DBTableModel with the ID and
 * Name columns, both edited as text, adds a factory for new rows and appends a row. getFinalModel
 * wraps that model in a DuplicateModel keyed on column 0. activate opens the dialog with a new
 * instance.
 */
package ixraren.chs.calendar;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.swing.ConfigurationDialog;
import ixraren.chs.swing.ConfigurationDialogData;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.DuplicateModel;
import ixraren.swing.jtable.TextEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.TableModel;

public class Configuration implements ConfigurationDialogData {
	/**
	 * Holds the model from the most recent getModel call for index 0; each such call replaces it.
	 */
	DBTableModel modelKind = null;
	
	public ComboEditorListener getComboEditorListener(int nModel) {
		return null;
	}

	public Connection getConnection(Component cmp)
		throws SQLException, NoAccessException
	{
		return DBLogin.getConnection(cmp, 262144, 32);
	}
	/**
	 * Creates the blank SCH_RESOURCE_KIND behind each new table row and ignores oUser. If the
	 * constructor throws SQLException, it returns null.
	 */
	class Kind_ObjectFactory implements DBObjectFactory {
		public DBObject newDBObject(Object oUser) 
		{ 
			int nMax = 0;
			SCH_RESOURCE_KIND kind = null;
			try { 
				kind = new SCH_RESOURCE_KIND(); 
			} catch (SQLException ex) {
				kind = null;
			}
			return kind;
		}
	}
	public String getTitle() {
		return "Configure calendar"; 
	}
	public java.awt.Dimension getSize() {
		return new java.awt.Dimension(400,300);
	}
	public int getModelCount() {
		return 1;
	}
	/**
	 * Only index 0 has a name, which matches getModelCount returning 1; any other index gives
	 * null.
	 */
	public String getModelName(int n) {
		switch (n) {
		case 0:
			return "Resource Kinds";
		default:
			return null;
		}
	}

	/**
	 * Builds a new model from the database on every call for index 0; any other index returns
	 * null.
	 */
	public DBTableModel getModel(Component cmp, int n)
		throws SQLException, NoAccessException
	{
		if (n == 0) {
			SCH_RESOURCE_KIND [] data = SCH_RESOURCE_KIND.getAllRows(getConnection(cmp));
			modelKind = new DBTableModel(data);
			modelKind.setEditable(true);
			modelKind.addColumn("ID", 1, true);
			modelKind.addColumn("Name", 2, true);
			modelKind.getColumn(0).setColumnClass(TextEditor.class);
			modelKind.getColumn(1).setColumnClass(TextEditor.class);
			modelKind.setFactory(new Kind_ObjectFactory());
			modelKind.addRow(-1);
			return modelKind; 
		}
		return null;
	}
	public TableModel getFinalModel(int n, DBTableModel model) {
		// The single index 0 points DuplicateModel at the first column, ID.
		int [] indexes = new int[1];
		indexes[0] = 0;
		return new DuplicateModel(model, indexes);
	}
	
	/**
	 * Accepts every model without checks.
	 */
	public boolean isValid(DBTableModel model) { 
		return true;
	}

	public static void activate(Component cmp) {
		Component cmpf = cmp;
		ConfigurationDialog.activate(cmp, new Configuration());
	}
}
