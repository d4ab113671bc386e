/*
 * Holds one row of a table model and turns it into purchase-order, invoice, payment and
 * commission-split records. Setters fill the row's distributor, account, amounts, dates and tags.
 * The amount setters copy values between the PO and invoice sides and call update(), which
 * recomputes the create flags and notifies the owning model's listeners. create() finds or builds
 * a PO, adds one LOT line and tag attachments, finds or builds an invoice with its own line,
 * applies any payment through addPayment(), and assigns a commission split. User messages are
 * appended to a caller-supplied StringBuffer, and searches widen to the parent and child companies
 * of the distributor and manufacturer.
 */
package ixraren.chs.orders;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.payments.UpdateClosure;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each instance belongs to one model and reads the model's context, manufacturer (mfg) and
 * nCreatePOs/nCreateInvoices modes; a null field means that column has not been filled.
 */
public class MultiplePOEntry_ModelRow {
    MultiplePOEntry_Model model;

    /**
     * Distributor chosen for the row; when set it overrides the default distributor passed to
     * create() and getChildDistributorIDs(), and update() needs it before it will set the PO
     * create flag.
     */
    CHSC_DISTRIBUTORS dist;
    /**
     * Commission account; create() refuses to build a new PO without it and, when present, gives
     * it the whole PO commission unless splits already exist.
     */
    CHSC_ACCOUNT acct;
    Boolean bValidCustomer;
    String strTag1, strTag2, strTag3, strTag4, strTag5, strCustomerNumber, strCustomerName, strCity, strState, strZip;
    String strInvoiceNumber, strPONumber;
    BigDecimal bdInvoiceSales, bdInvoiceCommission, bdPOSales, bdPOCommission;
    java.util.Date dateOrderDate, dateInvoiceDate;
    String strStatus;
    /**
     * Tri-state flags shown in the Create columns: update() resets all three to null, then sets
     * the PO and invoice flags to true or false; bPay is only given a value through setPay().
     */
    Boolean bCreatePO, bCreateInvoice, bPay;
    /**
     * Starts empty rather than null; if still empty when an invoice is created, create() replaces
     * it with the PO's project.
     */
    String strProjectName="";
    java.util.Date datePaidDate;
    BigDecimal bdPaid;

    public MultiplePOEntry_ModelRow(MultiplePOEntry_Model model) {
        this.model = model;

    }

    // Just updates the "Create" columns in response to having data entered.
    public void update() {
        // The flags start at null on each call, so a row without a distributor shows no PO
        // decision at all rather than false. Example: a PO sales value, commission and number with
        // no distributor gives bCreatePO null, while bCreateInvoice depends only on the invoice
        // sales, commission and number.
        bCreatePO = null;
        bCreateInvoice = null;
        bPay = null;
        if (dist != null) {
            bCreatePO = (bdPOSales != null && bdPOCommission != null && !StringExtras.isBlankNULL(strPONumber));
        }
        bCreateInvoice = (bdInvoiceSales != null && bdInvoiceCommission != null && !StringExtras.isBlankNULL(strInvoiceNumber));
        // Every call notifies the model's listeners, so one edit through the mirrored amount
        // setters fires them more than once.
        model.fireListeners();
    }

    /**
     * Cached order type: -1 means not yet looked up, so the query runs once per row; 0 is stored
     * when no EDI type exists, so that lookup is not repeated either.
     */
    int nOrderType = -1;
    public int getOrderType() throws SQLException {
        if (nOrderType == -1) {
            CHSC_PO_TYPE type = CHSC_PO_TYPE.getEDI(model.context.getAnyConnection());
            if (type != null) {
                nOrderType = type.getOrderType();
            } else {
                nOrderType = 0;
            }
        }
        return nOrderType;
    }

    /**
     * Payment cached across addPayment() calls on this row; bNewPayment is true only between
     * creating a payment and the first link update made against it.
     */
    CHSC_PAYMENT pmt = null;
    boolean bNewPayment = false;

