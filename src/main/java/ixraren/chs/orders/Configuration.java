/*
 * Supplies ConfigurationDialog with four editable tables for order-entry setup: PO statuses,
 * carriers, freight types and order types. The dialog reads the count and names, then asks
 * getModel for each index and wraps each result through getFinalModel. The status and order-type
 * models carry factories that give a new row the next ID after the highest one already in that
 * model, which is why modelCPS and modelType are kept as fields. The class also serves as the
 * combo-box listener for the freight-type table, supplying the carrier and freight-term lists.
 */
package ixraren.chs.orders;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.supervisor.configuration.CHSC_CARRIER;
import ixraren.chs.supervisor.configuration.CHSC_FREIGHT_TYPE;
import ixraren.chs.swing.ConfigurationDialog;
import ixraren.chs.swing.ConfigurationDialogData;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.DuplicateModel;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.TableModel;

public class Configuration implements ConfigurationDialogData, ComboEditorListener
{
	
	/**
	 * Holds the latest status and order-type models so the row factories can scan the IDs already
	 * present.
	 */
	DBTableModel	modelCPS = null;
	DBTableModel	modelType = null;
	
	public Connection getConnection(Component cmp)	throws SQLException, NoAccessException
	{
		return DBLogin.getConnection(cmp, 8192, 32);
	}

	class CPS_ObjectFactory implements DBObjectFactory
	{
		public DBObject newDBObject(Object oUser)
		{
			// The next ID is one past the highest StatusID in the model; for example, IDs 1, 2 and
			// 5 give 6, and an empty model gives 1.
			int nMax = 0;
			CHSC_PO_STATUS cps;
			for (int nIndex = 0; nIndex < modelCPS.getRowCount(); ++nIndex)
			{
				cps = (CHSC_PO_STATUS)modelCPS.getRowDBObject(nIndex);
				if (nMax < cps.getStatusID())
					nMax = cps.getStatusID();
			}
			
			try
			{
				cps = new CHSC_PO_STATUS();
			}
			catch (SQLException exc)
			{
				cps = null;
			}
			cps.setStatusID(nMax + 1);
			return cps;
		}
	}
	
	class Type_ObjectFactory implements DBObjectFactory
	{
		public DBObject newDBObject(Object oUser)
		{
			// Same rule as the status factory, applied to OrderType; for example, types 1 and 3
			// give 4 for the new row.
			int nMax = 0;
			CHSC_PO_TYPE type;
			for (int nIndex = 0; nIndex < modelType.getRowCount(); ++nIndex)
			{
				type = (CHSC_PO_TYPE)modelType.getRowDBObject(nIndex);
				if (nMax < type.getOrderType())
					nMax = type.getOrderType();
			}
						
			try
			{
				type = new CHSC_PO_TYPE();
			}
			catch (SQLException exc)
			{
				type = null;
			}
			
			type.setOrderType(nMax + 1);
			return type;
		}
	}

	public String	getTitle()
	{
		return "Configure order entry";
	}
	public java.awt.Dimension	getSize()
	{
		return new Dimension(400, 300);
	}
	public int getModelCount()
	{
		// Must stay in step with getModelName and getModel, which both handle indexes 0 to 3.
		return 4;
	}
	public String getModelName(int index)
	{
		switch (index)
		{
		case 0:
			return "Status";
		case 1:
			return "Carriers";
		case 2:
			return "Freight Type";
		case 3:
			return "Order Type";
		}
		return null;
	}
	
	/**
	 * The carrier model is built once and reused, while the status and order-type models are
	 * rebuilt on every call.
	 */
	DBTableModel	modelCarriers = null;
	
