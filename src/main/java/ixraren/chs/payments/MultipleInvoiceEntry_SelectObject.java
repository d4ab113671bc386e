/*
 * Lets the user pick one PO from a modal list of candidates. activatePO searches through getPOs,
 * which loosens its query step by step; if nothing matches and the number is longer than three
 * characters, it searches again without manufacturer and distributor. activate puts the dialog
 * under the parent dialog or frame, fills a read-only TableModel and shows it modally. After the
 * dialog closes it returns oSelected, which only Ok with a selected row or a double click sets.
 * The refresh button runs getPOs again with the typed text and installs the same model again.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TableModelListener;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Modal list of candidate POs; activate returns the chosen one, or null when the dialog closes
 * without a choice.
 */
public class MultipleInvoiceEntry_SelectObject extends JDialog implements DBTableListener
{
	/**
	 * Adapts a CHSC_PO array to the table. The Customer and MFG cells call a factory lookup with
	 * the stored context every time the table reads them, so no display IDs are cached.
	 */
	public class TableModel implements javax.swing.table.TableModel
	{
		/**
		 * These indexes drive getColumnName, getColumnClass and getValueAt; COLS must equal their
		 * number.
		 */
		public static final int
		COL_Customer = 0, COL_MFG = 1, COL_PO = 2,

		COL_REL_STAT = 3,
		COL_User = 4,
		COL_Date = 5,
		COL_Price = 6,
		COL_Comm = 7;
	public static final int COLS = 8;
		/**
		 * getRowCount reads the length of this array, so it must be non-null whenever the table
		 * asks for rows.
		 */
		CHSC_PO[] data;
		/**
		 * Used only by the distributor and manufacturer display lookups in getValueAt.
		 */
		UserContext context;
		
		/**
		 * Swaps the array without notifying anyone, so callers must call table.setModel again, as
		 * the refresh handler does.
		 */
		public void setData(CHSC_PO[] data)
		{
			this.data = data;
		}

		
		public TableModel(UserContext context, CHSC_PO[] data)
		{
			this.context = context;
			this.data = data;
		}
		
		public int getRowCount()
		{
			return data.length;
		}
		
		public int getColumnCount()
		{
			return COLS;
		}
		
		public String getColumnName(int nCol)
		{
			switch(nCol)
			{
				case COL_Customer:
					return "Customer";
				case COL_MFG:
					return "MFG";
				case COL_PO:
					return "PO Number";
				case COL_REL_STAT:
					return "Rel Stat";
				case COL_User:
					return "User";
				case COL_Date:
					return "Date";
				case COL_Price:
					return "Price";
				case COL_Comm:
					return "Comm";
				default: return "";
			}
		}
		
		/**
		 * These are editor classes, not the types of the cell values.
		 */
		public Class getColumnClass(int nCol)
		{
			switch(nCol)
			{
				case COL_Customer:
					return TextEditor.class;
				case COL_MFG:
					return TextEditor.class;
				case COL_PO:
					return TextEditor.class;
				case COL_REL_STAT:
					return TextEditor.class;
				case COL_User:
					return TextEditor.class;
				case COL_Date:
					return DateEditor.class;
				case COL_Price:
					return CurrencyEditor.class;
				case COL_Comm:
					return CurrencyEditor.class;
				default: return String.class;
			}
		}
		
		/**
		 * Read-only. Listeners are never kept, so new data shows only after table.setModel is
		 * called again.
		 */
		public boolean isCellEditable(int nRow, int nCol)
		{
			return false;
		}
		
		public Object getValueAt(int nRow, int nCol)
		{
			try
			{
				switch(nCol)
				{
					case COL_Customer:
						return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(context, data[nRow].getDistributorID(), true);
					case COL_MFG:
						return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, data[nRow].getManufacturerID(), true);
					case COL_PO:
						return data[nRow].getPONumber();
					case COL_REL_STAT:
						return data[nRow].getReleaseStatusText();
					case COL_User:
						return data[nRow].getCSRUserID();
					case COL_Date:
						return data[nRow].getEntryDate();
					case COL_Price:
						return data[nRow].getAgencyTotalPrice();
					case COL_Comm:
						return data[nRow].getAgencyEarnings();
					default: return null;
				}
			}
			catch(SQLException ex)
			{
				// A failed lookup shows an empty cell instead of throwing.
				return null;
			}
		}
		
		/**
		 * Left empty, which matches isCellEditable returning false for every cell.
		 */
		public void setValueAt(Object object, int nRow, int nCol)
		{
		}
		
		public void addTableModelListener(TableModelListener tableModelListener)
		{
		}
		
