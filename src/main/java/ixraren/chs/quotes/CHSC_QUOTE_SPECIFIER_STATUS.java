package ixraren.chs.quotes;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_QUOTE_SPECIFIER_STATUS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <pre>
 *  The CHSC_QUOTE_SPECIFIER_STATUS class represents specifier status of this quote.
 *
 * <pre>
 * PUBLIC INTERFACE FOR CHSC_QUOTE_SPECIFIER_STATUS
 * ---------------------------------------------------------
 * public int getSStatusID();
 * public String getDescription();
 * public void setDescription(String str);
 * public String getPriorApproval();
 * public void setPriorApproval(String str);
 * public void set(int nKey, String str);
 * public String get(int nKey);
 * public String toString();
 * public boolean isBlank();
 * public static JComboBoxArrayModel getNewModel();
 * public static CHSC_QUOTE_SPECIFIER_STATUS getByCodeWC(Connection conn, int nCodeID);
 * public static CHSC_QUOTE_SPECIFIER_STATUS getByCode(int nCodeID);
 * public static CHSC_QUOTE_SPECIFIER_STATUS getByName(String strKey);
 * public static CHSC_QUOTE_SPECIFIER_STATUS getOnPriorApproval();
 * public static void initCache(Connection conn);
 * public static CHSC_QUOTE_SPECIFIER_STATUS[] getAll(Connection conn) throws SQLException;
 * public static CHSC_QUOTE_SPECIFIER_STATUS[] getMatchingRows(Connection conn, int nKey1) throws SQLException;
 * </pre>
 *
 * </pre>
 * @see ixraren.chs.data._CHSC_QUOTE_SPECIFIER_STATUS
 */
public class CHSC_QUOTE_SPECIFIER_STATUS extends _CHSC_QUOTE_SPECIFIER_STATUS
{
   // pseudo-column carrying the font colour as "R;G;B"
   public final static int DB_COL_Color=-1;
   @Override
   public void set(int nKey, String str)
   {
      // The pseudo-column -1 is not a stored column; "255;128;0" sets R=255, G=128, B=0.
      if (nKey==DB_COL_Color)
      {
         try
         {
            // A missing token, non-numeric part or null string is logged and ignored. Parts parsed
            // before the failure stay set: "10;x;5" sets only R to 10.
            StringTokenizer st=new StringTokenizer(str,";");
            super.setFontColorR(Integer.parseInt(st.nextToken()));
            super.setFontColorG(Integer.parseInt(st.nextToken()));
            super.setFontColorB(Integer.parseInt(st.nextToken()));
         }
         catch (Exception ex)
         {
            Debug.log(ex);
         }
      }
      else
      {
         super.set(nKey, str);
      }
   }
   @Override
   public String get(int nKey)
   {
      if (nKey==DB_COL_Color)
      {
         // Produces the same "R;G;B" form that set accepts, so get then set round-trips, e.g.
         // "0;0;255".
         return ""+getFontColorR()+";"+getFontColorG()+";"+getFontColorB();
      }
      else
      {
         return super.get(nKey);
      }
   }

   @Override
   public String toString()
   {
       // Used as the display text for entries in combo box models.
       return getDescription();
    }
    /**
     * Tests if this CHSC_QUOTE_SPECIFIER_STATUS is blank.
     *
     * @return true if the this is blank.
     */
    public boolean isBlank()
    {
        // Blank when the description is blank or null.
        return(StringExtras.isBlankNULL(getDescription()));
    }
   public static JComboBoxArrayModel getNewModel()
   {
        // Does not load the cache; initCache must have run first, or the model is built from null.
        return  new JComboBoxArrayModel(aCache);
   }
    public static CHSC_QUOTE_SPECIFIER_STATUS getByCodeWC(Connection conn,int nCodeID)
    {
        // Loads the cache on demand. getByCode, getByName and getOnPriorApproval only read an
        // already loaded cache and return null otherwise.
        initCache(conn);
        if (aCache != null)
        {
            for (int nIndex = 0; nIndex < aCache.length; nIndex++)
            {
                if ( (aCache[nIndex].getSStatusID()) == nCodeID)
                    return aCache[nIndex]; // a consistant database does not require that we optimize out a second search.
            }
        }
        return null;
    }
    /**
     * @deprecated use getByCodeWC
     */
    @Deprecated
    public static CHSC_QUOTE_SPECIFIER_STATUS getByCode(int nCodeID)
    {
      // Returns null until some caller has loaded the cache with initCache.
      if (aCache!=null)
      {
         for (int nIndex = 0; nIndex < aCache.length; nIndex ++)
         {
            if ((aCache[nIndex].getSStatusID())==nCodeID)
               return aCache[nIndex]; // a consistant database does not require that we optimize out a second search.
         }
      }
      return null;
   }



