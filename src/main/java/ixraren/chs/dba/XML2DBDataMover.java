/*
 * Loads database records from an XML document into the target connection through a SAX parser.
 * Element nesting depth drives everything: the second level marks a transaction, the third a row
 * whose element name is the table, and the fourth a column whose element name is the field, with
 * optional NULL and TYPE attributes. Field values collect in the handler's maps and are written
 * when the row element closes, but only if its table was added to hAllowedTables by a copy method,
 * which must run before parse. Counters and an action log record what was applied, rejected,
 * committed and rolled back.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.sql.RawConnect;
import ixraren.util.Debug;
import ixraren.util.Internet;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import javax.swing.JFileChooser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** This class provides a way to transport records from one database
 * to another using XML.  The XML is parsed and the records contained
 * within are inserted or updated in the destination database.
 */

public class XML2DBDataMover extends DataMover {
  /**
   * The parser class is loaded by name in init, so the Xerces jar must be on the classpath at run
   * time.
   */
  static final String strParser="org.apache.xerces.parsers.SAXParser";

  /**
   * Single statement created from connTarget in init and handed to every delete, insert and BLOB
   * write.
   */
  Statement stmtTarget=null;
  /**
   * Set only when a file source is opened; parse() closes it afterwards.
   */
  FileInputStream fisSource=null;
  InputSource is=null;
  Handler handler=null;
  XMLReader parser=null;
  /**
   * Set when any row in the current parse fails; only the parse methods clear it, so one failure
   * keeps every later transaction of the same document from reporting success.
   */
  boolean bError=false;
  /**
   * Reset to false at every element start and set at the end of a TRANSACTION element. After
   * parsing it holds the outcome of the last transaction-level element: true only if its commit
   * succeeded and no row failed earlier in the parse.
   */
  boolean bSuccess=false;

  /**
   * Counts rows written, whether through insert or insertOrUpdate.
   */
  int nInsertCount=0;
  /**
   * Rows skipped because their table is not allowed or their transaction was already rolled back.
   */
  int nRejectCount=0;
  int nCommitCount=0;
  int nRollbackCount=0;
  
  /**
   * One line per loaded PO, quote, invoice, report or workgroup row, returned by getActions.
   */
  StringBuffer sbActions=new StringBuffer();
  /**
   * Tables allowed to be written, keyed by upper-case name; init seeds GOMER_LOG and the copy
   * methods add the rest.
   */
  Hashtable hAllowedTables=new Hashtable();
  
  public String getActions() {
    return(sbActions.toString());
  }

  public int getInsertCount() {
    return(nInsertCount);
  }

  public int getCommitCount() {
    return(nCommitCount);
  }

  public int getRejectCount() {
    return(nRejectCount);
  }

  public int getRollbackCount() {
    return(nRollbackCount);
  }
  
  /**
   * SAX callbacks that track element depth and build one row at a time. Row state is reset at each
   * depth-2 and depth-3 start, so a row never carries fields over from the previous one.
   */
  public class Handler extends DefaultHandler {
    static final int INITIAL=0;
    static final int TAG_OASIS=1;
    static final int TAG_TRANSACTION=2;    
    static final int TAG_TABLE=3;
    static final int TAG_FIELD=4;

    /**
     * Incremented on each start and decremented at the end of endElement, so the root element is
     * depth 1.
     */
    int nDepth=0;
    String strTable=null;
    /**
     * Column name to value for the current row; a field already present here is not overwritten at
     * its end tag.
     */
    Hashtable hFields=new Hashtable();
    /**
     * Binary columns written after the row through updateBLOBS instead of through the insert.
     */
    Hashtable hBLOBS=new Hashtable();
    String strField=null;
    StringBuffer sbValue=new StringBuffer();
    String strType=null;
    /**
     * Cleared when a row fails and is rolled back, so the remaining rows of that transaction are
     * rejected until the next depth-2 element starts.
     */
    boolean bActive=false;
    /**
     * Exception text of the latest failure in the current transaction; parse(String) throws it.
     */
    String strError="";
    
    
    @Override
    public void startElement(String uri, String local, String raw,
			  Attributes attrs) {
      // Depth is bumped first so the checks below compare against the level of the element just
      // opened.
      nDepth++;
      bSuccess=false;
      // A new transaction-level element re-enables writing after an earlier rollback.
      if(nDepth==2) {
        bActive=true;
        strError="";
        hFields.clear();
        hBLOBS.clear();
      } else if(nDepth==3) {
        hFields.clear();
        hBLOBS.clear();
        // Upper-casing lets the element name match the upper-case keys in hAllowedTables whatever
        // its case in the XML.
        strTable=local.toUpperCase();  
        strField=null;
        strType=null;
      } else if(nDepth==4) {
        strField=local.toUpperCase();
        sbValue.setLength(0);
        // A NULL attribute with any value stores nullObject, so the end tag finds the field set
        // and ignores its text.
        if(attrs.getValue("NULL")!=null) {
          hFields.put(strField,nullObject);
        }
        strType=attrs.getValue("TYPE");
      }
      // Text is collected only since the last opened element; for <NAME>Acme</NAME> sbValue holds
      // "Acme" at the end tag.
      sbValue.setLength(0);
    }
    
