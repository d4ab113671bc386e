/*
 * Describes one catalog price entry. It holds four price and commission pairs (book, overageable,
 * low and special quoted), an overage split, a special quote number and an effective start and end
 * date. Every value has a plain getter and setter, and no rule tying them together is declared
 * here.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.Date;

public interface IPrice {
public String getCatalog();
public void setCatalog( String catalog );
	
public BigDecimal getBookPrice();
public void setBookPrice( BigDecimal price );
	
public BigDecimal getBookCommission();
public void setBookCommission(BigDecimal commission);
	
public BigDecimal getOverageablePrice();
public void setOverageablePrice(BigDecimal price);
	
public BigDecimal getOverageableCommission();
public void setOverageableCommission(BigDecimal commission);
	
public BigDecimal getOverageSplit();
public void setOverageSplit(BigDecimal split);
	
public BigDecimal getLowPrice();
public void setLowPrice(BigDecimal price);
	
public BigDecimal getLowCommission();
public void setLowCommission(BigDecimal commission);
	
public BigDecimal getSpecialQuotedPrice();
public void setSpecialQuotedPrice(BigDecimal price);
	
public BigDecimal getSpecialQuotedCommission();
public void setSpecialQuotedCommission(BigDecimal commission);
	
public String getSpecialQuoteNumber();
public void setSpecialQuoteNumber(String number);
	
/**
 * Start and end are java.util.Date values. This interface does not say whether the range is
 * inclusive or whether either end may be null.
 */
public Date getEffectiveStart();
public void setEffectiveStart(Date d);
	
public Date getEffectiveEnd();
public void setEffectiveEnd(Date d);
}
