/*
 * Edits one quote in its own window. setValues is the entry point: it locks the quote unless
 * someone else holds the lock, makes the quote the lines table's model, builds the header-total
 * rows over an HDRData, adds listeners so line changes redraw totals and look parts up, and loads
 * customers, splits and manufacturer summaries before building tabs and menus. The quote, its
 * transaction set, the customer rows in qds and hdr are shared by every action; picking a customer
 * changes hdr and recalculates. Saving, printing and closing pass through the listener registry,
 * and closing releases the lock.
 */
package ingen.oasis.quotes.editor;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.IFeature;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.QuoteEditorListenerRegistry;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.quotes.feature.Share_dialog;
import ingen.oasis.quotes2.QuoteTransactionSet;
import ingen.oasis.quotes2.editor.IAnyEditor;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.plu.PartNotFound;
import ixraren.chs.plu.display.ComboEditorListener;
import ixraren.chs.plu.display.ComboTextEditor;
import ixraren.chs.projects.EditLevelNames;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT_TABLE;
import ixraren.chs.quotes.CreatePOs_Factory;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.quotes.ManufacturerSummaryModel;
import ixraren.chs.quotes.PrintRenderer;
import ixraren.chs.quotes.QuoteLineMenuItem;
import ixraren.chs.quotes.QuoteMFGTerms_dialog;
import ixraren.chs.quotes.hdr.Base;
import ixraren.chs.quotes.hdr.Book;
import ixraren.chs.quotes.hdr.CQ;
import ixraren.chs.quotes.hdr.HDRData;
import ixraren.chs.quotes.hdr.Lamps;
import ixraren.chs.quotes.hdr.Level1;
import ixraren.chs.quotes.hdr.Level2;
import ixraren.chs.quotes.hdr.Level3;
import ixraren.chs.quotes.hdr.OBase;
import ixraren.chs.quotes.hdr.Row;
import ixraren.chs.quotes.hdr.Sell;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.utility.QuoteItemSplit;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

/**
 * The quote editor window: the header, the lines (the quote is itself their table model) with the
 * header totals rows, the customers, the manufacturers and the sales account splits. The quote is
 * locked while it is open here and saved through CHSC_QUOTE.save.
 */
public class QuoteEditor_Frame extends Frame implements IAnyEditor, ComboEditorListener, WasSelected {

	UserContext context;
	CHSC_QUOTE quote;
	IQuoteTransactionSet qts;
	/**
	 * Set only when the quote was locked at open; it blocks saving, the close prompt and the lock
	 * release.
	 */
	boolean bReadOnly = false;

	JTextField tfProject = new JTextField(30);
	JTextField tfCustomer = new JTextField(12);
	JLabel lblStatus = new JLabel();
	JTable tableLines = new JTable();
	JTable tableCustomers = new JTable();
	JTable tableMFGs = new JTable();
	CHSC_QUOTESPLIT_TABLE tableSplits = new CHSC_QUOTESPLIT_TABLE();
	/**
	 * Six columns, one per label of a header row: name, price, commission, overage, markup and
	 * earnings.
	 */
	JPanel pnlTotals = new JPanel(new GridLayout(0, 6, 4, 0));
	PrinterSelector psPrinter = new PrinterSelector();

	/**
	 * The customer copy with unit and extended prices and the lot total.
	 */
	public static final String CUSTOMER_COPY = "DISTRIBUTOR COPY UNIT PRICE EXTENDED PRICE LOTNET";

	/**
	 * Totals state shared by the header rows; selectCustomer replaces its qd and dtmc.
	 */
	HDRData hdr;
	/**
	 * Null until setValues builds them, and updateTotals does nothing while it is null.
	 */
	Row[] rows;
	/**
	 * Starts empty so the customer model reports zero rows before loadCustomers runs.
	 */
	CHSC_QUOTEDISTRIBUTOR[] qds = new CHSC_QUOTEDISTRIBUTOR[0];
	ManufacturerSummaryModel modelMFGs;

	/**
	 * Opens the quote in a new window.
	 */
	public static QuoteEditor_Frame activate(UserContext context, CHSC_QUOTE quote) throws Exception {
		// The constructor only installs close handling; setValues builds the content, then the
		// window is sized 1100 by 700 and centred.
		QuoteEditor_Frame frm = new QuoteEditor_Frame();
		try (UserContext contextT = context.startTransaction()) {
			frm.setValues(context, quote);
		}
		frm.setSize(1100, 700);
		GUI.centerWindowOnScreen(frm);
		frm.setVisible(true);
		return frm;
	}

