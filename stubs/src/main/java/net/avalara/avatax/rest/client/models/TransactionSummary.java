// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.models;

import java.math.BigDecimal;

import net.avalara.avatax.rest.client.enums.JurisdictionType;

/**
 * Tax of one jurisdiction in a tax transaction, as the tax service calculated it.
 */
public class TransactionSummary
{
    /**
     * Nothing in this stub sets these fields, so every getter returns null; the AvaTax model has
     * setters.
     */
    String taxName;
    BigDecimal rate;
    String jurisCode;
    JurisdictionType jurisType;
    BigDecimal taxCalculated;

    public String getTaxName() { return taxName; }
    public BigDecimal getRate() { return rate; }
    public String getJurisCode() { return jurisCode; }
    public JurisdictionType getJurisType() { return jurisType; }
    public BigDecimal getTaxCalculated() { return taxCalculated; }
}
