// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.models;

import java.math.BigDecimal;

/**
 * A line of a tax transaction.
 */
public class TransactionLineModel
{
    /**
     * Setters only in this stub; the AvaTax model also has getters and more fields.
     */
    String lineNumber;
    BigDecimal lineAmount;
    BigDecimal quantity;
    String taxCode;
    String itemCode;

    public void setLineNumber(String lineNumber) { this.lineNumber = lineNumber; }
    public void setLineAmount(BigDecimal lineAmount) { this.lineAmount = lineAmount; }
    public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public void setTaxCode(String taxCode) { this.taxCode = taxCode; }
    public void setItemCode(String itemCode) { this.itemCode = itemCode; }
}