		public void removeTableModelListener(TableModelListener tableModelListener)
		{
		}
	}
	
	/**
	 * Replaced by each setValues call; Ok and action both read their row from its data array.
	 */
	TableModel model;
	/**
	 * Stays null unless Ok or a double click sets it before dispose; activate casts it to CHSC_PO.
	 */
	Object oSelected = null;
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	IntegratedTable table = new IntegratedTable();
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel lblInstruction = new JLabel();
	JPanel pnlRefind = new JPanel();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout2 = new FlowLayout();


	/**
	 * Its text replaces the original PO number when refresh runs a new search.
	 */
	JTextField tfRefind = new JTextField();
	JButton cmdReferesh = new JButton();
	// Widens the search step by step until some PO matches
	static CHSC_PO[] getPOs(Component cmp, String strManufacturerID, String strDistributorID, String strPONumber)
	throws Exception
	{
		UserContext context = UserLogin.getContext(cmp,ISecurityConstants.nAppAny, ISecurityConstants.nModeRead);
		// A null number becomes blank so the "%" suffixes below still build a pattern.
		strPONumber = StringExtras.blankNULL(strPONumber);
		// First step: exact number with the given manufacturer and distributor, fifth argument
		// false.
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturerID, true, strDistributorID, false, strPONumber, -1);
		if(pos == null || pos.length == 0)
			pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturerID, true, strDistributorID, false, strPONumber + "%", -1);
		if(pos == null || pos.length == 0)
			pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturerID, true, strDistributorID, true, strPONumber.replace('.', '%').replace('/', '%').replace('-','%').replace('_','%') + "%", -1);
		if(pos == null || pos.length == 0)
			pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturerID, true, null, false, strPONumber, -1);
		return pos;
	}
	
	
	/**
	 * Returns null if nothing matches, if the number is too short for the wider search, if no
	 * choice is made, or if any exception occurs.
	 */
	public static CHSC_PO activatePO(Component cmp, String strInstructions, String strManufacturerID, String strDistributorID, String strPONumber, boolean bFindAnyway)
	{
		try
		{
			CHSC_PO[] pos = getPOs(cmp, strManufacturerID, strDistributorID, strPONumber);
			// bFindAnyway opens the dialog even on an empty list; a null list never does.
			if(pos != null && (pos.length > 0 || bFindAnyway))
				return MultipleInvoiceEntry_SelectObject.activate(cmp, strInstructions, strManufacturerID, strDistributorID, strPONumber, pos);
			else
			{
				// Numbers of three characters or fewer are never searched without manufacturer and
				// distributor.
				if(strPONumber.length() <= 3)
					return null;
				// With both filters null, every step in getPOs searches the number across all
				// manufacturers and distributors.
				pos = getPOs(cmp, null, null, strPONumber);
				if(pos == null || pos.length <= 0)
					return null;
				// Tells the user the matches come from outside the given manufacturer and
				// distributor before the list opens.
				Message.msg(cmp, "Found somewhere else.", "After performing a full system scan, " + pos.length + " matches were found. Select correct PO or cancel.");
				// The original manufacturer and distributor are still passed, so a refresh from
				// this dialog searches within them and not across the whole system.
				return MultipleInvoiceEntry_SelectObject.activate(cmp, strInstructions, strManufacturerID, strDistributorID, strPONumber, pos);
			}
		}
		catch(Exception ex)
		{
			// The failure is only logged, and the caller gets null, the same as when no choice is
			// made.
			Debug.log(ex);
			return null;
		}
	}

	String strRefindPO = null;
	
	public static CHSC_PO activate(Component cmp, String strInstructions, String strManufacturer, String strDistributor, String strPO, CHSC_PO[] data)
	{
		// Stays null when there is no parent window, when setup throws, or when the user makes no
		// choice.
		CHSC_PO poR = null;
		MultipleInvoiceEntry_SelectObject dlg = null;
		// A parent dialog is preferred over a frame; with neither, nothing is shown and null is
		// returned.
		if(GUI.locateJDialog(cmp) != null)
			dlg = new MultipleInvoiceEntry_SelectObject(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp) != null)
			dlg = new MultipleInvoiceEntry_SelectObject(GUI.locateJFrame(cmp));
		if(dlg != null)
		{
			try
			{
				// These seed cmdReferesh_actionPerformed, which reuses the manufacturer and
				// distributor filters with new typed text.
				dlg.strRefindDistributor = strDistributor;
				dlg.strRefindManufacturer = strManufacturer;
				dlg.strRefindPO = strPO;
				// Without a PO number the refind panel is hidden, and refresh does nothing.
				dlg.pnlRefind.setVisible(strPO != null);
				dlg.lblInstruction.setText(strInstructions);
				// Uses the no-argument context lookup, unlike getPOs, which gets its context
				// through the component.
				dlg.setValues(UserLogin.getContext(), data);
				// Fixed size, since jbInit makes the dialog non-resizable.
				dlg.setSize(450,300);
				GUI.centerWindowOnWindow(dlg, cmp);
				// The dialog is modal, so this blocks until dispose; oSelected is read only
				// afterwards.
				dlg.setVisible(true);
				poR = (CHSC_PO)dlg.oSelected;
			}
			catch(Exception ex)
			{
				Message.msg(cmp, "Error starting Multiple Invoice Entry", ex);
			}
		}
		return poR;
	}

	/**
	 * Builds a fresh model, installs it and sizes the columns. If the commit that follows fails,
	 * that is only logged and the table stays filled.
	 */
	public void setValues(UserContext context, CHSC_PO[] data)
	{
		model = new TableModel(context, data);
		table.setModel(model);
		table.rightSize();
		try
		{
			context.commit();
		}
		catch(SQLException ex)
		{
			Debug.log(ex);
		}
	}
	
	
	String strRefindManufacturer = null;
	String strRefindDistributor = null;

	/**
	 * DBTableListener callback from the table. Only a count of 2 selects a row, and the passed
	 * model is ignored in favour of this.model.
	 */
	public void action(DBTableModel model, int nRow, int nCount)
	{
		if(nCount == 2)
		{
			// The view row is mapped through getModelRow before indexing data.
			oSelected = this.model.data[table.getModelRow(nRow)];
			dispose();
		}
	}
	
	/**
	 * Both constructors do the same thing and differ only in the owner type; an exception in
	 * layout setup is printed, and the dialog is still built.
	 */
	public MultipleInvoiceEntry_SelectObject(JDialog mie)
	{
		super(mie);
		try
		{
			jbInit();
			table.addActionListener(this);
			// Enter presses Ok, which selects the highlighted row.
			getRootPane().setDefaultButton(cmdOk);
			// Escape acts as Cancel and leaves oSelected null.
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public MultipleInvoiceEntry_SelectObject(JFrame mie)
	{
		super(mie);
		try
		{
			jbInit();
			table.addActionListener(this);
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the instruction label and the refind panel in a two-row grid at the top, the table in
	 * the centre and Ok and Cancel at the bottom.
	 */
	private void jbInit() throws Exception
	{
		// Closing the window leaves oSelected null, the same as Cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		setResizable(false);
		setTitle("Found related transaction(s)");
		addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				this_keyTyped(e);
			}
		});
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel (No selection)");
		cmdCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel2.setLayout(gridLayout1);
		lblInstruction.setText("Select object to associate with row:");
		gridLayout1.setRows(2);
		jLabel1.setText("Find related transactions:  ");
		pnlRefind.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cmdReferesh.setMaximumSize(new Dimension(21, 21));
		cmdReferesh.setMinimumSize(new Dimension(21, 21));
		cmdReferesh.setToolTipText("Refresh attachments");
		cmdReferesh.setPreferredSize(new Dimension(21, 21));
		cmdReferesh.setIcon(Icon.getIcon(24,"o5:refresh"));
		cmdReferesh.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdReferesh_actionPerformed(e);
			}
		});
		tfRefind.setText("");
		tfRefind.setColumns(10);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(table, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(lblInstruction, null);
		jPanel2.add(pnlRefind, null);
		pnlRefind.add(jLabel1, null);
		pnlRefind.add(tfRefind, null);
		pnlRefind.add(cmdReferesh, null);
	}
	
	void cmdOk_actionPerformed(ActionEvent e)
	{
		int n = table.getSelectedRow();
		// With no row selected, Ok leaves the dialog open.
		if(n >= 0)
		{
			// Maps the selected view row to the model row before indexing data, so the right PO
			// comes back even if the view order differs.
			oSelected =model.data[table.getModelRow(n)];
			dispose();
		}
	}
	
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		// Closes without touching oSelected, so activate returns null.
		dispose();
	}
	
	void this_windowOpened(WindowEvent e)
	{
		if(table.getTable().getRowCount() > 0)
		{
			// Preselects the first row so Enter, bound to Ok, picks it at once.
			table.getTable().setRowSelectionInterval(0, 0);
			table.requestFocus();
		}
	}
	
	/**
	 * Escape typed on the dialog itself also closes it without a selection.
	 */
	void this_keyTyped(KeyEvent e)
	{
		if(e.getKeyChar() == KeyEvent.VK_ESCAPE)
			dispose();
	}
	
	/**
	 * Searches again with the typed text and the stored manufacturer and distributor filters.
	 */
	void cmdReferesh_actionPerformed(ActionEvent e)
	{
		try
		{
			// strRefindPO is non-null only when activate got a PO number; its value is not used in
			// the search.
			if(strRefindPO != null)
			{
				// The typed text replaces the original number, and '*' is turned into the SQL
				// wildcard '%'.
				String strPT = tfRefind.getText().replace('*', '%');
				// Example: typing "12*4" searches "12%4", and the later steps in getPOs append a
				// further "%".
				CHSC_PO[] pos = getPOs(this, strRefindManufacturer, strRefindDistributor, strPT);
				// The result may be empty if no step of getPOs matched.
				model.setData(pos);
				// Set again because the model keeps no listeners to notify.
				table.setModel(model);
			}
		}
		catch(Exception ex)
		{
			Debug.log(ex);
		}
	}
}
