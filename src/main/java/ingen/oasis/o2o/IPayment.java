/*
 * Describes a payment document with dates, parties, a reference, a check number and a payment
 * date. It also holds lists of IPaymentLine and IPaymentAdjustment entries. Both lists grow
 * through add methods that take no arguments and return the new entry for the caller to fill.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public interface IPayment extends IDocument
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
	
public String 			getCheckNumber();
public void				setCheckNumber( String checkNo );
	
public Date 	getPaymentDate();
public void				setPaymentDate(Date d);
	
public ArrayList<IPaymentLine> getLines();
public IPaymentLine		addLine();
	
public ArrayList<IPaymentAdjustment> getAdjustments();
public IPaymentAdjustment addAdjustment();
}