    @Override
    public void characters(char[] ch, int start, int length) {
      // May be called several times for one element, so text is appended rather than replaced.
      sbValue.append(ch,start,length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
    }
    
    /**
     * When set, replaces any MANUFACTURERID present in a row before it is written.
     */
    String strTranslateMFGID=null;
    
    @Override
    public void endElement(String uri, String local, String raw) {
      if(nDepth==2) {
        // Only an element named TRANSACTION commits; other depth-2 elements just close. The commit
        // runs even after a rollback in this transaction, but then bError keeps bSuccess false.
        if(local.equals("TRANSACTION")) {
          try {
            connTarget.commit();
            nCommitCount++;
            if(!bError) {
              bSuccess=true;
            } else {
              bSuccess=false;
            }
          } catch(SQLException ex) {
            Debug.log(ex);
          }
        }
      } else if(nDepth==3) {
        try {
          // MFGTRANSLATE rows are neither written nor counted.
          if(!local.equals("MFGTRANSLATE")) {
            if(hAllowedTables.get(strTable)!=null && bActive) {
              String strKeys[]=getTableKeys(strTable);
              String strChildren[]=getTableChildren(strTable);
              
              if(strTranslateMFGID!=null && hFields.get("MANUFACTURERID")!=null) {
                hFields.put("MANUFACTURERID",strTranslateMFGID);
              }
              // if there are children, delete them.
              if(strChildren!=null) {
                // Runs before the parent row and its BLOBs are written, using the same field
                // values and key names.
                deleteFromChildTables(hFields,strChildren,strKeys,stmtTarget);
              }
              // Only these five tables add an entry to sbActions; other allowed tables are written
              // without one.
              if(strTable.equals("CHSC_PO")) {
                sbActions.append("PO# "+hFields.get("PONUMBER")+"\n");
                Debug.log("Loaded: PO# "+hFields.get("PONUMBER"));
              } else if(strTable.equals("CHSC_QUOTE")) {
                sbActions.append("Quote: "+hFields.get("QUOTEID")+" - "+hFields.get("PROJECT")+"\n");
                Debug.log("Loaded: Quote: "+hFields.get("QUOTEID")+" - "+hFields.get("PROJECT"));
              } else if(strTable.equals("CHSC_INVOICE")) {
                sbActions.append("Invoice# "+hFields.get("INVOICENUMBER")+"\n");
                Debug.log("Loaded: Invoice# "+hFields.get("INVOICENUMBER"));
              } else if(strTable.equals("CHSC_REPORT")) {
                sbActions.append("Report "+hFields.get("SHORTNAME")+"\n");
                Debug.log("Loaded: Report "+hFields.get("SHORTNAME"));
              } else if(strTable.equals("CHSC_TERRITORY")) {
                sbActions.append("Workgroup "+hFields.get("TERRITORYID")+"\n");
                Debug.log("Loaded: Workgroup "+hFields.get("TERRITORYID")+" - "+hFields.get("TERRITORYNAME"));
              }
  
              // if there are no keys, then just insert
              if(strKeys==null) {
                insert(strTable,null,hFields,stmtTarget);
              } else {
                insertOrUpdate(strTable,strKeys,hFields,stmtTarget);
              }
              // If there are BLOB fields to be written, then write them.
              if(hBLOBS.size()>0 && strKeys!=null) {
                // BLOBs need keys to find the row just written, so a keyless table never gets the
                // BYTE fields collected in hBLOBS.
                updateBLOBS(strTable,strKeys,hFields,hBLOBS,stmtTarget);
              }
              // Counted only after every write step above returned without an exception.
              nInsertCount++;
            } else {
              nRejectCount++;
              Debug.log("Rejecting transaction for table: "+strTable);
            }
          }
        } catch(Exception ex) {
          // Any exception from the writes rolls back all uncommitted work on the connection,
          // including earlier rows of this transaction, and bActive then stops the rest of it.
          norian.util.Debug.getInstance().log("Error applying transaction for table "+strTable);
          try{
            connTarget.rollback();
            nRollbackCount++;
            bActive=false;
            bError=true;
            bSuccess=false;
            // Kept for parse(String), which rethrows it.
            strError=ex.toString();
          } catch(SQLException ex2) {
            // If the rollback itself fails, bActive and bError keep their values, so the following
            // rows of the transaction are still attempted.
            ex2.printStackTrace();
          }
          norian.util.Debug.getInstance().log(ex);
        }
      } else if(nDepth==4) {
        // Skips fields already set, such as those flagged with a NULL attribute; a repeated field
        // element keeps the first value stored in hFields.
        if(hFields.get(strField)==null) {
          // Don't do anything if we have already processed it.

          if(strType!=null && !strType.equals("STRING")) {
            if(strType!=null && strType.equals("BYTE")) {
              // On MSSQL, CHSC_IMAGE bytes go straight into the row values; in every other case
              // binary data is held back for updateBLOBS.
              if(strTable.equals("CHSC_IMAGE") && RawConnect.isMSSQL(connTarget)) {
                hFields.put(strField,Internet.getByte(sbValue.toString()));
              } else {
                hBLOBS.put(strField,Internet.getByte(sbValue));
              }
            } else if(strType!=null && strType.equals("DATE")) {
              Date date=Internet.getDate(sbValue.toString());
              // A null result leaves the field out of the row.
              if(date!=null) {
                hFields.put(strField,date);
              }
            } else if(strType!=null && strType.equals("NUMERIC")) {
              try{
                // Text "12.50" becomes a BigDecimal of 12.50 with its scale kept; empty or
                // non-numeric text throws and the field is omitted.
                hFields.put(strField,new BigDecimal(sbValue.toString()));
              } catch(Exception ex) {
                // This happens if theres nothing in the string
                System.out.println("Discarding: "+sbValue.toString());
              }
            }
          } else {
            hFields.put(strField,sbValue.toString());
          }
          sbValue.setLength(0);
        }
      }
      // Runs for every depth, including after a caught row failure, so the counter stays matched
      // to the nesting.
      nDepth--;
    }
  }

