/*
 * Holds the options for one aged-report run and decides which invoices qualify. Setters store the
 * date range, filter, thresholds and selected companies, and selecting companies also appends
 * their display IDs to the visual text. isSelectedInvoice combines the purchase-order, timeframe,
 * paid and due checks. hasAtom and hasChild classify the selected companies for the invoice
 * queries and fill in the distributor list when it is empty.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;

import norian.calendar.FromToTimeframe_data;

/**
 * 
 *    Holds the CHSC_REPORT and the selection settings used to run the aged invoice reports.
 * 
 */
public class Parameters
{
	CHSC_REPORT rpt;
	
	String strTitle;
	/**
	 * All three thresholds start at zero. At those values inMaxPaidPercent accepts every invoice,
	 * and inMinDuePercent accepts any invoice that has a nonzero amount and an amount due of zero
	 * or more.
	 */
	BigDecimal bdMaxPaid = Constants.bd0;
	BigDecimal bdMinDue = Constants.bd0;
	BigDecimal bdMinDuePercent = Constants.bd0;

	boolean bShowDetail = true;
	boolean bShowTotals = false;
	boolean bMultiPage = true;
		
	String strFrom = null;
	String strTo = null;
	String strFilter = null;
	String strVisual = null;
	boolean bAgedInvoice;
	boolean bResell;
	
	CHSC_DISTRIBUTORS dists[] = null;
	CHSC_MANUFACTURERS mfgs[] = null;
	
	
	/**
	 * Today and the dates 30, 60 and 90 days back, set by initDates when the object is built;
	 * Calendar.add carries across month and year boundaries.
	 */
	Calendar calToday, cal30, cal60, cal90;
	
	public Parameters(CHSC_REPORT rpt, String strTitle, 
			String strFilter, String strVisual, boolean bAgedInvoice, boolean bResell)
	{
		this.rpt = rpt;
		this.strTitle = strTitle;
			
		this.strFilter = strFilter;
		this.strVisual = strVisual;
		this.bAgedInvoice = bAgedInvoice;
		this.bResell = bResell;
		
		initDates();
	}
	
	public Parameters()
	{
		initDates();		
	}

	final void initDates()
	{
		calToday = Calendar.getInstance();
		cal30 = Calendar.getInstance();
		cal30.add(Calendar.DAY_OF_YEAR, -30);
		cal60 = Calendar.getInstance();
		cal60.add(Calendar.DAY_OF_YEAR, -60);
		cal90 = Calendar.getInstance();
		cal90.add(Calendar.DAY_OF_YEAR, -90);		
	}
	
	public CHSC_DISTRIBUTORS[] getSelectedDistributors()
	{
		return dists;
	}
	
	public CHSC_MANUFACTURERS[] getSelectedManufacturers()
	{
		return mfgs;
	}
	
	/**
	 * A non-empty array appends to strVisual rather than replacing it. Example: display IDs D1 and
	 * D2 add "  Customers in ( D1 D2)".
	 */
	public void setSelectedDistributors(CHSC_DISTRIBUTORS[] dists)
	{
		this.dists = dists;
		if ((dists != null) && (dists.length > 0))
		{
			strVisual += "  Customers in (";
			for (CHSC_DISTRIBUTORS dist : dists)
			{
				strVisual += " " + dist.getDisplayID();				
			}
			strVisual += ")";		
		}
	}
	
	public void setSelectedManufacturers(CHSC_MANUFACTURERS[] mfgs)
	{
		this.mfgs = mfgs;
		
		if ((mfgs != null) && (mfgs.length > 0))
		{
			strVisual += "  Manufacturers in (";
			for (CHSC_MANUFACTURERS mfg : mfgs)
			{
				strVisual += " " + mfg.getDisplayID();				
			}
			strVisual += ")";
		}							
	}
	
	public void setResell(boolean b)
	{
		bResell = b;
	}
	
	public boolean getResell()
	{
		return bResell;
	}
	
	public void setAgedInvoice(boolean b)
	{
		bAgedInvoice = b;
	}
	
	public boolean isAgedInvoice()
	{
		return bAgedInvoice;
	}
	
