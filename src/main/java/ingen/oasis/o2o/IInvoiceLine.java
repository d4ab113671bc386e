/*
 * Contract for one invoice line. It inherits the IBOMLine fields and the line code from
 * IInvoiceLineCode, redeclaring each of them, and adds per-line sell price, expected commission
 * and expected overage with matching totals. Lines can nest, since factory items are themselves
 * IInvoiceLine objects.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IInvoiceLine extends IBOMLine, IInvoiceLineCode
{
    
    @Override
    public String getInvoiceLineCode();
    @Override
    public void setInvoiceLineCode(String invoiceLineCode);
    @Override
    public BigDecimal getMyLineUID();
    @Override
    public void setMyLineUID(BigDecimal myLineUID);
    @Override
    public BigDecimal getYourLineUID();
    @Override
    public void setYourLineUID(BigDecimal yourLineUID);
    @Override
    public BigDecimal getQuantity();
    @Override
    public void setQuantity(BigDecimal quantity);
    @Override
    public String getFixtureType();
    @Override
    public void setFixtureType(String fixtureType);
    @Override
    public String getMyManufacturerID();
    @Override
    public void setMyManufacturerID(String myManufacturerID);
    @Override
    public String getCatalogNumber();
    @Override
    public void setCatalogNumber(String catalogNumber);
    @Override
    public String getDescription();
    @Override
    public void setDescription(String description);
    @Override
    public String getNotes();
    @Override
    public void setNotes(String notes);
    @Override
    public BigDecimal getUnitQuantityCount();
    @Override
    public void setUnitQuantityCount(BigDecimal unitQuantityCount);
    @Override
    public String getPartQuantity();
    @Override
    public void setPartQuantity(String partQuantity);
    
    /**
     * Factory items form a recursive tree, because each item has its own getFactoryItems and
     * addFactoryItem; the interface sets no depth limit.
     */
    public ArrayList<IInvoiceLine> getFactoryItems();
    public IInvoiceLine addFactoryItem();
    
    /**
     * The per-line amounts here can be set, while the totals below have getters only.
     */
    public BigDecimal getSellPrice();
    public void setSellPrice(BigDecimal sellPrice);
    public BigDecimal getExpectedCommission();
    public void setExpectedCommission(BigDecimal expectedCommission);
    public BigDecimal getExpectedOverage();
    public void setExpectedOverage(BigDecimal expectedOverage);
    
    public BigDecimal getTotalSellPrice();
    public BigDecimal getTotalExpectedCommission();
    public BigDecimal getTotalExpectedOverage();
    
}
