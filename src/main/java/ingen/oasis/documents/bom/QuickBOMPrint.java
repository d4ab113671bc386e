/*
 * A window that edits a bill-of-material transaction and prints it through a template. activate
 * builds the window, and setValues copies the transaction's heading fields, lines, contact and
 * Ship* address into the controls. On Ok, getValues writes the edits back into the transaction.
 * The template is then resolved through ingen.oasis.documents.Document, filled with the
 * transaction's keys and named values, and sent to the selected printer. The item table raises
 * AddUp and Delete commands, which change the transaction's lines at the selected row.
 */
package ingen.oasis.documents.bom;

import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.bom.ICell;
import ingen.oasis.swing.bom.ICellFactory;
import ingen.oasis.swing.bom.LongCell;
import ingen.oasis.swing.bom.RowLayout;
import ingen.oasis.swing.bom.Table;
import ingen.oasis.swing.bom.TextCell;
import ingen.oasis.swing.dc.Address;

import ixraren.chs.UserContext;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.templates.Document;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class QuickBOMPrint extends JFrame implements ActionListener {
    UserContext context;
    /**
     * The transaction edited here, shared by the table binding, setValues, getValues and printing.
     * The handlers assume setValues has set it.
     */
    Transaction tx;
    /**
     * Object whose class anchors the classpath lookup of the template.
     */
    Object oXMLReference;
    /**
     * This value is passed as the document name to Document.getDocument, so the factories look it
     * up as a resource or attachment name.
     */
    String strXML;

    JPanel jPanel1 = new JPanel();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanel2 = new JPanel();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    Box box1 = Box.createVerticalBox();
    JTextField tfConcerning = new JTextField();
    JTextField tfRemarks = new JTextField();
    BorderLayout borderLayout1 = new BorderLayout();
    Table table = new Table();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JTextArea taNotes = new JTextArea();
    JScrollPane jScrollPane1 = new JScrollPane();
    PrinterSelector cmbOutputTo = new PrinterSelector();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JLabel lblTitle = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    LabeledBusinessSelector tfContact = new LabeledBusinessSelector();
    JPanel jPanel7 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    Address address = new Address();

    /**
     * Nothing is shown when cmp lies inside neither a dialog nor a frame; an enclosing dialog is
     * checked first. The default 620x400 size is set before Preferences.get("QuickBOMPrint", dlg),
     * the same key getValues saves the window under.
     */
    public static void activate(UserContext context, Component cmp, String strDialogTitle, Transaction tx, Object oXMLReference, String strXML) {
        QuickBOMPrint dlg = null;
        if (GUI.locateJDialog(cmp) != null) dlg = new QuickBOMPrint(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null) dlg = new QuickBOMPrint(GUI.locateJFrame(cmp));
        if (dlg != null) {
            dlg.lblTitle.setText(strDialogTitle);
            dlg.setValues(context, tx, oXMLReference, strXML);
	    dlg.setSize(620, 400);
            Preferences.get("QuickBOMPrint", dlg);
            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
        }
    }

    /**
     * Must run before Ok is pressed, because printing reads context, tx, oXMLReference and strXML.
     * Each call also binds the table again and adds this window as a table listener.
     */
    public void setValues(UserContext context, Transaction tx, Object oXMLReference, String strXML) {
        this.context = context;
        this.tx = tx;
        this.oXMLReference = oXMLReference;
        this.strXML = strXML;

        // Description and Note get multi-line LongCells with a caption; every other field gets a
        // TextCell bound to a field of the same name.
        ICellFactory fact = new ICellFactory() {
            public String [] getCellNames() { String [] strNames = { "Quantity", "Type", "MFG", "Part", "Sell" }; return strNames; }
            public ICell getCell(String str) {
                if(str.equals("Description") || str.equals("Note")) {
                    LongCell cell = new LongCell(); cell.setCaption(str); cell.setField(str); return cell;
                } else {
                    TextCell cell = new TextCell(); cell.setField(str); return cell;
                }
            }
        };

        // Column widths are 60, 60, 60, 270 and 60, in getCellNames order. The description and
        // note rows are switched on, which is where the LongCells are used.
        RowLayout layout = new RowLayout();
        layout.add("Quantity", 60, true);
        layout.add("Type", 60, true);
        layout.add("MFG", 60, true);
        layout.add("Part", 270, true);
        layout.add("Sell", 60, true);
        layout.setShowDescription(true);
        layout.setShowNote(true);

        // The table edits tx's lines directly and reports its commands to actionPerformed.
        table.bind(fact, layout, tx);
        table.addActionListener(this);

        tfConcerning.setText(tx.getConcerning());
        tfRemarks.setText(tx.getRemarks());
        taNotes.setText(tx.getNotes());

        // The contact selector is set to the transaction's DistributorID only when the transaction
        // has a backing DBObject.
        if(tx.getDBO() != null)
            tfContact.setDistributorID(tx.getDBO().get("DistributorID"));

        // Shipping fields are read from the Ship* keys, which getValues writes back under the same
        // names.
        address.setName(tx.getKeyValue("ShipName"));
        address.setCO(tx.getKeyValue("ShipCO"));
        address.setLine1(tx.getKeyValue("ShipLine1"));
        address.setLine2(tx.getKeyValue("ShipLine2"));
        address.setCity(tx.getKeyValue("ShipCity"));
        address.setState(tx.getKeyValue("ShipState"));
        address.setZip(tx.getKeyValue("ShipZip"));
        address.setCounty(tx.getKeyValue("ShipCounty"));
        address.setCountry(tx.getKeyValue("ShipCountry"));
    }

    /**
     * If jbInit throws, the stack trace is printed and the window may be left partly built.
     */
    public QuickBOMPrint(JFrame frm) {
        try {
            jbInit();
            getRootPane().setDefaultButton(cmdOk);
        } catch(Exception e) { e.printStackTrace(); }
    }

    public QuickBOMPrint(JDialog dlg) {
        try {
            jbInit();
            getRootPane().setDefaultButton(cmdOk);
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Lays out buttons and printer choice at the bottom, the title and heading fields at the top,
     * and the Items, Address and Notes tabs in the middle.
     */
    private void jbInit() throws Exception {
        cmdCancel.setText("Cancel");
	cmdCancel.addActionListener(new java.awt.event.ActionListener() {	public void actionPerformed(ActionEvent e) { cmdCancel_actionPerformed(e); } });
        cmdOk.setText("Ok");
	cmdOk.addActionListener(new java.awt.event.ActionListener() {	public void actionPerformed(ActionEvent e) { cmdOk_actionPerformed(e); } });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        setTitle("Using the bill of material ....");
        jPanel2.setLayout(borderLayout1);
        tfRemarks.setText("");
	// Selecting all text on focus lets the user type over the current value.
	tfRemarks.addFocusListener(new java.awt.event.FocusAdapter() {	public void focusGained(FocusEvent e) { tfRemarks_focusGained(e); } });
        tfConcerning.setText("");
	tfConcerning.addFocusListener(new java.awt.event.FocusAdapter() {	public void focusGained(FocusEvent e) { tfConcerning_focusGained(e); } });
        jPanel3.setLayout(borderLayout2);
        taNotes.setText("");
        lblTitle.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 24));
        lblTitle.setText("lblTitle");
        jPanel6.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        tfContact.setAllowContact(true);
        tfContact.setContactAlwaysSelectable(true);
        tfContact.setColumns(25);
        tfContact.setRole("Customer");
        jPanel7.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.LEFT);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        jPanel1.add(cmbOutputTo, null);
        getContentPane().add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(box1, BorderLayout.CENTER);
        box1.add(tfConcerning, null);
        box1.add(tfRemarks, null);
        box1.add(tfContact, null);
        jPanel2.add(jPanel4, BorderLayout.EAST);
        jPanel2.add(jPanel5, BorderLayout.WEST);
        jPanel2.add(jPanel6, BorderLayout.NORTH);
        jPanel6.add(lblTitle, null);
        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(table, "Items");
        jTabbedPane1.add(jPanel7, "Address");
        jPanel7.add(address, null);
        jTabbedPane1.add(jPanel3, "Notes");
        jPanel3.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setViewportView(taNotes);
    }

    /**
     * getValues runs first, so the template sees the user's edits. A null printer from cmbOutputTo
     * skips printing and leaves the window open.
     */
    void cmdOk_actionPerformed(ActionEvent e) {
	try {
	    getValues();
	    String strPrinter = cmbOutputTo.getPrinter(this);
	    if (strPrinter != null) {
		// If no factory finds the template, doc is null and the next setData throws. That
		// exception is reported by the catch below.
		Document doc = ingen.oasis.documents.Document.getDocument(context, oXMLReference, strXML);

		// Every transaction key is copied as template data first, so a key such as "Notes" is then
		// replaced by the named entries that follow.
		Enumeration en = tx.getKeys();
		while (en.hasMoreElements()) {
		    String strKey = (String) en.nextElement();
		    String strValue = tx.getKeyValue(strKey);
		    doc.setData(strKey, strValue);
		}

		doc.setData("DBO", tx.getDBO());
		doc.setData("Concerning", tx.getConcerning());
		doc.setData("Remarks", tx.getRemarks());
		doc.setData("Notes", tx.getNotes());
		doc.setData("Contact", tfContact.getContact());
		doc.setData("Customer", tfContact.getDistributor());
		doc.setData("BOM", tx.getDynamicTable());

                // Output is attached to the transaction's DBObject only when that object
                // implements IAttachmentFactory; otherwise a null factory is passed.
                IAttachmentFactory fact = null;
                if(tx.getDBO() instanceof IAttachmentFactory) fact = (IAttachmentFactory) tx.getDBO();

		PrinterJob job = new PrinterJob(context, this, strPrinter);
		job.setFrontAndBack(false);
                job.setSubject("Memo: " + tx.getConcerning());
                job.setAttachmentFactory(context, "Generic-BOM", fact, "Memo");
                job.print(doc);
		job.closePrinter();

		// After a preview the window stays open so the user can print for real. Any other output
		// closes it.
		if(!PrinterJob.isPreview(strPrinter)) dispose();
	    }
	} catch (Exception ex) { Message.msg(this, "Error printing memo", ex); }
    }

    /**
     * Copies the controls back into the transaction under the same keys setValues read. It also
     * saves the window's settings under "QuickBOMPrint" for the next activate.
     */
    public void getValues() {
        tx.setConcerning(tfConcerning.getText());
        tx.setRemarks(tfRemarks.getText());
        tx.setNotes(taNotes.getText());
        tx.setKeyValue("ShipName", address.getName());
        tx.setKeyValue("ShipCO", address.getCO());
        tx.setKeyValue("ShipLine1", address.getLine1());
        tx.setKeyValue("ShipLine2", address.getLine2());
        tx.setKeyValue("ShipCity", address.getCity());
        tx.setKeyValue("ShipState", address.getState());
        tx.setKeyValue("ShipZip", address.getZip());
        tx.setKeyValue("ShipCounty", address.getCounty());
        tx.setKeyValue("ShipCountry", address.getCountry());
	Preferences.set("QuickBOMPrint", this);
    }

    void cmdCancel_actionPerformed(ActionEvent e) { dispose(); }
    void tfConcerning_focusGained(FocusEvent e) { tfConcerning.selectAll(); }
    void tfRemarks_focusGained(FocusEvent e) { tfRemarks.selectAll(); }

    /**
     * Both commands act only when a row is selected, since getSelectedRow returns -1 otherwise.
     * The table is bound again afterwards so it shows the changed line list.
     */
    public void actionPerformed(ActionEvent ae) {
        String strCommand = ae.getActionCommand();
	if(strCommand != null) {
	    if(strCommand.equals("AddUp")) {
		int nRow = table.getSelectedRow();
		if(nRow >= 0) {
		    tx.addLine(nRow);
		    table.rebind();
		}
	    }
	    if(strCommand.equals("Delete")) {
		int nRow = table.getSelectedRow();
		if(nRow >= 0) {
		    tx.removeLine(nRow);
		    table.rebind();
		}
	    }
	}
    }
}
