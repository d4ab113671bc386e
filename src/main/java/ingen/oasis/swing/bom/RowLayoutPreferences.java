/*
 * Modal dialog that edits a RowLayout and three stored preferences. activateXXX finds the owning
 * window of a component, builds the dialog, fills it through setValues and shows it; because the
 * dialog is modal, that call returns only after the dialog closes. setValues builds one check box
 * per available column and wraps each in an Action, then copies the layout flags and preferences
 * into the controls. Ok runs save, which writes the controls back into the layout and the
 * preference store before disposing, while Cancel and the window close button dispose without
 * saving.
 */
package ingen.oasis.swing.bom;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * <p>Title: Row Layout preferences</p>
 *
 * <p>Description: Selects the visible columns, which row details
 * to show, price lookup options and the initial view</p>
 *
 */

public class RowLayoutPreferences extends JDialog
{
  /**
   * Layout under edit; setValues sets it and save writes to it, so save needs setValues to have
   * run first.
   */
  RowLayout layout;

  /**
   * The nearest JDialog is looked for before the JFrame; if the component has neither, no dialog
   * is built or shown.
   */
  public static void activateXXX(Component cmp, RowLayout layout)
  {
    RowLayoutPreferences dlg = null;
    if (GUI.locateJDialog(cmp) != null)
      dlg = new RowLayoutPreferences(GUI.locateJDialog(cmp));
    else
      if (GUI.locateJFrame(cmp) != null)
        dlg = new RowLayoutPreferences(GUI.locateJFrame(cmp));
    if (dlg != null)
    {
      dlg.setValues(layout);
      // This fixed 400 by 450 size replaces the packed size from initComponents.
      dlg.setSize(400,450);
      GUI.centerWindowOnWindow(dlg, cmp);
      // Blocks here until Ok, Cancel or the close button disposes the dialog, because
      // initComponents makes it modal.
      dlg.setVisible(true);
    }
  }

  /**
   * One entry per column check box, in the order getAvailableColumns returns them; save walks this
   * list to commit each one.
   */
  Vector<Action> vActions = new Vector<Action>();

  /**
   * Pairs one column with its check box; the constructor copies the column's visibility into the
   * box.
   */
  public class Action implements ActionListener
  {
    JCheckBox cb;
    RowLayoutColumn col;

    Action(RowLayoutColumn col, JCheckBox cb)
    {
      this.col = col;
      this.cb = cb;
      cb.setSelected(col.getVisible());
    }

    public void actionPerformed(ActionEvent e)
    {
      col.setVisble(cb.isSelected());
    }

    /**
     * save current state
     */
    void commit()
    {
      // Called from save when Ok is pressed, copying the final box state into the column.
      col.setVisble(cb.isSelected());
    }
  }


  /**
   * Each call adds a fresh Box of check boxes to pnlColumns and appends to vActions, so calling it
   * twice on one dialog would show and commit every column twice.
   */
  public void setValues(RowLayout layout)
  {
    this.layout = layout;
    Box box = Box.createVerticalBox();

    pnlColumns.add(box);

    for (RowLayoutColumn col : layout.getAvailableColumns())
    {
      JCheckBox cb = new JCheckBox(col.getName(), col.getVisible());
      Action act = new Action(col, cb);
      box.add(cb);
      vActions.add(act);
    }

    cbShowDescriptions.setSelected(layout.getShowDescription());
    cbShowNotes.setSelected(layout.getShowNote());
    cbShowINotes.setSelected(layout.getShowINote());
    cbShowShipping.setSelected(layout.getShowShipping());
    cbShowInvoicing.setSelected(layout.getShowInvoicing());
    GUI.addESCListener(this, cmdCancel);
    // Enter in the dialog presses Ok, which saves.
    getRootPane().setDefaultButton(cmdOk);
    // Each preference reads as true when nothing is stored yet, so a first run has auto pricing,
    // the lookup prompt and the transaction view turned on.
    cbAutoPrice.setSelected(Preferences.get("ixraren.chs.orders.PODetail.AutoPrice", true));
    cbOnNotFound.setSelected(Preferences.get("ixraren.chs.orders.PODetail.AutoDialog", true));
    // The two radio buttons share ButtonGroup bg, so exactly one of them starts selected.
    if (Preferences.get("ixraren.chs.orders.PODetail.TransactionView", true))
    {
      rbTransactionView.setSelected(true);
    }
    else
    {
      rbSpreadSheet.setSelected(true);
    }
  }

