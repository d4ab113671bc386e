/*
 * Describes a pick document with dates, parties, reference and PO identifiers, a pick number,
 * shipping and freight fields, free text and pick lines. It repeats many INewOrder fields with the
 * same signatures but does not extend INewOrder, so code written for orders cannot take a pick. It
 * has no quote, project, ship-date window or terms members.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IPick extends IDocument
{
public java.util.Date		getDocumentDate();		
public void				setDocumentDate( java.util.Date d );
	
public IParty			getFrom();
public void				setFrom( IParty p );
	
public IParty			getTo();
public void				setTo( IParty p );		
		
public BigDecimal		getMyReferenceType();
public void				setMyReferenceType( BigDecimal type);
	
public String			getMyReferenceDBID();
public void				setMyReferenceDBID( String dbid );
	
public BigDecimal		getMyReferenceID();
public void				setMyReferenceID( BigDecimal id );
	
public String 			getMyPODBID();
public void				setMyPODBID(String myPODBID);
	
public BigDecimal 		getMyPOID();
public void				setMyPOID(BigDecimal myPOID );
	
public String 			getYourPODBID();
public void				setYourPODBID(String yourPODBID);
	
public BigDecimal 		getYourPOID();
public void				setYourPOID(BigDecimal yourPOID );
	
public String 			getPONumber();
public void				setPONumber( String poNo );
	
public IParty 			getSoldTo();
public void				setSoldTo(IParty p);
	
public IParty 			getBillTo();
public void				setBillTo(IParty p);
	
public IParty 			getShipTo();
public void				setShipTo(IParty p);
	
/**
 * The pick number is a String field separate from the PO number above.
 */
public String 			getPickNumber();
public void				setPickNumber( String pickNo );
	
public String 			getMarkings();
public void				setMarkings(String markings );
	
public String 			getCallAhead();
public void				setCallAhead(String s );
	
public String 			getFreightType();
public void				setFreightType(String s);
	
public String 			getFreightAccount();
public void				setFreightAccount(String account);
	
public java.util.Date 	getEntryDate();
public void				setEntryDate(java.util.Date d);
	
public String 			getLotPriceOrder();
public void				setLotPriceOrder(String s);
	
public String 			getFreightAllowed();
public void				setFreightAllowed(String s);
	
public String 			getRemarks();
public void				setRemarks(String s);
	
public String 			getNotes();
public void				setNotes( String notes );
	
/**
 * addLine takes no arguments and returns an IPickLine for the caller to fill.
 */
public ArrayList<IPickLine> getLines();
public IPickLine		addLine();
}