    /**
     * Applies bdPaid to the invoice under a payment whose check number is the formatted paid date,
     * and does nothing unless the paid date, amount and invoice are all present. Returns true only
     * when an amount was written to a payment link.
     */
    boolean addPayment(StringBuffer sb, CHSC_INVOICE invoice) throws SQLException {
        boolean bPaid = false;
        if (datePaidDate != null && bdPaid != null && invoice != null) {
            String strKey = Styles.getInstance().SDFormat(datePaidDate);
            // The cached payment is reused only while its check number equals this date key;
            // otherwise it is dropped and searched for again.
            if (pmt == null || !StringExtras.isEqualNULL(pmt.getCheckNumber(), strKey)) {
                // is there a payment matching the date?
                pmt = null;
                // Payments are matched only on the date key and the model's manufacturer; the
                // other criteria are passed as null.
                CHSC_PAYMENT[] pmts = CHSC_PAYMENT.getMatchingPayments(model.context, strKey, model.mfg.getManufacturerID(), null, null);
                if (pmts.length == 1) {
                    pmt = pmts[0];
                    pmt.getRowCount(); // fix up totals if neccessary
                    bNewPayment = false;
                    sb.append("Loaded payment: " + strKey + ". ");
                } else if (pmts.length > 1) {
                    sb.append("Multiple payments matching: " + strKey + ". No payments updated.\n");
                }
                // A new payment gets the date key as its check number and the paid date as its
                // received date, and is passed through UpdateClosure and saved before any link is
                // added.
                if (pmt == null && pmts.length == 0) {
                    // no payment. Create it.
                    pmt = new CHSC_PAYMENT(model.context, model.mfg, true);
                    bNewPayment = true;
                    pmt.setCheckNumber(strKey);
                    pmt.setDateReceived(datePaidDate);
                    UpdateClosure uc = new UpdateClosure(model.context, model.mfg, pmt);
                    uc.updateCloseure();
                    pmt.save(model.context.getAnyConnection());
                    sb.append("Created new payment: " + strKey + ". ");
                }
            }
            // with the payment, find/add "link" to invoice to update amount to distributor.
            if (pmt != null) {
                // Looks up this invoice number's row on the payment; a null line means the invoice
                // is not yet on this payment.
                int nInvoice = pmt.getRow(invoice.getInvoiceNumber());
                CHSC_PAYMENTLINK link = pmt.getLine(nInvoice);
                if (link == null) {
                    // add one!
                    link = pmt.addLine(-1);
                    link.setInvoiceDBID(invoice.getDBID());
                    link.setInvoiceID(invoice.getInvoiceID());
                    link.setAmountPaid(bdPaid);
                    UpdateClosure uc = new UpdateClosure(model.context, model.mfg, pmt);
                    uc.updateCloseure();
                    link.save(model.context.getAnyConnection());
                    sb.append("Added " + Styles.getInstance().CFormat(bdPaid) + " to payment.\n");
                    bPaid = true;
                } else if (bNewPayment) {
                    // existing link, but new payment so nothing else has paid this invoice!
                    link.setAmountPaid(bdPaid.add(link.getAmountPaid()));
                    UpdateClosure uc = new UpdateClosure(model.context, model.mfg, pmt);
                    uc.updateCloseure();
                    link.save(model.context.getAnyConnection());
                    sb.append("Added " + Styles.getInstance().CFormat(bdPaid) + " to payment.\n");
                    bPaid = true;
                }
                // Cleared after the first link step, so later calls on this row treat the cached
                // payment as existing.
                bNewPayment = false;
            }
        }
        return bPaid;
    }

    /**
     * Returns the manufacturer family: the model manufacturer's parent if one is named and found
     * (otherwise the manufacturer itself), followed by the children the factory returns for that
     * company. A null model manufacturer yields a one-element list holding null, so callers' loops
     * still run once.
     */
    ArrayList<String> getChildManufacturerIDs() throws SQLException {
        ArrayList<String> al = new ArrayList<String>();
        if (model.mfg == null) {
            // Can't match child companies of NULL
            al.add(null);
        } else {
            CHSC_MANUFACTURERS mfg = model.mfg;
            if (!StringExtras.isBlankNULL(mfg.getParentCompany())) {
                CHSC_MANUFACTURERS mfgP = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(model.context, mfg.getParentCompany());
                if (mfgP != null) {
                    mfg = mfgP;
                }
            }
            if (mfg != null) {
                al.add(mfg.getManufacturerID());
                for (CHSC_MANUFACTURERS m : CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(model.context, mfg.getManufacturerID())) {
                    al.add(m.getManufacturerID());
                }
            }
        }
        return al;
    }

