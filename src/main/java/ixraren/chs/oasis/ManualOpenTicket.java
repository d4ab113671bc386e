/*
 * Shows a modal dialog that opens a support ticket from a subject, contact details and free text,
 * and can attach selected records as an export file. activate() picks the owner window, wires the
 * Enter and Escape keys, and calls setValues() before making the dialog visible. setValues() turns
 * selected line items into their parent documents, labels them on the transactions checkbox, and
 * prefills the e-mail and phone fields from the logged-in user. Pressing Ok calls openTicket(),
 * which checks the fields, builds the message, opens the ticket and, when transactions are
 * included, exports the records to a temporary file and sends it under the returned ticket number.
 */
package ixraren.chs.oasis;

import ingen.oasis.quotes2.data.QUOTE;
import ingen.oasis.quotes2.data.QUOTELINE;
import ingen.support.OpenTicket;
import ingen.support.UserIdentity;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.DB2XMLDataMover;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;

import norian.io.TempFile;
import norian.util.Debug;

public class ManualOpenTicket extends javax.swing.JDialog {
    /**
     * The component the dialog was opened from; openTicket() adds its class name to the message as
     * the path.
     */
    Component cmp;
    /**
     * Selected records after setValues() has swapped line items for their parents; it stays null
     * when nothing was selected, and openTicket() only reads it while the transactions checkbox is
     * visible.
     */
    DBObject[] objs = null;

    /**
     * Shows the dialog over the window that holds cmp; if cmp is in neither a dialog nor a frame,
     * nothing is shown and no error is reported.
     */
    public static void activate(Component cmp, WasSelected ws) {
        ManualOpenTicket dlg = null;
      try {
        // An enclosing JDialog is preferred as owner over the JFrame, so the ticket dialog stacks
        // above a modal dialog that is already open.
        if(GUI.locateJDialog(cmp) != null)
            dlg =new ManualOpenTicket(GUI.locateJDialog(cmp));
        else if(GUI.locateJFrame(cmp) != null)
            dlg =new ManualOpenTicket(GUI.locateJFrame(cmp));
        if(dlg != null) {
            dlg.getRootPane().setDefaultButton(dlg.cmdOk);
            GUI.addESCListener(dlg, dlg.cmdCancel);
            // Values must be set before setVisible(true), because the dialog is modal and that
            // call blocks until it is disposed.
            dlg.setValues(cmp, ws);
            dlg.setSize(400,400);
            GUI.centerWindowOnWindow(dlg,cmp);
            dlg.setVisible(true);
        }
      } catch (Exception ex) {
        // Any failure while building or showing the dialog is reported against cmp and is not
        // rethrown.
        Message.msg(cmp, "Error activating form", ex);
      }
    }

