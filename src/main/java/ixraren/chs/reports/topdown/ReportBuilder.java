/*
 * Builds and runs a Swing window for composing top-down reports. The user picks a report template
 * from a combo box, drags field columns from a list into a grouping panel or a filter panel, and
 * presses Update. generateAll copies the groupings, filter, title and saved report onto the
 * selected template and runs the WFMS task under a wait dialog; that task stores the template's
 * documents in vDocuments and calls setZoom to render them as a tabbed preview, and the same
 * vectors feed printing through doPrint. cmdReport_actionPerformed writes the window's state into
 * the ReportControl as named slots, and setReport reads those slots back so a saved report can be
 * reopened or printed through printReport.
 */
package ixraren.chs.reports.topdown;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.reports.topdown.column.Account;
import ixraren.chs.reports.topdown.column.AccountLine;
import ixraren.chs.reports.topdown.column.Agency;
import ixraren.chs.reports.topdown.column.CSR;
import ixraren.chs.reports.topdown.column.Cancelled;
import ixraren.chs.reports.topdown.column.Contractor;
import ixraren.chs.reports.topdown.column.Disputed;
import ixraren.chs.reports.topdown.column.DisputedFault;
import ixraren.chs.reports.topdown.column.Distributor;
import ixraren.chs.reports.topdown.column.InvoiceStatus;
import ixraren.chs.reports.topdown.column.Invoiced;
import ixraren.chs.reports.topdown.column.JobName;
import ixraren.chs.reports.topdown.column.Location;
import ixraren.chs.reports.topdown.column.LocationState;
import ixraren.chs.reports.topdown.column.LocationZip;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.ManufacturerProductType;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.OrderType;
import ixraren.chs.reports.topdown.column.POStatus;
import ixraren.chs.reports.topdown.column.PartNumber;
import ixraren.chs.reports.topdown.column.Picked;
import ixraren.chs.reports.topdown.column.QuoteSpecReg;
import ixraren.chs.reports.topdown.column.QuoteStatus;
import ixraren.chs.reports.topdown.column.Quoter;
import ixraren.chs.reports.topdown.column.ReleaseMonth;
import ixraren.chs.reports.topdown.column.ReleaseStatus;
import ixraren.chs.reports.topdown.column.ReleaseYear;
import ixraren.chs.reports.topdown.column.Resell;
import ixraren.chs.reports.topdown.column.Specifier;
import ixraren.chs.reports.topdown.column.SpecifierBySalesUser;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.column.Transmitted;
import ixraren.chs.reports.topdown.column.UserTags;
import ixraren.chs.reports.topdown.column.Workgroup;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.templates.BacklogDetail;
import ixraren.chs.reports.topdown.templates.BacklogSummary;
import ixraren.chs.reports.topdown.templates.Funnel;
import ixraren.chs.reports.topdown.templates.InvoiceDetail;
import ixraren.chs.reports.topdown.templates.InvoiceSummary;
import ixraren.chs.reports.topdown.templates.MonthOfMonthly;
import ixraren.chs.reports.topdown.templates.MonthOfMonthlyInvoices;
import ixraren.chs.reports.topdown.templates.MonthOfMonthlyPayments;
import ixraren.chs.reports.topdown.templates.MonthRecap;
import ixraren.chs.reports.topdown.templates.MonthRecapSummary;
import ixraren.chs.reports.topdown.templates.OrderEntryReport;
import ixraren.chs.reports.topdown.templates.PODetail;
import ixraren.chs.reports.topdown.templates.POSummary;
import ixraren.chs.reports.topdown.templates.PaymentDetail;
import ixraren.chs.reports.topdown.templates.PaymentSummary;
import ixraren.chs.reports.topdown.templates.QuoteDetail;
import ixraren.chs.reports.topdown.templates.QuoteSummary;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.templates.Document;
import ixraren.print.templates.SwingPrinter;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
* The Top Down Report Builder for the Reports App
*/
public class ReportBuilder extends JFrame implements DragGestureListener, DragSourceListener, DropTargetListener, ReportModule {
	/**
	 * Source for drags that start on the field list; the gesture recognizer below reports to this
	 * window, which starts the drag through this object.
	 */
	DragSource ds = new DragSource();
	DragGestureRecognizer dgr;
	/**
	 * The two drop targets are kept so that drop can compare them against the event source and
	 * tell whether a column landed on the grouping panel or the filter panel.
	 */
	DropTarget dtGroupBy = null;
	DropTarget dtSelect = null;
	// Zoom level, restored from the last used value
	double nZoom = Preferences.get("ixraren.chs.reports.topdown.ReportBuilder.nZoom", 1.0);
	/**
	 * Documents produced by the last generation; setZoom renders them into the preview and doPrint
	 * sends them to the printer, and updateTitle clears them when the template changes so stale
	 * output is not shown or printed.
	 */
	java.util.Vector vDocuments = new java.util.Vector();
	/**
	 * Tab pane of the current preview as returned by the SwingPrinter; it is null while no
	 * documents are shown, which makes the Next Tab and Prev Tab menu items do nothing.
	 */
	JTabbedPane tabs = null;
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdCancel = new JButton();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Holds one column object per available field, filled by setup; the selected entry is what a
	 * drag carries.
	 */
	JList listFields = new JList();
	JPanel jPanel4 = new JPanel();
	Box box1;
	FlowLayout flowLayout2 = new FlowLayout();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel6 = new JPanel();
	JButton cmdUpdate = new JButton();
	JPanel jPanel9 = new JPanel();
	JComboBox cmbTemplate = new JComboBox();
	FlowLayout flowLayout4 = new FlowLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel10 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel5 = new JPanel();
	PrinterSelector cmdPrinter = new PrinterSelector();
	LabeledField tfTitle = new LabeledField();
	JPanel jPanel12 = new JPanel();
	JButton cmdZoomIn = new JButton();
	JButton cmdZoomOut = new JButton();
	FlowLayout flowLayout5 = new FlowLayout();
	JPanel jPanel13 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	GridLayout gridLayout3 = new GridLayout();
	JPanel pnlContent = new JPanel();
	JPanel pnlReportControls = new JPanel();
	FlowLayout flowLayout6 = new FlowLayout();
	FlowLayout flowLayout7 = new FlowLayout();
	JLabel jLabel4 = new JLabel();
	Border border1;
	TitledBorder titledBorder1;
	Border border2;
	JPanel jPanel8 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JPanel lblUpdate = new JPanel();
	Box box2;
	JTextArea lblInstructions = new JTextArea();
	JPanel pnlInformation = new JPanel();
	JLabel lblReportImage = new JLabel();
	BorderLayout borderLayout6 = new BorderLayout();
	JTextArea lblReportInformation = new JTextArea();
	JButton cmdReset = new JButton();
	JPanel jPanel11 = new JPanel();
	FlowLayout flowLayout8 = new FlowLayout();
	Box box3;
	/**
	 * Grouping drop area; besides GroupBy controls it holds exactly one other component, the
	 * jLabel1 caption, which getGroupBy relies on when sizing its array and which cmdReset puts
	 * back.
	 */
	JPanel pnlGroupBy = new JPanel();
	JLabel jLabel1 = new JLabel();
	GridLayout gridLayout2 = new GridLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JCheckBox cbFilterSelection = new JCheckBox();
	JPanel pnlSelect = new JPanel();
	/**
	 * Filter drop area inside pnlSelect; it holds the jLabel6 caption plus one FilterValue per
	 * dropped or restored column.
	 */
	JPanel pnlSelectDrop = new JPanel();
	GridLayout gridLayout5 = new GridLayout();
	JButton cmdPrint = new JButton();

