/*
 * A multi-select list of payment types in which items match when their descriptions are equal.
 * Items come from the database either through a selection dialog over all rows or by looking up
 * one description, and the chosen items are read back as a typed array.
 */
package ixraren.chs.payments;

import ixraren.chs.DBLogin;
import ixraren.chs.swing.MultiSelector;
import ixraren.chs.swing.MultiSelectorAdd;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;

public class MultiPaymentType extends MultiSelector
{
	public boolean isEqual(Object dbo1, Object dbo2)
	{
		CHSC_PAYMENT_TYPE dist1 = (CHSC_PAYMENT_TYPE)dbo1;
		CHSC_PAYMENT_TYPE dist2 = (CHSC_PAYMENT_TYPE)dbo2;
		return dist1.getDescription().equals(dist2.getDescription());
	}
	
	public boolean isEqual(String str, Object dbo2)
	{
		CHSC_PAYMENT_TYPE dist2 = (CHSC_PAYMENT_TYPE)dbo2;
		return str.equals(dist2.getDescription());
	}
	
	public CHSC_PAYMENT_TYPE getPaymentType(int n)
	{
		return (CHSC_PAYMENT_TYPE)getItem(n);
	}
	
	public void addItems(CHSC_PAYMENT_TYPE[] dists)
	{
		if(dists == null)
			return;
		for(int nIndex = 0; nIndex < dists.length; nIndex++)
			addItem(dists[nIndex]);
	}
	
	public void addItem()
	{
		try
		{
			// Offers every stored payment type in the dialog; a null result adds nothing.
			Object[] objs = MultiSelectorAdd.select(this, "Add Value(s)", CHSC_PAYMENT_TYPE.getAllRows(context.getAnyConnection()));
			if(objs != null)
				addItems(objs);
		}
		catch(SQLException ex)
		{
		}
	}
	
	public void addItem(String str)
	{
		try
		{
			// If the lookup or add throws, every stored type with a matching description is added
			// instead; a failed commit is only logged.
			addItem(CHSC_PAYMENT_TYPE.getType(DBLogin.getAnyConnection(), str));
			try
			{
				DBLogin.getAnyConnection().commit();
			}
			catch(SQLException ex)
			{
				Debug.log(ex);
			}
		}
		catch(Exception ex)
		{
			try
			{
				CHSC_PAYMENT_TYPE[] types = CHSC_PAYMENT_TYPE.getAllRows(context.getAnyConnection());
				for(int nIndex = 0; nIndex < types.length; nIndex++)
				{
					if(StringExtras.isEqualNULL(types[nIndex].getDescription(), str))
						addItem(types[nIndex]);
				}
			}
			catch(SQLException ex1){}
		}
	}
	
	public CHSC_PAYMENT_TYPE[] getSelectedPaymentTypes()
	{
		// Every item is cast, so each must be a CHSC_PAYMENT_TYPE.
		Object[] objs = getItems();
		CHSC_PAYMENT_TYPE[] mfgs = new CHSC_PAYMENT_TYPE[objs.length];
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++)
			mfgs[nIndex] = (CHSC_PAYMENT_TYPE)objs[nIndex];
		return mfgs;
	}
}
