/*
 * Holds a bill of materials built from a quote, purchase order or invoice as a list of
 * TransactionRow lines plus a string map of header fields such as project, addresses, numbers and
 * dates. Each data constructor copies the source's lines, appends three blank rows, then fills the
 * map and the "Concerning" text through the matching setKeyValues overload. The same object serves
 * as a Swing TableModel over the rows for editing. setDocument pushes the map, remarks, notes and
 * a DynamicTable of the non-blank, selected rows into a print Document. addTableModelListener and
 * removeTableModelListener keep no listeners, so edits made here are not announced to any view.
 */
package ingen.oasis.documents.bom;

import ixraren.chs.UserContext;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Transaction
  implements TableModel,
             HeaderRecord
{
  /**
   * Column indices shared by getColumnName, getColumnClass, getValueAt and setValueAt; COLS (8) is
   * what getColumnCount reports, and getDynamicTable writes cells at the same positions 0 to 6 by
   * literal number.
   */
  public static final int
    COL_Quantity       = 0,
    COL_Type           = 1,
    COL_Manufacturer   = 2,
    COL_ManufacturerID = 3,
    COL_Part           = 4,
    COL_Description    = 5,
    COL_Price          = 6,
    COL_LineDBO        = 7,
    
    COLS               = 8;
  
  /**
   * Record this transaction was built from: a quote, PO, invoice or single line, depending on how
   * it was constructed; it is handed to documents as "DBO".
   */
  private DBObject
    dbo;
    
  public DBObject getDBO(){ return dbo; }
  public void setDBO( DBObject dbo ){ this.dbo = dbo; }
  
  /**
   * One-line subject set by each setKeyValues overload; the last overload called decides its text.
   */
  private String
    strConcerning;
    
  public String getConcerning(){ return strConcerning; }
  public void setConcerning( String str ){ strConcerning = str; }
  
  private String
    strRemarks;
    
  public String getRemarks(){ return strRemarks; }
  public void setRemarks( String str ){ strRemarks = str; }
  
  private String
    strNotes;
    
  public String getNotes(){ return strNotes; }
  public void setNotes( String str ){ strNotes = str; }
  
  /**
   * Raw Vector whose elements must all be TransactionRow, because getLine and getLineRecord cast
   * every element they return.
   */
  Vector
    lines = new Vector();
  
  /**
   * Header fields keyed by name; a Hashtable cannot hold null values, which is why setKeyValue
   * removes a key instead of storing null.
   */
  Hashtable
    keyValues = new Hashtable();
  
  /**
   * A null key is ignored and a null value deletes the key, so a field that is null on a later
   * source erases what an earlier setKeyValues call stored under that name.
   */
  public void setKeyValue( String strKey, String strValue )
  {
    if( strKey != null )
    {
      if( strValue == null )
        keyValues.remove( strKey );
      else
        keyValues.put( strKey, strValue );
    }
  }
  
  /**
   * Returns null for a key that was never set or was removed.
   */
  public String getKeyValue( String strKey )
  {
    return (String)keyValues.get( strKey );
  }
  
  /**
   * Enumeration order is whatever the Hashtable yields, so setDocument copies the keys in no fixed
   * order.
   */
  public Enumeration getKeys()
  {
    return keyValues.keys();
  }
  
  /**
   * nLevel picks which price level each quote line contributes as its row price; every quote line
   * is copied, whether or not it is blank.
   */
  public Transaction
    (
      UserContext    context,
      CHSC_QUOTE     quote,
      int            nLevel
    )
    throws SQLException
  {
    this.dbo = quote;
    strRemarks = "";
    strNotes = "";

    for( int nIndex = 0; nIndex < quote.getRowCount(); nIndex++ )
      lines.add( new TransactionRow( context, quote.getLine( nIndex ), nLevel ) );
    
    // Three blank rows at the end give an editor empty lines to type into; getDynamicTable skips
    // them because isBlank is true for them.
    addLine( -1 );
    addLine( -1 );
    addLine( -1 );
    
    setKeyValues( context, quote );
  }
  
  /**
   * Stores only the project and ship-to fields; keys from earlier calls that this method does not
   * set are left untouched.
   */
  public void setKeyValues( UserContext context, CHSC_QUOTE quote )
  {
    strConcerning = "Concerning the project " + quote.getProject();

    setKeyValue( "Project"     , quote.getProject()      );
    setKeyValue( "ShipName"    , quote.getShipName()     );
    setKeyValue( "ShipLine1"   , quote.getShipLine1()    );
    setKeyValue( "ShipLine2"   , quote.getShipLine2()    );
    setKeyValue( "ShipCity"    , quote.getShipCity()     );
    setKeyValue( "ShipState"   , quote.getShipState()    );
    setKeyValue( "ShipCounty"  , quote.getShipCounty()   );
    setKeyValue( "ShipCountry" , quote.getShipCountry()  );
    setKeyValue( "ShipZip"     , quote.getShipZip()      );
    setKeyValue( "ShipMark"    , quote.getShipMark()     );
    setKeyValue( "ShipCallAhead" , quote.getShipCallAhead() );
  }
  
  /**
   * Only PO lines that are parts or notes become rows; other line kinds are dropped.
   */
  public Transaction( UserContext context, CHSC_PO po )
    throws SQLException
  {
    this.dbo = po;
    strRemarks = "";
    strNotes = "";

    for( int nIndex = 0; nIndex < po.getRowCount(); nIndex++ )
    {
      CHSC_POLINE
        line = po.getLine( nIndex );
    
      if( line.isPart() || line.isNote() )
        lines.add( new TransactionRow( context, line ) );
    }
    
    addLine( -1 );
    addLine( -1 );
    addLine( -1 );
    
    setKeyValues( context, po );
  }
  
  /**
   * Dates are rendered to text with Styles.DFormat before storing, so the map holds only strings.
   */
  public void setKeyValues( UserContext context, CHSC_PO po ) throws SQLException
  {
    strConcerning = "Concerning the order "
      + po.getPONumber()
      + " entered on "
      + Styles.getInstance().DFormat(po.getEntryDate())
      ;

    setKeyValue( "Project"     , po.getProject()      );
    setKeyValue( "PONumber"    , po.getPONumber()      );
    setKeyValue( "EntryDate"   , Styles.getInstance().DFormat(po.getEntryDate()) );
    // The FreightBillTo keys are filled from the billing address only when freight is not allowed;
    // otherwise they keep whatever an earlier call stored, or stay absent.
    if (!po.isFreightAllowed( context ))
    {
      setKeyValue( "FreightBillToName", po.getBillName() );
      setKeyValue( "FreightBillToLine1", po.getBillLine1() );
      setKeyValue( "FreightBillToLine2", po.getBillLine2() );
      setKeyValue( "FreightBillToCity", po.getBillCity() );
      setKeyValue( "FreightBillToState", po.getBillState() );
      setKeyValue( "FreightBillToCounty", po.getBillCounty() );
      setKeyValue( "FreightBillToCountry", po.getBillCountry() );
      setKeyValue( "FreightBillToZip", po.getBillZip() );
    }
    setKeyValue( "SoldName", po.getSoldName() );
    setKeyValue( "SoldCO", po.getSoldCO() );
    setKeyValue( "SoldLine1", po.getSoldLine1() );
    setKeyValue( "SoldLine2", po.getSoldLine2() );
    setKeyValue( "SoldCity", po.getSoldCity() );
    setKeyValue( "SoldState", po.getSoldState() );
    setKeyValue( "SoldCounty", po.getSoldCounty() );
    setKeyValue( "SoldCountry", po.getSoldCountry() );
    setKeyValue( "SoldZip", po.getSoldZip() );
    setKeyValue( "BillName", po.getBillName() );
    setKeyValue( "BillLine1", po.getBillLine1() );
    setKeyValue( "BillLine2", po.getBillLine2() );
    setKeyValue( "BillCity", po.getBillCity() );
    setKeyValue( "BillState", po.getBillState() );
    setKeyValue( "BillCounty", po.getBillCounty() );
    setKeyValue( "BillCountry", po.getBillCountry() );
    setKeyValue( "BillZip", po.getBillZip() );
    setKeyValue( "ShipName"    , po.getShipName()     );
    setKeyValue( "ShipCO"    , po.getShipCO()     );
    setKeyValue( "ShipLine1"    , po.getShipLine1()     );
    setKeyValue( "ShipLine2"    , po.getShipLine2()     );
    setKeyValue( "ShipCity"   , po.getShipCity()    );
    setKeyValue( "ShipState"   , po.getShipState()    );
    setKeyValue( "ShipCounty"   , po.getShipCounty()    );
    setKeyValue( "ShipCountry"    , po.getShipCountry()     );
    setKeyValue( "ShipZip"    , po.getShipZip()     );
    setKeyValue( "ShipMark"    , po.getShipMark()     );
    setKeyValue( "ShipCallAhead"    , po.getShipCallAhead()     );
  }

  /**
   * Leaves dbo, the remarks, notes and concerning text null and the row list empty; the factory
   * fills these through setDBO, setKeyValues, add and addLine.
   */
  public Transaction()
  {
  }

  /**
   * Unlike the PO constructor, every invoice line is copied without filtering by kind.
   */
  public Transaction( UserContext context, CHSC_INVOICE invoice )
    throws SQLException
  {
    dbo = invoice;
    strRemarks = "";
    strNotes = "";

    for( int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++ )
    {
      lines.add( new TransactionRow( context, invoice.getLine( nIndex ) ) );
    }
    
    addLine( -1 );
    addLine( -1 );
    addLine( -1 );
    
    setKeyValues( context, invoice );
  }
  
  /**
   * When the invoice has a PO, all of the PO's keys are applied first and the invoice number and
   * date are added afterwards; getPO is called twice, once for the test and once for the value.
   */
  public void setKeyValues( UserContext context, CHSC_INVOICE invoice ) throws SQLException
  {
    strConcerning = "Concerning the invoice "
      + invoice.getInvoiceNumber()
      + " invoiced on "
      + Styles.getInstance().DFormat(invoice.getInvoiceDate())
      ;

    if( invoice.getPO( context ) != null )
      setKeyValues( context, invoice.getPO( context ) );
    
    setKeyValue( "InvoiceNumber", invoice.getInvoiceNumber() );
    setKeyValue( "InvoiceDate"  , Styles.getInstance().DFormat(invoice.getInvoiceDate()) );
  }

  public int getRowCount()
  {
    return lines.size();
  }
  
  /**
   * A negative nRow appends; otherwise the row is inserted at nRow and later rows shift down by
   * one. For example, addLine(0) on three rows makes the new blank row first and the old row 0
   * becomes row 1. Vector rejects an index above the current size with an
   * ArrayIndexOutOfBoundsException. The new row is returned so the caller can fill it.
   */
  public TransactionRow addLine( int nRow )
  {
    TransactionRow
      tx = new TransactionRow();
      
    if( nRow < 0 )
    {
      lines.add( tx );
    }
    else
    {
      lines.add( nRow, tx );
    }
    
    return tx;
  }
  
  /**
   * Appends an already populated row, whereas addLine always creates a blank one.
   */
  public void add( TransactionRow line )
  {
    lines.add( line );
  }
  
  /**
   * Later rows shift down by one, so indices held by callers past nRow become off by one.
   */
  public void removeLine( int nRow )
  {
    lines.remove( nRow );
  }
  
  public TransactionRow getLine( int nRow )
  {
    return (TransactionRow)lines.get( nRow );
  }
  
  public int getColumnCount() { return COLS; }
  
  /**
   * Names match the headers that getDynamicTable writes; an unknown index yields an empty name.
   */
  public String getColumnName( int nCol )
  {
    switch( nCol )
    {
      case COL_Quantity       : return "Quantity";
      case COL_Type           : return "Type";
      case COL_Manufacturer   : return "Manufacturer";
      case COL_ManufacturerID : return "ManufacturerID";
      case COL_Part           : return "Part";
      case COL_Description    : return "Description";
      case COL_Price          : return "Price";
      case COL_LineDBO        : return "LineDBO";
      default                 : return "";
    }
  }
  
  /**
   * Returns an editor class per column rather than the type of the stored value; an unknown index
   * yields null.
   */
  public Class getColumnClass( int nCol )
  {
    switch( nCol )
    {
      case COL_Quantity       : return NumberEditor.class;
      case COL_Type           : return TextEditor.class;
      case COL_Manufacturer   : return TextEditor.class;
      case COL_ManufacturerID : return TextEditor.class;
      case COL_Part           : return TextEditor.class;
      case COL_Description    : return LargeTextEditor.class;
      case COL_Price          : return CurrencyEditor.class;
      case COL_LineDBO        : return TextEditor.class;
      default                 : return null;
    }
  }
  
  /**
   * Every cell reports editable, yet setValueAt stores nothing for the ManufacturerID and LineDBO
   * columns.
   */
  public boolean isCellEditable( int nRow, int nCol )
  {
    return true;
  }
  
  /**
   * An out-of-range row makes Vector.get throw; an unknown column yields an empty string.
   */
  public Object getValueAt( int nRow, int nCol )
  {
    TransactionRow
      row = getLine( nRow );
    
    switch( nCol )
    {
      case COL_Quantity       : return row.getQuantity();
      case COL_Type           : return row.getType();
      case COL_Manufacturer   : return row.getManufacturer();
      case COL_ManufacturerID : return row.getManufacturerID();
      case COL_Part           : return row.getPart();
      case COL_Description    : return row.getDescription();
      case COL_Price          : return row.getPrice();
      case COL_LineDBO        : return row.getDBO();
      default                 : return "";
    }
  }
  
  /**
   * Quantity and price values must be BigDecimal and the text columns String, or the cast throws
   * ClassCastException.
   */
  public void setValueAt( Object value, int nRow, int nCol )
  {
    TransactionRow
      row = getLine( nRow );
    
    switch( nCol )
    {
      case COL_Quantity       : row.setQuantity( (BigDecimal)value ); break;
      case COL_Type           : row.setType( (String)value ); break;
      case COL_Manufacturer   : row.setManufacturer( (String)value ); break;
      case COL_Part           : row.setPart( (String)value ); break;
      case COL_Description    : row.setDescription( (String)value ); break;
      case COL_Price          : row.setPrice( (BigDecimal)value ); break;
    }
    
    // editing the last row keeps a blank row available at the end
    if( nRow + 1 == getRowCount() )
      addLine( -1 );
  }
  
  public void addTableModelListener( TableModelListener tableModelListener )
  {
  }
  
  public void removeTableModelListener( TableModelListener tableModelListener )
  {
  }
  
  /**
   * These HeaderRecord identity methods return fixed zeros and empty strings, so a transaction
   * carries no database identity of its own.
   */
  public int getMyType(){ return 0; }
  public String getDBID(){ return ""; }
  public int getMyID(){ return 0; }
  public int getParentType(){ return 0; }
  public String getParentDBID(){ return ""; }
  public int getParentID(){ return 0; }
  
  /**
   * Works because every element is a TransactionRow, which implements LineRecord.
   */
  public LineRecord getLineRecord( int n )
  {
    return (LineRecord)lines.get( n );
  }
  
  /**
   * Named header access is inert here, returning "" for every name; header values live in
   * keyValues instead.
   */
  public String get( String strName )
  {
    return "";
  }
  
  public void setByName( String strName, String strValue )
  {
  }

  /**
   * Loads the template through ingen.oasis.documents.Document and then fills it with setDocument
   * before returning it.
   */
  public Document getDocument( UserContext context, Object oXMLReference, String strXML )
    throws Exception
  {
    Document
      doc = ingen.oasis.documents.Document.getDocument( context, oXMLReference, strXML );
    
    setDocument( doc );
    
    return doc;
  }
  
  /**
   * Every map key is copied first; the fixed entries, including the BOM table, are written after
   * it.
   */
  public void setDocument( Document doc )
  {
    Enumeration
      en = getKeys();
      
    while( en.hasMoreElements() )
    {
      String
        strKey = (String)en.nextElement(),
        strValue = getKeyValue( strKey );
        
      doc.setData( strKey, strValue );
    }
    
    doc.setData( "DBO"        , getDBO() );
    doc.setData( "Concerning" , getConcerning() );
    doc.setData( "Remarks"    , getRemarks() );
    doc.setData( "Notes"      , getNotes() );
    doc.setData( "BOM"        , getDynamicTable() );
  }

  /**
   * The table is created with 9 columns, but only the 8 headers matching the model columns are
   * set.
   */
  public DynamicTable getDynamicTable()
  {
    DynamicTable
      dt = new DynamicTable( 9 );
    
    dt.setData( "DBO", dbo );
    dt.setHeader( 0, "Quantity" );
    dt.setHeader( 1, "Type" );
    dt.setHeader( 2, "Manufacturer" );
    dt.setHeader( 3, "ManufacturerID" );
    dt.setHeader( 4, "Part" );
    dt.setHeader( 5, "Description" );
    dt.setHeader( 6, "Price" );
    dt.setHeader( 7, "LineDBO" );
    
    TransactionRow
      row;
      
    for( int nIndex = 0; nIndex < getRowCount(); nIndex++ )
    {
      row = getLine( nIndex );
      
      // isBlank looks only at the text fields, so a row whose only content is a quantity of 5 is
      // still skipped. With 3 data rows and 3 trailing blanks, all selected, the table gets 3
      // rows.
      if( row.isBlank() || !row.isSelected() )
        continue;
      
      dt.addRow( "" );
      // Quantity and price go through Styles formatting, so the table holds display text rather
      // than numbers.
      dt.set( 0, Styles.getInstance().NFormat(row.getQuantity()) );
      dt.set( 1, row.getType() );
      dt.set( 2, row.getManufacturer() );
      dt.set( 3, row.getManufacturerID() );
      dt.set( 4, row.getPart() );
      dt.set( 5, row.getDescription() );
      dt.set( 6, Styles.getInstance().CFormat(row.getPrice()) );
      // The line's record is stored under the column name instead of its position.
      dt.set( "LineDBO", row.getDBO() );
    }
    
    return dt;
  }

}