   public static CHSC_QUOTE_SPECIFIER_STATUS getByName(String strKey)
   {
      int nCodeID=0;
      if (aCache!=null)
      {
         for (int nIndex = 0; nIndex < aCache.length; nIndex ++)
         {
           // Case-insensitive; strKey must not be null, and the first matching description wins.
           if (aCache[nIndex].getDescription().compareToIgnoreCase(strKey)==0)
               return aCache[nIndex]; // a consistant database does not require that we optimize out a second search.
         }
      }
      return null;
   }
   public static CHSC_QUOTE_SPECIFIER_STATUS getOnPriorApproval()
   {
      if (aCache==null)
         return null;
      for (int nIndex=0;nIndex<aCache.length;nIndex++)
      {
         // Only an exact "Y" counts; the first such row in cache order is returned.
         if (aCache[nIndex].getPriorApproval()!=null && aCache[nIndex].getPriorApproval().equals("Y") )
             return aCache[nIndex];
      }
      return null;
   }
   /**
     *  Saves this CHSC_QUOTE_SPECIFIER_STATUS.
     *  This is here in case the codetable is
     *  edited, so that the cache is told to refresh.
     *
     * @param conn - DB connection to use to perform the operation.
     *
     * @exception SQLException
     */
    @Override
    public void save(Connection conn) throws SQLException
    {
       // Only save clears the cache; insert, update and delete below do not.
       aCache=null;
       super.save(conn);
    }
    /**
     *  Updates this CHSC_QUOTE_SPECIFIER_STATUS.
     *  This is here to log the trigger
     *
     * @param conn - DB connection to use to perform the operation.
     *
     * @exception SQLException
     */
    @Override
    public void update(Connection conn) throws SQLException
    {
        super.update(conn);
        // Sent only after the update succeeds. Insert (1), update (2) and delete (3) differ only
        // in this last argument.
        SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_SPECIFIER_STATUS",""+getSStatusID(),0,0,2000,2);

    }
    /**
     *  Inserts this CHSC_QUOTE_SPECIFIER_STATUS.
     *  This is here to log the trigger
     *
     * @param conn - DB connection to use to perform the operation.
     *
     * @exception SQLException
     */
    @Override
    public void insert(Connection conn) throws SQLException
    {
        super.insert(conn);
        // Sent only after the insert succeeds, using the id as it stands after the insert.
        SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_SPECIFIER_STATUS",""+getSStatusID(),0,0,2000,1);
    }
    /**
     *  Deletes this CHSC_QUOTE_SPECIFIER_STATUS.
     *  This is here to log the trigger
     *
     * @param conn - DB connection to use to perform the operation.
     *
     * @exception SQLException
     */
    @Override
    public void delete(Connection conn) throws SQLException
    {
        super.delete(conn);
        // The id is read from this object after the row is deleted.
        SyncTrigger.getInstance().didChange(conn,"CHSC_QUOTE_SPECIFIER_STATUS",""+getSStatusID(),0,0,2000,3);
    }

   /**
    * Null means "not loaded"; a failed load leaves it null so the next initCache retries.
    */
   private static CHSC_QUOTE_SPECIFIER_STATUS[] aCache=null;
   public static void initCache(Connection conn)
   {
      if (aCache==null)
      {
         try
         {
            // Catches every Exception, not only SQLException, and leaves the cache null.
            aCache=CHSC_QUOTE_SPECIFIER_STATUS.getAll(conn);
         }
         catch (Exception ex)
         {
            Debug.log(ex);
         }
      }
   }

    public CHSC_QUOTE_SPECIFIER_STATUS() throws SQLException
    {
        this.clear(null);
    }

    /**
     * This constructor effectively parses a line from the select list
     * returned by queries used in the getAll methods
     */
    CHSC_QUOTE_SPECIFIER_STATUS(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Gets all rows from the DB table for this CHSC_QUOTE_SPECIFIER_STATUS.
     *
     * @return all the rows from the DB for this CHSC_QUOTE_SPECIFIER_STATUS.
     */
    public static CHSC_QUOTE_SPECIFIER_STATUS[] getAll(Connection conn) throws SQLException
    {
        // An empty table gives a zero-length array, which initCache keeps as loaded.
        ResultSet res = getAllRowsR(conn);

        Vector v = new Vector();

        while (res.next())
        {
            v.add(new CHSC_QUOTE_SPECIFIER_STATUS(res));
        }
        close(res);

        CHSC_QUOTE_SPECIFIER_STATUS[] a = new CHSC_QUOTE_SPECIFIER_STATUS[v.size()];

        for (int nIndex = 0; nIndex < v.size(); nIndex++)
        {
            a[nIndex] = (CHSC_QUOTE_SPECIFIER_STATUS) v.get(nIndex);
        }

        return  a;
    }
    /**
     * Finds all the rows in the DB table for this class that match the parameters passed.
     *
     * @param conn - DB connection to use
     * @param nKeySStatusID SStatusID to match
     * @return The array containing the CHSC_QUOTE_SPECIFIER_STATUS records.
     * @exception  SQLException  Thrown from the method.
     */
    public static CHSC_QUOTE_SPECIFIER_STATUS[] getMatchingRows(Connection conn,int nKeySStatusID) throws SQLException
    {
        // Matches on SStatusID; no match gives a zero-length array.
        ResultSet res = getMatchingRowsR(conn,nKeySStatusID);
        Vector v = new Vector();
        while (res.next())
        {
            v.add(new CHSC_QUOTE_SPECIFIER_STATUS(res));
        }
        close(res);
        CHSC_QUOTE_SPECIFIER_STATUS[] a = new CHSC_QUOTE_SPECIFIER_STATUS[v.size()];
        for (int nIndex = 0; nIndex < v.size(); nIndex ++)
        {
            a[nIndex] = (CHSC_QUOTE_SPECIFIER_STATUS) v.get(nIndex);
        }
        return a;
    }

}
