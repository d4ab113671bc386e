/*
 * Defines the calls shared by the data-transfer transaction types, covering display values, XML,
 * HTML and document output, applying, and copying into envelopes. TX_DOWNLOAD implements each one
 * by forwarding to, or caching values from, a transaction rebuilt from its stored bytes.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

public interface Transaction {

	String getKey();
	/**
	 * TX_DOWNLOAD turns a DataException thrown here into its stored reason and returns false.
	 */
	boolean autoApply(UserContext context) throws Exception;
	Document getDocument(UserContext context, boolean bIncludeProfit) throws Exception;
	byte[] getBytes();
	String getRaw();
	String getXML(boolean bIncludeProfit);
	String getHTML(boolean bIncludeProfit);
	String getManufacturerName();
	String getCustomerName();
	String getCustomerCityState();
	String getProject();
	BigDecimal getTotalFreight();
	BigDecimal getTotalPrice();
	String getNavID(Object o);
	/**
	 * TransactionViewer passes the description of an activated hyperlink here and publishes the
	 * result as the selected item.
	 */
	Object getItem(String str);
	/**
	 * TX_DOWNLOAD caches the value returned for bScan false.
	 */
	String getDisplayNotes(boolean bScan);
	boolean create( Component cmp, UserContext context ) throws Exception;
	boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied) throws Exception;
	boolean addCopy(UserContext context, Envelope envOld, boolean bResetApplied) throws Exception;
	public void markApplied();
	public boolean isApplied();
	public String getPONumber();
	public String getInvoiceNumber();
	public String getSONumber();
    public Date getReceivedDate();
	public Date getEntryDate();
    public Date getInvoiceDate();
    public void openOASISTransaction(Component cmp, UserContext context) throws Exception;
	public String compareTransactions(UserContext context) throws SQLException;
	public DBObject getDBO( UserContext context ) throws SQLException;

}
