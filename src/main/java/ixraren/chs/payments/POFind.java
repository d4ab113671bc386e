/*
 * Shows a modal dialog that asks for an order number and returns the purchase orders and invoices
 * matching it. The static find method parents the dialog on the nearest dialog or frame, shows it,
 * and reads the found array once the modal show returns. When the window opens it focuses the
 * field, requests a connection and restores the last order number from preferences. Ok runs a
 * purchase-order search and an invoice search with the same pattern, joins the results, saves the
 * number and closes the dialog. Cancel or closing the window leaves the result null.
 */
package ixraren.chs.payments;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.Component;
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
import ingen.oasis.core.session.ISecurityConstants;

public class POFind extends JDialog {
    /**
     * Stays null unless Ok completes a search. It then holds the purchase orders first and the
     * invoices after them.
     */
    DBObject[] found = null;
    JPanel jPanel2 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel7 = new JPanel();
    LabeledField tfOrderNumber = new LabeledField();

    /**
     * An enclosing dialog is preferred over a frame as the parent. If neither is found, nothing is
     * shown and null is returned.
     */
    public static DBObject[] find(Component comp)
    {
        POFind dlg = null;
        if(GUI.locateJDialog(comp) != null)
            dlg = new POFind(GUI.locateJDialog(comp));
        else if(GUI.locateJFrame(comp) != null)
            dlg = new POFind(GUI.locateJFrame(comp));
        if(dlg != null)
        {
            // The dialog is modal, so show blocks until dispose is called by Ok or Cancel, and
            // found is read only after that.
            dlg.show();
            return dlg.found;
        }
        return null;
    }

    /**
     * Puts the last successfully searched order number back into the field.
     */
    void loadPrefs()
    {
        String strOrderNumber = Preferences.get("ixraren.chs.payments.POFind.OrderNumber");
        tfOrderNumber.setValue(strOrderNumber);
    }
    /**Construct the dialog*/
    public POFind(JFrame frm) {
        super(frm);
        try  {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this,frm);
            // Enter triggers Ok, and Escape is routed to Cancel through GUI.addESCListener.
            getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public POFind(JDialog frm) {
        super(frm);
        try  {
            jbInit();
            pack();
            GUI.centerWindowOnWindow(this,frm);
            getRootPane().setDefaultButton(cmdOk);
            GUI.addESCListener(this, cmdCancel);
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
        tfOrderNumber.setCaption("Order Number:  ");
        tfOrderNumber.setColumns(15);
        this.getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        jPanel2.add(cmdOk, null);
        jPanel2.add(cmdCancel, null);
        this.getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
        this.getContentPane().add(jPanel7, java.awt.BorderLayout.CENTER);
        jPanel7.add(tfOrderNumber, null);
    }

    /**
     * Opens a connection only to check login and access. The connection is not kept, and failures
     * are reported with a message about distributors.
     */
    public void CMDRefreshManufacturers()
    {
        try
        {
            GUI.setWaitCursors(this);
            DBLogin.getConnection(this, 1048576, 2);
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
        GUI.setWaitCursors(this);
        try
        {
            String strOrderNumber = tfOrderNumber.getValue();
            // An empty field searches nothing and leaves the dialog open.
            if(strOrderNumber.length() == 0){GUI.setDefaultCursors(this); return;}
            // One pattern built by SQL.percentAll feeds both the purchase-order search and the
            // invoice search.
            String strOrderNumberPERCENT = SQL.percentAll(strOrderNumber);
            // The context is requested for the invoices application in read mode, and
            // getAnyConnection is called before the searches. Its return value is not kept.
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInvoices, ISecurityConstants.nModeRead);
            context.getAnyConnection();
            found = CHSC_PO_Factory.getInstance().getMatchingPOs(context, strOrderNumberPERCENT, null, null,null,null,null,null,-1,null,null);
            //Search Invoices for matching order number
            DBObject[] temp = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(UserLogin.getContext(), null, strOrderNumberPERCENT, null,null,null, null, true);
            // Concatenates the two result arrays. For example, 2 purchase orders and 3 invoices
            // give 5 entries, with the orders at 0 to 1 and the invoices at 2 to 4.
            DBObject[] temp2 = new DBObject[found.length + temp.length];
            System.arraycopy(found,0,temp2,0,found.length);
            System.arraycopy(temp,0,temp2,found.length,temp.length);
            found = temp2;
            // The number is remembered only after both searches return without an exception.
            Preferences.set("ixraren.chs.payments.POFind.OrderNumber", strOrderNumber);
            Preferences.save();
            // Closing here releases the modal show in find. On a caught exception the dialog stays
            // open.
            dispose();
        }
        catch(SQLException ex)
        {
            Message.msg(this, "Could not find transaction", ex);
        }
        catch(NoAccessException nae)
        {
            Message.msg(this, "Could not find transaction", nae);
        }
        // Restores the cursor after both success and a reported SQL or access failure.
        GUI.setDefaultCursors(this);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * Focuses the field, checks the connection and then fills in the remembered number.
     */
    void this_windowOpened(WindowEvent e)
    {
        tfOrderNumber.requestFocus();
        this.CMDRefreshManufacturers();
        loadPrefs();
    }
}