  /**
   * Writes the columns first, then the five show flags, then the preferences; only
   * cmdOkActionPerformed calls this, so Cancel leaves all of them untouched.
   */
  void save()
  {
    for (Action act : vActions)
      act.commit();
    layout.setShowDescription(cbShowDescriptions.isSelected());
    layout.setShowNote(cbShowNotes.isSelected());
    layout.setShowINote(cbShowINotes.isSelected());
    layout.setShowShipping(cbShowShipping.isSelected());
    layout.setShowInvoicing(cbShowInvoicing.isSelected());

    Preferences.set("ixraren.chs.orders.PODetail.AutoPrice", cbAutoPrice);
    Preferences.set("ixraren.chs.orders.PODetail.AutoDialog", cbOnNotFound);
    // Stored as a boolean: true means Transaction View, false means Spread sheet, matching how
    // setValues reads it.
    Preferences.set("ixraren.chs.orders.PODetail.TransactionView", rbTransactionView.isSelected());
  }

  public RowLayoutPreferences(JFrame owner)
  {
    super(owner);
    initComponents();
    // The scroll bar moves 30 pixels per arrow click and per track click.
    spColumns.getVerticalScrollBar().setUnitIncrement(30);
    spColumns.getVerticalScrollBar().setBlockIncrement(30);

  }

