/*
 * Edits one customer (CHSC_DISTRIBUTORS) in access area 128 on top of BusinessEditor. createNew
 * and the edit overloads reach the frame through BusinessEditor.open or edit. The constructor
 * fills the two combo boxes and then calls init. setValues and getValues map the record's fields
 * to the General, Addresses and Notes tabs. setTables builds three table models (taxes, repped
 * workgroups, manufacturer accounts) that saveTables writes and isDirty checks. The class is
 * itself the combo listener for the tax account column, and the levels field serves the price
 * level column.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;

import ixraren.chs.specialization.Specialization;
import ixraren.chs.swing.AddressEditor;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableModel;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Editor for a single CHSC_DISTRIBUTORS (a customer), on BusinessEditor. The taxes and the
 * workgroups that rep the customer are saved with it.
 */
public class DistributorEditor extends BusinessEditor<CHSC_DISTRIBUTORS> implements ComboEditorListener
{
   /**
    * The models stay null until setTables runs, and isDirty and saveTables dereference them, so
    * setValues must come first.
    */
   CHSC_DISTRIBUTOR_TAX_Table modelTaxes = null;
   BusinessReppedModel modelRepped = null;
   /**
    * Filled lazily by getModel. It stays null when the read fails, so the next request tries
    * again.
    */
   ComboBoxModel modelAccounts = null;
   DBTableModel modelMfgAccounts = null;

   /**
    * The active codes Y, N, P and S, in the order of the items of cmbActive.
    */
   static final String[] ACTIVE_CODES = { CHSC_DISTRIBUTORS.ACTIVE_ACTIVE, CHSC_DISTRIBUTORS.ACTIVE_INACTIVE,
      CHSC_DISTRIBUTORS.ACTIVE_PARENT, CHSC_DISTRIBUTORS.ACTIVE_PARENT_SHOWN };
   /**
    * In the order of the items of cmbTaxStatus: Unknown, Taxable, Exempt.
    */
   static final String[] TAX_CODES = { CHSC_DISTRIBUTORS.TAX_UNKNOWN, CHSC_DISTRIBUTORS.TAX_TAXABLE,
      CHSC_DISTRIBUTORS.TAX_EXEMPT };

   LabeledField tfDistributorID = new LabeledField();
   LabeledComboBox cmbActive = new LabeledComboBox();
   LabeledComboBox cmbTaxStatus = new LabeledComboBox();
   LabeledField tfTaxID = new LabeledField();
   LabeledField tfParentCompany = new LabeledField();
   JCheckBox cbBuySellOk = new JCheckBox("Resell to this customer");
   AddressEditor pnlSoldAddress = new AddressEditor();
   AddressEditor pnlShipAddress = new AddressEditor();
   AddressEditor pnlBillAddress = new AddressEditor();
   JTable tableTaxes = new JTable();
   JTable tableRepped = new JTable();
   JTable tableMfgAccounts = new JTable();
   JButton cmdAddAccount = new JButton("Add manufacturer...");
   JTextArea taOrderEntryNotes = new JTextArea(6, 40);
   JTextArea taInternalNotes = new JTextArea(6, 40);

   /**
    * Opens a blank customer for the user's context. A failed login or no create access ends the
    * call with a message.
    */
   public static void createNew(Component comp)
   {
      // The lambda is the Lookup; it runs with the context that login returned.
      open(comp, "customer", 128, 1, context -> {
         // A new customer is of the configured direct-customer role, the role the customer
         // pickers (e.g. Price Sheets) list.
         CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
         dist.setRole(Specialization.getApplication().getDirectCustomerConfigured(context));
         return dist;
      }, DistributorEditor::new);
   }

