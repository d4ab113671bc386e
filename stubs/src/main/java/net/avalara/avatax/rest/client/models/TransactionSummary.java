// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.models;

import java.math.BigDecimal;

import net.avalara.avatax.rest.client.enums.JurisdictionType;

/**
 * Tax of one jurisdiction in a tax transaction, as the tax service calculated it.
 */
public class TransactionSummary
{
    String taxName;
    BigDecimal rate;
    String jurisCode;
    JurisdictionType jurisType;
    BigDecimal taxCalculated;

    public String getTaxName() { return taxName; }
    public void setTaxName(String taxName) { this.taxName = taxName; }
    public BigDecimal getRate() { return rate; }
    public void setRate(BigDecimal rate) { this.rate = rate; }
    public String getJurisCode() { return jurisCode; }
    public void setJurisCode(String jurisCode) { this.jurisCode = jurisCode; }
    public JurisdictionType getJurisType() { return jurisType; }
    public void setJurisType(JurisdictionType jurisType) { this.jurisType = jurisType; }
    public BigDecimal getTaxCalculated() { return taxCalculated; }
    public void setTaxCalculated(BigDecimal taxCalculated) { this.taxCalculated = taxCalculated; }
}
