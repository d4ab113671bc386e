/*
 * Describes one pick line with identifiers, quantity, fixture type, manufacturer and catalog data,
 * notes and price fields. It extends IBOMLine but not IOrderLine. It therefore has no order line
 * code, release quantity, MFG quote or totals, and cannot be used where an IOrderLine is expected.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IPickLine extends IBOMLine
{
public BigDecimal 				getMyLineUID();
public void						setMyLineUID(BigDecimal myLineUID );

public BigDecimal 				getYourLineUID();
public void						setYourLineUID(BigDecimal myLineUID );

public BigDecimal 				getQuantity();
public void						setQuantity(BigDecimal quantity);

public String 					getFixtureType();
public void						setFixtureType(String fixtureType);

public String 					getMyManufacturerID();
public void						setMyManufacturerID(String vendorId);

public String 					getCatalogNumber();
public void						setCatalogNumber(String catalog);

public String 					getDescription();
public void						setDescription(String description );

public String 					getNotes();
public void						setNotes( String notes );

public BigDecimal 				getUnitQuantityCount();
public void						setUnitQuantityCount(BigDecimal unitQuantityCount);

/**
 * Part quantity is a String, while the other quantities are BigDecimal, so it must be parsed
 * before any arithmetic.
 */
public String					getPartQuantity();
public void						setPartQuantity(String partQuantity);

public BigDecimal 				getNetPrice();
public void						setNetPrice(BigDecimal netPrice);

public BigDecimal 				getCommissionRate();
public void						setCommissionRate(BigDecimal commissionRate);

public BigDecimal 				getOverage();
public void						setOverage(BigDecimal overage);

public BigDecimal 				getOverageSplit();
public void						setOverageSplit(BigDecimal overageSplit);

public BigDecimal 				getSellPrice();
public void						setSellPrice(BigDecimal sellPrice);
}
