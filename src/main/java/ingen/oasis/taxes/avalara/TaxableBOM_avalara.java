/*
 * Turns one invoice into an AvaTax sales-invoice transaction and reads the tax back from it.
 * getTaxCharges first looks for a transaction ID stored as an invoice attachment; if one parses,
 * the existing transaction is fetched and refreshed from the invoice, otherwise a new transaction
 * is built with the invoice's ship-to address and a fixed ship-from address. Each invoice line
 * becomes a transaction line numbered from 1, with a tax code chosen from its part number. The
 * bCommit flag given at construction decides whether the transaction is committed or only saved.
 */
package ingen.oasis.taxes.avalara;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.interapp.taxes.TaxableBOM;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_ATTACHMENTS;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

import net.avalara.avatax.rest.client.AvaTaxClient;
import net.avalara.avatax.rest.client.TransactionBuilder;
import net.avalara.avatax.rest.client.enums.DocumentStatus;
import net.avalara.avatax.rest.client.enums.DocumentType;
import net.avalara.avatax.rest.client.enums.TransactionAddressType;
import net.avalara.avatax.rest.client.models.TransactionAddressModel;
import net.avalara.avatax.rest.client.models.TransactionLineModel;
import net.avalara.avatax.rest.client.models.TransactionModel;
import net.avalara.avatax.rest.client.models.TransactionSummary;

import norian.util.Debug;
import norian.util.NString;

public class TaxableBOM_avalara implements TaxableBOM {

    /**
     * Tag key, matched case-insensitively, of the invoice attachment whose value holds the AvaTax
     * transaction ID.
     */
    private static final String TRANSACTION_ID_KEY_VALUE = "AvalaraTransactionID";

    private final CHSC_INVOICE invoice;
    /**
     * True sends the transaction as committed; false leaves it saved when it already exists, or
     * uncommitted when it is created.
     */
    private final boolean bCommit;

    public TaxableBOM_avalara(CHSC_INVOICE invoice, final boolean bCommit) throws SQLException {
        this.invoice = invoice;
        this.bCommit = bCommit;
    }

