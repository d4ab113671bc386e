/*
 * Edits one manufacturer record in a window built by BusinessEditor. The static openers hand the
 * base class a factory call and this class's constructor, and the constructor fills the two combo
 * boxes before calling init. The layout methods build the detail fields, a two-by-two grid of
 * addresses and the Commission, Workgroups and Notes tabs. setValues copies the record into the
 * widgets, setTables loads the opportunity panel and the repped-workgroups model, and getValues
 * copies the widgets back. isDirty, stopEditing and saveTables each cover the record plus those
 * two tables, so they rely on setTables having already set modelRepped.
 */
package ixraren.chs.supervisor;

import ixraren.chs.swing.AddressEditor;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledNumberField;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * Editor for a single CHSC_MANUFACTURERS, on BusinessEditor. The commission opportunities and the
 * workgroups that rep the line are saved with it.
 */
public class ManufacturerEditor extends BusinessEditor<CHSC_MANUFACTURERS>
{
   /**
    * Replaced by each setTables call and null until the first one; isDirty and saveTables
    * dereference it, so setTables must run before either of them.
    */
   BusinessReppedModel modelRepped = null;

   /**
    * The active codes Y, N, P, S and R, in the order of the items of cmbActive.
    */
   static final String[] ACTIVE_CODES = { CHSC_MANUFACTURERS.ACTIVE_ACTIVE, CHSC_MANUFACTURERS.ACTIVE_INACTIVE,
      CHSC_MANUFACTURERS.ACTIVE_PARENT, CHSC_MANUFACTURERS.ACTIVE_PARENT_SHOWN, CHSC_MANUFACTURERS.ACTIVE_REFERENCE };
   /**
    * The account codes, in the order of the items of cmbAccountRequired: index 0 is Required, 1 is
    * Warn CSR and 2 is Allow order.
    */
   static final String[] ACCOUNT_CODES = { CHSC_MANUFACTURERS.ACCOUNT_REQUIRED, CHSC_MANUFACTURERS.ACCOUNT_WARN_CSR,
      CHSC_MANUFACTURERS.ACCOUNT_ALLOW_ORDER };

   LabeledField tfManufacturerID = new LabeledField();
   LabeledField tfDisplayID = new LabeledField();
   LabeledComboBox cmbActive = new LabeledComboBox();
   LabeledComboBox cmbAccountRequired = new LabeledComboBox();
   /**
    * Read back as a BigDecimal through getBigDecimalValue in getValues.
    */
   LabeledNumberField tfStdCommission = new LabeledNumberField();
   LabeledField tfParentCompany = new LabeledField();
   JCheckBox cbStockedAtAgency = new JCheckBox("Stocked at the agency (inventory)");
   AddressEditor pnlMailAddress = new AddressEditor();
   AddressEditor pnlShipAddress = new AddressEditor();
   AddressEditor pnlRemitAddress = new AddressEditor();
   AddressEditor pnlRMAAddress = new AddressEditor();
   /**
    * Its own dirty flag and save join the record's in isDirty and saveTables, and stopEditing ends
    * editing in its tableOpportunity.
    */
   CHSC_MANUFACTURER_OPPORTUNITY_TABLE pnlOpportunities = new CHSC_MANUFACTURER_OPPORTUNITY_TABLE();
   /**
    * Has no model of its own until setTables installs modelRepped and adds the GUI editors.
    */
   JTable tableRepped = new JTable();
   /**
    * The three note areas sit stacked on the Notes tab and map one to one to the quoted terms,
    * order entry notes and internal notes of the record.
    */
   JTextArea taQuotedTerms = new JTextArea(5, 40);
   JTextArea taOrderEntryNotes = new JTextArea(5, 40);
   JTextArea taInternalNotes = new JTextArea(5, 40);

