package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.dba.TestSession;
import ixraren.chs.inventory.CHSC_PICK_STATUS;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Reports reached from the Reports menu print the figures of rows made as their editors make them. */
class ReportWalkTest extends PrintedReportFixture {

    /** Pick orders and release numbers of a stocked manufacturer's picks in May. */
    @Test
    void pickOrdersAndReleaseNumbers() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('RW-PK', 'Pick Lighting', 'Y', 'Y')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-PKD', 'Quay Electric')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, DISTRIBUTORID, BUYSELL, SHIPCITY, ESTIMATEDDATE) "
                + "VALUES ('RPT', 9731, 'PO-9731', 'RW-PK', 'RW-PKD', 'N', 'Mystic', '2037-05-25')",
            "INSERT INTO CHSC_WHSE_PICK (DBID, PICKID, MANUFACTURERID, PARENTTYPE, PARENTDBID, PARENTID, FREIGHTTYPE, TERMS, TRACKINGNUMBER, PRONUMBER, "
                + "SONUMBER, RELATEDORDER, SHIPMARK, NOTES, STATUS, CREATEDATE) VALUES ('RPT', 9731, 'RW-PK', 2, 'RPT', 9731, 'Prepaid', 'Net 30', "
                + "'REL-31', 'PRO-31', 'SO-31', 'ORD-31', 'Dock 4', 'Fragile', 9731, '2037-05-12')",
            "INSERT INTO CHSC_WHSE_PICKLINE (DBID, PICKID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, NEEDEDCOUNT, FULFILLEDCOUNT) "
                + "VALUES ('RPT', 9731, 1, 1, 'RW-PK', 'PK-1', 2, 2)");
        // the status as the supervisor's editor saves it
        CHSC_PICK_STATUS status = new CHSC_PICK_STATUS();
        status.setPickStatusID(9731);
        status.setName("Picked RW");
        status.save(context.getAnyConnection());
        context.commit();
        var mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-PK");
        File pdf = dir.resolve("picks.pdf").toFile();
        PickOrderListing picks = new PickOrderListing(mfg, "2037-05-01", "2037-05-31");
        picks.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        picks.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*RW-PK 05/12/2037 ORD-31 Picked RW Prepaid PRO-31 REL-31 .*Dock 4 Net 30 Fragile.*"), text);
        pdf = dir.resolve("releases.pdf").toFile();
        ReleaseNumberUsage rel = new ReleaseNumberUsage(mfg, "2037-05-01", "2037-05-31");
        rel.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        rel.print();
        text = read(pdf);
        assertTrue(text.contains("SO-31 REL-31 RW-PKD Quay Electric PO-9731 05/25/2037 Mystic"), text);
    }

    /** A workgroup's own Pick Order Listing template prints each pick order under its number in the Pick column. */
    @Test
    void pickOrderListingNamesEachPick() throws Exception {
        String strTerritory = context.getAssignedTerritoryID();
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('RW-PN', 'Pick Number Lighting', 'Y', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9733, 'PO-9733', 'RW-PN', 'N')",
            "INSERT INTO CHSC_WHSE_PICK (DBID, PICKID, MANUFACTURERID, PARENTTYPE, PARENTDBID, PARENTID, TRACKINGNUMBER, CREATEDATE) "
                + "VALUES ('RPT', 9733, 'RW-PN', 2, 'RPT', 9733, 'TRK-33', '2037-06-12')",
            "INSERT INTO CHSC_TERRITORY_ATTACHMENTS (TERRITORYID, ATTACHMENTID, FILENAME, ATTACHMENT) VALUES ('" + strTerritory + "', 9733, "
                + "'PickOrderListing.xml', convert_to('<document width=\"612\" height=\"792\" margin=\"36\"><page><content data=\"Tables\">"
                + "<line height=\"11\"><field x=\"0\" y=\"0\" width=\"100\" fontsize=\"8\" data=\"Pick\"/>"
                + "<field x=\"110\" y=\"0\" width=\"100\" fontsize=\"8\" data=\"TrackingNumber\"/></line>"
                + "</content></page></document>', 'UTF8'))");
        try {
            File pdf = dir.resolve("picknumbers.pdf").toFile();
            PickOrderListing picks = new PickOrderListing(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-PN"), "2037-06-01", "2037-06-30");
            picks.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
            picks.print();
            String text = read(pdf);
            assertTrue(text.contains("9733 TRK-33"), text);
        } finally {
            sql("DELETE FROM CHSC_TERRITORY_ATTACHMENTS WHERE TERRITORYID = '" + strTerritory + "' AND ATTACHMENTID = 9733");
        }
    }

    /** The inventory listing prints each warehouse's parts on hand. */
    @Test
    void inventoryListing() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('RW-IN', 'Stock Lamps', 'Y', 'Y')",
            "INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL) VALUES ('RW-WH', 'Walk warehouse', 'N')",
            // the manufacturer's price list for orders in this workgroup names the part
            "INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, EFFECTIVESTART, EFFECTIVEEND) "
                + "VALUES ('RPT', 9751, 'RW-IN', 'Walk list', '2000-01-01', '2099-12-31')",
            "INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('RPT', 9751, '"
                + context.getAssignedTerritoryID() + "', 'O')",
            "INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, SKU, UPC) "
                + "VALUES ('RPT', 9751, 'IN77', 'IN77', 'Wall sconce', 'SKU-77', 'UPC-77')",
            "INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('RW-WH', 'L1', 'RW-IN', 'IN77', 9)");
        File pdf = dir.resolve("inventory.pdf").toFile();
        // this warehouse's parts only: other tests' warehouses hold parts of manufacturers they never made
        new InventoryListing(null, PrinterJob.PDF + pdf.getAbsolutePath(), 0, null)
            .print("RW-WH - Walk warehouse", ixraren.chs.inventory.CHSC_WHSE_INVENTORY.getAvailableParts(context.getAnyConnection(), "RW-WH"));
        String text = read(pdf);
        assertTrue(text.matches("(?s).*RW-WH - Walk warehouse.*SKU-77 UPC-77 IN77 Wall sconce 9 9 9.*"), text);
    }

    /** Follow-up assignments: each project phase followed by a user, under the user's name. */
    @Test
    void followupAssignments() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME) VALUES ('RW-FU', 'Fay', 'Follow')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-FD', 'Harbor Builders')",
            "INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME) VALUES ('RPT', 9741, 'Lighthouse School')",
            "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME) VALUES ('RPT', 9741, 1, 'Phase One')",
            "INSERT INTO CHSC_PROJECTBIDFOLLOWUP (DBID, PROJECTID, PACKAGEID, DISTRIBUTORID, FOLLOWEDUSERID, FOLLOWUPNOTES) "
                + "VALUES ('RPT', 9741, 1, 'RW-FD', 'RW-FU', 'Call Tuesday')");
        File pdf = dir.resolve("followups.pdf").toFile();
        FollowupAssignments rpt = new FollowupAssignments(context);
        rpt.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.setMeOnly(false);
        rpt.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*Fay Follow.*Lighthouse School Phase One Harbor Builders Fay Follow Call Tuesday.*"), text);
    }

    /** Close Projects and Orders: an unfiled quote whose only order is closed, and a closed order without a quote. */
    @Test
    void closeProjectsAndOrders() throws Exception {
        sql("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS) VALUES ('RPT', 9761, 'Q-9761', 'B', 'RW Pier Wharf Hall', 0)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, PROJECT, STATUS) "
                + "VALUES ('RPT', 9761, 'PO-9761', 'RPT-MSR', 'N', 1, 'RPT', 9761, 'RW Pier Wharf Hall', 3)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, PROJECT, STATUS) VALUES ('RPT', 9762, 'PO-9762', 'RPT-MSR', 'N', 'RW Pier Ferry Depot', 3)",
            // a quote with an order still open is not ready to file
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS) VALUES ('RPT', 9763, 'Q-9763', 'B', 'RW Pier Boat House', 0)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, PROJECT, STATUS) "
                + "VALUES ('RPT', 9763, 'PO-9763', 'RPT-MSR', 'N', 1, 'RPT', 9763, 'RW Pier Boat House', 0)");
        File pdf = dir.resolve("tofile.pdf").toFile();
        // as the dialog runs it for a project name
        CloseProjectsAndOrders rpt = new CloseProjectsAndOrders(null, PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.setProject("RW Pier");
        rpt.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*Projects to File.*Q-9761 RW Pier\\s+Wharf Hall.*Closed Orders to File.*PO-9762 RW Pier\\s+Ferry\\s+Depot\\s+Closed .*"), text);
        assertTrue(!text.contains("Q-9763") && !text.contains("PO-9761") && !text.contains("PO-9763"), text);
    }

    /** Customer Success: each open quote's total under its status, and the totals of the statuses. */
    @Test
    void distributorSuccess() throws Exception {
        sql("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS, QUOTERUSERID, BIDDATE) "
                + "VALUES ('RPT', 9771, 'Q-9771', 'B', 'Wharf Hall', 0, 'RW-Q', '2037-03-02')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 9771, 1, 1, 4, ' ', 'RPT-MSR', 'DS-1', 25)",
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS, QUOTERUSERID, BIDDATE) "
                + "VALUES ('RPT', 9772, 'Q-9772', 'B', 'Ferry Depot', 0, 'RW-Q', '2037-03-09')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 9772, 1, 1, 3, ' ', 'RPT-MSR', 'DS-2', 50)");
        File pdf = dir.resolve("success.pdf").toFile();
        // as the dialog runs it for no customer, the open status known, with detail
        DistributorSuccess rpt = new DistributorSuccess(null, "Customer Success", PrinterJob.PDF + pdf.getAbsolutePath(), new CHSC_DISTRIBUTORS[0],
                "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE quote WHERE quote.QUOTEID IN (9771, 9772) AND quote.DBID = 'RPT'", "",
                new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) }, new CHSC_QUOTE_STATUS[0], true);
        rpt.setShowStatus(true);
        rpt.printNow();
        PrinterJob.print(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), rpt.vDocuments, false);
        String text = read(pdf);
        assertTrue(text.matches("(?s).*Known Status.*Wharf Hall Open RW-Q 03/02/2037 \\$100\\.00.*Ferry Depot Open RW-Q 03/09/2037 \\$150\\.00"
                + ".*Count: 2 .*Quote Total: \\$250\\.00.*"), text);
    }

    /** Compare Price Lists: the parts dropped, added and repriced from one list of a manufacturer to the next. */
    @Test
    void comparePriceLists() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME) VALUES ('RPT', 9781, 'RW-CP', 'Spring list')",
            "INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME) VALUES ('RPT', 9782, 'RW-CP', 'Fall list')",
            "INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE) VALUES ('RPT', 9781, 'CP-1', 'CP1', 10)",
            "INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE) VALUES ('RPT', 9781, 'CP-2', 'CP2', 20)",
            "INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE) VALUES ('RPT', 9782, 'CP-2', 'CP2', 25)",
            "INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE) VALUES ('RPT', 9782, 'CP-3', 'CP3', 30)");
        File pdf = dir.resolve("pricelists.pdf").toFile();
        // as the feature runs it: each level compared with the same level of the other list
        int[] nThisToOther = new int[16];
        for (int n = 0; n < nThisToOther.length; n++)
            nThisToOther[n] = n;
        // the manufacturer's lists as its list picker offers them
        CHSC_MANUFACTURER_PARTS_LIST[] lists = CHSC_MANUFACTURER_PARTS_LIST.getManufacturerPartsLists(context, "RW-CP");
        java.util.Arrays.sort(lists, java.util.Comparator.comparingInt(CHSC_MANUFACTURER_PARTS_LIST::getPartsListIDN));
        ComparePriceLists rpt = new ComparePriceLists(context, lists[0], lists[1], nThisToOther);
        rpt.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.print();
        String text = read(pdf);
        assertTrue(text.matches("(?s).*CP-3 \\$30\\.00.*CP-1 \\$10\\.00.*CP-2 \\$20\\.00 \\$25\\.00 25%.*"), text);
    }

    /** Commissions for two accounts end with a summary of each account's totals and their grand totals. */
    @Test
    void commissionsForAccountsSummary() throws Exception {
        sql("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('RW-CA1', 'East rep', 'Y')",
            "INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('RW-CA2', 'West rep', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, AGENCYSALESPERCENTAGE, AGENCYCOMMISSIONPERCENTAGE, AGENCYOVERAGEPERCENTAGE) "
                + "VALUES ('RPT', 9861, 'PO-9861', 'RW-CFA', 'N', 100, 100, 100)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, NETPRICE, COMMISSION, COMMISSIONPD) "
                + "VALUES ('RPT', 9861, 1, 1, 0, 'RW-CFA', 'CF-1', 10, 100, 5, '%')",
            "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 9861, 'RW-CA1', 60)",
            "INSERT INTO CHSC_POSPLIT (DBID, POID, ACCOUNTID, PERCENTOFCOMMISSION) VALUES ('RPT', 9861, 'RW-CA2', 40)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                + "VALUES ('RPT', 9861, 'INV-9861', '2038-01-20', 'RW-CFA', 'N', 2, 'RPT', 9861, 1000)",
            // the invoice's line bills the order's line
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, PARENTLINEUID, QUANTITY, NETPRICE) VALUES ('RPT', 9861, 1, 1, 1, 10, 100)",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, DATERECEIVED, BUYSELL, POSTED) VALUES ('RPT', 9861, 'RW-CFA', '2038-02-10', 'N', 'Y')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID, CASHDISCOUNT, MISCDISCOUNT) VALUES ('RPT', 9861, 'RPT', 9861, 50, 0, 0)");
        File pdf = dir.resolve("accounts.pdf").toFile();
        // as the dialog runs it for the two accounts chosen
        new CommissionsForAccount(context, null, "Commissions", PrinterJob.PDF + pdf.getAbsolutePath(),
                new CHSC_ACCOUNT[] { CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, "RW-CA1"),
                        CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, "RW-CA2") },
                "2038-02-01", "2038-02-28", "-", "-", "-", "-", false).print();
        String text = read(pdf);
        // the 50.00 commission paid, split 60/40
        String summary = text.substring(text.lastIndexOf("Representatives"));
        assertTrue(summary.matches("(?s).*East rep \\$30\\.00 \\$0\\.00 \\$30\\.00 \\$30\\.00 \\$0\\.00\n"
                + "West rep \\$20\\.00 \\$0\\.00 \\$20\\.00 \\$20\\.00 \\$0\\.00\n.*Grand Total Gross: \\$50\\.00 .*Grand Total Net: \\$50\\.00.*"), text);
        assertTrue(!summary.contains("Adjustments"), summary);
    }

    /** Project Recap by type: the quote's fixture, what its order sells and what the order's invoice billed. */
    @Test
    void projectRecapByType() throws Exception {
        sql("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS) VALUES ('RPT', 9871, 'Q-9871', 'B', 'Recap Hall', 0)",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, TYPE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 9871, 1, 1, 6, ' ', 'A1', 'RW-PR', 'PR-1', 40)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, PROJECT) "
                + "VALUES ('RPT', 9871, 'PO-9871', 'RW-PR', 'N', 1, 'RPT', 9871, 'Recap Hall')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED, NETPRICE) "
                + "VALUES ('RPT', 9871, 1, 1, 0, 'RW-PR', 'A1', 'PR-1', 6, 6, 40)",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                + "VALUES ('RPT', 9871, 'INV-9871', '2038-03-01', 'RW-PR', 'N', 2, 'RPT', 9871, 160)",
            "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, PARENTLINEUID, TYPE, MANUFACTURERID, PARTNUMBER, QUANTITY, NETPRICE) "
                + "VALUES ('RPT', 9871, 1, 1, 1, 'A1', 'RW-PR', 'PR-1', 4, 40)");
        File pdf = dir.resolve("recap.pdf").toFile();
        // as the Project Recap dialog prints "Recap by type" for the quote selected
        ixraren.chs.projects.reports.ProjectRecap_Listing rpt = new ixraren.chs.projects.reports.ProjectRecap_Listing(null, context,
                PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.setQuote(ixraren.chs.quotes.CHSC_QUOTE_Factory.getInstance().getQuote(context, "RPT", 9871));
        rpt.print();
        String text = read(pdf);
        // 6 ordered at $40.00, 4 of them billed
        assertTrue(text.matches("(?s).*Fixtures\n.*A1 RW-PR PO-9871 PR-1 6 0 \\$40\\.00 \\$240\\.00 \\$160\\.00 \\$80\\.00 03/01/2038 INV-9871\n"
                + "Totals: \\$240\\.00 \\$160\\.00 \\$80\\.00.*"), text);
    }

    /** Project Recap of an order made without a territory prints its lines. */
    @Test
    void projectRecapOfAnOrderWithoutTerritory() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, PROJECT) VALUES ('RPT', 9872, 'PO-9872', 'RW-PR', 'N', 'Recap Annex')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED, NETPRICE) "
                + "VALUES ('RPT', 9872, 1, 1, 0, 'RW-PR', 'B2', 'PR-2', 3, 3, 25)");
        File pdf = dir.resolve("recap-po.pdf").toFile();
        ixraren.chs.projects.reports.ProjectRecap_Listing rpt = new ixraren.chs.projects.reports.ProjectRecap_Listing(null, context,
                PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.setPO(ixraren.chs.orders.CHSC_PO_Factory.getInstance().getPO(context, "RPT", 9872));
        rpt.print();
        String text = read(pdf);
        assertTrue(text.contains("B2 RW-PR PO-9872 PR-2 3"), text);
    }

    /** Materials Shipping: each released order not yet invoiced, with its lines due to ship in the month. */
    @Test
    void materialsShipping() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-MS', 'Ship Lighting', 'Y')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-MSD', 'Mast Electric')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, DISTRIBUTORID, BUYSELL) VALUES ('RPT', 9821, 'PO-9821', 'RW-MS', 'RW-MSD', 'N')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED, NETPRICE, ESTIMATEDSHIPDATE) "
                + "VALUES ('RPT', 9821, 1, 1, 0, 'RW-MS', 'M1', 'MS-1', 5, 5, 20, '2038-04-14')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, FIXTURETYPE, PARTNUMBER, QUANTITY, RELEASED, NETPRICE, ESTIMATEDSHIPDATE) "
                + "VALUES ('RPT', 9821, 2, 2, 0, 'RW-MS', 'M2', 'MS-2', 2, 2, 50, '2038-04-21')");
        File pdf = dir.resolve("materials.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog prints estimated ship dates in April with the material, not yet invoiced
            new MaterialsShipping_dialog(frm).print(PrinterJob.PDF + pdf.getAbsolutePath(), context, "Materials Shipping", "2038-04-01", "2038-04-30",
                    false, true, false, true);
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        // the order's heading with 5 at $20 and 2 at $50, then each line due in April
        assertTrue(text.matches("(?s).*\nPO-9821 Mast Electric Ship Lighting \\$200\\.00 \\$200\\.00\n.*"), text);
        assertTrue(text.contains("5 M1 MS-1 04/14/2038") && text.contains("2 M2 MS-2 04/21/2038"), text);
    }

    /** Summary Reports: Monthly TY&LY and Booked Sales and Comm Summary over the orders booked. */
    @Test
    void summaryReports() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, AGENCYSALESPERCENTAGE, ORDERTYPE) "
                + "VALUES ('RPT', 9831, 'PO-9831', 'RW-SUM', 'N', 'Y', 'R', 1, '2043-03-10', 100, 0)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE) VALUES ('RPT', 9831, 1, 0, 'RW-SUM', 12, 0, 50)",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, AGENCYSALESPERCENTAGE, ORDERTYPE) "
                + "VALUES ('RPT', 9832, 'PO-9832', 'RW-SUM', 'N', 'Y', 'R', 1, '2042-03-15', 100, 0)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE) VALUES ('RPT', 9832, 1, 0, 'RW-SUM', 4, 0, 50)");
        StringBuilder sb = new StringBuilder();
        // as the dialog runs each template: year, month, data and the selection's filter
        File pdf = dir.resolve("monthly.pdf").toFile();
        MonthlySummary monthly = new MonthlySummary(null, context, PrinterJob.PDF + pdf.getAbsolutePath());
        monthly.setTitle("Monthly");
        monthly.setYear(2043);
        monthly.setMonth(3);
        monthly.setData("Booked");
        monthly.setRowHeaders(new ixraren.chs.reports.summary.columns.ManufacturerColumn(context));
        monthly.setFilter("po.POID IN (9831, 9832)");
        monthly.print();
        sb.append(read(pdf));
        pdf = dir.resolve("booked.pdf").toFile();
        SalesCommissionSummaryForAccount booked = new SalesCommissionSummaryForAccount(null, context, PrinterJob.PDF + pdf.getAbsolutePath());
        booked.setTitle("Booked");
        booked.setYear(2043);
        booked.setMonth(3);
        booked.setData("Booked");
        booked.setFilter("po.POID IN (9831, 9832)");
        booked.print();
        sb.append("=====\n").append(read(pdf));
        String text = sb.toString();
        // 12 at $50 in March 2043 on the manufacturer's row, 4 at $50 in March 2042 beneath it, and the totals of each year
        assertTrue(text.matches("(?s).*\nRW-SUM (\\$0 ){2}\\$600 (\\$0 ){9}\\$600\n2042 (\\$0 ){2}\\$200 (\\$0 ){9}\\$200\n"
                + "Total 2043 (\\$0 ){2}\\$600 (\\$0 ){9}\\$600\nTotal 2042 (\\$0 ){2}\\$200 (\\$0 ){9}\\$200\n.*"), text);
        // the booking of March 10th, by its order type and by its day
        assertTrue(text.matches("(?s).*=====.*By Kind.*\n0 \\$600\\.00 100% .*\n10 \\$600\\.00 100% .*Total Bookings: \\$600\\.00 .*"), text);
    }

    /** This Month TY&LY: the month's total commission rate is the month's earnings over its sales. */
    @Test
    void thisMonthTotalCommissionRateIsTheMonths() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, AGENCYSALESPERCENTAGE, AGENCYCOMMISSIONPERCENTAGE, ORDERTYPE) "
                + "VALUES ('RPT', 9833, 'PO-9833', 'RW-MOM', 'N', 'Y', 'R', 1, '2045-02-10', 100, 100, 0)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) VALUES ('RPT', 9833, 1, 0, 'RW-MOM', 2, 0, 50, 10, '%')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, AGENCYSALESPERCENTAGE, AGENCYCOMMISSIONPERCENTAGE, ORDERTYPE) "
                + "VALUES ('RPT', 9834, 'PO-9834', 'RW-MOM', 'N', 'Y', 'R', 1, '2045-03-15', 100, 100, 0)",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) VALUES ('RPT', 9834, 1, 0, 'RW-MOM', 2, 0, 50, 20, '%')");
        // as the dialog runs "This Month TY&LY" for March 2045
        File pdf = dir.resolve("month.pdf").toFile();
        MonthOfMonthlyReport month = new MonthOfMonthlyReport(null, context, PrinterJob.PDF + pdf.getAbsolutePath());
        month.setYear(2045);
        month.setMonth(3);
        month.setData("Booked");
        month.setRowHeaders(new ixraren.chs.reports.summary.columns.ManufacturerColumn(context));
        month.setFilter("po.POID IN (9833, 9834)");
        month.print();
        String text = read(pdf);
        // March: $20 earned on $100 of sales; the year to date is $30 on $200
        assertTrue(text.contains("Total Comm % Month TY: 20%\n"), text);
    }

    /** Project Followup: each open quote of a project phase, under the customer and the user following it up. */
    @Test
    void projectFollowup() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME) VALUES ('RW-PFU', 'Pat', 'Phase')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-PFD', 'Dune Contractors')",
            "INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 9841, 'Tide Museum', 'Y')",
            "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 9841, 1, 'Main', 'Y', 75000)",
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                + "VALUES ('RPT', 9841, 'Q-9841', 'B', 12, 'RPT', 9841, 1, 'Tide Museum', 0, '2038-06-01')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 9841, 1, 1, 8, ' ', 'RPT-MSR', 'PF-1', 30)",
            "INSERT INTO CHSC_PROJECTBIDFOLLOWUP (DBID, PROJECTID, PACKAGEID, DISTRIBUTORID, FOLLOWEDUSERID, FOLLOWUPNOTES, COMMITTED) "
                + "VALUES ('RPT', 9841, 1, 'RW-PFD', 'RW-PFU', 'Send samples', 'Y')",
            // the customer the quote was sent to, at the distributor price
            "INSERT INTO CHSC_QUOTEDISTRIBUTOR (DBID, QUOTEID, DISTRIBUTORID, REVISION, PRICELEVEL, INCLUDELAMPS, COMMITTED) VALUES ('RPT', 9841, 'RW-PFD', 1, 0, 'Y', 'Y')");
        File pdf = dir.resolve("followup.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog runs it for the project found, specified or not, open quotes, with pricing
            ProjectFollowUp rpt = new ProjectFollowUp(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 9841) }, new CHSC_DISTRIBUTORS[0], true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.setTitle("Follow up");
            rpt.setShowPricing(true);
            rpt.setGroupBy(new ixraren.chs.supervisor.CHSC_USERS[] { ixraren.chs.supervisor.CHSC_USERS.getUser(context, "RW-PFU") });
            rpt.print();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        // 8 at the customer's $30.00
        assertTrue(text.matches("(?s).*Customer: Dune Contractors Assigned To: Pat Phase\n.*"
                + "\nTide Museum Q-9841 06/01/2038 Dune Contractors Sell \\$240\\.00\nTotal Value: \\$240\\.00.*"), text);
    }

    /** Project Followup with a minimum commission: a quote earning less than it is left out, whatever its price. */
    @Test
    void projectFollowupMinimumCommission() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME) VALUES ('RW-PFM', 'Mo', 'Minimum')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-PFE', 'Reef Contractors')",
            "INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 9842, 'Reef Library', 'Y')",
            "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 9842, 1, 'Main', 'Y', 75000)",
            "INSERT INTO CHSC_PROJECTBIDFOLLOWUP (DBID, PROJECTID, PACKAGEID, DISTRIBUTORID, FOLLOWEDUSERID, FOLLOWUPNOTES, COMMITTED) "
                + "VALUES ('RPT', 9842, 1, 'RW-PFE', 'RW-PFM', 'Call back', 'Y')",
            // 8 at $30.00 for each quote, at 10% commission on Q-9842 and none on Q-9843
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                + "VALUES ('RPT', 9842, 'Q-9842', 'B', 12, 'RPT', 9842, 1, 'Reef Library', 0, '2038-06-01')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE, "
                + "DISTRIBUTORCOMMISSIONPD, DISTRIBUTORCOMMISSION) VALUES ('RPT', 9842, 1, 1, 8, ' ', 'RPT-MSR', 'PF-2', 30, '%', 10)",
            "INSERT INTO CHSC_QUOTEDISTRIBUTOR (DBID, QUOTEID, DISTRIBUTORID, REVISION, PRICELEVEL, INCLUDELAMPS, COMMITTED) VALUES ('RPT', 9842, 'RW-PFE', 1, 0, 'Y', 'Y')",
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                + "VALUES ('RPT', 9843, 'Q-9843', 'B', 12, 'RPT', 9842, 1, 'Reef Library', 0, '2038-06-02')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 9843, 1, 1, 8, ' ', 'RPT-MSR', 'PF-3', 30)",
            "INSERT INTO CHSC_QUOTEDISTRIBUTOR (DBID, QUOTEID, DISTRIBUTORID, REVISION, PRICELEVEL, INCLUDELAMPS, COMMITTED) VALUES ('RPT', 9843, 'RW-PFE', 1, 0, 'Y', 'Y')");
        File pdf = dir.resolve("followup-min.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog runs it with a Min. Commission of $20.00
            ProjectFollowUp rpt = new ProjectFollowUp(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 9842) }, new CHSC_DISTRIBUTORS[0], true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.setTitle("Follow up");
            rpt.setShowPricing(true);
            rpt.setMinQuoteCommission(new java.math.BigDecimal("20"));
            rpt.setGroupBy(new ixraren.chs.supervisor.CHSC_USERS[] { ixraren.chs.supervisor.CHSC_USERS.getUser(context, "RW-PFM") });
            rpt.print();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        // Q-9842 earns $24.00; Q-9843 earns nothing, though its $240.00 is above the minimum
        assertTrue(text.contains("Reef Library Q-9842 ") && !text.contains("Q-9843"), text);
    }

    /** Compare PO and Download: an order found in the timeframe with no order status downloaded says so. */
    @Test
    void comparePOAndDownload() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-CD', 'Compare Lighting', 'Y')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, ENTRYDATE, ORDERTYPE) VALUES ('RPT', 9881, 'PO-9881', 'RW-CD', 'N', '2044-02-10', 0)");
        File pdf = dir.resolve("compare.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog prints for the orders entered in February, all of them, order status downloads
            ComparePOAndDownload dlg = new ComparePOAndDownload(frm);
            dlg.cmbTimeframe.setValue("2044-02-01", "2044-02-28");
            dlg.tfTitle.setValue("Compare");
            dlg.printReport(frm, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        assertTrue(text.contains("\nPO-9881 Order status not available for PO# PO-9881\n"), text);
    }

    /** The Reports menu's Release Number Usage: its dialog lists the manufacturer stocked at the agency and prints its picks to a PDF file. */
    @Test
    void releaseNumberUsageFromTheMenu() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('RW-RM', 'Menu Lighting', 'Y', 'Y')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-RMD', 'Pier Electric')",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, DISTRIBUTORID, BUYSELL, SHIPCITY, ESTIMATEDDATE) "
                + "VALUES ('RPT', 9891, 'PO-9891', 'RW-RM', 'RW-RMD', 'N', 'Noank', '2039-05-25')",
            "INSERT INTO CHSC_WHSE_PICK (DBID, PICKID, MANUFACTURERID, PARENTTYPE, PARENTDBID, PARENTID, TRACKINGNUMBER, SONUMBER, CREATEDATE) "
                + "VALUES ('RPT', 9891, 'RW-RM', 2, 'RPT', 9891, 'REL-91', 'SO-91', '2039-05-12')",
            "INSERT INTO CHSC_WHSE_PICKLINE (DBID, PICKID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, NEEDEDCOUNT, FULFILLEDCOUNT) "
                + "VALUES ('RPT', 9891, 1, 1, 'RW-RM', 'RM-1', 1, 1)");
        File pdf = dir.resolve("menu.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            org.junit.jupiter.api.Assertions.assertTimeoutPreemptively(java.time.Duration.ofSeconds(60), () -> {
                javax.swing.SwingUtilities.invokeLater(() -> ingen.oasis.core.FeatureRegistry.getInstance()
                        .getFeatureMenuItem(frm, null, "ingen.oasis.reports.feature.ReleaseNumberUsage", null).doClick());
                ReleaseNumberUsage_Dialog dlg = TestSession.window(ReleaseNumberUsage_Dialog.class, w -> w.isShowing(), 100, () -> "no dialog");
                javax.swing.SwingUtilities.invokeAndWait(() -> {
                    for (int n = 0; n < dlg.cmbManufacturer.getItemCount(); n++)
                        if (dlg.cmbManufacturer.getItemAt(n).toString().contains("Menu Lighting"))
                            dlg.cmbManufacturer.setSelectedIndex(n);
                    dlg.cmbTimeframe.setValue("2039-05-01", "2039-05-31");
                    dlg.cmbPrinter.setSelectedItem("PDF File");
                });
                Thread t = new Thread(() -> {
                    try {
                        javax.swing.JFileChooser fc = null;
                        while (fc == null) {
                            Thread.sleep(100);
                            for (java.awt.Window w : java.awt.Window.getWindows())
                                if (w.isShowing() && w instanceof javax.swing.JDialog)
                                    fc = TestSession.find((javax.swing.JDialog) w, javax.swing.JFileChooser.class);
                        }
                        javax.swing.JFileChooser chooser = fc;
                        javax.swing.SwingUtilities.invokeAndWait(() -> {
                            chooser.setSelectedFile(pdf);
                            chooser.approveSelection();
                        });
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                });
                t.start();
                javax.swing.SwingUtilities.invokeAndWait(() -> dlg.cmdOk.doClick());
                t.join();
                while (dlg.isShowing())
                    Thread.sleep(100);
            });
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        assertTrue(text.contains("SO-91 REL-91 RW-RMD Pier Electric PO-9891 05/25/2039 Noank"), text);
    }

    /** Project Status for chosen manufacturers: the filter line names them. */
    @Test
    void projectStatusFilterNamesTheManufacturers() throws Exception {
        sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RW-5101', 'Lantern Works', 'Y')",
            "INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 5101, 'Lantern Yard', 'Y')",
            "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 5101, 1, 'Main', 'Y', 1000)",
            "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                + "VALUES ('RPT', 5101, 'Q-5101', 'B', 12, 'RPT', 5101, 1, 'Lantern Yard', 0, '2038-06-01')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, LINEUID, BASEQUANTITY, QUANTITYCODE, MANUFACTURERID, PARTNUMBER, DISTRIBUTORPRICE) "
                + "VALUES ('RPT', 5101, 1, 1, 2, ' ', 'RW-5101', 'LW-1', 30)");
        File pdf = dir.resolve("status-mfg.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog runs it with one manufacturer chosen
            ProjectsByStatus rpt = new ProjectsByStatus(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 5101) }, true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.setGroupBy(new ixraren.chs.supervisor.CHSC_MANUFACTURERS[] { CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RW-5101") });
            rpt.print();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        assertTrue(text.contains("Manufacturers IN (Lantern Works)"), text);
    }

    /** Project Followup sorted by value: the phase of highest valuation comes first. */
    @Test
    void projectFollowupSortedByValue() throws Exception {
        sql("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME) VALUES ('RW-5111', 'Val', 'Value')",
            "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME) VALUES ('RW-5111D', 'Sort Contractors')");
        for (int nID = 5111; nID <= 5112; nID++) {
            String strName = nID == 5111 ? "Alder Hall" : "Birch Hall";
            sql("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', " + nID + ", '" + strName + "', 'Y')",
                "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', " + nID + ", 1, 'Main', 'Y', "
                    + (nID == 5111 ? 10000 : 90000) + ")",
                "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                    + "VALUES ('RPT', " + nID + ", 'Q-" + nID + "', 'B', 12, 'RPT', " + nID + ", 1, '" + strName + "', 0, '2038-06-01')",
                "INSERT INTO CHSC_PROJECTBIDFOLLOWUP (DBID, PROJECTID, PACKAGEID, DISTRIBUTORID, FOLLOWEDUSERID, COMMITTED) VALUES ('RPT', " + nID + ", 1, 'RW-5111D', 'RW-5111', 'Y')",
                "INSERT INTO CHSC_QUOTEDISTRIBUTOR (DBID, QUOTEID, DISTRIBUTORID, REVISION, PRICELEVEL, INCLUDELAMPS, COMMITTED) VALUES ('RPT', " + nID + ", 'RW-5111D', 1, 0, 'Y', 'Y')");
        }
        File pdf = dir.resolve("followup-value.pdf").toFile();
        JFrame frm = new JFrame();
        try {
            // as the dialog runs it with Sort: Value
            ProjectFollowUp rpt = new ProjectFollowUp(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 5111), CHSC_PROJECT.getProject(context, "RPT", 5112) },
                    new CHSC_DISTRIBUTORS[0], true, true, new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.setSort(ProjectFollowUp.SORT_VALUE);
            rpt.setGroupBy(new ixraren.chs.supervisor.CHSC_USERS[] { ixraren.chs.supervisor.CHSC_USERS.getUser(context, "RW-5111") });
            rpt.print();
        } finally {
            frm.dispose();
        }
        String text = read(pdf);
        assertTrue(text.matches("(?s).*Birch Hall Q-5112 .*Alder Hall Q-5111 .*"), text);
    }
}
