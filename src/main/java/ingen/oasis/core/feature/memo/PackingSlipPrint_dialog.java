/*
 * Shows an editable packing slip for one Transaction and prints it through a document template.
 * activate builds the window for the dialog or frame that contains the caller's component, then
 * setValues copies transaction key values into text fields, four address panels, a notes area and
 * a line table bound to the transaction. On Print, getValues writes the edited values back into
 * the same transaction. print then builds the document from PackingSlipPrint.xml, takes header,
 * footer and logo from the PO's territory, the user's territory or a sell company, and sends it to
 * the chosen printer. Add and delete commands from the table change the transaction's lines
 * directly.
 */
package ingen.oasis.core.feature.memo;

import ingen.oasis.documents.bom.Transaction;
import ingen.oasis.images.Icon;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.bom.ICell;
import ingen.oasis.swing.bom.ICellFactory;
import ingen.oasis.swing.bom.LongCell;
import ingen.oasis.swing.bom.RowLayout;
import ingen.oasis.swing.bom.Table;
import ingen.oasis.swing.bom.TextCell;
import ingen.oasis.swing.dc.Address;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class PackingSlipPrint_dialog extends JFrame implements ActionListener
{

    /**
     * Session used for document, territory and printer lookups; null until setValues runs.
     */
    UserContext context = null;
    /**
     * The transaction this window reads from and writes into. getValues and the table's line
     * commands change this same object in place, so the caller's transaction carries the edits.
     */
    Transaction     tx = null;
    /**
     * Opaque value that is only passed on to tx.getDocument together with the template name.
     */
    Object oXMLReference=null;
    /**
     * Template name handed to tx.getDocument when printing.
     */
    String strXML = "PackingSlipPrint.xml";

    /**
     * Opens the packing slip window for the given transaction.
     */
    public static void activate(UserContext context, Component cmp, Transaction tx, 
                                Object oXMLReference)
    {
        PackingSlipPrint_dialog dlg = null;

        // A containing dialog takes priority over a frame. When cmp sits in neither, dlg stays
        // null and no window is shown.
        if (GUI.locateJDialog(cmp) != null)
            dlg = new PackingSlipPrint_dialog(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null)
            dlg = new PackingSlipPrint_dialog(GUI.locateJFrame(cmp));

        if (dlg != null)
        {
            dlg.setValues(context, tx, oXMLReference);
            dlg.setSize(800,600);
            // Called after setSize, so any stored size it applies overrides the 800x600 default.
            // getValues writes under the same key with Preferences.set.
            Preferences.get("PackingSlipPrint_dialog",dlg);
            GUI.centerWindowOnWindow(dlg,cmp);
            dlg.setVisible(true);
        }
    }
    /**
     * Must run before print, getValues or any table command, since tx and context stay null until
     * here. activate calls it right after construction.
     */
    public void setValues(UserContext context, Transaction tx, Object oXMLReference)
    {
        this.context = context;
        this.tx = tx;
        this.oXMLReference =oXMLReference;

        setIconImage(Icon.getIcon(32,"o5a:InventoryApp").getImage());

        // define a cell factory
        ICellFactory fact = new ICellFactory()
        {
            // Column keys the table asks for. They match the four columns added to the RowLayout
            // below.
            public String[] getCellNames()
            {
                String[] strNames = {"Type","MFG","Part","Quantity"};
                return strNames;
            }
            public ICell getCell(String str)
            {
                ICell cell = null;

                // Description and Note get a captioned LongCell. Every other name, including the
                // four columns, gets a plain TextCell bound to the field of the same name; for
                // example, getCell("Part") returns a TextCell with field Part.
                if (str.equals("Description") || str.equals("Note"))
                {
                    LongCell lcell = new LongCell();
                    lcell.setCaption(str);
                    lcell.setField(str);
                    cell = lcell;
                }
                else
                {
                    TextCell tcell = new TextCell();
                    tcell.setField(str);
                    cell = tcell;
                }
                return cell;
            }
        };

        // define the row layout

        RowLayout    layout = new RowLayout();
        // The four widths sum to 60+150+320+60 = 590 in whatever units RowLayout.add uses.
        // Description is switched on below and Note off.
        layout.add("Type",60, true);
        layout.add("MFG", 150, true);
        layout.add("Part", 320, true);
        layout.add("Quantity", 60, true);
        layout.setShowDescription(true);
        layout.setShowNote(false);

        // Binds the table to tx, so its rows come from the transaction's lines. This window also
        // listens for the table's action commands, handled in actionPerformed.
        table.bind(fact,layout,tx);
        table.addActionListener(this);
        
        // Order Info
        tfCustomerCode.setText(tx.getKeyValue("BillName"));
        // Ship Via, Release #, Carrier, Terms and Pro Number always open empty. getValues stores
        // them under ShipVia, TrackingNum, SCAC, FreightTerms and ProNumber, keys this method does
        // not read, so reopening does not show earlier entries.
        tfShipVia.setText("");
        tfReleaseNumber.setText("");
        tfCustomerPO.setText(tx.getKeyValue("PONumber"));
        // Date Shipped starts at today's date, formatted by Styles.DFormat, rather than any stored
        // value. getValues writes it back under ShippedDate.
        tfDateShipped.setText(Styles.getInstance().DFormat(new Date()));
        tfCarrier.setText("");
        tfTerms.setText("");
        tfProNumber.setText("");
        tfDateEntered.setText(tx.getKeyValue("EntryDate"));

        // Notes

        taNotes.setText(tx.getNotes());

        // Ship To Address

        addressShipTo.setName(tx.getKeyValue("ShipName"));
        // Each address block maps nine keys with a shared prefix (Ship, Sold, ShipFrom,
        // FreightBillTo) followed by Name, CO, Line1, Line2, City, State, Zip, County and Country.
        // getValues writes the same keys back.
        addressShipTo.setCO(tx.getKeyValue("ShipCO"));
        addressShipTo.setLine1(tx.getKeyValue("ShipLine1"));
        addressShipTo.setLine2(tx.getKeyValue("ShipLine2"));
        addressShipTo.setCity(tx.getKeyValue("ShipCity"));
        addressShipTo.setState(tx.getKeyValue("ShipState"));
        addressShipTo.setZip(tx.getKeyValue("ShipZip"));
        addressShipTo.setCounty(tx.getKeyValue("ShipCounty"));
        addressShipTo.setCountry(tx.getKeyValue("ShipCountry"));

        // Sold To Address

        addressSoldTo.setName(tx.getKeyValue("SoldName"));
        addressSoldTo.setCO(tx.getKeyValue("SoldCO"));
        addressSoldTo.setLine1(tx.getKeyValue("SoldLine1"));
        addressSoldTo.setLine2(tx.getKeyValue("SoldLine2"));
        addressSoldTo.setCity(tx.getKeyValue("SoldCity"));
        addressSoldTo.setState(tx.getKeyValue("SoldState"));
        addressSoldTo.setZip(tx.getKeyValue("SoldZip"));
        addressSoldTo.setCounty(tx.getKeyValue("SoldCounty"));
        addressSoldTo.setCountry(tx.getKeyValue("SoldCountry"));

        // Ship From Address

        addressShipFrom.setName(tx.getKeyValue("ShipFromName"));
        addressShipFrom.setCO(tx.getKeyValue("ShipFromCO"));
        addressShipFrom.setLine1(tx.getKeyValue("ShipFromLine1"));
        addressShipFrom.setLine2(tx.getKeyValue("ShipFromLine2"));
        addressShipFrom.setCity(tx.getKeyValue("ShipFromCity"));
        addressShipFrom.setState(tx.getKeyValue("ShipFromState"));
        addressShipFrom.setZip(tx.getKeyValue("ShipFromZip"));
        addressShipFrom.setCounty(tx.getKeyValue("ShipFromCounty"));
        addressShipFrom.setCountry(tx.getKeyValue("ShipFromCountry"));

        // Freight Billed To Address

        addressFreightBilledTo.setName(tx.getKeyValue("FreightBillToName"));
        addressFreightBilledTo.setCO(tx.getKeyValue("FreightBillToCO"));
        addressFreightBilledTo.setLine1(tx.getKeyValue("FreightBillToLine1"));
        addressFreightBilledTo.setLine2(tx.getKeyValue("FreightBillToLine2"));
        addressFreightBilledTo.setCity(tx.getKeyValue("FreightBillToCity"));
        addressFreightBilledTo.setState(tx.getKeyValue("FreightBillToState"));
        addressFreightBilledTo.setZip(tx.getKeyValue("FreightBillToZip"));
        addressFreightBilledTo.setCounty(tx.getKeyValue("FreightBillToCounty"));
        addressFreightBilledTo.setCountry(tx.getKeyValue("FreightBillToCountry"));
        // All lines start selected, the same state the All button sets.
        table.setAllLineSelected(true);
    }
    /**
     * Copies every field back into tx by key, overwriting earlier values even with empty text.
     * print calls this first, so the document is built from what the window shows.
     */
    public void getValues() 
    {
        // Order Info

        tx.setKeyValue("BillName", tfCustomerCode.getText());
        tx.setKeyValue("ShipVia", tfShipVia.getText());
        // Labels and keys differ here: Release # is stored as TrackingNum and Carrier as SCAC.
        tx.setKeyValue("TrackingNum", tfReleaseNumber.getText());
        tx.setKeyValue("PONumber", tfCustomerPO.getText());
        tx.setKeyValue("ShippedDate", tfDateShipped.getText());
        tx.setKeyValue("SCAC", tfCarrier.getText());
        tx.setKeyValue("FreightTerms", tfTerms.getText());
        tx.setKeyValue("ProNumber", tfProNumber.getText());
        tx.setKeyValue("EntryDate", tfDateEntered.getText());


        // Notes

        tx.setNotes(taNotes.getText());


        // Ship To Address

        tx.setKeyValue("ShipName", addressShipTo.getName());
        tx.setKeyValue("ShipCO", addressShipTo.getCO());
        tx.setKeyValue("ShipLine1", addressShipTo.getLine1());
        tx.setKeyValue("ShipLine2", addressShipTo.getLine2());
        tx.setKeyValue("ShipCity", addressShipTo.getCity());
        tx.setKeyValue("ShipState", addressShipTo.getState());
        tx.setKeyValue("ShipZip", addressShipTo.getZip());
        tx.setKeyValue("ShipCounty", addressShipTo.getCounty());
        tx.setKeyValue("ShipCountry", addressShipTo.getCountry());

        // Sold To Address

        tx.setKeyValue("SoldName", addressSoldTo.getName());
        tx.setKeyValue("SoldCO", addressSoldTo.getCO());
        tx.setKeyValue("SoldLine1", addressSoldTo.getLine1());
        tx.setKeyValue("SoldLine2", addressSoldTo.getLine2());
        tx.setKeyValue("SoldCity", addressSoldTo.getCity());
        tx.setKeyValue("SoldState", addressSoldTo.getState());
        tx.setKeyValue("SoldZip", addressSoldTo.getZip());
        tx.setKeyValue("SoldCounty", addressSoldTo.getCounty());
        tx.setKeyValue("SoldCountry", addressSoldTo.getCountry());

        // Freight Billed To Address

        tx.setKeyValue("FreightBillToName", addressFreightBilledTo.getName());
        tx.setKeyValue("FreightBillToCO", addressFreightBilledTo.getCO());
        tx.setKeyValue("FreightBillToLine1", addressFreightBilledTo.getLine1());
        tx.setKeyValue("FreightBillToLine2", addressFreightBilledTo.getLine2());
        tx.setKeyValue("FreightBillToCity", addressFreightBilledTo.getCity());
        tx.setKeyValue("FreightBillToState", addressFreightBilledTo.getState());
        tx.setKeyValue("FreightBillToZip", addressFreightBilledTo.getZip());
        tx.setKeyValue("FreightBillToCounty", addressFreightBilledTo.getCounty());
        tx.setKeyValue("FreightBillToCountry", addressFreightBilledTo.getCountry());

        // Ship From Address

        tx.setKeyValue("ShipFromName", addressShipFrom.getName());
        tx.setKeyValue("ShipFromCO", addressShipFrom.getCO());
        tx.setKeyValue("ShipFromLine1", addressShipFrom.getLine1());
        tx.setKeyValue("ShipFromLine2", addressShipFrom.getLine2());
        tx.setKeyValue("ShipFromCity", addressShipFrom.getCity());
        tx.setKeyValue("ShipFromState", addressShipFrom.getState());
        tx.setKeyValue("ShipFromZip", addressShipFrom.getZip());
        tx.setKeyValue("ShipFromCounty", addressShipFrom.getCounty());
        tx.setKeyValue("ShipFromCountry", addressShipFrom.getCountry());


        // Saves the window's preferences under the key activate reads, each time values are
        // collected for printing.
        Preferences.set("PackingSlipPrint_dialog",this);

    }
    /**
     * Returns true only when a real printer, not a preview, received the job. Returns false when
     * no printer is chosen, for a preview, and after any exception, which is shown to the user
     * instead of thrown.
     */
    public boolean print()
    {
        boolean bPrinted = false;

        try
        {
            // Runs before the printer is chosen, so tx is already changed even if the choice is
            // then cancelled.
            getValues();
            String strPrinter = cmbOutputTo.getPrinter(this);

            // A null printer name ends the method with nothing printed and false returned.
            if (strPrinter!=null)
            {
                CHSC_PO         tempPO = null;
                CHSC_TERRITORY  terr=null;


                // the document

                Document doc   = tx.getDocument(context,oXMLReference, strXML);

                // Only a CHSC_PO record supplies a creating territory. Any other record type falls
                // through to the user's assigned territory below.
                if (tx.getDBO() instanceof CHSC_PO)
                    tempPO = (CHSC_PO) tx.getDBO();

                if (tempPO != null)
                {
                    terr = CHSC_TERRITORY.getTerritory(context,tempPO.getCreateTerritoryID());
                    if (terr != null)
                    {
                        // Logo takes the territory's output header here. For a sell PO it may be
                        // replaced further down.
                        doc.setData("Logo",terr.getOutputHeader());
                        doc.setData("OutputHeader", terr.getOutputHeader());
                        doc.setData("OutputFooter", terr.getOutputFooter());
                    }
                }
                // Reached when the record is not a PO, or when the lookup of its creating
                // territory returned null. Either branch sets the same three keys, so Logo,
                // OutputHeader and OutputFooter are set before the optional overrides.
                if (terr==null)
                {
                        doc.setData("Logo",context.getAssignedTerritory().getOutputHeader());
                        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
                        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());

                }

                // The box starts checked in initComponents, so slips carry PREPAID as Notes1
                // unless the user clears it.
                if (cbPrepaid.isSelected())
                    doc.setData("Notes1","PREPAID");

                // Perhaps switch the images per company

                if (tx.getDBO() instanceof CHSC_PO)
                {
                    CHSC_PO po = (CHSC_PO) tx.getDBO();

                    // For a sell PO whose company lookup by getBSID returns a record, that
                    // company's logo replaces Logo. OutputHeader and OutputFooter keep the
                    // territory values.
                    if (po.isSell())
                    {
                        CHSC_BUYSELL_COMPANY rs = CHSC_BUYSELL_COMPANY.getACompany(context,po.getBSID());
                        if (rs != null)
                        {
                            doc.setData("Logo",rs.getLogo());
                        }
                    }
                }

                // Archive the packing slip to the documents of
                // the transaction's record.

                IAttachmentFactory fact = null;
                // fact stays null for records that do not implement IAttachmentFactory and is
                // passed to setAttachmentFactory as it is.
                if (tx.getDBO() instanceof IAttachmentFactory)
                    fact = (IAttachmentFactory) tx.getDBO();


                // send pages to printer

                PrinterJob   job = new PrinterJob(context,this,strPrinter);
                // Printed single-sided. The attachment settings are set before print(doc), and
                // closePrinter ends the job.
                job.setFrontAndBack(false);
                job.setSubject("Packing Slip: "+tx.getConcerning());
                job.setAttachmentFactory(context, "Generic-PackingSlipPrint",fact,"PackingSlip");
                job.print(doc);
                job.closePrinter();

                // Computed only after the job has run, so choosing a preview still goes through
                // the whole job but reports false.
                bPrinted = !PrinterJob.isPreview(strPrinter);

            }

        }
        catch (Exception ex)
        {
            Message.msg(this,"Error printing Packing slip",ex);
        }
        return bPrinted;
    }
    /**
     * Handles the commands the bound table sends. Both act on the selected row index and do
     * nothing when no row is selected (-1).
     */
    public void actionPerformed(ActionEvent ae)
    {
        String strCommand = ae.getActionCommand();


        if (strCommand != null)
        {
            if (strCommand.equals("AddUp"))
            {
                int nRow = table.getSelectedRow();

                if (nRow >= 0)
                {
                    // Changes the transaction's own lines. rebind then refreshes the table from
                    // tx, so displayed rows and line indexes stay in step.
                    tx.addLine(nRow);
                    table.rebind();
                }
            }
            // Written as a separate if rather than else-if. A command string equals at most one of
            // the two, so at most one branch runs.
            if (strCommand.equals("Delete"))
            {
                int nRow = table.getSelectedRow();

                if (nRow >= 0)
                {
                    tx.removeLine(nRow);
                    table.rebind();
                }
            }

        }
    }

  /**
   * Builds the components only. tx and context stay null until setValues, which activate calls
   * right after construction.
   */
  public PackingSlipPrint_dialog(JFrame frm)
  {
      super();
      initComponents();
  }

  public PackingSlipPrint_dialog(JDialog frm)
  {
      super();
      initComponents();
  }


    /** This method is called from within the constructor to
     * initialize the form.
     */
  private void initComponents() {//GEN-BEGIN:initComponents

    jPanel2 = new JPanel();
    cmdOk = new JButton();
    cmdCancel = new JButton();
    cmbOutputTo = new PrinterSelector();
    cmdAll = new JButton();
    cmdNone = new JButton();
    jPanel1 = new JPanel();
    jPanel3 = new JPanel();
    jPanel5 = new JPanel();
    jLabel1 = new JLabel();
    jPanel10 = new JPanel();
    jPanel11 = new JPanel();
    jPanel12 = new JPanel();
    jLabel3 = new JLabel();
    tfCustomerCode = new JTextField();
    jPanel13 = new JPanel();
    jPanel14 = new JPanel();
    jLabel4 = new JLabel();
    tfReleaseNumber = new JTextField();
    jPanel15 = new JPanel();
    jPanel16 = new JPanel();
    jLabel5 = new JLabel();
    tfCustomerPO = new JTextField();
    jPanel17 = new JPanel();
    jPanel18 = new JPanel();
    jLabel6 = new JLabel();
    tfCarrier = new JTextField();
    jPanel19 = new JPanel();
    jPanel20 = new JPanel();
    jLabel7 = new JLabel();
    tfProNumber = new JTextField();
    jPanel21 = new JPanel();
    jPanel22 = new JPanel();
    jLabel8 = new JLabel();
    tfShipVia = new JTextField();
    jPanel23 = new JPanel();
    jPanel24 = new JPanel();
    jPanel25 = new JPanel();
    jPanel26 = new JPanel();
    jLabel10 = new JLabel();
    tfDateShipped = new JTextField();
    jPanel27 = new JPanel();
    jPanel28 = new JPanel();
    jLabel11 = new JLabel();
    tfTerms = new JTextField();
    jPanel29 = new JPanel();
    jPanel30 = new JPanel();
    jLabel12 = new JLabel();
    tfDateEntered = new JTextField();
    jPanel31 = new JPanel();
    cbPrepaid = new JCheckBox();
    jTabbedPane1 = new JTabbedPane();
    table = new Table();
    jScrollPane2 = new JScrollPane();
    jPanel4 = new JPanel();
    jPanel7 = new JPanel();
    addressSoldTo = new Address();
    jPanel8 = new JPanel();
    jPanel9 = new JPanel();
    addressShipTo = new Address();
    addressShipFrom = new Address();
    addressFreightBilledTo = new Address();
    jPanel6 = new JPanel();
    jLabel2 = new JLabel();
    jScrollPane1 = new JScrollPane();
    taNotes = new JTextArea();

    // Closing the window disposes it, the same as Cancel, without writing edits back.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Quick Packing Slip Print");
    // Bottom bar, left-aligned: Print, Cancel, printer selector, All, None.
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

    cmdOk.setText("Print");
    cmdOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdOkActionPerformed(evt);
      }
    });

    jPanel2.add(cmdOk);

    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdCancelActionPerformed(evt);
      }
    });

    jPanel2.add(cmdCancel);

    jPanel2.add(cmbOutputTo);

    cmdAll.setText("All");
    cmdAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdAllActionPerformed(evt);
      }
    });

    jPanel2.add(cmdAll);

    cmdNone.setText("None");
    cmdNone.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cmdNoneActionPerformed(evt);
      }
    });

    jPanel2.add(cmdNone);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

    jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel1.setFont(new Font("Tahoma", Font.BOLD, 24));
    jLabel1.setText("Create Packing Slip ...");
    jPanel5.add(jLabel1);

    jPanel3.add(jPanel5);

    // Two rows of five bordered cells, filled in add order. Row one holds Customer Code, Release
    // #, Cust PO, Carrier and Pro Number; row two holds Ship Via, a blank cell, Date Shipped,
    // Terms and Date Entered.
    jPanel10.setLayout(new GridLayout(2, 5));

    jPanel11.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel11.setLayout(new BoxLayout(jPanel11, BoxLayout.Y_AXIS));

    jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel3.setText("Customer Code");
    jPanel12.add(jLabel3);

    jPanel11.add(jPanel12);

    tfCustomerCode.setColumns(13);
    // Customer Code, Cust PO and Date Entered are read-only, but getValues still writes their text
    // back unchanged.
    tfCustomerCode.setEditable(false);
    jPanel11.add(tfCustomerCode);

    jPanel10.add(jPanel11);

    jPanel13.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel13.setLayout(new BoxLayout(jPanel13, BoxLayout.Y_AXIS));

    jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel4.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel4.setText("Release #");
    jPanel14.add(jLabel4);

    jPanel13.add(jPanel14);

    tfReleaseNumber.setColumns(13);
    jPanel13.add(tfReleaseNumber);

    jPanel10.add(jPanel13);

    jPanel15.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel15.setLayout(new BoxLayout(jPanel15, BoxLayout.Y_AXIS));

    jPanel16.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel5.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel5.setText("Cust PO");
    jPanel16.add(jLabel5);

    jPanel15.add(jPanel16);

    tfCustomerPO.setColumns(13);
    tfCustomerPO.setEditable(false);
    jPanel15.add(tfCustomerPO);

    jPanel10.add(jPanel15);

    jPanel17.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel17.setLayout(new BoxLayout(jPanel17, BoxLayout.Y_AXIS));

    jPanel18.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel6.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel6.setText("Carrier");
    jPanel18.add(jLabel6);

    jPanel17.add(jPanel18);

    tfCarrier.setColumns(13);
    jPanel17.add(tfCarrier);

    jPanel10.add(jPanel17);

    jPanel19.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel19.setLayout(new BoxLayout(jPanel19, BoxLayout.Y_AXIS));

    jPanel20.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel7.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel7.setText("Pro Number");
    jPanel20.add(jLabel7);

    jPanel19.add(jPanel20);

    tfProNumber.setColumns(13);
    jPanel19.add(tfProNumber);

    jPanel10.add(jPanel19);

    jPanel21.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel21.setLayout(new BoxLayout(jPanel21, BoxLayout.Y_AXIS));

    jPanel22.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel8.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel8.setText("Ship Via");
    jPanel22.add(jLabel8);

    jPanel21.add(jPanel22);

    tfShipVia.setColumns(13);
    jPanel21.add(tfShipVia);

    jPanel10.add(jPanel21);

    // Unlabeled cell that fills the seventh of the ten grid slots.
    jPanel23.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel23.setLayout(new BoxLayout(jPanel23, BoxLayout.Y_AXIS));

    jPanel24.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jPanel23.add(jPanel24);

    jPanel10.add(jPanel23);

    jPanel25.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel25.setLayout(new BoxLayout(jPanel25, BoxLayout.Y_AXIS));

    jPanel26.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel10.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel10.setText("Date Shipped");
    jPanel26.add(jLabel10);

    jPanel25.add(jPanel26);

    tfDateShipped.setColumns(13);
    jPanel25.add(tfDateShipped);

    jPanel10.add(jPanel25);

    jPanel27.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel27.setLayout(new BoxLayout(jPanel27, BoxLayout.Y_AXIS));

    jPanel28.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel11.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel11.setText("Terms");
    jPanel28.add(jLabel11);

    jPanel27.add(jPanel28);

    tfTerms.setColumns(13);
    jPanel27.add(tfTerms);

    jPanel10.add(jPanel27);

    jPanel29.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    jPanel29.setLayout(new BoxLayout(jPanel29, BoxLayout.Y_AXIS));

    jPanel30.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    jLabel12.setFont(new Font("Tahoma", Font.BOLD, 12));
    jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel12.setText("Date Entered");
    jPanel30.add(jLabel12);

    jPanel29.add(jPanel30);

    tfDateEntered.setColumns(13);
    tfDateEntered.setEditable(false);
    jPanel29.add(tfDateEntered);

    jPanel10.add(jPanel29);

    jPanel3.add(jPanel10);

    jPanel31.setLayout(new FlowLayout(FlowLayout.LEFT));

    // Starts checked, so print adds PREPAID as Notes1 unless the user clears it.
    cbPrepaid.setSelected(true);
    cbPrepaid.setText("Prepaid");
    jPanel31.add(cbPrepaid);

    jPanel3.add(jPanel31);

    jPanel1.add(jPanel3);

    getContentPane().add(jPanel1, BorderLayout.NORTH);

    // The table is added directly as a tab, with no scroll pane, unlike the Addresses tab.
    jTabbedPane1.addTab("Items", table);

    jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

    // Two rows of three. The top row holds Sold To and two empty panels; the bottom row holds Ship
    // To, Ship From and Freight Billed To.
    jPanel7.setLayout(new GridLayout(2, 3));

    addressSoldTo.setCaption("Sold To");
    jPanel7.add(addressSoldTo);

    jPanel7.add(jPanel8);

    jPanel7.add(jPanel9);

    addressShipTo.setCaption("Ship To");
    jPanel7.add(addressShipTo);

    addressShipFrom.setCaption("Ship From");
    jPanel7.add(addressShipFrom);

    addressFreightBilledTo.setCaption("Freight Billed To");
    jPanel7.add(addressFreightBilledTo);

    jPanel4.add(jPanel7);

    jScrollPane2.setViewportView(jPanel4);

    jTabbedPane1.addTab("Addresses", jScrollPane2);

    jPanel6.setLayout(new BorderLayout());

    // The text in this area goes to tx.setNotes when getValues runs.
    jLabel2.setText("Notes below bill of material");
    jPanel6.add(jLabel2, BorderLayout.PAGE_START);

    taNotes.setColumns(20);
    taNotes.setRows(5);
    jScrollPane1.setViewportView(taNotes);

    jPanel6.add(jScrollPane1, BorderLayout.CENTER);

    jTabbedPane1.addTab("Notes", jPanel6);

    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

    // pack sizes the window to its contents. activate then sets 800x600 explicitly.
    pack();
  }//GEN-END:initComponents

    private void cmdCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        // Disposes without calling getValues, so edits made since the last Print are not written
        // to tx.
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void cmdOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
        // The result of print is not used, and the window stays open after printing, so the slip
        // can be printed again.
        if (print())
            ;
    }//GEN-LAST:event_cmdOkActionPerformed

    private void cmdAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAllActionPerformed
        // Selects every table line. The None handler below clears them all.
        table.setAllLineSelected(true);
    }//GEN-LAST:event_cmdAllActionPerformed

    private void cmdNoneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdNoneActionPerformed
        table.setAllLineSelected(false);
    }//GEN-LAST:event_cmdNoneActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private Address addressFreightBilledTo;
    private Address addressShipFrom;
    private Address addressShipTo;
    private Address addressSoldTo;
    private JCheckBox cbPrepaid;
    /**
     * Supplies the printer name that print uses. print treats a null name from getPrinter as
     * nothing to print.
     */
    private PrinterSelector cmbOutputTo;
    private JButton cmdAll;
    private JButton cmdCancel;
    private JButton cmdNone;
    private JButton cmdOk;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel2;
    private JPanel jPanel20;
    private JPanel jPanel21;
    private JPanel jPanel22;
    private JPanel jPanel23;
    private JPanel jPanel24;
    private JPanel jPanel25;
    private JPanel jPanel26;
    private JPanel jPanel27;
    private JPanel jPanel28;
    private JPanel jPanel29;
    private JPanel jPanel3;
    private JPanel jPanel30;
    private JPanel jPanel31;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JTextArea taNotes;
    /**
     * Bound to tx in setValues. Its action events reach actionPerformed, which handles AddUp and
     * Delete.
     */
    private Table table;
    private JTextField tfCarrier;
    private JTextField tfCustomerCode;
    private JTextField tfCustomerPO;
    private JTextField tfDateEntered;
    private JTextField tfDateShipped;
    private JTextField tfProNumber;
    private JTextField tfReleaseNumber;
    private JTextField tfShipVia;
    private JTextField tfTerms;
    // End of variables declaration//GEN-END:variables
}
