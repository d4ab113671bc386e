/*
 * A modal dialog that lets the user pick a printer and the document kinds to print for one or more
 * warehouse picks. activate finds the window that owns the calling component, builds the dialog,
 * loads a read-mode inventory context, and sets the check-box defaults through setValues before
 * showing it. The Print handler relies on the context and picks that setValues stores. On Print,
 * each selected document kind is requested from one PickPrint for every pick, and the documents it
 * returns go to a single PrinterJob whose subject lists the picks' PO numbers. Clicking any copy
 * box clears the Pick Print box.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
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
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import ingen.oasis.core.session.ISecurityConstants;

public class PickPrint_dialog
    extends JDialog {
  UserContext context;
  CHSC_WHSE_PICK[] picks;

  /**
   * Nothing is built or shown when cmp lies in neither a dialog nor a frame. A failure while
   * loading the context, reading the pick status or showing the dialog is reported to the user
   * with cmp as the parent.
   */
  public static void activate(Component cmp, CHSC_WHSE_PICK[] picks) {
    PickPrint_dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new PickPrint_dialog(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new PickPrint_dialog(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      try {
        dlg.setValues(UserLogin.getContext(cmp,
                                           ISecurityConstants.nAppInventory,
                                           ISecurityConstants.nModeRead),
                      picks);
        dlg.pack();

        // position the dialog
        GUI.centerWindowOnWindow(dlg, cmp);

        // jbInit makes the dialog modal, so this call blocks until Print or Cancel disposes it.
        dlg.setVisible(true);
      }
      catch (Exception ex) {
        Message.msg(cmp, "Error", ex);
      }
    }
  }

  /**
   * The defaults depend only on the first pick. If it has the complete status, Pick Print is
   * cleared and all four copies are checked; otherwise only Pick Print is checked. An empty array
   * makes picks[0] throw, and activate reports that as an error.
   */
  public void setValues(UserContext context, CHSC_WHSE_PICK[] picks) throws
      SQLException {
    this.context = context;
    this.picks = picks;
    CHSC_PICK_STATUS statusComplete = CHSC_PICK_STATUS.getCompleteStatus(context.
        getAnyConnection());
    // When no complete status is found, the null check sends control to the else branch, which
    // gives the defaults for a pick that is not complete.
    if ( (statusComplete != null) &&
        (statusComplete.getPickStatusID() == this.picks[0].getStatus())) {
      cbPickPrint.setSelected(false);
      cbManufacturerCopy.setSelected(true);
      cbPackingSlip.setSelected(true);
      cbAgencyCopy.setSelected(true);
      cbShippersCopy.setSelected(true);
    }
    else {
      cbPickPrint.setSelected(true);
      cbManufacturerCopy.setSelected(false);
      cbPackingSlip.setSelected(false);
      cbAgencyCopy.setSelected(false);
      cbShippersCopy.setSelected(false);
    }
  }

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  JButton cmbPrint = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  ButtonGroup bg = new ButtonGroup();
  Border border1;
  TitledBorder titledBorder1;
  JPanel jPanel2 = new JPanel();
  PrinterSelector cmbPrinter = new PrinterSelector();
  GridLayout gridLayout1 = new GridLayout();
  JCheckBox cbPickPrint = new JCheckBox();
  JCheckBox cbAgencyCopy = new JCheckBox();
  JCheckBox cbPackingSlip = new JCheckBox();
  JCheckBox cbManufacturerCopy = new JCheckBox();
  JCheckBox cbShippersCopy = new JCheckBox();

  public PickPrint_dialog(JDialog frame) {
    super(frame);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public PickPrint_dialog(JFrame frame) {
    super(frame);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The south row holds Print and then Cancel. The centre grid holds the printer selector and then
   * the five check boxes, in the order they are added below. Only the four copy boxes get
   * listeners, so ticking Pick Print leaves the copy boxes as they are.
   */
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEtchedBorder(Color.white,
                                               new Color(148, 145, 140));
    titledBorder1 = new TitledBorder(border1,
                                     "Report on transactions paid during the following periods:");
    setTitle("Pick Print");
    panel1.setLayout(borderLayout1);
    jButton1.setText("Cancel");
    jButton1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmbPrint.setText("Print");
    cmbPrint.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmbPrint_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    // Closing the window disposes the dialog without printing, the same as Cancel.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    jLabel1.setText("Pick print options:");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(gridLayout1);
    gridLayout1.setRows(6);
    cbPickPrint.setText("Pick Print");
    cbAgencyCopy.setText("Agency Copy");
    cbAgencyCopy.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbAgencyCopy_actionPerformed(e);
      }
    });
    cbPackingSlip.setText("Packing Slip");
    cbPackingSlip.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbPackingSlip_actionPerformed(e);
      }
    });
    cbManufacturerCopy.setText("Manufacturer Copy");
    cbManufacturerCopy.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbManufacturerCopy_actionPerformed(e);
      }
    });
    cbShippersCopy.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbShippersCopy_actionPerformed(e);
      }
    });
    cbShippersCopy.setText("Shipper's Copy");
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmbPrint, null);
    jPanel1.add(jButton1, null);
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(cmbPrinter, null);
    jPanel2.add(cbPickPrint, null);
    jPanel2.add(cbPackingSlip, null);
    jPanel2.add(cbShippersCopy, null);
    jPanel2.add(cbManufacturerCopy, null);
    jPanel2.add(cbAgencyCopy, null);
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
  }

  /**
   * Any exception here shows "Printing Error" and leaves the dialog open with its selections, so
   * the user can retry.
   */
  void cmbPrint_actionPerformed(ActionEvent e) {
    try {
      // A null printer, taken as the user backing out of printer selection, skips everything and
      // keeps the dialog open.
      String strPrinter = cmbPrinter.getPrinter(this);
      if (strPrinter != null) {
        // One PickPrint receives every request. Requests run in a fixed order: pick prints, agency
        // copies, manufacturer copies, packing slips, then shipper's copies, and each pass covers
        // all picks in array order.
        PickPrint pp = new PickPrint(context);

        if (cbPickPrint.isSelected()) {
          for (int nIndex = 0; nIndex < picks.length; ++nIndex) {
            pp.printPickPrint(picks[nIndex]);
          }
        }
        if (cbAgencyCopy.isSelected()) {
          for (int nIndex = 0; nIndex < picks.length; ++nIndex) {
            pp.printPickAgencyCopy(picks[nIndex]);
          }
        }
        if (cbManufacturerCopy.isSelected()) {
          for (int nIndex = 0; nIndex < picks.length; ++nIndex) {
            pp.printPickMFGCopy(picks[nIndex]);
          }
        }
        if (cbPackingSlip.isSelected()) {
          for (int nIndex = 0; nIndex < picks.length; ++nIndex) {
            pp.printPickPackingSlipCopy(picks[nIndex]);
          }
        }
        if (cbShippersCopy.isSelected()) {
          for (int nIndex = 0; nIndex < picks.length; ++nIndex) {
            pp.printShippersCopy(picks[nIndex]);
          }
        }

        // The subject joins each pick's PO number with ", ". For example, picks with PO numbers
        // 100 and 200 give "100, 200".
        String strSubject = "";
        for (int nIndex=0; nIndex<picks.length; ++nIndex) {
            if (nIndex > 0) strSubject += ", ";
            strSubject += picks[nIndex].getPO(context).getPONumber();
        }

        PrinterJob job = new PrinterJob(context, this, strPrinter);
        job.setSubject(strSubject);
        // An attachment factory is attached only when the chosen printer is not a preview target.
        if (!PrinterJob.isPreview(strPrinter)) job.setAttachmentFactory(context,
            "PickPrint", pp.getFactory(), pp.getFileName());
        job.setFrontAndBack(false);
        job.print(pp.getDocuments());
        job.closePrinter();
        // The dialog is disposed only after the job has printed and closed its printer, so a
        // failure in either step keeps it open.
        dispose();
      }
    }
    catch (Exception ex) {
      Message.msg(this, "Printing Error", ex);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * This runs on every click, whether the box became checked or unchecked. The same applies to the
   * other three copy handlers.
   */
  void cbPackingSlip_actionPerformed(ActionEvent e) {
    cbPickPrint.setSelected(false);
  }

  void cbAgencyCopy_actionPerformed(ActionEvent e) {
    cbPickPrint.setSelected(false);
  }

  void cbManufacturerCopy_actionPerformed(ActionEvent e) {
    cbPickPrint.setSelected(false);
  }

  void cbShippersCopy_actionPerformed(ActionEvent e) {
    cbPickPrint.setSelected(false);
  }
}