	public QuoteEditor_Frame() {
		// Closing does nothing by itself so CMDClose can offer to save, allow cancel and release
		// the lock before disposing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				CMDClose();
			}
		});
	}

	/**
	 * The window title, which names the window among the open ones.
	 */
	public static String getFrameID(CHSC_QUOTE quote) {
		return "Quote " + quote.getFullQuoteNumber();
	}

	@Override
	public int getPopupDelay(int nCol) {
		return 0;
	}

	@Override
	public CHSC_MANUFACTURERS getManufacturer(int nRow) throws SQLException {
		return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, quote.getLine(nRow).getManufacturerID());
	}

	@Override
	public DBObject getDBOReference() {
		return quote;
	}

	@Override
	public boolean getForQuotes() {
		return true;
	}

	@Override
	public UserContext getContext() {
		return context;
	}

	/**
	 * The selected lines, for the features run from this window.
	 */
	@Override
	public DBObject[] getSelected() {
		int[] anRows = tableLines.getSelectedRows();
		DBObject[] dbos = new DBObject[anRows.length];
		// Each selected table row index is used directly as the quote line index.
		for (int nIndex = 0; nIndex < anRows.length; nIndex++)
			dbos[nIndex] = quote.getLine(anRows[nIndex]);
		return dbos;
	}

	@Override
	public void altered(DBObject dbo, String strField) {
		// Any field change refires the quote's listeners, which redraws the totals and may trigger
		// a part lookup.
		quote.fireListeners();
	}

	/**
	 * Runs a registered feature on the selected lines.
	 */
	void CMDFeature(String strKey) {
		stopEditing();
		IFeature feature = FeatureRegistry.getInstance().getFeature(strKey);
		// An unknown key is ignored without a message.
		if (feature != null)
			feature.getImplementation(null).action(new FeatureAction(null, this, this, null));
	}

	public CHSC_QUOTE getQuote() {
		return quote;
	}

	public JTable getLinesTable() {
		return tableLines;
	}

	/**
	 * The quote open here, so changes made through it show in this window.
	 */
	@Override
	public IQuoteTransactionSet getSelectedQuoteTransactionSet() {
		return qts;
	}

	public void setValues(UserContext context, CHSC_QUOTE quote) throws Exception {
		this.context = context;
		this.quote = quote;
		quote.setContext(context);
		qts = QuoteTransactionSet.newSet(quote);
		setTitle(getFrameID(quote));

		// Someone else's lock opens the quote for reading only.
		if (quote.isLocked()) {
			bReadOnly = true;
			Message.msg(this, "Quote locked", "Quote is being edited by " + quote.getLockedBy() + ". It opens read only.");
		}
		else if (!quote.isNew()) {
			// A new quote is not locked here; CMDSave locks it after its first save.
			quote.setLock(context, true);
		}

		tfProject.setText(quote.getProject());
		tfCustomer.setText(quote.getDistributorID());
		// The customer is changed only through the "..." selector in the header.
		tfCustomer.setEditable(false);

		tableLines.setModel(quote);
		tableLines.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The same ComboTextEditor edits and draws every column whose class is ComboTextEditor.
		GUI.addEditors(tableLines);
		// the part column looks parts up in the price list for this quote
		ComboTextEditor edPart = new ComboTextEditor(this);
		tableLines.setDefaultEditor(ComboTextEditor.class, edPart);
		tableLines.setDefaultRenderer(ComboTextEditor.class, edPart);
		tableLines.setComponentPopupMenu(newLinePopup());

		hdr = new HDRData(quote);
		// This order is the order of the totals rows on screen.
		rows = new Row[] {new Book(hdr), new OBase(hdr), new Base(hdr), new Sell(hdr),
			new Level1(hdr), new Level2(hdr), new Level3(hdr), new Lamps(hdr), new CQ(hdr)};
		quote.addTableModelListener(e -> updateTotals());
		// a part number typed on a line is looked up in its manufacturer's price list
		quote.addTableModelListener(e -> {
			if (e.getColumn() == CHSC_QUOTE.COL2_PART && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow())
				lookupPart(e.getFirstRow());
		});

		tableCustomers.setModel(modelCustomers);
		tableCustomers.getSelectionModel().addListSelectionListener(e -> selectCustomer());
		loadCustomers();
		tableSplits.setValues(context, quote);
		modelMFGs = new ManufacturerSummaryModel(this, quote);
		tableMFGs.setModel(modelMFGs);
		GUI.addEditors(tableMFGs, modelMFGs);

		// Clears earlier content so running setValues again rebuilds the window instead of adding
		// a second layout.
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(newHeader(), BorderLayout.NORTH);
		JTabbedPane tabs = new JTabbedPane();
		JPanel pnlParts = new JPanel(new BorderLayout());
		pnlParts.add(new JScrollPane(tableLines), BorderLayout.CENTER);
		pnlParts.add(pnlTotals, BorderLayout.SOUTH);
		tabs.addTab("Parts", pnlParts);
		JPanel pnlCustomers = new JPanel(new BorderLayout());
		pnlCustomers.add(new JScrollPane(tableCustomers), BorderLayout.CENTER);
		JPanel pnlCustomerButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlCustomerButtons.add(button("Add Customer", e -> CMDAddCustomer()));
		pnlCustomerButtons.add(button("Won", e -> CMDWinner()));
		pnlCustomers.add(pnlCustomerButtons, BorderLayout.SOUTH);
		tabs.addTab("Customers", pnlCustomers);
		tabs.addTab("Manufacturers", new JScrollPane(tableMFGs));
		tabs.addTab("Sales Accounts", tableSplits);
		tabs.addChangeListener(e -> {
			// Index 2 is the Manufacturers tab (Parts 0, Customers 1, Manufacturers 2, Sales
			// Accounts 3); the index must change if tabs are reordered.
			if (tabs.getSelectedIndex() == 2)
				updateManufacturers();
		});
		getContentPane().add(tabs, BorderLayout.CENTER);
		JPanel pnlSouth = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlSouth.add(psPrinter);
		pnlSouth.add(lblStatus);
		getContentPane().add(pnlSouth, BorderLayout.SOUTH);
		setJMenuBar(newMenuBar());

		// First calculation without customer counts, then the totals are drawn.
		quote.recalculate(null);
		updateTotals();
	}

	JPanel newHeader() {
		JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnl.add(new JLabel((quote.isDailyQuote() ? "Daily quote " : "Quote ") + quote.getFullQuoteNumber() + "   Project:"));
		pnl.add(tfProject);
		pnl.add(new JLabel("Customer:"));
		pnl.add(tfCustomer);
		pnl.add(button("...", e -> CMDSelectCustomer()));
		return pnl;
	}

	static JButton button(String str, ActionListener al) {
		JButton cmd = new JButton(str);
		cmd.addActionListener(al);
		return cmd;
	}

	static JMenuItem item(String str, ActionListener al) {
		JMenuItem mi = new JMenuItem(str);
		mi.addActionListener(al);
		return mi;
	}

	JMenuBar newMenuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu mFile = new JMenu("File");
		mFile.add(item("Save", e -> CMDSave()));
		mFile.addSeparator();
		// These form strings go to PrintRenderer unchanged; print routes the two forms starting
		// with MFG PRICE REQUEST or SPECIFICATION REGISTRATION to manufacturers, so renaming them
		// changes who receives them.
		mFile.add(item("Print Customer Copy", e -> CMDPrint(CUSTOMER_COPY)));
		mFile.add(item("Print Breakout", e -> CMDPrint("DISTRIBUTOR COPY MFG GROUP UNIT PRICE EXTENDED PRICE")));
		mFile.add(item("Print Bill of Material", e -> CMDPrint("DISTRIBUTOR COPY BILLOFMATERIAL")));
		mFile.add(item("Print Office Copy", e -> CMDPrint("OFFICE COPY")));
		mFile.add(item("Print Price Request", e -> CMDPrint("MFG PRICE REQUEST:")));
		mFile.add(item("Print Spec Registration", e -> CMDPrint("SPECIFICATION REGISTRATION:")));
		mFile.add(item("Send Direct...", e -> CMDSendDirect()));
		mFile.add(item("Share...", e -> Share_dialog.activate(tableLines, quote)));
		mFile.addSeparator();
		mFile.add(item("Close", e -> CMDClose()));
		bar.add(mFile);
		JMenu mEdit = new JMenu("Edit");
		// -1 adds at the end; Insert Line passes the selected row, which is also -1 when nothing
		// is selected.
		mEdit.add(item("Add Line", e -> CMDAddLine(-1)));
		mEdit.add(item("Insert Line", e -> CMDAddLine(tableLines.getSelectedRow())));
		mEdit.add(item("Remove Line", e -> CMDRemoveLine()));
		mEdit.add(item("Move Line Up", e -> CMDMoveLine(true)));
		mEdit.add(item("Move Line Down", e -> CMDMoveLine(false)));
		mEdit.addSeparator();
		mEdit.add(item("Split Items...", e -> CMDSplit()));
		mEdit.add(item("Level Names...", e -> EditLevelNames.activate(this, quote)));
		mEdit.add(item("Make Kit", e -> CMDFeature("ingen.oasis.quotes.editor.feature.MakeKit")));
		bar.add(mEdit);
		JMenu mQuote = new JMenu("Quote");
		mQuote.add(item("Create Orders", e -> CMDCreatePOs()));
		mQuote.add(item("Manufacturer Terms...", e -> CMDMFGTerms()));
		bar.add(mQuote);
		return bar;
	}

	/**
	 * Right click on the lines: the line actions, and the quote's manufacturers to assign the
	 * selected line to (overage and lot lines need one before orders are made).
	 */
	JPopupMenu newLinePopup() {
		JPopupMenu pop = new JPopupMenu() {
			@Override
			public void show(java.awt.Component invoker, int x, int y) {
				// Rebuilt on every show so the manufacturer list matches the lines at that moment.
				removeAll();
				add(item("Insert Line", e -> CMDAddLine(tableLines.getSelectedRow())));
				add(item("Remove Line", e -> CMDRemoveLine()));
				int nRow = tableLines.getSelectedRow();
				if (nRow >= 0 && nRow < quote.getRowCount()) {
					addSeparator();
					JMenu mAssign = new JMenu("Assign Manufacturer");
					// Manufacturer IDs already offered are skipped, and only IDs the factory
					// resolves are listed.
					HashSet<String> hs = new HashSet<String>();
					for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
						String strID = quote.getLine(nIndex).getManufacturerID();
						try {
							CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
							if (mfg != null && hs.add(strID)) {
								QuoteLineMenuItem mi = new QuoteLineMenuItem(mfg);
								mi.addActionListener(e -> {
									// nRow was captured when the menu opened, so the choice
									// applies to the line selected then.
									quote.setValueAt(mfg, nRow, CHSC_QUOTE.COL2_MANUFACTURER);
									quote.fireListeners();
								});
								mAssign.add(mi);
							}
						}
						catch (SQLException ex) {
							// A failed lookup is logged and that manufacturer is left out of the
							// menu.
							ixraren.util.Debug.log(ex);
						}
					}
					add(mAssign);
				}
				super.show(invoker, x, y);
			}
		};
		return pop;
	}

	/**
	 * Fills the line from the part of its manufacturer's price list, priced at the quote level. A
	 * part not on the list brings PartNotFound, whose parts list may give one; a manufacturer
	 * without a list takes the part as typed.
	 */
	void lookupPart(int nRow) {
		CHSC_QUOTELINE line = quote.getLine(nRow);
		// Lines without a part number or manufacturer are left alone, as are lines whose price
		// list context finds no list.
		if (line == null || line.getPartNumber() == null || line.getPartNumber().length() == 0 || line.getManufacturerID() == null)
			return;
		try {
			PriceListContext plc = new PriceListContext(context);
			plc.setDBO(line);
			if (plc.getPriceList() == null)
				return;
			Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
			if (part == null)
				part = PartNotFound.activate(this, quote, line);
			if (part != null) {
				part.hintQuoteLookup();
				// Fills the line from the part at the distributor price column.
				line.set(part, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
				line.recalculate(null, nRow);
				// The line is recalculated, then the whole quote, then listeners fire so the
				// totals redraw.
				quote.recalculate(null);
				quote.fireListeners();
			}
		}
		catch (Exception ex) {
			Message.msg(this, "Could not look up the part", ex);
		}
	}

	void updateTotals() {
		if (rows == null)
			return;
		// The panel is refilled from scratch each time, and rows reporting inactive are left out.
		pnlTotals.removeAll();
		for (Row row : rows) {
			row.update(CHSC_QUOTE.IOPT_OPT_STD);
			if (row.isActive()) {
				pnlTotals.add(row.getNameLabel());
				pnlTotals.add(row.getPriceLabel());
				pnlTotals.add(row.getCommissionLabel());
				pnlTotals.add(row.getOverageLabel());
				pnlTotals.add(row.getMarkupLabel());
				pnlTotals.add(row.getEarningsLabel());
			}
		}
		pnlTotals.revalidate();
		pnlTotals.repaint();
	}

	AbstractTableModel modelCustomers = new AbstractTableModel() {
		final String[] astrCols = {"Customer", "Representative", "Revision", "Won"};
		@Override
		public int getRowCount() { return qds.length; }
		@Override
		public int getColumnCount() { return astrCols.length; }
		@Override
		public String getColumnName(int nCol) { return astrCols[nCol]; }
		@Override
		public Object getValueAt(int nRow, int nCol) {
			switch (nCol) {
				case 0: return qds[nRow].getDistributorID();
				case 1: return qds[nRow].getRepresentativeID();
				case 2: return qds[nRow].getRevision();
				// The last column shows "Won" for the winning customer and is blank otherwise.
				default: return qds[nRow].isWinner() ? "Won" : "";
			}
		}
	};

	/**
	 * Rereads the customers, keeping the one selected.
	 */
	void loadCustomers() throws Exception {
		int nRow = tableCustomers.getSelectedRow();
		// Rows are read again from the database; the old selection index is restored only if still
		// in range, e.g. row 2 with two rows left stays unselected.
		qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
		modelCustomers.fireTableDataChanged();
		if (nRow >= 0 && nRow < qds.length)
			tableCustomers.getSelectionModel().setSelectionInterval(nRow, nRow);
	}

	/**
	 * The selected customer's counts and prices feed the header totals.
	 */
	void selectCustomer() {
		int nRow = tableCustomers.getSelectedRow();
		try {
			if (nRow >= 0 && nRow < qds.length) {
				// With a customer, hdr gets its distributor row and counts; with none both are
				// cleared and totals use the quote alone.
				hdr.qd = qds[nRow];
				hdr.dtmc = new DistributorTableModelCounts(context.getAnyConnection(), quote, qds[nRow].getDistributorID(), null);
			}
			else {
				hdr.qd = null;
				hdr.dtmc = null;
			}
			quote.recalculate(null, hdr.dtmc, hdr.includeLamps());
			updateTotals();
		}
		catch (Exception ex) {
			Message.msg(this, "Error reading customer counts", ex);
		}
	}

	void updateManufacturers() {
		try {
			modelMFGs.update(context, false, false);
			tableMFGs.setModel(modelMFGs);
		}
		catch (Exception ex) {
			Message.msg(this, "Error reading manufacturers", ex);
		}
	}

	/**
	 * The manufacturers selected on the Manufacturers tab; with none selected, all of the quote's
	 * manufacturers when bAllIfNone.
	 */
	ArrayList<CHSC_QUOTEMANUFACTURER> getSelectedManufacturers(boolean bAllIfNone) {
		// The summaries are refreshed before the selection is read.
		updateManufacturers();
		int[] anRows = tableMFGs.getSelectedRows();
		// With nothing selected and bAllIfNone, three summary rows give [0, 1, 2].
		if (anRows.length == 0 && bAllIfNone) {
			anRows = new int[modelMFGs.getRowCount()];
			for (int nIndex = 0; nIndex < anRows.length; nIndex++)
				anRows[nIndex] = nIndex;
		}
		ArrayList<CHSC_QUOTEMANUFACTURER> al = new ArrayList<CHSC_QUOTEMANUFACTURER>();
		for (int nRow : anRows) {
			CHSC_QUOTEMANUFACTURER qm = modelMFGs.getManufacturer(nRow);
			// Rows whose line has no manufacturer are dropped.
			if (qm != null && modelMFGs.getLine(nRow).getManufacturer() != null)
				al.add(qm);
		}
		return al;
	}

	void stopEditing() {
		// Commits a pending cell edit so the typed value reaches the quote before the action reads
		// it.
		if (tableLines.isEditing())
			tableLines.getCellEditor().stopCellEditing();
	}

	public void CMDAddLine(int nRow) {
		try {
			stopEditing();
			quote.addLine(nRow);
		}
		catch (Exception ex) {
			Message.msg(this, "Error adding line", ex);
		}
	}

	public void CMDRemoveLine() {
		stopEditing();
		int nRow = tableLines.getSelectedRow();
		if (nRow >= 0)
			quote.removeLine(nRow);
	}

	public void CMDMoveLine(boolean bUp) {
		stopEditing();
		int nRow = tableLines.getSelectedRow();
		if (nRow < 0)
			return;
		// Moving the first row up or the last row down does not move it, but listeners still fire
		// and the row is reselected.
		if (bUp && nRow > 0) {
			quote.moveLineUp(nRow, true);
			nRow--;
		}
		else if (!bUp && nRow < quote.getRowCount() - 1) {
			quote.moveLineDown(nRow, true);
			nRow++;
		}
		quote.fireListeners();
		// The selection follows the moved line.
		tableLines.getSelectionModel().setSelectionInterval(nRow, nRow);
	}

	public void CMDSelectCustomer() {
		try {
			CHSC_DISTRIBUTORS dist = Select.getInstance().selectDistributor(context, this, null, null, null, true, Select.RS_C_ANY);
			if (dist != null) {
				// Changes the quote in memory only; it is stored by the next save.
				quote.setDistributorID(dist.getDistributorID());
				tfCustomer.setText(dist.getDistributorID());
			}
		}
		catch (Exception ex) {
			Message.msg(this, "Error selecting customer", ex);
		}
	}

	public void CMDAddCustomer() {
		try {
			CHSC_DISTRIBUTORS dist = Select.getInstance().selectDistributor(context, this, null, null, null, true, Select.RS_C_ANY);
			if (dist != null) {
				// A new quote is saved first so the customer row can refer to it; a failed save
				// stops the add.
				if (quote.isNew() && !CMDSave())
					return;
				Connection conn = context.getAnyConnection();
				// The customer row is inserted and committed at once, apart from any quote save.
				new CHSC_QUOTEDISTRIBUTOR(quote, dist, null).insert(conn);
				context.commit();
				loadCustomers();
			}
		}
		catch (Exception ex) {
			Message.msg(this, "Error adding customer", ex);
		}
	}

	/**
	 * The selected customer becomes the quote's winning customer, whose orders the quote converts to.
	 */
	public void CMDWinner() {
		int nRow = tableCustomers.getSelectedRow();
		if (nRow < 0 || nRow >= qds.length) {
			Message.msg(this, "Select a customer", "Select the winning customer.");
			return;
		}
		try (UserContext contextT = context.startTransaction()) {
			// Only the chosen row and earlier winners are written: e.g. with row 0 winning and row
			// 2 chosen, row 0's status becomes null, row 2's becomes win and row 1 is untouched.
			for (int nIndex = 0; nIndex < qds.length; nIndex++)
				if (nIndex == nRow || qds[nIndex].isWinner()) {
					qds[nIndex].setStatus(nIndex == nRow ? CHSC_QUOTEDISTRIBUTOR.STATUS_WIN : null);
					qds[nIndex].save(context.getAnyConnection());
				}
			context.commit();
			loadCustomers();
		}
		catch (Exception ex) {
			Message.msg(this, "Error marking the winning customer", ex);
		}
	}

	/**
	 * Writes the header fields, the lines and the splits and commits.
	 */
	public boolean CMDSave() {
		if (bReadOnly) {
			Message.msg(this, "Quote is read only", "Quote is locked by " + quote.getLockedBy() + ".");
			return false;
		}
		stopEditing();
		// packages attached to the quote editor may hold the save back
		if (!QuoteEditorListenerRegistry.getInstance().isDataValid(this, qts))
			return false;
		try (UserContext contextT = context.startTransaction()) {
			// Read before saving so a first save can be recognised afterward and the lock taken
			// then.
			boolean bNew = quote.isNew();
			quote.setProject(tfProject.getText());
			Connection conn = context.getAnyConnection();
			quote.save(conn);
			// Splits are saved on the same connection, and both go in one commit.
			tableSplits.save(conn);
			context.commit();
			if (bNew)
				quote.setLock(context, true);
			lblStatus.setText("Saved");
			return true;
		}
		catch (Exception ex) {
			Message.msg(this, "Error saving quote", ex);
			return false;
		}
	}

	/**
	 * Prints the quote in the given form to the printer chosen in the window. A customer copy goes
	 * to the selected customer, else to every customer of the quote, else to the daily quote's
	 * customer.
	 */
	public void CMDPrint(String strParms) {
		stopEditing();
		try {
			print(psPrinter.getPrinter(getRootPane()), strParms);
		}
		catch (Exception ex) {
			Message.msg(this, "Error printing quote", ex);
		}
	}

	public void print(String strPrinter, String strParms) throws Exception {
		// The registry can stop a print before anything is rendered.
		if (!QuoteEditorListenerRegistry.getInstance().okToPrint(this, strParms, qts))
			return;
		try (UserContext contextT = context.startTransaction()) {
			Vector vParms = new Vector();
			int nRow = tableCustomers.getSelectedRow();
			if (nRow >= 0 && nRow < qds.length)
				vParms.add(qds[nRow]);
			else if (qds.length > 0) {
				for (CHSC_QUOTEDISTRIBUTOR qd : qds)
					vParms.add(qd);
			}
			else if (quote.getDistributorID() != null)
				vParms.add(ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, quote.getDistributorID()));
			// price requests and spec registrations go to manufacturers; other forms print only
			// the manufacturers picked on the Manufacturers tab, when some are
			boolean bToMFGs = strParms.startsWith("MFG PRICE REQUEST") || strParms.startsWith("SPECIFICATION REGISTRATION");
			// For the two manufacturer forms, no selection means every manufacturer; for others,
			// no selection adds none.
			vParms.addAll(getSelectedManufacturers(bToMFGs));
			PrintRenderer pr = new PrintRenderer(getRootPane(), context, quote, strPrinter, vParms, strParms);
			try {
				pr.print();
			}
			finally {
				// printing for a customer raises its revision
				loadCustomers();
			}
		}
	}

	public void CMDSendDirect() {
		try {
			ArrayList<CHSC_QUOTEMANUFACTURER> alQM = getSelectedManufacturers(true);
			if (alQM.isEmpty()) {
				Message.msg(this, "No manufacturers", "The quote has no manufacturers to send to.");
				return;
			}
			Vector vParms = new Vector();
			// Only the first manufacturer is sent to, even when several are selected.
			vParms.add(alQM.get(0));
			Data data = new Data(getRootPane(), context, quote, "SendMessage:", vParms, "MFG PRICE REQUEST:");
			SendDirect_dialog.activate(this, context,
				CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, alQM.get(0).getManufacturerID()), quote, data);
		}
		catch (Exception ex) {
			Message.msg(this, "Error sending quote", ex);
		}
	}

	public void CMDSplit() {
		try {
			QuoteItemSplit.split(context, quote);
			quote.fireListeners();
		}
		catch (Exception ex) {
			Message.msg(this, "Error splitting items", ex);
		}
	}

	public void CMDMFGTerms() {
		int nRow = tableLines.getSelectedRow();
		CHSC_QUOTELINE line = nRow >= 0 && nRow < quote.getRowCount() ? quote.getLine(nRow) : null;
		if (line == null || line.getManufacturerID() == null) {
			Message.msg(this, "Select a line", "Select a line with a manufacturer.");
			return;
		}
		QuoteMFGTerms_dialog.activate(this, line.getManufacturerID());
	}

	/**
	 * Saves first when the quote has changes, then converts it to orders.
	 */
	public void CMDCreatePOs() {
		// Saves only when there are changes; a failed save stops the order creation.
		if (quote.isDirty() && !CMDSave())
			return;
		CreatePOs_Factory.getInstance().create(this, getFrameID(), quote);
	}

	/**
	 * Offers to save changes, releases the lock and closes the window.
	 */
	public void CMDClose() {
		stopEditing();
		// a project name typed in counts as a change
		if (!bReadOnly && !tfProject.getText().equals(quote.getProject() == null ? "" : quote.getProject()))
			quote.setProject(tfProject.getText());
		if (!bReadOnly && quote.isDirty()) {
			int n = Question.question(this, "Save changes?", "Save the changes to the quote?", Question.YES | Question.NO | Question.CANCEL);
			if (n == Question.CANCEL)
				return;
			if (n == Question.YES && !CMDSave())
				return;
		}
		try (UserContext contextT = context.startTransaction()) {
			// A read-only or new quote never had this window's lock, so only others release it; a
			// failure is logged and the window still closes.
			if (!bReadOnly && !quote.isNew())
				quote.setLock(context, false);
		}
		catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
		dispose();
	}
}
