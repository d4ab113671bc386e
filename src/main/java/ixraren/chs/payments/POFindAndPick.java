/*
 * Shows a modal dialog for picking one purchase order by order number, optionally filtered by
 * distributor, manufacturer and resell flag. The static find method builds the dialog under the
 * nearest dialog or frame, gets a read context for the orders application, stores the filters with
 * setValues and shows the dialog. When it closes, find returns the picked row or null. The refresh
 * button runs the query. If the given manufacturer has no matches, the query is repeated for that
 * manufacturer's child manufacturers, and the rows fill a seven-column table. Ok takes the
 * selected table row as the result.
 */
package ixraren.chs.payments;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

public class POFindAndPick extends JDialog
{
    /**
     * Set by setValues and used by every query in CMDRefresh, so it must be set before the refresh
     * button is pressed.
     */
    UserContext context;
    /**
     * Stays null unless Ok is pressed while a row is selected.
     */
    CHSC_PO found = null;
    DBTableModel model;
    String strManufacturer;
    String strDistributor;
    boolean bResell;
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    LabeledField tfOrderNumber = new LabeledField();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel7 = new JPanel();
    IntegratedTable table = new IntegratedTable();
    JButton cmdReferesh = new JButton();

    /**
     * Returns the purchase order the user picked. It returns null on Cancel, when no parent window
     * is found, or when showing the dialog fails.
     */
    public static CHSC_PO find(Component comp, String strDistributor, String strManufacturer, boolean bResell)
    {
        CHSC_PO po = null;
        POFindAndPick dlg = null;
        if(GUI.locateJDialog(comp) != null)
            dlg = new POFindAndPick(GUI.locateJDialog(comp));
        else if(GUI.locateJFrame(comp) != null)
            dlg = new POFindAndPick(GUI.locateJFrame(comp));
        if(dlg != null)
        {
            try
            {
                UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);
                // Blank filter values are passed on as null rather than as empty strings.
                if(StringExtras.isBlankNULL(strManufacturer))
                    strManufacturer = null;
                if(StringExtras.isBlankNULL(strDistributor))
                    strDistributor = null;
                dlg.setValues(context, strDistributor, strManufacturer, bResell);
                // Blocks until the modal dialog is disposed, after which found holds the pick.
                dlg.setVisible(true);
                po = dlg.found;
            }
            catch(Exception ex)
            {
                // Any exception raised while getting the context or showing the dialog is reported
                // here, and null is returned.
                Message.msg(comp,"Error showing form",ex);
            }
        }
        return po;
    }

    /**
     * Only stores the filters. No query runs until the refresh button is pressed.
     */
    public void setValues(UserContext context, String strDistributor, String strManufacturer, boolean bResell)
    {
        this.context = context;
        this.strManufacturer = strManufacturer;
        this.strDistributor = strDistributor;
        this.bResell = bResell;
    }


    void loadPrefs()
    {
        String strOrderNumber = Preferences.get("ixraren.chs.payments.POFindAndPick.OrderNumber");
        tfOrderNumber.setValue(strOrderNumber);
    }
    /**Construct the dialog*/
    public POFindAndPick(JFrame frm) {
        super(frm);
        try  {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this,frm);
            // Enter in the dialog triggers Ok.
            getRootPane().setDefaultButton(cmdOk);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public POFindAndPick(JDialog frm) {
        super(frm);
        try  {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this,frm);
            getRootPane().setDefaultButton(cmdOk);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception
    {
        jLabel1.setText("Find invoice(s) or payment(s) matching criteria:");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setModal(true);
        this.setTitle("Find Invoices and Payments");
        this.addWindowListener(new WindowAdapter() {

            public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }
        });
        jPanel1.setLayout(borderLayout1);
        tfOrderNumber.setCaption("Order Number:  ");
        tfOrderNumber.setColumns(15);
        jPanel7.setLayout(flowLayout2);
        // Keeps the icon-only refresh button at a fixed size of 21 by 21 pixels.
        cmdReferesh.setMaximumSize(new Dimension(21, 21));
        cmdReferesh.setMinimumSize(new Dimension(21, 21));
        cmdReferesh.setToolTipText("Refresh attachments");
        cmdReferesh.setPreferredSize(new Dimension(21, 21));
        cmdReferesh.setIcon(Icon.getIcon(24,"o5:refresh"));
        cmdReferesh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cmdReferesh_actionPerformed(e);
            }
        });
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(cmdOk, null);
        jPanel2.add(cmdCancel, null);
        this.getContentPane().add(jLabel1, BorderLayout.NORTH);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel7, BorderLayout.NORTH);
        jPanel7.add(tfOrderNumber, null);
        jPanel7.add(cmdReferesh, null);
        jPanel1.add(table, BorderLayout.CENTER);
    }

    /**
     * Opens a connection only to check login and access. The connection is discarded, and errors
     * are reported with a message about distributors.
     */
    public void CMDRefreshManufacturers()
    {
        try
        {
            GUI.setWaitCursors(this);
            DBLogin.getConnection(this, 8192, 2);
        }
        catch(SQLException ex)
        {
            Message.msg(this, "Could not obtain list of Distributors.", ex);
        }
        catch(NoAccessException nae)
        {
            Message.msg(this, "Could not obtain list of Distributors.", nae);
        }
        GUI.setDefaultCursors(this);
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        // Without a selected row, Ok does nothing and the dialog stays open.
        if(table.getSelectedDBObject() != null)
        {
            found = (CHSC_PO)table.getSelectedDBObject();
            dispose();
        }
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void CMDRefresh()
    {
        try
        {
            //Set up models...
            String strPONumber = tfOrderNumber.getValue();
            // Builds a prefix pattern by turning each '.', '/', '-' and '_' into '%' and appending
            // '%'. For example, "12-34" becomes "12%34%". The resell flag selects 2 when true and
            // -1 when false.
            CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturer, false, strDistributor, false, strPONumber.replace('.','%').replace('/','%').replace('-','%').replace('_','%') + "%", (bResell ? 2 : -1));

            //Nothing found for the manufacturer itself: try its child manufacturers
            if(pos == null || pos.length == 0)
            {
                // Child manufacturers are tried in the returned order, and the loop stops at the
                // first one that yields rows. If none yields rows, pos holds the result of the
                // last child tried.
                CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, strManufacturer);
                for(CHSC_MANUFACTURERS mfg : mfgs)
                {
                    pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, mfg.getManufacturerID(), false, strDistributor, false, strPONumber.replace('.','%').replace('/','%').replace('-','%').replace('_','%') + "%", (bResell ? 2 : -1));
                    if(pos != null && pos.length > 0)
                        break;
                }
            }
            // The getColumn indices below depend on this add order: 0 to 4 (Customer through Date)
            // get text editors, and 5 to 6 (Price and Comm) get currency editors.
            model = new DBTableModel(pos);
            model.addColumn("Customer",3);
            model.addColumn("MFG",7);
            model.addColumn("PO Number",4);
            model.addColumn("User",96);
            model.addColumn("Date",97);
            model.addColumn("Price",113);
            model.addColumn("Comm",114);
            model.getColumn(0).setColumnClass(TextEditor.class);
            model.getColumn(1).setColumnClass(TextEditor.class);
            model.getColumn(2).setColumnClass(TextEditor.class);
            model.getColumn(3).setColumnClass(TextEditor.class);
            model.getColumn(4).setColumnClass(TextEditor.class);
            model.getColumn(5).setColumnClass(CurrencyEditor.class);
            model.getColumn(6).setColumnClass(CurrencyEditor.class);
            table.setModel(model);
            table.rightSize();
            // The number is stored only after a query and table load that raised no SQLException.
            Preferences.set("ixraren.chs.payments.POFindAndPick.OrderNumber", strPONumber);
        }
        catch(SQLException ex)
        {
            // On a database error the table keeps its previous model.
            Message.msg(this, "Database error.", ex);
        }
    }

    /**
     * Opening the window does not run a search. The user must press refresh to fill the table.
     */
    void this_windowOpened(WindowEvent e)
    {
        tfOrderNumber.requestFocus();
        this.CMDRefreshManufacturers();
        loadPrefs();
    }

    void cmdReferesh_actionPerformed(ActionEvent e)
    {
        CMDRefresh();
    }
}