    /**
     * The row's own distributor overrides distDefault, and with neither the list holds a single
     * null. Otherwise it holds the top company, which is the parent if found, and then that
     * company's children. Example: row distributor D2 whose parent D1 has children D2 and D3 gives
     * [D1, D2, D3].
     */
    ArrayList<String> getChildDistributorIDs(CHSC_DISTRIBUTORS distDefault) throws SQLException {
        ArrayList<String> al = new ArrayList<String>();
        if (this.dist != null) {
            distDefault = this.dist;
        }
        if (distDefault == null) {
            // Can't match child companies of NULL
            al.add(null);
        } else {
            CHSC_DISTRIBUTORS dist = distDefault;
            if (!StringExtras.isBlankNULL(dist.getParentCompany())) {
                CHSC_DISTRIBUTORS distP = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(model.context, dist.getParentCompany());
                if (distP != null) {
                    dist = distP;
                }
            }
            al.add(dist.getDistributorID());
            for (CHSC_DISTRIBUTORS m : CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(model.context, dist.getDistributorID())) {
                al.add(m.getDistributorID());
            }
        }
        return al;
    }

    /**
     * Writes the row when either create flag is true and returns whether a PO line or an invoice
     * was saved. Steps run in a fixed order: find or make the PO, add its line and tags, find or
     * make the invoice and its line, apply payment, then assign the account split. Each early
     * return leaves a message and skips every later step, including the split.
     */
    public boolean create(StringBuffer sb, boolean bResell, CHSC_USERS user, CHSC_BATCH batch, CHSC_DISTRIBUTORS distDefault) throws Exception {
        // Filling dist here keeps the default on the row for later calls and makes it the new PO's
        // distributor.
        if (dist == null) {
            dist = distDefault;
        }
        // Database time is used for the PO entry, line release and invoice dates whenever the row
        // has no date of its own.
        Date now = DBObject.getDBTime(null);
        boolean bCreated = false;
        if (bCreatePO != null && bCreatePO || (bCreateInvoice != null && bCreateInvoice)) {
            // generally a PO is created first. Then the invoice is entered.
            boolean bNewPO = false;
            boolean bAppend = true;
            CHSC_PO[] pos = null;

            // Tries every distributor/manufacturer pair from the two company families and stops at
            // the first pair with any PO matching the number; pos keeps that pair's results. With
            // neither company known, pos stays null and a new PO is made.
            if (dist != null || model.mfg != null) {
                para1:
                for (String strDistributorID : getChildDistributorIDs(distDefault)) {
                    for (String strManufacturerID : getChildManufacturerIDs()) {
                        pos = CHSC_PO_Factory.getInstance()
                                .getMatchingPOs(model.context, strPONumber, strDistributorID, strManufacturerID, null, null, null, null, -1, null, null);
                        if (pos.length > 0) {
                            break para1;
                        }
                    }
                }
            }

            CHSC_PO po = null;
            if (pos != null && pos.length > 0) {
                // nCreatePOs picks the policy: 0 always makes a new PO, 1 appends a line to a
                // single match of the same buy/sell kind, and 2 uses a single same-kind match for
                // invoicing without adding a line. In modes 1 and 2 a match of the other kind
                // leads to a new PO, and several matches stop the row.
                switch (model.nCreatePOs) {
                    case 0:
                        bNewPO = true;
                        break;
                    case 1:
                        if (pos.length == 1) {
                            if (bResell == pos[0].isSell()) {
                                po = pos[0];
                                sb.append("Appending to PO: " + strPONumber + "   ");
                            } else {
                                // Both buy and sell PO can be created.
                                bNewPO = true;
                            }
                        } else {
                            sb.append("Multiple matching POs found for " + strPONumber + " (must manually select).\n");
                            return false;
                        }
                        break;
                    case 2:
                        if (pos.length == 1) {
                            if (bResell == pos[0].isSell()) {
                                sb.append("PO " + strPONumber + " already exists\n");
                                bAppend = false;
                                po = pos[0];
                            } else {
                                // must create new PO. Mark Buy/Sell
                                bNewPO = true;
                            }
                        } else {
                            sb.append("Multiple matching POs found for " + strPONumber + " (must manually select).\n");
                            return false;
                        }
                }
            } else {
                bNewPO = true;
            }
            if (bNewPO) {
                // A new PO needs both a commission account and a CSR user; without either, the row
                // stops before anything is saved.
                if (acct == null) {
                    sb.append("Can not create matching PO when commission account is not known");
                    return false;
                }
                if (user == null) {
                    sb.append("Can not create matching PO when CSR user is not known");
                    return false;
                }
                // The new PO is only built in memory here; it is first saved below together with
                // its line, which always happens because bAppend is still true for new POs.
                po = CHSC_PO_Factory.getInstance().newCHSC_PO(model.context, false);
                po.setManufacturerID(model.context, model.mfg);
                po.setDistributorID(model.context, dist);
                po.setPONumber(strPONumber);
                po.setTransmitted("Y");
                po.setEntryDate(dateOrderDate == null ? now : dateOrderDate);
                po.setOrderType(getOrderType());
                po.setProject(strProjectName);
                po.setCSRUserID(user.getUserID());
                // Resell POs are marked with buy/sell "Y"; otherwise that field is left unset.
                if (bResell) {
                    po.setBuySell("Y");
                }
                sb.append("Created PO: " + strPONumber + "   ");
            } else {
                po.getRowCount();    // necessary to fix rollups.
            }

            // Now add a line item to the PO - all using one line item.
            CHSC_POLINE line = null;
            // Each PO gets one LOT line that carries the whole row's amounts.
            if (po != null && bAppend) {
                line = po.addLine(-1);
                line.setQuantityCode("LOT");
                line.setReleasedDate(dateOrderDate == null ? now : dateOrderDate);
                // For resale the net price is the buy price, sales minus commission, and the
                // commission becomes the markup. Example: sales 1000 and commission 150 give net
                // 850 and markup 150; otherwise the line gets net 1000 and commission 150.
                if (bResell) {
                    // Resell
                    line.setNetPrice(bdPOSales.subtract(bdPOCommission));    // buy price
                    line.setMarkup(bdPOCommission);
                } else {
                    line.setNetPrice(bdPOSales);
                    line.setCommission(bdPOCommission);
                }
                line.setCommissionPD("$");    // Should this be $ or %??
                po.save(model.context.getAnyConnection());

                // bCreated turns true once a PO line is saved, even if no invoice follows.
                bCreated = true;

                // Each non-empty tag becomes its own attachment on the PO, keyed Tag1 to Tag5, and
                // is saved after the PO.
                if (strTag1 != null && strTag1.length() > 0) {
                    IAttachment att = po.newAttachment(model.context);
                    att.setTagKey("Tag1");
                    att.setTagValue(strTag1);
                    att.setDescription("Tag1 = " + strTag1);
                    ((DBObject) att).save(model.context.getAnyConnection());
                }
                if (strTag2 != null && strTag2.length() > 0) {
                    IAttachment att = po.newAttachment(model.context);
                    att.setTagKey("Tag2");
                    att.setTagValue(strTag2);
                    att.setDescription("Tag2 = " + strTag2);
                    ((DBObject) att).save(model.context.getAnyConnection());
                }
                if (strTag3 != null && strTag3.length() > 0) {
                    IAttachment att = po.newAttachment(model.context);
                    att.setTagKey("Tag3");
                    att.setTagValue(strTag3);
                    att.setDescription("Tag3 = " + strTag3);
                    ((DBObject) att).save(model.context.getAnyConnection());
                }
                if (strTag4 != null && strTag4.length() > 0) {
                    IAttachment att = po.newAttachment(model.context);
                    att.setTagKey("Tag4");
                    att.setTagValue(strTag4);
                    att.setDescription("Tag4 = " + strTag4);
                    ((DBObject) att).save(model.context.getAnyConnection());
                }
                if (strTag5 != null && strTag5.length() > 0) {
                    IAttachment att = po.newAttachment(model.context);
                    att.setTagKey("Tag5");
                    att.setTagValue(strTag5);
                    att.setDescription("Tag5 = " + strTag5);
                    ((DBObject) att).save(model.context.getAnyConnection());
                }
            }
            // Invoicing also runs for an existing PO kept in mode 2 without a new line; in that
            // case line stays null.
            if (po != null) {
                // Now invoice the PO.
                boolean bNewInvoice = false;
                // The invoice search mirrors the PO search and stops at the first
                // distributor/manufacturer pair with any invoice matching the number.
                if (bCreateInvoice != null && bCreateInvoice && (dist != null || model.mfg != null)) {
                    CHSC_INVOICE[] invs = null;

                    para2:
                    for (String strDistributorID : getChildDistributorIDs(distDefault)) {
                        for (String strManufacturerID : getChildManufacturerIDs()) {
                            invs = CHSC_INVOICE_Factory.getInstance()
                                    .getMatchingInvoices(model.context, strInvoiceNumber, null, strDistributorID, strManufacturerID, null, null, true);
                            if (invs.length > 0) {
                                break para2;
                            }
                        }
                    }

                    CHSC_INVOICE inv = null;
                    if (invs != null && invs.length > 0) {
                        // nCreateInvoices: 0 always makes a new invoice and 1 adds a line to a
                        // single match. Mode 2 adds nothing to the invoice; it only applies any
                        // payment to a single match and returns that result, which skips the
                        // commission split. Several matches in mode 1 stop the row.
                        switch (model.nCreateInvoices) {
                            case 0:
                                bNewInvoice = true;
                                break;
                            case 1:
                                if (invs.length == 1) {
                                    inv = invs[0];
                                    sb.append("Appending to invoice: " + strInvoiceNumber + "   ");
                                } else {
                                    sb.append("Multiple matching invoices found for " + strInvoiceNumber + " (must manually select).\n");
                                    return false;
                                }
                                break;
                            case 2:
                                sb.append("Invoice " + strInvoiceNumber + " already exists\n");
                                if (invs.length == 1) {
                                    return addPayment(sb, invs[0]);
                                } // multiple matches: no payment is applied
                                return false;
                        }
                    } else {
                        bNewInvoice = true;
                    }
                    if (bNewInvoice) {
                        // create invoice
                        inv = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(model.context, po, false, 0);
                        for (int nIndex = 0; nIndex < inv.getRowCount(); nIndex++) {
                            inv.getLine(nIndex).setQuantity(0); // reset the default quantity.
                            inv.getLine(nIndex).setNetPrice(Constants.bd0);    // No prices!
                        }
                        sb.append("Created Invoice: " + strInvoiceNumber + "   ");
                        inv.setInvoiceDate(dateInvoiceDate == null ? now : dateInvoiceDate);
                        inv.setInvoiceNumber(strInvoiceNumber);
                        // A blank project falls back to the PO's project, and that value is also
                        // stored back into the row.
                        if (strProjectName == null || strProjectName.length() < 1) {
                            strProjectName = po.getProject();
                        }
                        inv.setProject(strProjectName);
                        if (bResell) {
                            inv.setBuySell("Y");
                        }
                        // Batch ID and DBID are set only on new invoices; an updated invoice keeps
                        // its batch.
                        if (batch != null) {
                            inv.setBatchDBID(batch.getDBID());
                            inv.setBatchID(batch.getBatchID());
                        }
                    } else {
                        sb.append("Updating Invoice: " + strInvoiceNumber + "   ");
                        inv.getRowCount();    // fix up totals
                    }
                    // add line item.
                    if (inv != null) {
                        // One LOT line per call carries the invoice sales and commission as a
                        // dollar amount.
                        CHSC_INVOICELINE lineInv = inv.addLine(-1);
                        lineInv.setQuantityCode("LOT");
                        lineInv.setNetPrice(bdInvoiceSales);
                        lineInv.setCommission(bdInvoiceCommission);
                        lineInv.setCommissionPD("$");
                        if (line != null) {
                            // Only create a uid mapping to the created PO line.
                            lineInv.setParentLineUID(line.getLineUID());
                        }
                        inv.save(model.context.getAnyConnection());
                        bCreated = true;
                        // Add payment if there is one.
                        addPayment(sb, inv);
                        // reset the PO status
                        CHSC_PO_STATUS status = CHSC_PO_STATUS.getInvoicedStatus(model.context.getAnyConnection());
                        // After the save the payment is applied, and its result does not change
                        // bCreated. Invoicing is closed once the invoice's material total reaches
                        // the PO's total sell price, for example 1000 invoiced against a 1000 PO.
                        // The PO gets the invoiced status and is saved when that status is found.
                        if (BDMath.greaterThanEqual(inv.getTotalPriceOfMaterial(), po.getTotalSellPrice())) {
                            po.setCloseInvoicing("Y");    // close invoicing on the PO because it's all invoiced.
                        }
                        if (status != null) {    // Set the "INVOICE" status!
                            po.setStatus(status.getStatusID());
                            po.save(model.context.getAnyConnection());
                        }
                    }
                }
                // Assign the commission account to the PO unless accounts are already assigned.
                if (acct != null) {
                    // Runs for any PO reached here, even when no invoice was made; existing splits
                    // are left alone, otherwise one split gives 100 percent of the commission to
                    // the row's account.
                    if (CHSC_POSPLIT.getMatchingRowsV(model.context, po).size() > 0) {
                        sb.append("  Accounts already assigned - ignoring assignment for: " + acct.getAccountID());
                    } else {
                        CHSC_POSPLIT split = new CHSC_POSPLIT(po);
                        split.setAccountID(acct.getAccountID());
                        split.setPercentOfCommission(Constants.bd100);
                        split.save(model.context.getAnyConnection());
                    }
                }
            }
        }
        // The newline ends this row's message line only when something was saved.
        if (bCreated) {
            sb.append("\n");
        }
        return bCreated;
    }

