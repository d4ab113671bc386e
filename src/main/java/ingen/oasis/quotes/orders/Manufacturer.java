package ingen.oasis.quotes.orders;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * One entry of the manufacturer list of "Create POs": the manufacturer (or all resell material)
 * the orders are made for. Selecting it shows its actions. Its quote manufacturer record holds the
 * PO number, freight, manufacturer quote and PO notes asked for.
 */
public class Manufacturer extends JPanel
{
    /**
     * The key of the resell entry in the manufacturer tables.
     */
    public static final String RESELL_KEY = "__RESELL";

    UserContext context;
    CHSC_QUOTE quote;
    String strManufacturerID;
    boolean bResell;
    CHSC_MANUFACTURERS mfg = null;
    CHSC_QUOTEMANUFACTURER qm;

    JRadioButton rb = new JRadioButton();
    JLabel lblCount = new JLabel();

    /**
     * @param strManufacturerID the manufacturer (at combined-brand parent level); ignored for resell
     */
    public Manufacturer(UserContext context, ButtonGroup bg, CHSC_QUOTE quote, String strManufacturerID, boolean bResell)
            throws SQLException
    {
        this.context = context;
        this.quote = quote;
        this.strManufacturerID = strManufacturerID;
        this.bResell = bResell;
        if (!bResell && strManufacturerID != null)
            mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
        String strQMID = bResell ? RESELL_KEY : strManufacturerID;
        qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), strQMID);
        if (qm == null)
            qm = new CHSC_QUOTEMANUFACTURER(quote.getDBID(), quote.getQuoteID(), strQMID);

        rb.setText(bResell ? "Resell" : (mfg != null ? mfg.getCompanyName() : strManufacturerID));
        rb.setOpaque(false);
        bg.add(rb);
        setLayout(new BorderLayout());
        add(rb, BorderLayout.CENTER);
        add(lblCount, BorderLayout.EAST);
        MainFontAdjust.adjustSizes(this);
    }

    /**
     * The key of an entry in the manufacturer tables.
     */
    public static String getKey(boolean bResell, String strManufacturerID)
    {
        return bResell ? RESELL_KEY : strManufacturerID;
    }

    public CHSC_MANUFACTURERS getManufacturer()
    {
        return mfg;
    }

    public CHSC_QUOTEMANUFACTURER getQM()
    {
        return qm;
    }

    public void addActionListener(ActionListener l)
    {
        rb.addActionListener(l);
    }

    public boolean isSelected()
    {
        return rb.isSelected();
    }

    public void setSelected(boolean b)
    {
        rb.setSelected(b);
    }

    /**
     * The actions for this entry: the quote lines to order (won options and lines outside
     * options) and the lines of its existing orders, grouped by the sort key, evaluated, in key
     * order.
     */
    public Action[] getActions(CHSC_QUOTE quote, CHSC_QUOTEDISTRIBUTOR qd, DistributorTableModelCounts counts,
                               OrderNavigator pon, int nSort) throws SQLException
    {
        Hashtable<String, Action> hActions = new Hashtable<String, Action>();
        QuoteScanner_ManufacturerLines.getLines(context, hActions, quote, qd, counts, bResell ? null : strManufacturerID, bResell, nSort);
        for (CHSC_PO po : pon.getPOs(bResell, strManufacturerID))
        {
            for (int nLine = 0; nLine < po.getRowCount(); nLine++)
            {
                CHSC_POLINE line = po.getLine(nLine);
                String strKey = SortKey.getKey(context, line, nSort);
                Action action = hActions.get(strKey);
                if (action == null)
                {
                    action = new Action(context);
                    hActions.put(strKey, action);
                }
                action.addLine(line);
            }
        }
        String[] astrKeys = ixraren.util.Hashtable.getAndSortKeys(hActions);
        Action[] actions = new Action[astrKeys.length];
        for (int nIndex = 0; nIndex < astrKeys.length; nIndex++)
        {
            actions[nIndex] = hActions.get(astrKeys[nIndex]);
            actions[nIndex].eval();
        }
        lblCount.setText(" " + actions.length + " ");
        return actions;
    }

    /**
     * Saves the quote manufacturer record when it changed; the caller commits.
     */
    public void save() throws SQLException
    {
        if (qm.isDirty() || qm.isNew())
            qm.save(context.getAnyConnection());
    }
}
