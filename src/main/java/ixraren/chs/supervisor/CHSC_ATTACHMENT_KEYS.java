/*
 * Represents one row of CHSC_ATTACHMENT_KEYS, whose one-letter ValueType code gives both the input
 * kind (yes/no, choice, text, date, large text) and the group in strTYPES (contact, customer,
 * manufacturer, PO, quote, quote-PO). The is* tests and the static finders use the same code sets,
 * so getPOKeys returns exactly the rows for which isPOKey is true. Finders hand their SQL to
 * loadObjects, which builds one object per result row. get and set on FAKE_COL_TYPE translate
 * between code and label, and insert, update and delete notify SyncTrigger after the base write.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_ATTACHMENT_KEYS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import norian.util.NString;

public class CHSC_ATTACHMENT_KEYS extends _CHSC_ATTACHMENT_KEYS 
{
  // Pseudo column index that reads and writes the value type as display text
  public static final int FAKE_COL_TYPE = -1;
  
  /**
   * Display labels aligned by index with strTYPE_CODES: label i is stored as code i. For example,
   * index 4 "Customer-Y/N" is saved as "G", and index 0 "Open" as the empty code. Both arrays hold
   * 23 entries, so a new type must be added to both at the same index.
   */
  public static final String[] strTYPES = 
  {
    "Open",
    
    "Contact-Y/N",
    "Contact-Choice",
    "Contact-Text",
    
    "Customer-Y/N",
    "Customer-Choice",
    "Customer-Text",
    "Customer-Date",
    
    "Manufacturer-Y/N",
    "Manufacturer-Choice",
    "Manufacturer-Text",
    "Manufacturer-LargeText",

    "PO-Y/N",
    "PO-Choice",
    "PO-Text",
    "PO-Date",

    "QUOTE-Y/N",
    "QUOTE-Choice",
    "QUOTE-Text",
    "QUOTE-Date",

    "QUOTE-PO-Y/N",
    "QUOTE-PO-Choice",
    "QUOTE-PO-Text",
    
  };
  
  /**
   * set stores the empty code at index 0 for "Open" and for any unknown label, and get maps an
   * unknown code back to "Open". The same letters appear in the is* tests and the finder IN lists,
   * which must stay in step with this table.
   */
  public static final String[] strTYPE_CODES = 
  {
    /* null */  "",
    
    /* 0 */ "D",
    /* 1 */  "E",
    /* 2 */  "F",
    
    /* 0 */ "G",
    /* 1 */  "H",
    /* 2 */  "I",
    /* 3 */  "T",
    
    /* 0 */ "J",
    /* 1 */  "K",
    /* 2 */  "L",
    /* 3 */  "S",
    
    /* 0 */ "A",
    /* 1 */  "B",
    /* 2 */  "C",
    /* 3 */  "U",

    /* 0 */ "M",
    /* 1 */  "N",
    /* 2 */  "O",
    /* 3 */  "V",

    /* 0 */ "P",
    /* 1 */  "Q",
    /* 2 */  "R",

  };
  
  public boolean isYesNo()
  {
    // A null ValueType makes every is* test false. The null check comes first because equals is
    // then called on the value. Codes compare case-sensitively, so "a" matches nothing.
    return getValueType() != null && 
      
         ( getValueType().equals("A") ||
           getValueType().equals("D") ||
           getValueType().equals("G") ||
           getValueType().equals("J") ||
           getValueType().equals("M") ||
           getValueType().equals("P") );
  }
  
  public boolean isCombo()
  {
    return getValueType() != null && 

        (  getValueType().equals("B") ||
           getValueType().equals("E") ||
           getValueType().equals("H") ||
           getValueType().equals("K") ||
           getValueType().equals("N") ||
           getValueType().equals("Q") );
  }

  public boolean isText()
  {
    return getValueType() != null && 
      
         (  getValueType().equals("C") ||
            getValueType().equals("F") ||
            getValueType().equals("I") ||
            getValueType().equals("L") ||
            getValueType().equals("O") ||
            getValueType().equals("R") );
  }
  
  public boolean isDate()
  {
    return getValueType() != null && ( getValueType().equals("T") || getValueType().equals("U")  || getValueType().equals("V") );
  }

  public boolean isLargeText()
  {
    return getValueType() != null && getValueType().equals("S");
  }

  public boolean isQuoteToPOCopy()
  {
    // P, Q and R are the QUOTE-PO codes. They also appear in both isPOKey and isQuoteKey, so such
    // a key counts as both a PO key and a quote key.
    return getValueType() != null && 
      
        ( getValueType().equals("P") ||
          getValueType().equals("Q") ||
          getValueType().equals("R") );
  }

  public boolean isPOKey()
  {
    // Covers the PO group (A, B, C, U) plus the QUOTE-PO codes P, Q and R, the same seven codes
    // getPOKeys filters on.
    return getValueType() != null && 
      
      ( getValueType().equals("A") ||
        getValueType().equals("B") ||
        getValueType().equals("C") ||
        getValueType().equals("P") ||
        getValueType().equals("Q") ||
        getValueType().equals("R") ||
        getValueType().equals("U") );
  }
  
  
  public boolean isQuoteKey()
  {
    // Covers the QUOTE group (M, N, O, V) plus P, Q and R, matching the IN list in getQuoteKeys.
    return getValueType() != null && 
      
      ( getValueType().equals("M") ||
        getValueType().equals("N") ||
        getValueType().equals("O") ||
        getValueType().equals("V") ||
        getValueType().equals("P") ||
        getValueType().equals("Q") ||
        getValueType().equals("R") );
  }
  
  
  public static CHSC_ATTACHMENT_KEYS[] getPOKeys(Connection conn) throws SQLException
  {
    // The first line is an SQL comment ended by a newline, so the SELECT that follows still runs.
    // Results are sorted by KeyName.
    String strQuery =
      "--cache tables=CHSC_ATTACHMENT_KEYS\n " +
      "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS " +   
  
      " WHERE ValueType IN (" +   
      "'A', " +
      "'B', " +
      "'C', " +
      "'P', " +
      "'Q', " +
      "'R', " +
      "'U')" + 
  
      "  ORDER BY KeyName ";
    
    return loadObjects(conn, strQuery);
  }
  
  public static CHSC_ATTACHMENT_KEYS[] getQuoteKeys(Connection conn) throws SQLException
  {
    String strQuery =
      "--cache tables=CHSC_ATTACHMENT_KEYS\n " +
      "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS " +   
  
      " WHERE ValueType IN (" +   
      "'M', " +
      "'N', " +
      "'O', " +
      "'P', " +
      "'Q', " +
      "'R', " +
      "'V')" + 
  
      "  ORDER BY KeyName ";
    
    return loadObjects(conn, strQuery);
  }
  
  public static CHSC_ATTACHMENT_KEYS[] getContactKeys(Connection conn) throws SQLException
  {
    String strQuery =
      "--cache tables=CHSC_ATTACHMENT_KEYS\n " +
      "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS " +   
  
      " WHERE ValueType IN (" +   
      "'D', " +
      "'E', " +
      "'F')" + 
  
      "  ORDER BY KeyName ";
    
    return loadObjects(conn, strQuery);
  }

  public static CHSC_ATTACHMENT_KEYS[] getCustomerKeys(Connection conn) throws SQLException
  {
    // The customer and manufacturer finders include their date or large-text code (T, S) alongside
    // the Y/N, choice and text codes.
    String strQuery =
      "--cache tables=CHSC_ATTACHMENT_KEYS\n " +
      "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS " +   
  
      " WHERE ValueType IN (" +   
      "'G', " +
      "'H', " +
      "'I', " +
      "'T')" + 
  
      "  ORDER BY KeyName ";
    
    return loadObjects(conn, strQuery);
  }

  public static CHSC_ATTACHMENT_KEYS[] getManufacturerKeys(Connection conn) throws SQLException
  {
    String strQuery =
      "--cache tables=CHSC_ATTACHMENT_KEYS\n " +
      "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS " +   
  
      " WHERE ValueType IN (" +   
      "'J', " +
      "'K', " +
      "'L', " +
      "'S')" + 
  
      "  ORDER BY KeyName ";
    
    return loadObjects(conn, strQuery);
  }

  @Override
  public String get(int field)
  {
    // Linear search over the codes. For example, ValueType "U" is found at index 15 and returns
    // "PO-Date". A null or unlisted code returns "Open".
    if (field == FAKE_COL_TYPE)
    {
      if  (getValueType() == null)
        return strTYPES[0];
      for (int nIndex = 0; nIndex < strTYPES.length; nIndex++)
      {
        if (strTYPE_CODES[nIndex].equals(getValueType()))
          return strTYPES[nIndex];
      }
      return strTYPES[0];
    }
    return super.get(field);
  }

  @Override
  public void set(int field, String value)
  {
    if (field == FAKE_COL_TYPE)
    {
      if  (value == null)
      {
        setValueType(strTYPE_CODES[0]);
      }
      else
      {
        // The first label equal to value wins, and its code at the same index is stored.
        for (int nIndex = 0; nIndex < strTYPES.length; nIndex++)
        {
          if (strTYPES[nIndex].equals(value))
          {
            setValueType(strTYPE_CODES[nIndex]);
            return;
          }
        }
      }
      // Reached for a null value or a label not in strTYPES, storing the empty code. A match
      // returns early and skips this line.
      setValueType(strTYPE_CODES[0]);
    }
    else
      super.set(field, value);
  }


  @Override
  public void setKeyName(String name) 
  {
    // The name goes through NString.trim before it is stored. getKey compares trim(KeyName), so it
    // matches names set here and rows stored with padding.
    name = NString.trim(name);
	super.setKeyName(name);
  }
  
	@Override
	public String toString()
  {
		return getKeyName();
	}

  /**
   * Fills the object from the row res is currently on, so the caller must have moved the cursor
   * with next() first.
   */
  public CHSC_ATTACHMENT_KEYS(ResultSet res) throws java.sql.SQLException
  {
    set(res);    
  }

  public CHSC_ATTACHMENT_KEYS() throws java.sql.SQLException
  {
    // Starts from cleared fields; clear is given no connection.
    this.clear(null);
  }
		
  public static CHSC_ATTACHMENT_KEYS[] getAllRows(Connection conn) throws SQLException
  {
    
    // Reads every row the base class returns, closes the result set, then copies the Vector into a
    // typed array in the same order.
    ResultSet res = _CHSC_ATTACHMENT_KEYS.getAllRowsR(conn);
    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_ATTACHMENT_KEYS(res));
    }
    close(res);
    
    CHSC_ATTACHMENT_KEYS []result = new CHSC_ATTACHMENT_KEYS[rows.size()]; 
    for (int nIndex = 0; nIndex < rows.size(); nIndex++)
    {
      result[nIndex] = (CHSC_ATTACHMENT_KEYS)rows.get(nIndex);
    }
    return result;
    
  }

  public static CHSC_ATTACHMENT_KEYS getKey(Connection conn, String strKeyKeyName) throws SQLException
  {
    CHSC_ATTACHMENT_KEYS key = null;
    
    // A null or blank name returns null without running any query.
    if (!StringExtras.isBlankNULL(strKeyKeyName))
    {
      // Trims the stored column before comparing, so padded KeyName values still match the lookup
      // name.
      String strQuery = "--cache tables=CHSC_ATTACHMENT_KEYS\n" +
        "SELECT " + getSelectListS() + " FROM CHSC_ATTACHMENT_KEYS" + 
        " WHERE trim(KeyName) = " + quote(strKeyKeyName);
      
      ResultSet res = conn.createStatement().executeQuery(strQuery);
      Vector rows = new Vector();
      // Only the first matching row is read.
      if (res.next())
      {
        key =  new CHSC_ATTACHMENT_KEYS(res);
      }
      close(res);
    }
    
    return key;
  }

  /**
   * The query must select the getSelectListS columns, because each row is loaded through set(res).
   */
  public static CHSC_ATTACHMENT_KEYS[] loadObjects(Connection conn, String strQuery) throws SQLException
  {
    ResultSet res = conn.createStatement().executeQuery(strQuery);
    Vector rows = new Vector();
    while (res.next())
    {
      rows.add(new CHSC_ATTACHMENT_KEYS(res));
    }
    close(res);
    
    CHSC_ATTACHMENT_KEYS []result = new CHSC_ATTACHMENT_KEYS[rows.size()]; 
    for (int nIndex = 0; nIndex < rows.size(); nIndex++)
    {
      result[nIndex] = (CHSC_ATTACHMENT_KEYS)rows.get(nIndex);
    }
    return result;
    
  }
  

  @Override
  public void update(Connection conn) throws SQLException 
  {
    // super runs first, so the notification is sent only if the write did not throw. The last
    // argument is 2 for update, 1 for insert and 3 for delete.
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 2);
  }

  @Override
  public void insert(Connection conn) throws SQLException 
  {
    super.insert(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 1);
  }
  @Override
  public void delete(Connection conn) throws SQLException 
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_ATTACHMENT_KEYS", getKeyName(), 0, 0, 2000, 3);
  }
}
