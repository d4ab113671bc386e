/*
 * Runs a modal dialog where the user picks a warehouse and a manufacturer, sees a table of
 * suggested reorder items, and builds a restock purchase order from them. activate finds a parent
 * window, gets a user context, and lets setValues create the table model before showing the
 * dialog. Each selection change goes through updateState, which enables the button and refreshes
 * the model. Create PO fills a new order with ship-to data from the warehouse, lines for parts
 * below their reorder point, and lines summing open backorders, then passes it to OrderEditor.
 * Window size and table layout are saved on close and read back on the next activation.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.OrderEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.TablePreferences;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * context and model stay null until setValues runs, so activate calls it before showing the
 * dialog.
 */
public class CanReorder extends JDialog {
  UserContext context;
  CanReorder_DBTable model;
  IntegratedTable table = new IntegratedTable();
  JPanel jPanel2 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
  JPanel jPanel4 = new JPanel();
  LabeledWarehouseSelector tfWarehouse = new LabeledWarehouseSelector();
  FlowLayout flowLayout3 = new FlowLayout();

  /**
   * An enclosing JDialog is preferred as owner over a JFrame; if neither is found, nothing is
   * shown. A failure while getting the context or building the model is reported as a message and
   * the dialog stays hidden.
   */
  static public void activate(Component cmp) {
    CanReorder cr = null;
    if (GUI.locateJDialog(cmp) != null)
      cr = new CanReorder(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      cr = new CanReorder(GUI.locateJFrame(cmp));

    if (cr != null) {
      try {
        // Requests a context for the inventory application in create mode; it is used both for the
        // table model and for building the order.
        UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
        cr.setValues(context);

        cr.pack();
        // setSize replaces the packed size with the stored width and height, or with 400 by 450
        // when nothing is stored yet.
        cr.setSize(Preferences.get("ixraren.chs.inventory.CanReorder.width", 400),
          Preferences.get("ixraren.chs.inventory.CanReorder.height", 450));
        GUI.centerWindowOnWindow(cr, cmp);
        // The dialog is modal (see jbInit), so this call blocks until the dialog is closed.
        cr.setVisible(true);
      } catch (Exception ex) {
        Message.msg(cmp, "Error:", ex);
      }
    }
  }

  /**
   * Must run before any selection event reaches updateState, because the model that updateState
   * refreshes is created here.
   */
  void setValues(UserContext context) throws SQLException {
    this.context = context;
    model = new CanReorder_DBTable(context);
    table.setModel(model);
    TablePreferences.loadPreferences("ixraren.chs.inventory.CanReorder.table", table.getTable(), true);
  }

  /**
   * Errors from building the components are only printed, so the caller still gets a dialog
   * object.
   */
  public CanReorder(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
      init();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  public CanReorder(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
      init();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Starts with no manufacturer selected and loads the table settings under a key without the
   * ".table" suffix that TablePreferences uses.
   */
  void init() {
    tfMFG.setManufacturerID(null);
    table.loadPreferences("ixraren.chs.inventory.CanReorder", "");
  }
  private void jbInit() throws Exception {
    // Stays disabled until updateState sees both a manufacturer and a warehouse.
    cmdOk.setEnabled(false);
    cmdOk.setText("Create PO");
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
    jPanel2.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    // Disposing fires windowClosed, so closing by the title bar or by Cancel both reach
    // this_windowClosed and save the settings.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    this.setResizable(true);
    this.setTitle("Create resotck order");
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });
    jPanel3.setLayout(gridLayout1);
    // Three rows: the label, the warehouse selector, then the manufacturer selector.
    gridLayout1.setRows(3);
    jLabel1.setText("Suggested items to reorder for ...");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    tfMFG.setRequestFocusEnabled(true);
    tfMFG.setLocalWHSE(true);
    tfMFG.setAllowContact(false);
    tfMFG.setContactAlwaysSelectable(false);
    tfMFG.setColumns(10);
    tfMFG.setRole("Manufacturer");
    jPanel4.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(0);
    flowLayout3.setVgap(0);
    this.getContentPane().add(table, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(cmdOk, null);
    jPanel2.add(cmdCancel, null);
    this.getContentPane().add(jPanel3, BorderLayout.NORTH);
    jPanel3.add(jLabel1, null);
    jPanel3.add(jPanel4, null);
    jPanel4.add(tfWarehouse, null);
    jPanel3.add(jPanel1, null);
    jPanel1.add(tfMFG, null);
    tfMFG.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CanReorder.this.tfMFG_actionPerformed(e);
      }
    });
    tfMFG.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CanReorder.this.tfMFG_actionPerformed(e);
      }
    });
    // Losing focus also refreshes, so a manufacturer entered without an action event still updates
    // the button and table.
    tfMFG.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        CanReorder.this.tfMFG_focusLost(e);
      }
    });
    tfWarehouse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CanReorder.this.tfWarehouse_actionPerformed(e);
      }
    });
    tfWarehouse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CanReorder.this.tfWarehouse_actionPerformed(e);
      }
    });
  }
  void tfMFG_focusLost(FocusEvent e) {
    updateState();
  }
  void updateState() {
    // The button depends on both selections, but the table below refreshes whenever a warehouse is
    // chosen, even when the manufacturer ID passed is null.
    boolean b = tfMFG.getManufacturer() != null && tfWarehouse.getWarehouse() != null;
    cmdOk.setEnabled(b);
    if (tfWarehouse.getWarehouse() != null) {
      try {
        model.update(tfWarehouse.getWarehouse(), tfMFG.getManufacturerID());
      } catch (SQLException ex) {
        // The button state has already been set when a refresh error is shown.
        Message.msg(this, "Error:", ex);
      }
    }
  }
  void tfWarehouse_actionPerformed(ActionEvent e) {
    updateState();
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
  void cmdOk_actionPerformed(ActionEvent e) {
    // Checked again because the button state can lag behind the selectors between updates.
    boolean b = tfMFG.getManufacturer() != null && tfWarehouse.getWarehouse() != null;
    if (!b)
      return;
    // The warehouse's distributor ID is required because it becomes the order's distributor
    // further down.
    if (StringExtras.isBlankNULL(tfWarehouse.getWarehouse().getDistributorID())) {
      Message.msg(this, "Warehouse not configured", "Must identify customer ID to book warehouse orders under. Open warehouse editor and select a customer ID and retry command.");
      return;
    }
    try {
      CHSC_WAREHOUSE whse = tfWarehouse.getWarehouse();
      // Supplies the next resell PO number used below.
      CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(context, null);
      CHSC_MANUFACTURERS mfg = tfMFG.getManufacturer();
      if (mfg == null) {
        Message.msg(this, "No manufacturer", "Must select manufacturer first");
        return;
      }
      CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
      // A warehouse whose resell flag is "Y" gets buy/sell code "R"; any other warehouse gets the
      // consigned stamp and a warning before the order opens.
      if (StringExtras.isEqualNULL(whse.getResell(), "Y"))
        po.setBuySell("R");
      else {
        po.setStamp("Consigned Restock");
        Message.msg(this, "Do not use commissions!", "Consigned restock orders should not include sales, commission or overage values. Simply include the quantity and fixture nomenclature.");
      }
      po.setManufacturerID(context, mfg);
      po.setDistributorID(context, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, whse.getDistributorID()));
      po.setShipName(whse.getName());
      po.setShipLine1(whse.getMailLine1());
      po.setShipLine2(whse.getMailLine2());
      po.setShipCity(whse.getMailCity());
      po.setShipState(whse.getMailState());
      po.setShipZip(whse.getMailZip());
      po.setShipCountry(whse.getMailCountry());
      po.setShipCounty(whse.getMailCounty());
      po.setPONumber(co.getNextResellPO(context));
      // The ship mark carries the warehouse ID so the order can be matched to the warehouse.
      po.setShipMark(whse.getWarehouseID());

      // The restock order type is applied only when one is found.
      CHSC_PO_TYPE type = CHSC_PO_TYPE.getRestock(context.getAnyConnection());
      if (type != null)
        po.setOrderType(type.getOrderType());

      // inventory kind for on-hand counts: 2 for resell warehouses, 1 otherwise
      int nWarehouseKind;
      // Decided by isResell(), while the price and buy/sell choices use getResell() equal to "Y".
      if (whse.isResell())
        nWarehouseKind = 2;
      else
        nWarehouseKind = 1;

      CHSC_WHSE_REORDER[] reorder = CHSC_WHSE_REORDER.getForWarehouse(context.getAnyConnection(), whse.getWarehouseID());
      boolean bFirst = true;
      for (int nIndex = 0; nIndex < reorder.length; nIndex++) {
        // Only reorder rows for the chosen manufacturer are considered.
        if (StringExtras.isEqualNULL(mfg.getManufacturerID(), reorder[nIndex].getManufacturerID())) {
          int nCount = CHSC_WHSE_INVENTORY.getRealCountOnHand(context.getAnyConnection(), nWarehouseKind, reorder[nIndex].getManufacturerID(), reorder[nIndex].getPartNumber());
          // Strictly below the reorder point; a count equal to getReorderAt() adds no line.
          if (nCount < reorder[nIndex].getReorderAt()) {

            // A single NOTE header line comes before the first reorder item and is left out when
            // no part qualifies.
            if (bFirst) {
              bFirst = false;
              CHSC_POLINE line = po.addLine(-1);
              line.setQuantityCode("NOTE");
              line.setPartNumber("FROM REORDER POINTS");
            }

            CHSC_POLINE line = po.addLine(-1);
            int nAdd = reorder[nIndex].getReorderUnits();
            // A step of zero or less becomes 1, so the loop below always ends.
            if (nAdd <= 0)
              nAdd = 1;
            int nOrder = 0;
            // Orders whole multiples of the step until stock reaches getReorderTo(). Example:
            // count 3, reorder-to 10, step 4 gives 4 (3+4=7 is below 10), then 8 (3+8=11), so 8
            // are ordered. If the count already meets reorder-to, 0 is ordered.
            while (nCount + nOrder < reorder[nIndex].getReorderTo())
              nOrder += nAdd;
            line.setQuantity(nOrder);
            // The whole quantity is marked as released.
            line.setReleased(nOrder);
            line.setPartNumber(reorder[nIndex].getPartNumber());

            // The parts list is looked up for each line, and a part missing from it leaves the
            // price and description unset.
            CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context,
                mfg.getOrdersPartsListDBID(context),
                mfg.getOrdersPartsListIDN(context));
            CHSC_MANUFACTURERPARTSLISTDATA part = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(),
                list, reorder[nIndex].getPartNumber());
            if (part != null) {
              // Only resell orders take the part's expense as net price, which matches the
              // consigned warning above.
              if (StringExtras.isEqualNULL(whse.getResell(), "Y"))
                line.setNetPrice(part.getExpense());
              if (!StringExtras.isBlankNULL(part.getMFGPartNumber()))
                line.setDescription("MFG PART NUMBER:  " + part.getMFGPartNumber());
            }
          }
        }
      }

      // Needed counts are summed per "manufacturerID:partNumber" key over every matching pick and
      // pick line, so each backordered part gets one line.
      Hashtable hBackorders = new Hashtable();
      CHSC_WHSE_PICK[] picks = CHSC_WHSE_PICK.getBackorders(context, whse.getWarehouseID(), mfg.getManufacturerID());
      for (int nIndex = 0; nIndex < picks.length; nIndex++) {
        CHSC_WHSE_PICK pick = picks[nIndex];
        // Only picks for the chosen manufacturer are counted.
        if (StringExtras.isEqualNULL(mfg.getManufacturerID(), picks[nIndex].getManufacturerID())) {
          for (int nRow = 0; nRow < pick.getRowCount(); nRow++) {
            CHSC_WHSE_PICKLINE line = pick.getLine(nRow);

            String strKey = line.getManufacturerID() + ":" + line.getPartNumber();
            BackorderEntry be = (BackorderEntry) hBackorders.get(strKey);
            if (be == null) {
              be = new BackorderEntry(line.getManufacturerID(), line.getPartNumber());
              hBackorders.put(strKey, be);
            }
            be.nQuantity += line.getNeededCount();
          }
        }
      }
      // Reset so that a separate BACKORDERED header comes before the first backorder line.
      bFirst = true;
      // Hashtable key order is not defined, so the order of backorder lines can vary. A part that
      // is both below its reorder point and backordered gets a line in each section.
      Enumeration eK = hBackorders.keys();
      while (eK.hasMoreElements()) {
        String strPart = (String) eK.nextElement();
        BackorderEntry be = (BackorderEntry) hBackorders.get(strPart);

        if (bFirst) {
          bFirst = false;
          CHSC_POLINE line = po.addLine(-1);
          line.setQuantityCode("NOTE");
          line.setPartNumber("BACKORDERED");
        }


        CHSC_POLINE line = po.addLine(-1);
        line.setQuantity(be.nQuantity);
        line.setReleased(be.nQuantity);
        line.setPartNumber(be.strPart);

        CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context,
            mfg.getOrdersPartsListDBID(context),
            mfg.getOrdersPartsListIDN(context));
        CHSC_MANUFACTURERPARTSLISTDATA part = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(),
            list, be.strPart);
        if (part != null) {
          if (StringExtras.isEqualNULL(whse.getResell(), "Y"))
            line.setNetPrice(part.getExpense());
          if (!StringExtras.isBlankNULL(part.getMFGPartNumber()))
            line.setDescription("MFG PART NUMBER:  " + part.getMFGPartNumber());
        }
      }

      // The finished order is handed to the order editor and this dialog is then disposed. An
      // exception at any earlier step shows a message and leaves the dialog open with no order
      // passed on.
      OrderEditor.getInstance().editPO(this, context, po);
      dispose();
    } catch (Exception ex) {
      Message.msg(this, "Error:", ex);
    }
  }
  void tfMFG_actionPerformed(ActionEvent e) {
    updateState();
  }
  void this_windowClosed(WindowEvent e) {
    // Stored so that activate and setValues can restore the size and table layout next time.
    Preferences.set("ixraren.chs.inventory.CanReorder.width", this.getWidth());
    Preferences.set("ixraren.chs.inventory.CanReorder.height", this.getHeight());
    TablePreferences.savePreferences("ixraren.chs.inventory.CanReorder.table", table.getTable());
  }
}