	/**
	 * Holds the saved report and its named settings; cmdReport_actionPerformed writes the window
	 * state into it and setReport reads it back.
	 */
	ReportControl cmdReport = new ReportControl();

	/**
	 * Activate the top down report builder
	 */
	public static void activate(Component cmp) {
		// Creates a window, gives it the current login context and shows it through editReport;
		// any failure is reported as a message relative to the calling component rather than
		// thrown.
		try {
			ReportBuilder rb = new ReportBuilder();
			rb.context = UserLogin.getContext();
			rb.editReport(cmp);
		} catch (Exception ex) {
			Message.msg(cmp, "Error", ex);
		}
	}

	/**
	 * Login context used by doPrint when creating the printer job; it is set both by the
	 * constructor and by activate.
	 */
	UserContext context;

	/**
	 * Builds the window; activate is the usual way to start this module.
	 */
	public ReportBuilder() {
		// Order matters: jbInit must create the list and panels before the drag recognizer and
		// drop targets are attached to them, and setup fills the template combo and field list
		// last. Exceptions here are only printed, so a failed setup leaves a window with empty
		// lists.
		try {
			jbInit();
			setIconImage(Icon.getIcon(32, "o5a:ReportsApp").getImage());
			// Setup the Drag and Drop features
			dgr = ds.createDefaultDragGestureRecognizer(listFields, DnDConstants.ACTION_COPY, this);
			dtGroupBy = new DropTarget(pnlGroupBy, this);
			dtSelect = new DropTarget(pnlSelectDrop, this);
			cmdPrinter.noPreview();
			setup();
			context = UserLogin.getContext();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setup() throws Exception {
		// Asks for a context for the reports application in any mode; every template and column
		// below is built with this same context.
		UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppReports, ISecurityConstants.nModeAny);
		// Templates are added in the order they appear in the combo box, so reordering these lines
		// reorders the menu the user sees.
		cmbTemplate.addItem(new MonthRecapSummary(context));
		cmbTemplate.addItem(new MonthRecap(context));
		cmbTemplate.addItem(new QuoteSummary(context));
		cmbTemplate.addItem(new QuoteDetail(context));
		cmbTemplate.addItem(new POSummary(context));
		cmbTemplate.addItem(new MonthOfMonthly(context));
		cmbTemplate.addItem(new PODetail(context));
		cmbTemplate.addItem(new OrderEntryReport(context));
		cmbTemplate.addItem(new BacklogSummary(context));
		cmbTemplate.addItem(new BacklogDetail(context));
		cmbTemplate.addItem(new InvoiceSummary(context));
		cmbTemplate.addItem(new MonthOfMonthlyInvoices(context));
		cmbTemplate.addItem(new InvoiceDetail(context));
		cmbTemplate.addItem(new PaymentSummary(context));
		cmbTemplate.addItem(new MonthOfMonthlyPayments(context));
		cmbTemplate.addItem(new PaymentDetail(context));
		cmbTemplate.addItem(new Funnel(context));
		// Each column object added here becomes a draggable field; its toString is the text shown
		// in the list and carried as the drag string.
		DefaultListModel dlm = new DefaultListModel();
		dlm.addElement(new Account(context));
		dlm.addElement(new Agency(context));
		dlm.addElement(new Cancelled(context));
		dlm.addElement(new Contractor(context));
		dlm.addElement(new CSR(context));
		dlm.addElement(new Distributor(context));
		dlm.addElement(new Disputed(context));
		dlm.addElement(new DisputedFault(context));
		dlm.addElement(new Invoiced(context));
		dlm.addElement(new InvoiceStatus(context));
		dlm.addElement(new JobName(context));
		dlm.addElement(new Location(context));
		dlm.addElement(new LocationState(context));
		dlm.addElement(new LocationZip(context));
		dlm.addElement(new Manufacturer(context));
		dlm.addElement(new ManufacturerProductType(context));
		dlm.addElement(new Month(context));
		dlm.addElement(new OrderType(context));
		dlm.addElement(new PartNumber(context));
		dlm.addElement(new Picked(context));
		dlm.addElement(new POStatus(context));
		dlm.addElement(new Quoter(context));
		dlm.addElement(new QuoteSpecReg(context));
		dlm.addElement(new QuoteStatus(context));
		dlm.addElement(new ReleaseMonth(context));
		dlm.addElement(new ReleaseStatus(context));
		dlm.addElement(new ReleaseYear(context));
		dlm.addElement(new Resell(context));
		dlm.addElement(new Specifier(context));
		dlm.addElement(new Timeframe(context));
		dlm.addElement(new Transmitted(context));
		dlm.addElement(new Workgroup(context));
		dlm.addElement(new Year(context));
		dlm.addElement(new AccountLine(context));
		dlm.addElement(new ManufacturerLine(context));
		dlm.addElement(new UserTags(context));
		dlm.addElement(new SpecifierBySalesUser(context));
		// Installing the model replaces any earlier list contents, so calling setup twice rebuilds
		// the field list rather than appending to it.
		listFields.setModel(dlm);
	}
	/**
	 * Creates and arranges every widget and menu; the layout objects are fields, so their settings
	 * here take effect once the panels they belong to are laid out.
	 */
	private void jbInit() throws Exception {
		box1 = Box.createHorizontalBox();
		border1 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
		titledBorder1 = new TitledBorder("");
		border2 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
		box2 = Box.createHorizontalBox();
		box3 = Box.createVerticalBox();
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel2.setLayout(borderLayout1);
		jPanel3.setLayout(borderLayout2);
		jScrollPane1.setPreferredSize(new Dimension(80, 40));
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		gridLayout1.setRows(2);
		jPanel6.setLayout(borderLayout3);
		cmdUpdate.setMargin(new Insets(0, 0, 0, 0));
		cmdUpdate.setText("Update");
		cmdUpdate.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdUpdate_actionPerformed(e);
			}
		});
		jPanel9.setLayout(gridLayout1);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setHgap(0);
		flowLayout4.setVgap(0);
		jPanel7.setLayout(flowLayout4);
		jPanel10.setLayout(gridLayout4);
		gridLayout4.setRows(2);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		jPanel5.setLayout(flowLayout6);
		cmdPrinter.setLayout(flowLayout3);
		tfTitle.setCaption("  Title:  ");
		cmdPrinter.setCaption("  Output to:  ");
		this.setJMenuBar(mbar);
		this.setTitle("Top Down Reporting");
		// When the window first opens, this_windowOpened fills the title, report controls and
		// description for the initially selected template.
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		cmdZoomIn.setMaximumSize(new Dimension(23, 23));
		cmdZoomIn.setMinimumSize(new Dimension(23, 23));
		cmdZoomIn.setPreferredSize(new Dimension(23, 23));
		cmdZoomIn.setToolTipText("Zoom in");
		cmdZoomIn.setIcon(norian.swing.images.Icon.getIcon(24, "o5:zoom_in"));
		cmdZoomIn.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdZoomIn_actionPerformed(e);
			}
		});
		cmdZoomOut.setMaximumSize(new Dimension(23, 23));
		cmdZoomOut.setMinimumSize(new Dimension(23, 23));
		cmdZoomOut.setPreferredSize(new Dimension(23, 23));
		cmdZoomOut.setToolTipText("Zoom out");
		cmdZoomOut.setIcon(norian.swing.images.Icon.getIcon(24, "o5:zoom_out"));
		cmdZoomOut.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdZoomOut_actionPerformed(e);
			}
		});
		jPanel12.setLayout(flowLayout5);
		flowLayout5.setAlignment(FlowLayout.LEFT);
		flowLayout5.setVgap(0);
		cmbTemplate.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmbTemplate_actionPerformed(e);
			}
		});
		jPanel13.setLayout(borderLayout5);
		pnlContent.setLayout(gridLayout3);
		pnlReportControls.setLayout(flowLayout7);
		flowLayout6.setAlignment(FlowLayout.LEFT);
		flowLayout6.setVgap(0);
		flowLayout7.setAlignment(FlowLayout.LEFT);
		jLabel4.setText("  Report:  ");
		jPanel8.setLayout(gridLayout6);
		gridLayout6.setRows(2);
		jLabel5.setText("Fields:");
		lblInstructions.setBackground(Color.lightGray);
		lblInstructions.setFont(new java.awt.Font("Dialog", 0, 10));
		lblInstructions.setMinimumSize(new Dimension(300, 154));
		lblInstructions.setPreferredSize(new Dimension(300, 300));
		lblInstructions.setEditable(false);
		// Fixed help text shown in the content area until a preview replaces it; setZoom and
		// generateAll put lblUpdate, which contains this text, back while work is in progress.
		lblInstructions.setText("\n\n\nInstructions: \n\n1. Select a report (above). \n2. Drag and drop a field to 'Report Groupings' to section the report (e.g. one page per manufacturer). \n3. Drag and drop a field to 'Filter / Selection' to filter the report (e.g. limit the report to a single customer). \n4. Press 'Update' to create the report. ");
		lblInstructions.setLineWrap(true);
		lblInstructions.setWrapStyleWord(true);
		lblReportImage.setPreferredSize(new Dimension(360, 275));
		lblReportImage.setText("");
		pnlInformation.setLayout(borderLayout6);
		lblReportInformation.setWrapStyleWord(true);
		lblReportInformation.setLineWrap(true);
		lblReportInformation.setEditable(false);
		lblReportInformation.setPreferredSize(new Dimension(300, 300));
		lblReportInformation.setFont(new java.awt.Font("Dialog", 0, 10));
		lblReportInformation.setMinimumSize(new Dimension(300, 14));
		lblReportInformation.setBackground(Color.lightGray);
		cmdReset.setMargin(new Insets(0, 0, 0, 0));
		cmdReset.setText("Reset");
		cmdReset.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReset_actionPerformed(e);
			}
		});
		jPanel11.setLayout(flowLayout8);
		flowLayout8.setAlignment(FlowLayout.LEFT);
		flowLayout8.setHgap(0);
		flowLayout8.setVgap(0);
		// Zero rows with one column lets the grouping panel stack any number of dropped GroupBy
		// controls vertically.
		pnlGroupBy.setLayout(gridLayout2);
		pnlGroupBy.setBorder(border2);
		jLabel1.setText("Report Grouping:");
		gridLayout2.setColumns(1);
		gridLayout2.setRows(0);
		cbFilterSelection.setText("Filter Selected Values");
		cbFilterSelection.setToolTipText("");
		// Starts checked; getFilter passes this state to the Filter through setFilterValues, and
		// the saved report stores and restores it under the key cbFilterSelection.
		cbFilterSelection.setSelected(true);
		pnlSelect.setBorder(border1);
		pnlSelect.setLayout(borderLayout4);
		// Same one-column, any-row stacking as the grouping panel, applied to the filter drop
		// area.
		pnlSelectDrop.setLayout(gridLayout5);
		jPanel3.setPreferredSize(new Dimension(100, 70));
		gridLayout5.setColumns(1);
		gridLayout5.setRows(0);
		cmdPrint.setMargin(new Insets(0, 0, 0, 0));
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdPrint_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		jLabel6.setText("Selection:    ");
		miRefresh.setText("Refresh");
		miRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
		miRefresh.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miRefresh_actionPerformed(e);
			}
		});
		miPrint.setText("Print");
		miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miPrint_actionPerformed(e);
			}
		});
		miZoomIn.setText("Zoom In");
		miZoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.SHIFT_MASK, false));
		miZoomIn.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miZoomIn_actionPerformed(e);
			}
		});
		jMenu3.setText("Edit");
		miPrev.setText("Prev Tab");
		miPrev.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miPrev_actionPerformed(e);
			}
		});
		miPrev.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, false));
		jMenu1.setText("File");
		miNext.setText("Next Tab");
		miNext.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miNext_actionPerformed(e);
			}
		});
		miNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false));
		jMenu2.setText("Tools");
		miZoomOut.setText("Zoom Out");
		miZoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.SHIFT_MASK, false));
		miZoomOut.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miZoomOut_actionPerformed(e);
			}
		});
		miClose.setText("Close");
		miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miClose_actionPerformed(e);
			}
		});

		// The bottom bar holds the saved-report control and Cancel; the centre holds the field
		// list on the west, the preview in the middle and the grouping and filter panels at the
		// bottom; the top holds title, template, printing and zoom controls.
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdReport, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.WEST);
		jPanel3.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(listFields, null);
		jPanel3.add(jPanel8, BorderLayout.NORTH);
		jPanel8.add(jLabel3, null);
		jPanel8.add(jLabel5, null);
		jPanel2.add(jPanel13, BorderLayout.CENTER);
		jPanel13.add(pnlContent, BorderLayout.CENTER);
		pnlContent.add(lblUpdate, null);
		lblUpdate.add(box2, null);
		box2.add(lblInstructions, null);
		box2.add(pnlInformation, null);
		pnlInformation.add(lblReportImage, BorderLayout.NORTH);
		pnlInformation.add(lblReportInformation, BorderLayout.CENTER);
		jPanel13.add(pnlReportControls, BorderLayout.NORTH);
		jPanel2.add(jPanel11, BorderLayout.SOUTH);
		jPanel11.add(box3, null);
		box3.add(pnlGroupBy, null);
		// The caption is added first, so it sits at component index 0 and every GroupBy that
		// follows has an index of at least 1.
		pnlGroupBy.add(jLabel1, null);
		box3.add(pnlSelect, null);
		pnlSelect.add(pnlSelectDrop, BorderLayout.CENTER);
		pnlSelect.add(jLabel6, BorderLayout.WEST);
		this.getContentPane().add(jPanel4, BorderLayout.NORTH);
		jPanel4.add(box1, null);
		box1.add(jPanel9, null);
		jPanel6.add(cmdUpdate, BorderLayout.WEST);
		jPanel6.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jLabel4, null);
		jPanel7.add(cmbTemplate, null);
		jPanel6.add(cmdReset, BorderLayout.EAST);
		jPanel9.add(tfTitle, null);
		jPanel9.add(jPanel6, null);
		box1.add(jPanel10, null);
		jPanel10.add(jPanel5, null);
		jPanel5.add(cmdPrint, null);
		jPanel5.add(cmdPrinter, null);
		jPanel10.add(jPanel12, null);
		jPanel12.add(cmdZoomIn, null);
		jPanel12.add(cmdZoomOut, null);
		jPanel12.add(cbFilterSelection, null);
		pnlInformation.add(lblReportInformation, BorderLayout.CENTER);
		cmdReport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdReport_actionPerformed(e);
			}
		});
		jMenu3.add(miNext);
		jMenu3.add(miPrev);
		jMenu1.add(miPrint);
		jMenu1.add(miRefresh);
		jMenu1.addSeparator();
		jMenu1.add(miClose);
		mbar.add(jMenu1);
		mbar.add(jMenu3);
		mbar.add(jMenu2);
		jMenu2.add(miZoomIn);
		jMenu2.add(miZoomOut);
	}

	/**
	 * Background task run by WaitForMe that fetches the selected template's documents and rebuilds
	 * the preview; the monitor is optional and every status call checks it for null.
	 */
	class WFMS implements WaitForMeStatus {
		ReportTemplate rt;
		WaitForMeMonitor mon;

		public WFMS(ReportTemplate rt) {
			this.rt = rt;
		}

		/**
		 * Status goes from 0 while the template gathers data to 100 once documents exist, then the
		 * preview is rebuilt at the current zoom and the template's context is committed; any
		 * exception becomes an error message instead of ending the wait dialog abnormally.
		 */
		public void run() {
			try {
				if(mon != null)
					mon.setStatus(0, "Gathering information");
				vDocuments = rt.getAllDocuments();
				if(mon != null)
					mon.setStatus(100, "Creating preview");
				setZoom(nZoom);
				rt.context.commit();
			} catch (Exception ex) {
				Message.msg(ReportBuilder.this, "Error", ex);
			}
		}

		/**
		 * Always answers false to a cancel request.
		 */
		public boolean cancel() {
			return false;
		}

		/**
		 * Also hands the monitor to the template so that the template can report its own progress
		 * while getAllDocuments runs.
		 */
		public void setMonitor(WaitForMeMonitor mon) {
			this.mon = mon;
			rt.set(mon);
		}

	}
	/**
	 * Closes only this window; saved settings are not written back.
	 */
	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Get all of the GroupBy controls in the group by panel
	 */
	GroupBy[] getGroupBy() {
		// The array is one shorter than the component count because exactly one non-GroupBy
		// component, the caption label, is expected in the panel. For example a caption plus two
		// groupings gives three components and an array of two, filled in panel order.
		GroupBy[] gb = new GroupBy[pnlGroupBy.countComponents() - 1];
		int nElement = 0;
		for(int nIndex = 0; nIndex < pnlGroupBy.countComponents(); nIndex++)
			if(pnlGroupBy.getComponent(nIndex) instanceof GroupBy)
				gb[nElement++] = (GroupBy)pnlGroupBy.getComponent(nIndex);
		return gb;
	}

	Filter getFilter() {
		// Builds a new Filter each call from every FilterValue in the drop area, in panel order,
		// so the filter always reflects what is currently shown.
		Filter f = new Filter();
		for(int nIndex = 0; nIndex < pnlSelectDrop.countComponents(); nIndex++)
			if(pnlSelectDrop.getComponent(nIndex) instanceof FilterValue)
				f.addCommonFilter((FilterValue)pnlSelectDrop.getComponent(nIndex));
		f.setFilterValues(cbFilterSelection.isSelected());
		return f;
	}

	void cmdUpdate_actionPerformed(ActionEvent e) {
		generateAll();
	}

	/**
	 * Return the selected report template
	 */
	public ReportTemplate getReportTemplate() {
		// Returns null when nothing, or something other than a ReportTemplate, is selected;
		// callers must handle that case.
		ReportTemplate rt = null;
		if(cmbTemplate.getSelectedItem() instanceof ReportTemplate) {
			try {
				rt = (ReportTemplate)cmbTemplate.getSelectedItem();
			} catch (Exception ex) {
				Message.msg(this, "Error", ex);
			}
		}
		return rt;
	}
	
	public java.util.Vector getDocuments() {
		// Returns the field itself, so the caller sees later regenerations and a clear in
		// updateTitle.
		return vDocuments;
	}

	/**
	 * Invokes a wait for me and generates the report that is to be displayed, note that this only generates a report
	 * for the current module selected in the combo box
	 */
	public void generateAll() {
		// Shows the instructions placeholder first so an old preview is not left on screen while
		// the new documents are built.
		pnlContent.removeAll();
		pnlContent.add(lblUpdate, BorderLayout.CENTER);
		pnlContent.validate();
		// Does nothing when the selection is not a ReportTemplate; otherwise the template is
		// configured with everything it needs before the task starts, because WFMS only calls
		// getAllDocuments on it.
		if(cmbTemplate.getSelectedItem() instanceof ReportTemplate) {
			try {
				ReportTemplate rt = (ReportTemplate)cmbTemplate.getSelectedItem();
				rt.setGroupBy(getGroupBy());
				rt.setFilter(getFilter());
				rt.setTitle(tfTitle.getValue());
				rt.setReport(cmdReport.getReport());
				WaitForMe.activate(this, "Creating document.", new WFMS(rt));
			} catch (Exception ex) {
				Message.msg(this, "Error", ex);
			}
		}		
	}

	void cmdZoomIn_actionPerformed(ActionEvent e) {
		// Steps of 0.25 bounded to 0.25 through 10.0; for example 1.0 becomes 1.25, and at 10.0
		// nothing changes. The preference is written on every press, even when the limit blocks
		// the step.
		if(nZoom < 10.0)
			setZoom(nZoom + 0.25);
		Preferences.set("ixraren.chs.reports.topdown.ReportBuilder.nZoom", nZoom);
	}

	void cmdZoomOut_actionPerformed(ActionEvent e) {
		// A zoom of 0.5 drops to 0.25 and a zoom of 0.25 stays where it is, so the preview never
		// reaches zero scale.
		if(nZoom > 0.25)
			setZoom(nZoom - 0.25);
		Preferences.set("ixraren.chs.reports.topdown.ReportBuilder.nZoom", nZoom);
	}
	public void setZoom(double n) {
		// Clears the tab reference first so the tab menu items cannot act on a preview that is
		// being discarded; it is restored only if documents are rendered.
		tabs = null;
		pnlContent.removeAll();
		pnlContent.add(lblUpdate, BorderLayout.CENTER);
		pnlContent.validate();
		// With no documents the placeholder text stays visible; otherwise every document is
		// printed onto one SwingPrinter at the requested zoom, with a limit of 20 pages set on
		// that printer.
		if(vDocuments != null && vDocuments.size() > 0) {
			SwingPrinter sp = new SwingPrinter();
			sp.setZoom(n);
			sp.setMaxPages(20);
			// Load the documents
			for(int nIndex = 0; nIndex < vDocuments.size(); nIndex++) {
				Document doc = (Document)vDocuments.get(nIndex);
				try {
					// A document that throws is skipped so the rest of the preview still renders.
					doc.print(sp);
				} catch(Exception e) {}
			}
			pnlContent.removeAll();
			pnlContent.add(sp.getPanel(), BorderLayout.CENTER);
			pnlContent.validate();
			tabs = sp.getTabs();
		}
		pnlContent.repaint();
		// The zoom is stored only after rendering, so the zoom handlers and WFMS all read the
		// value last applied.
		nZoom = n;
	}
	/**
	 * When true, updateTitle leaves the title field alone; setReport sets it so a loaded report
	 * keeps its saved name, and this_windowOpened clears it after its first update.
	 */
	boolean bNoTitleUpdate = false;
	JLabel jLabel6 = new JLabel();
	JMenuItem miRefresh = new JMenuItem();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miZoomIn = new JMenuItem();
	JMenu jMenu3 = new JMenu();
	JMenuItem miPrev = new JMenuItem();
	JMenu jMenu1 = new JMenu();
	JMenuBar mbar = new JMenuBar();

	void updateTitle() {
		// Refreshes everything that depends on the chosen template: the title, the template's own
		// control panel, its image and description, and an empty preview.
		if(cmbTemplate.getSelectedItem() != null) {
			ReportTemplate rt= (ReportTemplate)cmbTemplate.getSelectedItem();
			if(!bNoTitleUpdate)
				tfTitle.setValue(rt.toString());
			// Controls from the previous template are removed before the new template's controls,
			// if any, are added.
			pnlReportControls.removeAll();
			Component cmp = rt.getReportControls();
			if(cmp != null)
				pnlReportControls.add(cmp, null);
			lblReportImage.setIcon(rt.getReportImage());
			lblReportInformation.setText(rt.getReportDescription());
			// Offer to drop the 'Cancelled' selection for invoice and payment reports
			if(rt instanceof PaymentDetail 
					|| rt instanceof PaymentSummary 
					|| rt instanceof MonthOfMonthlyPayments 
					|| rt instanceof InvoiceDetail 
					|| rt instanceof InvoiceSummary 
					|| rt instanceof MonthOfMonthlyInvoices) {
				// Scans the filter panel for a FilterValue on the Cancelled column; if several
				// exist the last one found is the one offered for removal.
				Component cmpCancel = null;
				for(int nIndex = 0; nIndex < pnlSelectDrop.countComponents(); nIndex++) {
					if(!(pnlSelectDrop.getComponent(nIndex) instanceof FilterValue))
						continue;
					FilterValue fv = (FilterValue)pnlSelectDrop.getComponent(nIndex);
					if(fv.getColumn() instanceof Cancelled)
						cmpCancel = fv;
				}
				if(cmpCancel != null) {
					String strA = Question.question(this,"Remove 'Cancelled' selection?", "Removed 'Cancelled' from the selection? This will may lead to unexpected results on invoice or payment reports (it is possible to invoice and pay on POs marked as cancelled - although these orders should be reviewed).", "Remove", "Keep");
					// Only an explicit Remove answer deletes the filter; Keep or a closed dialog
					// leaves it in place.
					if(strA != null && strA.equals("Remove"))
						pnlSelectDrop.remove(cmpCancel);
				}
			}
			invalidate();
			validate();
			repaint();			
			// Clearing the documents before setZoom makes the preview show the placeholder until
			// the user presses Update for the new template.
			vDocuments.clear();
			setZoom(nZoom);
		}
	}

	void cmbTemplate_actionPerformed(ActionEvent e) {
		updateTitle();
	}

	void this_windowOpened(WindowEvent e) {
		// Runs the template refresh now that the window is showing, then clears the flag so later
		// template changes overwrite the title; bringing the window to front is deferred until the
		// current event finishes.
		updateTitle();
		bNoTitleUpdate = false;
		SwingUtilities.invokeLater(
				new Runnable() {

					public void run() {
						ReportBuilder.this.toFront();
					}

				});
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		// Nothing is dragged unless a field is selected in the list.
		Object o = listFields.getSelectedValue();
		if(o != null) {
			StringSelection text = new StringSelection(o.toString());
			// Remember column settings for drop events
			Frame.setClip(o);
			ds.startDrag (dge, DragSource.DefaultCopyDrop, text, this);
		}
	}
	/**
	 * Drops onto either panel are accepted as copies during enter and over, whatever is being
	 * dragged.
	 */
	public void dragEnter(DropTargetDragEvent dtde) { dtde.acceptDrag(DnDConstants.ACTION_COPY);}
	public void dragOver(DropTargetDragEvent dtde) { dtde.acceptDrag(DnDConstants.ACTION_COPY);}

	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {}
	public void dragExit(DropTargetEvent dropTargetEvent) {}

	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable tr = dtde.getTransferable();
			if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String str = (String)tr.getTransferData(DataFlavor.stringFlavor);
				// The column comes from Frame's clip, not from the transferred string; if the clip
				// holds no Column, neither panel gains a control.
				Column col = null;
				if(Frame.getClip() instanceof Column)
					col = (Column)Frame.getClip();
				// The event source identifies which drop target fired; a drop on the grouping
				// panel adds a GroupBy, a drop on the filter panel adds a FilterValue, and each
				// dropped column adds a new control even when that column is already present.
				if(dtde.getSource() == dtGroupBy && col != null) {
					pnlGroupBy.add(new GroupBy(this, col), null);
					// The relayout is deferred until the drop event has finished so the new
					// control is sized and painted with the final layout.
					SwingUtilities.invokeLater(
							new Runnable() {

								public void run() {
									pnlGroupBy.invalidate();
									pnlGroupBy.validate();
									pnlGroupBy.repaint();
									invalidate();
									validate();
									repaint();
								}

							});
				}
				if(dtde.getSource() == dtSelect && col != null) {
					pnlSelectDrop.add(new FilterValue(this, col), null);
					SwingUtilities.invokeLater(
							new Runnable() {

								public void run() {
									pnlSelectDrop.invalidate();
									pnlSelectDrop.validate();
									pnlSelectDrop.repaint();
									invalidate();
									validate();
									repaint();
								}

							});
				}
				// The drop is accepted whenever string data is offered, including when no column
				// was found in the clip.
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
		}
		catch (IOException exception) {
			Message.msg(this, "Could not add page", exception);
			dtde.rejectDrop();
		}catch (UnsupportedFlavorException ufException ) {
			Message.msg(this, "Could not add page", ufException);
			dtde.rejectDrop();
		}
	}
	/**
	 * Drag-source callbacks keep the copy cursor throughout, matching the copy-only action used
	 * when the drag starts.
	 */
	public void dragEnter(DragSourceDragEvent dsde) {
		DragSourceContext ctx = (DragSourceContext)dsde.getSource();
		ctx.setCursor(DragSource.DefaultCopyDrop);
	}
	public void dragOver(DragSourceDragEvent dsde) {
		DragSourceContext ctx = (DragSourceContext)dsde.getSource();
		ctx.setCursor(DragSource.DefaultCopyDrop);
	}
	public void dropActionChanged(DragSourceDragEvent dsde) {
		DragSourceContext ctx = (DragSourceContext)dsde.getSource();
		ctx.setCursor(DragSource.DefaultCopyDrop);
	}
	public void dragExit(DragSourceEvent dragSourceEvent) {}

	public void dragDropEnd(DragSourceDropEvent dragSourceDropEvent) {}

	void cmdPrint_actionPerformed(ActionEvent e) {
		print();
	}
	
	void print() {
		// The selector returns null when no printer is chosen, in which case nothing is printed.
		String strPrinter = cmdPrinter.getPrinter(this);
		if(strPrinter != null)
			doPrint(strPrinter);
	}
	
	void doPrint(String strPrinter) {
		try {
			// Prints whatever vDocuments holds at this moment, single-sided, and closes the
			// printer afterwards; errors are shown as a message.
			PrinterJob job = new PrinterJob(context, this, strPrinter);
			job.set(job);
			job.setFrontAndBack(false);
			job.print(vDocuments);
			job.closePrinter();
		} catch (Exception ex) {
			Message.msg(this, "Error", ex);
		}
	}

	void cmdReset_actionPerformed(ActionEvent e) {
		// Both panels are emptied and their caption labels put back, keeping the one-caption
		// layout that getGroupBy and cmdReport_actionPerformed expect; the selected template is
		// reset too.
		pnlGroupBy.removeAll();
		pnlGroupBy.add(jLabel1, null);
		pnlSelectDrop.removeAll();
		pnlSelectDrop.add(jLabel6, null);
		if(cmbTemplate.getSelectedItem() instanceof ReportTemplate) {
			ReportTemplate rt = (ReportTemplate)cmbTemplate.getSelectedItem();
			rt.reset();
		}
		invalidate();
		validate();
		repaint();
	}

	void cmdReport_actionPerformed(ActionEvent e) {
		// Copies the window's state into the report control: title, this module, the template
		// combo, the filter checkbox and whatever the selected template stores through getState.
		cmdReport.setTitle(tfTitle.getValue());
		cmdReport.setReportModule(this);
		cmdReport.set("cmbTemplate", cmbTemplate);
		cmdReport.set("cbFilterSelection", cbFilterSelection);
		if(cmbTemplate.getSelectedItem() instanceof ReportTemplate) {
			ReportTemplate rt = (ReportTemplate)cmbTemplate.getSelectedItem();
			rt.getState(cmdReport);
		}
		// Slots 0 through 9 are cleared first so groupings removed since the last save do not
		// linger in the saved report.
		for(int nIndex = 0; nIndex < 10; nIndex++) {
			// Null Out the fields
			cmdReport.set("GBCOL_" + nIndex, (String)null);
			cmdReport.set("GBCOLSTATE_" + nIndex, (String)null);
		}
		// Slots are keyed by component index, not by grouping count. With the caption at index 0
		// and two groupings, the columns are saved as GBCOL_1 and GBCOL_2 while GBCOL_0 stays
		// null.
		for(int nIndex = 0; nIndex < pnlGroupBy.countComponents(); nIndex++) {
			if(pnlGroupBy.getComponent(nIndex) instanceof GroupBy) {
				GroupBy gb = (GroupBy)pnlGroupBy.getComponent(nIndex);
				cmdReport.set("GBCOL_" + nIndex, gb.getColumn().getName());
				cmdReport.set("GBCOLSTATE_" + nIndex, gb.getState());
			}
		}
		// Filter slots follow the same clear-then-write pattern and the same index keying, with
		// the jLabel6 caption at index 0 of the filter panel.
		for(int nIndex = 0; nIndex < 10; nIndex++) {
			// Null Out the fields
			cmdReport.set("FVCOL_" + nIndex, (String)null);
			cmdReport.set("FVCOLSTATE_" + nIndex, (String)null);
		}
		for(int nIndex = 0; nIndex < pnlSelectDrop.countComponents(); nIndex++) {
			if(pnlSelectDrop.getComponent(nIndex) instanceof FilterValue) {
				FilterValue gb = (FilterValue)pnlSelectDrop.getComponent(nIndex);
				cmdReport.set("FVCOL_" + nIndex, gb.getColumn().getName());
				cmdReport.set("FVCOLSTATE_" + nIndex, gb.getState());
			}
		}
		pnlGroupBy.invalidate();
		pnlGroupBy.validate();
		pnlGroupBy.repaint();
		invalidate();
		validate();
		repaint();
	}

	/**
	 * Restores a saved report into the window: title, template selection, filter checkbox, the
	 * template's own state, then groupings and filters from slots 0 through 9.
	 */
	public void setReport(CHSC_REPORT report) {
		try {
			cmdReport.setReport(report);
			// Set before the combo is restored, so template change events triggered by the restore
			// keep the saved title instead of the template name.
			bNoTitleUpdate = true;
			tfTitle.setValue(report.getShortName());
			cmdReport.get("cmbTemplate", cmbTemplate);
			cmdReport.get("cbFilterSelection", cbFilterSelection);
			// The template's state is restored only after the combo selection has been restored,
			// so it goes to the template that was saved.
			if(cmbTemplate.getSelectedItem() instanceof ReportTemplate) {
				ReportTemplate rt = (ReportTemplate)cmbTemplate.getSelectedItem();
				rt.setState(cmdReport);
			}
			for(int nIndex = 0; nIndex < 10; nIndex++) {
				// Each slot name is looked up through ColumnFactory; a slot whose lookup yields no
				// column is skipped, so gaps such as the empty slot 0 are harmless.
				Column col = ColumnFactory.getInstance().getField(cmdReport.get("GBCOL_" + nIndex));
				if(col != null) {
					GroupBy gb = new GroupBy(this, col, false);
					gb.setState(cmdReport.get("GBCOLSTATE_" + nIndex));
					pnlGroupBy.add(gb, null);
				}
			}
			for(int nIndex = 0; nIndex < 10; nIndex++) {
				Column col = ColumnFactory.getInstance().getField(cmdReport.get("FVCOL_" + nIndex));
				if(col != null) {
					FilterValue fv = new FilterValue(col);
					fv.setState(cmdReport.get("FVCOLSTATE_" + nIndex));
					pnlSelectDrop.add(fv, null);
				}
			}
		} catch (Exception ex) {
			Message.msg(this, "Error", ex);
		}
	}

	public void printReport(Component cmp, String strPrinter) {
		// Regenerates the documents for the current settings and then sends vDocuments to the
		// named printer.
		generateAll();
		doPrint(strPrinter);
	}

	/**
	 * Edits the report, note that if you are to print the report set the report and then call the printReport
	 * routine.
	 */
	public void editReport(Component cmp) {
		try {
			// A new report with nothing saved starts with a filter on the Cancelled column set to
			// NotCancelled; a loaded report keeps only the filters restored by setReport.
			if(cmdReport.getReport() == null) {
				Cancelled cancelled = new Cancelled(UserLogin.getContext());
				pnlSelectDrop.add(new FilterValue(cancelled, "NotCancelled"), null);
			}
			// Sets a starting size before the window is handed to GUI.maxWindowOnScreen and shown.
			setSize(500, 400);
			GUI.maxWindowOnScreen(this);
			this.setVisible(true);
		} catch (Exception ex) {
			Message.msg(cmp, "Error", ex);
		}
	}

	void miRefresh_actionPerformed(ActionEvent e) {
		// Same action as the Update button.
		generateAll();
	}

	void miPrint_actionPerformed(ActionEvent e) {
		print();
	}

	void miZoomIn_actionPerformed(ActionEvent e) {
		// Same limits and preference write as the zoom-in button.
		if(nZoom < 10.0)
			setZoom(nZoom + 0.25);
		Preferences.set("ixraren.chs.reports.topdown.ReportBuilder.nZoom", nZoom);
	}

	JMenu jMenu2 = new JMenu();
	JMenuItem miZoomOut = new JMenuItem();
	JMenuItem miNext = new JMenuItem();
	JMenuItem miClose = new JMenuItem();

	void miNext_actionPerformed(ActionEvent e) {
		// Moves to the next preview tab, wrapping from the last to the first; with three tabs,
		// index 2 goes to 0.
		if(tabs != null) {
			int n = tabs.getSelectedIndex() + 1;
			if(n >= tabs.getTabCount())
				n = 0;
			tabs.setSelectedIndex(n);
		}
	}

	void miPrev_actionPerformed(ActionEvent e) {
		if(tabs != null) {
			// Moves to the previous tab, wrapping from the first to the last; with three tabs,
			// index 0 goes to 2.
			int n = tabs.getSelectedIndex() - 1;
			if(n < 0)
				n = tabs.getTabCount() - 1;
			tabs.setSelectedIndex(n);
		}
	}

	void miZoomOut_actionPerformed(ActionEvent e) {
		// Same limits and preference write as the zoom-out button.
		if(nZoom > 0.25)
			setZoom(nZoom - 0.25);
		Preferences.set("ixraren.chs.reports.topdown.ReportBuilder.nZoom", nZoom);
	}

	void miClose_actionPerformed(ActionEvent e) {
		// Same effect as the Cancel button.
		this.dispose();
	}
}
