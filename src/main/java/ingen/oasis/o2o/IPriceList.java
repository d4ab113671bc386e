/*
 * Describes a price list document from one party to another, with a name, a brand party, a
 * manufacturer ID, IPrice entries and ISeries entries. Both collections grow through add methods
 * that take no arguments and return an entry for the caller to fill.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IPriceList extends IDocument
{
public java.util.Date	getDocumentDate();		
public void				setDocumentDate( java.util.Date d );
	
public IParty			getFrom();
public void				setFrom( IParty p );

public String			getFromDBID();
public void				setFromDBID( String dbid );
	
public IParty			getTo();
public void				setTo( IParty p );	
		
public BigDecimal		getMyReferenceType();
public void				setMyReferenceType( BigDecimal type);
	
public String			getMyReferenceDBID();
public void				setMyReferenceDBID( String dbid );
	
public BigDecimal		getMyReferenceID();
public void				setMyReferenceID( BigDecimal id );
	

public String			getName();
public void				setName( String name );
	
/**
 * The brand is a full IParty, while the manufacturer ID below is a bare String.
 */
public IParty			getBrand();
public void				setBrand( IParty brand );
	
public String			getMyManufacturerID();
public void				setMyManufacturerID(String mid );
	
public ArrayList<IPrice> getPriceList();
public IPrice			addPrice();
	
public ArrayList<ISeries>getAllSeries();
public ISeries			addSeries();
}