    /**
     * Fills the form from the caller's selection and the current user; it writes parent documents
     * back into the array that ws.getSelected() returned.
     */
    public void setValues(Component cmp, WasSelected ws) throws Exception {
        this.cmp = cmp;
        // The transactions checkbox stays hidden unless there is a selection; openTicket() treats
        // a hidden box as "do not export".
        cbIncludeTransactions.setVisible(false);

        if(ws != null) {
            objs = ws.getSelected();
            if(objs != null) {
                String str = null;
                // Builds a comma-separated label, e.g. a PO line from PO 1234 plus an invoice 77
                // gives "PO# 1234, Invoice 77". An empty array leaves str null, so the label ends
                // in "null".
                for(int nIndex=0;nIndex<objs.length;nIndex++) {
                    if(objs[nIndex] instanceof CHSC_POLINE) {
                        CHSC_POLINE line = (CHSC_POLINE)objs[nIndex];
                        // Line items are replaced by their parent PO or quote, so both the label
                        // and the later export work on whole documents.
                        objs[nIndex] = line.getPO();
                    }
                    if(objs[nIndex] instanceof CHSC_QUOTELINE) {
                        CHSC_QUOTELINE line = (CHSC_QUOTELINE)objs[nIndex];
                        objs[nIndex] = line.getQuote();
                    }
                    String strTX = "";
                    // QUOTELINE and QUOTE are tested and cast through Object because the compiler
                    // does not treat them as related to DBObject; the store goes through an
                    // Object[] view of the array for the same reason.
                    if((Object)objs[nIndex] instanceof QUOTELINE) {
                        QUOTELINE line = (QUOTELINE)(Object)objs[nIndex];
                        ((Object[])objs)[nIndex] = line.getQuote();
                    }
                    if(objs[nIndex] instanceof CHSC_PO) {
                        CHSC_PO po = (CHSC_PO)objs[nIndex];
                        strTX = "PO# " + po.getPONumber();
                    } else if(objs[nIndex] instanceof CHSC_INVOICE) {
                        CHSC_INVOICE inv = (CHSC_INVOICE)objs[nIndex];
                        strTX = "Invoice " + inv.getInvoiceNumber();
                    } else if(objs[nIndex] instanceof CHSC_QUOTE) {
                        CHSC_QUOTE quote = (CHSC_QUOTE)objs[nIndex];
                        strTX = "Quote " + quote.getFullQuoteNumber() + " - " + quote.getProject();
                    } else if((Object)objs[nIndex] instanceof QUOTE) {
                        QUOTE quote = (QUOTE)(Object)objs[nIndex];
                        strTX = "Quote " + quote.getFullQuoteNumber() + " - " + quote.getProject();
                    } else if(objs[nIndex] != null)
                        strTX = objs[nIndex].toString() + " (" + objs[nIndex].getClass().getName() + ")";
                    if(nIndex == 0)
                        str = strTX;
                    else
                        str = str + ", " + strTX;
                }
                cbIncludeTransactions.setText("Include Transactions:  " + str);
                cbIncludeTransactions.setVisible(true);
            }
        }
        // E-mail and phone come from the logged-in user when there is a context; otherwise both
        // fields start empty.
        if(UserLogin.getContext() != null) {
            tfEMail.setText(UserLogin.getContext().getUser().getEMail());
            tfPhone.setText(UserLogin.getContext().getUser().getPhoneNumber());
            // The context is committed after the user's details are read.
            UserLogin.getContext().commit();
        }
    }

