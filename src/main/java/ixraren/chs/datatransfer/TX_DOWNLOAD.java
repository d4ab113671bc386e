/*
 * Stores a downloaded transaction as a database row whose OMTA bytes hold the transaction's
 * envelope XML, and answers every Transaction call by rebuilding the real transaction from those
 * bytes on demand. The constructor serializes the given transaction, takes a new TXID from a
 * sequence and picks a grouping from its type; save persists the row, fills the display cache,
 * drops the parsed object and broadcasts a "Received" event. Summary getters read fields that
 * loadCache copies once, while other calls forward to getRealTransaction, which parses the bytes
 * through a temp file. Several methods parse only for the call and then drop the result again.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.data._TX_DOWNLOAD;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.DataTransferEvent;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import norian.io.TempFile;
import norian.sql.query.Sequence;

public class TX_DOWNLOAD extends _TX_DOWNLOAD implements Transaction {

	/**
	 * Parsed transaction, or null until getRealTransaction rebuilds it; save and the bClear
	 * pattern in other methods set it back to null.
	 */
	Transaction realTX = null;
	UserContext context;

    public static final String GROUP_NONE = "";
    public static final String GROUP_ORDERSTATUS = "OrderStatus";
    public static final String GROUP_INVOICE = "Invoice";
    public static final String GROUP_RMA = "RMA";
    public static final String GROUP_RFQ = "RFQ";

	/**
	 * Cleared on the first loadCache call, so the cached fields are filled at most once and stay
	 * null if that one parse fails.
	 */
	boolean bLoadCache = true;
    String strToString;
	String strKey;
	String strManufacturerName;
	String strCustomerName;
	String strCustomerCityState;
	String strProject;
	BigDecimal bdTotalPrice;
	BigDecimal bdTotalFreight;
	String strDisplayNotes;
	String strPONumber;
	String strInvoiceNumber;
	String strSONumber;
	Date dateReceivedDate;
    Date dateEntryDate;
    Date dateInvoiceDate;

	void loadCache() {
		if ( bLoadCache ) {
			bLoadCache = false;
			// Remembers whether the transaction was already held, so one parsed only to fill the
			// cache is discarded afterwards and not kept in memory.
			boolean bClear = realTX == null;
			getRealTransaction();
			if ( realTX != null ) {
                strToString = realTX.toString();
		        strKey = realTX.getKey();
		        strManufacturerName = realTX.getManufacturerName();
		        strCustomerName = realTX.getCustomerName();
		        strCustomerCityState = realTX.getCustomerCityState();
		        strProject = realTX.getProject();
		        bdTotalPrice = realTX.getTotalPrice();
		        bdTotalFreight = realTX.getTotalFreight();
		        strDisplayNotes = realTX.getDisplayNotes(false);
		        strPONumber = realTX.getPONumber();
		        strInvoiceNumber = realTX.getInvoiceNumber();
		        strSONumber = realTX.getSONumber();
		        dateReceivedDate = realTX.getReceivedDate();
		        dateEntryDate = realTX.getEntryDate();
			    // Only Invoice and InvoiceEnvolope supply an invoice date; for every other type
			    // dateInvoiceDate stays null.
			    if ( realTX instanceof Invoice )
			        dateInvoiceDate = ((Invoice)realTX).getInvoiceDate();
			    else if ( realTX instanceof InvoiceEnvolope )
			        dateInvoiceDate = ((InvoiceEnvolope)realTX).getInvoiceDate();
			}
			if ( bClear )
				realTX = null;
		}
	}

	public String toString() {
		loadCache();
		return strToString;
	}

	public TX_DOWNLOAD( UserContext context, Transaction tx ) throws SQLException {
		this.context = context;
		Connection conn = context.getAnyConnection();
		// The TX_DOWNLOAD sequence in CHSC_SQL_SEQUENCE supplies nTXID for this new row.
		Sequence seq = new Sequence( conn, "TX_DOWNLOAD", "CHSC_SQL_SEQUENCE" );
		strDBID = context.getDBID();
		nTXID = seq.getNextValue(true);
		strLastUserID = context.getUserID();
		dateLastDate = getDBTime(conn);
		realTX = tx;
		// Wrapping the transaction in a fresh one-item envelope matches getRealTransaction, which
		// accepts only envelopes whose count is 1.
		Envelope env = new Envelope();
		env.addTransaction( tx );
		// String.getBytes() with no charset encodes with the platform default charset.
		byteOMTA = env.getXML().getBytes();
		// The first matching instanceof test sets the grouping, and types matching none get
		// GROUP_NONE.
		if ( tx instanceof RMA )
			strGrouping = GROUP_RMA;
		else if ( tx instanceof RFQ )
			strGrouping = GROUP_RFQ;
        else if ( tx instanceof RFQEnvelope )
            strGrouping = GROUP_RFQ;
        else if ( tx instanceof Invoice )
            strGrouping = GROUP_INVOICE;
        else if ( tx instanceof InvoiceEnvolope )
            strGrouping = GROUP_INVOICE;
        else if ( tx instanceof PO )
            strGrouping = GROUP_ORDERSTATUS;
        else if ( tx instanceof OrderStatusEnvelope )
            strGrouping = GROUP_ORDERSTATUS;
        else if ( tx instanceof OrderEnvelope )
            strGrouping = GROUP_ORDERSTATUS;
		else
			strGrouping = GROUP_NONE;
	}

	/**
	 * After the row is written the cache is filled and realTX is dropped even if it came from the
	 * constructor, so later calls reparse from the stored bytes.
	 */
	public void save( Connection conn ) throws SQLException {
		isNew();
		super.save(conn);
		loadCache();
		realTX = null;
	    DataTransferEvent dte = new DataTransferEvent(
	            null, null, this, "Received" );
	        Broadcaster.broadcast( dte );
	}

    public boolean isInvoice() {
        return StringExtras.isEqualNULL( strGrouping, GROUP_INVOICE );
    }

    /**
     * Builds from a query row with realTX left null; the transaction is rebuilt from the OMTA
     * bytes only when a method needs it.
     */
    TX_DOWNLOAD( UserContext context, ResultSet res ) throws SQLException {
		this.context = context;
		set(res);
	}

	/**
	 * Loads every TX_DOWNLOAD row, filtered by the Grouping column only when strGrouping is not
	 * blank.
	 */
	public static Vector getAllRowsV( UserContext context, String strGrouping ) throws SQLException {
		String strQuery = "SELECT " + getSelectListS() + " FROM TX_DOWNLOAD ";
		if ( !StringExtras.isBlankNULL( strGrouping ) )
            strQuery += " WHERE Grouping = " + quote(strGrouping);
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(
			strQuery );
		Vector v = new Vector();
		while ( res.next() )
			v.add( new TX_DOWNLOAD( context, res ) );
		close( res );
		return v;
	}

	/**
	 * Collects the rows for the given DBID and TXID into a Vector and copies them into a typed
	 * array, which has length 0 when none match.
	 */
	public static TX_DOWNLOAD[] getMatchingRows( UserContext context, String strKeyDBID, int nKeyTXID ) throws SQLException {
		ResultSet res = getMatchingRowsR( context.getAnyConnection(), strKeyDBID, nKeyTXID );
		Vector v = new Vector();
		while ( res.next() )
			v.add( new TX_DOWNLOAD( context, res ) );
		close( res );
		TX_DOWNLOAD[] a = new TX_DOWNLOAD[v.size()];
		for ( int nIndex = 0; nIndex < v.size(); nIndex++ )
			a[nIndex] = (TX_DOWNLOAD)( v.get(nIndex) );
		return a;
	}

	/**
	 * If OMTA is null, parsing throws, or the envelope holds other than exactly one transaction,
	 * this returns null and leaves realTX null, so the next call tries again; exceptions are
	 * logged, not thrown.
	 */
	public Transaction getRealTransaction() {
		if ( realTX == null &&
			getOMTA() != null ) {
			try {
				File file = TempFile.createTempFile( "temp", ".xml" );
				FileOutputStream fos = new FileOutputStream( file );
				fos.write( getOMTA() );
				fos.close();
				Envelope env = new Envelope( context, file );
				if ( env.getCount() == 1 )
					realTX = env.getTransaction(0);
                file.delete();
			} catch ( Exception ex ) {
				Debug.log( ex );
			}
		}
		return realTX;
	}

	public String getKey() {
		loadCache();
		return strKey;
	}

	/**
	 * Parses only for this call when nothing was held, and returns null when the bytes cannot be
	 * parsed.
	 */
	public Document getDocument(UserContext context, boolean bIncludeProfit) throws Exception {
		boolean bClear = realTX == null;
		getRealTransaction();
		Document doc = null;
		if ( realTX != null ) {
			doc = realTX.getDocument(context, bIncludeProfit);
		}
		if ( bClear )
			realTX = null;
		return doc;
	}

	/**
	 * Unlike getXML and getHTML, this keeps the parsed transaction held after the call.
	 */
	public byte[] getBytes() {
		getRealTransaction();
		return realTX == null ? null : realTX.getBytes();
	}

	public String getRaw() {
		getRealTransaction();
		return realTX == null ? null : realTX.getRaw();
	}

	public String getXML(boolean bIncludeProfit) {
		boolean bClear = realTX == null;
		getRealTransaction();
		String strXML = null;
		if ( realTX != null ) {
			strXML = realTX.getXML( bIncludeProfit );
		}
		if ( bClear )
			realTX = null;
		return strXML;
	}

	public String getHTML(boolean bIncludeProfit) {
		boolean bClear = realTX == null;
		getRealTransaction();
		String strXML = null;
		if ( realTX != null ) {
			strXML = realTX.getHTML( bIncludeProfit );
		}
		if ( bClear )
			realTX = null;
		return strXML;
	}

	public String getManufacturerName() {
		loadCache();
		return strManufacturerName;
	}

	public String getCustomerName() {
		loadCache();
		return strCustomerName;
	}

	public String getCustomerCityState() {
		loadCache();
		return strCustomerCityState;
	}

	public String getProject() {
		loadCache();
		return strProject;
	}

	public BigDecimal getTotalFreight() {
		loadCache();
		return bdTotalFreight;
	}

	public BigDecimal getTotalPrice() {
		loadCache();
		return bdTotalPrice;
	}

	public String getNavID(Object o) {
		getRealTransaction();
		return realTX == null ? null : realTX.getNavID(o);
	}

	public Object getItem(String str) {
		getRealTransaction();
		return realTX == null ? null : realTX.getItem(str);
	}

	/**
	 * Returns the notes cached with bScan false, whatever bScan is passed.
	 */
	public String getDisplayNotes(boolean bScan) {
		loadCache();
		return strDisplayNotes;
	}

	/**
	 * A DataException from the real transaction is stored as the reason and the result is false;
	 * other exceptions propagate. The second getRealTransaction call returns the object cached by
	 * the first.
	 */
	public boolean autoApply(UserContext context) throws Exception {
		boolean b = false;
		if (getRealTransaction() != null) {
			try {
				b = getRealTransaction().autoApply(context);
			}
			catch (DataException ex) {
				setReason(ex.toString());
			}
		}
		return b;
	}

	public boolean create(Component cmp, UserContext context) throws Exception {
		return getRealTransaction().create( cmp, context );
	}

	/**
	 * Returns false when the stored bytes cannot be parsed into a transaction.
	 */
	public boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied) throws Exception {
		Transaction tx = getRealTransaction();
		if ( tx != null )
			return tx.addCopy(context, envOld, po, bResetApplied);
		else
			return false;
	}


	public boolean addCopy(UserContext context, Envelope envOld, boolean bResetApplied) throws Exception {
		Transaction tx = getRealTransaction();
		if( tx == null )
			return false;
		else
			return tx.addCopy(context, envOld, bResetApplied);
	}


	public void markApplied() {
		getRealTransaction().markApplied();
	}

	public boolean isApplied() {
		return getRealTransaction().isApplied();
	}

	public String getPONumber() {
		loadCache();
		return strPONumber;
	}

	public String getInvoiceNumber() {
		loadCache();
		return strInvoiceNumber;
	}

	public String getSONumber() {
		loadCache();
		return strSONumber;
	}

    public Date getReceivedDate() {
		loadCache();
        return dateReceivedDate;
    }
	public Date getEntryDate() {
		loadCache();
		return dateEntryDate;
	}

    public Date getInvoiceDate() {
        loadCache();
        return dateInvoiceDate;
    }

    public void openOASISTransaction( Component cmp, UserContext context ) throws Exception {
        getRealTransaction().openOASISTransaction( cmp, context );
    }

	public DBObject getDBO( UserContext context ) throws SQLException {
		return getRealTransaction().getDBO( context );
	}

	public String compareTransactions(UserContext context) throws SQLException {
		getRealTransaction();
        return realTX == null ? null : realTX.compareTransactions(context);
	}

}
