/*
 * A labeled combo box that lists the warehouses read from the database when it is built.
 * setAllowBlank reloads that list with or without an empty entry. setValue selects a warehouse by
 * ID string or by warehouse object, and adds the warehouse to the list when it is not there yet.
 * The getters return the selection, or null when the empty entry or no warehouse is selected. Load
 * errors are logged and leave the model as it was.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;

/** A labeled combo-box that displays warehouses
 */
public class LabeledWarehouseSelector extends LabeledComboBox
{
	boolean bAllowBlank = false;

	/** sets whether or not to include a blank entry on the list */
	public void setAllowBlank(boolean b)
	{
		// Each call reloads the list from the database, which drops any warehouse that setValue
		// added earlier.
		bAllowBlank = b;
		try
		{
			if (bAllowBlank)
				getCMB().setModel(new JComboBoxArrayModel("", CHSC_WAREHOUSE.getWarehouses(DBLogin.getAnyConnection(), 0)));
			else 
				getCMB().setModel(new JComboBoxArrayModel(CHSC_WAREHOUSE.getWarehouses(DBLogin.getAnyConnection(), 0)));
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}
	}

	/** returns whether or not to include a blank entry on the list (by default it doesn't) */
	public boolean getAllowBlank()
	{
		return bAllowBlank;
	}

	/** constructs the control */
	public LabeledWarehouseSelector()
	{
		setCaption("Warehouse:  ");
		try
		{
			getCMB().setModel(new JComboBoxArrayModel(CHSC_WAREHOUSE.getWarehouses(DBLogin.getAnyConnection(), 0)));
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}
	}

	/** sets the value for the control
	 @param value the value to set
	 */
	@Override
	public void setValue(Object value)
	{
		if (value instanceof String)
		{
			// Elements that are not warehouses, such as the blank entry, are skipped during the
			// search.
			boolean bFound = false;
			String id = (String) value;
			for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++)
			{
				if (getCMB().getModel().getElementAt(nIndex) instanceof CHSC_WAREHOUSE)
				{
					CHSC_WAREHOUSE warehouse = (CHSC_WAREHOUSE) getCMB().getModel().getElementAt(nIndex);
					if (warehouse.getWarehouseID().equals(id))
					{
						setSelectedIndex(nIndex);
						bFound = true;
						break;
					}
				}
			}
			// An ID that is not in the list is looked up and appended. An unknown ID or a failed
			// lookup leaves the selection unchanged.
			if (!bFound)
			{
				try
				{
					CHSC_WAREHOUSE warehouse = CHSC_WAREHOUSE.getWarehouse(DBLogin.getAnyConnection(), id);
					if (warehouse != null)
					{
						getCMB().addItem(warehouse);
						getCMB().setSelectedItem(warehouse);
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		else if (value instanceof CHSC_WAREHOUSE)
		{
			boolean bFound = false;
			CHSC_WAREHOUSE warehouse = (CHSC_WAREHOUSE) value;
			for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++)
			{
				if (!(getCMB().getModel().getElementAt(nIndex) instanceof CHSC_WAREHOUSE))
					continue;
				CHSC_WAREHOUSE element = (CHSC_WAREHOUSE) getCMB().getModel().getElementAt(nIndex);
				// Matching uses the warehouse ID, so a different object for the same warehouse
				// still selects the existing entry.
				if (element.getWarehouseID().equals(warehouse.getWarehouseID()))
				{
					setSelectedIndex(nIndex);
					bFound = true;
					break;
				}
			}
			if (!bFound)
			{
				try
				{
					getCMB().addItem(warehouse);
					getCMB().setSelectedItem(warehouse);
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/** returns the selected warehouse ID */
	public String getWarehouseID()
	{
		// Returns null when the blank entry is selected.
		if (getValue() instanceof CHSC_WAREHOUSE)
		{
			CHSC_WAREHOUSE warehouse = (CHSC_WAREHOUSE) getValue();
			return warehouse.getWarehouseID();
		}
		return null;
	}

	/** returns the selected warehouse */
	public CHSC_WAREHOUSE getWarehouse()
	{
		if (getValue() instanceof CHSC_WAREHOUSE)
		{
			return (CHSC_WAREHOUSE) getValue();
		}
		return null;
	}

}