    /**
     * Checks the form, opens the ticket, optionally sends the export file, then closes the dialog;
     * on any exception the dialog stays open after a server-unavailable message.
     */
    void openTicket() {
        boolean bSuccess = false;
        String strSubject = tfSubject.getText();
        String strEMail = tfEMail.getText();
        String strPhone = tfPhone.getText();

        // Checks run in the order subject, e-mail, phone; the first blank field shows its message
        // and stops, leaving the dialog open for correction.
        if(StringExtras.isBlankNULL(strSubject)) {
            Message.msg(this, "Missing subject", "Please provide a subject and contact information");
            return;
        }
        if(StringExtras.isBlankNULL(strEMail)) {
            Message.msg(this, "Missing EMail", "Please provide a subject and contact information");
            return;
        }
        if(StringExtras.isBlankNULL(strPhone)) {
            Message.msg(this, "Missing Phone", "Please provide a subject and contact information");
            return;
        }

      try {
        UserContext context = UserLogin.getContext();
        // Without a logged-in context the sender is named "unknown" and no commit is made.
        String strUser = context == null ? "unknown" : context.getFullName();
        String strPath = "";
        if(cmp != null)
            strPath = "\n\n-- Path --\n" + cmp.getClass().getName();
        String strInclude = "";
        // Listing the included transactions needs both conditions, because the checkbox starts
        // selected even when it is hidden.
        if(cbIncludeTransactions.isVisible() && cbIncludeTransactions.isSelected())
            strInclude = "\n\n-- FTP Included --\n" + cbIncludeTransactions.getText();

        // The message is built from user, contact details, the free text, the caller's class name
        // and the transactions list, in that order; optional log text is appended after it.
        String strMessage = "User: " + strUser + "\nEMail: " + strEMail + "\nPhone: " + strPhone + "\n\n\n" + ta.getText() + "\n" + strPath + "\n" + strInclude + "\n\n";
        if(cbIncludeHSERR.isSelected())
            strMessage += HSErrorScan.getHSErrorFile();
        if(cbIncludeLogFile.isSelected()) {
            // All thread stack traces are written to the debug log before the log file text is
            // read and appended.
            Debug.getInstance().log("*** DUMP ALL THREADS ***");
            Debug.getInstance().dumpAllStackTraces();
            strMessage += LogFileScan.getLogFile();
        }

        // The identity is created from the context, which may be null.
        UserIdentity ui = new UserIdentity(context);
        if(context != null)
            context.commit();

        int nTicket = OpenTicket.openTicket(ui, strSubject, strMessage);
        // A ticket number of zero or more counts as success; only then, and only when transactions
        // are included, is the export built and sent under that number.
        if((nTicket >= 0) && (cbIncludeTransactions.isVisible() && cbIncludeTransactions.isSelected())) {
            File file = TempFile.createTempFile("EXPORT_" + nTicket + "_", ".oasisz");
            DB2XMLDataMover mover = new DB2XMLDataMover(DBLogin.getAnyConnection(), file);
            // Whether attachments go into the export follows its own checkbox, which is read only
            // when transactions are exported.
            mover.setExportAttachments(cbIncludeAttachments.isSelected());

            for(int nIndex=0;nIndex<objs.length;nIndex++) {
                // An invoice exports its parent PO first, found from its parent DB id and parent
                // id; the invoice itself is exported by the common call below.
                if(objs[nIndex] instanceof CHSC_INVOICE) {
                    CHSC_INVOICE inv = (CHSC_INVOICE)objs[nIndex];
                    CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(UserLogin.getContext(), inv.getParentDBID(), inv.getParentID());
                    if(po != null)
                        mover.export(po);
                } else if(objs[nIndex] instanceof CHSC_PO) {
                    CHSC_PO po = (CHSC_PO)objs[nIndex];
                    // For a PO, matching rows are exported only when it is a sell PO; a buy PO is
                    // exported only by the common call below.
                    if(po.isSell()) {
                        CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(UserLogin.getContext(), 2, po.getDBID(), po.getPOID());
                        for(int nPO=0;nPO<pos.length;nPO++)
                            mover.export(pos[nPO]);
                    }
                }
                // This test is separate from the chain above, so a shipment has its parent PO
                // exported before the shipment itself.
                if(objs[nIndex] instanceof CHSC_SHIPMENT) {
                    CHSC_SHIPMENT ship = (CHSC_SHIPMENT)objs[nIndex];
                    CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(UserLogin.getContext(), ship.getParentDBID(), ship.getParentID());
                    if(po != null)
                        mover.export(po);
                }
                // Each selected record, including a null element, is also exported itself after
                // any related POs.
                mover.export(objs[nIndex]);
            }

            // The mover is closed before the file is sent so that all exported data is in the
            // file.
            mover.close();
            OpenTicket.sendOMTAFile(ui, file, nTicket);
            // The temporary file is deleted once it has been sent; if sending throws, the delete
            // is skipped.
            file.delete();
        }
        // The user sees the ticket number before the dialog is disposed.
        Message.msg(this, "Ticket# " + nTicket, "New support ticket was opened with Northwind Labs. Response to this action will not be immediate (call if this problem needs to be expedited).");
        dispose();
        if(context != null)
            context.commit();
      } catch(Exception ex) {
          ixraren.util.Debug.log(ex);
          // Any failure while composing, opening or sending is logged and reported against an
          // application frame rather than this dialog.
          Message.msg(Frame.getAFrame(), "Server not responding.", "Server unavailable or network to server is unavailable. Please contact Northwind Labs by phone at 555-010-0199.");
      }
    }

