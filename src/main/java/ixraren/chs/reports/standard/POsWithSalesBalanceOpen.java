package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.math.BDMath;
import ixraren.print.templates.Document;

import java.awt.Component;
import java.math.BigDecimal;

/**
 * Class POsWithSalesBalanceOpen
 *
 */
public class POsWithSalesBalanceOpen extends POListingBase
{
    CHSC_PO_STATUS statusClosed = null;

    /**
     * Stays -1 when no closed status is found, so the status test below then matches only a PO
     * whose status is -1.
     */
    int nClosed = -1;

    public POsWithSalesBalanceOpen(Component cmp, UserContext context, CHSC_REPORT rpt, String strPrinter,
        String strParameters, CHSC_PO[] pos, int nOuterSort, int nInnerSort, String strSort,
        CHSC_ACCOUNT[] accts) throws Exception
    {
        super(cmp, context, rpt, strPrinter, strParameters, pos, nOuterSort, nInnerSort, strSort, accts);

        statusClosed = CHSC_PO_STATUS.getClosedStatus(context.getAnyConnection());

        if (statusClosed != null)
        {
            nClosed = statusClosed.getStatusID();
        }
    }

    /**
     * Decides whether a purchase order is included in this report.
     */
    public boolean okToAdd(CHSC_PO po) throws Exception
    {
        if (po.isCanceledOrder())
        {
            return false;
        }

        //Return false if this purchase order status is closed
        if (po.getStatus() == nClosed)
        {
            return false;
        }

        //Also return false if the po is closed for invoicing.
        if ((po.getCloseInvoicing() != null) && (po.getCloseInvoicing().equals("Y")))
        {
            return false;
        }

        //Include the order if its total sell price is greater than
        //the invoiced amount
        BigDecimal bdInvoices = po.getInvoicePrice(context);
        BigDecimal bdPO = po.getTotalSellPrice();

        // Worked example: a total of 500.00 with 500.00 invoiced drops out, while 500.00 with
        // 320.00 invoiced stays in.
        return BDMath.greaterThan(bdPO, bdInvoices);
    }

    public void printDocument(CHSC_ACCOUNT acct) throws Exception
    {
        Document doc = getDocument("POWithSalesOpen.xml");

        setStatndardData(doc);

        doc.setData("Parameters", strParameters);

        doc.setData("Account", acct);

        copyData(doc, acct);

        addDocument(doc);
    }
}
