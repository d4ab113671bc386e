// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.models;

import java.util.ArrayList;

import net.avalara.avatax.rest.client.enums.DocumentStatus;
import net.avalara.avatax.rest.client.enums.DocumentType;

/**
 * A tax transaction: company, customer, addresses, lines, status and the tax summary.
 */
public class TransactionModel
{
    String companyCode;
    String customerCode;
    DocumentType type;
    DocumentStatus status;
    ArrayList<TransactionAddressModel> addresses = new ArrayList<>();
    ArrayList<TransactionLineModel> lines = new ArrayList<>();
    /**
     * This stub has no setSummary, unlike the AvaTax model, which has setters for all its fields.
     */
    ArrayList<TransactionSummary> summary = new ArrayList<>();

    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }
    public void setCustomerCode(String customerCode) { this.customerCode = customerCode; }
    public void setType(DocumentType type) { this.type = type; }
    public void setStatus(DocumentStatus status) { this.status = status; }
    public ArrayList<TransactionAddressModel> getAddresses() { return addresses; }
    public void setAddresses(ArrayList<TransactionAddressModel> addresses) { this.addresses = addresses; }
    public ArrayList<TransactionLineModel> getLines() { return lines; }
    public void setLines(ArrayList<TransactionLineModel> lines) { this.lines = lines; }
    public ArrayList<TransactionSummary> getSummary() { return summary; }
}
