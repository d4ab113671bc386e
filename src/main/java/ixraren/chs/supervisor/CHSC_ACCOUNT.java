package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.interapp.taxes.TaxAccount;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_ACCOUNT;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Account row that also serves as a TaxAccount. Flags count as set only when they equal "Y".
 */
public class CHSC_ACCOUNT
	extends _CHSC_ACCOUNT implements TaxAccount
{  
	
  UserContext context;
  
  /** Returns itself to a string
   */
  public String toString()
  {
    return getAccountID();
  }

  /** Returns true if this is a blank entry.
   */
  public boolean isBlank()
  {
    // A null ID, or one that is only whitespace, counts as blank.
    return getAccountID() == null || getAccountID().trim().length() == 0;
  }

  /** Set the context (can be null)
   */
  public void setContext(UserContext context)
  {
    this.context = context;
  }

  public boolean isFreightTaxable()
  {
    return StringExtras.isEqualNULL(getTaxFreight(), "Y");
  }  
  
  /** Is tax
   */
  public boolean isTax()
  {
    return getTaxAccount() != null && getTaxAccount().equals("Y");
  }
  
  /** Is active
   */
  public boolean isActive()
  {
    return getActive() != null && getActive().equals("Y");
  }
  
  /**
   * IDs are stored trimmed and upper-cased, e.g. " ab1 " becomes "AB1"; null stays null.
   */
  public void setAccountID(String accountID) 
  {
    if (accountID == null)
    {
      accountID = null;
    } else { 
      accountID = accountID.trim().toUpperCase(); 
    }
    super.setAccountID(accountID);
  }
  
	public CHSC_ACCOUNT(ResultSet res, boolean bSignatureChange)
		throws SQLException
	{
		set(res);
	}

	/** 
	 * Used for creating a new object.
	 */
	public CHSC_ACCOUNT(boolean bSignatureChange)
		throws SQLException
	{
		// New accounts start active and marked as rep accounts.
		clear(null);
	  setActive("Y");
    setRepAccount("Y");
	}
  
	/** Saves this object to the database and handles the cache as well
	 */
  public void save(Connection conn)
  	throws SQLException
  {
  	// Clears the factory cache before writing; SyncTrigger is told of the change after the row is
  	// saved.
  	CHSC_ACCOUNT_Factory.getInstance().clearCache();
	  super.save(conn);
  	SyncTrigger.getInstance().didChange(conn, "CHSC_ACCOUNT", 
  		getAccountID(), 0, 0, 2000, 2);
  }

  /** Deletes this object and handles the cache as well
   */
  public void delete(Connection conn)
  	throws SQLException
  {
    super.delete(conn);
    // The cache is cleared only after the delete succeeds; if the delete throws, neither the cache
    // nor SyncTrigger is touched.
    CHSC_ACCOUNT_Factory.getInstance().clearCache();
  	SyncTrigger.getInstance().didChange(conn, "CHSC_ACCOUNT", 
  		getAccountID(), 0, 0, 2000, 3);
  }
  
  
  /* ============================ TaxAccount methods =========================================== */
  
  public BigDecimal getTaxRate()
  {
    return getStandardPercentage();
  }
  
  public boolean isTaxFreight()
  {
		return StringExtras.isEqualNULL(getTaxFreight(), "Y");
	}
	  
}
