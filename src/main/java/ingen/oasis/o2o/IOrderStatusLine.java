/*
 * Describes a line on an order status. It extends IOrderLine and repeats many of its members with
 * identical signatures. It adds nested factory items, which are themselves IOrderStatusLine
 * values, and a list of IOrderStatusShipment entries, so one line can carry a tree of items with
 * their shipments.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Because this interface extends IOrderLine, members not repeated here, such as getMFGQuote and
 * the two totals, are still part of the contract.
 */
public interface IOrderStatusLine extends IOrderLine
{
public String 					getOrderLineCode();
public void						setOrderLineCode(String code);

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

public BigDecimal 		getUnitQuantityCount();
public void						setUnitQuantityCount(BigDecimal unitQuantityCount);

public String 			getPartQuantity();
public void						setPartQuantity(String partQuantity);

public BigDecimal				getReleaseQuantity();
public void						setReleaseQuantity(BigDecimal quantity );

public BigDecimal 		getNetPrice();
public void						setNetPrice(BigDecimal netPrice);

public BigDecimal 		getCommissionRate();
public void						setCommissionRate(BigDecimal commissionRate);

public BigDecimal 		getOverage();
public void						setOverage(BigDecimal overage);

public BigDecimal 		getOverageSplit();
public void						setOverageSplit(BigDecimal overageSplit);

public BigDecimal 		getSellPrice();
public void						setSellPrice(BigDecimal sellPrice);

/**
 * Factory items are IOrderStatusLine values too, so each one can hold its own factory items and
 * shipments. Code that walks a line must recurse to reach every level.
 */
public ArrayList<IOrderStatusLine> getFactoryItems();
public IOrderStatusLine			addFactoryItem();
		
/**
 * addShipment takes no arguments and returns an IOrderStatusShipment for the caller to fill.
 */
public ArrayList<IOrderStatusShipment> getShipments();
public IOrderStatusShipment			addShipment();
}
