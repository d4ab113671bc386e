package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
* Class used to create a listing of Purchase Orders
*/
public class POListingBase_Detail
{
    /**
    * Class that contains various styles for pringing values
    */
    protected static final Styles styles = Styles.getInstance();
    /**
    * User context used to access database.
    */
    UserContext context;
    /**
    * Shows details for a PO
    */
    boolean bShowDetail;
    /**
    * The split for a rep
    */
    String strSplit = " ";
    /**
    * A String representing how the order was split between agencies
    */
    String strAgencySplits = " ";
    /**
    * The PO we're listing
    */
    CHSC_PO po;
    /**
    * The account in reference to the PO
    */
    CHSC_ACCOUNT acct;
    /**
    * Total sell price of this PO
    */
    BigDecimal bdTotalPrice;
    /**
    * The released sell price of this PO
    */
    BigDecimal bdReleaseAmount;
    /**
    * The amount still due on this PO
    */
    BigDecimal bdAmountDue;
    /**
    * The total comission on this PO
    */
    BigDecimal bdTotalCommissionOnly;
    /**
    * The total overage on this PO
    */
    BigDecimal bdTotalOverage;
    /**
    * The total paid on this PO
    */
    BigDecimal bdTotalPaid;
    /**
    * The sales balance of this PO
    */
    BigDecimal bdSalesBalance;
    /**
    * The comission balance of this PO
    */
    BigDecimal bdCommissionBalance;
    /**
    * The total markup of this PO if its for resell
    */
    BigDecimal bdTotalMargin;
    /**
    * The total cost of all the items if it's a resell
    */
    BigDecimal bdPOTotalResellCost;
    /**
    * The total balance of the markup
    */
    BigDecimal bdTotalMarginBalance;
    /**
    * The total price of this held PO
    */
    BigDecimal bdHoldTotalPrice;
    /**
    * The amount still due on this held PO
    */
    BigDecimal bdHoldAmountDue;
    /**
    * The total commission on this held PO
    */
    BigDecimal bdHoldTotalCommission;
    /**
    * The total overage on this held PO
    */
    BigDecimal bdHoldTotalOverage;
    /**
    * The total paid on this held PO
    */
    BigDecimal bdHoldTotalPaid;
    /**
    * The total sales balance on this held PO
    */
    BigDecimal bdHoldSalesBalance;
    /**
    * The total commission balance on this held PO
    */
    BigDecimal bdHoldTotalCommissionBalance;
    /**
    * The total markup on this held PO
    */
    BigDecimal bdHoldTotalMargin;
    /**
    * The total cost of all the items on this held Resell PO
    */
    BigDecimal bdHoldPOTotalResellCost;
    /**
    * The total markup balance on this held PO
    */
    BigDecimal bdHoldTotalMarginBalance;
    /**
    * The total price of this released PO
    */
    BigDecimal bdReleaseTotalPrice;
    /**
    * The amount still due on this released PO
    */
    BigDecimal bdReleaseAmountDue;
    /**
    * The total commission on this released PO
    */
    BigDecimal bdReleaseTotalCommission;
    /**
    * The total overage on this released PO
    */
    BigDecimal bdReleaseTotalOverage;
    /**
    * The total paid on this released PO
    */
    BigDecimal bdReleaseTotalPaid;
    /**
    * The total sales balance on this released PO
    */
    BigDecimal bdReleaseSalesBalance;
    /**
    * The total commission balancr on this released PO
    */
    BigDecimal bdReleaseTotalCommissionBalance;
    /**
    * The total markup on this released PO
    */
    BigDecimal bdReleaseTotalMargin;
    /**
    * The total cost on all items on this released PO
    */
    BigDecimal bdReleasePOTotalResellCost;
    /**
    * The total markup balance on this released PO
    */
    BigDecimal bdReleaseTotalMarginBalance;
    /**
    * Creates the class for printing POS, for the detail portion of the page
    */
    public POListingBase_Detail(UserContext context, boolean bShowDetail)
    {
        this.context = context;
        this.bShowDetail = bShowDetail;
    }
    /**
    * Sets the po, for the detail portion of the page
    * @param cPO the PO to set
    * @param acct the ACCOUNT to set
    */
    public boolean setPO(CHSC_PO cPO, CHSC_ACCOUNT acct)
        throws SQLException
    {
        this.po = cPO;
        this.acct = acct;
        BigDecimal bdProSell = Constants.bd100;
        BigDecimal bdProCommission = Constants.bd100;
        BigDecimal bdProOverage = Constants.bd100;
        BigDecimal bdProS = Constants.bd100;

        this.strSplit = cPO.getRepSplitsString(context);
        this.strAgencySplits = cPO.getAgencySplitString(context.getAnyConnection());

        // With no account, every PO counts as found and all proportions stay at Constants.bd100.
        // With an account, the PO is found only if one of its splits belongs to that account, and
        // when several do, the last one wins.
        boolean bFound = (acct == null);

        CHSC_POSPLIT[] spl = CHSC_POSPLIT.getAllForPO(context, cPO);
        for (int sRow = 0; sRow < spl.length; sRow++)
        {
            if ((acct != null) && acct.getAccountID().equals(spl[sRow].getAccountID()))
            {
                bFound = true;
                // All four proportions start from the account's percent of commission. Only sell,
                // commission and overage are then scaled by the agency percentages, while bdProS
                // keeps the bare split.
                bdProSell = spl[sRow].getPercentOfCommission();
                bdProCommission = spl[sRow].getPercentOfCommission();
                bdProOverage = spl[sRow].getPercentOfCommission();
                bdProS = spl[sRow].getPercentOfCommission();
            }
        }

        BigDecimal bdAgencyPro = cPO.getAgencySalesPercentage();
        if (bdAgencyPro != null)
        {
            // The agency percentage is divided by 100 so the proportion keeps the split's percent
            // scale: a split of 50 with an agency sales percentage of 80 gives 50 * 0.8 = 40. A
            // null agency percentage leaves the proportion unchanged.
            bdProSell = bdProSell.multiply(new BigDecimal((bdAgencyPro.doubleValue() / 100d)));
        }
        bdAgencyPro = cPO.getAgencyCommissionPercentage();
        if (bdAgencyPro != null)
        {
            bdProCommission = bdProCommission.multiply(new BigDecimal((bdAgencyPro.doubleValue() / 100d)));
        }
        bdAgencyPro = cPO.getAgencyOveragePercentage();
        if (bdAgencyPro != null)
        {
            bdProOverage = bdProOverage.multiply(new BigDecimal((bdAgencyPro.doubleValue() / 100d)));
        }

        bdTotalPrice = cPO.getTotalSellPrice();
        bdReleaseAmount = cPO.getTotalSellPriceReleased();

        // getTotalSellPrice must not be null here, since this subtraction comes before the zero
        // defaults further down.
        bdSalesBalance = bdTotalPrice.subtract(cPO.getInvoicePrice(context));

        if (cPO.isSell())
        {
            bdTotalMargin = cPO.getTotalMarkup();
            bdPOTotalResellCost = cPO.getTotalVendorPrice();
            double nTotalPaid = cPO.getTotalSellPrice().doubleValue();
            double nAmountPaid  = BDMath.subtract(cPO.getAmountPaid(context), cPO.getInvoiceTax(context)).doubleValue();
            if (nTotalPaid != 0)
            {
                // This is the margin still to be realised, in proportion to the unpaid share, with
                // tax taken out of the amount paid first. For example, margin 200, total 1000 and
                // paid 300 with tax 50 give 200 * (1 - 250/1000) = 150. It is skipped on a zero
                // total to avoid dividing by zero.
                bdTotalMarginBalance = bdTotalMargin.multiply(new BigDecimal(1 - (nAmountPaid / nTotalPaid)));
            }
            // For a resell PO, due, commission, overage, paid and commission balance are summed
            // from the orders matched to it, starting from zero. Canceled matches add nothing.
            bdAmountDue = Constants.bd0;
            bdTotalCommissionOnly = Constants.bd0;
            bdTotalOverage = Constants.bd0;
            bdTotalPaid = Constants.bd0;
            bdCommissionBalance = Constants.bd0;

            // orders matched to this PO
            CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, 2, cPO.getDBID(), cPO.getPOID());

            for (int nIndex = 0; nIndex < pos.length; nIndex++)
            {
                if (!pos[nIndex].isCanceledOrder())
                {
                    BigDecimal bdTotalCommissionPO = pos[nIndex].getTotalCommission();
                    bdTotalCommissionPO = (bdTotalCommissionPO == null) ? Constants.bd0 : bdTotalCommissionPO;
                    BigDecimal bdTotalOveragePO = pos[nIndex].getTotalOverageSplit();

                    bdAmountDue = bdAmountDue.add(pos[nIndex].getAmountDue(context));
                    bdTotalCommissionOnly = bdTotalCommissionOnly.add(bdTotalCommissionPO);
                    bdTotalOverage = bdTotalOverage.add(bdTotalOveragePO);
                    bdTotalPaid = bdTotalPaid.add(pos[nIndex].getAmountPaid(context));
                    if (bdTotalCommissionOnly == null)
                    {
                        bdTotalCommissionOnly = Constants.bd0;
                    }
                    // Each matched order adds its commission plus overage less what was paid on
                    // it, e.g. 100 + 20 - 50 = 70.
                    bdCommissionBalance = bdCommissionBalance.add(
                        bdTotalCommissionPO.add(
                            bdTotalOveragePO).subtract(pos[nIndex].getAmountPaid(context)));
                }
            }
        }
        else
        {
            bdAmountDue = cPO.getAmountDue(context);
            bdTotalOverage  = cPO.getTotalOverageSplit();
            bdTotalCommissionOnly = cPO.getTotalCommission();
            bdTotalPaid = cPO.getAmountPaid(context);
            if (bdTotalCommissionOnly == null)
            {
                bdTotalCommissionOnly = Constants.bd0;
            }
            // On a non-resell PO the commission balance is taken to be the amount due, and the
            // resell-only margin figures are zero.
            bdCommissionBalance = bdAmountDue;

            bdTotalMargin = Constants.bd0;
            bdPOTotalResellCost = Constants.bd0;
            bdTotalMarginBalance = Constants.bd0;
        }