  /**
   * Builds the dialog owned by a frame; callers should use activate(), which also sets values and
   * shows it.
   */
  public ManualOpenTicket(javax.swing.JFrame frm) {
    super(frm);
    initComponents();
  }
  /**
   * Builds the dialog owned by another dialog, so it can appear above a modal parent.
   */
  public ManualOpenTicket(javax.swing.JDialog frm) {
    super(frm);
    initComponents();
  }
  /**
   * Creates and lays out all widgets; the dialog is modal and disposes itself when closed.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel1 = new javax.swing.JPanel();
    cmdOk = new javax.swing.JButton();
    cmdCancel = new javax.swing.JButton();
    jPanel2 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jPanel4 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    tfSubject = new javax.swing.JTextField();
    jPanel9 = new javax.swing.JPanel();
    cbIncludeTransactions = new javax.swing.JCheckBox();
    jPanel8 = new javax.swing.JPanel();
    cbIncludeAttachments = new javax.swing.JCheckBox();
    jPanel7 = new javax.swing.JPanel();
    cbIncludeLogFile = new javax.swing.JCheckBox();
    cbIncludeHSERR = new javax.swing.JCheckBox();
    jPanel5 = new javax.swing.JPanel();
    jLabel3 = new javax.swing.JLabel();
    tfEMail = new javax.swing.JTextField();
    jPanel6 = new javax.swing.JPanel();
    jLabel4 = new javax.swing.JLabel();
    tfPhone = new javax.swing.JTextField();
    jScrollPane1 = new javax.swing.JScrollPane();
    ta = new javax.swing.JTextArea();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Open Ticket ...");
    setModal(true);
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdOkActionPerformed(evt);
      }
    });

    jPanel1.add(cmdOk);

    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdCancelActionPerformed(evt);
      }
    });

    jPanel1.add(cmdCancel);

    getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

    jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // Seven grid rows hold the heading, subject, transactions, attachments, log options, e-mail
    // and phone.
    jPanel3.setLayout(new java.awt.GridLayout(7, 0));

    jLabel2.setText("  Open Support Ticket with Northwind Labs containing ...");
    jPanel3.add(jLabel2);

    jPanel4.setLayout(new java.awt.BorderLayout());

    jLabel1.setText("  Subject:  ");
    jPanel4.add(jLabel1, java.awt.BorderLayout.WEST);

    tfSubject.setColumns(30);
    jPanel4.add(tfSubject, java.awt.BorderLayout.CENTER);

    jPanel3.add(jPanel4);

    jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // The transactions box starts selected but hidden, with a placeholder label that setValues()
    // replaces.
    cbIncludeTransactions.setSelected(true);
    cbIncludeTransactions.setText("Include");
    jPanel9.add(cbIncludeTransactions);

    jPanel3.add(jPanel9);

    jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    // Attachments are included by default; this only matters when transactions are exported.
    cbIncludeAttachments.setSelected(true);
    cbIncludeAttachments.setText("Include Attachments");
    jPanel8.add(cbIncludeAttachments);

    jPanel3.add(jPanel8);

    jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    cbIncludeLogFile.setText("Include OASIS log file");
    cbIncludeLogFile.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cbIncludeLogFileActionPerformed(evt);
      }
    });

    jPanel7.add(cbIncludeLogFile);

    cbIncludeHSERR.setText("Include latest HS err log file");
    jPanel7.add(cbIncludeHSERR);

    jPanel3.add(jPanel7);

    jPanel5.setLayout(new java.awt.BorderLayout());

    jLabel3.setText("  EMail:    ");
    jPanel5.add(jLabel3, java.awt.BorderLayout.WEST);

    tfEMail.setColumns(30);
    jPanel5.add(tfEMail, java.awt.BorderLayout.CENTER);

    jPanel3.add(jPanel5);

    jPanel6.setLayout(new java.awt.BorderLayout());

    jLabel4.setText("  Phone:  ");
    jPanel6.add(jLabel4, java.awt.BorderLayout.WEST);

    tfPhone.setColumns(30);
    jPanel6.add(tfPhone, java.awt.BorderLayout.CENTER);

    jPanel3.add(jPanel6);

    jPanel2.add(jPanel3);

    getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

    // The free-text area wraps at word boundaries and fills the centre, so it takes the space left
    // by resizing.
    ta.setColumns(20);
    ta.setLineWrap(true);
    ta.setRows(5);
    ta.setWrapStyleWord(true);
    jScrollPane1.setViewportView(ta);

    getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  private void cbIncludeLogFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbIncludeLogFileActionPerformed
  }//GEN-LAST:event_cbIncludeLogFileActionPerformed

  /**
   * Cancel closes the dialog without opening a ticket.
   */
  private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
      dispose();
  }//GEN-LAST:event_cmdCancelActionPerformed

  /**
   * Ok runs the whole ticket process on the event thread, so the dialog does not respond until it
   * finishes.
   */
  private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
      openTicket();
  }//GEN-LAST:event_cmdOkActionPerformed
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JCheckBox cbIncludeAttachments;
  private javax.swing.JCheckBox cbIncludeHSERR;
  private javax.swing.JCheckBox cbIncludeLogFile;
  /**
   * Hidden unless setValues() found a selection; its label lists the records to be exported.
   */
  private javax.swing.JCheckBox cbIncludeTransactions;
  private javax.swing.JButton cmdCancel;
  private javax.swing.JButton cmdOk;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel8;
  private javax.swing.JPanel jPanel9;
  private javax.swing.JScrollPane jScrollPane1;
  /**
   * Free text that openTicket() places in the body of the message.
   */
  private javax.swing.JTextArea ta;
  private javax.swing.JTextField tfEMail;
  private javax.swing.JTextField tfPhone;
  private javax.swing.JTextField tfSubject;
  // End of variables declaration//GEN-END:variables

}
