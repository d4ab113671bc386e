/*
 * Computes taxes from a distributor's configured tax accounts using local rates. The distributor's
 * account list is loaded once per instance and cached; calculate rebuilds the charge list on every
 * call, and getTaxCharge, getTaxAccounts and hasTaxes read the list from the most recent call.
 */
package ingen.oasis.taxes.old;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.interapp.taxes.TaxableBOM;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_TAX;
import ixraren.math.BDMath;
import ixraren.math.Constants;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class Calculator implements ingen.oasis.interapp.taxes.Calculator 
{

    UserContext context;
    CHSC_DISTRIBUTORS dist;
    /**
     * Charges from the last calculate call; null until calculate has run.
     */
    ArrayList<TaxCharge> al = null;

    @Override
    public ArrayList<TaxCharge> calculate(TaxableBOM bom, boolean bTaxExemptTransaction) throws SQLException 
    {
        al = new ArrayList<TaxCharge>();

        for (CHSC_DISTRIBUTOR_TAX dt : getPossibleTaxes(context)) 
        {
            // A non-taxable distributor yields an empty list, since no charge is added.
            if (dist.isTaxable()) { //distributor is taxable

                TaxAccount acct = ingen.oasis.interapp.taxes.TaxAccounts.getInstance(context).getByAccountID(context, dt.getAccountID());

                // Accounts that are missing or have a null or zero rate get no charge at all.
                if (acct == null || acct.getTaxRate() == null || acct.getTaxRate().doubleValue() == 0) {
                    continue; //no tax for us!
                }

                TaxCharge tc = new TaxCharge(acct);
                al.add(tc);

                // With no BOM the charge is still added, but its amount is left unset.
                if (bom != null) {
                    BigDecimal bdTotal = bom.getTotalMaterialSellPrice();

                    // Misc is added only when the DONT_TAX_MISC preference (default true) is
                    // false; freight is added only for accounts flagged to tax freight.
                    if (!CHSC_PREFERENCES.getPreference("DONT_TAX_MISC", true)) {
                        bdTotal = BDMath.add(bdTotal, bom.getTotalMISCSellPrice());
                    }
                    if (acct.isTaxFreight())
                    {
                        bdTotal = BDMath.add(bdTotal, bom.getTotalFreightSellPrice());
                    }
                    BigDecimal bd = null;

                    // The amount is the total times the rate, then times Constants.bdP100 with
                    // scale 3.
                    bd = BDMath.multiply(bdTotal, acct.getTaxRate());
                    bd = BDMath.multiply(bd, Constants.bdP100, 3);
                    // An exempt transaction still lists the charge, but with a zero amount.
                    if (bTaxExemptTransaction) {
                        bd = BigDecimal.ZERO;
                    }


                    tc.setTaxAmount(bd);
                } //bom != null
            } //isTaxable
        } //for
        return al;
    }

    public Calculator(UserContext context, CHSC_DISTRIBUTORS dist) {
        this.context = context;
        this.dist = dist;
    }
    /**
     * Cached account list; a null distributor caches an empty array, so later calls skip the
     * lookup.
     */
    CHSC_DISTRIBUTOR_TAX[] taxes = null;

    private CHSC_DISTRIBUTOR_TAX[] getPossibleTaxes(UserContext context) throws SQLException {
        if (taxes == null) {
            if (dist == null) {
                taxes = new CHSC_DISTRIBUTOR_TAX[0];
            } else {
                taxes = CHSC_DISTRIBUTOR_TAX.getDistributorAccounts(context,
                        dist.getDistributorID());
            }
        }
        return taxes;
    }

    private CHSC_DISTRIBUTOR_TAX getTax(UserContext context, String str) throws SQLException {
        CHSC_DISTRIBUTOR_TAX[] taxesT = getPossibleTaxes(context);
        if (taxesT != null) {
            for (CHSC_DISTRIBUTOR_TAX taxesT1 : taxesT) {
                if (taxesT1.getAccountID().equals(str)) {
                    return taxesT1;
                }
            }
        }
        return null;
    }

    @Override
    public TaxCharge getTaxCharge(String strAccountID) {
        TaxCharge tcRet = null;

        // First charge whose account ID equals the argument, or null when none matches.
        for (TaxCharge tc : al) {
            if (tc.getTaxAccount().getAccountID().equals(strAccountID)) {
                tcRet = tc;
                break;
            }
        }
        return tcRet;
    }

    @Override
    public ArrayList<String> getTaxAccounts() {
        ArrayList<String> alRet = new ArrayList<String>();
        for (TaxCharge tc : al) {
            alRet.add(tc.getTaxAccount().getAccountID());
        }
        return alRet;
    }

    @Override
    public boolean hasTaxes() {
        // True only when some charge has a non-null, nonzero amount; false before calculate or
        // when every amount is zero or unset.
        boolean bZero = true;
        if (al != null) {
            for (TaxCharge tc : al) {
                if (tc.getTaxAmount() != null && tc.getTaxAmount().doubleValue() != 0) {
                    bZero = false;
                    break;
                }
            }
        }
        return !bZero;
    }
}