        // Any value still null becomes zero here, so the scaling below never meets a null.
        bdTotalPrice = (bdTotalPrice == null) ? Constants.bd0 : bdTotalPrice;
        bdReleaseAmount = (bdReleaseAmount == null) ? Constants.bd0 : bdReleaseAmount;
        bdAmountDue = (bdAmountDue == null) ? Constants.bd0 : bdAmountDue;
        bdTotalCommissionOnly = (bdTotalCommissionOnly == null) ? Constants.bd0 : bdTotalCommissionOnly;
        bdTotalOverage = (bdTotalOverage == null) ? Constants.bd0 : bdTotalOverage;
        bdTotalPaid = (bdTotalPaid == null) ? Constants.bd0 : bdTotalPaid;
        bdSalesBalance = (bdSalesBalance == null) ? Constants.bd0 : bdSalesBalance;
        bdCommissionBalance = (bdCommissionBalance == null) ? Constants.bd0 : bdCommissionBalance;

        bdTotalMargin = (bdTotalMargin == null) ? Constants.bd0 : bdTotalMargin;
        bdPOTotalResellCost = (bdPOTotalResellCost == null) ? Constants.bd0 : bdPOTotalResellCost;
        bdTotalMarginBalance = (bdTotalMarginBalance == null) ? Constants.bd0 : bdTotalMarginBalance;