    public void setProjectName(String Name){strProjectName=Name;}
    public String getProjectName(){return strProjectName;}
    
    /**
     * Looks the ID up through the account factory; an SQLException is logged and leaves the
     * previous account unchanged.
     */
    public void setAccountID(String accountID) {
        try {
            acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(model.context, accountID);
        } catch (SQLException ex) {
            Debug.log(ex);
        }
    }

    public String getAccountID() {
        return acct == null ? null : acct.getAccountID();
    }

    /**
     * Loading a distributor also fills the customer name and sold-to city, state and zip. The
     * customer number comes from the distributor's account with the model's manufacturer. The
     * commission account comes from the distributor's sales user, using the user's account ID when
     * set and the user ID otherwise. Any exception is logged, and fields assigned before it stay
     * changed.
     */
    public void setDistributorID(String distributorID) {
        try {
            dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(model.context, distributorID);

            if (dist != null) {
                setCustomerName(dist.getDistributorName());
                setCity(dist.getSoldCity());
                setState(dist.getSoldState());
                setZip(dist.getSoldZip());
                // This local account shadows the acct field; only its account number is used.
                CHSC_DISTRIBUTORACCOUNTS acct = CHSC_DISTRIBUTORACCOUNTS.getAccount(model.context, dist.getDistributorID(), model.mfg.getManufacturerID());
                if (acct != null) {
                    strCustomerNumber = acct.getAccountNumber();
                }
                CHSC_USERS user = CHSC_USERS.getUser(model.context, dist.getSalesUserID());
                if (user != null) {
                    if (StringExtras.isBlankNULL(user.getAccountID())) {
                        setAccountID(user.getUserID());
                    } else {
                        setAccountID(user.getAccountID());
                    }
                }
            }
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public String getDistributorID() {
        return dist == null ? null : dist.getDistributorID();
    }

    public void setValidCustomer(Boolean validCustomer) {
        this.bValidCustomer = validCustomer;
    }

    public Boolean getValidCustomer() {
        return bValidCustomer;
    }

    public void setTag1(String tag1) {
        this.strTag1 = tag1;
    }

    public String getTag1() {
        return strTag1;
    }

    public void setTag2(String tag2) {
        this.strTag2 = tag2;
    }

    public String getTag2() {
        return strTag2;
    }

    public void setTag3(String tag3) {
        this.strTag3 = tag3;
    }

    public String getTag3() {
        return strTag3;
    }

    public void setTag4(String tag4) {
        this.strTag4 = tag4;
    }

    public String getTag4() {
        return strTag4;
    }

    public void setTag5(String tag5) {
        this.strTag5 = tag5;
    }

    public String getTag5() {
        return strTag5;
    }

    /**
     * After the number is stored, a distributor account matching it for the model's manufacturer
     * selects that distributor. That distributor's lookup can then replace the number with the
     * account number on record.
     */
    public void setCustomerNumber(String customerNumber) {
        this.strCustomerNumber = customerNumber;
        try {
            CHSC_DISTRIBUTORACCOUNTS acct = CHSC_DISTRIBUTORACCOUNTS.getAccountByMFGIDAndNumber(model.context, model.mfg.getManufacturerID(), customerNumber);
            if (acct != null) {
                setDistributorID(acct.getDistributorID());
            }
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public String getCustomerNumber() {
        return strCustomerNumber;
    }

    public void setCustomerName(String customerName) {
        this.strCustomerName = customerName;
    }

    public String getCustomerName() {
        return strCustomerName;
    }

    public void setCity(String city) {
        this.strCity = city;
    }

    public String getCity() {
        return strCity;
    }

    public void setState(String state) {
        this.strState = state;
    }

    public String getState() {
        return strState;
    }

    public void setZip(String zip) {
        this.strZip = zip;
    }

    public String getZip() {
        return strZip;
    }

    /**
     * Stored upper-cased, and null stays null; the invoice and PO searches in create() use these
     * stored values.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        if (invoiceNumber != null) {
            invoiceNumber = invoiceNumber.toUpperCase();
        }
        this.strInvoiceNumber = invoiceNumber;
    }

    public String getInvoiceNumber() {
        return strInvoiceNumber;
    }

    public void setPONumber(String poNumber) {
        if (poNumber != null) {
            poNumber = poNumber.toUpperCase();
        }
        this.strPONumber = poNumber;
    }

    public String getPONumber() {
        return strPONumber;
    }

    /**
     * The sales and commission setters mirror each other: setting one side fills the other only
     * while that side is null. Example: with both sales null, setInvoiceSales(500) calls
     * setPOSales(500), which finds invoice sales already set, so the recursion stops after one
     * level and update() runs twice.
     */
    public void setInvoiceSales(BigDecimal invoiceSales) {
        this.bdInvoiceSales = invoiceSales;
        if (bdPOSales == null && invoiceSales != null) {
            setPOSales(invoiceSales);
        }
        update();
    }

    public BigDecimal getInvoiceSales() {
        return bdInvoiceSales;
    }

    /**
     * Mirrors the commission the same way as sales; setting a value to null never clears the other
     * side.
     */
    public void setInvoiceCommission(BigDecimal invoiceCommission) {
        this.bdInvoiceCommission = invoiceCommission;
        if (bdPOCommission == null && invoiceCommission != null) {
            setPOCommission(invoiceCommission);
        }
        update();
    }

    public BigDecimal getInvoiceCommission() {
        return bdInvoiceCommission;
    }

    public void setPOSales(BigDecimal poSales) {
        this.bdPOSales = poSales;
        if (bdInvoiceSales == null && poSales != null) {
            setInvoiceSales(poSales);
        }
        update();
    }

    public BigDecimal getPOSales() {
        return bdPOSales;
    }

    public void setPOCommission(BigDecimal poCommission) {
        this.bdPOCommission = poCommission;
        if (bdInvoiceCommission == null && poCommission != null) {
            setInvoiceCommission(poCommission);
        }
        update();
    }

    public BigDecimal getPOCommission() {
        return bdPOCommission;
    }

    /**
     * Order and invoice dates fill each other the same way, but no update() or listener call
     * follows.
     */
    public void setOrderDate(java.util.Date orderDate) {
        this.dateOrderDate = orderDate;
        if (dateInvoiceDate == null && orderDate != null) {
            setInvoiceDate(orderDate);
        }
    }

    public java.util.Date getOrderDate() {
        return dateOrderDate;
    }

    public void setInvoiceDate(java.util.Date invoiceDate) {
        this.dateInvoiceDate = invoiceDate;
        if (dateOrderDate == null && invoiceDate != null) {
            setOrderDate(invoiceDate);
        }
    }

    public java.util.Date getInvoiceDate() {
        return dateInvoiceDate;
    }

    public void setStatus(String status) {
        this.strStatus = status;
    }

    public String getStatus() {
        return strStatus;
    }

    /**
     * A value set here is replaced whenever an amount setter calls update().
     */
    public void setCreatePO(Boolean createPO) {
        this.bCreatePO = createPO;
    }

    public Boolean getCreatePO() {
        return bCreatePO;
    }

    public void setCreateInvoice(Boolean createInvoice) {
        this.bCreateInvoice = createInvoice;
    }

    public Boolean getCreateInvoice() {
        return bCreateInvoice;
    }

    /**
     * update() also resets this flag to null.
     */
    public void setPay(Boolean pay) {
        this.bPay = pay;
    }

    public Boolean getPay() {
        return bPay;
    }

    public java.util.Date getDatePaid() {
        return datePaidDate;
    }

    /**
     * addPayment() needs both the paid date and the amount before it does anything; the date also
     * becomes the payment's check number.
     */
    public void setDatePaid(java.util.Date date) {
        datePaidDate = date;
    }

    public BigDecimal getAmountPaid() {
        return bdPaid;
    }

    public void setAmountPaid(BigDecimal amountPaid) {
        bdPaid = amountPaid;
    }
}
