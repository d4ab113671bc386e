/*
 * Declares the quote search criteria used by QuoteFindPanel. The constructor registers each
 * criterion as a label plus an SQL fragment, with placeholders ($T for the quote table, and $A,
 * $L, $WCL, $C) that the inherited FindPanelComponents code fills in. Criteria on related tables
 * are mostly correlated COUNT(*) subqueries compared with 0, so each quote row is tested once
 * without a join. The sixteen currency fields take no part in the SQL. Instead, isKeeper applies
 * them to each loaded quote, running four checks for each of four price columns.
 */
package ingen.oasis.quotes;

import ingen.oasis.core.FindPanelComponents;
import ingen.oasis.core.find.LabeledCurrencyField;
import ingen.oasis.core.find.SpecifierRole_Condition;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.specialization.Specialization;
import ixraren.math.BDMath;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.SQLException;

public class QuoteFindPanelComponents extends FindPanelComponents
{

    /**
     * The min and max limits for sell and levels 1-3, on both total price and total earnings. A
     * blank or zero value sets no limit, through the guard in the isKeeper helpers.
     */
    LabeledCurrencyField tfMinSell = addCurrencyField("Min Sell", "");
    LabeledCurrencyField tfMinSellEarnings = addCurrencyField("Min Sell Earnings", "");
    LabeledCurrencyField tfMinLevel1 = addCurrencyField("Min Level1", "");
    LabeledCurrencyField tfMinLevel1Earnings = addCurrencyField("Min Level1 Earnings", "");
    LabeledCurrencyField tfMinLevel2 = addCurrencyField("Min Level2", "");
    LabeledCurrencyField tfMinLevel2Earnings = addCurrencyField("Min Level2 Earnings", "");
    LabeledCurrencyField tfMinLevel3 = addCurrencyField("Min Level3", "");
    LabeledCurrencyField tfMinLevel3Earnings = addCurrencyField("Min Level3 Earnings", "");
    LabeledCurrencyField tfMaxSell = addCurrencyField("Max Sell", "");
    LabeledCurrencyField tfMaxSellEarnings = addCurrencyField("Max Sell Earnings", "");
    LabeledCurrencyField tfMaxLevel1 = addCurrencyField("Max Level1", "");
    LabeledCurrencyField tfMaxLevel1Earnings = addCurrencyField("Max Level1 Earnings", "");
    LabeledCurrencyField tfMaxLevel2 = addCurrencyField("Max Level2", "");
    LabeledCurrencyField tfMaxLevel2Earnings = addCurrencyField("Max Level2 Earnings", "");
    LabeledCurrencyField tfMaxLevel3 = addCurrencyField("Max Level3", "");
    LabeledCurrencyField tfMaxLevel3Earnings = addCurrencyField("Max Level3 Earnings", "");

    /**
     * Clears bKeeper when the quote's total price in nColumn is below bdMinSell. It only ever
     * turns the flag false, never back to true. For example, with limit 500, a total of 499.99
     * gives false and a total of 500 keeps the incoming flag.
     */
    boolean isKeeperMinSell(CHSC_QUOTE quote,
            int nColumn, BigDecimal bdMinSell, boolean bKeeper)
    {

        // Zero is treated like null: no limit is applied and the incoming flag is returned
        // unchanged.
        if (bdMinSell != null && bdMinSell.doubleValue() != 0f)
        {
            BigDecimal bdSell = quote.getTotalPrice(nColumn);
            if (!BDMath.greaterThanEqual(bdSell, bdMinSell))
            {
                bKeeper = false;
            }
        }
        return bKeeper;
    }

    /**
     * Here bdMinSell is an upper bound: a total price above it clears bKeeper. With limit 500, a
     * total of 500 passes and 500.01 fails.
     */
    boolean isKeeperMaxSell(CHSC_QUOTE quote,
            int nColumn, BigDecimal bdMinSell, boolean bKeeper)
    {

        if (bdMinSell != null && bdMinSell.doubleValue() != 0f)
        {
            BigDecimal bdSell = quote.getTotalPrice(nColumn);
            if (!BDMath.lessThanEqual(bdSell, bdMinSell))
            {
                bKeeper = false;
            }
        }
        return bKeeper;
    }

    /**
     * Same lower-bound test as isKeeperMinSell, but on the quote's total earnings for nColumn
     * instead of its total price.
     */
    boolean isKeeperMinEarnings(CHSC_QUOTE quote,
            int nColumn, BigDecimal bdMinSell, boolean bKeeper)
    {

        if (bdMinSell != null && bdMinSell.doubleValue() != 0f)
        {
            BigDecimal bdSell = quote.getTotalEarnings(
                    nColumn);
            if (!BDMath.greaterThanEqual(bdSell, bdMinSell))
            {
                bKeeper = false;
            }
        }
        return bKeeper;
    }