        // Every amount is scaled by this account's and agency's proportion in the same way through
        // Constants.bdP100. All proportions share the split-percent scale, so a change of scale
        // has to be made in all of them together.
        bdTotalPrice = bdTotalPrice.multiply(bdProSell).multiply(Constants.bdP100);
        bdReleaseAmount = bdReleaseAmount.multiply(bdProSell).multiply(Constants.bdP100);
        bdAmountDue = bdAmountDue.multiply(bdProS).multiply(Constants.bdP100);
        bdTotalCommissionOnly = bdTotalCommissionOnly.multiply(bdProCommission).multiply(Constants.bdP100);
        bdTotalOverage = bdTotalOverage.multiply(bdProOverage).multiply(Constants.bdP100);
        bdTotalPaid = bdTotalPaid.multiply(bdProS).multiply(Constants.bdP100);
        bdSalesBalance = bdSalesBalance.multiply(bdProS).multiply(Constants.bdP100);
        bdCommissionBalance = bdCommissionBalance.multiply(bdProS).multiply(Constants.bdP100);
        bdTotalMargin = bdTotalMargin.multiply(bdProS).multiply(Constants.bdP100);
        bdPOTotalResellCost = bdPOTotalResellCost.multiply(bdProS).multiply(Constants.bdP100);
        bdTotalMarginBalance = bdTotalMarginBalance.multiply(bdProS).multiply(Constants.bdP100);

