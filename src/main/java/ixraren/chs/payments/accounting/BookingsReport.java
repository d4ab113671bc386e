/*
 * Prints the bookings listing on top of POListingBase, which receives the report, printer, sort,
 * accounts and period unchanged. This class decides which POs count and prints each account's page
 * from the BookingsReport.xml template.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.print.templates.Document;

public class BookingsReport extends POListingBase {

    public BookingsReport(UserContext context,
                          CHSC_REPORT rpt,
                          String strPrinter,
                          int nSort,
                          CHSC_ACCOUNT[] selectedAccounts,
                          CHSC_ACCOUNTINGPERIOD selectedPeriod) throws Exception {
        super(context, rpt, strPrinter, nSort, selectedAccounts,selectedPeriod);
    }

    @Override
    public boolean okToAdd(CHSC_PO p ) throws Exception {
        // A PO is listed only when it is transmitted and not canceled; a canceled transmitted
        // order is left out.
        return ( !p.isCanceledOrder() && p.isTransmitted() );
    }

    @Override
    public void printDocument(CHSC_ACCOUNT account,
                              CHSC_ACCOUNTINGPERIOD period) throws Exception {
        Document doc = getDocument("BookingsReport.xml");
        this.setStatndardData(doc);
        doc.setData("Account", account);
        // Runs after the standard data and the account are set, filling this account's period
        // data.
        copyData(doc,period, account);
        addDocument(doc);
    }

}
