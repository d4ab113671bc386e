/*
 * Get/set pairs for a line record, extended by IInvoiceLine: paired my and your line UIDs,
 * quantity, fixture type, manufacturer ID, catalog number, description, notes and quantity
 * measures.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IBOMLine
{
    public BigDecimal getMyLineUID();
    public void setMyLineUID(BigDecimal myLineUID);
    public BigDecimal getYourLineUID();
    public void setYourLineUID(BigDecimal yourLineUID);
    public BigDecimal getQuantity();
    public void setQuantity(BigDecimal quantity);
    public String getFixtureType();
    public void setFixtureType(String fixtureType);
    public String getMyManufacturerID();
    public void setMyManufacturerID(String myManufacturerID);
    public String getCatalogNumber();
    public void setCatalogNumber(String catalogNumber);
    public String getDescription();
    public void setDescription(String description);
    public String getNotes();
    public void setNotes(String notes);
    public BigDecimal getUnitQuantityCount();
    public void setUnitQuantityCount(BigDecimal unitQuantityCount);
    /**
     * Part quantity is a String, unlike the BigDecimal quantity and unit count, so this interface
     * does not hold it to a number.
     */
    public String getPartQuantity();
    public void setPartQuantity(String partQuantity);
}