        // This is true when no account was given or the account holds a split on this PO. The
        // totals are set either way.
        return bFound;
    }
    /**
    * Gets the resell company, or null if it can't be read.
    * @param strBSID the bsid tied to the PO for teh id
    */
    CHSC_BUYSELL_COMPANY getResellCompany(String strBSID)
    {
        // A SQLException is swallowed and gives null, so the ResellCompany cell is then set to
        // null rather than failing the row.
        CHSC_BUYSELL_COMPANY co = null;
        try
        {
            co = CHSC_BUYSELL_COMPANY.getACompany(context, strBSID);
        }
        catch (SQLException e)
        {
        }
        return co;
    }
    /**
    * Gets the contacts for a PO, skipping the Distributor and Contractor roles. If the contact is tied to a distributor it will have the company name with it; each entry gets its role and, if set, the responsible user.
    * @param po the PO to be checked
    */
    public String getContacts(CHSC_PO po)
        throws SQLException
    {
        CHSC_POCONTACT[] cnts = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(), po.getDBID(), po.getPOID());
        String str = "";
        for (int nIndex = 0; nIndex < cnts.length; nIndex++)
        {
            // Distributor and Contractor roles are left out here. A contact with neither a
            // distributor ID nor a free-form description is left out as well.
            if (!StringExtras.isEqualNULL(cnts[nIndex].getRole(), "Distributor") &&
                !StringExtras.isEqualNULL(cnts[nIndex].getRole(), "Contractor"))
            {
                if (!StringExtras.isBlankNULL(cnts[nIndex].getDistributorID()))
                {
                    String strName =  getDistributorDetails(cnts[nIndex].getDistributorID(), cnts[nIndex].getContactDBID(), cnts[nIndex].getContactID());
                    // Role and name are joined by ":_" and each entry ends with three spaces, so
                    // the result keeps a trailing separator. It is empty when no contact
                    // qualifies.
                    str = str + cnts[nIndex].getRole() + ":_" + strName;
                    if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID()))
                    {
                        str = str + " (" + cnts[nIndex].getResposibleUserID() + ")";
                    }
                    str = str + "   ";
                }
                else if (!StringExtras.isBlankNULL(cnts[nIndex].getFreeFormDescription()))
                {
                    str = str + cnts[nIndex].getRole() + ":_" + cnts[nIndex].getFreeFormDescription();
                    if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID()))
                    {
                        str = str + " (" + cnts[nIndex].getResposibleUserID() + ")";
                    }
                    str = str + "   ";
                }
            }
        }
        return str;
    }
    /**
    * Creates a new DynamicTable
    * @param nAdd number of fields added
    */
    public static DynamicTable newTable(int nAdd)
    {
        // 54 must match the number of setHeader calls below. The nAdd extra columns start at index
        // 54 and are named by the caller.
        DynamicTable dt = new DynamicTable(54 + nAdd);
        int nCount = 0;
        dt.setHeader(nCount++, "PO");
        dt.setHeader(nCount++, "PODate");
        dt.setHeader(nCount++, "UpdateDate");
        dt.setHeader(nCount++, "POResell");
        dt.setHeader(nCount++, "POTotalPrice");
        dt.setHeader(nCount++, "POTotalResellCost");
        dt.setHeader(nCount++, "POTotalMargin");
        dt.setHeader(nCount++, "POTotalMarginBalance");
        dt.setHeader(nCount++, "POAmountDue");
        dt.setHeader(nCount++, "POTotalCommission");
        dt.setHeader(nCount++, "POTotalOverage");
        dt.setHeader(nCount++, "POTotalPaid");
        dt.setHeader(nCount++, "POSalesBalance");
        dt.setHeader(nCount++, "PORepSplits");
        dt.setHeader(nCount++, "AgencySplits");
        dt.setHeader(nCount++, "HPR");
        dt.setHeader(nCount++, "POCommissionPercentage");
        dt.setHeader(nCount++, "Manufacturer");
        dt.setHeader(nCount++, "Customer");
        dt.setHeader(nCount++, "Quoter");
        dt.setHeader(nCount++, "CSR");
        dt.setHeader(nCount++, "Contacts");
        dt.setHeader(nCount++, "Contractor");
        dt.setHeader(nCount++, "Specifiers");
        dt.setHeader(nCount++, "Status");
        dt.setHeader(nCount++, "UpdateUser");
        dt.setHeader(nCount++, "POTotalCommissionBalance");
        dt.setHeader(nCount++, "ResellCompany");
        dt.setHeader(nCount++, "FreightAllowed");
        dt.setHeader(nCount++, "Project");
        dt.setHeader(nCount++, "Hold");
        dt.setHeader(nCount++, "HoldPOTotalPrice");
        dt.setHeader(nCount++, "HoldPOAmountDue");
        dt.setHeader(nCount++, "HoldPOTotalCommission");
        dt.setHeader(nCount++, "HoldPOTotalOverage");
        dt.setHeader(nCount++, "HoldPOTotalPaid");
        dt.setHeader(nCount++, "HoldPOSalesBalance");
        dt.setHeader(nCount++, "HoldPOTotalCommissionBalance");
        dt.setHeader(nCount++, "HoldPOTotalMargin");
        dt.setHeader(nCount++, "HoldPOTotalResellCost");
        dt.setHeader(nCount++, "HoldPOTotalMarginBalance");
        dt.setHeader(nCount++, "Partial");
        dt.setHeader(nCount++, "PartialPOTotalPrice");
        dt.setHeader(nCount++, "PartialPOAmountDue");
        dt.setHeader(nCount++, "PartialPOTotalCommission");
        dt.setHeader(nCount++, "PartialPOTotalOverage");
        dt.setHeader(nCount++, "PartialPOTotalPaid");
        dt.setHeader(nCount++, "PartialPOSalesBalance");
        dt.setHeader(nCount++, "PartialPOTotalCommissionBalance");
        dt.setHeader(nCount++, "PartialPOTotalMargin");
        dt.setHeader(nCount++, "PartialPOTotalResellCost");
        dt.setHeader(nCount++, "PartialPOTotalMarginBalance");
        dt.setHeader(nCount++, "Release");
        dt.setHeader(nCount++, "ResellMarginP");

        return dt;
    }
    /**
    * Gets the distributor details for a PO
    * @param strDistributorID the distributor we're using the detials for
    * @param strContactDBID the db id
    * @param nContactID the contact id
    */
    public String getDistributorDetails(String strDistributorID,
                                        String strContactDBID,
                                        int nContactID)
        throws SQLException
    {
        // This falls back to the raw distributor ID when no distributor is found. The contact's
        // full name is added in parentheses only when the contact exists.
        String str = strDistributorID;

        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
        if (dist != null)
        {
            str = dist.getDistributorName();
        }

        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID, nContactID);
        if (cnt != null)
        {
            str = str + " (" + cnt.getFullName() + ")";
        }
        return str;
    }
    /**
    * Adds a row for the current PO to the table
    * @param dt the table to add to
    */
    public void addRow(DynamicTable dt)
        throws SQLException
    {
        // This relies on setPO having been called first, since every amount below comes from the
        // fields it set.
        dt.addRow();
        dt.set("PO",po);
        dt.set("PODate", styles.DFormat(po.getEntryDate()));
        dt.set("UpdateDate", styles.DFormat(po.getUpdateDate()));

        // A PO that is neither sell nor buy leaves POResell unset.
        if (po.isSell())
        {
            dt.set("POResell","RS");
        }
        else
        if (po.isBuy())
        {
            dt.set("POResell","Buy");
        }

        dt.set("POTotalPrice", styles.CFormat(bdTotalPrice));
        dt.set("POAmountDue", styles.CFormat(bdAmountDue));
        // POTotalCommission includes overage, while POTotalOverage also shows the overage on its
        // own.
        dt.set("POTotalCommission", styles.CFormat(bdTotalCommissionOnly.add(bdTotalOverage)));
        dt.set("POTotalOverage", styles.CFormat(bdTotalOverage));
        dt.set("POTotalPaid", styles.CFormat(bdTotalPaid));
        dt.set("POSalesBalance", styles.CFormat(bdSalesBalance));
        dt.set("POTotalCommissionBalance", styles.CFormat(bdCommissionBalance));

        dt.set("PORepSplits", strSplit);
        dt.set("POTotalMargin", styles.CFormat(bdTotalMargin));
        dt.set("POTotalResellCost", styles.CFormat(bdPOTotalResellCost));
        dt.set("POTotalMarginBalance", styles.CFormat(bdTotalMarginBalance));
        dt.set("AgencySplits", strAgencySplits);

        // Partial release takes precedence over hold, and only one of Partial, Hold and Release is
        // set to Y per row.
        if (po.isPartialRelease())
        {
            dt.set("HPR", "Part.");
            dt.set("Partial", "Y");
        }
        else
        {
            if (po.isHoldOrder())
            {
                dt.set("HPR", "Hold");
                dt.set("Hold", "Y");
            }
            else
            {
                dt.set("HPR", "Rel.");
                dt.set("Release","Y");
            }
        }

        String strJob = po.getCleanJobName(false);
        dt.set("Project", strJob);

        if (po.isSell())
        {
            dt.set("ResellCompany", getResellCompany(po.getBSID()));
            dt.set("Manufacturer", "");
            dt.set("FreightAllowed", "-");
            // The margin percentage is taken against the proportioned total price.
            dt.set("ResellMarginP", styles.P2Format(bdTotalMargin, bdTotalPrice));
        }
        else
        {
            dt.set("ResellCompany", "");
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
            dt.set("Manufacturer", mfg);
            if (po.isFreightAllowed(context))
            {
                dt.set("FreightAllowed", "FtAllwd");
            }
            else
            {
                dt.set("FreightAllowed", "PPD+");
            }
        }

        dt.set("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()));
        dt.set("Quoter", po.getQuoterUserID());
        dt.set("CSR",po.getCSRUserID());
        dt.set("Contacts", getContacts(po));
        dt.set("Contractor", po.getContractor(context.getAnyConnection()));
        dt.set("Specifiers", po.getSpecifiers(context.getAnyConnection()));

        CHSC_PO_STATUS status = CHSC_PO_STATUS.getByCode(context.getAnyConnection() ,po.getStatus());
        dt.set("Status", "" + status);

        double nTotalPrice = bdTotalPrice.doubleValue();
        double nRelease;
        // A zero total price counts the whole PO as released, so every Hold column comes out zero
        // and every Partial column equals the full amount. This also keeps the division below off
        // zero.
        if (nTotalPrice == 0)
        {
            nRelease = 1;
        }
        else
        {
            // This is the released share of the already proportioned totals. For example, 400
            // released of 1000 gives 0.4 for the Partial columns and 0.6 for the Hold columns, so
            // Hold plus Partial gives back the full amount.
            nRelease = bdReleaseAmount.doubleValue() / nTotalPrice;
        }
        // new BigDecimal(double) keeps the exact binary value of the ratio, so these factors carry
        // long decimal expansions into every product below.
        BigDecimal bdRelease = new BigDecimal(nRelease);
        BigDecimal bdHold = new BigDecimal(1 - nRelease);

        bdHoldTotalPrice = bdTotalPrice.multiply(bdHold);
        dt.set("HoldPOTotalPrice", styles.CFormat(bdHoldTotalPrice));
        bdHoldAmountDue = bdAmountDue.multiply(bdHold);
        dt.set("HoldPOAmountDue", styles.CFormat(bdHoldAmountDue));
        bdHoldTotalCommission = (bdTotalCommissionOnly.add(bdTotalOverage)).multiply(bdHold);
        dt.set("HoldPOTotalCommission", styles.CFormat(bdHoldTotalCommission));
        bdHoldTotalOverage = bdTotalOverage.multiply(bdHold);
        dt.set("HoldPOTotalOverage", styles.CFormat(bdHoldTotalOverage));
        bdHoldTotalPaid = bdTotalPaid.multiply(bdHold);
        dt.set("HoldPOTotalPaid", styles.CFormat(bdHoldTotalPaid));
        bdHoldSalesBalance = bdSalesBalance.multiply(bdHold);
        dt.set("HoldPOSalesBalance", styles.CFormat(bdHoldSalesBalance));
        bdHoldTotalCommissionBalance = bdCommissionBalance.multiply(bdHold);
        dt.set("HoldPOTotalCommissionBalance", styles.CFormat(bdHoldTotalCommissionBalance));
        bdHoldTotalMargin = bdTotalMargin.multiply(bdHold);
        dt.set("HoldPOTotalMargin", styles.CFormat(bdHoldTotalMargin));
        bdHoldTotalMarginBalance = bdTotalMarginBalance.multiply(bdHold);
        dt.set("HoldPOTotalMarginBalance", styles.CFormat(bdHoldTotalMarginBalance));
        bdHoldPOTotalResellCost = bdPOTotalResellCost.multiply(bdHold);
        dt.set("HoldPOTotalResellCost", styles.CFormat(bdHoldPOTotalResellCost));

        bdReleaseTotalPrice = bdTotalPrice.multiply(bdRelease);
        dt.set("PartialPOTotalPrice", styles.CFormat(bdReleaseTotalPrice));
        bdReleaseAmountDue = bdAmountDue.multiply(bdRelease);
        dt.set("PartialPOAmountDue", styles.CFormat(bdReleaseAmountDue));
        bdReleaseTotalCommission = (bdTotalCommissionOnly.add(bdTotalOverage)).multiply(bdRelease);
        dt.set("PartialPOTotalCommission", styles.CFormat(bdReleaseTotalCommission));
        bdReleaseTotalOverage = bdTotalOverage.multiply(bdRelease);
        dt.set("PartialPOTotalOverage", styles.CFormat(bdReleaseTotalOverage));
        bdReleaseTotalPaid = bdTotalPaid.multiply(bdRelease);
        dt.set("PartialPOTotalPaid", styles.CFormat(bdReleaseTotalPaid));
        bdReleaseSalesBalance = bdSalesBalance.multiply(bdRelease);
        dt.set("PartialPOSalesBalance", styles.CFormat(bdReleaseSalesBalance));
        bdReleaseTotalCommissionBalance = bdCommissionBalance.multiply(bdRelease);
        dt.set("PartialPOTotalCommissionBalance", styles.CFormat(bdReleaseTotalCommissionBalance));
        bdReleaseTotalMargin = bdTotalMargin.multiply(bdRelease);
        dt.set("PartialPOTotalMargin", styles.CFormat(bdReleaseTotalMargin));
        bdReleaseTotalMarginBalance = bdTotalMarginBalance.multiply(bdRelease);
        dt.set("PartialPOTotalMarginBalance", styles.CFormat(bdReleaseTotalMarginBalance));
        bdReleasePOTotalResellCost = bdPOTotalResellCost.multiply(bdRelease);
        dt.set("PartialPOTotalResellCost", styles.CFormat(bdReleasePOTotalResellCost));

        if ((bdTotalCommissionOnly != null) && (bdTotalPrice != null) && bdTotalPrice.doubleValue() != 0)
        {
            // BigDecimal.divide(BigDecimal, int) takes a rounding mode, not a scale. 4 is
            // ROUND_HALF_UP, and the quotient keeps the scale of commission plus overage, so at
            // scale 2, 153.00 / 1000.00 gives 0.15.
            dt.set("POCommissionPercentage", styles.P2Format(bdTotalCommissionOnly.add(bdTotalOverage).divide(bdTotalPrice, BigDecimal.ROUND_HALF_UP)));
        }
        else
        {
            dt.set("POCommissionPercentage", "-");
        }

        // The row is filled in full before it is dropped, so the Hold and Release fields are still
        // set for the caller when details are hidden.
        if (!bShowDetail)
        {
            dt.removeCurrentRow();
        }
    }
}
