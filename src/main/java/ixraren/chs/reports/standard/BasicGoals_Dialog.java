/*
 * A modal dialog collects a manufacturer, distributor, account and tracked-goals flag, then runs
 * the BasicGoals report for the matching goals. activate() creates it under the nearest dialog or
 * frame, setValues() fills the three combo lists, and setVisible blocks until the dialog is
 * disposed. Distributor and account events call adjustLocations, which swaps the account list
 * between sales accounts and the selected warehouse's locations. The whse field records which
 * warehouse's locations are currently loaded. On Ok, the selections become ID strings passed to
 * CHSC_GOALS.getGoals, and the result is printed.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.inventory.CHSC_WHSE_AUDIT;
import ixraren.chs.inventory.CHSC_WHSE_LOCATION;
import ixraren.chs.payments.CHSC_GOALS;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class BasicGoals_Dialog extends JDialog {
  CHSC_WHSE_AUDIT aud = null;
  UserContext context;
  CHSC_MANUFACTURERS mfg = null;
  CHSC_WAREHOUSE whse = null;
  CHSC_WHSE_LOCATION loc = null;
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  LabeledComboTextBox cmdManufacturer = new LabeledComboTextBox();
  LabeledComboTextBox cmbDistributor =  new LabeledComboTextBox();
  LabeledComboTextBox cmbAccount = new LabeledComboTextBox();
  JCheckBox cbTracked = new JCheckBox();

  /**
   * If cmp sits under neither a dialog nor a frame, no dialog is created and nothing happens. Any
   * failure while getting the context or loading lists is reported to the user through
   * Message.msg.
   */
  public static void activate(Component cmp) {
    CHSC_WHSE_AUDIT aud = null;
    BasicGoals_Dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) {
       dlg = new BasicGoals_Dialog(GUI.locateJDialog(cmp));
    } else if (GUI.locateJFrame(cmp) != null) {
      dlg = new BasicGoals_Dialog(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      try {
        // Access is checked for the reports application in create mode before the lists are
        // loaded, since setValues needs this context.
        UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate);
        dlg.setValues(context);
        dlg.pack();
        GUI.centerWindowOnWindow(dlg,cmp);
        // The dialog is modal, so this call returns only after Ok or Cancel disposes it.
        dlg.setVisible(true);
        aud = dlg.aud;
      } catch (Exception ex) {
        Message.msg(cmp,"Error",ex);
      }
    }
  }

  /**
   * Stores the context used later by adjustLocations and fills each combo list. A SQLException is
   * shown to the user and leaves the remaining lists unfilled.
   */
  public void setValues(UserContext context) {
    this.context = context;
    try {
      cmbDistributor.setModel(new JComboBoxArrayModel(CHSC_DISTRIBUTORS_Factory.getInstance().getRepedDistributors(context, null)));
      cmdManufacturer.setModel(new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, true)));
      cmbAccount.setModel(new JComboBoxArrayModel(CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true)));
      
    } catch (SQLException ex) {
      Message.msg(this,"Error",ex);
    }
  }
  /**
   * Creates the dialog
   * @param dlg  JDialog, parent
   */
  public BasicGoals_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Creates the dialog
   * @param dlg  JFrame, parent
   */
  public BasicGoals_Dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Wires the buttons and combo listeners and lays out the window. The grid has four rows, one
   * each for manufacturer, distributor, account and the tracked check box.
   */
  private void jbInit() throws Exception {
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
    jLabel1.setText("Create goals report for:");
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setRows(4);
    cmdManufacturer.setCaption("  Manufacturer:  ");
    cmbDistributor.setCaption("  Distributor:  ");
    // Losing focus on the distributor re-runs adjustLocations, so a typed or changed distributor
    // also updates the account list.
    cmbDistributor.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        cmbDistributor_focusLost(e);
      }
    });
    cmbDistributor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmbDistributor_actionPerformed(e);
      }
    });
    cmbAccount.setCaption("  Account:  ");
    // Re-checking when the account box gains focus ensures the list matches the current
    // distributor before the user picks from it.
    cmbAccount.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        cmbAccount_focusGained(e);
      }
    });
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setModal(true);
    this.setTitle("Goals");
    // Tracked goals start selected; the flag is passed straight to CHSC_GOALS.getGoals.
    cbTracked.setSelected(true);
    cbTracked.setText("Tracked Goals");
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, null);
    jPanel3.add(cmdManufacturer, null);
    jPanel3.add(cmbDistributor, null);
    jPanel3.add(cmbAccount, null);
    jPanel3.add(cbTracked, null);
    getContentPane().add(jLabel1, BorderLayout.NORTH);
  }

  void cmbDistributor_actionPerformed(ActionEvent e) {
    adjustLocations();
  }
  /**
   * When the distributor selection is a warehouse, the account list becomes that warehouse's
   * locations. Any other selection, including none, shows the sales-account list.
   */
  void adjustLocations() {
    // Comparing by reference against whse skips reloading when the same warehouse object is
    // selected again. Leaving a warehouse for any other selection restores the sales-account list
    // once and clears whse.
    if (cmbDistributor.getSelectedItem() instanceof CHSC_WAREHOUSE) {
      CHSC_WAREHOUSE whseTemp = (CHSC_WAREHOUSE) cmbDistributor.getSelectedItem();
      if (whse != whseTemp) {
        whse = whseTemp;
        try {
          cmbAccount.setModel(new JComboBoxArrayModel(CHSC_WHSE_LOCATION.getWarehouseLocations(context.getAnyConnection(),
                                                                                                 whseTemp.getWarehouseID())));
        } catch (SQLException ex) {
          Message.msg(this,"Error",ex);
        }
      }
    } else if (whse != null) {
      whse = null;
      try {
        cmbAccount.setModel(new JComboBoxArrayModel(CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true)));
      } catch (SQLException ex) {
        Message.msg(this,"Error",ex);
      }
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e) {
    try {
      String strDistributor = null;
      // Each combo may hold a domain object or a typed String; anything else, including no
      // selection, leaves the ID null.
      if (cmbDistributor.getSelectedItem() instanceof CHSC_DISTRIBUTORS) {
        CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) cmbDistributor.getSelectedItem();
        strDistributor = dist.getDistributorID();
      } else if (cmbDistributor.getSelectedItem() instanceof String) {
        strDistributor = (String) cmbDistributor.getSelectedItem();
      }
      String strManufacturer = null;
      if (cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS) {
        CHSC_MANUFACTURERS whseTemp = (CHSC_MANUFACTURERS) cmdManufacturer.getSelectedItem();
        strManufacturer = whseTemp.getManufacturerID();
      } else if (cmdManufacturer.getSelectedItem() instanceof String) {
        strManufacturer = (String) cmdManufacturer.getSelectedItem();
      }
      String strAccount = null;
      // Only a CHSC_ACCOUNT or a String sets the account ID, so a warehouse-location item from
      // adjustLocations leaves it null.
      if (cmbAccount.getSelectedItem() instanceof CHSC_ACCOUNT) {
        CHSC_ACCOUNT account = (CHSC_ACCOUNT) cmbAccount.getSelectedItem();
        strAccount = account.getAccountID();
      } else if (cmbAccount.getSelectedItem() instanceof String) {
        strAccount = (String) cmbAccount.getSelectedItem();
      }
      // A second context is obtained with report access to commission accounts, separate from the
      // one used to fill the lists, and is the one used to fetch goals.
      UserContext context = UserLogin.getContext(this,ISecurityConstants.nAppCommAccounts,ISecurityConstants.nModeReport);
      
      BasicGoals rpt = new BasicGoals(this,context,CHSC_GOALS.getGoals(context,strManufacturer,strDistributor,strAccount,cbTracked.isSelected()));
      rpt.print();
      // The dialog closes only after printing succeeds; on any exception it stays open and shows
      // the error.
      dispose();
    } catch (Exception ex) {
      Message.msg(this,"Error",ex);
    }
  }

  void cmbDistributor_focusLost(FocusEvent e) {
    adjustLocations();
  }

  void cmbAccount_focusGained(FocusEvent e) {
    adjustLocations();
  }
}
