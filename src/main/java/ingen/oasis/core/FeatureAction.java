/*
 * Carries the context of one feature invocation: the triggering event, the source component, its
 * selection provider and the parameter string. Selected database objects are fetched lazily from
 * the WasSelected on first need and then reused. Typed getters pick purchase orders, invoices,
 * invoice lines and payments out of that selection by index, resolving line items to their parent
 * documents where supported.
 */
package ingen.oasis.core;

import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IHaveControlFactory;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.AWTEvent;
import java.awt.Component;

public class FeatureAction
{
    AWTEvent event;
    Component cmp;
    WasSelected ws;
    String strParameters;
    /**
     * Cached selection; stays null until getSelected finds a non-empty one.
     */
    DBObject[] dbos = null;

    public FeatureAction(AWTEvent event, Component cmp, WasSelected ws, String strParameters)
    {
        this.event = event;
        this.cmp = cmp;
        this.ws = ws;
        this.strParameters = strParameters;
    }

    public String getParameters()
    {
        return strParameters;
    }

    /**
     * Is this parameter NULL case sensitive equals the passed
     * parameter.
     *
     * @param strParameters String
     * @return boolean
     */
    public boolean isParameter(String strParameters)
    {
        return StringExtras.isEqualNULL(this.strParameters, strParameters);
    }
    public AWTEvent getEvent()
    {
        return event;
    }
    public Component getComponent()
    {
        return cmp;
    }
    public IPanelListing getPanelListing()
    {
        if (cmp instanceof IPanelListing)
        {
            return (IPanelListing)cmp;
        }
        return null;
    }
    public ControlFactory getControlFactory()
    {
        ControlFactory cf = null;
        if (cmp instanceof IHaveControlFactory)
        {
            IHaveControlFactory hcf = (IHaveControlFactory)cmp;
            cf = hcf.getControls();
        }
        return cf;
    }
    public WasSelected getWasSelected()
    {
        return ws;
    }
    /**
     * Asks the WasSelected only while nothing is cached. An empty or null result is stored as
     * null, so the next call asks again, and a PanelListing source gets flashSelected on each such
     * request. With no WasSelected the result is always null.
     */
    public DBObject[] getSelected()
    {
        if ((dbos == null) &&
            (ws != null))
        {
            dbos = ws.getSelected();
            if ((dbos == null) || (dbos.length == 0))
            {
                dbos = null;
            }

            if (ws instanceof PanelListing)
            {
                PanelListing pl = (PanelListing)ws;
                pl.flashSelected();
            }
        }
        return dbos;
    }
    public int getSelectedCount()
    {
        if (getSelected() == null)
        {
            return 0;
        }
        return getSelected().length;
    }
    /**
     * Index n is not range-checked: with three selected objects getDBO(3) throws
     * ArrayIndexOutOfBoundsException, while an empty selection returns null for any n.
     */
    public DBObject getDBO(int n)
    {
        if (getSelected() == null)
        {
            return null;
        }
        return getSelected()[n];
    }

    /**
     * Accepts either a PO or a PO line, taking the line's parent PO; any other object or an empty
     * selection gives null.
     */
    public CHSC_PO getPO(int n)
    {
        CHSC_PO po = null;

        DBObject dbo = getDBO(n);

        if (dbo instanceof CHSC_PO)
        {
            po = (CHSC_PO)dbo;
        } else
        {
            if (dbo instanceof CHSC_POLINE)
            {
                CHSC_POLINE line = (CHSC_POLINE)dbo;

                po = line.getPO();
            }
        }

        return po;
    }

    /**
     * Same rule as getPO for invoices: an invoice line resolves to its invoice.
     */
    public CHSC_INVOICE getInvoice(int n)
    {
        CHSC_INVOICE in = null;

        DBObject dbo = getDBO(n);

        if (dbo instanceof CHSC_INVOICE)
        {
            in = (CHSC_INVOICE)dbo;
        }
        else
        {
            if (dbo instanceof CHSC_INVOICELINE)
            {
                CHSC_INVOICELINE line = (CHSC_INVOICELINE)dbo;

                in = line.getInvoice();
            }
        }

        return in;
    }

    /**
     * Only an invoice line matches here; a whole invoice at index n gives null.
     */
    public CHSC_INVOICELINE getInvoiceLine(int n)
    {
        CHSC_INVOICELINE line = null;

        DBObject dbo = getDBO(n);

        if (dbo instanceof CHSC_INVOICELINE)
        {
            line = (CHSC_INVOICELINE)dbo;
        }

        return line;
    }

    public CHSC_PAYMENT getPayment(int n)
    {
        CHSC_PAYMENT payment = null;

        DBObject dbo = getDBO(n);

        if (dbo instanceof CHSC_PAYMENT)
        {
            payment = (CHSC_PAYMENT)dbo;
        }

        return payment;
    }
}
