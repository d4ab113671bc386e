/*
 * Shows the accounting periods in a modal dialog where an administrator can add a period, print
 * one period's detail, or delete the newest period together with its accounting rows. activate
 * builds the dialog under the owning window, and refreshAll gets an admin context for payments,
 * loads the table through setValues and shows the dialog. setValues keeps the context and the
 * highest-numbered period in fields, which the print and remove handlers use later. Adding or
 * removing a period calls refreshAll again, so the table and the newest period are recomputed.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class PeriodListing extends JDialog {
    /**
     * Set by setValues; print and remove use it, so it holds nothing until the first successful
     * refresh.
     */
    UserContext context;
    /**
     * Row with the largest period number. It stays null when there are no rows, and removal then
     * only shows a message.
     */
    CHSC_ACCOUNTINGPERIOD periodLast = null;
    
    JPanel jPanel1 = new JPanel();
    JButton cmdClose = new JButton();
    JButton cmdNew = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel2 = new JPanel();
    IntegratedTable table = new IntegratedTable();
    JButton cmdPrint = new JButton();
    JMenuBar mbar = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem miNewPeriod = new JMenuItem();
    JMenuItem miRemove = new JMenuItem();
    JMenuItem miClose = new JMenuItem();
    
    /**
     * If cmp has no owning dialog or frame, nothing happens. refreshAll is what shows the dialog,
     * so a failed context or load leaves it hidden.
     */
    public static void activate(Component cmp) {
        PeriodListing pl = null;
        if(GUI.locateJDialog(cmp) != null) {
            pl = new PeriodListing(GUI.locateJDialog(cmp));
        }
        else if(GUI.locateJFrame(cmp) != null) {
            pl = new PeriodListing(GUI.locateJFrame(cmp));
        }
        if(pl != null) {
            pl.pack();
            GUI.centerWindowOnWindow(pl, cmp);
            pl.refreshAll();
        }
    }
    
    void refreshAll() {
        try {
            // Needs admin mode on payments, and this dialog is the parent of any prompt; a failure
            // is reported and setVisible is skipped.
            UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeAdmin);
            setValues(context);
            // The fixed size replaces the size computed by pack in activate.
            setSize(400, 300);
            setVisible(true);
        }
        catch(Exception ex) {
            Message.msg(this, "Error refreshing period list", ex);
        }
    }
    
    /**
     * Rebuilds the table model from every period row and recomputes periodLast.
     */
    void setValues(UserContext context) throws SQLException {
        this.context = context;
        // Cleared before the scan so a period removed from the database does not stay as the
        // newest one.
        periodLast = null;
        CHSC_ACCOUNTINGPERIOD[] periods = CHSC_ACCOUNTINGPERIOD.getAllRows(context.getAnyConnection());
        DBTableModel model = new DBTableModel((DBObject[])periods);
        // Each column gets a cell class matching its kind of value: number, text or date.
        model.addColumn("Period",1).setColumnClass(NumberEditor.class);
        model.addColumn("Label",2).setColumnClass(TextEditor.class);
        model.addColumn("Created",6).setColumnClass(DateEditor.class);
        model.addColumn("By",5).setColumnClass(TextEditor.class);
        model.addColumn("Notes",4).setColumnClass(TextEditor.class);
        table.setModel(model);
        table.rightSize();
        // Starting at -1 lets a period numbered 0 qualify. The strict > keeps the first of equal
        // numbers; for rows 2, 5, 3 the scan settles on 5.
        int nLast = -1;
        for(int nIndex = 0; nIndex < periods.length; ++nIndex) {
            if(periods[nIndex].getAccountingPeriod() > nLast) {
                periodLast = periods[nIndex];
                nLast = periodLast.getAccountingPeriod();
            }
        }
    }
    
    /**
     * The constructors only build the widgets; data arrives later through refreshAll.
     */
    public PeriodListing(JDialog dlg) {
        super(dlg);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public PeriodListing(JFrame dlg) {
        super(dlg);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The File menu repeats New Period and Close from the buttons and adds Remove Last Period.
     */
    private void jbInit() throws Exception {
        this.setJMenuBar(mbar);
        this.setModal(true);
        this.setTitle("Accounting Periods");
        cmdClose.setText("Close");
        cmdClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdClose_actionPerformed(e);
            }
        });
        cmdNew.setText("New Period");
        cmdNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdNew_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdPrint.setText("Print");
        cmdPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdPrint_actionPerformed(e);
            }
        });
        jMenu1.setText("File");
        miNewPeriod.setText("New Period");
        miNewPeriod.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miNewPeriod_actionPerformed(e);
            }
        });
        miRemove.setText("Remove Last Period");
        miRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miRemove_actionPerformed(e);
            }
        });
        miClose.setText("Close");
        miClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miClose_actionPerformed(e);
            }
        });
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdClose, null);
        // jPanel2 is empty and only spaces Close apart from New Period and Print.
        jPanel1.add(jPanel2, null);
        jPanel1.add(cmdNew, null);
        jPanel1.add(cmdPrint, null);
        this.getContentPane().add(table, BorderLayout.CENTER);
        mbar.add(jMenu1);
        jMenu1.add(miNewPeriod);
        jMenu1.add(miRemove);
        jMenu1.addSeparator();
        jMenu1.add(miClose);
    }
    
    /**
     * After the NewPeriod dialog returns, reloads the list, then disposes this dialog.
     */
    void cmdNew_actionPerformed(ActionEvent e) {
        NewPeriod.activate(this);
        refreshAll();
        this.dispose();
    }
    
    void cmdClose_actionPerformed(ActionEvent e) {
        this.dispose();
    }
    
    void cmdPrint_actionPerformed(ActionEvent e) {
        // Acts on the selected row only; with no selection, or when QuickPrint returns null,
        // nothing happens.
        CHSC_ACCOUNTINGPERIOD period = (CHSC_ACCOUNTINGPERIOD)table.getSelectedDBObject();
        if(period != null) {
            String strPrinter = QuickPrint.activate(this, "Print details");
            if(strPrinter != null) {
                try {
                    // Uses the context saved by the last setValues and the selected row's period
                    // number.
                    AccountingPeriodDetail apd = new AccountingPeriodDetail(context, strPrinter,
                                                                            period.getAccountingPeriod());
                    apd.print();
                }
                catch(Exception ex) {
                    Message.msg(this, "Error printing accouing detail", ex);
                }
            }
        }
    }
    
    void miClose_actionPerformed(ActionEvent e) {
        this.dispose();
    }
    
    /**
     * Unlike the button, the menu item reloads the list and keeps this dialog open.
     */
    void miNewPeriod_actionPerformed(ActionEvent e) {
        NewPeriod.activate(this);
        refreshAll();
    }
    
    /**
     * Asks for confirmation first; only the answer "Remove" deletes, and a null answer keeps
     * everything.
     */
    void miRemove_actionPerformed(ActionEvent e) {
        if(periodLast != null) {
            String strRC = Question.question(this, "Remove accounting period?", 
                                             "Remove accounting period '" + periodLast.getLabel() +
                                             "'? All history for this period will be removed from the database.",
                                             "Keep", "Remove");
            if((strRC != null) && (strRC.equals("Remove"))) {
                try {
                    // Deletes the accounting rows of both split tables before the period row, all
                    // with one condition. Since periodLast holds the highest number, with periods
                    // 1 to 5 each delete hits rows numbered 5 or more.
                    Statement stmt = context.getAnyConnection().createStatement();
                    String strQuery = " DELETE FROM CHSC_InvoiceSplit_Accounting " +
                        " WHERE AccountingPeriod >= " + periodLast.getAccountingPeriod();
                    stmt.execute(strQuery);
                    strQuery = " DELETE FROM CHSC_POSplit_Accounting " +
                        " WHERE AccountingPeriod >= " + periodLast.getAccountingPeriod();
                    stmt.execute(strQuery);                    
                    strQuery = " DELETE FROM CHSC_AccountingPeriod " +
                        " WHERE AccountingPeriod >= " + periodLast.getAccountingPeriod();
                    stmt.execute(strQuery);
                    stmt.close();
                    // Commits after all three deletes. An SQLException skips the commit and
                    // refresh and shows a message instead.
                    context.commit();
                    refreshAll();
                }
                catch(SQLException ex) {
                    Message.msg(this, "Error removing accounting period", ex);
                }
            }
        }
        else {
            // Reached when the last refresh found no period rows.
            Message.msg(this, "No accounting period found", "");
        }
    }
}
