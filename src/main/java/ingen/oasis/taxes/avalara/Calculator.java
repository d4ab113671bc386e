package ingen.oasis.taxes.avalara;

import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.interapp.taxes.TaxableBOM;
import ingen.oasis.taxes.v2.TaxableBOM_invoice;

import ixraren.chs.UserContext;
import ixraren.chs.software.INGEN_MANIFEST_INDEX;

import java.sql.SQLException;
import java.util.ArrayList;

import net.avalara.avatax.rest.client.AvaTaxClient;
import net.avalara.avatax.rest.client.enums.AvaTaxEnvironment;

/**
 * Tax calculator backed by the AvaTax service. It accepts TaxableBOM_avalara (or the invoice of a
 * TaxableBOM_invoice), and every charge comes from the service's transaction summary, not from
 * local rates.
 */
public class Calculator implements ingen.oasis.interapp.taxes.Calculator {

    private static final String APP_NAME = "OASIS";

    private final AvaTaxClient atc;
    final private String strCompanyCode;
    private ArrayList<TaxCharge> alTaxCharges;

    private final UserContext context;

    /**
     * The active release is read through a database connection and sent as the client version
     * (blank when none is active), so construction can throw SQLException. The client always
     * targets the Production environment.
     */
    public Calculator(UserContext context, final String strCompanyCode, final String strSecurityHeader) throws SQLException {

        INGEN_MANIFEST_INDEX release = INGEN_MANIFEST_INDEX.getActiveRelease(context.getAnyConnection());
        atc = new AvaTaxClient(APP_NAME, release == null ? "" : release.getVersionRelease(), System.getenv("HOSTNAME"), AvaTaxEnvironment.Production)
                .withSecurity(strSecurityHeader);

        this.strCompanyCode = strCompanyCode;
        this.context = context;
    }

    @Override
    public ArrayList<TaxCharge> calculate(TaxableBOM bom, boolean bTaxExemptTransaction) throws SQLException {
        // The invoice's own BOM (what the invoice's recalculation passes) is sent as a saved,
        // uncommitted transaction.
        if (bom instanceof TaxableBOM_invoice) {
            bom = new TaxableBOM_avalara(((TaxableBOM_invoice) bom).getInvoice(), false);
        }
        // Any other BOM type is rejected, because only the avalara BOM knows how to build an
        // AvaTax transaction.
        if (bom instanceof TaxableBOM_avalara) {
            alTaxCharges = ((TaxableBOM_avalara) bom).getTaxCharges(context, atc, strCompanyCode);
            return alTaxCharges;
        } else {
            throw new UnsupportedOperationException("BOM was not of the correct type for Avalara");
        }
    }

    @Override
    public TaxCharge getTaxCharge(final String strAccountID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ArrayList<String> getTaxAccounts() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Relies on calculate having run first. It is true whenever the last call returned any charge,
     * even one with a zero amount.
     */
    @Override
    public boolean hasTaxes() {
        return !alTaxCharges.isEmpty();
    }
}
