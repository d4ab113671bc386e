/*
 * Holds one row of a per-manufacturer summary for a quote: money and weight totals plus a
 * selection flag, for either a manufacturer or a resale company. Totals come in through a
 * constructor and can then grow through the add methods. The attention, quote, remarks, status,
 * freight and PO fields live in a CHSC_QUOTEMANUFACTURER record that getQPR loads once from the
 * database and caches. Each getter reads through that record, and each setter changes it and saves
 * it at once. Database errors are logged and not thrown, so getters fall back to empty or null and
 * setters do nothing.
 */
package ixraren.chs.quotes;

import ixraren.chs.DBLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.Connection;

public class ManufacturerSummaryModelRow
{
	CHSC_QUOTE quote = null;
	/**
	 * True for rows about a resale company rather than a manufacturer; the company constructors
	 * force it on.
	 */
	boolean bResell = false;
	/**
	 * Can be null, since setSelected accepts null; isSelected treats null as unselected.
	 */
	Boolean bSelected = false;
	CHSC_MANUFACTURERS mfg = null;
	CHSC_BUYSELL_COMPANY co = null;
	BigDecimal bdTotalPrice = Constants.bd0;
	BigDecimal bdTotalEarnings = Constants.bd0;
	BigDecimal bdNetCommission = Constants.bd0;
	BigDecimal bdNetOverage = Constants.bd0;
	BigDecimal bdNetMarkup = Constants.bd0;
	BigDecimal bdNetPrice = Constants.bd0;
	BigDecimal bdNetCost = Constants.bd0;
	BigDecimal bdTotalWeight = Constants.bd0;
	BigDecimal bdTotalPOSales = Constants.bd0;
	BigDecimal bdTotalPOComm = Constants.bd0;
	BigDecimal bdTotalPOOverage = Constants.bd0;
	BigDecimal bdTotalPOMargin = Constants.bd0;
	/**
	 * Cached record behind the editable fields; null until getQPR finds or creates it.
	 */
	CHSC_QUOTEMANUFACTURER qm = null;


	public boolean isResell()
	{
		return bResell;
	}

