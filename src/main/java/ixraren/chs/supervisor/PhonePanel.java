/*
 * Shows an editable table of phone, e-mail and other contact entries backed by a PhoneModel, and
 * lets a host form drive it through the IControl methods. setup must run before isDirty, save or
 * reload, since those use the model that setup creates. reload builds a fresh model from the same
 * context and factory to re-query the data. save first ends any cell edit so its value reaches the
 * model, then writes through a connection taken from the context. Column layout is loaded and
 * saved under one fixed preferences key.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.TablePreferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class PhonePanel extends JPanel implements IControl {
	UserContext		context;
	IPhoneFactory	factory = null;
	PhoneModel		modelPhone = null;
	boolean			bReadOnly = false;
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	BorderLayout borderLayout6 = new BorderLayout();
	JTable tablePhone = new JTable();

	/** @exclude **/
	DBObject dbo;

	/** @exclude **/
	ControlFactory cf;

	/**
	 * Delegates to the current model, which stays null until setup has run.
	 */
	public boolean isDirty()
	{
		return modelPhone.isDirty();
	}

	public void setup(UserContext context, IPhoneFactory factory, boolean bReadOnly) throws SQLException
	{
		this.context = context;
		this.factory = factory;
		this.bReadOnly = bReadOnly;
		modelPhone = new PhoneModel(context, factory, bReadOnly);
		tablePhone.setModel(modelPhone);
		GUI.addEditors(tablePhone, modelPhone);
		TablePreferences.loadPreferences("ixraren.chs.supervisor.PhonePanel", tablePhone, true);
	}
	
	/**
	 * Replaces the model rather than refreshing it, so unsaved edits in the old model are dropped;
	 * the read-only flag used is the latest value set by setup or setEditable.
	 */
	public void reload() throws SQLException
	{
		/* Re-Query database */
		modelPhone = new PhoneModel(context, factory, bReadOnly);
		tablePhone.setModel(modelPhone);
		GUI.addEditors(tablePhone, modelPhone);
		TablePreferences.loadPreferences("ixraren.chs.supervisor.PhonePanel", tablePhone, true);
	}

	public void save() throws SQLException
	{
		// Ends an in-progress cell edit first so the typed value is in the model before the model
		// is saved.
		stopEditing();

		/* Save Children */
		modelPhone.save(context.getAnyConnection());

		/* Save Column preferences and selections */
		TablePreferences.savePreferences("ixraren.chs.supervisor.PhonePanel", tablePhone);
	}

	/**
	 * Stops editing of the cell being edited (if any) so the edit
	 * is processed.
	 */
	public void stopEditing()
	{
		Component comp = tablePhone.getEditorComponent();
		// Acts only when the editor component itself implements TableCellEditor; otherwise nothing
		// is stopped.
		if (comp instanceof TableCellEditor) {
			TableCellEditor tce = (TableCellEditor) comp;
			tce.stopCellEditing();
		}
	}

	public PhonePanel()
	{
		try {
			jbInit();
		} catch (Exception e) {
		  e.printStackTrace();
		}
	}

	/**
	 * @exclude
	 */
	private void jbInit() throws Exception
	{
		jScrollPane2.setPreferredSize(new Dimension(250, 125));
		jLabel11.setText("Phone E-Mail and other numbers:");
		setLayout(borderLayout1);
		tablePhone.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tablePhone.setCellSelectionEnabled(true);
		add(jLabel11, BorderLayout.NORTH);
		add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.setViewportView(tablePhone);
	}

	/**
	 * Methods for use when this panel is used as a control.
	 *
	 * @exclude
	 */
	public void adjust() { }
	/** @exclude */
	public void bind(DBObject dbo) { this.dbo = dbo; }
	/** @exclude */
	public void commit() { }
	/** @exclude */
	public Object doFind(String strFind, int nP, Object param) { return null; }
	/** @exclude */
	public String getValue() { return "phones"; }
	/** @exclude */
	public void getValues() { stopEditing(); }
	/** @exclude */
	public boolean isDataValid() { return true; }
	/** @exclude */
	public void setControlFactory(ControlFactory cf) { this.cf = cf; }
	/** @exclude */
	public void setEditable(int nEditable)
	{
		// Values 1 and -1 make the table read-only; any other value, such as 0, makes it editable.
		if (nEditable == 1 || nEditable == -1) {
			bReadOnly = true;
		} else {
			bReadOnly = false;
		}
		// The flag is also kept in the field so a model rebuilt by reload keeps it; before setup
		// there is no model to update, and only the field changes.
		if (modelPhone != null) {
			modelPhone.bReadOnly = bReadOnly;
		}
	}
	/** @exclude */
	public void setParameters(String strParameters) { }
	/** @exclude */
	public void setup(String strCaption, String strFieldName) { }
	/** @exclude */
	public void setValues() { }
	/** @exclude */
	public void setCaption(String strCaption) { }
}