   public static void edit(Component comp, String strDistributorID)
   {
      // The factory may return null for an unknown ID, and edit then shows the not-found message.
      open(comp, "customer", 128, 2, context -> CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID),
         DistributorEditor::new);
   }

   /**
    * A null customer only shows a message.
    */
   public static void edit(Component comp, CHSC_DISTRIBUTORS dist)
   {
      // No login here: edit fetches its own context with access 2 in area 128.
      edit(comp, "customer", 128, dist, DistributorEditor::new);
   }

   public DistributorEditor(JFrame frm)
   {
      // Seven detail rows, one for each component layoutDetails adds.
      super("customer", 128, 7);
      // Item order must match ACTIVE_CODES, because the selected index is used as the array index.
      for (String str : new String[] { "Active", "Inactive", "Parent", "Parent (shown)" })
         cmbActive.addItem(str);
      for (String str : new String[] { "Unknown", "Taxable", "Exempt" })
         cmbTaxStatus.addItem(str);
      // Called last so the combo items and every field already exist when layout runs.
      init(frm, 700, 500);
   }

   void layoutDetails()
   {
      tfDistributorID.setCaption("Customer ID:  ");
      tfDistributorID.setColumns(12);
      cmbActive.setCaption("Status:  ");
      cmbTaxStatus.setCaption("Tax status:  ");
      tfTaxID.setCaption("Tax ID:  ");
      tfTaxID.setColumns(15);
      tfParentCompany.setCaption("Parent company ID:  ");
      tfParentCompany.setColumns(12);
      pnlDetails.add(tfDistributorID);
      pnlDetails.add(tfName);
      pnlDetails.add(cmbActive);
      pnlDetails.add(cmbTaxStatus);
      pnlDetails.add(tfTaxID);
      pnlDetails.add(tfParentCompany);
      pnlDetails.add(cbBuySellOk);
   }

   Component layoutAddresses()
   {
      pnlSoldAddress.setDescription("Sold To:");
      pnlShipAddress.setDescription("Ship To:");
      pnlBillAddress.setDescription("Bill To:");
      Box boxAddresses = Box.createHorizontalBox();
      boxAddresses.add(pnlSoldAddress);
      boxAddresses.add(pnlShipAddress);
      boxAddresses.add(pnlBillAddress);
      JPanel pnlAddresses = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlAddresses.add(boxAddresses);
      return pnlAddresses;
   }

   void addTabs()
   {
      JPanel pnlNotes = new JPanel(new GridLayout(2, 1));
      pnlNotes.add(labeled("Order entry notes:", taOrderEntryNotes));
      pnlNotes.add(labeled("Internal notes:", taInternalNotes));

      tabs.add(labeled("Tax accounts:", tableTaxes), "Taxes");
      tabs.add(labeled("Workgroups that rep this customer:", tableRepped), "Workgroups");
      JPanel pnlMfgAccounts = labeled("Accounts and price levels by manufacturer:", tableMfgAccounts);
      JPanel pnlAddAccount = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlAddAccount.add(cmdAddAccount);
      pnlMfgAccounts.add(pnlAddAccount, BorderLayout.SOUTH);
      cmdAddAccount.addActionListener(e -> addAccount());
      tabs.add(pnlMfgAccounts, "Accounts");
      tabs.add(pnlNotes, "Notes");
   }

   String getID(CHSC_DISTRIBUTORS dist)
   {
      return dist.getDistributorID();
   }

   void setValues(CHSC_DISTRIBUTORS dist)
   {
      tfDistributorID.setValue(dist.getDistributorID());
      // The ID is the key of the taxes, phones and attachments: it is typed only for a new customer.
      tfDistributorID.setEnabled(dist.isNew());
      tfName.setValue(dist.getDistributorName());
      // An unknown or null code selects index 0. For example, a null active code shows "Active",
      // and getValues would then write ACTIVE_CODES[0] back.
      cmbActive.setSelectedIndex(indexOf(ACTIVE_CODES, dist.getActive(), 0));
      cmbTaxStatus.setSelectedIndex(indexOf(TAX_CODES, dist.getTaxStatus(), 0));
      tfTaxID.setValue(dist.getTaxID());
      tfParentCompany.setValue(dist.getParentCompany());
      cbBuySellOk.setSelected(dist.isResellOk());

      pnlSoldAddress.setName(dist.getSoldName());
      pnlSoldAddress.setLine1(dist.getSoldLine1());
      pnlSoldAddress.setLine2(dist.getSoldLine2());
      pnlSoldAddress.setCity(dist.getSoldCity());
      pnlSoldAddress.setState(dist.getSoldState());
      pnlSoldAddress.setZipCode(dist.getSoldZip());
      pnlSoldAddress.setCounty(dist.getSoldCounty());
      pnlSoldAddress.setCountry(dist.getSoldCountry());

      pnlShipAddress.setName(dist.getShipName());
      pnlShipAddress.setLine1(dist.getShipLine1());
      pnlShipAddress.setLine2(dist.getShipLine2());
      pnlShipAddress.setCity(dist.getShipCity());
      pnlShipAddress.setState(dist.getShipState());
      pnlShipAddress.setZipCode(dist.getShipZip());
      pnlShipAddress.setCounty(dist.getShipCounty());
      pnlShipAddress.setCountry(dist.getShipCountry());

      pnlBillAddress.setName(dist.getBillName());
      pnlBillAddress.setLine1(dist.getBillLine1());
      pnlBillAddress.setLine2(dist.getBillLine2());
      pnlBillAddress.setCity(dist.getBillCity());
      pnlBillAddress.setState(dist.getBillState());
      pnlBillAddress.setZipCode(dist.getBillZip());
      pnlBillAddress.setCounty(dist.getBillCounty());
      pnlBillAddress.setCountry(dist.getBillCountry());

      taOrderEntryNotes.setText(dist.getOrderEntryNotes());
      taInternalNotes.setText(dist.getInternalNotes());
   }

   void setTables(CHSC_DISTRIBUTORS dist) throws SQLException
   {
      modelTaxes = new CHSC_DISTRIBUTOR_TAX_Table(context, dist);
      // Tax rows are editable only with update access to customers.
      modelTaxes.setEditable(context.hasAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeUpdate));
      tableTaxes.setModel(modelTaxes);
      // this is passed as the ComboEditorListener, whose getModel lists the tax accounts.
      GUI.addEditors(tableTaxes, this);

      modelRepped = new BusinessReppedModel(context, dist);
      tableRepped.setModel(modelRepped);
      GUI.addEditors(tableRepped);

      // The customer's account with each manufacturer: its number and the price level
      // (CHSC_DISTRIBUTORACCOUNTS.set(5, ...) takes "OPath", "Book" or the level's number).
      modelMfgAccounts = new DBTableModel(CHSC_DISTRIBUTORACCOUNTS.getDistributorAccounts(context, dist.getDistributorID()));
      // The manufacturer name is shown beside two editable columns: a text account number and a
      // combo price level.
      modelMfgAccounts.addColumn("Manufacturer", CHSC_DISTRIBUTORACCOUNTS.COL2_ManufacturerName, false);
      modelMfgAccounts.addColumn("Account number", CHSC_DISTRIBUTORACCOUNTS.DB_COL_AccountNumber).setColumnClass(TextEditor.class);
      modelMfgAccounts.addColumn("Price level", CHSC_DISTRIBUTORACCOUNTS.DB_COL_DiscountLevel).setColumnClass(ComboEditor.class);
      modelMfgAccounts.setEditable(context.hasAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeUpdate));
      tableMfgAccounts.setModel(modelMfgAccounts);
      // levels supplies the price level combo, so it lists OPath, Book and 1 to 15.
      GUI.addEditors(tableMfgAccounts, levels);
   }

   /**
    * Picks a manufacturer and adds the customer's account with it, at the level its constructor
    * gives (OPath).
    */
   void addAccount()
   {
      try
      {
         CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, this, false, false, null, Select.RS_C_ANY);
         // A null manufacturer means nothing was picked, and no row is added.
         if (mfg != null)
            modelMfgAccounts.addRow(-1, new CHSC_DISTRIBUTORACCOUNTS(context, mfg, record));
      }
      catch (SQLException ex)
      {
         Message.msg(this, "Could not add the account", ex);
      }
   }

   void getValues(CHSC_DISTRIBUTORS dist)
   {
      dist.setDistributorID(tfDistributorID.getValue());
      dist.setDistributorName(tfName.getValue());
      // getSelectedIndex returns -1 when nothing is selected; Math.max turns that into 0, so the
      // first code is written.
      dist.setActive(ACTIVE_CODES[Math.max(0, cmbActive.getSelectedIndex())]);
      dist.setTaxStatus(TAX_CODES[Math.max(0, cmbTaxStatus.getSelectedIndex())]);
      dist.setTaxID(tfTaxID.getValue());
      // A blank parent ID is stored as null; otherwise it is trimmed and upper-cased, so " abc "
      // becomes "ABC".
      dist.setParentCompany(StringExtras.isBlankNULL(tfParentCompany.getValue()) ? null : tfParentCompany.getValue().trim().toUpperCase());
      dist.setBuySellOk(cbBuySellOk.isSelected() ? "Y" : "N");

      dist.setSoldName(pnlSoldAddress.getName());
      dist.setSoldLine1(pnlSoldAddress.getLine1());
      dist.setSoldLine2(pnlSoldAddress.getLine2());
      dist.setSoldCity(pnlSoldAddress.getCity());
      dist.setSoldState(pnlSoldAddress.getState());
      dist.setSoldZip(pnlSoldAddress.getZipCode());
      dist.setSoldCounty(pnlSoldAddress.getCounty());
      dist.setSoldCountry(pnlSoldAddress.getCountry());

      dist.setShipName(pnlShipAddress.getName());
      dist.setShipLine1(pnlShipAddress.getLine1());
      dist.setShipLine2(pnlShipAddress.getLine2());
      dist.setShipCity(pnlShipAddress.getCity());
      dist.setShipState(pnlShipAddress.getState());
      dist.setShipZip(pnlShipAddress.getZipCode());
      dist.setShipCounty(pnlShipAddress.getCounty());
      dist.setShipCountry(pnlShipAddress.getCountry());

      dist.setBillName(pnlBillAddress.getName());
      dist.setBillLine1(pnlBillAddress.getLine1());
      dist.setBillLine2(pnlBillAddress.getLine2());
      dist.setBillCity(pnlBillAddress.getCity());
      dist.setBillState(pnlBillAddress.getState());
      dist.setBillZip(pnlBillAddress.getZipCode());
      dist.setBillCounty(pnlBillAddress.getCounty());
      dist.setBillCountry(pnlBillAddress.getCountry());

      dist.setOrderEntryNotes(taOrderEntryNotes.getText());
      dist.setInternalNotes(taInternalNotes.getText());
   }

   boolean isDirty()
   {
      // All three table models count as changes, along with the record and the phones.
      return super.isDirty() || modelTaxes.isDirty() || modelRepped.isDirty() || modelMfgAccounts.isDirty();
   }

   void stopEditing()
   {
      // Each open cell editor is stopped so that its pending value reaches the model before
      // isDirty or save reads it.
      if (tableTaxes.isEditing())
         tableTaxes.getCellEditor().stopCellEditing();
      if (tableMfgAccounts.isEditing())
         tableMfgAccounts.getCellEditor().stopCellEditing();
      if (tableRepped.isEditing())
         tableRepped.getCellEditor().stopCellEditing();
   }

   void saveTables(Connection conn) throws SQLException
   {
      // Taxes are written on conn; the repped workgroups are saved through the context instead.
      modelTaxes.save(conn);
      modelRepped.save(context);
      // A new customer's accounts were made before its ID was typed.
      for (DBObject dbo : modelMfgAccounts.getRows())
         ((CHSC_DISTRIBUTORACCOUNTS) dbo).setDistributorID(record.getDistributorID());
      modelMfgAccounts.save(conn);
      // Cleared after writing so that later account reads do not come from entries cached before
      // this save.
      CHSC_DISTRIBUTORACCOUNTS.cache.clear();
   }

   void print(String strPrinter) throws Exception
   {
      // Prints record as last loaded or last copied by getValues; form edits made since are not
      // read here.
      new IndividualCustomerPrint(record, strPrinter).print();
   }

   // ---- price level combo of the accounts table ------------------------------------------

   /**
    * The levels CHSC_DISTRIBUTORACCOUNTS.set(5, ...) reads: OPath, Book and the levels 1 to 15.
    */
   ComboEditorListener levels = new ComboEditorListener()
   {
      // Built once and then shared by every row.
      ComboBoxModel model = null;

      public int getPopupDelay(int nCol)
      {
         return 0;
      }

      public ComboBoxModel getModel(int nCol, int nRow, String strCurrent)
      {
         if (model == null)
         {
            // Seventeen entries: index 0 is OPath, index 1 is Book, and indexes 2 to 16 hold
            // levels 1 to 15 (level 15 goes to strs[16]).
            String[] strs = new String[17];
            strs[0] = "OPath";
            strs[1] = "Book";
            for (int nLevel = 1; nLevel <= 15; nLevel++)
               strs[nLevel + 1] = String.valueOf(nLevel);
            model = new JComboBoxArrayModel(strs);
         }
         return model;
      }

      public String selected(int nCol, int nRow, Object o)
      {
         // The chosen item's text is the value stored in the cell.
         return String.valueOf(o);
      }

      public JMenuItem createMenuItem(int nCol, int nRow, Object o, String strFilter)
      {
         return new JMenuItem(String.valueOf(o));
      }
   };

   // ---- tax account combo of the taxes table ----------------------------------------------

   public int getPopupDelay(int nCol)
   {
      return 0;
   }

   /**
    * The tax accounts are read on the first request and then shared by all rows.
    */
   public ComboBoxModel getModel(int nCol, int nRow, String strCurrent)
   {
      if (modelAccounts == null)
      {
         try
         {
            // The accounts are read once and the context is committed after the read.
            modelAccounts = new JComboBoxArrayModel(TaxAccounts.getInstance(context).getTaxAccounts(context).toArray());
            context.commit();
         }
         catch (SQLException ex)
         {
            // After a failure the method returns null, and the cache stays empty.
            Message.msg(this, "Could not read tax accounts", ex);
         }
      }
      return modelAccounts;
   }

   public String selected(int nCol, int nRow, Object o)
   {
      // For a TaxAccount the cell stores its account ID; any other value is stored as its string.
      return o instanceof TaxAccount ? ((TaxAccount) o).getAccountID() : String.valueOf(o);
   }

   public JMenuItem createMenuItem(int nCol, int nRow, Object o, String strFilter)
   {
      // The menu item shows the same text that would be stored in the cell.
      return new JMenuItem(selected(nCol, nRow, o));
   }
}
