/*
 * Shows the transactions held in an Envelope as a table in a dialog, and lets the user open,
 * print, export, import, delete or drag them, or push them onto matching records. The static
 * activate method builds the dialog under the caller's window and calls setValues. setValues fills
 * the grouping combo from the user's access rights, then calls setViewerModel, which wraps the
 * envelope in a table model and wires drag and drop. Every action that moves or deletes follows
 * one order: collect the transactions from the selected rows first, apply, copy or remove them
 * from env, save env, then fire the model listeners and update the count label. Dragging between
 * viewers passes a marker string through AWT while the real payload travels in Frame's shared drag
 * slot.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.MultipleInvoiceEntry_SelectObject;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.swing.jtable.RowCacheScheduleModel;
import ixraren.util.Debug;
import ixraren.util.OpenFile;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import norian.io.TempFile;
import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

public class EnvelopeViewer extends javax.swing.JDialog  implements DragGestureListener,
                                                         DragSourceListener, DropTargetListener {

  Component cmpSource = null;
  /**
   * When true, windowOpened selects and opens the first transaction not yet applied; activate sets
   * it to the same value as bHTML.
   */
  boolean bShowFirst = false;

  /**
   * One drag source shared by every gesture recognizer; setViewerModel attaches a new recognizer
   * to it each time it runs.
   */
  DragSource ds = new DragSource ();
  DragGestureRecognizer dgrTable;
  UserContext context;

  DropTarget dtTable = null;
  DropTarget dtPanel = null;

  /**
   * The envelope on display. Row indexes taken from the table are turned into model rows before
   * they index into it.
   */
  Envelope env;
  /**
   * Current table model. It is replaced on every setViewerModel call, so keep no reference to an
   * older one.
   */
  EnvelopViewerModel model;
  RFQEnvelopViewerModel rfqModel;


  /**
   * Set true only at the end of setValues.
   */
  boolean bAllowEnvRefresh = false;

  /**
   * Chooses how open shows rows: true opens one TransactionViewer for the selected row; false
   * renders every selected row's document through the screen print path.
   */
  boolean bHTML = false;

  /**
   * The one TransactionViewer opened in HTML mode; open disposes it before opening a replacement.
   */
  TransactionViewer tv = null;

  JButton cmdOpen = new JButton();
  JButton cmdDelete = new JButton();
  JLabel jLabel1 = new JLabel();
  JMenuItem miRaw = new JMenuItem();
  JMenuItem jMenuItem3 = new JMenuItem();
  JMenuItem miPrintListing = new JMenuItem();
  JLabel jLabel2 = new JLabel();
  JComboBox cmbGrouping = new JComboBox ();
  JButton cmdReferesh = new JButton();
  JPanel jPanel1 = new JPanel();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem miPrintSelected = new JMenuItem();

  /**
   * Same as the six-argument form with bHTML false, so opening a row renders documents instead of
   * using TransactionViewer.
   */
  public static void activate(Component cmp, UserContext context, boolean bSplitScreen, Envelope env, String strTitle) {
    activate(cmp, context, bSplitScreen, env, strTitle, false);
  }

  /**
   * Set only by split-screen activation. windowOpened then opens the only row automatically when
   * exactly one is present.
   */
  boolean bShipmentDND = false;
  public boolean isShipmentDND() {
    return bShipmentDND;
  }
  /**
   * Uses the enclosing JDialog as owner if there is one, else the enclosing JFrame. If neither
   * exists, no dialog is made and nothing is reported.
   */
  public static void activate(Component cmp, UserContext context, boolean bSplitScreen, Envelope env, String strTitle, boolean bHTML) {
    EnvelopeViewer dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new EnvelopeViewer(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new EnvelopeViewer(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      try {
        // Must run before the dialog is shown, because windowOpened reads model and env as soon as
        // it becomes visible.
        dlg.setValues(context, env);
        dlg.bHTML = bHTML;
        // HTML mode also turns on opening the first unapplied transaction when the window opens.
        dlg.bShowFirst = bHTML;
        dlg.cmpSource = cmp;
        dlg.setTitle(strTitle);
        GUI.locateJFrame(cmp);
        if (bSplitScreen) {
          dlg.miMarkApplied.setVisible(true);
          dlg.cmdMark.setVisible(true);
          dlg.bShipmentDND = true;
          // Split screen places the viewer beside cmp using a 0.6 split and shows the Mark Applied
          // menu item and button.
          GUI.splitWindowsVertically(cmp, dlg, 0.6);
          // Keeps the height the split gave the dialog but fixes its width at 300 pixels.
          dlg.setSize(300, dlg.getHeight());
        } else {
          dlg.miMarkApplied.setVisible(false);
          dlg.cmdMark.setVisible(false);
          // Restores the size saved by this_windowClosing, defaulting to 400 by 200 the first
          // time.
          dlg.setSize(ixraren.util.Preferences.get("ixraren.chs.datatransfer.EnvelopeViewer.width", 400), ixraren.util.Preferences.get("ixraren.chs.datatransfer.EnvelopeViewer.height", 200));
          GUI.centerWindowOnWindow(dlg, cmp);
        }
        dlg.setVisible(true);
      } catch (Exception ex) {
        // Any failure during setup is reported against the calling component, and the dialog is
        // never made visible.
        Message.msg(cmp, "Error showing transaction envelope", ex);
      }
    }
  }

  /**
   * context has to be assigned before setupControls, which checks access with it. The combo is
   * filled and selected while env is still null the first time, so cmbGrouping_actionPerformed
   * skips its refresh. env is assigned only after that, just before the model is built.
   */
  void setValues(UserContext context, Envelope envelope) throws Exception {
    this.context = context;
    setupControls();

    // A MasterEnvelope carries its own grouping, and that choice replaces the default the combo
    // just selected.
    if (envelope instanceof MasterEnvelope) {
      MasterEnvelope me = (MasterEnvelope)envelope;
      cmbGrouping.setSelectedItem(me.getGrouping());
    }

    this.env = envelope;

    setViewerModel();
    bAllowEnvRefresh = true;
  }

  /**
   * The "RFQ" grouping picks the RFQ model; any other selection, including a blank or missing one,
   * picks the default model. Column preferences load under a separate key for each model type, so
   * the two layouts never overwrite each other.
   */
  public void setViewerModel() {
    boolean bRFQ = "RFQ".equals(cmbGrouping.getSelectedItem());
    if (bRFQ) {
      model = new RFQEnvelopViewerModel(env);
    } else {
      model = new EnvelopViewerModel(env);
    }

    RowCacheScheduleModel rcsm = new RowCacheScheduleModel(model);
    // Fixes every column, then unfixes the column at index 5.
    rcsm.setAllFixedColumns();
    rcsm.removeFixedColumn(5);
    table.setModel(rcsm);
    table.setNoInitialSort(true);
    if (bRFQ) {
      table.loadPreferences("ixraren.chs.datatransfer.RFQEnvelopeViewer.itable", "");
    } else {
      table.loadPreferences("ixraren.chs.datatransfer.EnvelopeViewer.itable", "");
    }

    // set all the stuff up for drag and drop
    table.getTable().setDragEnabled(false);
    // A drag here reaches dragGestureRecognized, with this dialog as the DragSourceListener, for
    // both copy and move actions.
    dgrTable = ds.createDefaultDragGestureRecognizer(table.getTable(), DnDConstants.ACTION_COPY_OR_MOVE, this);
    // Drop targets go on both the inner JTable and the surrounding IntegratedTable, so a drop on
    // the empty space below the rows also reaches drop.
    dtTable = new DropTarget(table.getTable(), this);
    dtPanel = new DropTarget(table, this);

    // The count label is refreshed here and after each change by reading model.getRowCount again.
    lblCount.setText("Count: " + model.getRowCount());
  }

  /**
   * Builds the widgets only; data arrives later through setValues. A failure in jbInit is printed
   * and not rethrown, so the constructor still returns a dialog.
   */
  public EnvelopeViewer(JFrame frm) {
    super(frm);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Adds one combo entry per granted right: a blank entry for software admin, "RFQ" for quote
   * read, "OrderStatus" and "RMA" for order read, and "Invoice" for invoice read. For example, a
   * user with only quote and invoice read gets "RFQ" and "Invoice", and "RFQ" is selected first.
   * With no rights the combo stays empty and nothing is selected.
   */
  void setupControls() {
    if (context.hasAccess(ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin)) {
      cmbGrouping.addItem("");
    }

    if (context.hasAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead)) {
      cmbGrouping.addItem("RFQ");
    }

    if (context.hasAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead)) {
      cmbGrouping.addItem("OrderStatus");
      cmbGrouping.addItem("RMA");
    }

    if (context.hasAccess(ISecurityConstants.nAppInvoices, ISecurityConstants.nModeRead)) {
      cmbGrouping.addItem("Invoice");
    }

    if (cmbGrouping.getItemCount() > 0) {
      cmbGrouping.setSelectedIndex(0);
    }
  }

  /**
   * Same as the JFrame constructor, but owned by a dialog so the viewer stays above it.
   */
  public EnvelopeViewer(JDialog frm) {
    super(frm);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Wires each menu item, toolbar button and window event to its handler method, then lays out the
   * table in the center, the toolbar at the top and the count label at the bottom. Shortcuts use
   * the platform menu modifier: O opens, S exports, W closes, P prints all, and F5 alone
   * refreshes.
   */
  private void jbInit() throws Exception {
    jMenu1.setText("File");
    miOpen.setText("Open");
    miOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miOpen_actionPerformed(e);
      }
    });
    miSave.setText("Export File");
    miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miSave_actionPerformed(e);
      }
    });
    miClose.setText("Close");
    miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miClose_actionPerformed(e);
      }
    });
    // Closing saves the table layout and window size; opening may open a row automatically.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.setJMenuBar(mbar);
    this.setTitle("Transactions");
    jMenuItem1.setText("Import File");
    jMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem1_actionPerformed(e);
      }
    });
    // A double click opens the selection, the same as the Open button.
    table.getTable().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        table_mouseClicked(e);
      }
    });
    jMenu2.setText("Tools");
    miCreate.setText("Create Matching OASIS Transaction");
    miCreate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miCreate_actionPerformed(e);
      }
    });
    miMove.setText("Move to Related OASIS Transaction");
    miMove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miMove_actionPerformed(e);
      }
    });
    miPreferences.setText("Preferences ...");
    miPreferences.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPreferences_actionPerformed(e);
      }
    });
    miOpenRelatedOrder.setText("Open OASIS Transaction");
    miOpenRelatedOrder.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miOpenRelatedOrder_actionPerformed(e);
      }
    });
    miCleanUp.setText("Clean Up (Move to Related)");
    miCleanUp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miCleanUp_actionPerformed(e);
      }
    });
    miPrintAll.setText("Print All");
    miPrintAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miPrintAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrintAll_actionPerformed(e);
      }
    });
    miMarkApplied.setText("Mark Applied");
    miMarkApplied.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miMarkApplied_actionPerformed(e);
      }
    });
    // A zero margin lets the text button fit the toolbar's small icon height.
    cmdMark.setMargin(new Insets(0, 0, 0, 0));
    cmdMark.setText("Mark Applied");
    cmdMark.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdMark_actionPerformed(e);
      }
    });
    cmdOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOpen_actionPerformed(e);
      }
    });
    cmdOpen.setIcon(Icon.getIcon(24, "o5:folder"));
    // Preferred, minimum and maximum are all pinned at 21 by 21, so the toolbar cannot stretch the
    // icon buttons.
    cmdOpen.setPreferredSize(new Dimension(21, 21));
    cmdOpen.setToolTipText("Open attachment");
    cmdOpen.setMinimumSize(new Dimension(21, 21));
    cmdOpen.setMaximumSize(new Dimension(21, 21));
    cmdDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdDelete_actionPerformed(e);
      }
    });
    cmdDelete.setIcon(Icon.getIcon(24, "o5:delete"));
    cmdDelete.setPreferredSize(new Dimension(21, 21));
    cmdDelete.setToolTipText("Delete Attachment");
    cmdDelete.setMinimumSize(new Dimension(21, 21));
    cmdDelete.setMaximumSize(new Dimension(21, 21));
    // A label of spaces works as a visual gap between toolbar groups.
    jLabel1.setText("   ");
    miRaw.setText("Show Raw Data");
    miRaw.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miRaw_actionPerformed(e);
      }
    });
    jMenuItem3.setText("Refresh");
    jMenuItem3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem3_actionPerformed(e);
      }
    });
    jMenuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
    miPrintListing.setText("Print Listing");
    miPrintListing.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrintListing_actionPerformed(e);
      }
    });
    jLabel2.setText("   ");
    cmdReferesh.setMaximumSize(new Dimension(21, 21));
    cmdReferesh.setMinimumSize(new Dimension(21, 21));
    cmdReferesh.setToolTipText("Refresh attachments");
    cmdReferesh.setPreferredSize(new Dimension(21, 21));
    cmdReferesh.setIcon(Icon.getIcon(24, "o5:refresh"));
    cmdReferesh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReferesh_actionPerformed(e);
      }
    });
    // Changing the grouping reloads the envelope through refresh, but only once env exists.
    cmbGrouping.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbGrouping_actionPerformed(e);
      }
    });
    jMenuItem2.setText("Select OASIS PO and Move ...");
    jMenuItem2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem2_actionPerformed(e);
      }
    });
    miPrintSelected.setText("Print Selected");
    miPrintSelected.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrintSelected_actionPerformed(e);
      }
    });
    cbShowCommissions.setText("Show Commissions");
    jMenuItem4.setText("Delete");
    jMenuItem4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem4_actionPerformed(e);
      }
    });
    jMenuItem5.setText("Compare to OASIS Transaction");
    jMenuItem5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuItem5_actionPerformed(e);
      }
    });
    // Tools holds the operations that push rows onto database records; File holds viewing, import
    // and export, and printing.
    mbar.add(jMenu1);
    mbar.add(jMenu2);
    jMenu1.add(miOpen);
    jMenu1.add(jMenuItem4);
    jMenu1.add(jMenuItem3);
    jMenu1.addSeparator();
    jMenu1.add(jMenuItem1);
    jMenu1.add(miSave);
    jMenu1.addSeparator();
    jMenu1.add(miPrintListing);
    jMenu1.add(miPrintSelected);
    jMenu1.add(miPrintAll);
    jMenu1.addSeparator();
    jMenu1.add(miPreferences);
    jMenu1.addSeparator();
    jMenu1.add(miClose);
    getContentPane().add(table, BorderLayout.CENTER);
    getContentPane().add(jToolBar1, BorderLayout.NORTH);
    getContentPane().add(pnlStatus, BorderLayout.SOUTH);
    pnlStatus.add(lblCount);

    jToolBar1.add(cmdOpen, null);
    jToolBar1.add(cmdDelete, null);
    jToolBar1.add(jLabel1, null);
    jToolBar1.add(cmdMark, null);
    jToolBar1.add(jLabel2, null);
    jToolBar1.add(cmbGrouping, null);
    jToolBar1.add(cmdReferesh, null);
    jToolBar1.add(cbShowCommissions, null);
    jToolBar1.add(jPanel1, null);


    jMenu2.add(miCreate);
    jMenu2.add(jMenuItem2);
    jMenu2.add(miMove);
    jMenu2.addSeparator();
    jMenu2.add(miOpenRelatedOrder);
    jMenu2.add(jMenuItem5);
    jMenu2.addSeparator();
    jMenu2.add(miRaw);
    jMenu2.addSeparator();
    jMenu2.add(miMarkApplied);
    jMenu2.add(miCleanUp);
  }

  /**
   * These fields are declared below jbInit but are still set before it runs, because Java runs all
   * field initializers before the constructor body.
   */
  JMenuBar mbar = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem miOpen = new JMenuItem();
  JMenuItem miSave = new JMenuItem();
  JMenuItem miClose = new JMenuItem();
  JMenuItem jMenuItem1 = new JMenuItem();
  /**
   * Wraps a JTable reached through getTable. View rows can be sorted, so they must pass through
   * getModelRow before indexing env; getSelectedModelRows returns indexes already mapped.
   */
  IntegratedTable table = new IntegratedTable();
  JMenu jMenu2 = new JMenu();
  JMenuItem miCreate = new JMenuItem();
  JMenuItem miMove = new JMenuItem();
  JMenuItem miPreferences = new JMenuItem();
  JMenuItem miOpenRelatedOrder = new JMenuItem();
  JMenuItem miCleanUp = new JMenuItem();
  JMenuItem miPrintAll = new JMenuItem();
  JMenuItem miMarkApplied = new JMenuItem();
  JToolBar jToolBar1 = new JToolBar();
  JPanel pnlStatus = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JLabel lblCount = new JLabel();
  JButton cmdMark = new JButton();
  JCheckBox cbShowCommissions = new JCheckBox();
  JMenuItem jMenuItem4 = new JMenuItem();
  JMenuItem jMenuItem5 = new JMenuItem();

  /**
   * Stores the window size under the same keys that the non-split path of activate reads back.
   */
  public void this_windowClosing(WindowEvent e) {
    String strSelection = (String)cmbGrouping.getSelectedItem();
    if (strSelection.equals("RFQ")) {
      table.loadPreferences("ixraren.chs.datatransfer.RFQEnvelopeViewer.itable", "");
    } else {
      table.savePreferences("ixraren.chs.datatransfer.EnvelopeViewer.itable");
    }
    ixraren.util.Preferences.set("ixraren.chs.datatransfer.EnvelopeViewer.width", getWidth());
    ixraren.util.Preferences.set("ixraren.chs.datatransfer.EnvelopeViewer.height", getHeight());
  }

  /**
   * Runs the move prompt only for a MasterEnvelope; any other envelope type leaves it untouched.
   */
  void copyAll() {
    if (env instanceof MasterEnvelope) {
      copyAllPossible();
    }
  }

  /**
   * Only YES starts the WFMS job under a progress dialog. NO and CANCEL both leave the envelope as
   * it is, and the same prompt can be run again later through Clean Up.
   */
  public void copyAllPossible() {
    int nRC = Question.question(this, "Move transactions?", "Move downloaded transactions to coresponding transactions in OASIS. The downloaded data may be automatically moved to related POs and Invoices at this time, but may take some time. Move the transactions now?\n\nYES - Process now.\nNo - Process later.", Question.YES | Question.NO | Question.CANCEL);
    if (nRC == Question.YES) {
      WaitForMe.activate(this, "Processing transactions", new WFMS());
    }
  }

  /**
   * Progress job run by WaitForMe. It refreshes the envelope, then tries each transaction in order
   * and records the ones that succeed. Removal waits until after the loop, so the indexes from
   * env.getCount stay valid while iterating.
   */
  class WFMS implements WaitForMeStatus {
    WaitForMeMonitor mon;
    public void run() {
      try {
        refresh();
        Vector v = new Vector();
        for (int nIndex = 0; nIndex < env.getCount(); nIndex++) {
          Transaction tx = env.getTransaction(nIndex);
          Transaction txR = tx;
          // The type test uses the wrapped real transaction, but autoApply and addCopy are still
          // called on the TX_DOWNLOAD wrapper.
          if (tx instanceof TX_DOWNLOAD) {
            txR = ((TX_DOWNLOAD)tx).getRealTransaction();
          }
          // Whole-number percent done: index 3 of 8 gives 300 / 8 = 37.
          mon.setStatus(nIndex * 100 / env.getCount(), "Processing: " + tx.toString());
          // An invoice is only applied; one that cannot be applied stays in the envelope.
          if ((txR instanceof Invoice) || (txR instanceof InvoiceEnvolope)) {
            if (tx.autoApply(context)) {
              v.add(tx);
            }
          } else {
            // addCopy runs only when autoApply returns false, because || short-circuits; success
            // by either path queues the transaction for removal.
            if (tx.autoApply(context) || tx.addCopy(context, env, true)) {
              v.add(tx);
            }
          }
          // Commits after every transaction, so work already done is kept even if a later one
          // throws and ends the loop.
          context.commit();
        }
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
          env.removeTransaction((Transaction)v.get(nIndex));
        }
        mon.setStatus(100, "Committing changes (please wait)");
        // Saves once, after every successful transaction has been taken out of the envelope.
        env.save();
      } catch (Exception ex) {
        Message.msg(EnvelopeViewer.this, "Error copying transactions", ex);
      }
      // Runs even after an error, so the table and count show whatever removals were made before
      // the failure.
      model.fireListeners();
      lblCount.setText("Count: " + model.getRowCount());
    }

    public boolean cancel() {
      return false;
    }

    /**
     * run uses mon without checking for null, so the monitor has to be set before run starts.
     */
    public void setMonitor(WaitForMeMonitor mon) {
      this.mon = mon;
    }

  }

  void miOpen_actionPerformed(ActionEvent e) {
    open();
  }

  /**
   * Writes env.getXML to the chosen path with "." plus env.getExt appended, whether or not the
   * name already has an extension. If getExt returned "xml", picking "orders" writes "orders.xml",
   * and picking "orders.xml" writes "orders.xml.xml".
   */
  void miSave_actionPerformed(ActionEvent e) {
    try {
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Export file:");
      fc.setDialogType(fc.SAVE_DIALOG);
      File file = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
      if (file != null) {
        file = new File(file.getAbsolutePath() + "." + env.getExt());
        FileWriter fw = new FileWriter(file);
        fw.write(env.getXML());
        fw.close();
      }
    } catch (Exception ex) {
      Message.msg(this, "Error saving transactions", ex);
    }
  }

  /**
   * Only disposes; size and layout are saved by the windowClosing handler, not here.
   */
  void miClose_actionPerformed(ActionEvent e) {
    dispose();
  }

  void table_mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      open();
    }
  }

  /**
   * In HTML mode only the lead selected row is shown, and any earlier viewer is closed first.
   * Otherwise it renders a document for every selected row, with commissions when the checkbox is
   * ticked, and sends them all to the "swing:" print target.
   */
  void open() {
    if (bHTML) {
      int n = table.getSelectedRow();
      if (n >= 0) {
        if (tv != null) {
          tv.dispose();
        }
        tv = TransactionViewer.activate(this, env.getTransaction(table.getModelRow(n)));
      }
    } else {
      try {
        // These are model indexes already, so they index env directly without getModelRow.
        int[] n = table.getSelectedModelRows();
        Vector v = new Vector();
        for (int nIndex = 0; nIndex < n.length; nIndex++) {
          v.add(env.getTransaction(n[nIndex]).getDocument(context, cbShowCommissions.isSelected()));
          context.commit();
        }
        ixraren.chs.swing.PrinterJob.print(context, this, "swing:", v, false);
      } catch (Exception ex) {
        Message.msg(this, "Error opening item", ex);
      }
    }
  }

  /**
   * Builds new records from the selected downloads and moves each download onto its new record;
   * the prompt text changes when the grouping is "RFQ". Order-create access is checked first, and
   * a refusal lands in the outer catch. All transactions are collected before any is removed,
   * because removing one shifts the model rows of the others.
   */
  void create() {
    int[] n = table.getSelectedModelRows();
    if (n.length > 0) {
      String strPrompt = "This feature will create the related PO transaction and apply the order status/invoice related to the newly created PO.";
      String strSelection = (String)cmbGrouping.getSelectedItem();
      if (strSelection.equals("RFQ")) {
        strPrompt = "This feature will create the related quote transaction and apply the RFQ data to the newly created quote.";
      }
      int nRC = Question.question(this, "Create matching transaction?", strPrompt, Question.YES | Question.NO | Question.CANCEL);
      if (nRC == Question.YES) {
        try {
          context.tryAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
          ArrayList<Transaction> al = new ArrayList<Transaction>();
          for (int nIndex = 0; nIndex < n.length; nIndex++) {
            al.add(env.getTransaction(n[nIndex]));
          }
          context.commit();
          // Quiet mode applies when the cbShowOrder preference is off or more than 3 rows are
          // chosen. For example, 4 rows run quietly: create gets null instead of this dialog, and
          // no created record is opened.
          boolean bQuiet = !ixraren.util.Preferences.get("ixraren.chs.datatransfer.EnvelopeViewer.cbShowOrder", true) || (al.size() > 3);
          for (Transaction tx: al) {
            try {
              boolean b = tx.create(bQuiet ? null : this, context);
              if (b) {
                // The download leaves the envelope only when both create and addCopy succeed;
                // otherwise it stays listed.
                b = tx.addCopy(context, env, false);
                if (b) {
                  env.removeTransaction(tx);
                  // getTools is optional; when present it is told about each new database object.
                  if (env.getTools() != null) {
                    env.getTools().created(this, context, tx.getDBO(context));
                  }
                  // Saves after each success, so earlier creations survive a later failure.
                  env.save();
                  if (!bQuiet) {
                    tx.openOASISTransaction(this, context);
                  }
                  model.fireListeners();
                  lblCount.setText("Count: " + model.getRowCount());
                }
              }
            } catch (Exception ex) {
              // Records the error text on a download wrapper, then reports it and moves on to the
              // next transaction.
              if (tx instanceof TX_DOWNLOAD) {
                TX_DOWNLOAD txd = (TX_DOWNLOAD)tx;
                txd.setReason(ex.toString());
              }
              Message.msg(this, "Failed to create transaction", ex);
            }
          }
          context.commit();
        } catch (Exception ex) {
          Message.msg(this, "Failed to create transaction", ex);
        }
      }
    }
  }

  /**
   * Takes view rows and maps each one through getModelRow. Quote responses are refused with
   * guidance. Other rows try autoApply first, then addCopy; success by either path removes the row
   * and saves at once, so a later exception does not undo earlier moves.
   */
  void applyOrMove() {
    int[] n = table.getSelectedRows();
    if (n.length > 0) {
      try {
        context.tryAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
        Vector v = new Vector();
        for (int nIndex = 0; nIndex < n.length; nIndex++) {
          int nT = n[nIndex];
          // Skips negative indexes before mapping them to model rows.
          if (nT >= 0) {
            v.add(env.getTransaction(table.getModelRow(nT)));
          }
        }
        context.commit();
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
          Transaction tx = (Transaction)v.get(nIndex);
          if (tx instanceof RFQ) {
            Message.msg(this, "Unable to move - this is a quote response", "If this file is already attached to a quote (in the attachments), then just return to the bill of material on the quote, and press the 'RFQ' button at the top of the screen.\n\nIf you hare having trouble auto applying the quote response to your quote, then you will have to manually apply today - but do let OASIS support know.");
          } else {
            if (tx.autoApply(context)) {
              env.removeTransaction(tx);
              env.save();
              model.fireListeners();
              lblCount.setText("Count: " + model.getRowCount());
            } else {
              boolean b = tx.addCopy(context, env, true);
              if (b) {
                env.removeTransaction(tx);
                env.save();
                model.fireListeners();
                lblCount.setText("Count: " + model.getRowCount());
              }
            }
          }
        }
        context.commit();
      } catch (Exception ex) {
        Message.msg(this, "Failed to move transaction", ex);
      }
    }
  }

  /**
   * Lists each selected transaction's text in the prompt, for example "Remove transactions: A, B".
   * Only YES removes them, followed by a single save and commit after all removals.
   */
  void remove() {
    int[] n = table.getSelectedRows();
    if (n.length > 0) {
      try {
        context.tryAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
        Vector v = new Vector();
        String strRemove = "Remove transactions: ";
        for (int nIndex = 0; nIndex < n.length; nIndex++) {
          Transaction tx = env.getTransaction(table.getModelRow(n[nIndex]));
          v.add(tx);
          if (nIndex > 0) {
            strRemove += ", ";
          }
          strRemove += tx.toString();
        }
        context.commit();
        int nRC = Question.question(this, "Remove transaction(s)?", strRemove, Question.YES | Question.NO | Question.CANCEL);
        if (nRC == Question.YES) {
          for (int nIndex = 0; nIndex < v.size(); nIndex++) {
            Transaction tx = (Transaction) v.get(nIndex);
            env.removeTransaction(tx);
          }
          env.save();
          context.commit();
          model.fireListeners();
          lblCount.setText("Count: " + model.getRowCount());
        }
      } catch (Exception ex) {
        Message.msg(this, "Failed to move transaction", ex);
      }
    }
  }

  /**
   * Replaces the envelope with one read from the chosen file, going through setValues again so
   * that model, table and count are rebuilt.
   */
  void jMenuItem1_actionPerformed(ActionEvent e) {
    try {
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Import file:");
      fc.setDialogType(fc.OPEN_DIALOG);
      File file = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
      if (file != null) {
        setValues(context, new Envelope(context, file));
      }
    } catch (Exception ex) {
      Message.msg(this, "Error loading transactions", ex);
    }
  }

  void miCreate_actionPerformed(ActionEvent e) {
    create();
  }

  void miMove_actionPerformed(ActionEvent e) {
    applyOrMove();
  }

  /**
   * Opens the table's column configuration, then stores the resulting layout.
   */
  void miPreferences_actionPerformed(ActionEvent e) {
    table.configure(this, "Viewer Preferences");

    String strSelection = (String)cmbGrouping.getSelectedItem();
    if (strSelection.equals("RFQ")) {
      table.loadPreferences("ixraren.chs.datatransfer.RFQEnvelopeViewer.itable", "");
    } else {
      table.savePreferences("ixraren.chs.datatransfer.EnvelopeViewer.itable");
    }
  }

  /**
   * Asks UserLogin for a context with order-read access; this local context hides the field for
   * this call only.
   */
  void miOpenRelatedOrder_actionPerformed(ActionEvent e) {
    int n = table.getSelectedRow();
    if (n >= 0) {
      try {
        UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);
        Transaction tx = env.getTransaction(table.getModelRow(n));
        tx.openOASISTransaction(this, context);
      } catch (Exception ex) {
        Message.msg(this, "Error opening order", ex);
      }
    }
  }

  void miCleanUp_actionPerformed(ActionEvent e) {
    copyAllPossible();
  }

  /**
   * A split-screen viewer holding exactly one row opens it right away. Otherwise, in
   * first-unapplied mode, the first transaction whose isApplied is false is selected by its
   * envelope index and opened, and the search stops there.
   */
  void this_windowOpened(WindowEvent e) {
    if (isShipmentDND() && (model.getRowCount() == 1)) {
      // If this is a shipping notice, and there is only one row, then open it now ...
      table.setSelectedRow(0);
      open();
    } else if (bShowFirst) {
      for (int nIndex = 0; nIndex < env.getCount(); nIndex++) {
        if (!env.getTransaction(nIndex).isApplied()) {
          table.setSelectedRow(nIndex);
          open();
          return;
        }
      }
    }
  }

  /**
   * While a drag hovers over the table it turns dark gray and accepts a copy; dragExit sets it
   * back to light gray.
   */
  public void dragEnter(DropTargetDragEvent dtde) {
    table.getTable().setBackground(Color.darkGray);
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }

  public void dragExit(DropTargetEvent dte) {
    table.getTable().setBackground(Color.lightGray);
  }

  public void dragOver(DropTargetDragEvent dtde) {
    table.getTable().setBackground(Color.darkGray);
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }

  /**
   * Counts as a move only when the string is "Envelope Drop" and Frame's drag slot holds an array.
   * The transaction at index 1 is then added to this envelope and saved. Other strings are
   * accepted with ACTION_NONE, so the source keeps its row; non-string data is rejected.
   */
  public void drop(DropTargetDropEvent dtde) {
    try {
      Transferable transferable = dtde.getTransferable();
      Frame.setWaitCursor();
      if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        int nT = DnDConstants.ACTION_NONE;
        String str = (String) transferable.getTransferData(DataFlavor.stringFlavor);
        if ((str != null) && str.equals("Envelope Drop") && (Frame.getDrag() instanceof Object[])) {
        try {
          Object[] o = (Object[])Frame.getDrag();
          Transaction tx = (Transaction)o[1];
          env.addTransaction(tx);
          env.save();
          model.fireListeners();
          lblCount.setText("Count: " + model.getRowCount());
          nT = DnDConstants.ACTION_MOVE;
        } catch (Exception ex) {
          Message.msg(this, "Error moving transaction", ex);
        }
      }
      // Reporting ACTION_MOVE here is what makes the source's dragDropEnd remove the transaction
      // from its own envelope.
      dtde.acceptDrop(nT);
      dtde.getDropTargetContext().dropComplete(true);
      } else {
        dtde.rejectDrop();
      }
    } catch (IOException exception) {
      Message.msg(this, "Could not add attachment", exception);
      dtde.rejectDrop();
    } catch (UnsupportedFlavorException ufException) {
      Message.msg(this,  "Could not add attachment", ufException);
      dtde.rejectDrop();
    }
    // Resets the wait cursor after success and after either caught exception.
    Frame.setDefaultCursor();
  }

  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  /**
   * Drags start only with a selected row. AWT carries just the marker string; the payload, an
   * array of this envelope and the dragged transaction, is put in Frame's shared drag slot, where
   * drop and dragDropEnd read it.
   */
  public void dragGestureRecognized(DragGestureEvent dge) {
    int nRow = table.getSelectedRow();
    if (nRow >= 0) {
      StringSelection text = new StringSelection("Envelope Drop");
      try {
        ds.startDrag(dge, DragSource.DefaultMoveDrop, text, this);
      } catch (Exception ex) {
        Debug.log(ex);
      }
      Object[] o = new Object[2];
      o[0] = env;
      o[1] = env.getTransaction(table.getModelRow(nRow));
      Frame.setDrag(o);
    }
  }

  /**
   * Source side: after a successful move, drops the transaction from this viewer's model and saves
   * the envelope. Copies and failed drops leave this viewer unchanged.
   */
  public void dragDropEnd(DragSourceDropEvent dsde) {
    if (dsde.getDropSuccess() && (dsde.getDropAction() == DnDConstants.ACTION_MOVE)) {
      if (Frame.getDrag() instanceof Object[]) {
        Object[] o = (Object[])Frame.getDrag();
        Transaction tx = (Transaction)o[1];
        model.remove(tx);
        try {
          env.save();
        } catch (Exception ex) {
          Message.msg(this, "Error removing transacion", ex);
        }
      }
    }
  }

  /**
   * The source always shows the copy cursor, whatever the current action.
   */
  public void dragEnter(DragSourceDragEvent dsde) {
    DragSourceContext ctx = (DragSourceContext)dsde.getSource();
    ctx.setCursor(DragSource.DefaultCopyDrop);
  }

  public void dragExit(DragSourceEvent dse) {
  }

  public void dragOver(DragSourceDragEvent dsde) {
    DragSourceContext ctx = (DragSourceContext)dsde.getSource();
    ctx.setCursor(DragSource.DefaultCopyDrop);
  }

  public void dropActionChanged(DragSourceDragEvent dsde) {
    DragSourceContext ctx = (DragSourceContext)dsde.getSource();
    ctx.setCursor(DragSource.DefaultCopyDrop);
  }

  void miMarkApplied_actionPerformed(ActionEvent e) {
    markApplied();
  }

  /**
   * Works only on an AttachmentEnvelope that has an attachment. A description already starting
   * with "Applied" is skipped, so the prefix is never doubled: "PO 12" becomes "Applied PO 12"
   * once. The attachment bytes are rewritten from the envelope XML after markApplied, so the
   * stored copy carries the applied state.
   */
  void markApplied() {
    if (env instanceof AttachmentEnvelope) {
      AttachmentEnvelope ae = (AttachmentEnvelope)env;
      if (ae.getAttachment() != null) {
        try {
          String strDescription = ae.getAttachment().getDescription();
          if ((strDescription == null) || !strDescription.startsWith("Applied")) {
            ae.markApplied();
            ae.getAttachment().setDescription("Applied " + ae.getAttachment().getDescription());
            ae.getAttachment().setAttachment(env.getXML().getBytes());
            ((DBObject)ae.getAttachment()).save(context.getAnyConnection());
            context.commit();
          }
        } catch (Exception ex) {
          Message.msg(this, "Error marking attachment", ex);
        }
      }
    }
  }

  void miPrintAll_actionPerformed(ActionEvent e) {
    print(true);
  }

  /**
   * A null printer from QuickPrint cancels. Documents are deduplicated by each transaction's text,
   * so two transactions with the same toString print once. The full run walks env in model order;
   * the selected run maps view rows through getModelRow.
   */
  void print(boolean bAll) {
    String strPrinter = QuickPrint.activate(this, "Print all transactions");
    if (strPrinter != null) {
      try {
        Vector v = new Vector();
        HashSet hs = new HashSet();
        if (bAll) {
          for (int nIndex = 0; nIndex < env.getCount(); nIndex++) {
            Transaction tx = env.getTransaction(nIndex);
            String str = tx.toString();
            if (!hs.contains(str)) {
              hs.add(str);
              v.add(tx.getDocument(context, cbShowCommissions.isSelected()));
            }
          }
        } else {
          int[] n = table.getTable().getSelectedRows();
          for (int nIndex = 0; nIndex < n.length; nIndex++) {
            Transaction tx = env.getTransaction(table.getModelRow(n[nIndex]));
            String str = tx.toString();
            if (!hs.contains(str)) {
              hs.add(str);
              v.add(tx.getDocument(context, cbShowCommissions.isSelected()));
            }
          }
        }
        ixraren.chs.swing.PrinterJob.print(context, this, strPrinter, v, false);
      } catch (Exception ex) {
        Message.msg(this, "Error opening item", ex);
      }
    }
  }

  void cmdMark_actionPerformed(ActionEvent e) {
    markApplied();
  }

  void cmdOpen_actionPerformed(ActionEvent e) {
    open();
  }

  void cmdDelete_actionPerformed(ActionEvent e) {
    remove();
  }

  /**
   * Writes the transaction's raw text to a temp file and opens it with the system handler. The
   * extension depends on the text: longer than 5 characters and starting with "<?xml" gives .xml,
   * starting with {" gives .json, and anything else gives .txt. For example, {"a":1} has 7
   * characters, so it becomes .json.
   */
  void miRaw_actionPerformed(ActionEvent e) {
    int n = table.getSelectedRow();
    if (n >= 0) {
      Transaction tx = env.getTransaction(table.getModelRow(n));
      if (tx.getRaw() != null) {
        try {
          String strExt = ".txt";
          String strT = tx.getRaw();
          if (strT.length() > 5) {
            if (strT.startsWith("<?xml")) {
              strExt = ".xml";
            } else if (strT.startsWith("{\"")) {
              strExt = ".json";
            }
          }

          File file = TempFile.createTempFile("RAW", strExt);
          FileOutputStream fos = new FileOutputStream(file);
          fos.write(strT.getBytes());
          fos.close();
          OpenFile.getInstance().open(this, file.getAbsolutePath());
        } catch (Exception ex) {
          Message.msg(this, "Failed to show RAW format", ex);
        }
      }
    }
  }

  void jMenuItem3_actionPerformed(ActionEvent e) {
    refresh();
  }

  /**
   * Reloads a MasterEnvelope for the current grouping and rebuilds the model, because the grouping
   * can change which model class is needed. Other envelope types are not reloaded.
   */
  void refresh() {
    if (env instanceof MasterEnvelope) {
      try {
        MasterEnvelope me = (MasterEnvelope)env;
        me.refresh(context, (String)cmbGrouping.getSelectedItem());
        setViewerModel();
        model.fireListeners();
        lblCount.setText("Count: " + model.getRowCount());
      } catch (Exception ex) {
      }
    }
  }

  void miPrintListing_actionPerformed(ActionEvent e) {
    // Prints the table's projection model, that is, the listing as the table presents it.
    QuickPrint.activate(this, "Downloaded Transaction Listing", table.getProjectionModel());
  }

  void cmdReferesh_actionPerformed(ActionEvent e) {
    refresh();
  }

  /**
   * Ignores combo events that fire while setupControls fills the combo before any envelope is set.
   */
  void cmbGrouping_actionPerformed(ActionEvent e) {
    if (env != null) {
      refresh();
    }
  }

  /**
   * For each selected row the user picks a PO in a chooser prefilled with the transaction's PO
   * number, and the download is copied onto that PO. Cancelling the chooser returns at once,
   * leaving that row and every later one in the envelope.
   */
  void jMenuItem2_actionPerformed(ActionEvent e) {
    int[] n = table.getSelectedModelRows();
    if (n.length > 0) {
      try {
        context.tryAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
        Vector v = new Vector();
        for (int nIndex = 0; nIndex < n.length; nIndex++) {
          v.add(env.getTransaction(n[nIndex]));
        }
        context.commit();
        for (int nIndex = 0; nIndex < v.size(); nIndex++) {
          Transaction tx = (Transaction)v.get(nIndex);
          String strPO = tx.getPONumber();
          CHSC_PO po = MultipleInvoiceEntry_SelectObject.activatePO(EnvelopeViewer.this, "Select PO to move download to ... (" + strPO + ")", null, null, strPO, true);
          if (po == null) {
            return;
          }
          if (tx.addCopy(context, env, po, true)) {
            env.removeTransaction(tx);
            env.save();
            model.fireListeners();
            lblCount.setText("Count: " + model.getRowCount());
          }
        }
        context.commit();
      } catch (Exception ex) {
        Message.msg(this, "Failed to create transaction", ex);
      }
    }
  }

  void miPrintSelected_actionPerformed(ActionEvent e) {
    print(false);
  }

  void jMenuItem4_actionPerformed(ActionEvent e) {
    remove();
  }

  /**
   * Unwraps downloads, then collects compareTransactions text for every PO, with a blank line
   * after each. Quote request envelopes get a "not supported" message instead. If nothing was
   * collected, the user sees the no-differences message.
   */
  void jMenuItem5_actionPerformed(ActionEvent e) {
    int[] n = table.getSelectedRows();
    if (n.length > 0) {
      try {
        context.tryAccess(ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
        String strAll = "";
        for (int nIndex = 0; nIndex < n.length; nIndex++) {
          Transaction tx = env.getTransaction(table.getModelRow(n[nIndex]));
          if (tx instanceof TX_DOWNLOAD) {
            TX_DOWNLOAD dn = (TX_DOWNLOAD)tx;
            tx = dn.getRealTransaction();
          }
          if (tx instanceof PO) {
            PO po = (PO)tx;
            String str = po.compareTransactions(context);
            strAll += str + "\n\n";
          }
          if (tx instanceof RFQEnvelope) {
            Message.msg(this, "RFQ Request Processing:", "Option not supported");
          }
        }
        context.commit();
        if (StringExtras.isBlankNULL(strAll)) {
          Message.msg(this, "No differences found:", "No differences were found between the transaction in OASIS and the external data");
        } else {
          Message.msg(this, "Differences found:", strAll);
        }
      } catch (Exception ex) {
        Message.msg(this, "Error comparing transactions", ex);
      }
    }
  }
}
