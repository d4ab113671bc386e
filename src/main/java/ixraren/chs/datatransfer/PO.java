/*
 * Holds one purchase-order or order-status transaction moved between databases: header fields,
 * addresses keyed by role, and POLine entries that each carry Shipment entries. Instances are
 * built from an XML node, from a stored PO, from a stored shipment, or by copying another
 * transaction for a distributor, and are written back out as XML, HTML or a print Document.
 * Matching against stored POs goes through getSuggestedPOs: an exact POID lookup cached in
 * poMatch, else a filtered search by manufacturer, distributor and PO number. create, addCopy and
 * autoApply act only when that search gives the expected number of POs; autoApply locks the PO,
 * updates or adds shipment lines and PO status, and commits. The line vector, the address vector,
 * poMatch and the strDisplayNotes cache are shared state that these methods read and rewrite.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.projects.CHSC_PROJECTROLERANK;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.DataTransferEvent;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PO implements Transaction, Serializable
{
  /**
   * One shared formatter, used for dates (DFormat), money (CFormat) and percentages (PFormat) in
   * getValue, setData, getHTML and the BigDecimal compare.
   */
  static final Styles styles = Styles.getInstance();
  
  /**
   * POLine objects in transaction order; getLine casts every element, so only POLine may be
   * stored. Positions double as navigation ids in getNavID/getItem and as the printed Number
   * column in getDocument, so reordering changes both.
   */
  Vector vLines = new Vector();
  /**
   * Address objects; setAddress keeps at most one per role by removing an existing address of the
   * same role before appending, so getAddressByRole finds a single match.
   */
  Vector vAddresses = new Vector();
  /**
   * Opaque caller object held only for getUserData/setUserData; nothing else in this class reads
   * it.
   */
  Object oUser;
  
  /**
   * Cached stored PO: filled by getPO from PODBID/POID and set to the new PO by create; once
   * non-null, getPO returns it without querying again, even if POID changes later.
   */
  CHSC_PO poMatch = null;
  
  /**
   * Context kept from construction; getDisplayNotes has no context parameter and runs its database
   * lookups through this one.
   */
  UserContext context;
  
  /**
   * isOrderStatus accepts this value or a blank type; every constructor that loads from stored
   * data sets TYPE_ORDER instead.
   */
  public final static String TYPE_STATUS = "STATUS";
  public final static String TYPE_ORDER = "PO";
  
  boolean bAssumeDistributor = true;
  
  /**
   * Header fields; each has a getter/setter, a column index below, a tag in getXML and a branch in
   * the node constructor, so a new field needs all four places kept in step.
   */
  String  strSendingDBID;
    String  strPODBID;
    BigDecimal  bdPOID;
    String  strPONumber;
    String  strOrderType;
    Date    dateEntry;
    Date    dateReceived;
    String  strProject;
    String  strLotPriceOrder;
    String  strCSRUserID;
    String  strQuoterUserID;
    String  strRemarks;
    String  strPONotes;
    String  strDeltaNotes;
    String  strFreightAllowed;
    BigDecimal  bdTotalPrice;
    BigDecimal  bdTotalEarnings;
    BigDecimal  bdAgencySalesPercentage;
    BigDecimal  bdAgencyCommissionPercentage;
    BigDecimal  bdAgencyOveragePercentage;
    String  strMFGOrderNumber;
    /**
     * "Y" marks the transaction applied (markApplied/isApplied); null or any other value reads as
     * not applied.
     */
    String  strApplied;
    String  strSpecialization;
   /**
    * When true, createLine copies net price and commission percent onto a new split line; while
    * false the split keeps the values splitLine gave it.
    */
   boolean bOASIS_FLAG_SPLITS_HAVE_VALUE = false;
   /**
    * Together with an order type whose EDI trigger is "Y", lets createLine append new lines and
    * lets autoApply zero out cancel lines.
    */
   boolean bEDI_APPEND = true;
   /**
    * Read by getPOLine when the transaction line has a positive agent line number: true also
    * accepts stored lines that match by part (or MFG part) and fixture type; false limits matches
    * to the UID itself and its split lines.
    */
   boolean bAllowPartMatchWithAGTID = true;
   
   
   /**
    * Raw payload carried through the BYTES tag in getXML and the node constructor, and passed to
    * the print document under BYTES.
    */
   byte[] bytes;
   
   /**
    * Column indexes 0 to 22 shared by getColumn, getValue and setValue; COLS is the count, so
    * looping 0..COLS-1 visits each column exactly once.
    */
   public static final int COL_SendingDBID = 0;
   public static final int COL_PODBID = 1;
   public static final int COL_POID = 2;
   public static final int COL_PONumber = 3;
   public static final int COL_OrderType = 4;
   public static final int COL_Entry = 5;
   public static final int COL_Received = 6;
   public static final int COL_Project = 7;
   public static final int COL_LotPriceOrder = 8;
   public static final int COL_CSRUserID = 9;
   public static final int COL_QuoterUserID = 10;
   public static final int COL_Remarks = 11;
   public static final int COL_PONotes = 12;
   public static final int COL_DeltaNotes = 13;
   public static final int COL_FreightAllowed = 14;
   public static final int COL_TotalPrice = 15;
   public static final int COL_TotalEarnings = 16;
   public static final int COL_AgencySalesPercentage = 17;
   public static final int COL_AgencyCommissionPercentage = 18;
   public static final int COL_AgencyOveragePercentage = 19;
   public static final int COL_MFGOrderNumber = 20;
   public static final int COL_Applied= 21;
   public static final int COL_Specialization = 22;
   public static final int COLS = 23;
   
   /**
    * Returns the column header text for an index; any index outside 0..22 gives null.
    */
   public static String getColumn(int col)
   {
   	switch(col)
   	{
      case COL_SendingDBID: return "SendingDBID";
      case COL_PODBID: return "PODBID";
      case COL_POID: return "POID";
      case COL_PONumber: return "PONumber";
      case COL_OrderType: return "OrderType";
      case COL_Entry: return "Entry";
      case COL_Received: return "Received";
      case COL_Project: return "Project";
      case COL_LotPriceOrder: return "LotPriceOrder";
      case COL_CSRUserID: return "CSRUserID";
      case COL_QuoterUserID: return "QuoterUserID";
      case COL_Remarks: return "Remarks";
      case COL_PONotes: return "PONotes";
      case COL_DeltaNotes: return "DeltaNotes";
      case COL_FreightAllowed: return "FreightAllowed";
      case COL_TotalPrice: return "TotalPrice";
      case COL_TotalEarnings: return "TotalEarnings";
      case COL_AgencySalesPercentage: return "AgencySalesPercentage";
      case COL_AgencyCommissionPercentage: return "AgencyCommissionPercentage";
      case COL_AgencyOveragePercentage: return "AgencyOveragePercentage";
      case COL_MFGOrderNumber: return "MFGOrderNumber";
      case COL_Applied: return "Applied";
      case COL_Specialization: return "Specialization";
      default: return null;
      } 
   }
   
   /**
    * Gives each column as text: dates through DFormat, money and percentages through CFormat, POID
    * by string concatenation, so a null POID yields the text "null". Unknown indexes give null.
    */
   public String getValue(int col)
   {
   	switch(col)
   	{
      case COL_SendingDBID: return getSendingDBID();
      case COL_PODBID: return getPODBID();
      case COL_POID: return "" + getPOID();
      case COL_PONumber: return getPONumber();
      case COL_OrderType: return getOrderType();
      case COL_Entry: return styles.DFormat(getEntryDate());
      case COL_Received: return styles.DFormat(getReceivedDate());
      case COL_Project: return getProject();
      case COL_LotPriceOrder: return getLotPriceOrder();
      case COL_CSRUserID: return getCSRUserID();
      case COL_QuoterUserID: return getQuoterUserID();
      case COL_Remarks: return getRemarks();
      case COL_PONotes: return getPONotes();
      case COL_DeltaNotes: return getDeltaNotes();
      case COL_FreightAllowed: return getFreightAllowed();
      case COL_TotalPrice: return styles.CFormat(getTotalPrice());
      case COL_TotalEarnings: return styles.CFormat(getTotalEarnings());
      case COL_AgencySalesPercentage: return styles.CFormat(getAgencySalesPercentage());
      case COL_AgencyCommissionPercentage: return styles.CFormat(getAgencyCommissionPercentage());
      case COL_AgencyOveragePercentage: return styles.CFormat(getAgencyOveragePercentage());
      case COL_MFGOrderNumber: return getMFGOrderNumber();
      case COL_Applied: return getApplied();
      case COL_Specialization: return getSpecialization();
      default: return null;
      }
   }
   
   /**
    * Stores text into the column's field: the value first goes through blankNULL, numbers go
    * through BDMath.convert with the current field value as its second argument, and dates through
    * ixraren.util.Date.parseDate. Unknown indexes change nothing.
    */
   public void setValue(int col, String strValue)
   {
   	strValue = StringExtras.blankNULL(strValue);
   	switch(col)
   	{	
      case COL_SendingDBID: setSendingDBID(strValue); break;
      case COL_PODBID: setPODBID(strValue); break;
      case COL_POID: setPOID(BDMath.convert(strValue,getPOID())); break;
      case COL_PONumber: setPONumber(strValue); break;
      case COL_OrderType: setOrderType(strValue); break;
      case COL_Entry: setEntryDate(ixraren.util.Date.parseDate(strValue)); break;
      case COL_Received: setReceivedDate(ixraren.util.Date.parseDate(strValue)); break;
      case COL_Project: setProject(strValue); break;
      case COL_LotPriceOrder: setLotPriceOrder(strValue); break;
      case COL_CSRUserID: setCSRUserID(strValue); break;
      case COL_QuoterUserID: setQuoterUserID(strValue); break;
      case COL_Remarks: setRemarks(strValue); break;
      case COL_PONotes: setPONotes(strValue);break;
      case COL_DeltaNotes: setDeltaNotes(strValue); break;
      case COL_FreightAllowed: setFreightAllowed(strValue); break;
      case COL_TotalPrice: setTotalPrice(BDMath.convert(strValue,getTotalPrice())); break;
      case COL_TotalEarnings: setTotalEarnings(BDMath.convert(strValue,getTotalEarnings())); break;
      case COL_AgencySalesPercentage: setAgencySalesPercentage(BDMath.convert(strValue,getAgencySalesPercentage())); break;
      case COL_AgencyCommissionPercentage: setAgencyCommissionPercentage(BDMath.convert(strValue,getAgencyCommissionPercentage())); break;
      case COL_AgencyOveragePercentage: setAgencyOveragePercentage(BDMath.convert(strValue,getAgencyOveragePercentage())); break;
      case COL_MFGOrderNumber: setMFGOrderNumber(strValue); break;
      case COL_Applied: setApplied(strValue); break;
      case COL_Specialization: setSpecialization(strValue); break;
      default: break;
      }
   }

	public void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public byte[] getBytes()
	{
		return bytes;
	}
	
	public String getRaw()
	{
		return null;
	}

  /**
   * Header equality plus line equality; because isBOMEqual ignores extra lines on the other side,
   * a.isEqual(b) and b.isEqual(a) can differ.
   */
  public boolean isEqual(PO poTransaction)
  {
    return isHeaderEqual(poTransaction) && isBOMEqual(poTransaction);
  }
  
  /**
   * Walks from the end so a removal never shifts a line that has not been checked yet.
   */
  public void pruneLines()
  {
    for(int i = vLines.size()-1; i >= 0; --i)
      if(getLine(i).isBlank())
        vLines.remove(i);
  }
  
  public void setAllowPartMatchWithAGTID(boolean bValue)
  {
    bAllowPartMatchWithAGTID = bValue;
  }
  
  public boolean getAllowPartMatchWithAGTID()
  {
    return bAllowPartMatchWithAGTID;
  }
  
  public void removeLine(int nRow)
  {
    vLines.remove(nRow);
  }
  
  /**
   * Removes the line and reinserts it at nRow + nOffset in the shortened vector. Example with
   * A,B,C,D and moveLine(1, 2): removing B gives A,C,D, inserting at 3 gives A,C,D,B. An offset of
   * 0 does nothing; a target past the end throws from Vector.
   */
  public void moveLine(int nRow, int nOffset)
  {
    Object o;
    if(nOffset < 0)
    {
      o = vLines.remove(nRow);
      vLines.add(nRow + nOffset, o);
    }
    else
      if(nOffset > 0)
      {
        o = vLines.remove(nRow);
        vLines.add(nRow + nOffset, o);
      }
  }

  /**
   * True when every line is blank, and also when there are no lines at all.
   */
  public boolean isBlank()
  {
    boolean bReturn = true;
    
    for(int i = vLines.size()-1; i >= 0; --i)
    {
      if(!getLine(i).isBlank())
      {
        bReturn = false;
        break;
      }
    }
    return bReturn;
  }

  /**
   * Appends to the notes with "  \n" between old and new text; a blank addition is ignored, and
   * blank existing notes are replaced rather than joined. Example: "A" then "B" gives "A  \nB".
   */
  public void addPONotes(String strAdder)
  {
    if(!StringExtras.isBlankNULL(strAdder))
    {
      if(!StringExtras.isBlankNULL(strPONotes))
        strPONotes += "  \n";
      else
        strPONotes = "";
      strPONotes += strAdder;
    }
  }
  
  /**
   * Compares header fields one by one with Util.isEqual; SendingDBID, PODBID, POID, Applied and
   * the bytes are left out, so the same order loaded from different sources can still compare
   * equal.
   */
  public boolean isHeaderEqual(PO poTransaction)
  {
    return Util.isEqual(strPONumber, poTransaction.strPONumber)
      &&   Util.isEqual(strOrderType, poTransaction.strOrderType)
      &&   Util.isEqual(dateEntry, poTransaction.dateEntry)
      &&   Util.isEqual(dateReceived, poTransaction.dateReceived)
      &&   Util.isEqual(strProject, poTransaction.strProject)
      &&   Util.isEqual(strLotPriceOrder, poTransaction.strLotPriceOrder)
      &&   Util.isEqual(strCSRUserID, poTransaction.strCSRUserID)
      &&   Util.isEqual(strQuoterUserID, poTransaction.strQuoterUserID)
      &&   Util.isEqual(strRemarks, poTransaction.strRemarks)
      &&   Util.isEqual(strPONotes, poTransaction.strPONotes)
      &&   Util.isEqual(strDeltaNotes, poTransaction.strDeltaNotes)
      &&   Util.isEqual(strFreightAllowed, poTransaction.strFreightAllowed)
      &&   Util.isEqual(bdTotalPrice, poTransaction.bdTotalPrice)
      &&   Util.isEqual(bdTotalEarnings, poTransaction.bdTotalEarnings)
      &&   Util.isEqual(bdAgencySalesPercentage, poTransaction.bdAgencySalesPercentage)
      &&   Util.isEqual(bdAgencyCommissionPercentage, poTransaction.bdAgencyCommissionPercentage)
      &&   Util.isEqual(bdAgencyOveragePercentage, poTransaction.bdAgencyOveragePercentage)
      &&   Util.isEqual(strMFGOrderNumber, poTransaction.strMFGOrderNumber)
      &&   Util.isEqual(strSpecialization, poTransaction.strSpecialization)
    ;
  }
  
  /**
   * Compares lines by position over this transaction's line count only. Example: this has 2 lines,
   * the other has 3 whose first 2 are equal, giving true; the reverse call returns false at the
   * count check.
   */
  public boolean isBOMEqual(PO poTransaction)
  {
    boolean b = true;
    
    if(poTransaction.getLineCount() < getLineCount())
      return false;
    
    for(int i = 0; i < getLineCount(); ++i)
    {
      if(!getLine(i).isEqual(poTransaction.getLine(i)))
      {
        b = false;
        break;
      }
    }
    return b;
  }
  
  /**
   * Loads the stored PO only when a POID is set and nothing is cached; POID is cut to an int with
   * intValue. Returns null when no POID is set.
   */
  public CHSC_PO getPO(UserContext uc) throws SQLException
  {
    if(bdPOID != null && poMatch == null)
      poMatch = CHSC_PO_Factory.getInstance().getPO(uc, strPODBID, bdPOID.intValue());
    
    return poMatch;
  }
  
  /**
   * Strips spaces and the listed punctuation, then upper-cases; for example "po #12-3/a" becomes
   * "PO123A".
   */
  String cleanPONumber(String s)
  {
    return StringExtras.removeChars(s, " #*-_\\|;:,./").toUpperCase();
  }
  
  /**
   * Number of suggested POs; 0 when the search returns null.
   */
  public int countRelatedPOs(UserContext uc) throws SQLException
  {
    CHSC_PO[] purchase = getSuggestedPOs(uc);
    
    if(purchase == null)
      return 0;
    
    return purchase.length;
  }
  
  /**
   * Suggests a manufacturer from the role-4 address only; null when that address is missing or
   * finds nothing.
   */
  public CHSC_MANUFACTURERS getSuggestedManufacturer(UserContext uc) throws SQLException
  {
    Address  address;
    
    CHSC_MANUFACTURERS mfg = null;
    
    address = getAddressByRole(4);
    if(address != null)
      mfg = address.getSuggestedManufacturer(uc);
    
    return mfg;
  }
  
  /**
   * Exact match first: a cached or POID-loaded PO is returned alone. Otherwise the fuzzy search
   * runs unless preference DT_AUTO_EXACT_ONLY is set to something other than "N" (an unset
   * preference counts as "N"); with the search disabled and no exact PO, the result is null.
   */
  public CHSC_PO[] getSuggestedPOs(UserContext uc) throws SQLException
  {
    Address  address;
    CHSC_DISTRIBUTORS dist;
    CHSC_PO[] pos = null;
    
    CHSC_PO po = getPO(uc);
    if(po != null)
    {
      pos = new CHSC_PO[1];
      pos[0] = po;
    }
    else
      if(CHSC_PREFERENCES.getPreference("DT_AUTO_EXACT_ONLY", "N").equals("N"))
      {
        
        // IDs stay null when no manufacturer, address or distributor is found, and are passed that
        // way to getMatchingRows.
        String strDistribuorID = null;
        String strManufacturerID = null;
        String strAccountNumber = null;
        
        CHSC_MANUFACTURERS mfg = getSuggestedManufacturer(uc);
        if(mfg != null)
          strManufacturerID = mfg.getManufacturerID();
        
        address = getAddressByRole(1);
        if(address != null)
        {
          // Tries a distributor scoped to the suggested manufacturer first, then falls back to one
          // suggested without it.
          dist = address.getSuggestedDistributor(uc, mfg);
          if(dist == null)
            dist = address.getSuggestedDistributor(uc);
          if(dist != null)
            strDistribuorID = dist.getDistributorID();
          strAccountNumber = address.getAccount();
        }
        
        pos = CHSC_PO_Factory.getInstance().getMatchingRows(uc
            , strManufacturerID, true, strDistribuorID, false, strPONumber, -1);
    
        //Now filter based on distributor, closed status and account
        Vector v = new Vector();
        
        
        if(pos != null)
        {
          CHSC_PO_STATUS statusClosed = CHSC_PO_STATUS.getClosedStatus(uc.getAnyConnection());
          // Cutoff is one year before now, so a closed PO entered 18 months ago is dropped and one
          // entered 3 months ago is kept.
          Calendar cal = Calendar.getInstance();
          cal.add(Calendar.YEAR, -1);
          Date dCompare = cal.getTime();
          for(int i = 0; i < pos.length; ++i)
          {
            dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(uc, pos[i].getDistributorID());
            if(dist != null)
              v.add(pos[i]);
            
            // A closed PO with no entry date counts as old and is dropped.
            if(statusClosed != null && 
                pos[i].getStatus() == statusClosed.getStatusID() &&
                (pos[i].getEntryDate() == null || pos[i].getEntryDate().before(dCompare)))
              v.remove(pos[i]);
            
            // The account check runs only when both the role-1 account and the manufacturer ID are
            // known; it drops candidates whose distributor differs from the one on that account.
            if(!StringExtras.isBlankNULL(strAccountNumber) && !StringExtras.isBlankNULL(strManufacturerID))
            {
              CHSC_DISTRIBUTORACCOUNTS acct = CHSC_DISTRIBUTORACCOUNTS.getAccountByMFGIDAndNumber(uc, strManufacturerID, strAccountNumber);
              if(acct != null && !StringExtras.isEqualNULL(pos[i].getDistributorID(), acct.getDistributorID()))
                v.remove(pos[i]);
            }
          }
        }
        
        // The fuzzy path always returns an array, possibly empty, so callers see length 0 rather
        // than null.
        pos = new CHSC_PO[v.size()];
        for(int i = 0; i < pos.length; ++i)
          pos[i] = (CHSC_PO)v.get(i);
      }
    
    return pos;
  }
  
  /**
   * Display text cached by getDisplayNotes and overwritten by create and autoApply.
   */
  String strDisplayNotes = null;
  
  /**
   * Computes the note once and keeps it. When not applied and bScan is false it stays null, so a
   * later call with bScan true can still compute it. Lookup errors are logged and also leave it
   * null.
   */
  public String getDisplayNotes(boolean bScan)
  {
    if(strDisplayNotes == null)
    {
      try
      {
        if(isApplied())
          strDisplayNotes = "APPLIED";
        else
          if(bScan)
          {
            if(getPO(context) != null)
              strDisplayNotes = "PO in OASIS (Exact)";
            else
            {
              int i = countRelatedPOs(context);
              if(i > 0)
                strDisplayNotes = "PO in OASIS (" + i + " Matches)";
              else
                strDisplayNotes = "PO not found in OASIS";
            }
          }
      }
      catch(Exception ex)
      {
        Debug.log(ex);
      }
    }
    return strDisplayNotes;
  }
  
  /**
   * Builds a text key from customer and manufacturer names, PO and SO numbers and, per line, "!" +
   * fixture type + "#" + clean part number. The parts are joined without separators, so the key is
   * for comparing transactions, not for display.
   */
  public String getKey()
  {
    String str = "";
    
    if(getAddressByRole(1) != null)
      str += "CUST: " + getAddressByRole(1).getName();
    if(getAddressByRole(4) != null)
      str += "MFG: " + getAddressByRole(4).getName();
    
    str += "PO: " + getPONumber() + " SO: " + getSONumber();
    
    // Blank fixture types become empty text through blankNULL, so a line with no fixture type
    // contributes "!#" followed by its part.
    for(int i = 0; i < getLineCount(); ++i)
    {
      POLine line = getLine(i);
      str += "!" + StringExtras.blankNULL(line.getFixtureType()) + "#" + line.getCleanPartNumber();
    }
    
    return str;
  }
  
  public String toString()
  {
    return "PO: " + getPONumber();
  }
  
  public String getSendingDBID()
  {
    return strSendingDBID;
  }
  
  public void setSendingDBID(String strValue)
  {
    strSendingDBID = strValue;
  }
  
  public String getPODBID()
  {
    return strPODBID;
  }
  
  public void setPODBID(String strValue)
  {
    strPODBID = strValue;
  }
  
  public BigDecimal getPOID()
  {
    return bdPOID;
  }
  
  public void setPOID(BigDecimal bdValue)
  {
    bdPOID = bdValue;
  }
  
  public String getPONumber()
  {
    return strPONumber;
  }
  
  public void setPONumber(String strValue)
  {
    strPONumber = strValue;
  }
  
  public String getOrderType()
  {
    return strOrderType;
  }
  
  public void setOrderType(String strValue)
  {
    strOrderType = strValue;
  }
  
  public String getMFGOrderNumber()
  {
    return strMFGOrderNumber;
  }
  
  public void setMFGOrderNumber(String strValue)
  {
    strMFGOrderNumber = strValue;
  }
  
    public Date getEntryDate()
  {
    return dateEntry;
  }
    
    public Date getInvoiceDate()
    {
      return null;
    }
    
    public void setEntryDate(Date dateValue)
  {
    dateEntry = dateValue;
  }
    
    public Date getReceivedDate()
  {
    return dateReceived;
  }
    
    public void setReceivedDate(Date dateValue)
  {
    dateReceived = dateValue;
  }
    
    public String getProject()
  {
    return strProject;
  }
    
    public void setProject(String strValue)
  {
    strProject = strValue;
  }
    
    public String getLotPriceOrder()
  {
    return strLotPriceOrder;
  }
    
    public void setLotPriceOrder(String strValue)
  {
    strLotPriceOrder = strValue;
  }
    
    public String getCSRUserID()
  {
    return strCSRUserID;
  }
    
    public void setCSRUserID(String strValue)
  {
    strCSRUserID = strValue;
  }
  
  public String getApplied()
  {
    return strApplied;
  }
    
    public void setApplied(String strValue)
  {
    strApplied = strValue;
  }
    
    public String getQuoterUserID()
  {
    return strQuoterUserID;
  }
    
    public void setQuoterUserID(String strValue)
  {
    strQuoterUserID = strValue;
  }
    
    public String getRemarks()
  {
    return strRemarks;
  }
    
    public void setRemarks(String strValue)
  {
    strRemarks = strValue;
  }
    
    public String getPONotes()
  {
    return strPONotes;
  }
    
    public void setPONotes(String strValue)
  {
    strPONotes = strValue;
  }
    
    public String getDeltaNotes()
  {
    return strDeltaNotes;
  }
    
    public void setDeltaNotes(String strValue)
  {
    strDeltaNotes = strValue;
  }
    
    public String getFreightAllowed()
  {
    return strFreightAllowed;
  }
    
    public void setFreightAllowed(String strValue)
  {
    strFreightAllowed = strValue;
  }

    public String getSpecialization()
    {
      return strSpecialization;
    }
    
    public void setSpecialization(String value)
    {
      this.strSpecialization = value;
    }
    
    /**
     * Returns the stored total unless it is null or zero; then it sums the lines' total sell
     * prices, skipping nulls, and sets scale 2. Example: 10.50 + 4.25 gives 14.75. setScale(2)
     * with no rounding mode throws ArithmeticException when the sum has nonzero digits past two
     * decimals.
     */
    public BigDecimal getTotalPrice()
  {
    BigDecimal bdEXP;
    
      if(bdTotalPrice == null || bdTotalPrice.doubleValue() == 0)
      {
        BigDecimal bd = Constants.bd0;

        for(int i = 0; i < getLineCount(); ++i)
        {
          bdEXP = getLine(i).getTotalSellPrice();
          if(bdEXP != null)
            bd = bd.add(bdEXP);
        }
        bd = bd.setScale(2);
        return bd;
      }
      
    return bdTotalPrice;
  }
  
  /**
   * Total minus freight and tax lines. Example: total 100, a freight line of 12 and a tax line of
   * 8 give 80. A part number containing both words is subtracted twice.
   */
  public BigDecimal getSubtotal()
  {
    BigDecimal bd = getTotalPrice();
    bd = bd.subtract(getTotalFreight());
    bd = bd.subtract(getTotalTAX());
    return bd;
  }
  
  /**
   * A line counts as freight when its upper-cased part number contains FREIGHT anywhere, such as
   * "Freight-In"; null part numbers are skipped.
   */
  public BigDecimal getTotalFreight()
  {
    BigDecimal bdEXP;
    BigDecimal bd = Constants.bd0;
    
    for(int i = 0; i < getLineCount(); ++i)
    {
      POLine line = getLine(i);
      if(line.getPartNumber() != null && line.getPartNumber().toUpperCase().indexOf("FREIGHT") >= 0)
      {
        bdEXP = line.getTotalSellPrice();
        if(bdEXP != null)
          bd = bd.add(bdEXP);
      }
    }
    
    return bd;
  }
  
  /**
   * A line counts as tax when its upper-cased part number contains TAX anywhere in the text, in
   * any letter case.
   */
  public BigDecimal getTotalTAX()
  {
    BigDecimal bdEXP;
    BigDecimal bd = Constants.bd0;
    
    for(int i = 0; i < getLineCount(); ++i)
    {
      POLine line = getLine(i);
      if(line.getPartNumber() != null && line.getPartNumber().toUpperCase().indexOf("TAX") >= 0)
      {
        bdEXP = line.getTotalSellPrice();
        if(bdEXP != null)
          bd = bd.add(bdEXP);
      }
    }
    
    return bd;
  }
  
  /**
   * Plain sum of line sell totals with no stored-total fallback and no rescaling; an empty
   * transaction gives bd0.
   */
  public BigDecimal getTotalLinePrice()
  {
    BigDecimal bdEXP;
    
    BigDecimal bd = Constants.bd0; 
      
    for(int i = 0; i < getLineCount(); ++i)
    {
      bdEXP = getLine(i).getTotalSellPrice();
      if(bdEXP != null)
        bd = bd.add(bdEXP);
    }
   
    return bd;
  }

  /**
   * True only when the line sum is nonzero; lines of +5 and -5 therefore count as having no
   * prices.
   */
  public boolean haveLinePrices()
  {
    BigDecimal bd = getTotalLinePrice();

    if(bd != null && bd.doubleValue() != 0)
      return true;

    return false;
  }
    
    public void setTotalPrice(BigDecimal bdValue)
  {
    bdTotalPrice = bdValue;
  }
  
    /**
     * Stored earnings unless null or zero; otherwise the sum of line earnings, skipping nulls,
     * with no rescaling.
     */
    public BigDecimal getTotalEarnings()
  {
    if(bdTotalEarnings == null || bdTotalEarnings.doubleValue() == 0)
    {
      BigDecimal bdEXP;
      BigDecimal bd = Constants.bd0;
      
      for(int i = 0; i < getLineCount(); ++i)
      {
        bdEXP = getLine(i).getTotalEarnings();
        if(bdEXP != null)
          bd = bd.add(bdEXP);
      }
      return bd;
    }
    
    return bdTotalEarnings;
  }
  
  /**
   * Uses the same stored earnings field as getTotalEarnings when it is set; otherwise sums line
   * commission totals, but only for lines whose commission is non-null.
   */
  public BigDecimal getTotalCommission()
  {
    if(bdTotalEarnings == null || bdTotalEarnings.doubleValue() == 0)
    {
      BigDecimal bd = Constants.bd0;
      
      for(int i = 0; i < getLineCount(); ++i)
      {
        if(getLine(i).getCommission() != null)
          bd = bd.add(getLine(i).getTotalCommission());
      }
      
      return bd;
    }
    
    return bdTotalEarnings;
  }
  
    public void setTotalEarnings(BigDecimal bdValue)
  {
    bdTotalEarnings = bdValue;
  }

    public BigDecimal getAgencySalesPercentage()
  {
    return bdAgencySalesPercentage;
  }
  
    public void setAgencySalesPercentage(BigDecimal bdValue)
  {
    bdAgencySalesPercentage = bdValue;
  }
    
    public BigDecimal getAgencyCommissionPercentage()
  {
    return bdAgencyCommissionPercentage;
  }
    
    public void setAgencyCommissionPercentage(BigDecimal bdValue)
  {
    bdAgencyCommissionPercentage = bdValue;
  }
    
    public BigDecimal getAgencyOveragePercentage()
  {
    return bdAgencyOveragePercentage;
  }
    
    public void setAgencyOveragePercentage(BigDecimal bdValue)
  {
    bdAgencyOveragePercentage = bdValue;
  }
    
  public int getLineCount()
  {
    return vLines.size();
  }
  public POLine getLine(int iIndex)
  {
    return (POLine)vLines.get(iIndex);
  }
  /**
   * A negative index appends; any other index inserts there and shifts later lines, so their
   * navigation ids change.
   */
  void addLine(int index, POLine poLine)
  {
    if(index < 0)
      vLines.add(poLine);
    else
      vLines.add(index, poLine);
  }
  
  /**
   * Matches by identity, not by isEqual, so an equal copy of a line is not found; returns -1 when
   * absent.
   */
  public int getLineIndex(POLine poLine)
  {
    for(int i = 0; i < getLineCount(); ++i)
      if(getLine(i) == poLine)
        return i;
    return -1;
  }
  
  
  public int getAddressCount()
  {
    return vAddresses.size();
  }
  public Address getAddress(int index)
  {
    return (Address)vAddresses.get(index);
  }
  /**
   * Returns the first address with the role, or null. setAddress keeps roles unique, so this is
   * the only one.
   */
  public Address getAddressByRole(int iRole)
  {
    Address addr;
    for(int i = 0; i < vAddresses.size(); ++i)
    {
      addr = (Address)vAddresses.get(i);
      if(addr.getRole() == iRole)
        return addr;
    }
    return null;
  }
  
  /**
   * Takes the manufacturer name from the role-4 address; a first address line starting with
   * "BRAND: " wins, with that prefix removed, so "BRAND: Acme" gives "Acme". Null when there is no
   * role-4 address.
   */
  public String getManufacturerName()
  {
    String str = null;
    Address addrMFG = getAddressByRole(4);
    
    if(addrMFG != null)
    {
        if(addrMFG.getLine1() != null && addrMFG.getLine1().startsWith("BRAND: "))
            str = StringExtras.replace(addrMFG.getLine1(), "BRAND: ", "");
        else
            str = addrMFG.getName();
    }
    
    return str;
  }
  
  public String getCustomerName()
  {
    String str = null;
    Address addrSOLD = getAddressByRole(1);
    if(addrSOLD != null)
      str = addrSOLD.getName();
    return str;
  }
   
  /**
   * City and state joined by two spaces; a null city or state shows as the text "null".
   */
  public String getCustomerCityState()
  {
    String str = null;
    Address addrSOLD = getAddressByRole(1);
    if(addrSOLD != null)
      str = addrSOLD.getCity() + "  " + addrSOLD.getState();
    return str;
  }
  
  public String getInvoiceNumber()
  {
    return null;
  }
  
  /**
   * Collects the distinct non-blank SO numbers from all line shipments and joins them with ", "
   * (HashSet order, so not stable). It then adds the MFG order number: alone when there are no
   * SOs, as "MFG Order: M9 (S1)" for SOs {S1} and number M9, and not at all when it is already one
   * of the SOs. Null when there are none.
   */
  public String getSONumber()
  {
    HashSet hs = new HashSet();
    
    for(int iLine = 0; iLine < vLines.size(); ++iLine)
    {
      POLine line = (POLine)vLines.get(iLine);
      for(int iShip = 0; iShip < line.vShipments.size(); ++iShip)
      {
        if(!StringExtras.isBlankNULL(line.getShipment(iShip).getSONumber()))
        {
          hs.add(line.getShipment(iShip).getSONumber());
        }
      }
    }
    
    String str = null;
    for(Iterator i = hs.iterator(); i.hasNext();)
    {
      if(str == null)
        str = "";
      else
        str += ", ";
      str += i.next().toString();
    }

    if(!StringExtras.isBlankNULL(strMFGOrderNumber))
    {
      if(str == null)
        str = strMFGOrderNumber;
      else
        if(!StringExtras.isBlankNULL(strMFGOrderNumber)
          && !hs.contains(strMFGOrderNumber))
          str = "MFG Order: " + strMFGOrderNumber + " (" + str + ")";
    }
    
    return str;
  }
  
  /**********************************************************************
   * Data
   **********************************************************************/
  public PO(UserContext uc)
  {
    context = uc;
    setSendingDBID(uc.getDBID());
  }
  
  /**
   * Called by the node constructor for every child tag it does not recognise, including text
   * nodes; it does nothing here, so such tags are dropped.
   */
  void processAdditionalTags(String strTag, Node node)
  {
  }
  
  /**
   * Line factory used by the node constructor, kept separate so line parsing goes through one
   * place.
   */
  POLine newLine(Node nodeL)
  {
    return new POLine(this, nodeL);
  }

  /**
   * Creates a blank line and places it through addLine, so -1 appends.
   */
  public POLine newLine(int index)
  {
    POLine line = new POLine(this);
    addLine(index, line);
    return line;
  }

  /**
   * Reads child elements with case-insensitive names. Lines are appended in document order,
   * addresses replace by role, and each field is set from Util.get with its current value as the
   * second argument. The sending DB id is set only if a SendingDBID tag is present.
   */
  public PO(UserContext uc, Node nodeP)
  {
    context = uc;
    
    NodeList nlPO = nodeP.getChildNodes();
    Node    nodePO;
    String  strData;
    
    for(int nPO = 0; nPO < nlPO.getLength(); ++nPO)
    {
      nodePO = nlPO.item(nPO);
      if(nodePO == null || nodePO.getNodeName() == null)
        continue;
      strData = nodePO.getNodeName();
      
      // TOTALPRICE and TOTALEARNINGS below pass getTotalPrice/getTotalEarnings as the second
      // argument, which can be a sum over the lines read so far rather than the raw field.
      if(strData.compareToIgnoreCase("Line") == 0)
        addLine(-1, newLine(nodePO));
      else
        if(strData.compareToIgnoreCase("Address") == 0)
          setAddress(new Address(nodePO));
        else
          if(strData.compareToIgnoreCase("SendingDBID") == 0)
            setSendingDBID(Util.get(nodePO, getSendingDBID()));
          else
            if(strData.compareToIgnoreCase("PODBID") == 0)
              setPODBID(Util.get(nodePO, getPODBID()));
        else
            if(strData.compareToIgnoreCase("POID") == 0)
              setPOID(Util.get(nodePO, getPOID()));
        else
          if(strData.compareToIgnoreCase("PONUMBER") == 0)
            setPONumber(Util.get(nodePO, getPONumber()));
          else
            if(strData.compareToIgnoreCase("ORDERTYPE") == 0)
              setOrderType(Util.get(nodePO, getOrderType()));
            else
              if(strData.compareToIgnoreCase("BYTES") == 0)
                setBytes(Util.get(nodePO, getBytes()));
              else
                if(strData.compareToIgnoreCase("MFGORDERNUMBER") == 0)
                  setMFGOrderNumber(Util.get(nodePO, getMFGOrderNumber()));
                else
                  if(strData.compareToIgnoreCase("ENTRYDATE") == 0)
                  setEntryDate(Util.get(nodePO, getEntryDate()));
                else
                  if(strData.compareToIgnoreCase("RECEIVEDDATE") == 0)
                  setReceivedDate(Util.get(nodePO, getReceivedDate()));
                else
                  if(strData.compareToIgnoreCase("PROJECT") == 0)
                  setProject(Util.get(nodePO, getProject()));
                else
                  if(strData.compareToIgnoreCase("QUOTERUSERID") == 0)
                  setQuoterUserID(Util.get(nodePO, getQuoterUserID()));
                else
                  if(strData.compareToIgnoreCase("CSRUSERID") == 0)
                  setCSRUserID(Util.get(nodePO, getCSRUserID()));
                else
                  if(strData.compareToIgnoreCase("APPLIED") == 0)
                  setApplied(Util.get(nodePO, getApplied()));
                else
                  if(strData.compareToIgnoreCase("REMARKS") == 0)
                  setRemarks(Util.get(nodePO, getRemarks()));
                else
                  if(strData.compareToIgnoreCase("PONOTES") == 0)
                  setPONotes(Util.get(nodePO, getPONotes()));
                else
                  if(strData.compareToIgnoreCase("DELTANOTES") == 0)
                  setDeltaNotes(Util.get(nodePO, getDeltaNotes()));
                else
                  if(strData.compareToIgnoreCase("FREIGHTALLOWED") == 0)
                  setFreightAllowed(Util.get(nodePO, getFreightAllowed()));
                else
                  if(strData.compareToIgnoreCase("TOTALPRICE") == 0)
                  setTotalPrice(Util.get(nodePO, getTotalPrice()));
                else
                  if(strData.compareToIgnoreCase("LOTPRICEORDER") == 0)
                  setLotPriceOrder(Util.get(nodePO, getLotPriceOrder()));
                else
                  if(strData.compareToIgnoreCase("TOTALEARNINGS") == 0)
                  setTotalEarnings(Util.get(nodePO, getTotalEarnings()));
                else
                  if(strData.compareToIgnoreCase("AGENCYSALESPERCENTAGE") == 0)
                  setAgencySalesPercentage(Util.get(nodePO, getAgencySalesPercentage()));
                else
                  if(strData.compareToIgnoreCase("AGENCYCOMMISSIONPERCENTAGE") == 0)
                  setAgencyCommissionPercentage(Util.get(nodePO, getAgencyCommissionPercentage()));
                else
                  if(strData.compareToIgnoreCase("AGENCYOVERAGEPERCENTAGE") == 0)
                  setAgencyOveragePercentage(Util.get(nodePO, getAgencyOveragePercentage()));
                else
                  if(strData.compareToIgnoreCase("SPECIALIZATION") == 0)
                  setSpecialization(Util.get(nodePO, getSpecialization()));
                else
                  processAdditionalTags(strData, nodePO);
    }
  }

  /**
   * Loads the transaction from a shipment in OASIS
   * @param uc is the user context to use when loading from OASIS
   * @param ship is the shipment to load
   * @throws SQLException
   */
  public PO(UserContext uc, CHSC_SHIPMENT ship) throws SQLException
  {
    context = uc;
    uc.getAnyConnection();
    setSendingDBID(uc.getDBID());

    // With a stored PO the header and its addresses come from it; without one, the header is
    // rebuilt from the shipment's parent ids and related order, and addresses from the
    // manufacturer, the creating territory and the shipment's role-2 address.
    CHSC_PO po = ship.getPO(uc);
    
    if(po != null)
      setHeader(uc, ship.getPO(uc));
    else
    {
      strPODBID = ship.getParentDBID();
      bdPOID = new BigDecimal(ship.getParentID());
      strPONumber = ship.getRelatedOrder();
      
      setAddress(Address.getManufacturer(uc, ship.getManufacturerID()));
      setAddress(Address.getWorkgroup(uc, ship.getCreateTerritoryID()));
      setAddress(Address.getAddress(uc, ship, 2));
    }
    
    CHSC_POLINE linePO;
    CHSC_SHIPMENTLINE line;
    POLine linePOA;
    
    // Groups shipment lines by parent line UID: the first non-blank shipment line for a UID
    // creates the POLine, and each further one adds only a Shipment. Lines with parent UID 0 never
    // match getLineByUID, so each gets its own POLine.
    for(int i = 0; i < ship.getRowCount(); ++i)
    {
      line = ship.getLine(i);
      linePO = null;
      if(po != null)
        linePO = po.getLineByUID(line.getParentLineUID());
      if(!line.isBlank())
      {
        linePOA = getLineByUID(line.getParentLineUID());
        if(linePOA == null)
        {
          linePOA = new POLine(this, uc, linePO, line);
          vLines.add(linePOA);
        }
        
        linePOA.addShipment(new Shipment(linePOA, uc.getAnyConnection(), linePO, line));
      }
    }
  }
  
  /**
   * Finds a line by getLineNumberI; an ID of 0 always returns null so unlinked shipment lines are
   * never merged.
   */
  public POLine getLineByUID(int ID)
  {
    POLine line;
    if(ID != 0)
      for(int i = 0; i < vLines.size(); ++i)
      {
        line = (POLine)vLines.get(i);
        if(line.getLineNumberI() == ID)
          return line;
      }
    
    return null;
  }

  /**
   * Loads the transaction from a purchase order in OASIS
   * @param uc is the user context to use when loading from OASIS
   * @param po is the purchase order to load
   * @throws SQLException
   */
  public PO(UserContext uc, CHSC_PO po) throws SQLException
  {
    context = uc;
    setSendingDBID(uc.getDBID());
    setHeader(uc, po);
    
    // Only the first shipment found for this PO is used; when none exists, lines are loaded
    // without shipments.
    CHSC_SHIPMENT_Factory of = CHSC_SHIPMENT_Factory.getInstance();
    CHSC_SHIPMENT[] ships = of.getMatchingRows(uc, 2, po.getDBID(), po.getPOID());
    CHSC_SHIPMENT ship = null;
    CHSC_SHIPMENTLINE shipL;
    if(ships != null && ships.length > 0)
      ship = ships[0];
    
    CHSC_POLINE line;
    POLine linePO;
    for(int i = 0; i < po.getRowCount(); ++i)
    {
      line = po.getLine(i);
      // Blank PO lines are skipped; each kept line collects the shipment lines whose parent UID
      // equals its line UID.
      if(!line.isBlank())
      {
        linePO = new POLine(this, line);
        vLines.add(linePO);
        
        if(ship == null)
          continue;
        
        CHSC_SHIPMENTLINE[] shipLines = ship.getLinesByParentUID(line.getLineUID());
        for(int iShip = 0; shipLines != null && iShip < shipLines.length; ++iShip)
        {
          shipL = shipLines[iShip];
          linePO.addShipment(new Shipment(linePO, uc.getAnyConnection(), line, shipL));
        }
      }
    }
  }
  
  /**
   * Copies a transaction for one distributor: header text, dates and money are copied, but PODBID,
   * POID, received date, MFG order number, specialization and applied flag are not, so the copy
   * matches no stored PO by id. Addresses for roles 3, 1 and 2 come from the distributor, and only
   * non-blank lines are copied.
   */
  public PO(UserContext uc, CHSC_DISTRIBUTORS dist, PO po) throws SQLException
  {
    context = uc;
    setSendingDBID(uc.getDBID());    
    strPONumber = po.getPONumber();
    strOrderType = TYPE_ORDER;
    this.dateEntry = po.getEntryDate();
    this.strProject = po.getProject();
    this.strLotPriceOrder = po.getLotPriceOrder();
    this.strCSRUserID = po.getCSRUserID();
    this.strQuoterUserID = po.getQuoterUserID();
    this.strRemarks = po.getRemarks();
    this.strPONotes = po.getPONotes();
    this.strDeltaNotes = po.getDeltaNotes();
    this.strFreightAllowed = po.getFreightAllowed();
    // Copied through the getters, so a null or zero total on the source becomes its line-summed
    // value here.
    this.bdTotalPrice = po.getTotalPrice();
    this.bdTotalEarnings = po.getTotalEarnings();
    this.bdAgencySalesPercentage = po.getAgencySalesPercentage();
    this.bdAgencyCommissionPercentage = po.getAgencyCommissionPercentage();
    this.bdAgencyOveragePercentage = po.getAgencyOveragePercentage();
    
    this.setAddress(Address.getAddress(dist, 3));
    this.setAddress(Address.getAddress(dist, 1));
    this.setAddress(Address.getAddress(dist, 2));
    
    for(int i = 0; i < po.getLineCount(); ++i)
    {
      POLine poLine = po.getLine(i);
      if(!poLine.isBlank())
        addLine(-1, new POLine(this, poLine));
    }
  }
  
  /**
   * Copies the PO header, taking total price from getTotalSellPrice, then adds addresses for roles
   * 4, 3, 1 and 2 plus the creating territory's workgroup address; null results from the Address
   * lookups are ignored by setAddress.
   */
  void setHeader(UserContext context, CHSC_PO po) throws SQLException
  {
    strPODBID = po.getDBID();
    bdPOID = new BigDecimal(po.getPOID());
    strPONumber = po.getPONumber();
    strOrderType = TYPE_ORDER;
    dateEntry = po.getEntryDate();
    strProject = po.getProject();
    strLotPriceOrder = po.getLotPriceOrder();
    strCSRUserID = po.getCSRUserID();
    strQuoterUserID = po.getQuoterUserID();
    strRemarks = po.getRemarks();
    strPONotes = po.getPONotes();
    strDeltaNotes = po.getDeltaNotes();
    strFreightAllowed = po.getFreightAllowed();
    bdTotalPrice = po.getTotalSellPrice();
    bdTotalEarnings = po.getTotalEarnings();
    bdAgencySalesPercentage = po.getAgencySalesPercentage();
    bdAgencyCommissionPercentage = po.getAgencyCommissionPercentage();
    bdAgencyOveragePercentage = po.getAgencyOveragePercentage();
    
    this.setAddress(Address.getAddress(context, po, 4));
    this.setAddress(Address.getWorkgroup(context, po.getCreateTerritoryID()));
    this.setAddress(Address.getAddress(context, po, 3));
    this.setAddress(Address.getAddress(context, po, 1));
    this.setAddress(Address.getAddress(context, po, 2));
  }

  public void markApplied()
  {
    setApplied("Y");
  }
  
  public boolean isApplied()
  {
    return StringExtras.isEqualNULL(getApplied(), "Y");
  }
  
  /**
   * Ignores null; otherwise replaces any address with the same role and appends the new one at the
   * end, so getXML writes addresses in the order they were last set.
   */
  public void setAddress(Address addr)
  {
    if(addr != null)
    {
      Address addrT = null;
      addrT = getAddressByRole(addr.getRole());
      if(addrT != null)
        vAddresses.remove(addrT);
      vAddresses.add(addr);
    }
  }
  
  
  
  /**
   * Root element name for getXML; addAdditionalTags writes nothing here and runs right after the
   * version tag.
   */
  String getTransactionTag(){return "PurchaseOrder";}
  void addAdditionalTags(StringBuffer sb){}
  
  /**
   * Writes the header tags, then pricing tags only when bTransferPrice is true, then every address
   * and every line, which also receive the flag. Totals are written from the raw fields, so a null
   * total stays absent or empty rather than being summed from lines.
   */
  public String getXML(boolean bTransferPrice)
  {
    StringBuffer sb = new StringBuffer();
    
    Util.startTag(sb, getTransactionTag());
    
    Util.addVersionTag(sb);
    addAdditionalTags(sb);
    
    Util.addTag(sb, "SENDINGDBID", strSendingDBID);
    Util.addTag(sb, "PODBID", strPODBID);
    Util.addTag(sb, "POID", bdPOID);
    Util.addTag(sb, "PONUMBER", strPONumber);
    Util.addTag(sb, "ORDERTYPE", strOrderType);
    Util.addTag(sb, "BYTES", bytes);
    Util.addTag(sb, "MFGORDERNUMBER", strMFGOrderNumber);
    Util.addTag(sb, "ENTRYDATE", dateEntry);
    Util.addTag(sb, "RECEIVEDDATE", dateReceived);
    Util.addTag(sb, "PROJECT", strProject);
    Util.addTag(sb, "QUOTERUSERID", strQuoterUserID);
    Util.addTag(sb, "CSRUSERID", strCSRUserID);
    Util.addTag(sb, "APPLIED", strApplied);
    Util.addTag(sb, "REMARKS", strRemarks);
    Util.addTag(sb, "PONOTES", strPONotes);
    Util.addTag(sb, "DELTANOTES", strDeltaNotes);
    Util.addTag(sb, "FREIGHTALLOWED", strFreightAllowed);
    Util.addTag(sb, "TOTALPRICE", bdTotalPrice);
    Util.addTag(sb, "TOTALEARNINGS", bdTotalEarnings);
    Util.addTag(sb, "SPECIALIZATION", strSpecialization);
    
    if(bTransferPrice)
    {
      Util.addTag(sb, "LOTPRICEORDER", strLotPriceOrder);
      Util.addTag(sb, "TOTALEARNINGS", bdTotalEarnings);
      Util.addTag(sb, "AGENCYSALESPERCENTAGE", bdAgencySalesPercentage);
      Util.addTag(sb, "AGENCYCOMMISSIONPERCENTAGE", bdAgencyCommissionPercentage);
      Util.addTag(sb, "AGENCYOVERAGEPERCENTAGE", bdAgencyOveragePercentage);
    }
    
    for(int i = 0; i < vAddresses.size(); ++i)
      sb.append(((Address)vAddresses.get(i)).getXML());
    
    for(int i = 0; i < vLines.size(); ++i)
      sb.append(((POLine)vLines.get(i)).getXML(bTransferPrice));
    
    Util.endTag(sb, getTransactionTag());
    
    return sb.toString();
  }
  
  /**
   * Gives "2" for the third line and "2:1" for its second shipment; the search does not stop on a
   * shipment match, and an object that is not found gives "". getItem reverses this.
   */
  public String getNavID(Object o)
  {
    String str = "";
    POLine line;
    int li = 0;
    while(li < vLines.size())
    {
      line = (POLine)vLines.get(li);
      if(line == o)
      {
        str = "" + li;
        break;
      }
      
      for(int si = 0; si < line.getShipmentCount(); ++si)
        if(line.getShipment(si) == o)
          str = "" + li + ":" + si;
      
      ++li;
    }
    
    return str;
  }

  /**
   * Parses "line" or "line:shipment" as produced by getNavID. Any other token count, a non-number
   * or an index out of range returns null, since every exception is swallowed.
   */
  public Object getItem(String str)
  {
    StringTokenizer tok;
    
    Object o = null;
    
    try
    {
      tok = new StringTokenizer(str, ":");
      
      if(tok.countTokens() == 1)
      {
        int nLine = Integer.parseInt(tok.nextToken());
        return getLine(nLine); 
      }
      else
        if(tok.countTokens() == 2)
        {
          int nLine = Integer.parseInt(tok.nextToken());
          int nShip = Integer.parseInt(tok.nextToken());
          return getLine(nLine).getShipment(nShip);
        }
        else
          switch(tok.countTokens())
          {
            default:
              break;
          }
    }
    catch(Exception ex){}
    
    return o;
  }

  /**
   * Uses the DT_OrderStatus.xml template unless a non-blank override names another.
   */
  public Document getEmptyDocument(UserContext context, String override) throws Exception
  {
    if(StringExtras.isBlankNULL(override))
      return ingen.oasis.documents.Document.getDocumentOld(context, "DT_OrderStatus.xml");
    else
      return ingen.oasis.documents.Document.getDocumentOld(context, override);
  }
  
  /**
   * The two type checks do not overlap; any other order type passes neither, and setData then
   * writes no ORDERTYPE.
   */
  public boolean isOrderStatus()
  {
    return StringExtras.isBlankNULL(strOrderType)
        || StringExtras.isEqualNULL(strOrderType, TYPE_STATUS);
  }
  
  public boolean isOrder()
  {
    return StringExtras.isEqualNULL(strOrderType, TYPE_ORDER);
  }
  
  /**
   * Fills the print document: each address writes its own fields, then the header. CSRUserID falls
   * back to the current user, the logo comes from the suggested manufacturer, profit fields are
   * added only when showProfit is set, and OASISStatus runs a fresh PO search.
   */
  public void setData(UserContext context, Document doc, boolean showProfit) throws Exception
  {
    for(int i = 0; i < getAddressCount(); ++i)
      getAddress(i).setData(doc);
    
    doc.setData("PONumber", strPONumber);
    
    if(isOrderStatus())
      doc.setData("ORDERTYPE", "Order Status");
    if(isOrder())
      doc.setData("ORDERTYPE", "Sales Order");
    
    doc.setData("BYTES", bytes);
    doc.setData("EntryDate", styles.DFormat(dateEntry));
    doc.setData("Received", styles.DFormat(dateReceived));
    doc.setData("Project", strProject);
    doc.setData("LotPriceOrder", strLotPriceOrder);
    if(StringExtras.isEqualNULL(strLotPriceOrder, "Y"))
      doc.setData("LotBill", "Lot Bill Order");
    if(StringExtras.isBlankNULL(strCSRUserID))
      doc.setData("CSRUserID", context.getUserID());
    else
      doc.setData("CSRUserID", strCSRUserID);
    doc.setData("Applied", strApplied);
    doc.setData("QuoterUserID", strQuoterUserID);
    doc.setData("Remarks", strRemarks);
    doc.setData("PONotes", strPONotes);
    doc.setData("DeltaNotes", strDeltaNotes);
    doc.setData("FreightAllowed", strFreightAllowed);

    doc.setData("TotalPrice", styles.CFormat(getTotalPrice()));
    
    doc.setData("MFGOrderNumber", getSONumber());
    doc.setData("Specialization", strSpecialization);

    // set logo if found
    Address addr = getAddressByRole(4);
    CHSC_MANUFACTURERS mfg = null;
    if(addr != null)
    {
      mfg = addr.getSuggestedManufacturer(context);
      if(mfg != null)
        doc.setData("Logo", mfg.getLogo());
    }
    
    // set profit details
    if(showProfit)
    {
      doc.setData("INCLUDEPROFIT", "Y");
      doc.setData("TotalCommission", styles.CFormat(getTotalCommission()));
      doc.setData("TotalEarnings", styles.CFormat(getTotalEarnings()));
      doc.setData("AgencySalesPercentage", styles.PFormat(bdAgencySalesPercentage));
      doc.setData("AgencyCommissionPercentage", styles.PFormat(bdAgencyCommissionPercentage));
      doc.setData("AgencyOveragePercentage", styles.PFormat(bdAgencyOveragePercentage));
    }
    
    // add status to the document
    doc.setData("OASISStatus", getOASISStatus(context));
  }
  
  /**
   * Maps the match count to text: 1 gives "Found", 0 or less gives "PO not in OASIS", 3 gives "3
   * Matches", and an SQLException gives "Unknown".
   */
  public String getOASISStatus(UserContext context)
  {
    String str;

    try
    {
      int cnt = countRelatedPOs(context);
      if(cnt == 1)
        str = "Found";
      else
        if(cnt <= 0)
          str = "PO not in OASIS";
        else
          str = cnt + " Matches";
    }
    catch(SQLException ex)
    {
      str = "Unknown";
    }
    return str;
  }

  /**
   * Extra address columns for the BOM table; 0 here, so the table has only the 28 fixed columns.
   */
  public int getDataTableAddrColumns()
  {
    return 0;
  }

  public void getDataTableAddrColumns(DynamicTable dt, int start){}
  
  /**
   * Creates the BOM table with 28 fixed columns plus getDataTableAddrColumns and registers it in
   * the document under "BOM"; headers are set by index in this order, and extra address columns
   * start at index 28.
   */
  public DynamicTable getDataTable(Document doc)
  {
    DynamicTable dt = new DynamicTable(28 + getDataTableAddrColumns());
    doc.setData("BOM", dt);
    int c = 0;
    dt.setHeader(c++, "Number");
    dt.setHeader(c++, "BrandID");
    dt.setHeader(c++, "PartNumber");
    dt.setHeader(c++, "LineType");
    dt.setHeader(c++, "Description");
    
    dt.setHeader(c++, "FixtureType");
    dt.setHeader(c++, "PartQuantity");
    dt.setHeader(c++, "SellPrice");
    dt.setHeader(c++, "Quantity");
    dt.setHeader(c++, "Released");
    dt.setHeader(c++, "LastRelease");
    dt.setHeader(c++, "UnitQuantity");
    dt.setHeader(c++, "UnitWeight");
    dt.setHeader(c++, "StandardCarton");
    dt.setHeader(c++, "MFGQuote");
    dt.setHeader(c++, "WasSplit");
    dt.setHeader(c++, "CancelLine");
    dt.setHeader(c++, "LineNote");
    dt.setHeader(c++, "Commission");
    dt.setHeader(c++, "Overage");
    dt.setHeader(c++, "OveragePercent");
    dt.setHeader(c++, "ExtendedCommission");
    dt.setHeader(c++, "ExtendedPrice");
    dt.setHeader(c++, "Shipments");
    dt.setHeader(c++, "MFGPart");
    dt.setHeader(c++, "AgentLineNumber");
    dt.setHeader(c++, "MFGLineNumber");
    dt.setHeader(c++, "DistributorLineNumber");    
    getDataTableAddrColumns(dt, c);
    return dt;
  }
  public Document getDocument(UserContext context, boolean showProfit) throws Exception
  {
    return getDocument(context, null, showProfit);
  }
  public Document getDocument(UserContext context, String override, boolean showProfit) throws Exception
  {
    Document doc = getEmptyDocument(context, override);
    
    setData(context, doc, showProfit);

    DynamicTable dt = getDataTable(doc);
    
    POLine line;
    
    for(int i = 0; i < getLineCount(); ++i)
    {
      line = getLine(i);
      if(line.isDisplayable())
      {
        line.setData(dt, showProfit);
        dt.set("Number", "" + (i + 1));
      }
    }
    
    getTotalPrice();
    if(showProfit)
      doc.setData("Money", "Y");
    else
      doc.setData("NoMoney", "Y");
    
    return doc;
  }
  
  /**
   * Builds a stand-alone HTML page. Prices are dropped when the total is null or zero even if
   * incPrice was requested; addresses for roles 1, 2 and 3 fill three cells, and user text goes
   * through Internet.normalize.
   */
  public String getHTML(boolean incPrice)
  {
    StringBuffer sb = new StringBuffer();

    BigDecimal bd;
    
    if(incPrice)
    {
      bd = getTotalPrice();
      if(bd == null || bd.doubleValue() == 0)
        incPrice = false;
    }
    
    sb.append("<html>\n");
    sb.append("<head>\n");
    sb.append("<title>" + getPONumber() + "</title>\n");
    sb.append("<style>\n");
    sb.append("<!--\n");
    sb.append(" /* Style Definitions */\n");
    sb.append(" p.MsoNormal, li.MsoNormal, div.MsoNormal\n");
    sb.append("\t{margin:0in;\n");
    sb.append("\tmargin-bottom:.0001pt;\n");
    sb.append("\tfont-size:12.0pt;\n");
    sb.append("\tfont-family:\"Times New Roman\";}\n");
    sb.append("@page Section1\n");
    sb.append("\t{size:8.5in 11.0in;\n");
    sb.append("\tmargin:1.0in 1.25in 1.0in 1.25in;}\n");
    sb.append("div.Section1\n");
    sb.append("\t{page:Section1;}\n");
    sb.append("-->\n");
    sb.append("</style>\n");
    sb.append("</head>\n");
    sb.append("<body lang=EN-US>\n");
    sb.append("<div class=Section1>\n");
    sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:Arial'>"
        + Internet.normalize(getManufacturerName()) + " PO# " + getPONumber() + "</span></b></p>\n");
    sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>JobName: "
        + Internet.normalize(getProject()) + "</span></p>\n");
    sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>SO Number: "
        + Internet.normalize(getSONumber()) + "</span></p>\n");
    sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;border:none'>\n");
    sb.append(" <tr>\n");
    sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    
    Address addr = getAddressByRole(1);
    if(addr != null)
      sb.append(addr.getHTML());
    
    sb.append("  </td>\n");
    sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");
    
    addr = getAddressByRole(2);
    if(addr != null)
      sb.append(addr.getHTML());
    
    sb.append("  </td>\n");
    sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");
    
    addr = getAddressByRole(3);
    if(addr != null)
      sb.append(addr.getHTML());
    
    sb.append("  </td>\n");
    sb.append(" </tr>\n");
    sb.append("</table>\n");
    sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");
    sb.append("<table class=MsoTableGrid border=0 cellspacing=0 cellpadding=0 style='border-collapse:collapse'>\n");
    sb.append(" <tr>\n");
    sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Freight Terms: "
        + getFreightAllowed() + "</span></p>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>CSR: "
        + Internet.normalize(getCSRUserID()) + "</span></p>\n");
    sb.append("  </td>\n");
    sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Entry Date: "
        + styles.DFormat(getEntryDate()) + "</span></p>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Received: "
        + styles.DFormat(getReceivedDate()) + "</span></p>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Quoter: "
        + Internet.normalize(getQuoterUserID()) + "</span></p>\n");
    sb.append("  </td>\n");
    sb.append(" </tr>\n");
    sb.append("</table>\n");
    sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");

    if(!StringExtras.isBlankNULL(getRemarks()))
    {
      sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Remarks: "
          + Internet.normalize(getRemarks()) + "</span></b></p>\n");
    }

    sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0 style='border-collapse:collapse;border:none'>\n");
    sb.append(" <tr>\n");
    sb.append("  <td width=34 valign=bottom style='width:25.8pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Rel</span></b></p>\n");
    sb.append("  </td>\n");
    sb.append("  <td width=48 valign=bottom style='width:.5in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Type</span></b></p>\n");
    sb.append("  </td>\n");
    sb.append("  <td width=192 valign=bottom style='width:2.0in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Part</span></b></p>\n");
    sb.append("  </td>\n");
    sb.append("  <td width=47 valign=bottom style='width:35.55pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
    sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Quote</span></b></p>\n");
    sb.append("  </td>\n");
    // Without prices, five empty header cells are written so the header keeps the same column
    // count as the line rows.
    if(incPrice)
    {
      sb.append("  <td width=67 valign=bottom style='width:.7in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Sell</span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Price</span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Extended</span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Comm $</span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Total</span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Overage</span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Total Due</span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'>Agency</span></b></p>\n");
      sb.append("  </td>\n");
    }
    else
    {
      sb.append("  <td width=67 valign=bottom style='width:.7in;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  </td>\n");
      sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;padding:0in 5.4pt 0in 5.4pt'>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span style='font-size:8.0pt;font-family:Arial'></span></b></p>\n");
      sb.append("  </td>\n");
    }
    sb.append(" </tr>\n");
    // Each line writes its own row with the same incPrice choice as the header, so the column
    // counts line up.
    for(int i = 0; i < getLineCount(); ++i)
      sb.append(getLine(i).getHTML(incPrice));
    sb.append("</table>\n");
    
    sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");

    sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Total: ??"
        + styles.CFormat(getTotalPrice()) + "</span></b></p>\n");
    if(incPrice)
    {
      sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Earnings: "
          + styles.CFormat(getTotalEarnings()) + "</span></b></p>\n");
    }
    
    if(!StringExtras.isBlankNULL(getPONotes()))
    {
      sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");

      sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Notes:</span></b></p>\n");
      sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>\n");

      String strNote = Internet.normalize(getPONotes());
      // This depends on Internet.normalize writing newlines as "&#10;"; any other form is left as
      // it is.
      strNote = strNote.replaceAll("&#10;", "<BR>");
      sb.append(strNote);
      
      sb.append("</span></p>\n");
    }
    
    sb.append("</div>\n");
    sb.append("</body>\n");
    sb.append("</html>\n");
    
    return sb.toString();  
  }
  
  
  /**
   * Broadcasts PrepareNew, then acts on the number of suggested POs: none creates a new PO, one
   * appends missing lines when its type is EDI and then auto-applies, and more than one does
   * nothing and returns false.
   */
  public boolean create(Component cmp, UserContext context) throws Exception
  {
    DataTransferEvent dte = new DataTransferEvent(null, cmp, this, "PrepareNew");
    Broadcaster.broadcast(dte);
    
    int nCount = 0;

      CHSC_PO[] pos = getSuggestedPOs(context);
      if(pos != null) 
        nCount = pos.length;

    if(nCount == 0)
    {
      // Manufacturer comes from the role-4 address, otherwise from a selection dialog when a
      // component is given; with neither, nothing is created.
      CHSC_MANUFACTURERS mfg = null;
      if(getAddressByRole(4) != null)
        mfg = getAddressByRole(4).getSuggestedManufacturer(context);
      if(mfg == null && cmp != null)
        mfg = Select.getInstance().selectManufacturer(context, cmp, true, true, context.getAssignedTerritoryID(), 3);
      if(mfg == null)
        return false;
      
      Address addrSoldTo = getAddressByRole(1);
      CHSC_DISTRIBUTORS dist = null;
      if(addrSoldTo != null)
        dist = addrSoldTo.getSuggestedDistributor(context, mfg);
      // The unscoped distributor fallback runs only when the role-1 address has no account, so an
      // account number never gets a distributor picked without the manufacturer.
      if(dist == null && addrSoldTo != null && StringExtras.isBlankNULL(addrSoldTo.getAccount()))
        dist = addrSoldTo.getSuggestedDistributor(context);
      
      if(dist == null && cmp != null)
        dist = Select.getInstance().selectDistributor(context, cmp, null, null, null, true, 3);
      
      if(dist != null)
      {
        CHSC_PO_Factory of = CHSC_PO_Factory.getInstance();

        // setOASISPOHeader copies the transaction's CSR, and the line after it replaces that with
        // the current user.
        CHSC_PO po = of.newCHSC_PO(context, dist, mfg, false);
        setOASISPOHeader(context.getAnyConnection(), po);
        po.setCSRUserID(context.getUserID());

        po.createDistributorOrTerritorySplit(context);
        CHSC_PO poSell = null;
        // For a buy PO its sell parent is loaded so createLine can mirror splits onto it, and it
        // is saved after the buy PO.
        if(po.isBuy())
          poSell = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());

        // Only part and note lines are created, with creation always allowed; other line kinds are
        // skipped.
        for(int i = 0; i < getLineCount(); ++i)
        {
          POLine line = getLine(i);
          if(line.isPart() || line.isNote())
            createLine(poSell, po, line, true);
        }
        
        // Lines carried no price but the transaction has a total: add a lot price line
        BigDecimal bdTotalNow = po.getTotalSellPrice();
        BigDecimal bdTotalLOT = getTotalPrice();
        
        if(bdTotalNow != null && bdTotalNow.doubleValue() == 0
          && bdTotalLOT != null && bdTotalLOT.doubleValue() != 0)
        {
          CHSC_POLINE lineLOT = po.addLine(-1);
          lineLOT.setQuantityCode("L");
          lineLOT.setPartNumber("LOT PRICE");
          lineLOT.setNetPrice(bdTotalLOT);
          lineLOT.setCommission(getTotalEarnings());
          lineLOT.setCommissionPD("$");
        }
        
        // mfg and dist are both non-null here, so the new PO is always marked transmitted, which
        // autoApply requires before it will run.
        if(dist != null && mfg != null)
      	  po.setTransmitted("Y");
        
        po.setCreateUserID("OASIS");
        po.setUpdateUserID("OASIS");
        
        po.save(context.getAnyConnection());
        
        if(poSell != null)
        {
          poSell.setUpdateUserID("OASIS");
          poSell.save(context.getAnyConnection());
        }
        
        // Adds a contact for the distributor using its default contact, sales user and an
        // influence looked up from its role and customer rank.
        int nRR = CHSC_PROJECTROLERANK.getInfluence(context.getAnyConnection(), dist.getRole(), dist.getCustomerRank());
        CHSC_POCONTACT poc = new CHSC_POCONTACT(po);
        poc.setRole(Specialization.getApplication().getDirectCustomerConfigured(context));
        poc.setDistributorID(dist.getDistributorID());
        poc.setContactDBID(dist.getDefaultContactDBID());
        poc.setContactID(dist.getDefaultContactID());
        poc.setFreeFormDescription(dist.getDistributorName());
        poc.setInfluence(nRR);
        poc.setResposibleUserID(dist.getSalesUserID());
        poc.save(context.getAnyConnection());
        
        dte = new DataTransferEvent(po, cmp, this, "Created");

        Broadcaster.broadcast(dte);
        
        //Will Autoapply if we can
        autoApply(context, po);
        
        //Commit when done
        context.commit();

        poMatch = po;
        strDisplayNotes = "*** Created ***";
        System.gc();
        return true;
      }
    }
    else 
      if(nCount == 1)
      {
        CHSC_PO po = pos[0];
        
        dte = new DataTransferEvent(po, cmp, this, "Begin Modification");
        Broadcaster.broadcast(dte);
        
        // Only EDI order types get lines appended; for other types the stored lines are left as
        // they are and only autoApply runs.
        CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(context.getAnyConnection(), po.getOrderType());
        if(type != null && type.isEDI())
        {
          
          // A transaction line counts as present when some stored line has the same fixture type
          // and either the same clean part number or a part number equal to the line's MFG part;
          // only absent lines are created.
          for(int idxDT = 0; idxDT < getLineCount(); ++idxDT)
          {
            POLine lineDT = getLine(idxDT);
            boolean bFound = false;
            
            String strPNC = lineDT.getCleanPartNumber();
            
            for(int idxPOL = 0; idxPOL < po.getRowCount(); ++idxPOL)
            {
              CHSC_POLINE linePO = po.getLine(idxPOL);
              String strPOPNC = linePO.getCleanPartNumber();
              
              if(StringExtras.isEqualNULL(linePO.getFixtureType(), lineDT.getFixtureType())
                  && (StringExtras.isEqualNULL(strPNC,strPOPNC)
                      || StringExtras.isEqualNULL(linePO.getPartNumber(), lineDT.getMFGPart())))
                bFound = true;
            }
            
            if(!bFound)
              lineDT.create(cmp, context, pos[0]);
          }
          
          po.setUpdateUserID("OASIS");
          po.save(context.getAnyConnection());
          
          context.commit();
          
          dte = new DataTransferEvent(po, cmp, this, "Modified");
          Broadcaster.broadcast(dte);
          strDisplayNotes = "*** Modified ***";
          System.gc();
        }
        // Runs autoApply for the single match whether or not lines were appended.
        return autoApply(context);
      }
    
    return false;
  }

  /**
   * Copies only non-blank header fields, so blanks never erase stored values. Addresses are
   * written bill-to, sold-to, ship-to, the account number comes from the sold-to address, and the
   * EDI order type is set when one is defined.
   */
  public void setOASISPOHeader(Connection cnn, CHSC_PO po) throws SQLException
  {
    Address addrSoldTo = getAddressByRole(1);
    if(!StringExtras.isBlankNULL(strPONumber))
      po.setPONumber(strPONumber);
    if(dateEntry != null)
      po.setEntryDate(dateEntry);
    if(!StringExtras.isBlankNULL(strProject))
      po.setProject(strProject);
    if(!StringExtras.isBlankNULL(strLotPriceOrder))
      po.setLotPriceOrder(strLotPriceOrder);
    if(!StringExtras.isBlankNULL(strCSRUserID))
      po.setCSRUserID(strCSRUserID);
    if(!StringExtras.isBlankNULL(strQuoterUserID))
      po.setQuoterUserID(strQuoterUserID);
    if(!StringExtras.isBlankNULL(strRemarks))
      po.setRemarks(strRemarks);
    if(!StringExtras.isBlankNULL(strPONotes))
      po.setPONotes(strPONotes);
    if(!StringExtras.isBlankNULL(strDeltaNotes))
      po.setDeltaNotes(strDeltaNotes);
    if(!StringExtras.isBlankNULL(strFreightAllowed))
      po.setFreightAllowed(strFreightAllowed);
    
    Address addrBillTo = getAddressByRole(3);
    if(addrBillTo != null)
      addrBillTo.setAddress(po);
    
    if(addrSoldTo != null)
    {
      addrSoldTo.setAddress(po);
      po.setAccountNumber(addrSoldTo.getAccount());
    }
    
    Address addrShipTo = getAddressByRole(2);
    if(addrShipTo != null)
      addrShipTo.setAddress(po);
    
    CHSC_PO_TYPE type = CHSC_PO_TYPE.getEDI(cnn);
    if(type != null)
      po.setOrderType(type.getOrderType());
  }
  
  
  /**
   * Stores this transaction as XML in the PO's attachment. The file name comes from the old
   * envelope's attachment, or from the subclass (RMA, Invoice, RFQ, otherwise OrderStatus) plus
   * the envelope extension or "omta". The matching pattern picks the attachment to reuse; the work
   * ends with a commit.
   */
  public boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bClearApplied) throws Exception
  {
    String strFile = null;
    String  strPattern = null;
    
    if(envOld instanceof AttachmentEnvelope)
    {
      AttachmentEnvelope ae = (AttachmentEnvelope)envOld;
      if(ae.getAttachment() != null)
        strFile = ae.getAttachment().getFileName();
    }

    if(strFile == null)
    {
      String strExt = envOld == null ? "omta" : envOld.getExt();

      if(this instanceof RMA)
      {
        strFile = "RMA." + strExt;
        strPattern = "%RMA.o%t%";
      }
      else
        if(this instanceof Invoice)
        {
          strFile = "Invoice." + strExt;
          strPattern = "%Invoice.o%t%";
        }
        else
          if(this instanceof RFQ)
          {
            strFile = "RFQ." + strExt;
            strPattern = "%RFQ.o%t%";
          }
          else
          {
            strFile = "OrderStatus." + strExt;
            strPattern = "%OrderStatus.o%t%";
          }
    }
    else
    {
      
      // With a known file name the pattern follows the first type name found in it; a name
      // containing none of them uses the OrderStatus pattern.
      if(strFile.indexOf("RMA.") >= 0)
        strPattern = "%RMA.o%t%";
      else
        if(strFile.indexOf("Invoice.") >= 0)
          strPattern = "%Invoice.o%t%";
        else
          if(strFile.indexOf("RFQ.") >= 0)
            strPattern = "%RFQ.o%t%";
          else
            strPattern = "%OrderStatus.o%t%";
    }
    
    IAttachment att;
    AttachmentEnvelope env;
    
    att = CHSC_PO_ATTACHMENTS.getSpecializationAttachment(context, po.getDBID(), po.getPOID(), strPattern);
    // With no attachment yet a new one is created, and its envelope gets the old envelope's
    // from/to values, or 1 and 2 when there is no old envelope.
    if(att == null)
    {
      att = (CHSC_PO_ATTACHMENTS)Saver.getInstance().createAttachment(null, context, po, "OMTA-OrderStatus", strFile, strFile, (byte[])null);
      env = new AttachmentEnvelope(context, att);
      
      if(envOld != null)
      {
        env.setFrom(envOld.nFrom);
        env.setTo(envOld.nTo);
      }
      else
      {
        env.setFrom(1);
        env.setTo(2);
      }
    }
    else
    {
      // On reuse, "Applied " can be removed from the stored description before the envelope is
      // rebuilt from it.
      if(bClearApplied)
        att.setDescription(StringExtras.replaceAll(att.getDescription(), "Applied ",""));
      
      env = new AttachmentEnvelope(context, att);
    }
    
    // Adds this transaction unless the envelope already holds it, then rewrites the whole
    // attachment body from the envelope's XML.
    env.addTransactionNoDuplicate(this);
    
    att.setAttachment(env.getXML().getBytes());
    att.setDescription(strFile);
    att.setUpdateUserID("OASIS");
    ((DBObject)att).save(context.getAnyConnection());
    
    context.commit();
    
    return true;
  }
  
  
  /**
   * Copies only when exactly one PO is suggested; otherwise returns false and writes nothing.
   */
  public boolean addCopy(UserContext context, Envelope envOld, boolean bClearApplied) throws Exception
  {
    boolean bAdded = false;
    
    CHSC_PO[] pos = getSuggestedPOs(context);
    if(pos != null && pos.length == 1)
        bAdded = addCopy(context, envOld, pos[0], bClearApplied);
    
    return bAdded;
  }
  
  /**
   * True when the stored PO has no rows. Otherwise stored part lines must be unique by fixture
   * type and clean part number, and every transaction part line without a positive agent line
   * number must find its key among them. Example: stored A:X and A:Y, transaction A:Z with no
   * agent number gives false. Duplicate stored keys, or no stored part lines, also give false.
   */
  public boolean isUniqueAndApplyable(CHSC_PO po)
  {
    boolean bUnique = true;
    boolean bHavePOLine = false;
    boolean bHaveDownloadLine = false;
    boolean bNoDataMatch = false;
    
    if(po.getRowCount() == 0)
      return true;
    
    CHSC_POLINE line;
    Hashtable h = new Hashtable();
    String strKey;
    
    for(int i = 0; i < po.getRowCount(); ++i)
    {
      line = po.getLine(i);
      if(line.isPart())
      {
        bHavePOLine = true;
        strKey = StringExtras.blankNULL(line.getFixtureType()) + ":" + line.getCleanPartNumber();
        if(h.containsKey(strKey))
        {
          bUnique = false;
          break;
        }
        
        h.put(strKey, line);
      }
    }
    
    POLine lineD;
    
    // bHaveDownloadLine is set only inside this loop, so a transaction with no lines, or a failed
    // uniqueness check, returns false.
    if(bUnique && bHavePOLine)
      for(int i = 0; i < getLineCount(); ++i)
      {
        bHaveDownloadLine = true;
        lineD = getLine(i);
        if(lineD.isPart() && (lineD.getAgentLineNumber() == null || lineD.getAgentLineNumber().intValue() <= 0))
        {
          strKey = StringExtras.blankNULL(lineD.getFixtureType()) + ":" + lineD.getCleanPartNumber();
          if(h.get(strKey) == null)
          {
            bNoDataMatch = true;
            break;
          }
        }
      }
    
    return bHaveDownloadLine && !bNoDataMatch;
  }
  
  /**
   * Starts from every stored part line keyed by UID and removes each one getPOLine matches to a
   * transaction line. What remains comes back in Hashtable order, which is not the PO's line
   * order.
   */
  public CHSC_POLINE[] getUnmatchedLines(CHSC_PO po, CHSC_SHIPMENT ship)
  {
    CHSC_POLINE[] lines = null;
    
    Hashtable h = new Hashtable();
    
    CHSC_POLINE line;
    for(int i = 0; i < po.getRowCount(); ++i)
    {
      line = po.getLine(i);
      if(line.isPart())
        h.put("" + line.getLineUID(), line);
    }
    
    POLine lineP;
    for(int i = 0; i < getLineCount(); ++i)
    {
      lineP = getLine(i);
      CHSC_POLINE lineOASIS = getPOLine(po, ship, this, lineP, null);
      if(lineOASIS != null)
        h.remove("" + lineOASIS.getLineUID());
    }
    
    lines = new CHSC_POLINE[h.size()];
    int nLine = 0;
    
    Enumeration e = h.keys();
    
    while(e.hasMoreElements())
    {
      lines[nLine++] = (CHSC_POLINE)h.get(e.nextElement());
    }
    
    return lines;
  }
  
  /**
   * Applies only when exactly one PO is suggested; otherwise returns false without touching data.
   */
  public boolean autoApply(UserContext context) throws Exception
  {
    boolean bCreated = false;
    
    CHSC_PO[] pos = getSuggestedPOs(context);
    if(pos != null && pos.length == 1)
        bCreated = autoApply(context, pos[0]);
    
    return bCreated;
  }
  
  
  /**
   * Refuses an untransmitted or locked PO with a DataException, then holds the PO lock for the
   * whole update. A transaction with no lines counts as applied without touching shipments. A
   * transaction that fails isUniqueAndApplyable sets the display note and changes no lines.
   */
  public boolean autoApply(UserContext context, CHSC_PO po) throws Exception
  {
    boolean bCreated = false;
    
    if(!po.isTransmitted())
      throw new DataException("Order not transmitted to factory. PO# " + po.getPONumber() + " Complete changes before applying the data.");
    
    if(po.isLocked())
      throw new DataException("Unable to update PO# " + po.getPONumber() + " - Locked by '" + CHSC_USERS.getUserDisplayID(context, po.getLockedBy().trim()) + "'");
    po.setLock(context, true);
    
    try
    {
      
      DataTransferEvent dte = new DataTransferEvent(po, null, this, "Begin Modification");
      Broadcaster.broadcast(dte);
      
      // verify data matches
      if(getLineCount() == 0)
      {
        bCreated = true;
      }
      else
        if(isUniqueAndApplyable(po))
        {
          CHSC_SHIPMENT_Factory of = CHSC_SHIPMENT_Factory.getInstance();
          // Only the first shipment for this PO is updated; a new one is created when none exists.
          CHSC_SHIPMENT[] ships = of.getMatchingRows(context, 2, po.getDBID(), po.getPOID());
          CHSC_SHIPMENT ship = null;
          
          if(ships != null && ships.length > 0)
            ship = ships[0];
          
          if(ship == null) //NEW
          {
            ship = CHSC_SHIPMENT_Factory.getInstance().newCHSC_SHIPMENT(context, po);
            ship.setRelatedOrder(po.getPONumber());
            ship.setCreateUserID("OASIS");
          }
          
          ship.setUpdateUserID("OASIS");
          
          bCreated = autoApply(context, po, ship);
          
          // The shipment is saved before the PO so the PO save follows the shipment line changes
          // made in the inner autoApply.
          ship.save(context.getAnyConnection());
          
          po.setUpdateUserID("OASIS");
          po.save(context.getAnyConnection());
          
        }
        else
        {
          if(strDisplayNotes == null)
            strDisplayNotes = "Transaction does not match data in OASIS (items not unique and applyable). Transaction must be applied manually.";
        }
      
      po.setLock(context, false);
      if(!po.isTransmitted())
      {
        po.setTransmitted("Y");
        po.save(context.getAnyConnection());
      }
      context.commit();
    }
    catch(Exception ex)
    {
      po.setLock(context, false);
      context.commit();
      
      throw ex;
    }
    
    return bCreated;
  }
  
  /**
   * Picks the stored line that a transaction line (and optionally one of its shipments) refers to.
   * With a positive agent line number, a row with that UID, the same split flag and the same clean
   * part wins at once. Rows split from that UID, and when allowed rows matching by part and
   * fixture type, become candidates. Without an agent number, candidates need the same fixture
   * type and the same clean or MFG part.
   */
  public CHSC_POLINE getPOLine(CHSC_PO po, CHSC_SHIPMENT ship, PO poData, POLine lineData, Shipment shipData)
  {
    CHSC_POLINE line = null;
    
    Vector vMatches = new Vector();
    CHSC_POLINE lineTemp;
    String strLD;
    String strT;
    
    if(lineData.getAgentLineNumber() != null && lineData.getAgentLineNumber().intValue() > 0)
    {
      int nLineID = lineData.getAgentLineNumber().intValue();
      for(int nRow = 0; nRow < po.getRowCount(); ++nRow)
      {
        lineTemp = po.getLine(nRow);
        
        strLD = lineData.getCleanPartNumber();
        strT = lineTemp.getCleanPartNumber();
        
        // A row with the agent UID but a different split flag or part is neither taken nor kept as
        // a candidate.
        if(lineTemp.getLineUID() == nLineID)
        {
          if(lineTemp.isSplit() == lineData.wasSplit()
              && StringExtras.isEqualNULL(strLD, strT))
          {
            vMatches.clear();
            vMatches.add(lineTemp);
            break;
          }
        }
        else
        {
          if(nLineID > 0 && lineTemp.getSplitLineUID() == nLineID)
          {
            if(StringExtras.isEqualNULL(strLD, strT)
                || StringExtras.isEqualNULL(lineTemp.getPartNumber(), lineData.getMFGPart()))
              vMatches.add(lineTemp);
          }
          else
            if((StringExtras.isEqualNULL(lineData.getPartNumber(), lineTemp.getPartNumber())
                || StringExtras.isEqualNULL(lineTemp.getPartNumber(), lineData.getMFGPart()))
            && StringExtras.isEqualNULL(lineData.getFixtureType(), lineTemp.getFixtureType())
            && bAllowPartMatchWithAGTID)
              vMatches.add(lineTemp);
        }
      }
    }
    else
    {
      String strMPart = lineData.getCleanPartNumber();
      for(int nRow = 0; nRow < po.getRowCount(); ++nRow)
      {
        lineTemp = po.getLine(nRow);
        
        if(StringExtras.isEqualNULL(lineTemp.getFixtureType(), lineData.getFixtureType()))
          if(strMPart.equals(lineTemp.getCleanPartNumber())
              || StringExtras.isEqualNULL(lineTemp.getPartNumber(), lineData.getMFGPart()))
            vMatches.add(lineTemp);
      }
    }
    
    // With a shipment, the SO and MFG line number come from the transaction, overridden by the
    // shipment data when set; when both are known, non-split candidates without a matching
    // shipment line are dropped. Split candidates are always kept.
    if(ship != null)
    {
      String strSO = poData.getSONumber();
      int nMFGLine = lineData.getMFGLineNumber() == null ? 0 : lineData.getMFGLineNumber().intValue();
      
      if(shipData != null)
      {
        if(!StringExtras.isBlankNULL(shipData.getSONumber()))
          strSO = shipData.getSONumber();
        if(shipData.getMFGLineNumber() != null && shipData.getMFGLineNumber().intValue() > 0)
          nMFGLine = shipData.getMFGLineNumber().intValue();
      }
      if(!StringExtras.isBlankNULL(strSO) && nMFGLine > 0)
      {
        if(strSO != null) strSO = strSO.trim();
        for(int nIndex = 0; nIndex < vMatches.size(); ++nIndex)
        {
          lineTemp = (CHSC_POLINE)vMatches.get(nIndex);
          if(!hasMatchingMFGLine(lineTemp, ship, strSO, nMFGLine))
            if(!lineTemp.isSplit()) // allow split matches on shippable values
            {
              vMatches.remove(lineTemp);
              // The index is stepped back after a removal so the element that moved into this slot
              // is checked too.
              --nIndex;
            }
        }
      }
    }
    
    CHSC_POLINE lineT;
    // Among several candidates, one split from the agent line UID is preferred; otherwise the
    // first candidate in PO row order is returned, or null when none is left.
    if(vMatches.size() > 1 && lineData.getAgentLineNumber() != null && lineData.getAgentLineNumber().intValue() > 0)
    {
      int nAID = lineData.getAgentLineNumber().intValue();
      
      for(int nTest = 0; nTest < vMatches.size(); ++nTest)
      {
        lineT = (CHSC_POLINE)vMatches.get(nTest);
        if(lineT.getSplitLineUID() == nAID)
        {
          line = lineT;
          return lineT;
        }
      }
    }
    
    if(vMatches.size() > 0)
      line = (CHSC_POLINE)vMatches.get(0);
    
    return line;
  }
  
  /**
   * True when the stored line has no shipment lines yet, or one of them has the same MFG order and
   * an equal MFG line number, with 0 on either side matching any. A number of 0 or less always
   * gives false.
   */
  boolean hasMatchingMFGLine(CHSC_POLINE lineTemp, CHSC_SHIPMENT ship, String strSONumber, int nMFGLineNumber)
  {
    boolean bMatch = false;
    CHSC_SHIPMENTLINE shipTemp[];
    
    if(nMFGLineNumber > 0)
    {
      shipTemp = ship.getLinesByParentUID(lineTemp.getLineUID());
      
      if(shipTemp == null || shipTemp.length == 0)
        return true;
      
      for(int nIndex = 0; nIndex < shipTemp.length; ++nIndex)
      {
        if(StringExtras.isEqualNULL(strSONumber, shipTemp[nIndex].getMFGOrder())
            && (shipTemp[nIndex].getMFGLineNumber() == 0 || nMFGLineNumber == 0 || shipTemp[nIndex].getMFGLineNumber() == nMFGLineNumber))
        {
          bMatch = true;
          return bMatch;
        }
      }
    }
    
    return bMatch;
  }

  /**
   * Acts only when the buy split has no parent link (parent UID 0): it splits the sell line that
   * the buy parent points to, links the buy split to the new sell split, and copies released,
   * fixture type, manufacturer and part number onto it.
   */
  void updateSellPO(CHSC_PO poSell, CHSC_POLINE lineBuyParent, CHSC_POLINE lineBuySplit) throws SQLException
  {
    if(lineBuySplit.isSplit() && lineBuySplit.getParentLineUID() == 0) // Means there was no parent but this split
    {
      lineBuyParent.getPO();
      
      CHSC_POLINE lineSellSplit = poSell.splitLine(poSell.getLineNumberByUID(lineBuyParent.getParentLineUID()), CHSC_PO.ESYSTEM_SHIPMENTS);
      
      lineBuySplit.setParentDBID(lineSellSplit.getDBID());
      lineBuySplit.setParentID(lineSellSplit.getPOID());
      lineBuySplit.setParentLineUID(lineSellSplit.getLineUID());
      
      lineSellSplit.setReleased(lineBuySplit.getReleased());
      lineSellSplit.setFixtureType(lineBuySplit.getFixtureType());
      lineSellSplit.setManufacturerID(lineBuySplit.getManufacturerID());
      lineSellSplit.setPartNumber(lineBuySplit.getPartNumber());
    }
  }

  /**
   * With a positive agent line number and a stored line of that UID, the stored line is split and
   * the split is set from the transaction line. Otherwise a new line is appended when the order
   * type has EDI trigger "Y" with bEDI_APPEND (part and note lines only), or when the order is new
   * and untransmitted. Returns null when no line can be found or made.
   */
  CHSC_POLINE createLine(CHSC_PO poSell, CHSC_PO po, POLine lineP, boolean bAllowCreations) throws SQLException, NoAccessException
  {
    CHSC_POLINE linePO = null;
    
    if(lineP.getAgentLineNumber() != null && lineP.getAgentLineNumber().intValue() > 0)
    {
      linePO = po.getLineByUID(lineP.getAgentLineNumber().intValue());
      if(linePO != null)
      {
        CHSC_POLINE lineParent = linePO;
        
        // RMA-action POs get update action "R" before the split.
        if(po.getAction() == CHSC_PO.ACTION_RMA)
          po.setUpdateAction("R");
        linePO = po.splitLine(po.getLineNumberByUID(linePO.getLineUID()), CHSC_PO.ESYSTEM_SHIPMENTS);
        if(linePO != null)
        {
          // The split takes a UID below every existing one, so it cannot collide with a real line
          // number.
          negateUID(linePO, po);
          
          // Released is read before setQuantity and written back after it, so the split keeps the
          // released count that splitLine gave it.
          int nRel = linePO.getReleased();
          
          linePO.setQuantity(lineP.getQuantity() == null ? 0 : lineP.getQuantity().intValue());
          linePO.setReleased(nRel);
          linePO.setFixtureType(lineP.getFixtureType());
          linePO.setPartNumber(lineP.getPartNumber());
          
          if(bOASIS_FLAG_SPLITS_HAVE_VALUE)
          {
            linePO.setNetPrice(lineP.getNetPrice());
            linePO.setCommission(lineP.getCommissionPercent());
          }
          
          if(poSell != null)
            updateSellPO(poSell, lineParent, linePO);
        }
      }
      // When the UID was not found or the split failed, a caller that disallows creation gets null
      // here instead of a new line.
      if(linePO == null && !bAllowCreations)
        return null;
    }
    
    if(linePO == null)
    {
      CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(po.getConnection(), po.getOrderType());
      
      if((type != null && bEDI_APPEND && (lineP.isPart() || lineP.isNote())
          && StringExtras.isEqualNULL(type.getEDITrigger(), "Y")) ||
          po.isNewOrder() && !po.isTransmitted())
      {
        linePO = po.addLine(-1);
        linePO.setQuantity(lineP.getQuantity() == null ? 0 : lineP.getQuantity().intValue());
        linePO.setManufacturerID(lineP.getBrandID());
        linePO.setFixtureType(lineP.getFixtureType());
        linePO.setPartNumber(lineP.getPartNumber());
        linePO.setNetPrice(lineP.getNetPrice());
        linePO.setCommission(lineP.getCommissionPercent());
        linePO.setOverage(lineP.getOverage());
        linePO.setOveragePercent(lineP.getOveragePercent());
        
        // If a UID was provided and the line was not split, keep the original number
        if(lineP.getAgentLineNumber() != null && lineP.getAgentLineNumber().intValue() > 0)
        {
          if(lineP.wasSplit())
            linePO.setLineUID(getNextMinUID(linePO.getPO()));
          else
            linePO.setLineUID(lineP.getAgentLineNumber().intValue());
        }
        else
          linePO.setLineUID(getNextMinUID(linePO.getPO()));
      }
    }
    
    return linePO;
  }
  
  /**
   * Finds the lowest UID on the PO, starting from -1, and returns one less. Example: UIDs 5, -1
   * and -3 give -4; all-positive UIDs give -2.
   */
  int getNextMinUID(CHSC_PO po)
  {
    int nMin = -1;
    
    for(int nIndex = 0; nIndex < po.getRowCount(); ++nIndex)
    {
      if(po.getLine(nIndex).getLineUID() < nMin)
        nMin = po.getLine(nIndex).getLineUID();
    }
    
    return nMin - 1;
  }
  
  /**
   * Same lowest-UID rule as getNextMinUID, applied straight to the line; the line itself is
   * included in the scan.
   */
  void negateUID(CHSC_POLINE linePO, CHSC_PO po)
  {
    int nMin = -1;
    
    for(int nIndex = 0; nIndex < po.getRowCount(); ++nIndex)
    {
      CHSC_POLINE lineT = po.getLine(nIndex);
      if(lineT.getLineUID() < nMin)
        nMin = lineT.getLineUID();
    }
    
    linePO.setLineUID(nMin - 1);
  }
  
  /**
   * Writes the transaction onto one PO and one shipment. A PO marked for manual shipments only is
   * refused, and a buy PO has its sell parent loaded so splits can be mirrored. bCreate (true when
   * the PO has no rows) is passed as bAllowCreations to createLine. Update timestamps use the
   * database clock, not the local one.
   */
  boolean autoApply(UserContext context, CHSC_PO po, CHSC_SHIPMENT ship) throws SQLException, NoAccessException, DataException
  {
    Date now = DBObject.getDBTime(context.getAnyConnection());
    
    boolean bCreated = false;
    boolean bAcknowledged = false;
    boolean bShipped = false;
    boolean bScheduled = false;
    
    if(po.isManualShipmentsOnly())
      throw new DataException("Manual updates only for PO# " + po.getPONumber());
    
    DataTransferEvent dte = new DataTransferEvent(po, null, this, "Begin Modification");
    Broadcaster.broadcast(dte);
    
    CHSC_PO poSell = null;
    if(po.isBuy())
      poSell = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());
    
    boolean bCreate = po.getRowCount() == 0;
    
    for(int nIndexP = 0; nIndexP < getLineCount(); ++nIndexP)
    {
      POLine lineP = getLine(nIndexP);
      
      //Either no shipments to match or this is a cancel line
      if(lineP.getShipmentCount() == 0 || lineP.isCancelLine())
      {
        CHSC_POLINE linePO = getPOLine(po, ship, this, lineP, null);
        if(linePO == null)
          linePO = createLine(poSell, po, lineP, bCreate);
        else
        {
          if(linePO.isLot() || linePO.isManualShipmentsOnly())
            continue;
        }
        
        if(lineP.isCancelLine() && linePO != null) //So cancel this order or line
        {
          // A cancel line is zeroed by forcing released and quantity to 0 when its entry system is
          // the shipments system, or when the PO type has EDI trigger "Y" and bEDI_APPEND is on. Any other cancel
          // line falls through to normal processing.
          if(linePO.getEntrySystem() == CHSC_PO.ESYSTEM_SHIPMENTS)
          {
            linePO.setReleasedForce(0);
            linePO.setQuantityForce(0);
            continue;
          }
          
          CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(context.getAnyConnection(), po.getOrderType());
          if(type != null && bEDI_APPEND && StringExtras.isEqualNULL(type.getEDITrigger(), "Y"))
          {
            linePO.setReleasedForce(0);
            linePO.setQuantityForce(0);
            continue;
          }
        }
      }
      
      // Matched again after any creation; a stored line entered through the shipments system takes
      // the transaction quantity as both released and quantity, unless the transaction line
      // cancels it.
      CHSC_POLINE linePO = getPOLine(po, ship, this, lineP, null);
      if(linePO != null && linePO.getEntrySystem() == CHSC_PO.ESYSTEM_SHIPMENTS && !lineP.isCancelLine())
      {
        //Change the released and quantity
        linePO.setReleasedForce(lineP.getQuantity().intValue());
        linePO.setQuantityForce(lineP.getQuantity().intValue());
      }
      
      // Shipments are sorted first because they are paired with stored shipment lines by position
      // below.
      lineP.sortShipments();
      
      for(int nIndexS = 0; nIndexS < lineP.getShipmentCount(); ++nIndexS)
      {
        Shipment lineS = lineP.getShipment(nIndexS);
        
        CHSC_POLINE linePO1 = getPOLine(po, ship, this, lineP, lineS);
        if(linePO1 == null)
          linePO1 = createLine(poSell, po, lineP, bCreate);
        
        // Every shipment must resolve to a stored line; otherwise the whole apply fails with a
        // DataException naming the part.
        if(linePO1 == null)
          throw new DataException("Bad line data. Not able to locate fixture '" + lineP.getPartNumber() + "' on PO# " + po.getPONumber());
        
        Vector vShips = new Vector();
        
        // Candidate shipment lines are those under the matched stored line whose MFG order is
        // blank or equals this shipment's SO number.
        for(int nIndex = 0; nIndex < ship.getRowCount(); ++nIndex)
        {
          if(ship.getLine(nIndex).getParentLineUID() == linePO1.getLineUID())
          {
            if(!StringExtras.isBlankNULL(ship.getLine(nIndex).getMFGOrder()))
            {
              if(StringExtras.isEqualNULL(ship.getLine(nIndex).getMFGOrder(), lineS.getSONumber()))
                vShips.add(ship.getLine(nIndex));
            }
            else
              vShips.add(ship.getLine(nIndex));
          }
        }
        
        CHSC_SHIPMENTLINE lineShip = null;
        
        // Pairs by position: the third transaction shipment (index 2) updates the third candidate,
        // and when there are only two a new shipment line is added, filled from the stored line
        // with its full quantity.
        if(nIndexS < vShips.size())
          lineShip = (CHSC_SHIPMENTLINE)vShips.get(nIndexS);
        if(lineShip == null)
        {
          lineShip = ship.addLine(-1);
          lineShip.set(linePO1);
          lineShip.setQuantityShipped(linePO1.getQuantity());
        }
        else
          if(linePO1.isManualShipmentsOnly())
            continue;
        
        // MFG line number comes from the shipment when nonzero, else from the transaction line,
        // else 0.
        int nMFGLineNumber = 0;
        
        if(lineS.getMFGLineNumber() != null && lineS.getMFGLineNumber().intValue() != 0)
          nMFGLineNumber = lineS.getMFGLineNumber().intValue();
        else
          if(lineP.getMFGLineNumber() != null && lineP.getMFGLineNumber().intValue() != 0)
            nMFGLineNumber = lineP.getMFGLineNumber().intValue();
        
        // Shipment type selects the date kind written: 3 scheduled, 4 actual with carrier,
        // tracking and warehouse transit time, anything else an acknowledgement. A null shipment
        // quantity falls back to the stored line quantity in every case.
        switch(lineS.getType())
        {
          case 3: // Scheduled
            bCreated = true;
            bScheduled = true;
            
            lineShip.setDateType(CHSC_SHIPMENTLINE.SCHEDULED);
            lineShip.setDateShipped(lineS.getDate());
            
            lineShip.setQuantityShipped(lineS.getQuantity() == null ? linePO1.getQuantity() : lineS.getQuantity().intValue());
            lineShip.setMFGOrder(lineS.getSONumber());
            lineShip.setMFGLineNumber(nMFGLineNumber);
            
            if(lineS.getWarehouse() != null)
              lineShip.setMFGWHSEID(lineS.getWarehouse().getWarehouseID());
            
            lineShip.setMFGLineNumber(nMFGLineNumber);
            
            // Only changed shipment lines get a new update date and user, so untouched lines keep
            // their audit values.
            if(lineShip.isDirty())
            {
              lineShip.setUpdateDate(now);
              lineShip.setUpdateUserID("OASIS");
            }
            break;
          case 4: // Shipped
            bCreated = true;
            bShipped = true;
            
            lineShip.setDateType(CHSC_SHIPMENTLINE.ACTUAL);
            lineShip.setDateShipped(lineS.getDate());
            
            lineShip.setQuantityShipped(lineS.getQuantity() == null ? linePO1.getQuantity() : lineS.getQuantity().intValue());
            lineShip.setMFGOrder(lineS.getSONumber());
            lineShip.setMFGLineNumber(nMFGLineNumber);
            
            if(lineS.getWarehouse() != null)
            {
              lineShip.setMFGWHSEID(lineS.getWarehouse().getWarehouseID());
              
              CHSC_MANUFACTURER_WAREHOUSE whse = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(context.getAnyConnection(), linePO1.getManufacturerID(), lineS.getWarehouse().getWarehouseID());
              if(whse != null)
              {
                lineShip.setTransitTime(whse.getEstimatedShipTime());
              }
            }
            lineShip.setSCAC(lineS.getSCAC());
            lineShip.setProNumber(lineS.getTrackingNumber());
            lineShip.setMFGLineNumber(nMFGLineNumber);
            
            if(lineShip.isDirty())
            {
              lineShip.setUpdateDate(now);
              lineShip.setUpdateUserID("OASIS");
            }
            break;
          case 0:
          default:
            // only acknowledge lines that are not already shipped or scheduled
            if(!(lineShip.getDateType() == CHSC_SHIPMENTLINE.ACTUAL
                  || lineShip.getDateType() == CHSC_SHIPMENTLINE.SCHEDULED))
            {
              bCreated = true;
              bAcknowledged = true;
              
              lineShip.setDateType(CHSC_SHIPMENTLINE.ACKNOWLEDGE);
              lineShip.setDateShipped(lineS.getDate());
              
              lineShip.setQuantityShipped(lineS.getQuantity() == null ? linePO1.getQuantity() : lineS.getQuantity().intValue());
              lineShip.setMFGOrder(lineS.getSONumber());
              lineShip.setMFGLineNumber(nMFGLineNumber);
              
              if(lineShip.isDirty())
              {
                lineShip.setUpdateDate(now);
                lineShip.setUpdateUserID("OASIS");
              }
            }
        }
      }
      
      // when we get here all shipments have been moved
      bCreated = true;
    }
    
    // When the shipment still has no lines, every PO row gets an acknowledgement line with its
    // full quantity and the combined SO text from getSONumber.
    if(ship.getRowCount() == 0) //No shipment lines yet, so acknowledge every PO line
    {
      CHSC_POLINE linePO;
      for(int nIndex = 0; nIndex < po.getRowCount(); ++nIndex)
      {
        linePO = po.getLine(nIndex);
        
        CHSC_SHIPMENTLINE lineShip = ship.addLine(-1);
        
        lineShip.set(linePO);
        
        bCreated = true;
        bAcknowledged = true;
        
        lineShip.setDateType(CHSC_SHIPMENTLINE.ACKNOWLEDGE);
        lineShip.setQuantityShipped(linePO.getQuantity());
        lineShip.setMFGOrder(getSONumber());
      }
    }
    
    // A closed or invoiced PO keeps its status. Otherwise the strongest event wins: shipped over
    // scheduled over acknowledged. When none occurred, the current status is written back
    // unchanged and the PO is saved again.
    CHSC_PO_STATUS statusPO = CHSC_PO_STATUS.getByCode(context.getAnyConnection(), po.getStatus());
    if(statusPO == null || (!statusPO.isClosed() && !statusPO.isInvoiced()))
    {
      if(bShipped)
        statusPO = CHSC_PO_STATUS.getShippedStatus(context.getAnyConnection());
      else if(bScheduled)
        statusPO = CHSC_PO_STATUS.getScheduledStatus(context.getAnyConnection());
      else if(bAcknowledged)
        statusPO = CHSC_PO_STATUS.getAcknowledgedStatus(context.getAnyConnection());
      
      if(statusPO != null)
      {
        po.setStatus(statusPO.getStatusID());
        
        po.setUpdateUserID("OASIS");
        po.save(context.getAnyConnection());
        
        if(poSell != null)
        {
          poSell.setUpdateUserID("OASIS");
          poSell.save(context.getAnyConnection());
        }
      }
    }
    
    dte = new DataTransferEvent(po, null, this, "Modified");
    Broadcaster.broadcast(dte);
    
    return bCreated;
  }
  
  /**
   * Opens the editor only for exactly one suggested PO; zero or several matches do nothing.
   */
  public void openOASISTransaction(Component cmp, UserContext context)  throws Exception
  {
    CHSC_PO[] pos = getSuggestedPOs(context);
    if(pos == null || pos.length != 1)
      return;
    
    OrderEditor.getInstance().editPO(cmp, context, pos[0]);
  }
  
  /**
   * Gives the single suggested PO, or null for zero or several matches.
   */
  public DBObject getDBO(UserContext context)  throws SQLException 
  {
    DBObject dbo = null;
    
    CHSC_PO[] pos = getSuggestedPOs(context);
    if(pos != null && pos.length == 1)
      dbo = pos[0];
    
    return dbo;
  }
  
  /**
   * Describes how this transaction differs from its single stored PO, one message per line of
   * text. Zero or several matches give a one-line summary. An applyable PO is compared line by
   * line on part, sell price and earnings; otherwise only PO number and totals are compared.
   */
  public String compareTransactions(UserContext context) throws SQLException
  {
    StringBuffer sb = new StringBuffer();
    
    CHSC_PO[] pos = getSuggestedPOs(context);
    if(pos == null || pos.length == 0)
    {
      sb.append("PO Not in OASIS");
    }
    else if(pos.length > 1)
      sb.append("PO Matched '" + pos.length + "' transactions in OASIS.");
    else
    {
      CHSC_PO po = pos[0];
      
      if(isUniqueAndApplyable(po))
      {
        CHSC_SHIPMENT_Factory of = CHSC_SHIPMENT_Factory.getInstance();
        CHSC_SHIPMENT[] ships = of.getMatchingRows(context, 2, pos[0].getDBID(), pos[0].getPOID());
        CHSC_SHIPMENT ship = null;
        
        if(ships != null && ships.length > 0)
          ship = ships[0];
        
        compare(sb, "PO Number", po.getPONumber(), getPONumber());

        boolean bNoDifferences;
        POLine lineTransaction;
        CHSC_POLINE lineOASIS;
        
        for(int nIndex = 0; nIndex < getLineCount(); ++nIndex)
        {
          bNoDifferences = true;
          
          lineTransaction = getLine(nIndex);
          lineOASIS = getPOLine(po, ship, this, lineTransaction, null);
          
          if(lineOASIS == null)
            compare(sb, "  Part", "", lineTransaction.getCleanPartNumber());
          else
          {
            // The && chain stops at the first difference, so each line reports at most one
            // message; a line with no stored match reports its part as missing.
            bNoDifferences = bNoDifferences && !compare(sb, "  Part", lineOASIS.getCleanPartNumber(), lineTransaction.getCleanPartNumber());
            bNoDifferences = bNoDifferences && !compare(sb, "  Price for " + lineOASIS.getCleanPartNumber(), lineOASIS.getSellPrice(), lineTransaction.getSellPrice()); 
            bNoDifferences = bNoDifferences && !compare(sb, "  Earnings for " + lineOASIS.getCleanPartNumber(), lineOASIS.getTotalEarnings(), lineTransaction.getTotalEarnings()); 
          }
        }
      }
      else
      {
        compare(sb, "PO Number", po.getPONumber(), getPONumber());
        compare(sb, "Total Sell", po.getTotalSellPrice(), getTotalPrice());
        compare(sb, "Total Earnings", po.getTotalEarnings(), getTotalEarnings());
      }
    }
    
    return sb.toString();
  }
  
  /**
   * Appends "message: expected X, received Y" and returns true when the amounts differ by
   * BDMath.equal; equal amounts add nothing and return false.
   */
  boolean compare(StringBuffer sb, String strMessage, BigDecimal bdExpected, BigDecimal bdReceived)
  {
    if(!BDMath.equal(bdExpected, bdReceived))
    {
      sb.append(strMessage + ": expected " + styles.CFormat(bdExpected) + ", received " + styles.CFormat(bdReceived) + "\n");
      return true;
    }
    
    return false;
  }

  
  /**
   * Same as the BigDecimal form, using isEqualNULL for the comparison and the raw strings in the
   * message.
   */
  boolean compare(StringBuffer sb, String strMessage, String strExpected, String strReceived)
  {
    if(!StringExtras.isEqualNULL(strExpected, strReceived))
    {
      sb.append(strMessage + ": expected " + strExpected + ", received " + strReceived + "\n");
      return true;
    }
    return false;
  }

  /**
   * Totals quantities per normalized part number on both sides, counting part lines only and
   * skipping null transaction quantities. Returns null when every total agrees; otherwise one line
   * per differing part, e.g. "For X: 10 on download - 8 on order". Lines come in Hashtable order.
   */
  public String isSimilar(CHSC_PO po)
  {
    String strRC = null;
    
    Hashtable h = new Hashtable();
    POLine line;
    String strKey;
    
    for(int i = 0; i < getLineCount(); ++i)
    {
      line = getLine(i);
      if(line.isPart())
      {
        strKey = ixraren.chs.plu.Util.normalizePart(line.getPartNumber());
        
        ItemCounts ic = (ItemCounts)h.get(strKey);
        if(ic == null)
        {
          ic = new ItemCounts();
          h.put(strKey, ic);
        }
        
        if(line.getQuantity() != null)
          ic.nOnDownload += line.getQuantity().intValue();
      }
    }
    
    CHSC_POLINE cline;
    for(int i = 0; i < po.getRowCount(); ++i)
    {
      cline = po.getLine(i);
      if(cline.isPart())
      {
        strKey = ixraren.chs.plu.Util.normalizePart(cline.getPartNumber());
        
        ItemCounts ic = (ItemCounts)h.get(strKey);
        if(ic == null)
        {
          ic = new ItemCounts();
          h.put(strKey, ic);
        }
        
        ic.nOnOrder += cline.getQuantity();
      }
    }
    
    Enumeration e = h.keys();
    while(e.hasMoreElements())
    {
      strKey = (String)e.nextElement();
      ItemCounts icFinal = (ItemCounts)h.get(strKey);
      if(icFinal.nOnDownload != icFinal.nOnOrder)
      {
        if(strRC == null)
          strRC = "";
        else
          strRC += "\n";
        strRC +=  "For " + strKey + ": " + icFinal.nOnDownload + " on download - " + icFinal.nOnOrder + " on order";
      }
    }
    
    return strRC;
  }
  
  /**
   * Per-part quantity pair used only by isSimilar; both counts start at 0, so a part present on
   * one side only shows 0 for the other.
   */
  public class ItemCounts
  {
    int nOnDownload = 0;
    int nOnOrder = 0;
  }

	public Object getUserData()
	{
    return oUser;
	}

	public void setUserData(Object o)
	{
    oUser = o;
	}

  
  
}