  public RowLayoutPreferences(JDialog owner)
  {
    // Same setup as the JFrame constructor, for a dialog owner.
    super(owner);
    initComponents();
    spColumns.getVerticalScrollBar().setUnitIncrement(30);
    spColumns.getVerticalScrollBar().setBlockIncrement(30);

  }
  private ButtonGroup bg;
  private JCheckBox cbAutoPrice;
  private JCheckBox cbOnNotFound;
  private JCheckBox cbShowDescriptions;
  private JCheckBox cbShowINotes;
  private JCheckBox cbShowInvoicing;
  private JCheckBox cbShowNotes;
  private JCheckBox cbShowShipping;
  private JButton cmdCancel;
  private JButton cmdOk;
  private JButton jButton1;
  private JButton jButton2;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel pnlColumns;
  private JRadioButton rbSpreadSheet;
  private JRadioButton rbTransactionView;
  private JScrollPane spColumns;
  private JTabbedPane tabs;

// <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents()
  {
    bg = new ButtonGroup();
    tabs = new JTabbedPane();
    jPanel7 = new JPanel();
    spColumns = new JScrollPane();
    pnlColumns = new JPanel();
    jPanel8 = new JPanel();
    jButton1 = new JButton();
    jButton2 = new JButton();
    jPanel2 = new JPanel();
    jPanel5 = new JPanel();
    jPanel3 = new JPanel();
    cbShowDescriptions = new JCheckBox();
    cbShowNotes = new JCheckBox();
    cbShowINotes = new JCheckBox();
    cbShowShipping = new JCheckBox();
    cbShowInvoicing = new JCheckBox();
    jPanel4 = new JPanel();
    cbAutoPrice = new JCheckBox();
    cbOnNotFound = new JCheckBox();
    jPanel6 = new JPanel();
    rbTransactionView = new JRadioButton();
    rbSpreadSheet = new JRadioButton();
    jPanel1 = new JPanel();
    cmdOk = new JButton();
    cmdCancel = new JButton();

    // The window listener added below also disposes on closing, without saving.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setModal(true);
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent evt)
      {
        formWindowClosing(evt);
      }
    });

    jPanel7.setLayout(new BorderLayout());

    // A left-aligned FlowLayout keeps the column Box at its preferred size in the top-left of the
    // scrolled area.
    pnlColumns.setLayout(new FlowLayout(FlowLayout.LEFT));

    spColumns.setViewportView(pnlColumns);

    jPanel7.add(spColumns, BorderLayout.CENTER);

    jPanel8.setLayout(new BoxLayout(jPanel8, BoxLayout.Y_AXIS));

    jButton1.setText("Up");
    jPanel8.add(jButton1);

    jButton2.setText("Down");
    jPanel8.add(jButton2);

    // AFTER_LINE_ENDS places the Up and Down buttons at the trailing edge of the column list.
    jPanel7.add(jPanel8, BorderLayout.AFTER_LINE_ENDS);

    tabs.addTab("Columns", jPanel7);

    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

    jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.Y_AXIS));

    jPanel3.setBorder(BorderFactory.createTitledBorder("Show"));
    // With 5 rows and 0 columns, GridLayout derives the column count from the component count, so
    // the five boxes form one column.
    jPanel3.setLayout(new GridLayout(5, 0));

    cbShowDescriptions.setText("All Descriptions");
    jPanel3.add(cbShowDescriptions);

    cbShowNotes.setText("All line notes");
    jPanel3.add(cbShowNotes);

    cbShowINotes.setText("All internal line notes");
    jPanel3.add(cbShowINotes);

    cbShowShipping.setText("Show Shipping information");
    jPanel3.add(cbShowShipping);

    cbShowInvoicing.setText("Show Invoice Information");
    jPanel3.add(cbShowInvoicing);

    jPanel5.add(jPanel3);

    jPanel4.setBorder(BorderFactory.createTitledBorder("Price Lookup"));
    jPanel4.setLayout(new GridLayout(2, 1));

    cbAutoPrice.setText("Auto Price matching Parts");
    jPanel4.add(cbAutoPrice);

    cbOnNotFound.setText("Show price lookup if part not found");
    jPanel4.add(cbOnNotFound);

    jPanel5.add(jPanel4);

    jPanel6.setBorder(BorderFactory.createTitledBorder("Initial View"));
    // Adding both radio buttons to bg makes them mutually exclusive.
    bg.add(rbTransactionView);
    rbTransactionView.setText("Transaction View");
    jPanel6.add(rbTransactionView);

    bg.add(rbSpreadSheet);
    rbSpreadSheet.setText("Spread sheet");
    jPanel6.add(rbSpreadSheet);

    jPanel5.add(jPanel6);

    jPanel2.add(jPanel5);

    tabs.addTab("Other", jPanel2);

    getContentPane().add(tabs, BorderLayout.CENTER);

    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        cmdOkActionPerformed(evt);
      }
    });
    jPanel1.add(cmdOk);

    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        cmdCancelActionPerformed(evt);
      }
    });
    jPanel1.add(cmdCancel);

    // AFTER_LAST_LINE puts the Ok and Cancel row below the tabs.
    getContentPane().add(jPanel1, BorderLayout.AFTER_LAST_LINE);

    pack();
  }// </editor-fold>
  private void cmdOkActionPerformed(ActionEvent evt)
  {//GEN-FIRST:event_cmdOkActionPerformed
    // Saving before dispose means the layout and preferences are updated by the time the modal
    // setVisible call in activateXXX returns.
    save();
    dispose();
  }//GEN-LAST:event_cmdOkActionPerformed

  private void cmdCancelActionPerformed(ActionEvent evt)
  {//GEN-FIRST:event_cmdCancelActionPerformed
    dispose();
  }//GEN-LAST:event_cmdCancelActionPerformed

  private void formWindowClosing(WindowEvent evt)
  {//GEN-FIRST:event_formWindowClosing
    dispose();
  }//GEN-LAST:event_formWindowClosing
}
