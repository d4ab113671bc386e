/*
 * Describes an order status document with dates, parties, reference, quote and PO identifiers, a
 * sales order number, notes and status lines. Unlike INewOrder, it extends only IDocument and
 * declares the quote members itself. It has no project aliases, location or specifiers.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public interface IOrderStatus extends IDocument
{
public java.util.Date		getDocumentDate();		
public void					setDocumentDate( java.util.Date d );
	
public IParty				getFrom();
public void					setFrom( IParty p );
	
public IParty				getTo();
public void					setTo( IParty p );		
		
public BigDecimal			getMyReferenceType();
public void					setMyReferenceType( BigDecimal type);
	
public String				getMyReferenceDBID();
public void					setMyReferenceDBID( String dbid );
	
public BigDecimal			getMyReferenceID();
public void					setMyReferenceID( BigDecimal id );
	
/**
 * These quote members share signatures with IProjectIdentity. Because this interface does not
 * extend it, an order status cannot be passed where a project identity is expected.
 */
public String getMyQuoteDBID();
public void setMyQuoteDBID(String myQuoteDBID);
	
public BigDecimal 		getMyQuoteID();
public void					setMyQuoteID(BigDecimal myQuoteID);
	
public String getYourQuoteDBID();
public void setYourQuoteDBID(String yourQuoteDBID);
	
public BigDecimal 		getYourQuoteID();
public void					setYourQuoteID(BigDecimal yourQuoteID);
	
public String 			getMyQuoteNumber();
public void					setMyQuoteNumber(String myQuoteNo);
	
public String				getProjectName();
public void					setProjectName(String projectName);
	
public String getMyPODBID();
public void setMyPODBID(String myPODBID);
	
public BigDecimal getMyPOID();
public void setMyPOID(BigDecimal myPOID );
	
public String getYourPODBID();
public void setYourPODBID(String yourPODBID);
	
public BigDecimal getYourPOID();
public void setYourPOID(BigDecimal yourPOID );
	
public String				getPONumber();
public void					setPONumber( String poNo );
	
public IParty 				getSoldTo();
public void					setSoldTo(IParty p);
	
public IParty 				getBillTo();
public void					setBillTo(IParty p);
	
	
public IParty 				getShipTo();
public void					setShipTo(IParty p);
	
/**
 * The entry date uses the imported java.util.Date, the same type as the fully qualified document
 * date above.
 */
public Date			getEntryDate();
public void					setEntryDate(Date d);
	
/**
 * Lines are IOrderStatusLine values. addLine takes no arguments and returns an IOrderStatusLine
 * for the caller to fill.
 */
public ArrayList<IOrderStatusLine> getLines();
public IOrderStatusLine addLine();
	
public String		getNotes();
public void			setNotes( String notes );
	
public String		getSONumber();
public void			setSONumber( String soNumber );
	
/**
 * hasCommission has no setter, so its answer comes from the implementation rather than from a
 * value set here.
 */
public boolean	hasCommission();
			
/**
 * isSimilar takes another IOrderStatus. What counts as similar is left entirely to the
 * implementation.
 */
public boolean	isSimilar( IOrderStatus status );
}
