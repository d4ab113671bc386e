/*
 * A modal dialog that collects a printer, an addressee contact and note text for an invoice, then
 * prints a commission request or dispute for it. activate picks an owner window, sizes the dialog,
 * fills it through setValues from the invoice and its PO, and shows it. Because the dialog is
 * modal, activate waits there and then reads bPrinted. OK passes the shared inv, the chosen
 * contact and the notes to InvoiceCommissionRequest.print. setValues must run before OK, since
 * printing uses the inv field that setValues stores.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.NoteCombo;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import ingen.oasis.core.session.ISecurityConstants;

public class InvoiceCommissionRequest_Dialog
    extends JDialog {
  /**
   * Payments context in update mode, fetched in setValues; getPO needs it to load the invoice's
   * PO.
   */
  UserContext context;
  CHSC_INVOICE inv;
  Component cmp = null;
  /**
   * The invoice's PO, loaded in setValues; it supplies the addressee defaults.
   */
  CHSC_PO po = null;
  /**
   * Set by cmdOk_actionPerformed and read by activate once the modal dialog closes.
   */
  boolean bPrinted = false;
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea taNotes = new JTextArea();
  JPanel jPanel4 = new JPanel();
  /**
   * The contact selected here is the addressee passed to print.
   */
  LabeledBusinessSelector tfAddressedTo = new LabeledBusinessSelector();
  /**
   * getPrinter may return null, and OK then does nothing.
   */
  PrinterSelector cmbPrinter = new PrinterSelector();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  /**
   * Bound to taNotes in setValues, so saved notes can be chosen into the text area.
   */
  NoteCombo tfNoteCombo = new NoteCombo();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * A parent dialog is preferred over a frame as the owner. If neither is found, nothing is shown
   * and false is returned.
   */
  public static boolean activate(Component cmp, CHSC_INVOICE inv) {
    // Stays false when no owner window is found, when the user cancels, or when setup throws.
    boolean bPrinted = false;
    InvoiceCommissionRequest_Dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new InvoiceCommissionRequest_Dialog(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new InvoiceCommissionRequest_Dialog(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      try {
        // The size is set before centering so the centering uses the final dimensions.
        dlg.setSize(400, 300);
        // If this throws, setVisible is skipped; the error is shown and false is returned.
        dlg.setValues(inv);
        GUI.centerWindowOnWindow(dlg, cmp);
        // The dialog is modal, so this blocks until it is disposed and bPrinted then holds the
        // result.
        dlg.setVisible(true);
        bPrinted = dlg.bPrinted;
      } catch (Exception ex) {
        Message.msg(cmp, "Error", ex);
      }
    }
    return bPrinted;
  }

  public void setValues(CHSC_INVOICE inv) throws Exception {
    // A failure loading saved notes is reported but does not stop the rest of the setup.
    try {
      // Saved notes use an invoices context in any mode, which is separate from the payments
      // context below; the string is the key under which these notes are stored.
      tfNoteCombo.setPath(UserLogin.getContext(this, ISecurityConstants.nAppInvoices, ISecurityConstants.nModeAny), taNotes, "ixraren.chs.reports.standard.InvoiceCommissionRequest_Dialog.NoteCombo");
    } catch (Exception ex) {
      Message.msg(this, "Database Error", ex);
    }
    this.inv = inv;
    // This context is fetched before getPO, which depends on it.
    context = UserLogin.getContext(this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeUpdate);
    tfAddressedTo.setManufacturerID(inv.getManufacturerID());
    tfAddressedTo.setAllowContact(true);
    tfAddressedTo.setAllowFullText(false);
    tfAddressedTo.setContactAlwaysSelectable(true);
    po = inv.getPO(context);
    // The PO's manufacturer replaces the invoice's one set above.
    tfAddressedTo.setManufacturerID(po.getManufacturerID());
    // The addressee contact is preselected from the PO's manufacturer contact, identified by its
    // database ID and contact ID.
    tfAddressedTo.setContact(po.getMFGContactDBID(), po.getMFGContactID());
    tfAddressedTo.setAllowFullText(false);
    // The PO's free-form attention text is loaded into the selector.
    tfAddressedTo.setFullText(po.getMFGFreeFormATT());
    // Notes start as the invoice's disputed notes.
    taNotes.setText(inv.getDisputedNotes());
  }

  /**
   * Both constructors build the same dialog and differ only in the owner type.
   */
  public InvoiceCommissionRequest_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      // This runs after jbInit so it overrides the "Request Commissions" title set there.
      if (Specialization.getApplication().isDistributor()) {
        setTitle("Invoice dispute");
      }
    } catch (Exception e) {
      // Setup failures are only printed, and the partly built dialog is still returned.
      e.printStackTrace();
    }
  }
  public InvoiceCommissionRequest_Dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      if (Specialization.getApplication().isDistributor()) {
        setTitle("Invoice dispute");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Layout: the heading sits at the top and OK/Cancel at the bottom. The centre holds a grid with
   * the printer and addressee above the notes area, which has its own label and note combo.
   */
  private void jbInit() throws Exception {
    jLabel1.setText("Invoice Commission Request");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(borderLayout1);
    jPanel3.setLayout(borderLayout2);
    jLabel2.setText("Notes:");
    setModal(true);
    setTitle("Request Commissions");
    tfAddressedTo.setContactAlwaysSelectable(true);
    tfAddressedTo.setColumns(12);
    tfAddressedTo.setRole("Addressed To");
    jPanel4.setForeground(Color.black);
    jPanel4.setLayout(gridLayout1);
    // Two rows, one each for the printer selector and the addressee selector.
    gridLayout1.setRows(2);
    jPanel5.setLayout(borderLayout3);
    jPanel6.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    // Wrapping at word boundaries keeps long notes inside the scroll pane's width.
    taNotes.setLineWrap(true);
    taNotes.setWrapStyleWord(true);
    getContentPane().add(jLabel1, BorderLayout.NORTH);
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jScrollPane1, BorderLayout.CENTER);
    jPanel3.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(jLabel2, BorderLayout.WEST);
    jPanel5.add(jPanel6, BorderLayout.CENTER);
    jPanel6.add(tfNoteCombo, null);
    jPanel2.add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(cmbPrinter, null);
    jPanel4.add(tfAddressedTo, null);
    jScrollPane1.getViewport().add(taNotes, null);
  }
  /**
   * Closing here leaves bPrinted false, so activate returns false.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
  void cmdOk_actionPerformed(ActionEvent e) {
    String strPrinter = cmbPrinter.getPrinter(this);
    // A null printer leaves the dialog open with nothing printed.
    if (strPrinter != null) {
      try {
        InvoiceCommissionRequest icr = new InvoiceCommissionRequest(this, strPrinter);
        // Uses inv as stored by setValues, and the notes as currently edited, not as first loaded.
        icr.print(inv, tfAddressedTo.getContact(), taNotes.getText());
        // bPrinted is set only after printing succeeds; on an error the dialog stays open.
        bPrinted = true;
        dispose();
      } catch (Exception ex) {
        Message.msg(this, "Error", ex);
      }
    }
  }
}