  /**
   * Shows a chooser; if the user cancels or nothing is selected, init runs without a source,
   * leaving isOpen false so only parse(String) can supply input.
   */
  public XML2DBDataMover(java.awt.Component cmp) throws IOException, SQLException, NoAccessException, SAXException {
    JFileChooser fc=new JFileChooser();
    fc.setDialogTitle("Export file:");
    fc.setDialogType(JFileChooser.OPEN_DIALOG);
    if(fc.showSaveDialog(cmp)==JFileChooser.APPROVE_OPTION && fc.getSelectedFile()!=null) {
      init(cmp,fc.getSelectedFile().getPath());
    } else {
      init(cmp);
    }
  }

  public XML2DBDataMover(java.awt.Component cmp,String strFile) throws IOException, SQLException, NoAccessException, SAXException {
    init(cmp,strFile);
  }
  
  /**
   * Opens the connection and parser without a source; input must come through parse(String).
   */
  public XML2DBDataMover() throws IOException, SQLException, NoAccessException, SAXException {
    init(null);
  }
  
  /**
   * Common setup for every constructor: the GOMER_LOG allowance, the target connection and shared
   * statement, and a reflectively created parser wired to this handler.
   */
  void init(java.awt.Component cmp) throws IOException, SQLException, NoAccessException, SAXException {
    hAllowedTables.put("GOMER_LOG","GOMER_LOG");
    connTarget=DBLogin.getConnection(cmp,8,1);
    stmtTarget=connTarget.createStatement();
    handler=new Handler();
    try{
      // Failures creating or configuring the parser are only logged.
      parser=(XMLReader)Class.forName(strParser).newInstance();
      parser.setErrorHandler(new ErrorHandler());
      // do not resolve external entities from the imported XML
      parser.setFeature("http://xml.org/sax/features/external-general-entities",false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
    } catch(Exception ex) {
      Debug.log(ex);
    }
    parser.setContentHandler(handler);
  }
  
  /**
   * Opens the file after the common setup; a name ending in .OASISZ, in any case, is read through
   * gzip decompression, any other name as plain XML. A missing file makes FileInputStream throw.
   */
  void init(java.awt.Component cmp,String strFile) throws IOException, SQLException, NoAccessException, SAXException {
    init(cmp);
    File file=new File(strFile);
    if(file!=null) {
      fisSource=new FileInputStream(file);
      if(strFile.toUpperCase().endsWith(".OASISZ")) {
        is=new InputSource(new GZIPInputStream(fisSource));
      } else {
        is=new InputSource(fisSource);
      }
    }
  }
  
  /**
   * True once an input source exists, from a file in init or after parse(String).
   */
  public boolean isOpen() {
    return(is!=null);
  }
  
  /**
   * Logs each parser problem and returns without rethrowing.
   */
  public class ErrorHandler implements org.xml.sax.ErrorHandler {
    public void error(SAXParseException exception) throws SAXException {
        Debug.log("ERR: "+exception);
    }

    public void fatalError(SAXParseException exception) throws SAXException {
      Debug.log("FATAL ERR: "+exception);
    }

    public void warning(SAXParseException exception) throws SAXException {
      Debug.log("Warning: "+exception);
    }
  }

  /** This parses in XML using the Xerces SAXParser and inserts or updates
   * the data to the destination
   * @return did it successfully complete or not
   */
  
  public boolean parse() throws IOException, SAXException {
    // Flags are cleared so results from an earlier parse do not leak into this one.
    bError=false;
    bSuccess=false;
    try{
      // Commits anything pending before parsing, so a rollback of a failing row cannot undo work
      // done before this import.
      connTarget.commit();
    } catch (Exception ex){
      Debug.log(ex);
    }
    parser.parse(is);
    try{
      // Commits whatever remains after the last element, including rows written outside any
      // TRANSACTION element.
      connTarget.commit();
    } catch (Exception ex){
      Debug.log(ex);
    }
    // Requires the file stream opened by init(cmp,strFile).
    fisSource.close();
    System.gc();
    return(bSuccess);
  }

  /**
   * Parses XML text instead of the file; unlike parse() it adds no commits of its own, so rows are
   * committed only at TRANSACTION end tags. Since strError is cleared at each depth-2 start, the
   * exception reflects a failure in the last transaction-level element only.
   */
  public boolean parse(String str) throws Exception {
    bError=false;
    bSuccess=false;
    is=new InputSource(new StringReader(str));
    parser.parse(is);
    System.gc();
    if(handler.strError!=null && handler.strError.length()>0) {
      throw new Exception(handler.strError);
    }
    return(bSuccess);
  }

  /**
   * Does nothing; the connection, statement and streams stay open.
   */
  public void close() throws Exception {
  }


  /**
   * Allows every group below except copyRepresentatives and copySamples; the order does not matter
   * since each call only adds names.
   */
  public void copyAll() throws SQLException {
    copyAccounts();
    copyBatches();
    copyCatalog();
    copyContacts();
    copyDepartments();
    copyDistributors();
    copyInventory();
    copyInvoices();
    copyLocations();
    copyManufacturerPartsLists();
    copyManufacturers();
    copyPayments();
    copyPOs();
    copyProjects();
    copyQuotes();
    copyReminders();
    copyReports();
    copySequences();
    copyShipments();
    copyStatusControl();
    copySubmittals();
    copyTerritories();
    copyUsers();
    copyUSPS();
  }

  /**
   * Each copy method only adds names to hAllowedTables and touches no database, so calling one
   * twice, or listing a name twice, leaves a single entry.
   */
  public void copySequences() throws SQLException {
    hAllowedTables.put("CHSC_SQL_SEQUENCE","CHSC_SQL_SEQUENCE");
  }
  
  public void copyLocations() throws SQLException {
    hAllowedTables.put("CHSC_LOCATION","CHSC_LOCATION");
  }

  public void copyDepartments() throws SQLException {
    hAllowedTables.put("CHSC_DEPARTMENT","CHSC_DEPARTMENT");
  }

  public void copyTerritories() throws SQLException {
    hAllowedTables.put("CHSC_TERRITORY","CHSC_TERRITORY");
    hAllowedTables.put("CHSC_TERRITORYSPLIT","CHSC_TERRITORYSPLIT");
    hAllowedTables.put("CHSC_TERRITORY_PHONE","CHSC_TERRITORY_PHONE");
    hAllowedTables.put("CHSC_TERRITORY_ATTACHMENTS","CHSC_TERRITORY_ATTACHMENTS");
  }

  public void copyUSPS() throws SQLException {
    hAllowedTables.put("USPS_CITY_STATE","USPS_CITY_STATE");
  }

  public void copyStatusControl() throws SQLException {
    hAllowedTables.put("CHSC_QUOTE_STATUS","CHSC_QUOTE_STATUS");
    hAllowedTables.put("CHSC_PHONE_KINDS","CHSC_PHONE_KINDS");
    hAllowedTables.put("CHSC_INVOICE_STATUS","CHSC_INVOICE_STATUS");
    hAllowedTables.put("CHSC_PO_STATUS","CHSC_PO_STATUS");
    hAllowedTables.put("CHSC_FREIGHT_TYPE","CHSC_FREIGHT_TYPE");
    hAllowedTables.put("CHSC_SHIPMENT_STATUS","CHSC_SHIPMENT_STATUS");
    hAllowedTables.put("CHSC_CARRIER","CHSC_CARRIER");
    hAllowedTables.put("CHSC_UNIT_QUANTITY","CHSC_UNIT_QUANTITY");
    hAllowedTables.put("CHSC_SALES_STAGE","CHSC_SALES_STAGE");
    hAllowedTables.put("CHSC_PART_QUANTITY","CHSC_PART_QUANTITY");
    hAllowedTables.put("CHSC_PREFERENCES","CHSC_PREFERENCES");
    hAllowedTables.put("CHSC_COMMISSION_OPPORTUNITY","CHSC_COMMISSION_OPPORTUNITY");
    hAllowedTables.put("CHSC_RECEIVED_STATUS","CHSC_RECEIVED_STATUS");
    hAllowedTables.put("CHSC_AUDIT_STATUS","CHSC_AUDIT_STATUS");
    hAllowedTables.put("CHSC_PICK_STATUS","CHSC_PICK_STATUS");
    hAllowedTables.put("CHSC_CONTACTGROUP","CHSC_CONTACTGROUP");
    hAllowedTables.put("CHSC_PROJECTROLE","CHSC_PROJECTROLE");
    hAllowedTables.put("MSG_MESSAGE","MSG_MESSAGE");
  }

  public void copyAccounts() throws SQLException {
    hAllowedTables.put("CHSC_ACCOUNT","CHSC_ACCOUNT");
    hAllowedTables.put("TAX_ACCOUNT","TAX_ACCOUNT");
  }

  public void copyUsers() throws SQLException {
    hAllowedTables.put("CHSC_USERS","CHSC_USERS");
    hAllowedTables.put("CHSC_USERTOKENS","CHSC_USERTOKENS");
    hAllowedTables.put("CHSC_USERPREFERENCES","CHSC_USERPREFERENCES");
    hAllowedTables.put("CHSC_USER_PHONE","CHSC_USER_PHONE");
    hAllowedTables.put("CHSC_USER_ATTACHMENTS","CHSC_USER_ATTACHMENTS");
    hAllowedTables.put("CHSC_USERTERRITORYACCESS","CHSC_USERTERRITORYACCESS");
  }

  public void copyRepresentatives() throws SQLException {
    hAllowedTables.put("CHSC_REPRESENTATIVES","CHSC_REPRESENTATIVES");
    hAllowedTables.put("CHSC_REPRESENTATIVEACCOUNTS","CHSC_REPRESENTATIVEACCOUNTS");
    hAllowedTables.put("CHSC_REPRESENTATIVE_PHONE","CHSC_REPRESENTATIVE_PHONE");
    hAllowedTables.put("CHSC_REPRESENTATIVEWORKGROUP","CHSC_REPRESENTATIVEWORKGROUP");
    hAllowedTables.put("CHSC_REPRESENTATIVE_ATTACHMENTS","CHSC_REPRESENTATIVE_ATTACHMENTS");
  }

  public void copyDistributors() throws SQLException {
    hAllowedTables.put("CHSC_DISTRIBUTORS","CHSC_DISTRIBUTORS");
    hAllowedTables.put("CHSC_DISTRIBUTOR_PHONE","CHSC_DISTRIBUTOR_PHONE");
    hAllowedTables.put("CHSC_DISTRIBUTORS_REPPED_BY","CHSC_DISTRIBUTORS_REPPED_BY");
    hAllowedTables.put("CHSC_DISTRIBUTORACCOUNTS","CHSC_DISTRIBUTORACCOUNTS");
    hAllowedTables.put("CHSC_DISTRIBUTOR_ATTACHMENTS","CHSC_DISTRIBUTOR_ATTACHMENTS");
    hAllowedTables.put("CHSC_DISTRIBUTORACCOUNTS","CHSC_DISTRIBUTORACCOUNTS");
  }

  public void copyManufacturers() throws SQLException {
    hAllowedTables.put("CHSC_MANUFACTURERS","CHSC_MANUFACTURERS");
    hAllowedTables.put("CHSC_MANUFACTURER_PHONE","CHSC_MANUFACTURER_PHONE");
    hAllowedTables.put("CHSC_MANUFACTURER_REPED_AT","CHSC_MANUFACTURER_REPED_AT");
    hAllowedTables.put("CHSC_MANUFACTURERMULTIPLIEREX","CHSC_MANUFACTURERMULTIPLIEREX");
    hAllowedTables.put("CHSC_GOALS","CHSC_GOALS");
    hAllowedTables.put("CHSC_MANUFACTURER_ATTACHMENTS","CHSC_MANUFACTURER_ATTACHMENTS");
  }

  public void copyManufacturerPartsLists() throws SQLException {
    hAllowedTables.put("CHSC_MANUFACTURER_PARTS_LIST","CHSC_MANUFACTURER_PARTS_LIST");
    hAllowedTables.put("CHSC_MANUFACTURERPARTSLISTDATA","CHSC_MANUFACTURERPARTSLISTDATA");
    hAllowedTables.put("CHSC_MANUFACTURERPARTSLISTEX","CHSC_MANUFACTURERPARTSLISTEX");
    hAllowedTables.put("CFG_SERIES","CFG_SERIES");
    hAllowedTables.put("CFG_SERIES_OPTION","CFG_SERIES_OPTION");
    hAllowedTables.put("CFG_SERIES_OPTIONLIST","CFG_SERIES_OPTIONLIST");
  }

  public void copyPOs() throws SQLException {
    hAllowedTables.put("CHSC_PO","CHSC_PO");
    hAllowedTables.put("CHSC_POLINE","CHSC_POLINE");
    hAllowedTables.put("CHSC_POLINE_DELTA","CHSC_POLINE_DELTA");
    hAllowedTables.put("CHSC_POSPLIT","CHSC_POSPLIT");
    hAllowedTables.put("CHSC_PO_ATTACHMENTS","CHSC_PO_ATTACHMENTS");
    hAllowedTables.put("CHSC_PO_HISTORY","CHSC_PO_HISTORY");
    hAllowedTables.put("CHSC_POLINE_HISTORY","CHSC_POLINE_HISTORY");
    hAllowedTables.put("CHSC_PO_TRIGGER","CHSC_PO_TRIGGER");
    hAllowedTables.put("CHSC_POCONTACT","CHSC_POCONTACT");
    hAllowedTables.put("CHSC_PO_COMMISSIONOPPORTUNITY","CHSC_PO_COMMISSIONOPPORTUNITY");
    hAllowedTables.put("CHSC_PO_RMA","CHSC_PO_RMA");
    hAllowedTables.put("CHSC_PO_RMA_LINE","CHSC_PO_RMA_LINE");
    hAllowedTables.put("CHSC_PO_PROBLEM","CHSC_PO_PROBLEM");
    hAllowedTables.put("CHSC_PO_PROBLEMSPLIT","CHSC_PO_PROBLEMSPLIT");
  }

  public void copySubmittals() throws SQLException {
    hAllowedTables.put("CHSC_SUBMITTAL","CHSC_SUBMITTAL");
    hAllowedTables.put("CHSC_PAGE","CHSC_PAGE");
    hAllowedTables.put("CHSC_HIGHLIGHT","CHSC_HIGHLIGHT");
  }

  public void copyInvoices() throws SQLException {
    hAllowedTables.put("CHSC_INVOICE","CHSC_INVOICE");
    hAllowedTables.put("CHSC_INVOICELINE","CHSC_INVOICELINE");
    hAllowedTables.put("CHSC_INVOICE_ATTACHMENTS","CHSC_INVOICE_ATTACHMENTS");
  }

  public void copyPayments() throws SQLException {
    hAllowedTables.put("CHSC_PAYMENT","CHSC_PAYMENT");
    hAllowedTables.put("CHSC_PAYMENTLINK","CHSC_PAYMENTLINK");
    hAllowedTables.put("CHSC_PAYMENT_ATTACHMENTS","CHSC_PAYMENT_ATTACHMENTS");
  }

  public void copyBatches() throws SQLException {
    hAllowedTables.put("CHSC_BATCH","CHSC_BATCH");
    hAllowedTables.put("CHSC_BATCHADJUSTMENT","CHSC_BATCHADJUSTMENT");
    hAllowedTables.put("CHSC_BATCH_ATTACHMENTS","CHSC_BATCH_ATTACHMENTS");
  }

  public void copyQuotes() throws SQLException {
    hAllowedTables.put("CHSC_QUOTE","CHSC_QUOTE");
    hAllowedTables.put("CHSC_QUOTELINE","CHSC_QUOTELINE");
    hAllowedTables.put("CHSC_QUOTEMANUFACTURER","CHSC_QUOTEMANUFACTURER");
    hAllowedTables.put("CHSC_QUOTE_ATTACHMENTS","CHSC_QUOTE_ATTACHMENTS");
    hAllowedTables.put("CHSC_QUOTELINEQUANTITY","CHSC_QUOTELINEQUANTITY");
    hAllowedTables.put("CHSC_QUOTEDISTRIBUTOR","CHSC_QUOTEDISTRIBUTOR");
    hAllowedTables.put("CHSC_QUOTEDISTRIBUTORCONTACT","CHSC_QUOTEDISTRIBUTORCONTACT");
    hAllowedTables.put("CHSC_QUOTESPLIT","CHSC_QUOTESPLIT");
    hAllowedTables.put("CHSC_QUOTEDISTRIBUTORCONTACT","CHSC_QUOTEDISTRIBUTORCONTACT");
    hAllowedTables.put("CHSC_QUOTEDISTRIBUTORSUPPLYER","CHSC_QUOTEDISTRIBUTORSUPPLYER");
    hAllowedTables.put("CHSC_QUOTECONTACT","CHSC_QUOTECONTACT");
    hAllowedTables.put("CHSC_QUOTE_SNAPSHOT","CHSC_QUOTE_SNAPSHOT");
  }

  public void copyCatalog() throws SQLException {
    hAllowedTables.put("CHSC_CATALOG","CHSC_CATALOG");
    hAllowedTables.put("CHSC_SECTION","CHSC_SECTION");
    hAllowedTables.put("CHSC_IMAGE","CHSC_IMAGE");
    hAllowedTables.put("CHSC_HIMAGE","CHSC_HIMAGE");
    hAllowedTables.put("CHSC_HIMAGEHIGHLIGHT","CHSC_HIMAGEHIGHLIGHT");
  }

  public void copyContacts() throws SQLException {
    hAllowedTables.put("CHSC_CONTACTS","CHSC_CONTACTS");
    hAllowedTables.put("CHSC_CONTACT_PHONE","CHSC_CONTACT_PHONE");
    hAllowedTables.put("CHSC_CONTACT_ATTACHMENTS","CHSC_CONTACT_ATTACHMENTS");
  }

  public void copyReports() throws SQLException {
    hAllowedTables.put("CHSC_REPORT","CHSC_REPORT");
    hAllowedTables.put("CHSC_REPORTUSERACCESS","CHSC_REPORTUSERACCESS");
    hAllowedTables.put("CHSC_REPORT_ATTACHMENTS","CHSC_REPORT_ATTACHMENTS");
  }

  public void copyReminders() throws SQLException {
    hAllowedTables.put("CHSC_REMINDER","CHSC_REMINDER");
  }

  public void copyProjects() throws SQLException {
    hAllowedTables.put("CHSC_PROJECT","CHSC_PROJECT");
    hAllowedTables.put("CHSC_PROJECT_ATTACHMENTS","CHSC_PROJECT_ATTACHMENTS");
    hAllowedTables.put("CHSC_PROJECTBIDPACKAGE","CHSC_PROJECTBIDPACKAGE");
    hAllowedTables.put("CHSC_PROJECTBIDFOLLOWUP","CHSC_PROJECTBIDFOLLOWUP");
    hAllowedTables.put("CHSC_PROJECT_ALIAS","CHSC_PROJECT_ALIAS");
  }

  public void copyShipments() throws SQLException {
    hAllowedTables.put("CHSC_SHIPMENT","CHSC_SHIPMENT");
    hAllowedTables.put("CHSC_SHIPMENTLINE","CHSC_SHIPMENTLINE");
    hAllowedTables.put("CHSC_SHIPMENTLINE_HISTORY","CHSC_SHIPMENTLINE_HISTORY");
    hAllowedTables.put("CHSC_SHIPMENT_ATTACHMENTS","CHSC_SHIPMENT_ATTACHMENTS");
  }

  public void copyInventory() throws SQLException {
    hAllowedTables.put("CHSC_WAREHOUSE","CHSC_WAREHOUSE");
    hAllowedTables.put("CHSC_WAREHOUSE_TRACKING","CHSC_WAREHOUSE_TRACKING");
    hAllowedTables.put("CHSC_WAREHOUSE_ATTACHMENTS","CHSC_WAREHOUSE_ATTACHMENTS");
    hAllowedTables.put("CHSC_WHSE_LOCATION","CHSC_WHSE_LOCATION");
    hAllowedTables.put("CHSC_WHSE_REORDER","CHSC_WHSE_REORDER");
    hAllowedTables.put("CHSC_WHSE_INVENTORY","CHSC_WHSE_INVENTORY");
    hAllowedTables.put("CHSC_WHSE_INVENTORY_EX","CHSC_WHSE_INVENTORY_EX");
    hAllowedTables.put("CHSC_WHSE_RECEIVED","CHSC_WHSE_RECEIVED");
    hAllowedTables.put("CHSC_WHSE_RECEIVED_ATTACHMENTS","CHSC_WHSE_RECEIVED_ATTACHMENTS");
    hAllowedTables.put("CHSC_WHSE_RECEIVEDLINE","CHSC_WHSE_RECEIVEDLINE");
    hAllowedTables.put("CHSC_WHSE_RECEIVEDLINELOC","CHSC_WHSE_RECEIVEDLINELOC");
    hAllowedTables.put("CHSC_WHSE_AUDIT","CHSC_WHSE_AUDIT");
    hAllowedTables.put("CHSC_WHSE_AUDITLOC","CHSC_WHSE_AUDITLOC");
    hAllowedTables.put("CHSC_WHSE_AUDITLOCPART","CHSC_WHSE_AUDITLOCPART");
    hAllowedTables.put("CHSC_WHSE_PICK","CHSC_WHSE_PICK");
    hAllowedTables.put("CHSC_WHSE_PICK_ATTACHMENTS","CHSC_WHSE_PICK_ATTACHMENTS");
    hAllowedTables.put("CHSC_WHSE_PICKLINE","CHSC_WHSE_PICKLINE");
    hAllowedTables.put("CHSC_WHSE_TRANSFER","CHSC_WHSE_TRANSFER");
    hAllowedTables.put("CHSC_WHSE_TRANSFERPART","CHSC_WHSE_TRANSFERPART");
  }

  public void copySamples() throws SQLException {
    hAllowedTables.put("SMPL_ITEM","SMPL_ITEM");
    hAllowedTables.put("SMPL_ITEM_CHECKOUT","SMPL_ITEM_CHECKOUT");
    hAllowedTables.put("SMPL_ITEM_SHOWNTO","SMPL_ITEM_SHOWNTO");
    hAllowedTables.put("SMPL_ITEM_ATTACHMENTS","SMPL_ITEM_ATTACHMENTS");
  }
}