   /**
    * Opens a blank manufacturer for the user's context. A failed login or no create access ends
    * the call with a message.
    */
   public static void createNew(Component comp)
   {
      // The lambda gets the context that open supplies and must return the record to show; here
      // that is a new blank manufacturer from the factory.
      open(comp, "manufacturer", 64, 1, context -> CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context),
         ManufacturerEditor::new);
   }

   /**
    * Follows the same flow as createNew, except that the factory looks up the stored manufacturer
    * by strManufacturerID instead of creating one.
    */
   public static void edit(Component comp, String strManufacturerID)
   {
      open(comp, "manufacturer", 64, 2, context -> CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID),
         ManufacturerEditor::new);
   }

   /**
    * A null manufacturer only shows a message.
    */
   public static void edit(Component comp, CHSC_MANUFACTURERS mfg)
   {
      // Takes a record that is already loaded, so no factory lookup is made.
      edit(comp, "manufacturer", 64, mfg, ManufacturerEditor::new);
   }

   public ManufacturerEditor(JFrame frm)
   {
      super("manufacturer", 64, 7);
      // The labels must match ACTIVE_CODES position for position, because setValues and getValues
      // convert between code and index; adding a label here without a code there would save the
      // wrong status.
      for (String str : new String[] { "Active", "Inactive", "Parent", "Parent (shown)", "Reference" })
         cmbActive.addItem(str);
      for (String str : new String[] { "Required", "Warn CSR", "Allow order" })
         cmbAccountRequired.addItem(str);
      // Runs only after both combos hold their items, so any selection made later has items to
      // select.
      init(frm, 750, 500);
   }

   /**
    * Adds to the base class's pnlDetails in display order; tfName belongs to BusinessEditor and
    * sits between the IDs and the status.
    */
   void layoutDetails()
   {
      tfManufacturerID.setCaption("Manufacturer ID:  ");
      tfManufacturerID.setColumns(12);
      tfDisplayID.setCaption("Display ID:  ");
      tfDisplayID.setColumns(12);
      cmbActive.setCaption("Status:  ");
      cmbAccountRequired.setCaption("Customer account:  ");
      tfStdCommission.setCaption("Standard commission %:  ");
      tfStdCommission.setColumns(8);
      tfParentCompany.setCaption("Parent company ID:  ");
      tfParentCompany.setColumns(12);
      pnlDetails.add(tfManufacturerID);
      pnlDetails.add(tfDisplayID);
      pnlDetails.add(tfName);
      pnlDetails.add(cmbActive);
      pnlDetails.add(cmbAccountRequired);
      pnlDetails.add(tfStdCommission);
      pnlDetails.add(tfParentCompany);
      pnlDetails.add(cbStockedAtAgency);
   }

   /**
    * All four panels hide their name field because setValues and getValues never read or write a
    * name on them, unlike the representative editor.
    */
   Component layoutAddresses()
   {
      pnlMailAddress.setDescription("Mail To:");
      pnlShipAddress.setDescription("Ship To:");
      pnlRemitAddress.setDescription("Remit To:");
      pnlRMAAddress.setDescription("Returns To:");
      for (AddressEditor ae : new AddressEditor[] { pnlMailAddress, pnlShipAddress, pnlRemitAddress, pnlRMAAddress })
         ae.setNameVisible(false);
      // GridLayout(2, 2) fills rows in the order of the adds: Mail and Ship on the first row,
      // Remit and Returns on the second.
      JPanel pnlAddresses = new JPanel(new GridLayout(2, 2));
      pnlAddresses.add(pnlMailAddress);
      pnlAddresses.add(pnlShipAddress);
      pnlAddresses.add(pnlRemitAddress);
      pnlAddresses.add(pnlRMAAddress);
      return pnlAddresses;
   }

   void addTabs()
   {
      // The tabs appear in the order they are added below: Commission, Workgroups, then Notes.
      Box boxNotes = Box.createVerticalBox();
      boxNotes.add(labeled("Quoted terms:", taQuotedTerms));
      boxNotes.add(labeled("Order entry notes:", taOrderEntryNotes));
      boxNotes.add(labeled("Internal notes:", taInternalNotes));

      tabs.add(pnlOpportunities, "Commission");
      tabs.add(labeled("Workgroups that rep this manufacturer:", tableRepped), "Workgroups");
      tabs.add(boxNotes, "Notes");
   }

   String getID(CHSC_MANUFACTURERS mfg)
   {
      return mfg.getManufacturerID();
   }

   void setValues(CHSC_MANUFACTURERS mfg)
   {
      tfManufacturerID.setValue(mfg.getManufacturerID());
      // The ID is the key of the opportunities, phones and attachments: it is typed only for a
      // new manufacturer.
      tfManufacturerID.setEnabled(mfg.isNew());
      tfDisplayID.setValue(mfg.getDisplayID());
      tfName.setValue(mfg.getManufacturerName());
      // cmbActive and ACTIVE_CODES share positions, so a stored P selects "Parent" at index 2.
      cmbActive.setSelectedIndex(indexOf(ACTIVE_CODES, mfg.getActive(), 0));
      cmbAccountRequired.setSelectedIndex(indexOf(ACCOUNT_CODES, mfg.getAccountRequired(), 1));
      tfStdCommission.setValue(mfg.getStdCommission());
      tfParentCompany.setValue(mfg.getParentCompany());
      cbStockedAtAgency.setSelected(mfg.isStockedLocally());

      pnlMailAddress.setLine1(mfg.getMailLine1());
      pnlMailAddress.setLine2(mfg.getMailLine2());
      pnlMailAddress.setCity(mfg.getMailCity());
      pnlMailAddress.setState(mfg.getMailState());
      pnlMailAddress.setZipCode(mfg.getMailZip());
      pnlMailAddress.setCounty(mfg.getMailCounty());
      pnlMailAddress.setCountry(mfg.getMailCountry());

      pnlShipAddress.setLine1(mfg.getShipLine1());
      pnlShipAddress.setLine2(mfg.getShipLine2());
      pnlShipAddress.setCity(mfg.getShipCity());
      pnlShipAddress.setState(mfg.getShipState());
      pnlShipAddress.setZipCode(mfg.getShipZip());
      pnlShipAddress.setCounty(mfg.getShipCounty());
      pnlShipAddress.setCountry(mfg.getShipCountry());

      // The Remit and Returns addresses carry no county, so their county fields are neither set
      // here nor read back in getValues.
      pnlRemitAddress.setLine1(mfg.getRemitLine1());
      pnlRemitAddress.setLine2(mfg.getRemitLine2());
      pnlRemitAddress.setCity(mfg.getRemitCity());
      pnlRemitAddress.setState(mfg.getRemitState());
      pnlRemitAddress.setZipCode(mfg.getRemitZip());
      pnlRemitAddress.setCountry(mfg.getRemitCountry());

      pnlRMAAddress.setLine1(mfg.getRMALine1());
      pnlRMAAddress.setLine2(mfg.getRMALine2());
      pnlRMAAddress.setCity(mfg.getRMACity());
      pnlRMAAddress.setState(mfg.getRMAState());
      pnlRMAAddress.setZipCode(mfg.getRMAZip());
      pnlRMAAddress.setCountry(mfg.getRMACountry());

      taQuotedTerms.setText(mfg.getQuotedTerms());
      taOrderEntryNotes.setText(mfg.getOrderEntryNotes());
      taInternalNotes.setText(mfg.getInternalNotes());
   }

   /**
    * Reloads both tables for mfg through the editor's context and builds a new modelRepped, which
    * drops any workgroup edits still held in the old one.
    */
   void setTables(CHSC_MANUFACTURERS mfg) throws SQLException
   {
      pnlOpportunities.setValues(context, mfg);

      modelRepped = new BusinessReppedModel(context, mfg);
      tableRepped.setModel(modelRepped);
      // Called after setModel so that it works on the table with the new model.
      GUI.addEditors(tableRepped);
   }

   void getValues(CHSC_MANUFACTURERS mfg)
   {
      mfg.setManufacturerID(tfManufacturerID.getValue());
      mfg.setDisplayID(tfDisplayID.getValue());
      mfg.setManufacturerName(tfName.getValue());
      // Math.max(0, ...) maps a negative index, such as -1 for no selection, to 0, so the code
      // saved is ACTIVE_CODES[0] instead of an out-of-bounds error; the account line below does
      // the same with ACCOUNT_CODES[0].
      mfg.setActive(ACTIVE_CODES[Math.max(0, cmbActive.getSelectedIndex())]);
      mfg.setAccountRequired(ACCOUNT_CODES[Math.max(0, cmbAccountRequired.getSelectedIndex())]);
      mfg.setStdCommission(tfStdCommission.getBigDecimalValue());
      // A blank parent ID is stored as null; otherwise it is trimmed and upper-cased, so " abc "
      // is saved as "ABC".
      mfg.setParentCompany(StringExtras.isBlankNULL(tfParentCompany.getValue()) ? null : tfParentCompany.getValue().trim().toUpperCase());
      // the warehouse screens offer only the manufacturers stocked at the agency
      mfg.setStockedAtAgency(cbStockedAtAgency.isSelected() ? "Y" : "N");

      mfg.setMailLine1(pnlMailAddress.getLine1());
      mfg.setMailLine2(pnlMailAddress.getLine2());
      mfg.setMailCity(pnlMailAddress.getCity());
      mfg.setMailState(pnlMailAddress.getState());
      mfg.setMailZip(pnlMailAddress.getZipCode());
      mfg.setMailCounty(pnlMailAddress.getCounty());
      mfg.setMailCountry(pnlMailAddress.getCountry());

      mfg.setShipLine1(pnlShipAddress.getLine1());
      mfg.setShipLine2(pnlShipAddress.getLine2());
      mfg.setShipCity(pnlShipAddress.getCity());
      mfg.setShipState(pnlShipAddress.getState());
      mfg.setShipZip(pnlShipAddress.getZipCode());
      mfg.setShipCounty(pnlShipAddress.getCounty());
      mfg.setShipCountry(pnlShipAddress.getCountry());

      mfg.setRemitLine1(pnlRemitAddress.getLine1());
      mfg.setRemitLine2(pnlRemitAddress.getLine2());
      mfg.setRemitCity(pnlRemitAddress.getCity());
      mfg.setRemitState(pnlRemitAddress.getState());
      mfg.setRemitZip(pnlRemitAddress.getZipCode());
      mfg.setRemitCountry(pnlRemitAddress.getCountry());

      mfg.setRMALine1(pnlRMAAddress.getLine1());
      mfg.setRMALine2(pnlRMAAddress.getLine2());
      mfg.setRMACity(pnlRMAAddress.getCity());
      mfg.setRMAState(pnlRMAAddress.getState());
      mfg.setRMAZip(pnlRMAAddress.getZipCode());
      mfg.setRMACountry(pnlRMAAddress.getCountry());

      mfg.setQuotedTerms(taQuotedTerms.getText());
      mfg.setOrderEntryNotes(taOrderEntryNotes.getText());
      mfg.setInternalNotes(taInternalNotes.getText());
   }

   boolean isDirty()
   {
      // Because || stops at the first true, the two tables are not asked once the record fields
      // alone are dirty.
      return super.isDirty() || pnlOpportunities.isDirty() || modelRepped.isDirty();
   }

   /**
    * Ends any cell edit still in progress in both tables; for tableRepped, JTable's
    * stopCellEditing writes the edited value into modelRepped before anything reads it.
    */
   void stopEditing()
   {
      pnlOpportunities.tableOpportunity.stopEditing();
      // JTable has a cell editor only while a cell is being edited, hence the check.
      if (tableRepped.isEditing())
         tableRepped.getCellEditor().stopCellEditing();
   }

   void saveTables(Connection conn) throws SQLException
   {
      // The opportunities are written on conn, but modelRepped saves through the editor's context
      // rather than through conn.
      pnlOpportunities.save(conn);
      modelRepped.save(context);
   }

   void print(String strPrinter) throws Exception
   {
      // The print class takes an array, so the single current record from the base class is
      // wrapped in a one-element array.
      new IndividualManufacturerPrint(new CHSC_MANUFACTURERS[] { record }, strPrinter).print();
   }
}
