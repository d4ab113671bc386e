/*
 * Base class for manufacturer stock-status lookups, kept in a static slot that setFactory fills.
 * Every method here either does nothing or returns null, so any real result depends on the
 * subclass that is registered.
 */
package ingen.oasis.interapp.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Component;
import java.io.File;

import javax.swing.table.TableModel;

public class MFGStockStatus
{
	static MFGStockStatus fact;
	
	public static MFGStockStatus getInstance ()
	{
		return fact;
	}
	
	public static void setFactory (MFGStockStatus fact)
	{
		MFGStockStatus.fact = fact;
	}
	
	// Interactive methods taking a parent component
	public void showStockStatus (Component parent, CHSC_MANUFACTURERS mfg, String strPartNumber) throws Exception {}
	/**
	 * The forms that take a Component are for interactive use; the forms that take a UserContext
	 * return a table model or a file instead.
	 */
	public void printStockStatus (Component parent, MFGStockStatusContext sc) throws Exception {}

	// Methods taking a UserContext
	public TableModel getStockStatusTableModel (UserContext context, MFGStockStatusContext sc, boolean bIncludeCustomer) throws Exception
	{
		// With this base class no table is available, so callers get null.
		return null;
	}
	public TableModel getStockStatusTableModel (UserContext context, CHSC_MANUFACTURERS mfg, String strPartNumber) throws Exception
	{
		return null;
	}
	/**
	 * Returns the generated file, which is null in this base class.
	 */
	public File printStockStatus (UserContext context, MFGStockStatusContext sc, String strCustomerName, String strCustomerCitySpace) throws Exception
	{
		return null;
	}
	public File printStockStatusOne (UserContext context, MFGStockStatusContext sc, String strCustomerName) throws Exception
	{
		return null;
	}
}