	public ManufacturerSummaryModelRow(CHSC_QUOTE quote,
		boolean bResell,
		CHSC_MANUFACTURERS mfg, 
		BigDecimal bdTotalPrice,
		BigDecimal bdTotalCommission,
		BigDecimal bdTotalOverage,
		BigDecimal bdTotalMarkup,
		BigDecimal bdNetPrice,
		BigDecimal bdTotalCost,
		BigDecimal bdTotalWeight)
	{
		super();
		this.quote = quote;
		this.bResell = bResell;
		this.mfg = mfg;
		// Every money input here is rounded to two places, half-up; weight is kept as given.
		if (bdTotalPrice!=null)
			this.bdTotalPrice = bdTotalPrice.setScale(2,BigDecimal.ROUND_HALF_UP);
		// Earnings start as the rounded commission, then the rounded overage and markup are added.
		// Example: commission 10.005, overage 2.50 and markup null give earnings 10.01 + 2.50 =
		// 12.51, with net commission 10.01 and net overage 2.50.
		if (bdTotalCommission!=null) {
			this.bdTotalEarnings = 
				bdTotalEarnings = bdTotalCommission.setScale(2,BigDecimal.ROUND_HALF_UP);
			this.bdNetCommission = bdTotalEarnings.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		if (bdTotalOverage!=null) {
			this.bdTotalEarnings = bdTotalEarnings.add(bdTotalOverage).setScale(2,BigDecimal.ROUND_HALF_UP);
			this.bdNetOverage = bdTotalOverage.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		if (bdTotalMarkup!=null) {
			this.bdTotalEarnings = bdTotalEarnings.add(bdTotalMarkup).setScale(2,BigDecimal.ROUND_HALF_UP);
			this.bdNetMarkup = bdTotalMarkup.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		if (bdTotalWeight!=null)
			this.bdTotalWeight = bdTotalWeight;
		if (bdNetPrice!=null)
			this.bdNetPrice = bdNetPrice.setScale(2,BigDecimal.ROUND_HALF_UP);
		if (bdTotalCost!=null)
			this.bdNetCost = bdTotalCost.setScale(2,BigDecimal.ROUND_HALF_UP);
	}

	public ManufacturerSummaryModelRow(CHSC_QUOTE quote,
		CHSC_BUYSELL_COMPANY co,
		BigDecimal bdTotalPrice,
		BigDecimal bdTotalCommission,
		BigDecimal bdTotalOverage,
		BigDecimal bdTotalMarkup,
		BigDecimal bdNetPrice,
		BigDecimal bdTotalCost,
		BigDecimal bdTotalWeight)
	{
		super();
		this.quote = quote;
		// Unlike the manufacturer constructor, this one stores the amounts without rounding.
		this.bResell = true;
		this.co = co;
		if (bdTotalPrice!=null)
			this.bdTotalPrice = bdTotalPrice;
		if (bdTotalCommission!=null) {
			this.bdTotalEarnings = bdTotalCommission;
			this.bdNetCommission = bdTotalCommission;
		}
		if (bdTotalOverage!=null) {
			this.bdTotalEarnings = this.bdTotalEarnings.add(bdTotalOverage);
			this.bdNetOverage = bdTotalOverage;
		}
		if (bdTotalMarkup!=null) {
			this.bdTotalEarnings = this.bdTotalEarnings.add(bdTotalMarkup);
			this.bdNetMarkup = bdTotalMarkup;
		}
		// Net price and cost are added to their starting values rather than assigned.
		if (bdNetPrice!=null)
			this.bdNetPrice = this.bdNetPrice.add(bdNetPrice);			
		if (bdTotalCost!=null)
			this.bdNetCost = this.bdNetCost.add(bdTotalCost);			
		if (bdTotalWeight==null)
			this.bdTotalWeight = Constants.bd0;
		else
			this.bdTotalWeight = bdTotalWeight;
	}

	public ManufacturerSummaryModelRow()
	{
	}

	public ManufacturerSummaryModelRow(CHSC_QUOTE quote,
		CHSC_BUYSELL_COMPANY co)
	{
		super();
		this.quote = quote;
		this.co = co;
		bResell = true;
	}

	public ManufacturerSummaryModelRow(CHSC_QUOTE quote)
	{
		super();
		this.quote = quote;
	}

	public String getName()
	{
		// A manufacturer takes precedence over a company, and a row with neither shows a
		// placeholder; getManufacturerID follows the same order.
		if (mfg!=null)
			return mfg.getManufacturerName();
		if (co!=null)
			return co.getCompanyName();
		return "* Not Assigned";
	}

	public String getManufacturerID()
	{
		if (mfg!=null)
			return mfg.getManufacturerID();
		if (co!=null)
			return co.getBSID();
		return "* Not Assigned";
	}

	public CHSC_MANUFACTURERS getManufacturer()
	{
		return mfg;
	}

	public void addPrice(BigDecimal bd)
	{
		if (bd!=null)
			bdTotalPrice = bdTotalPrice.add(bd);
	}
    //Method to add sales in PO
	public void addPOSales(BigDecimal bd)
	{
		if (bd!=null)
			if(bdTotalPOSales == null)
				bdTotalPOSales = bd;
			else
				bdTotalPOSales = bdTotalPOSales.add(bd);
	}
    // Sales Value in PO
	public BigDecimal getPOSales()
    {
    	return bdTotalPOSales;
    }
     // Commission in PO
    public BigDecimal getPOComm()
    {
    	return bdTotalPOComm;	
    }
    // Overage in PO
    public BigDecimal getPOOverage()
    {
    	return bdTotalPOOverage;	
    }
    // Margin in PO
    public BigDecimal getPOMargin()
    {
    	return bdTotalPOMargin;	
    }
    // Total PO Earnings
	public BigDecimal getPOEarnings()
	{
		return BDMath.add(bdTotalPOComm, bdTotalPOOverage, bdTotalPOMargin);
	}

    //Earnings in PO
	public void addPOEarnings(BigDecimal bdCommission, BigDecimal bdOverage, BigDecimal bdMargin)
	{
		// Each PO total grows through BDMath.add, the same helper getPOEarnings uses to sum the
		// three.
		bdTotalPOComm = BDMath.add(bdTotalPOComm, bdCommission);
		bdTotalPOOverage = BDMath.add(bdTotalPOOverage, bdOverage);
		bdTotalPOMargin = BDMath.add(bdTotalPOMargin, bdMargin);   
	}   
		

	public BigDecimal getTotalPrice()
	{
		return bdTotalPrice;
	}

	/**
	 * Like addOverage and addMarkup, this grows only the combined earnings; the net commission,
	 * overage and markup keep their constructor values.
	 */
	public void addCommission(BigDecimal bd)
	{
		if (bd!=null)
			this.bdTotalEarnings = bdTotalEarnings.add(bd);
	}


	public BigDecimal getTotalEarnings()
	{
		return this.bdTotalEarnings;
	}

	public BigDecimal getNetCommission()
	{
		return bdNetCommission;
	}

	public BigDecimal getNetOverage()
	{
		return this.bdNetOverage;
	}

	public BigDecimal getNetMarkup()
	{
		return this.bdNetMarkup;
	}

	public BigDecimal getNetPrice()
	{
		return this.bdNetPrice;
	}

	public BigDecimal getNetCost()
	{
		return this.bdNetCost;
	}

	public void addOverage(BigDecimal bd)
	{
		if (bd!=null)
			this.bdTotalEarnings = this.bdTotalEarnings.add(bd);
	}

	public void addMarkup(BigDecimal bd)
	{
		if (bd!=null)
			this.bdTotalEarnings = this.bdTotalEarnings.add(bd);
	}

	public void addWeight(BigDecimal bd)
	{
		if (bd!=null)
			this.bdTotalWeight = this.bdTotalWeight.add(bd);
	}

	public BigDecimal getTotalWeight()
	{
		return bdTotalWeight;
	}

	public CHSC_QUOTEMANUFACTURER getQPR()
	{
		// The lookup runs only while qm is null. After a failure the next call tries again, and
		// once a record is loaded it is reused for the life of the row.
		if (this.qm==null) {	
			String strQM;
			if (this.mfg!=null) {
				strQM = mfg.getManufacturerID();
			} else if (this.co!=null) {	
				// Every company row looks up this same fixed key instead of an ID, together with
				// the quote's IDs.
				strQM = "__Resell--";
			} else {
				// With neither a manufacturer nor a company there is no key, so nothing is loaded
				// and the fields below fall back to their defaults.
				return null;
			}
			try {
				Connection conn = DBLogin.getConnection(null,512,2);
				this.qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(
					conn,quote.getDBID(),quote.getQuoteID(),strQM);
				// A missing record is created in memory only; it reaches the database the first
				// time a setter saves it.
				if (qm == null)
					this.qm = new CHSC_QUOTEMANUFACTURER(quote.getDBID(),quote.getQuoteID(),strQM);
				conn.commit();
			}    catch (Exception ex) {
  				  // Errors, including a null quote, are logged and not thrown; if the lookup
  				  // itself fails, qm stays null and null is returned.
  				  Debug.log(ex);
			}
		}
		return this.qm;
	}

	public String getAttention()
	{
		// Starts as an empty string, so a row without a record shows blank rather than null;
		// getQuote and getFreightIs do the same, while getRemarks and getStatus return null.
		String strAttention = "";
		getQPR();
		if (this.qm!=null)
			strAttention = this.qm.getFreeFormATT();
		return strAttention;
	}

	public String getRemarks()
	{
		getQPR();
		if (this.qm!=null)
			return this.qm.getRemarks();
		return null;
	}

	public String getStatus()
	{
		getQPR();
		if (this.qm!=null)
			return this.qm.getStatus();
		return null;
	}

	public void setSelected(Boolean b)
	{
		this.bSelected = b;
	}

	public Boolean getSelected()
	{
		return this.bSelected;
	}

	public boolean isSelected()
	{
		return this.bSelected!=null && this.bSelected.booleanValue();
	}

	public void setAttention(Object obj)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				// A string replaces only the free-form attention text. A contact also links the
				// contact's IDs and uses its full name as that text. Any other type changes
				// nothing but is still saved.
				if (obj instanceof String) {
					String str = (String)obj;
					this.qm.setFreeFormATT(str);
				}
				if (obj instanceof CHSC_CONTACTS) {
					CHSC_CONTACTS cnt = (CHSC_CONTACTS) obj;
					this.qm.setContactDBID(cnt.getDBID());
					this.qm.setContactID(cnt.getContactID());
					this.qm.setFreeFormATT(cnt.getFullName());
				}
				// Saved at once on a connection from DBLogin; if saving fails, the error is logged
				// and the change stays in memory without being stored.
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}

	public String getQuote()
	{
		String strQuote = "";
		getQPR();
		if (this.qm!=null)
			strQuote = this.qm.getMFGQuote();
		return strQuote;
	}
    
    public String getFreightIs()
    {
        String strFreightIs = "";
        getQPR();
        if (this.qm!=null)
            strFreightIs = this.qm.get(-1);
        return strFreightIs;
    }

	public void setQuote(String str)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				this.qm.setMFGQuote(str);
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}
    
    public void setFreightIs(String str)
    {
        try {
            getQPR();
            if (this.qm!=null) {
                // Freight text is written through the record's generic set with index -1, matching
                // the get(-1) read in getFreightIs.
                this.qm.set(-1, str);
                this.qm.save(DBLogin.getConnection(null,512,4));
            }
        }    catch (Exception ex) {
                  Debug.log(ex);
        }
    }

	public void setRemarks(String str)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				this.qm.setRemarks(str);
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}
//	PONotes stored in QPR
	public void setPONotes(String str)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				this.qm.setPONotes(str);
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}
//	PONumber stored in QPR
	public void setPONumber(String str)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				this.qm.setPONumber(str);
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}
	/**
	 * Like the other setters, this changes the cached record and saves it immediately; nothing
	 * happens if no record could be loaded.
	 */
	public void setStatus(String str)
	{
		try {
			getQPR();
			if (this.qm!=null) {
				this.qm.setStatus(str);
				this.qm.save(DBLogin.getConnection(null,512,4));
			}
		}    catch (Exception ex) {
  				  Debug.log(ex);
		}
	}

}
