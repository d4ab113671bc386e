/*
 * Prints labels for sample items from a modal dialog offering a printer choice, a label template
 * choice and a count of leading labels to skip. activate stores the items before showing the
 * dialog, because showing blocks until the dialog closes and the Ok handler reads them. On Ok, the
 * chosen template document gets a two-column table and is sent to the printer. The table has blank
 * rows for the skipped labels, then one row per item whose manufacturer is active.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.documents.labels.LabeledLabelTemplateSelector;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.StartingLabelSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import ingen.oasis.core.session.ISecurityConstants;

public class PrintKitLabels extends JDialog {

 /**
  * A null item opens no dialog; otherwise the item is wrapped in a one-element array.
  */
 public static void activate(Component comp, SMPL_ITEM item) {
  if (item!=null) {
   SMPL_ITEM[] items=new SMPL_ITEM[1];
   items[0]=item;
   activate(comp, (Object[])items);
  }
 }

 public static void activate(Component comp, Object[] items) {
  PrintKitLabels prt=null;
  // The owner is the nearest enclosing dialog, else the enclosing frame, else the no-argument
  // constructor's fallback frame.
  if (GUI.locateJDialog(comp)!=null) prt=new PrintKitLabels(GUI.locateJDialog(comp)); else
  if (GUI.locateJFrame(comp)!=null) prt=new PrintKitLabels(GUI.locateJFrame(comp)); else
   prt=new PrintKitLabels();
  try {
   prt.pack();
   GUI.centerWindowOnWindow(prt, comp);
   prt.items=new SMPL_ITEM[1];
   // Must be set before setVisible, which blocks on this modal dialog until Ok or Cancel closes
   // it.
   prt.items=items;

   prt.setVisible(true);
  } catch (Exception ex) {
   // Exceptions while packing or showing the dialog are reported against the calling component.
   Message.msg(comp, "Error printing kit labels", ex);
  }
 }
 
 /**
  * Elements that are not SMPL_ITEM are passed over when printing.
  */
 Object[] items;
 /**
  * Number of blank label positions left before the first item; it starts at zero and only the Skip
  * button changes it.
  */
 int nSkip=0;

 public PrintKitLabels(JFrame frm) {
  super(frm);
  try {
   jbInit();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }
 public PrintKitLabels(JDialog frm) {
  super(frm);
  try {
   jbInit();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 public PrintKitLabels() {
  super(Frame.getAFrame());
  try {
   jbInit();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 JPanel jPanel1 = new JPanel();
 JButton cmdOk = new JButton();
 JButton cmdCancel = new JButton();
 FlowLayout flowLayout1 = new FlowLayout();
 JPanel jPanel2 = new JPanel();
 JPanel jPanel3 = new JPanel();
 GridLayout gridLayout1 = new GridLayout();
 ButtonGroup bg=new ButtonGroup();
 JPanel jPanel4 = new JPanel();
 GridLayout gridLayout2 = new GridLayout();
 LabeledLabelTemplateSelector cmbTemplate = new LabeledLabelTemplateSelector();
 JPanel jPanel6 = new JPanel();
 FlowLayout flowLayout4 = new FlowLayout();
 ButtonGroup bgAddressCompany=new ButtonGroup();
 ButtonGroup bgAddressContact=new ButtonGroup();
 PrinterSelector cmbPrinter=new PrinterSelector();
 JPanel jPanel9 = new JPanel();
 GridLayout gridLayout6 = new GridLayout();
 JTabbedPane jTabbedPane1 = new JTabbedPane();
 JPanel pnlGeneral = new JPanel();
 BorderLayout borderLayout1 = new BorderLayout();
 JLabel jLabel1 = new JLabel();
 /**
  * A button despite the name; its text shows the current skip count.
  */
 JButton cmbSkip = new JButton();

 private void jbInit() throws Exception {
  jLabel1.setText("Label details");
  setModal(true);
  setTitle("Print Manufacturer Labels");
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
  jPanel3.setLayout(gridLayout1);
  gridLayout1.setRows(2);
  jPanel4.setLayout(gridLayout2);
  gridLayout2.setRows(2);
  jPanel6.setLayout(flowLayout4);
  flowLayout4.setVgap(0);
  flowLayout4.setHgap(0);
  flowLayout4.setAlignment(FlowLayout.RIGHT);
  jPanel9.setLayout(gridLayout6);
  gridLayout6.setRows(2);
  pnlGeneral.setLayout(borderLayout1);
  cmbSkip.setText("Skip ...");
  cmbSkip.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e) {
    cmbSkip_actionPerformed(e);
   }
  });
  getContentPane().add(jPanel1, BorderLayout.SOUTH);
  jPanel1.add(cmdOk, null);
  jPanel1.add(cmdCancel, null);
  pnlGeneral.add(jPanel2, BorderLayout.CENTER);
  jPanel2.add(jPanel3, null);
  jPanel3.add(jPanel9, null);
  jPanel9.add(cmbPrinter, null);
  jPanel3.add(jPanel4, null);
  jPanel4.add(cmbTemplate, null);
  jPanel4.add(jPanel6, null);
  jPanel6.add(cmbSkip, null);
  getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
  jTabbedPane1.add(pnlGeneral, "General");
  pnlGeneral.add(jLabel1, BorderLayout.NORTH);
 }

 void cmdCancel_actionPerformed(ActionEvent e) {
  dispose();
 }

 void cmdOk_actionPerformed(ActionEvent e) {
  String strPrinter=cmbPrinter.getPrinter(this);
  // A null printer prints nothing and leaves the dialog open.
  if (strPrinter!=null) {
   try {
    // The same context is used to load the template document and to look up each item's
    // manufacturer.
    UserContext context=UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
    Document doc;
    // Indexes 1 and 2 pick the 1x4 and 2x4 documents. Index 0, and any other value, falls to the
    // 1x2.625 document, the same case cmbSkip_actionPerformed handles as index 0.
    switch (cmbTemplate.getSelectedIndex()) {
     case 1: doc=ingen.oasis.documents.Document.getDocumentOld(context, "SampleKit1x4.xml");
             break;
     case 2: doc=ingen.oasis.documents.Document.getDocumentOld(context, "SampleKit2x4.xml");
             break;
     default:doc=ingen.oasis.documents.Document.getDocumentOld(context, "SampleKit1x2.625.xml");
    }
    DynamicTable dt=new DynamicTable(2);
    dt.setHeader(0, "Item");
    dt.setHeader(1, "Manufacturer");
    // Blank rows fill the skipped positions first; with nSkip 3, the first item lands on the
    // fourth label.
    for (int nIndex=0; nIndex<nSkip; nIndex++) dt.addRow("");
    for (int nIndex=0; nIndex<items.length; nIndex++) {
     if (items[nIndex] instanceof SMPL_ITEM) {
      SMPL_ITEM item=(SMPL_ITEM)items[nIndex];
      CHSC_MANUFACTURERS mfg=CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, item.getManufacturerID());
      // Items whose manufacturer is missing or inactive get no row, so they use up no label
      // position.
      if (mfg!=null && mfg.isActive()) {
       dt.addRow();
       dt.set("Item", item);
       dt.set("Manufacturer", mfg);
      }
     }
    }
    doc.setData("ITEMS", dt);
    // The dialog closes only after a print without exception; on an exception the message is shown
    // and the dialog stays open.
    PrinterJob.print(context, this, strPrinter, doc, false);
    dispose();
   } catch (Exception ex) {
    Message.msg(this, "Error", ex);
   }
  }
 }

 void cmbSkip_actionPerformed(ActionEvent e) {
  // The first template passes 10, 3 to the selector and every other template passes 5, 2. The
  // result stays in nSkip until Ok uses it.
  if (cmbTemplate.getSelectedIndex()==0) nSkip=StartingLabelSelector.activate(this, 10, 3); else
   nSkip=StartingLabelSelector.activate(this, 5, 2);
  // the selector returns the starting label; labels before it are skipped
  if (nSkip>0) nSkip--;

  // Example: a returned starting label of 4 leaves nSkip at 3 and the text "Skip 3 labels"; a
  // return of 1 or 0 leaves 0 and "Skip no labels".
  if (nSkip>0) {
   cmbSkip.setText("Skip "+nSkip+" labels");
  } else cmbSkip.setText("Skip no labels");
 }
}
