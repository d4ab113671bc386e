package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE;

import java.sql.Connection;
import java.sql.SQLException;

import norian.util.Debug;
import norian.util.NString;

/**
 *  The CHSC_QUOTE_C class represents a quote bound to a user context.
 *
 *
 * <pre>
 * PUBLIC INTERFACE FOR QUOTE
 * ---------------------------------------------------------
 * public UserContext getContext();
 * public String getGlobal(String strKey, String strDefault);
 * public int getGlobal(String strKey, int nDefault);
 * public String getGlobalPreference(String strKey, String strDefault);
 * public int getGlobalPreference(String strKey, int nDefault);
 * public void setContext(UserContext context);
 * public Connection getConnection();
 *  public void setProjectQuote();
 *  public boolean isProjectQuote();
 *  public void setDailyQuote();
 *  public boolean isDailyQuote();
 *  public void setProjectBid();
 *  public boolean isProjectBid();
 * </pre>
 *
 *
 * @see    CHSC_QUOTE_COMMISSIONOPPORTUNITY
 * @see    ixraren.chs.data._CHSC_QUOTE
 */
public class CHSC_QUOTE_C extends _CHSC_QUOTE
{
    /**
     *   Context the quote is part of
     */
    UserContext context;


    /**
     * Stored quote-type codes. The is* tests compare against these exactly and are case-sensitive,
     * so "d" is not a daily quote.
     */
    static final String TYPE_DAILY_QUOTE = "D";
    static final String TYPE_PROJECT_QUOTE = "P";
    static final String TYPE_PROJECT_BID = "B";

    /**
     *  CHSC_QUOTE_C constructor with specified context.
     *
     *  @param  context  The context of this CHSC_QUOTE_C.
     *
     * @exception  SQLException  Thrown from the constructor
     */
    public CHSC_QUOTE_C(UserContext  context) throws SQLException
   {
      // Every preference lookup and getConnection go through this context, so it should be set
      // before either is used.
      this.context=context;
   }

    /**
     *  Gets the context this <code>ixraren.chs.quotes.CHSC_QUOTE_C</code> is running within.
     *
     *  @return    The context value
     */
    public UserContext getContext()
    {
        return  context;
    }

    /**
     *  Describes the preferences that apply globally to CHSC_QUOTE_C objects.
     *
     * @param  strKey  key of preferences
     * @param  strDefault Default of preferences
     * @return  globally associated preferences
     */
    public String getGlobal(String strKey,String strDefault)
    {
        try {
            // Any exception, including a null context or missing preferences, is logged and the
            // caller's default is returned unchanged.
            strDefault = getContext().getGlobalPreferences(null).get(strKey,strDefault);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
        return strDefault;
    }

    /**
     *  Describes the preferences that apply globally to CHSC_QUOTE_C objects.
     *
     * @param  strKey  key of preferences
     * @param  nDefault Default of preferences
     * @return  globally associated preferences
     */
    public int getGlobal(String strKey,int nDefault)
    {
        try {
            // Same fallback as the String form: on any failure the passed default comes back.
            nDefault = getContext().getGlobalPreferences(null).get(strKey,nDefault);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
        return nDefault;
    }
    /**
     *  Sets the context within which this <code>ixraren.chs.quotes.CHSC_QUOTE_C</code> is running.
     *
     *  @param  context  The new context value
     */
    public void setContext(UserContext  context)
    {
        this.context=context;
    }

   /**
    *  Gets the connection that is part of the context this <code>ixraren.chs.quotes.CHSC_QUOTE_C</code> is running within.
    *
    *  @return    The connection value
    */

    public Connection getConnection()
    {
        // Unlike the preference lookups this is not guarded, so a null context throws
        // NullPointerException here.
        return context.getAnyConnection();
    }
    /**
    *  Looks up a global preference of the context.
    *
    *  @param  strKey The key to use to look up the value.
    *  @param  strDefault The value to use if the key cannot be found.
    *
    *  @return    The globalPreference value
    */
    public String getGlobalPreference(String strKey,String strDefault)
    {
        // Seeded with the default so a failed lookup still returns it. Apart from that it behaves
        // the same as getGlobal.
        String str=strDefault;
        try {
            str = getContext().getGlobalPreferences(null).get(strKey,strDefault);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
        return str;
    }
    /**
    *  Looks up a global preference of the context.
    *
    *  @param  strKey The key to use to look up the value.
    *  @param  nDefault The value to use if the key cannot be found.
    *
    *  @return    The globalPreference value
    */
    public int getGlobalPreference(String strKey,int nDefault)
    {
        int n=nDefault;

        try {
            // Integer form of the lookup above; any exception is logged and nDefault is returned.
            n = getContext().getGlobalPreferences(null).get(strKey,nDefault);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
        return n;
    }
   /**
    *  Sets this CHSC_QUOTE_C to be a PQ (Project Quote)
    *
    */
    public void setProjectQuote()
    {
        setQuoteType(TYPE_PROJECT_QUOTE);
    }
    /**
     * Tests if this CHSC_QUOTE_C is a project quote.
     *
     * @return true if the this is a project quote.
     */
    public boolean isProjectQuote()
    {
        // The quote type is the receiver of equals, so this requires a non-null quote type; null
        // throws instead of returning false.
        return (getQuoteType().equals(TYPE_PROJECT_QUOTE));
    }
   /**
    *  Sets this CHSC_QUOTE_C to be a PB (Project Bid)
    *
    */
    public void setProjectBid()
    {
        setQuoteType(TYPE_PROJECT_BID);
    }
    /**
     * Tests if this CHSC_QUOTE_C is a project bid.
     *
     * @return true if the this is a project bid.
     */
    public boolean isProjectBid()
    {
        return (getQuoteType().equals(TYPE_PROJECT_BID));
    }

   /**
    *  Sets this CHSC_QUOTE_C to be a DQ (Daily Quote)
    *
    */
    public void setDailyQuote()
    {
        setQuoteType(TYPE_DAILY_QUOTE);
    }
    /**
     * Tests if this CHSC_QUOTE_C is a daily quote.
     *
     * @return true if the this is a daily quote.
     */
    public boolean isDailyQuote()
    {
        return (getQuoteType().equals(TYPE_DAILY_QUOTE));
    }
   @Override
   public void setQuoteNotes(String str)
   {
      // Both note setters route the text through NString.toANSI, so stored notes are always the
      // converted form, never the raw argument.
      super.setQuoteNotes(NString.toANSI(str));
   }
   @Override
   public void setInternalNotes(String str)
   {
      super.setInternalNotes(NString.toANSI(str));
   }
}