	public void setTitle(String str)
	{
		strTitle = str;
	}
	
	public String getTitle()
	{
		return strTitle;
	}
	
	/**
	 * This replaces the visual text outright, so calling it after a company setter discards the
	 * clauses that setter appended.
	 */
	public void setSelection(String strFilter, String strVisual)
	{
		this.strFilter = strFilter;
		this.strVisual = strVisual;		
	}
	
	
	public String getFilter()
	{
		return this.strFilter;
	}
	
	public String getVisual()
	{
		return this.strVisual;
	}
	
	
	public void setMultiPage(boolean b)
	{
		bMultiPage = b;
	}

	public boolean isMultiPage()
	{
		return bMultiPage;
	}
	
	public void setShowDetail(boolean b)
	{
		bShowDetail = b;
	}

	public boolean isShowDetail()
	{
		return bShowDetail;
	}

	public void setShowTotals(boolean b)
	{
		bShowTotals = b;
		
	}
	

	public boolean isShowTotals()
	{
		return bShowTotals;
	}

	
	public void setMaxPaid(BigDecimal bd)
	{
		bdMaxPaid = bd;
	}
	
	public void setMinDue(BigDecimal bd)
	{
		bdMinDue = bd;
	}
	
	public void setMinDuePercent(BigDecimal bd)
	{
		bdMinDuePercent = bd;
	}
		
		
	
	/**
	 * The checks stop at the first false, so the null-PO check runs before isInTimeframe uses the
	 * PO.
	 */
	public boolean isSelectedInvoice(UserContext context, CHSC_INVOICE inv) throws SQLException 
	{
		return inv.getPO(context) != null && isInTimeframe(context, inv) && inMaxPaidPercent(context, inv) && 
			inMinDuePercent(context, inv);

	}

	/**
	 * A null limit, or one not above zero, turns the check off. Example: with a limit of 50, an
	 * invoice of 200 with 80 paid is 40 percent and passes, while 100 paid is exactly 50 and
	 * fails. A zero invoice amount fails whenever the limit is on.
	 */
	boolean inMaxPaidPercent(UserContext context, CHSC_INVOICE inv) throws SQLException
	{
		if ((bdMaxPaid == null) || (bdMaxPaid.doubleValue() <= 0))
		{
			return true;							
		}
		
		BigDecimal bdInvoiceAmount = inv.getTotalPriceOfMaterial();
		double nInvoiceAmount = bdInvoiceAmount.doubleValue();
		
		if (nInvoiceAmount != 0)
		{
			BigDecimal bdAmountPaid = inv.getAmountPaid(context.getAnyConnection(), true);									
			double nPercent  = bdAmountPaid.doubleValue() / nInvoiceAmount * 100;		
			if (nPercent < bdMaxPaid.doubleValue())
			{
				return true;										
			}			
		}		
		return false;	
	}

	
	/**
	 * Meeting either threshold is enough. Example: an invoice of 200 with 30 due is 15 percent. A
	 * 10 percent minimum accepts it; a 20 percent minimum rejects it on percent, but a minimum
	 * amount of 25 still accepts it.
	 */
	boolean inMinDuePercent(UserContext context, CHSC_INVOICE inv) throws SQLException
	{
		if (bdMinDuePercent == null && bdMinDue == null)
		{
			return true;
		}
				
		BigDecimal bdInvoiceAmount = inv.getTotalPriceOfMaterial();
		double nInvoiceAmount = bdInvoiceAmount.doubleValue();
		
		if (nInvoiceAmount != 0)
		{
			BigDecimal bdAmountPaid = inv.getAmountDue(context, true);									

			double nDue = bdAmountPaid.doubleValue();
			double nPercent  = nDue / nInvoiceAmount * 100;		
			if (bdMinDuePercent != null && (nPercent >= bdMinDuePercent.doubleValue()))
			{
				return true;										
			}
			if (bdMinDue != null && (bdMinDue.doubleValue() <= nDue))
			{
				return true;										
			}			
		}		
		return false;	
		
	}
	
	
	public void setTimeframe(String strFrom, String strTo)
	{
		this.strFrom = strFrom;
		this.strTo = strTo;
	}
	
