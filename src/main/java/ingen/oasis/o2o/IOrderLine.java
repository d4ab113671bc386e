/*
 * Describes one order line: identifiers, quantities, manufacturer and catalog data, notes, and
 * price fields such as net price, commission rate, overage, overage split and sell price, plus two
 * read-only totals. Because it extends IOrderLineCode, it also brings in that interface's
 * line-code constants, such as OLC_PART and OLC_CANCEL.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

/**
 * getOrderLineCode and setOrderLineCode are redeclared from IOrderLineCode with the same
 * signatures, so one implementation serves both interfaces.
 */
public interface IOrderLine extends IBOMLine, IOrderLineCode
{
public String 			getOrderLineCode();
public void				setOrderLineCode(String code);
	
public BigDecimal 		getMyLineUID();
public void				setMyLineUID(BigDecimal myLineUID );

public BigDecimal getYourLineUID();
public void setYourLineUID(BigDecimal myLineUID );

	
/**
 * Quantity, unit quantity count and release quantity are BigDecimal, but part quantity is a
 * String, so it must be parsed before any arithmetic.
 */
public BigDecimal 		getQuantity();
public void				setQuantity(BigDecimal quantity);
	
public String 			getFixtureType();
public void				setFixtureType(String fixtureType);
	
public String 			getMyManufacturerID();
public void				setMyManufacturerID(String vendorId);
	
public String 			getMFGQuote();
public void				setMFGQuote( String quote );
	
public String 			getCatalogNumber();
public void				setCatalogNumber(String catalog);
	
public String 			getDescription();
public void				setDescription(String description );
	
public String 			getNotes();
public void				setNotes( String notes );
	
public BigDecimal 		getUnitQuantityCount();
public void				setUnitQuantityCount(BigDecimal unitQuantityCount);
	
public String 			getPartQuantity();
public void				setPartQuantity(String partQuantity);
	
public BigDecimal		getReleaseQuantity();
public void				setReleaseQuantity(BigDecimal quantity );
	
public BigDecimal 		getNetPrice();
public void				setNetPrice(BigDecimal netPrice);
	
public BigDecimal 		getCommissionRate();
public void				setCommissionRate(BigDecimal commissionRate);
	
public BigDecimal 		getOverage();
public void				setOverage(BigDecimal overage);
	
public BigDecimal 		getOverageSplit();
public void				setOverageSplit(BigDecimal overageSplit);
	
public BigDecimal 		getSellPrice();
public void				setSellPrice(BigDecimal sellPrice);
	
/**
 * Neither total has a setter, so both are read-only through this interface.
 */
public BigDecimal 		getTotalSellPrice();
				
public BigDecimal 		getTotalEarnings();
}
