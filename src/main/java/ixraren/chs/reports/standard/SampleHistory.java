/*
 * Shows a modal dialog in which the user picks a printer and, when no sample item was supplied,
 * sets a search on the Select tab. It then prints the checkout history of each sample item from
 * the SampleHistory.xml template. activate() builds the dialog on the caller's window and blocks
 * until the dialog is disposed. Ok calls print(), which builds one DynamicTable per item through
 * getItemTable() and getShownTo() and hands the list to PrinterJob. The item1 field is the only
 * state carried from activate() to print().
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.samples.gui.FindPanel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import ingen.oasis.core.session.ISecurityConstants;

public class SampleHistory extends JDialog
{
    Styles styles = Styles.getInstance();
    /**
     * When set, print() reports only this item and skips the search on the Select tab.
     */
    SMPL_ITEM item1;
    JPanel jPanel1 = new JPanel();
    JButton cmdOk = new JButton();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    ButtonGroup bg = new ButtonGroup();
    JPanel jPanel4 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JPanel jPanel9 = new JPanel();
    GridLayout gridLayout6 = new GridLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel pnlGeneral = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Search panel whose doFind results are printed when item1 is null.
     */
    FindPanel pnlSelect = new FindPanel();
    /**
     * Uses the nearest owning dialog first, then the nearest owning frame. If comp has neither,
     * prt stays null, and the resulting exception at pack() is reported by the catch below.
     */
    public static void activate(Component comp, SMPL_ITEM item)
    {
        SampleHistory prt = null;
        if (GUI.locateJDialog(comp) != null)
        {
            prt = new SampleHistory(GUI.locateJDialog(comp));
        } else
        if (GUI.locateJFrame(comp) != null)
        {
            prt = new SampleHistory(GUI.locateJFrame(comp));
        }
        try
        {
            prt.pack();
            GUI.centerWindowOnWindow(prt, comp);
            if (item != null)
            {
                // Must be set before setVisible, because the dialog is modal and setVisible does
                // not return until the dialog is disposed.
                prt.item1 = item;
            }
            prt.setVisible(true);
        }
        catch(Exception ex)
        {
            Message.msg(comp, "Error printing kit labels", ex);
        }
    }


    /**
     * Both constructors only attach the dialog to its owner and build the layout. Errors during
     * layout are printed to standard error rather than thrown.
     */
    public SampleHistory(JFrame frm)
    {
        super(frm);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    public SampleHistory(JDialog frm)
    {
        super(frm);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    private void jbInit() throws Exception
    {
        // Closing the window releases the dialog, just like Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modal, so activate() blocks on setVisible until Ok finishes printing or Cancel or the
        // window close disposes the dialog.
        setModal(true);
        setTitle("Sample History");
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }

        }
);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }

        }
);
        jPanel1.setLayout(flowLayout1);
        // Left-aligns the Ok and Cancel buttons.
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // Each of the nested grid panels is set to two rows. The printer selector sits in jPanel9,
        // inside jPanel3.
        jPanel3.setLayout(gridLayout1);
        gridLayout1.setRows(2);
        jPanel4.setLayout(gridLayout2);
        gridLayout2.setRows(2);
        jPanel9.setLayout(gridLayout6);
        gridLayout6.setRows(2);
        pnlGeneral.setLayout(borderLayout1);
        getContentPane().add(jPanel1, "South");
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        pnlGeneral.add(jPanel2, "Center");
        jPanel2.add(jPanel3, null);
        jPanel3.add(jPanel9, null);
        jPanel9.add(cmbPrinter, null);
        jPanel3.add(jPanel4, null);
        getContentPane().add(jTabbedPane1, "Center");
        // The General tab holds the printer choice and the Select tab holds the item search.
        jTabbedPane1.add(pnlGeneral, "General");
        jTabbedPane1.add(pnlSelect, "Select");
    }


    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * Returns the distributor names that the checkout was shown to, separated by ", ". With two
     * records naming A and B, the result is "A, B". With no records the loop never runs and the
     * method returns null.
     */
    String getShownTo(UserContext context, SMPL_ITEM_CHECKOUT chk) throws SQLException
    {
        SMPL_ITEM_SHOWNTO showns[] = SMPL_ITEM_SHOWNTO.getForCheckout(context.getAnyConnection(), chk.getDBID(), chk.getSampleKitID(), chk.getCheckoutID());
        String str = null;
        for(int nIndex = 0; nIndex < showns.length; nIndex++)
        {
            // The first entry replaces null with an empty string, so the list starts without a
            // leading separator.
            if(nIndex == 0)
            {
                str = "";
            } else
            {
                str = str + ", ";
            }
            str = str + CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, showns[nIndex].getDistributorID());
        }

        return str;
    }

    /**
     * Builds one table for an item, with one row per checkout. The item and its manufacturer are
     * attached as table data outside the rows.
     */
    DynamicTable getItemTable(UserContext context, SMPL_ITEM item) throws Exception
    {
        DynamicTable dt = new DynamicTable(8);
        dt.setHeader(0, "Checkout");
        dt.setHeader(1, "DateOut");
        dt.setHeader(2, "ConditionOut");
        dt.setHeader(3, "ExpectedDateIn");
        dt.setHeader(4, "DateIn");
        dt.setHeader(5, "ConditionIn");
        dt.setHeader(6, "User");
        dt.setHeader(7, "ShownTo");
        dt.setData("Item", item);
        dt.setData("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, item.getManufacturerID()));
        SMPL_ITEM_CHECKOUT chks[] = SMPL_ITEM_CHECKOUT.getKitCheckouts(context.getAnyConnection(), item);
        for(int nCheckout = 0; nCheckout < chks.length; nCheckout++)
        {
            dt.addRow();
            // Column 0 is set by its header name and holds the checkout object itself, while the
            // other columns hold display strings.
            dt.set("Checkout", chks[nCheckout]);
            dt.set(1, styles.DFormat(chks[nCheckout].getDateOut()));
            // Prefixing with an empty string turns the condition value into its string form.
            dt.set(2, ""+chks[nCheckout].getConditionOut());
            dt.set(3, styles.DFormat(chks[nCheckout].getExpectedDateIn()));
            dt.set(4, styles.DFormat(chks[nCheckout].getDateIn()));
            dt.set(5, ""+chks[nCheckout].getConditionIn());
            dt.set(6, CHSC_USERS.getUserFullName(context, chks[nCheckout].getUserID()));
            dt.set(7, getShownTo(context, chks[nCheckout]));
        }

        if(chks.length == 0)
        {
            // Flag the template can use for an item that has never been checked out.
            dt.setData("NoCheckouts", "Y");
        }
        return dt;
    }

    /**
     * Loads a context for any application and any mode, fills the common header values, and
     * collects the item tables in a Vector under the ITEMS key. The Vector holds one table per
     * item, in the order the items were found.
     */
    void print(String strPrinter) throws Exception
    {
        UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "SampleHistory.xml");
        doc.setData("Title", "Sample History");
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        Vector v = new Vector();
        if(item1 == null)
        {
            // Without a preset item, the search on the Select tab decides which items are printed.
            // An empty result leaves ITEMS as an empty Vector.
            SMPL_ITEM items[] = pnlSelect.doFind(context);
            if(items.length > 0)
            {
                for(int nIndex = 0; nIndex < items.length; nIndex++)
                {
                    DynamicTable dt = getItemTable(context, items[nIndex]);
                    v.add(dt);
                }

            }
            
        } else
        {
            DynamicTable dt = getItemTable(context, item1);
            v.add(dt);
        }
        doc.setData("ITEMS", v);
        // The dialog is passed as parent for the print job, unlike SalesHistorySummary, which
        // passes none.
        PrinterJob.print(context, this, strPrinter, doc, false);
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        // A null printer name leaves the dialog open without printing.
        String strPrinter = cmbPrinter.getPrinter(this);
        if(strPrinter != null)
        {
            try
            {
                print(strPrinter);
                // The dialog closes only after a successful print. On an exception the message is
                // shown and the dialog stays open for another try.
                dispose();
            }
            catch(Exception ex)
            {
                Message.msg(this, "Error", ex);
            }
        }
    }
}