	public String getFrom()
	{
		return strFrom;
	}
	
	public String getTo()
	{
		return strTo;
	}
	
	boolean isInTimeframe(UserContext context, CHSC_INVOICE inv) throws SQLException 
	{
		// An invoice missing either date is accepted, and so is every invoice when from or to is
		// blank; canceled orders are rejected only when a full range is set.
		if (inv == null || inv.getInvoiceDate() == null || inv.getDueDate() == null)
			return true;
		if (StringExtras.isBlankNULL(strFrom) || StringExtras.isBlankNULL(strTo))
		{
			return true;
		}

		if (inv.getPO(context).isCanceledOrder())
		{
			return false;
		}
		
		// aged invoices go by invoice date, commissions by due date
		if (bAgedInvoice)
		{
			// The from and to text is parsed again on each call, and only a compare result of 0
			// against the database time counts as a match.
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strFrom);
			data.parseTo(strTo);
			return data.compare(inv.getInvoiceDate(), context.getDBTime()) == 0; 
		}
		else
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strFrom);
			data.parseTo(strTo);
			return data.compare(inv.getDueDate(), context.getDBTime()) == 0; 			
		}						
	}

	public CHSC_REPORT getReport()
	{
		return rpt;
	}
	
	public void setReport(CHSC_REPORT rpt)
	{
		this.rpt = rpt;		
	}
	
	
	public boolean hasAtom(UserContext context) throws SQLException
	{		
		boolean bHasAtom = false;

		// When no distributors are selected, the buy-sell-ok list is loaded and kept in dists, so
		// getSelectedDistributors returns that list afterwards.
		if (dists == null || dists.length == 0)
		{
			dists = CHSC_DISTRIBUTORS_Factory.getInstance().getBuySellOkDistributors(context, 0);
		}
		for (int nDistributor = 0; nDistributor < dists.length; nDistributor++)
		{			
			// A company counts here when it is a parent or names itself as its parent company; one
			// match among the distributors or the manufacturers makes the result true.
			if (dists[nDistributor].isParent() ||
					StringExtras.isEqualNULL(dists[nDistributor].getDistributorID(), 
							dists[nDistributor].getParentCompany()))
			{
				bHasAtom = true;
			}								
		}

		if ((mfgs != null) && (mfgs.length > 0))
		{
			for (int nManufacturer = 0; nManufacturer < mfgs.length; nManufacturer++)
			{			
				if (mfgs[nManufacturer].isParent() ||
						StringExtras.isEqualNULL(mfgs[nManufacturer].getManufacturerID(), 
								mfgs[nManufacturer].getParentCompany()))
				{
					bHasAtom = true;
				}								
			}			
		}
		
		return bHasAtom;
	}
	
	public boolean hasChild(UserContext context) throws SQLException
	{
		boolean bHasChild = false;
		
		if (dists == null || dists.length == 0)
		{
			dists = CHSC_DISTRIBUTORS_Factory.getInstance().getBuySellOkDistributors(context, 0);
		}
		for (int nDistributor = 0; nDistributor < dists.length; nDistributor++)
		{			
			// A child is a company that is not a parent, does not name itself as its parent and
			// has a non-blank parent company.
			if (!dists[nDistributor].isParent() &&
					!StringExtras.isEqualNULL(dists[nDistributor].getDistributorID(), 
							dists[nDistributor].getParentCompany()) 
							&&
								!StringExtras.isBlankNULL(dists[nDistributor].getParentCompany()))
			{
				bHasChild = true;
			}								
		}

		if ((mfgs != null) && (mfgs.length > 0))
		{
			for (int nManufacturer = 0; nManufacturer < mfgs.length; nManufacturer++)
			{			
				if (!mfgs[nManufacturer].isParent() &&
						!StringExtras.isEqualNULL(mfgs[nManufacturer].getManufacturerID(), 
								mfgs[nManufacturer].getParentCompany()) &&
							!StringExtras.isBlankNULL(mfgs[nManufacturer].getParentCompany()))
				{
					bHasChild = true;
				}								
			}			
		}
		return bHasChild;
	}	
}