	public DBTableModel getModel(Component cmp, int index) throws SQLException, NoAccessException
	{
		if (index == 0)
		{
			CHSC_PO_STATUS[]	data = CHSC_PO_STATUS.getAll(getConnection(cmp));

			modelCPS = new DBTableModel(data);
			modelCPS.setEditable(true);
			// Columns appear in the order they are added. The numeric argument does not follow
			// that order; for example, Hold (10) comes before On Acknowledge (3).
			modelCPS.addColumn("ID", 1, true).setColumnClass(NumberEditor.class);
			modelCPS.addColumn("Name", 2, true).setColumnClass(TextEditor.class);
			modelCPS.addColumn("Hold", 10, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("On Acknowledge", 3, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("On Scheduled", 4, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("On Ship", 6, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("On Invoice", 7, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("Closed", 8, true).setColumnClass(CheckEditor.class);
			modelCPS.addColumn("ReadOnly", 9, true).setColumnClass(CheckEditor.class);
			// Without this factory, new status rows would get no StatusID.
			modelCPS.setFactory(new CPS_ObjectFactory());
			modelCPS.addRow(-1);
			
			return modelCPS;
		}
		else if (index == 1)
		{	
			if (modelCarriers == null)
				modelCarriers = CHSC_CARRIER.getModel(getConnection(cmp));
			return modelCarriers;
		}
		else if (index == 2)
		{
			return CHSC_FREIGHT_TYPE.getModel(getConnection(cmp));
		}
		else if (index == 3)
		{
			// getAll returns the cached array when one exists, so this table shows the cached rows
			// rather than a fresh read.
			CHSC_PO_TYPE[] data = CHSC_PO_TYPE.getAll(getConnection(cmp));
			modelType = new DBTableModel(data);
			modelType.setEditable(true);
			modelType.addColumn("ID", 1, true);
			modelType.addColumn("Description", 2, true);
			modelType.addColumn("Default", 3, true);
			modelType.addColumn("Project", 5, true);
			modelType.addColumn("EDI", 4, true);
			modelType.addColumn("Restock", 7, true);
			
			// Column positions follow the order of the addColumn calls above: ID and Description
			// use text editors, and the four flags use checkboxes.
			modelType.getColumn(0).setColumnClass(TextEditor.class);
			modelType.getColumn(1).setColumnClass(TextEditor.class);
			modelType.getColumn(2).setColumnClass(CheckEditor.class);
			modelType.getColumn(3).setColumnClass(CheckEditor.class);
			modelType.getColumn(4).setColumnClass(CheckEditor.class);
			modelType.getColumn(5).setColumnClass(CheckEditor.class);
			
			modelType.setFactory(new Type_ObjectFactory());
			modelType.addRow(-1);
			
			return modelType;
		}
			
		return null;
	}
	public TableModel getFinalModel(int index, DBTableModel model)
	{
		if (index == 0)
		{
			// Statuses are wrapped twice, first on column 0 (ID) and then on column 1 (Name).
			// Every other table is wrapped once on column 0. Index 4 is never requested because
			// getModelCount returns 4.
			int[] nK1 = {0};
			int[] nK2 = {1};
			return new DuplicateModel(new DuplicateModel(model, nK1), nK2);
		}
		else if (index == 1)
		{
			int[] nK1 = {0};
			return new DuplicateModel(model, nK1);
		}
		else if (index == 2)
		{
			int[] nK1 = {0};
			return new DuplicateModel(model, nK1);
		}
		else if (index == 3)
		{
			int[] nK1 = {0};
			return new DuplicateModel(model, nK1);
		}
		else if (index == 4)
		{
			int[] nK1 = {0};
			return new DuplicateModel(model, nK1);
		}
		return null;
	}
	public boolean isValid(DBTableModel model)
	{
		// Accepts every model, so the dialog applies no extra validation.
		return true;
	}
	public static void activate(java.awt.Component cmp)
	{
		java.awt.Component	cmpf = cmp;
		
		ConfigurationDialog.activate(cmp, (ConfigurationDialogData)(new Configuration()));
	}
	public ComboEditorListener getComboEditorListener(int nModel)
	{
		// Only the freight-type table (model 2) gets combo editing through this object.
		if (nModel == 2)
			return this;
		return null;
	}
	public String selected(int nCol, int nRow, Object o)
	{
		// Returns the chosen item's text, so o must not be null.
		return o.toString();
	}
	
	public javax.swing.JMenuItem createMenuItem(int nCol, int nRow, Object o, String strCode)
	{
		// o must be a String, or the cast throws.
		return new javax.swing.JMenuItem((String)o);
	}
	public int getPopupDelay(int nCol)
	{
		return 0;
	}
	public javax.swing.ComboBoxModel getModel(int nCol, int nRow, String strID)
	{
		if (nCol == 1)
		{
			try {
				// Builds the carrier list from the carrier model. If that model is not loaded yet,
				// it connects with a null component. Any failure falls through and returns null.
				return CHSC_CARRIER.getCobmoModel(getModel(null, 1), strID);
			} catch (Exception exc){}
		}
		else if (nCol == 2)
		{
			// Uses the freight-term tags from the shipments package's CHSC_FREIGHT_TYPE, not the
			// configuration class imported above.
			return new JComboBoxArrayModel(ixraren.chs.shipments.CHSC_FREIGHT_TYPE.astrTermsTags);
		}
		return null;
	}
}
