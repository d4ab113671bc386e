/*
 * Holds the single registry of top-down report columns, built when the class initialises and
 * handed out through getInstance. The private constructor creates one instance of each column type
 * with the login context current at that moment, so every column holds that same context object.
 * getListModel offers the columns in registration order for a Swing list, and getField finds one
 * by its display name. The columns are shared, not copied, between the factory and every list
 * model built from it.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.topdown.column.Account;
import ixraren.chs.reports.topdown.column.AccountLine;
import ixraren.chs.reports.topdown.column.Agency;
import ixraren.chs.reports.topdown.column.CSR;
import ixraren.chs.reports.topdown.column.Cancelled;
import ixraren.chs.reports.topdown.column.Contractor;
import ixraren.chs.reports.topdown.column.Disputed;
import ixraren.chs.reports.topdown.column.DisputedFault;
import ixraren.chs.reports.topdown.column.Distributor;
import ixraren.chs.reports.topdown.column.InvoiceStatus;
import ixraren.chs.reports.topdown.column.Invoiced;
import ixraren.chs.reports.topdown.column.JobName;
import ixraren.chs.reports.topdown.column.Location;
import ixraren.chs.reports.topdown.column.LocationState;
import ixraren.chs.reports.topdown.column.LocationZip;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.ManufacturerProductType;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.OrderType;
import ixraren.chs.reports.topdown.column.POStatus;
import ixraren.chs.reports.topdown.column.PartNumber;
import ixraren.chs.reports.topdown.column.Picked;
import ixraren.chs.reports.topdown.column.QuoteSpecReg;
import ixraren.chs.reports.topdown.column.QuoteStatus;
import ixraren.chs.reports.topdown.column.Quoter;
import ixraren.chs.reports.topdown.column.ReleaseMonth;
import ixraren.chs.reports.topdown.column.ReleaseStatus;
import ixraren.chs.reports.topdown.column.ReleaseYear;
import ixraren.chs.reports.topdown.column.Resell;
import ixraren.chs.reports.topdown.column.Specifier;
import ixraren.chs.reports.topdown.column.SpecifierBySalesUser;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.column.Transmitted;
import ixraren.chs.reports.topdown.column.UserTags;
import ixraren.chs.reports.topdown.column.Workgroup;
import ixraren.chs.reports.topdown.column.Year;

import javax.swing.DefaultListModel;

public class ColumnFactory
{
	/**
	 * Registration order here is the order callers see in getListModel, and the order in which
	 * getField scans.
	 */
	java.util.Vector v = new java.util.Vector();
	/**
	 * Created eagerly during class initialisation, so UserLogin.getContext() must already return
	 * the intended context when ColumnFactory is first used.
	 */
	static ColumnFactory one = new ColumnFactory();
	public static ColumnFactory getInstance()
	{
		return(one);
	}

	private ColumnFactory()
	{
		// One context object is captured and passed to every column. If UserLogin.getContext()
		// later returns a different object, these columns keep the one taken here.
		UserContext context = UserLogin.getContext();
		v.addElement(new Account(context));
		v.addElement(new Agency(context));
		v.addElement(new Cancelled(context));
		v.addElement(new Contractor(context));
		v.addElement(new CSR(context));
		v.addElement(new Distributor(context));
		v.addElement(new Disputed(context));
		v.addElement(new DisputedFault(context));
		v.addElement(new Invoiced(context));
		v.addElement(new InvoiceStatus(context));
		v.addElement(new JobName(context));
		v.addElement(new Location(context));
		v.addElement(new LocationState(context));
		v.addElement(new LocationZip(context));
		v.addElement(new Manufacturer(context));
		v.addElement(new ManufacturerProductType(context));
		v.addElement(new Month(context));
		v.addElement(new OrderType(context));
		v.addElement(new PartNumber(context));
		v.addElement(new Picked(context));
		v.addElement(new POStatus(context));
		v.addElement(new Quoter(context));
		v.addElement(new QuoteSpecReg(context));
		v.addElement(new QuoteStatus(context));
		v.addElement(new ReleaseMonth(context));
		v.addElement(new ReleaseStatus(context));
		v.addElement(new ReleaseYear(context));
		v.addElement(new Resell(context));
		v.addElement(new Specifier(context));
		v.addElement(new Timeframe(context));
		v.addElement(new Transmitted(context));
		v.addElement(new Workgroup(context));
		v.addElement(new Year(context));
		// These four are added after Year, so they appear at the end of the list rather than among
		// the others.
		v.addElement(new AccountLine(context));
		v.addElement(new ManufacturerLine(context));
		v.addElement(new UserTags(context));
		v.addElement(new SpecifierBySalesUser(context));
	}

	/**
	 * Builds a fresh model on each call, but its entries are the Column objects held here; a JList
	 * with the default renderer shows them through toString, which returns getName().
	 */
	public DefaultListModel getListModel()
	{
		DefaultListModel dlm = new DefaultListModel();
		for (int nIndex = 0; nIndex < v.size(); nIndex += 1)
		{
			dlm.addElement(v.get(nIndex));
		}
		return(dlm);
	}

	/**
	 * Linear search by exact, case-sensitive name. The loop does not stop at a match, so if two
	 * columns share a name the later one wins, and null is returned when none matches.
	 */
	public Column getField( String strName )
	{
		Column col = null;
		for (int nIndex = 0; nIndex < v.size(); nIndex += 1)
		{
			Column colThis = (Column)v.get(nIndex);
			if ( colThis.getName().equals(strName))
			{
				col = colThis;
			}
		}
		return(col);
	}
}
