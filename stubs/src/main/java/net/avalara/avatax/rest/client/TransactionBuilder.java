// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.avalara.avatax.rest.client.enums.DocumentStatus;
import net.avalara.avatax.rest.client.enums.DocumentType;
import net.avalara.avatax.rest.client.enums.TransactionAddressType;
import net.avalara.avatax.rest.client.models.TransactionAddressModel;
import net.avalara.avatax.rest.client.models.TransactionLineModel;
import net.avalara.avatax.rest.client.models.TransactionModel;

/**
 * Builds a tax transaction step by step; Create hands it to the client (which, as a stand-in,
 * fails: see AvaTaxClient).
 */
public class TransactionBuilder
{
    AvaTaxClient client;
    TransactionModel model = new TransactionModel();

    public TransactionBuilder(AvaTaxClient client, String strCompanyCode, DocumentType type, String strCustomerCode)
    {
        this.client = client;
        model.setCompanyCode(strCompanyCode);
        model.setType(type);
        model.setCustomerCode(strCustomerCode);
        model.setStatus(DocumentStatus.Saved);
    }

    /**
     * The type argument is ignored in this stub: every address is appended to one list, so
     * ShipFrom and ShipTo end up indistinguishable, unlike the AvaTax client, which files each
     * address under its type.
     */
    public TransactionBuilder withAddress(TransactionAddressType type, String strLine1, String strLine2, String strLine3,
            String strCity, String strRegion, String strPostalCode, String strCountry)
    {
        TransactionAddressModel tam = new TransactionAddressModel();
        tam.setLine1(strLine1);
        tam.setLine2(strLine2);
        tam.setLine3(strLine3);
        tam.setCity(strCity);
        tam.setRegion(strRegion);
        tam.setPostalCode(strPostalCode);
        tam.setCountry(strCountry);
        ArrayList<TransactionAddressModel> al = new ArrayList<>(model.getAddresses());
        al.add(tam);
        model.setAddresses(al);
        return this;
    }

    public TransactionBuilder withLine(String strLineNumber, BigDecimal bdAmount, BigDecimal bdQuantity, String strTaxCode,
            String strItemCode)
    {
        TransactionLineModel tlm = new TransactionLineModel();
        tlm.setLineNumber(strLineNumber);
        tlm.setLineAmount(bdAmount);
        tlm.setQuantity(bdQuantity);
        tlm.setTaxCode(strTaxCode);
        tlm.setItemCode(strItemCode);
        ArrayList<TransactionLineModel> al = new ArrayList<>(model.getLines());
        al.add(tlm);
        model.setLines(al);
        return this;
    }

    /** The transaction is committed when created. */
    public TransactionBuilder withCommit()
    {
        model.setStatus(DocumentStatus.Committed);
        return this;
    }

    /** Sends the transaction to the tax service and returns it with taxes. */
    public TransactionModel Create() throws Exception
    {
        return client.createTransaction(null, model);
    }
}
