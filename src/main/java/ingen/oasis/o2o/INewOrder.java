/*
 * Describes a new order document as pairs of getters and setters. It covers dates, parties,
 * reference and quote identifiers, project data, purchase-order numbers, shipping and freight
 * options, free text and order lines. From, to, sold-to, bill-to, ship-to and alternate ship-to
 * are all IParty values, while most shipping and freight options are plain Strings. Lines and
 * project aliases are added one at a time rather than set as a whole. The two totals and the
 * commission and overage checks have no setters, so they are read-only through this interface.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * This interface extends IProjectIdentity and also redeclares its quote, project, location and
 * specifier members with the same signatures. One implementation of each method therefore
 * satisfies both interfaces, and a new order can be passed wherever a project identity is
 * expected.
 */
public interface INewOrder extends IDocument, IProjectIdentity
{
public java.util.Date getDocumentDate();		
public void				setDocumentDate( java.util.Date d );
	
public IParty			getFrom();
public void				setFrom( IParty p );
	
public IParty			getTo();
public void				setTo( IParty p );	
		
/**
 * The reference is split into a type, a DBID String and a numeric ID. The quote and PO identifiers
 * below follow the same pattern of a DBID String plus a BigDecimal ID, for both the my and your
 * sides.
 */
public BigDecimal		getMyReferenceType();
public void				setMyReferenceType( BigDecimal type);
	
public String			getMyReferenceDBID();
public void				setMyReferenceDBID( String dbid );
	
public BigDecimal		getMyReferenceID();
public void				setMyReferenceID( BigDecimal id );
	
public String 			getMyQuoteDBID();
public void				setMyQuoteDBID(String myQuoteDBID);
	
public BigDecimal 		getMyQuoteID();
public void				setMyQuoteID(BigDecimal myQuoteID);

public String 			getYourQuoteDBID();
public void				setYourQuoteDBID(String yourQuoteDBID);
	
public BigDecimal 		getYourQuoteID();
public void				setYourQuoteID(BigDecimal yourQuoteID);

public String 			getMyQuoteNumber();
public void				setMyQuoteNumber(String myQuoteNo);
	
public String			getAgentNumber();
public void				setAgentNumber( String agentNumber );
	
public String 			getProjectName();
public void				setProjectName(String projectName);

/**
 * The alias list has no setter, so this interface adds aliases one at a time through
 * addProjectNameAlias.
 */
public ArrayList<String>getProjectNameAlias();
public void				addProjectNameAlias(String alias);
	
public String 			getLocationCity();
public void				setLocationCity(String city);
	
public String 			getLocationState();
public void				setLocationState(String state);
	
public ArrayList<IParty> getSpecifiers();
public void				addSpecifier( IParty p );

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
	
public String 			getEndCustomerPONumber();
public void				setEndCustomerPONumber(String endUserPO);
	
public IParty 			getSoldTo();
public void				setSoldTo(IParty p);
	
public IParty 			getBillTo();
public void				setBillTo(IParty p);
	
	
public IParty 			getShipTo();
public void				setShipTo(IParty p);
	
public String 			getAlternateWhenToUse();
public void				setAlternateWhenToUse(String script);
	
public IParty 			getAlternateShipTo();
public void				setAlternateShipTo(IParty p);
	
public String			getStamp();
public void				setStamp( String s );
	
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
	
/**
 * Do-not-ship-before and required-on-site are independent java.util.Date fields. Nothing declared
 * here requires either one to be set or requires one to come before the other.
 */
public java.util.Date 	getDoNotShipBefore();
public void				setDoNotShipBefore(java.util.Date d);
	
public java.util.Date 	getRequiredOnSite();
public void				setRequiredOnSite(java.util.Date d);
	
public String 			getLotPriceOrder();
public void				setLotPriceOrder(String s);
	
public String 			getShipTogether();
public void				setShipTogether(String s);
	
public String 			getFreightAllowed();
public void				setFreightAllowed(String s);
	
public String 			getRemarks();
public void				setRemarks(String s);
	
public String 			getNotes();
public void				setNotes( String notes );
	
public String 			getShippingInstructions();
public void				setShippingInstructions(String script);
	
public String 			getTerms();
public void				setTerms( String s);
	
/**
 * Lines come back as an ArrayList of IOrderLine. addLine takes no arguments and returns an
 * IOrderLine, so the caller fills in that line through its own setters.
 */
public ArrayList<IOrderLine> 
getLines();
	
public IOrderLine		addLine();
	
/**
 * hasCommission and hasOverage are boolean queries with no matching setters, so their answers come
 * from the implementation rather than from a value stored through this interface.
 */
public boolean			hasCommission();
	
public boolean			hasOverage();
	
/**
 * Both totals are BigDecimal getters with no setters, so they are read-only through this
 * interface.
 */
public BigDecimal 		getTotalSellPrice();
					
public BigDecimal 		getTotalSellEarnings();
}
