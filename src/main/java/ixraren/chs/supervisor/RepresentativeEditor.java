/*
 * Edits one representative record in a window built by BusinessEditor, in the same way as the
 * manufacturer editor but without added tables. The static openers pass a factory call and the
 * constructor to the base class. layoutDetails and layoutAddresses build the form, setValues fills
 * it from the record and getValues writes it back. Unlike the manufacturer form, both address
 * panels show and save a name.
 */
package ixraren.chs.supervisor;

import ixraren.chs.swing.AddressEditor;
import ixraren.swing.LabeledField;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Editor for a single CHSC_REPRESENTATIVES, on BusinessEditor: the record with its phones and
 * attachments.
 */
public class RepresentativeEditor extends BusinessEditor<CHSC_REPRESENTATIVES>
{
   LabeledField tfRepresentativeID = new LabeledField();
   LabeledField tfSalesUserID = new LabeledField();
   JCheckBox cbActive = new JCheckBox("Active");
   /**
    * When checked, getValues saves RAW_O2O, and when unchecked it saves RAW_NONE; setValues reads
    * the stored value back through isSendRaw.
    */
   JCheckBox cbSendRawData = new JCheckBox("Send orders electronically (O2O)");
   AddressEditor pnlMailAddress = new AddressEditor();
   AddressEditor pnlBillAddress = new AddressEditor();

   /**
    * Opens a blank representative for the user's context. A failed login or no create access
    * ends the call with a message.
    */
   public static void createNew(Component comp)
   {
      // The lambda builds a blank record from the context that open passes in.
      open(comp, "representative", 128, 1, context -> CHSC_REPRESENTATIVES_Factory.getInstance().newCHSC_REPRESENTATIVES(context),
         RepresentativeEditor::new);
   }

   public static void edit(Component comp, String strRepresentativeID)
   {
      // Looks up the stored record by strRepresentativeID instead of creating a blank one.
      open(comp, "representative", 128, 2,
         context -> CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, strRepresentativeID), RepresentativeEditor::new);
   }

   /**
    * A null representative only shows a message.
    */
   public static void edit(Component comp, CHSC_REPRESENTATIVES rep)
   {
      edit(comp, "representative", 128, rep, RepresentativeEditor::new);
   }

   public RepresentativeEditor(JFrame frm)
   {
      super("representative", 128, 5);
      init(frm, 650, 450);
   }

   /**
    * The adds run in display order; tfName comes from the base class.
    */
   void layoutDetails()
   {
      tfRepresentativeID.setCaption("Representative ID:  ");
      tfRepresentativeID.setColumns(12);
      tfSalesUserID.setCaption("Salesperson:  ");
      tfSalesUserID.setColumns(12);
      pnlDetails.add(tfRepresentativeID);
      pnlDetails.add(tfName);
      pnlDetails.add(tfSalesUserID);
      pnlDetails.add(cbActive);
      pnlDetails.add(cbSendRawData);
   }

   /**
    * The two addresses sit side by side in a horizontal Box, and the Box goes inside a
    * left-aligned FlowLayout panel, so it keeps its preferred size instead of stretching to the
    * window's width.
    */
   Component layoutAddresses()
   {
      pnlMailAddress.setDescription("Mail To:");
      pnlBillAddress.setDescription("Bill To:");
      Box boxAddresses = Box.createHorizontalBox();
      boxAddresses.add(pnlMailAddress);
      boxAddresses.add(pnlBillAddress);
      JPanel pnlAddresses = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pnlAddresses.add(boxAddresses);
      return pnlAddresses;
   }

   String getID(CHSC_REPRESENTATIVES rep)
   {
      return rep.getRepresentativeID();
   }

   void setValues(CHSC_REPRESENTATIVES rep)
   {
      tfRepresentativeID.setValue(rep.getRepresentativeID());
      // The ID is the key of the phones and attachments: it is typed only for a new representative.
      tfRepresentativeID.setEnabled(rep.isNew());
      tfName.setValue(rep.getRepresentativeName());
      tfSalesUserID.setValue(rep.getSalesUserID());
      cbActive.setSelected(rep.isActive());
      cbSendRawData.setSelected(rep.isSendRaw());

      // Both panels get a name here and keep their name fields visible, unlike the manufacturer
      // form.
      pnlMailAddress.setName(rep.getMailName());
      pnlMailAddress.setLine1(rep.getMailLine1());
      pnlMailAddress.setLine2(rep.getMailLine2());
      pnlMailAddress.setCity(rep.getMailCity());
      pnlMailAddress.setState(rep.getMailState());
      pnlMailAddress.setZipCode(rep.getMailZip());
      pnlMailAddress.setCounty(rep.getMailCounty());
      pnlMailAddress.setCountry(rep.getMailCountry());

      pnlBillAddress.setName(rep.getBillName());
      pnlBillAddress.setLine1(rep.getBillLine1());
      pnlBillAddress.setLine2(rep.getBillLine2());
      pnlBillAddress.setCity(rep.getBillCity());
      pnlBillAddress.setState(rep.getBillState());
      pnlBillAddress.setZipCode(rep.getBillZip());
      pnlBillAddress.setCounty(rep.getBillCounty());
      pnlBillAddress.setCountry(rep.getBillCountry());
   }

   void getValues(CHSC_REPRESENTATIVES rep)
   {
      rep.setRepresentativeID(tfRepresentativeID.getValue());
      rep.setRepresentativeName(tfName.getValue());
      // A blank salesperson is saved as null; any other value is trimmed but keeps its case,
      // unlike the manufacturer's parent company, which is upper-cased.
      rep.setSalesUserID(StringExtras.isBlankNULL(tfSalesUserID.getValue()) ? null : tfSalesUserID.getValue().trim());
      // The checkbox can produce only ACTIVE_ACTIVE or ACTIVE_INACTIVE, so any other stored code
      // is replaced by one of the two on save.
      rep.setActive(cbActive.isSelected() ? CHSC_REPRESENTATIVES.ACTIVE_ACTIVE : CHSC_REPRESENTATIVES.ACTIVE_INACTIVE);
      rep.setSendRawData(cbSendRawData.isSelected() ? CHSC_REPRESENTATIVES.RAW_O2O : CHSC_REPRESENTATIVES.RAW_NONE);

      rep.setMailName(pnlMailAddress.getName());
      rep.setMailLine1(pnlMailAddress.getLine1());
      rep.setMailLine2(pnlMailAddress.getLine2());
      rep.setMailCity(pnlMailAddress.getCity());
      rep.setMailState(pnlMailAddress.getState());
      rep.setMailZip(pnlMailAddress.getZipCode());
      rep.setMailCounty(pnlMailAddress.getCounty());
      rep.setMailCountry(pnlMailAddress.getCountry());

      rep.setBillName(pnlBillAddress.getName());
      rep.setBillLine1(pnlBillAddress.getLine1());
      rep.setBillLine2(pnlBillAddress.getLine2());
      rep.setBillCity(pnlBillAddress.getCity());
      rep.setBillState(pnlBillAddress.getState());
      rep.setBillZip(pnlBillAddress.getZipCode());
      rep.setBillCounty(pnlBillAddress.getCounty());
      rep.setBillCountry(pnlBillAddress.getCountry());
   }

   void print(String strPrinter) throws Exception
   {
      // The record is passed directly, while the manufacturer print takes an array.
      new IndividualRepresentativePrint(record, strPrinter).print();
   }
}