    @Override
    public BigDecimal getTotalMaterialSellPrice() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BigDecimal getTotalMaterialSellPrice(String strProductType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BigDecimal getTotalFreightSellPrice() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BigDecimal getTotalMISCSellPrice() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Fetches the stored transaction with its details, then replaces on the local model its
     * address list with one address built from the invoice's shipping fields, its lines, its
     * status and its customer code; no further service call is made here, so the summary read
     * later is the one returned by the fetch.
     */
    private TransactionModel getExistingTransactionModel(final long lTransactionID, final CHSC_INVOICE invoice, final AvaTaxClient atc) throws Exception {
        TransactionModel tm = atc.getTransactionById(lTransactionID, "Details");

        TransactionAddressModel tam = new TransactionAddressModel();
        tam.setLine1(invoice.getShipLine1());
        tam.setLine2(invoice.getShipLine2());
        tam.setCity(invoice.getShipCity());
        tam.setCountry(invoice.getShipCountry());
        tam.setPostalCode(invoice.getShipZip());
        ArrayList<TransactionAddressModel> alTAM = new ArrayList<>();
        alTAM.add(tam);
        tm.setAddresses(alTAM);

        ArrayList<TransactionLineModel> alTLM = new ArrayList<>();
        for (int i = 0; i < invoice.getRowCount(); i++) {
            TransactionLineModel tlm = new TransactionLineModel();
            CHSC_INVOICELINE invoiceLine = invoice.getLine(i);
            // Line numbers are 1-based strings, so row 0 becomes line "1"; new transactions use
            // the same numbering.
            final int nLine = i + 1;
            tlm.setLineNumber(Integer.toString(nLine));
            tlm.setLineAmount(invoiceLine.getTotalPrice());
            tlm.setQuantity(invoiceLine.getNetQuantity());
            tlm.setTaxCode(getTaxCode(invoiceLine));
            tlm.setItemCode(invoiceLine.getPartNumber());
            alTLM.add(tlm);
        }
        tm.setLines(alTLM);
        if (bCommit) {
            tm.setStatus(DocumentStatus.Committed);
        } else {
            tm.setStatus(DocumentStatus.Saved);
        }
        tm.setCustomerCode(invoice.getDistributorID());

        return tm;
    }

    /**
     * Only a positive ID counts as an existing transaction; getTransactionID returns -1 when no
     * usable attachment is found, which leads to creating a new transaction.
     */
    private TransactionModel getTransactionModel(final long lTransactionID, final CHSC_INVOICE invoice, final AvaTaxClient atc, final String strCompanyCode) throws Exception {
        if (lTransactionID > 0) {
            return getExistingTransactionModel(lTransactionID, invoice, atc);
        } else {
            // The customer code is the invoice's distributor ID; ship-to comes from the invoice,
            // while ship-from is a fixed address.
            TransactionBuilder tb = new TransactionBuilder(atc, strCompanyCode, DocumentType.SalesInvoice, invoice.getDistributorID())
                    .withAddress(TransactionAddressType.ShipTo, invoice.getShipLine1(), invoice.getShipLine2(), "", invoice.getShipCity(), invoice.getShipState(), invoice.getShipZip(), invoice.getShipCountry())
                    .withAddress(TransactionAddressType.ShipFrom, "100 Example Street", "", "", "Sampletown", "AR", "00000", "USA");

            for (int i = 0; i < invoice.getRowCount(); i++) {
                CHSC_INVOICELINE invoiceLine = invoice.getLine(i);
                final int nLine = i + 1;
                tb = tb.withLine(Integer.toString(nLine), invoiceLine.getTotalPrice(), invoiceLine.getNetQuantity(), getTaxCode(invoiceLine), invoiceLine.getPartNumber());
            }
            // Without withCommit the created transaction is left uncommitted.
            if (bCommit) {
                tb.withCommit();
            }
            // Create calls the service to create the transaction and returns its model.
            return tb.Create();
        }
    }

    /**
     * Maps a part-number prefix to an AvaTax tax code, testing prefixes in order so the first
     * match wins; null means no tax code is set. LIC, TNG and P2P parts also need a recognised
     * suffix, otherwise they fall through to the final null without reaching the freight check.
     */
    private String getTaxCode(CHSC_INVOICELINE invoiceLine) throws SQLException {
        if (invoiceLine.getPartNumber().startsWith("CUS")) {
            return "DC010200";
        } else if (invoiceLine.getPartNumber().startsWith("LIC")) {
            String strSuffix = NString.removeChars(invoiceLine.getPartNumber(), "LIC-");
            if (strSuffix.startsWith("US")) {
                return "DC020502";
            } else if (strSuffix.startsWith("DB")) {
                return "DC020502";
            }
        } else if (invoiceLine.getPartNumber().startsWith("TNG")) {
            String strSuffix = NString.removeChars(invoiceLine.getPartNumber(), "TNG-");
            if (strSuffix.startsWith("OL")) {
                return "ST087634";
            } else if (strSuffix.startsWith("OS")) {
                return "SC080321";
            }
        } else if (invoiceLine.getPartNumber().startsWith("OASIS MAINTENANCE AND SUPPORT - LICENSE")) {
            return "SC100102";
        } else if (invoiceLine.getPartNumber().startsWith("OASIS MAINTENANCE AND SUPPORT")) {
            return "SC090102";
        } else if (invoiceLine.getPartNumber().startsWith("Cancel Fee")) {
            return "OF020000";
        } else if (invoiceLine.getPartNumber().startsWith("PROFESSIONAL SERVICES")) {
            return "SP140000";
        } else if (invoiceLine.getPartNumber().startsWith("CLOUD")) {
            return "SD021101";
        } else if (invoiceLine.getPartNumber().startsWith("P2P")) {
            // Strips a leading P2P and an optional hyphen, so both P2P-Forecast and P2PForecast
            // give Forecast.
            String strSuffix = invoiceLine.getPartNumber().replaceFirst("^P2P-?", "");
            if (strSuffix.startsWith("Pricing")) {
                return "SD021101";
            } else if (strSuffix.startsWith("Forecast")) {
                return "SI010005";
            }
        } else if (invoiceLine.getPartNumber().startsWith("O4S")) {
            return "SW054003";
        } else if (invoiceLine.getPartNumber().startsWith("SUBMITTAL SUBSCRIPTION")) {
            return "SD020902";
        } else if (invoiceLine.isFreight()) { // Freight
            return "FR000000";
        } else if (invoiceLine.isTax()) {
            return null;
        }
        return null;
    }

    /**
     * Returns the value of the first attachment tagged with the transaction ID key, parsed as a
     * number, or -1 when none exists or that value does not parse; a parse error is logged.
     */
    private long getTransactionID(final UserContext context) throws SQLException {
        ArrayList<IAttachment> alAttch = CHSC_INVOICE_ATTACHMENTS.getInvoiceAttachments(context, invoice.getDBID(), invoice.getInvoiceID());
        for (IAttachment attch : alAttch) {
            if (attch.getTagKey().equalsIgnoreCase(TRANSACTION_ID_KEY_VALUE)) {
                try {
                    return Integer.parseInt(attch.getTagValue());
                } catch (NumberFormatException ex) {
                    Debug.getInstance().logStackTrace(ex);
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns one charge per summary entry, each with the service-calculated amount and freight
     * flag false. A failure of the lookup or the service is thrown, so the invoice shows it rather
     * than an empty tax.
     */
    ArrayList<TaxCharge> getTaxCharges(UserContext context, AvaTaxClient atc, String strCompanyCode) throws SQLException {
        ArrayList<TaxCharge> alTC = new ArrayList<>();

        // The attachment lookup runs on a context from startTransaction, which try-with-resources
        // closes on every exit path.
        try (UserContext contextTemp = context.startTransaction()) {
            long nTransactionID = getTransactionID(contextTemp);
            TransactionModel tm = getTransactionModel(nTransactionID, invoice, atc, strCompanyCode);
            for (TransactionSummary ts : tm.getSummary()) {
                TaxAccount ta = new TaxAccount_avalara(ts, false);
                TaxCharge tc = new TaxCharge(ta);
                tc.setTaxAmount(ts.getTaxCalculated());
                alTC.add(tc);
            }
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage(), ex);
        }

        return alTC;
    }

    /**
     * Exempt when the invoice's purchase order carries a non-blank tax exemption number; a
     * database error is logged and treated as not exempt.
     */
    @Override
    public boolean isExemptTransaction() {
        boolean b = false;
        try {
            b = !NString.isBlank(invoice.getPO(invoice.getContext()).getTaxExemptionNumber());
        } catch (SQLException ex) {
            Debug.getInstance().log(ex);
        }
        return b;
    }

}
