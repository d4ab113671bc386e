/*
 * Adapts one entry of an AvaTax transaction summary to the TaxAccount interface: the tax name
 * serves as the account ID, the rate is passed through, and the freight flag is whatever the
 * constructor was given.
 */
package ingen.oasis.taxes.avalara;

import ingen.oasis.interapp.taxes.TaxAccount;

import java.math.BigDecimal;

import net.avalara.avatax.rest.client.models.TransactionSummary;

public class TaxAccount_avalara implements TaxAccount {

    private final TransactionSummary ts;
    private final boolean bTaxFreight;

    public TaxAccount_avalara(TransactionSummary ts, boolean bTaxFreight) {
        this.ts = ts;
        this.bTaxFreight = bTaxFreight;
    }
    
    @Override
    public String getAccountID() {
        return ts.getTaxName();
    }

    @Override
    public BigDecimal getTaxRate() {
        return ts.getRate();
    }

    @Override
    public boolean isTaxFreight() {
        return bTaxFreight;
    }

    @Override
    public String getDescription() {
        // Jurisdiction code and jurisdiction type, joined by one space.
        return ts.getJurisCode() + " " + ts.getJurisType().toString();
    }
    
}