    /**
     * Upper-bound test on total earnings. With limit 100, earnings of 100 pass and 100.01 clear
     * bKeeper.
     */
    boolean isKeeperMaxEarnings(CHSC_QUOTE quote,
            int nColumn, BigDecimal bdMinSell, boolean bKeeper)
    {

        if (bdMinSell != null && bdMinSell.doubleValue() != 0f)
        {
            BigDecimal bdSell = quote.getTotalEarnings(
                    nColumn);
            if (!BDMath.lessThanEqual(bdSell, bdMinSell))
            {
                bKeeper = false;
            }
        }
        return bKeeper;
    }

    /**
     * Starts from true and threads the flag through all sixteen checks, so a quote is kept only if
     * it meets every non-blank limit; once false, it stays false. Objects that are not CHSC_QUOTE
     * are kept without any check.
     */
    @Override
    public boolean isKeeper(UserContext context,
            DBObject dbo) throws SQLException
    {
        boolean bKeeper = true;

        if (dbo instanceof CHSC_QUOTE)
        {
            CHSC_QUOTE quote = (CHSC_QUOTE) dbo;

            // price columns: 18 = sell, 22/25/28 = levels 1-3
            bKeeper = isKeeperMinSell(quote, 18, tfMinSell.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxSell(quote, 18, tfMaxSell.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMinEarnings(quote, 18, tfMinSellEarnings.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxEarnings(quote, 18, tfMaxSellEarnings.getBigDecimalValue(), bKeeper);

            // Each level repeats the same four checks as sell, with its own column and its own
            // four fields.
            bKeeper = isKeeperMinSell(quote, 22,
                    tfMinLevel1.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxSell(quote, 22,
                    tfMaxLevel1.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMinEarnings(quote, 22,
                    tfMinLevel1Earnings.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxEarnings(quote, 22,
                    tfMaxLevel1Earnings.getBigDecimalValue(), bKeeper);

            bKeeper = isKeeperMinSell(quote, 25,
                    tfMinLevel2.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxSell(quote, 25,
                    tfMaxLevel2.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMinEarnings(quote, 25,
                    tfMinLevel2Earnings.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxEarnings(quote, 25,
                    tfMaxLevel2Earnings.getBigDecimalValue(), bKeeper);

            bKeeper = isKeeperMinSell(quote, 28,
                    tfMinLevel3.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxSell(quote, 28,
                    tfMaxLevel3.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMinEarnings(quote, 28,
                    tfMinLevel3Earnings.getBigDecimalValue(), bKeeper);
            bKeeper = isKeeperMaxEarnings(quote, 28,
                    tfMaxLevel3Earnings.getBigDecimalValue(), bKeeper);
        }
        return bKeeper;
    }

    /**
     * Each add call pairs a label with a WHERE fragment. Where a fragment uses IN $A, $A takes the
     * place of the parenthesized list that SQL IN requires.
     */
    public QuoteFindPanelComponents()
    {

        this.addComponent("Specifier Role", new SpecifierRole_Condition());
        this.addWorkgroupField("Workgroup", "$T.CreateTerritoryID IN $A");
        this.addTextField("Project",
                "$T.Project like $L");
        this.addTextField("Location",
                "$T.Location like $L");
        this.addTextField("LocationState",
                "$T.LocationState like $L");
        this.addTextField("Quote",
                "$T.QuoteNumber like $L");
        this.addTextField("File Code",
                "$T.FiledAt like $L");
        // Matches when at least one line of the quote, correlated on both DBID and QuoteID, has a
        // matching PartNumber.
        this.addTextField("PartNumber",
                "(SELECT COUNT(*) FROM CHSC_QUOTELINE line  WHERE $T.DBID = line.DBID  "
                + "AND $T.QuoteID = line.QuoteID  AND line.PartNumber like $WCL ) > 0");
        // Searches two places, the quote lines and the per-manufacturer rows, and matches if
        // either one holds the entered MFGQuote.
        this.addTextField("MFGQuote",
                "((SELECT COUNT(*) FROM CHSC_QUOTELINE line  "
                + "WHERE $T.DBID = line.DBID  AND $T.QuoteID = line.QuoteID  AND "
                + "line.MFGQuote like $WCL ) > 0 OR "
                + "(SELECT COUNT(*) FROM CHSC_QUOTEMANUFACTURER sp  "
                + "WHERE sp.DBID = $T.DBID  AND sp.QuoteID = $T.QuoteID  "
                + "AND sp.MFGQuote like $WCL) > 0 ) ");
        this.addTextField("FixtureType",
                "(SELECT COUNT(*) FROM CHSC_QUOTELINE line  "
                + "WHERE $T.DBID = line.DBID  AND $T.QuoteID = line.QuoteID  "
                + "AND line.Type like $WCL ) > 0");
        // The second argument is the fragment and the third is the column the range applies to.
        // Original Bid Date shows that the fragment can add more SQL after $C.
        this.addDateRange("Update Date", "$C",
                "$T.UpdateDate");
        this.addDateRange("Create Date", "$C",
                "$T.CreateDate");
        // Reaches the bid package through the quote's ParentID and ParentSubID, correlated on the
        // quote's own DBID.
        this.addTextField("ExternalCode",
                "(SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE sp.DBID = $T.DBID  "
                + "AND sp.ProjectID = $T.ParentID  AND sp.PackageID = $T.ParentSubID  AND "
                + "sp.ExternalProjectNubmer like $L ) > 0 ");
        this.addDateRange("Bid Date", "$C",
                "$T.BidDate");
        this.addDateRange("RA Date", "$C",
                "$T.RADate");
        this.addYNField("Spec Registration",
                "$T.SpecRegistration = 'Y'");
        this.addYNField("Specified", "(SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  "
                + "WHERE sp.DBID = $T.ParentDBID  AND sp.ProjectID = $T.ParentID  "
                + "AND sp.PackageID = $T.ParentSubID  AND "
                + "sp.SpecifiedProject = 'Y' ) > 0 ");
        this.addYNField("Bid Board", "$T.BidBoard = 'Y'");
        // Each quote type is its own Y/N field, testing a single QuoteType code.
        this.addYNField("Daily Quote", "$T.QuoteType = 'D'");
        this.addYNField("(Simple) Quote", "$T.QuoteType = 'P'");
        this.addYNField("Project Bid", "$T.QuoteType = 'B'");
        // Either a LockedBy entry or a QuoteLocked flag of 'Y' counts the quote as locked.
        this.addYNField("Locked", "($T.LockedBy > '' OR "
                + "$T.QuoteLocked = 'Y')");
        this.addTextField("Notes", "$T.QuoteNotes like $L");
        this.addTextField("InternalNotes", "$T.InternalNotes like $L");
        // Limits the bid-date range to the quote with the lowest QuoteID among those sharing its
        // ParentID, ParentDBID and ParentSubID. For example, with quotes 7, 9 and 12 under one
        // parent, only quote 7's BidDate is tested.
        this.addDateRange("Original Bid Date", "$C AND QuoteID = ("
                + "    SELECT MIN(QuoteID)    FROM CHSC_QUOTE m    WHERE $T.ParentID = m.ParentID"
                + "    AND $T.ParentDBID = m.ParentDBID    AND $T.ParentSubID = m.ParentSubID  ) ",
                "$T.BidDate");
        // A submittal belongs to the quote when its ParentDBID and ParentID equal the quote's DBID
        // and QuoteID.
        this.addYNField("HasSubmittal",
                "((SELECT COUNT(*) FROM CHSC_SUBMITTAL sub  "
                + "WHERE $T.DBID = sub.ParentDBID  "
                + "AND $T.QuoteID = sub.ParentID ) > 0)");
        // Matches the description on the quote's own attachments or on its parent package's
        // attachments. The second subquery writes quote.* directly, so it depends on the alias
        // QuoteFindPanel.getQuery passes.
        this.addTextField("AttDescription",
                "((SELECT COUNT(*) FROM CHSC_QUOTE_ATTACHMENTS sp  WHERE sp.DBID = $T.DBID  AND "
                + "sp.QUOTEID = $T.QUOTEID  AND sp.Description like $WCL) > 0  OR "
                + "(SELECT COUNT(*)  FROM CHSC_PROJECT_Attachments sp    WHERE sp.DBID = "
                + "quote.ParentDBID    AND sp.ProjectID = quote.ParentID   "
                + " AND sp.PackageID = quote.ParentSubID   AND sp.Description "
                + "like $WCL) > 0 )");
        // Same two sources as AttDescription, but on the Note column and with $L instead of $WCL.
        this.addTextField("AttNote",
                "((SELECT COUNT(*) FROM CHSC_QUOTE_ATTACHMENTS sp  WHERE "
                + "sp.DBID = $T.DBID  AND sp.QUOTEID = $T.QUOTEID  AND sp.Note like $L) > 0 "
                + " or (SELECT COUNT(*)  FROM CHSC_PROJECT_Attachments sp    WHERE "
                + "sp.DBID = quote.ParentDBID    AND sp.ProjectID = quote.ParentID   "
                + " AND sp.PackageID = quote.ParentSubID   AND sp.Note like $L) > 0 )");
        // The direct-customer role is read once, when this object is built, and inserted through
        // DBObject.quote. Contacts in that role, or whose DistributorID is not greater than ' ',
        // do not count.
        this.addYNField("HasSpecifier",
                "(SELECT COUNT(*) FROM CHSC_QUOTECONTACT sp  WHERE sp.DBID = $T.DBID  "
                + "AND sp.QuoteID = $T.QuoteID  AND sp.Role <> "
                + DBObject.quote(Specialization.getApplication().getDirectCustomer()) + " "
                + "AND sp.DistributorID > ' ' ) > 0");
        // Same subquery as HasSpecifier but compared with 0, so exactly one of the two holds for
        // any quote.
        this.addYNField("NoSpecifier",
                "(SELECT COUNT(*) FROM CHSC_QUOTECONTACT sp  WHERE sp.DBID = $T.DBID  AND "
                + "sp.QuoteID = $T.QuoteID  AND sp.Role <> "
                + DBObject.quote(Specialization.getApplication().getDirectCustomer())
                + " AND sp.DistributorID > ' ' ) = 0");
        this.addQuoteStatusField("Quote Status", "$T.Status IN $A");
        // Rank, like Active and Specified, tests the parent bid package through ParentDBID,
        // ParentID and ParentSubID.
        this.addProjectRankField("Rank", "(SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  "
                + "WHERE sp.DBID = $T.ParentDBID  AND sp.ProjectID = $T.ParentID  AND "
                + "sp.PackageID = $T.ParentSubID  AND sp.ProjectRank IN $A ) > 0 ");
        this.addVerticalMarketField("Vertical Market", "$T.VERTICALMARKET IN $A");
        this.addYNField("Active", "(SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE "
                + "sp.DBID = $T.ParentDBID  AND sp.ProjectID = $T.ParentID  AND "
                + "sp.PackageID = $T.ParentSubID  AND sp.Active = 'Y' ) > 0 ");
        this.addUserField("Quoter", "$T.QuoterUserID IN $A");
        this.addManufacturerField("Manufacturer",
                "(SELECT COUNT(*) FROM CHSC_QUOTELINE line  WHERE $T.DBID = line.DBID  "
                + "AND $T.QuoteID = line.QuoteID  AND line.ManufacturerID IN $A) > 0");
        // Matches either the quote's main DistributorID or any of its extra distributor rows. $A
        // fills both places with the same selection.
        this.addCustomerField("Customer",
                "( $T.DistributorID IN $A OR (SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR sp  "
                + "WHERE sp.DBID = $T.DBID  AND sp.QuoteID = $T.QuoteID  AND "
                + "sp.DistributorID IN $A) > 0 ) ");
        // Contractor matches on DistributorID2 of the quote's supplier rows.
        this.addCustomerField("Contractor", "(SELECT COUNT(*) FROM CHSC_QuoteDistributorSupplyer sp  "
                + "WHERE sp.DBID = $T.DBID  AND sp.QuoteID = $T.QuoteID  AND "
                + "sp.DistributorID2 IN $A) > 0");
        this.addCustomerField("Specifiers",
                "(SELECT COUNT(*) FROM CHSC_QuoteContact sp  WHERE sp.DBID = $T.DBID  "
                + "AND sp.QuoteID = $T.QuoteID  AND sp.DISTRIBUTORID IN $A ) > 0 ");
        // Same as Specifiers, but counts only contacts whose Influence is above zero.
        this.addCustomerField("Influences",
                "(SELECT COUNT(*) FROM CHSC_QuoteContact sp  WHERE sp.DBID = $T.DBID  AND "
                + "sp.QuoteID = $T.QuoteID  AND sp.DISTRIBUTORID IN $A AND "
                + "sp.Influence > 0  ) > 0 ");
        // Matches quotes where any contact's ResposibleUserID is among the selected users.
        this.addUserField("Customer Assigned To",
                "(SELECT COUNT(*) FROM CHSC_QuoteContact sp  WHERE sp.DBID = $T.DBID  "
                + "AND sp.QuoteID = $T.QuoteID  AND sp.ResposibleUserID IN $A ) > 0 ");
        // Matches the quote's own CSR, or the CSR of the CHSC_PO whose DBID and POID equal the
        // quote's PARENTDBID and PARENTID.
        this.addUserField("CSR",
                " ($T.CSRUserID IN $A  OR (SELECT COUNT(*) FROM CHSC_PO po  "
                + "WHERE po.DBID = $T.PARENTDBID  AND po.POID = $T.PARENTID  "
                + "AND po.CSRUserID IN $A) > 0 )");
        // Matches when any sales split row of the quote has one of the selected AccountIDs.
        this.addAccountField("Sales Account",
                "(SELECT COUNT(*) FROM CHSC_QUOTESPLIT sp  WHERE sp.DBID = $T.DBID  AND "
                + "sp.QuoteID = $T.QuoteID  AND sp.AccountID IN $A) > 0");
        this.addSearchKeys("Search Keys", 2);
    }
}
