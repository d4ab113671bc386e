/*
 * Holds the state that every header row reads: the quote, the optional distributor and its counts,
 * and the rep-application flag, which is fixed once at class load. includeLamps defaults to true
 * when there is no distributor. getResell loads the resell company lazily, and only when the
 * quote's global preference QUOTE_HEADER_INCLUDE_OVERHEAD is "Y"; while co stays null after a
 * failed lookup, each later call tries again.
 */
package ixraren.chs.quotes.hdr;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;

import java.sql.SQLException;

public class HDRData
  {
  static boolean bRep = ixraren.chs.specialization.Specialization.getApplication().isRep();
  CHSC_QUOTE quote = null;

  public CHSC_QUOTEDISTRIBUTOR qd = null;
  public DistributorTableModelCounts dtmc = null;

  boolean bIncludeOverhead = false;
  public boolean includeLamps()
      { return qd == null ? true : qd.includeLamps(); }

  CHSC_BUYSELL_COMPANY co = null;

  public HDRData(CHSC_QUOTE quote)
    {
    this.quote = quote;
    bIncludeOverhead = quote.getGlobalPreference("QUOTE_HEADER_INCLUDE_OVERHEAD", "N").equals("Y");
    }

  public CHSC_BUYSELL_COMPANY getResell()
    {
    if (co == null && bIncludeOverhead)
      {
      try
        {
        co = ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY.getACompany(quote.getContext(), null);
        quote.getContext().commit();
        }
      catch (SQLException e)
        {
        }
      }
    return co;
    }


  public void update(int nOpts)
    {
    }
  }
