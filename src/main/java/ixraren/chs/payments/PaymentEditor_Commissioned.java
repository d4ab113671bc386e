/*
 * A Swing window for entering a commission check from a manufacturer and reconciling it against
 * invoices before posting it. The constructor builds the widgets in jbInit, then init loads the
 * unposted batches into the batch combo. setValues copies a payment into the header fields,
 * getValues writes them back into the payment, and updateHeader recomputes the totals and the
 * difference after each change. init must run before setValues so that an existing batch can be
 * found in batchCodes. Menu, button and focus handlers mostly pass the work to inherited editor
 * operations such as save, rescan, findInvoice and set.
 */
package ixraren.chs.payments;

import ingen.oasis.core.global.PreferencesRuntime;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.payments.feature.LoadCSV;
import ingen.oasis.payments2.fl.ImportFile;

import ixraren.chs.HelpMenu;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.swing.ButtonListener;
import ixraren.swing.CurrencyField;
import ixraren.swing.DateField;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelListener;

/**
 * Editor for one commission payment, held in the inherited payment field. The header (pnlHDR)
 * holds the check details, the batch and date range, and a column of totals. Posting is done by
 * ticking cbPost and locks the header, the tabs and the button panel.
 */
public class PaymentEditor_Commissioned extends PaymentEditor implements ComboEditorListener, TableModelListener, DBTableListener, WasSelected
{
	/**
	 * Returns a unique ID for the payments editor
	 * @return A unique identifier for payments editor windows
	 */
	public String getFrameID()
	{
		// Built from the payment's database ID and payment ID, so a payment with DBID 3 and
		// payment ID 120 gives "Payment:3:120". Two windows on the same payment therefore report
		// the same ID.
		return "Payment:" + payment.getDBID() + ":" + payment.getPaymentID();
	}

	JMenuItem miUnPost = new JMenuItem();
	JMenu jMenu1 = new JMenu();
	JMenuItem miAll = new JMenuItem();
	JMenuItem miUnpaid = new JMenuItem();
	JMenuItem miSaveAndNew = new JMenuItem();
	JCheckBox cbShowClosed = new JCheckBox();
	JMenuItem miLoadCSV = new JMenuItem();
	JMenuItem miLoadFile = new JMenuItem();
	JMenuItem miDownload = new JMenuItem();
	/**
	 * Unposted batches loaded by init and used as the combo's model. The field stays null if
	 * loading failed, and setValues searches it by batch ID to preselect the payment's batch.
	 */
	CHSC_BATCH[] batchCodes = null;
	JTextField tfDifference = new JTextField();
	JLabel lblHDROverageLabel1 = new JLabel();
	JLabel jLabel110 = new JLabel();
	JTextField tfDeductions = new JTextField();
	JLabel lblPosted = new JLabel();
	JCheckBox cbPost = new JCheckBox();
	/**
	 * Builds the preference key for the table layout. With bAdjustable false it is the fixed
	 * prefix "PMT.ED.comm."; with true the distributor and manufacturer IDs are appended, so
	 * distributor "D1" and manufacturer "M2" give "PMT.ED.comm.D1.M2".
	 */
	protected String getPreferencePath(boolean bAdjustable)
	{
		String str = "PMT.ED.comm.";
		if(bAdjustable)
		{
			str += StringExtras.blankNULL(payment.getDistributorID()) + "." + StringExtras.blankNULL(payment.getManufacturerID());
		}
		return str;
	}
	JMenuItem miPreferences = new JMenuItem();
	JMenuItem miNewInvoice = new JMenuItem();
	JMenuItem miSelectAll = new JMenuItem();
	JMenuItem miSelectBalance = new JMenuItem();
	JMenuItem miUnselectAll = new JMenuItem();
	JMenuItem miOpenOrder = new JMenuItem();
	JMenuItem miOpenInvoice = new JMenuItem();
	GridLayout gridLayout1 = new GridLayout();
	JPanel pnlHC = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel111 = new JLabel();
	JLabel jLabel112 = new JLabel();
	DateField cmdDateEnd = new DateField();
	DateField cmdDateStart = new DateField();
	Box pnlHDR;
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout5 = new FlowLayout();
	JButton cmdRescan = new JButton();
	JPanel pnlLeft = new JPanel();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	FlowLayout flowLayout3 = new FlowLayout();
	JTextField tfFindInvoice = new JTextField();
	JLabel jLabel4 = new JLabel();
	JTextField tfPaid = new JTextField();
	JButton cmdSet = new JButton();
	JMenuItem miClose = new JMenuItem();
	JMenuBar mbar = new JMenuBar();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miSave = new JMenuItem();
	JMenu menuFile = new JMenu();
	JMenu menuEdit = new JMenu();
	Box box3;
	JPanel jPanel11 = new JPanel();
	JLabel lblHDROverageLabel = new JLabel();
	GridLayout gridLayout3 = new GridLayout();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JPanel jPanel12 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	Box box4;
	JPanel jPanel15 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	DateField cmdDateReceived = new DateField();
	JPanel jPanel14 = new JPanel();
	JTextField tfTotalCommission = new JTextField();
	GridLayout gridLayout5 = new GridLayout();
	JComboBox<CHSC_BATCH> cmbBatch = new JComboBox<CHSC_BATCH>();
	Box box1;
	JLabel lblTitle = new JLabel();
	JPanel jPanel4 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel lblManufacturer = new JLabel();
	Box box2;
	Box box5;
	JLabel jLabel1 = new JLabel();
	JTextField tfCheckNumber = new JTextField();
	CurrencyField tfCheckAmount = new CurrencyField();
	JLabel jLabel2 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	FlowLayout flowLayout6 = new FlowLayout();
	JLabel jLabel19 = new JLabel();
	JTextField tfForward = new JTextField();

	PaymentEditor_DropTarget drop;

	/**
	 * Loads the payment into the header after the inherited setup. It relies on init having filled
	 * batchCodes so the payment's batch can be preselected, and it ends with updateHeader so the
	 * totals match the loaded values.
	 */
	void setValues(UserContext context, CHSC_PAYMENT payment) throws SQLException
	{
		super.setValues(context, payment);
		getRootPane().setBackground(Color.lightGray);
		cmdDateEnd.setValue(payment.getInvoiceEndDate());
		cmdDateStart.setValue(payment.getInvoiceStartDate());
		lblManufacturer.setText(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, payment.getManufacturerID()));
		tfCheckNumber.setText(payment.getCheckNumber());
		cmdDateReceived.setValue(payment.getDateReceived());
		tfCheckAmount.setValue(payment.getCheckAmount());
		// The posted flag is a string; only "Y" ticks the box, and null or any other value leaves
		// it unticked.
		cbPost.setSelected(payment.getPosted() != null && payment.getPosted().equals("Y"));
		boolean bFound = false;
		if(batchCodes != null)
		{
			for(int nIndex = 0; nIndex < batchCodes.length; nIndex ++)
			{
				if(batchCodes[nIndex].getBatchID() == payment.getBatchID())
				{
					cmbBatch.setSelectedIndex(nIndex);
					bFound = true;
					break;
				}
			}
		}
		// The payment's batch is not among the unposted batches, for example because that batch is
		// already posted. It is fetched on its own and appended to the combo so the combo still
		// shows it; if the lookup returns null, no batch is selected.
		if(!bFound)
		{
			CHSC_BATCH batch = CHSC_BATCH.getBatch(context, payment.getBatchDBID(), payment.getBatchID());
			if(batch != null)
			{
				cmbBatch.addItem(batch);
				cmbBatch.setSelectedIndex(cmbBatch.getItemCount() - 1);
			}
		}
		// A posted payment's header is read-only, and the posted label is replaced with the
		// posting date.
		GUI.setEnabled(pnlHDR, !payment.isPosted());
		if(payment.isPosted())
		{
			lblPosted.setText("Posted " + styles.DFormat(payment.getPostedDate()));
		}
		updateHeader();
	}

	/**
	 * Reverse of setValues, run after the inherited getValues. It copies the header fields into
	 * the payment without saving.
	 */
	void getValues()
	{
		super.getValues();

		String chkNumber = tfCheckNumber.getText();
		// Trimming keeps stray spaces from being stored with the check number; a null text stays
		// null.
		if(chkNumber != null) chkNumber = chkNumber.trim();
		payment.setCheckNumber(chkNumber);
		// The payment's batch fields are written only when a real batch is selected. With no
		// selection they keep their earlier values.
		if(cmbBatch.getSelectedIndex() >= 0 && cmbBatch.getSelectedItem() instanceof CHSC_BATCH)
		{
			CHSC_BATCH batch = (CHSC_BATCH)cmbBatch.getSelectedItem();
			payment.setBatchID(batch.getBatchID());
			payment.setBatchDBID(batch.getDBID());
		}
		payment.setCheckAmount(tfCheckAmount.getBigDecimalValue());
		payment.setPosted(cbPost.isSelected() ? "Y" : "N");

		payment.setInvoiceEndDate(cmdDateEnd.getDateValue());
		payment.setInvoiceStartDate(cmdDateStart.getDateValue());

		// The date field can hold a Date or a Calendar. Any other value, including an empty field,
		// clears the received date.
		Object o = cmdDateReceived.getValue();
		if(o instanceof Date)
		{
			payment.setDateReceived((Date)o);
		}
		else if(o instanceof Calendar)
		{
			Calendar cal = (Calendar)o;
			payment.setDateReceived(cal.getTime());
		}
		else
		{
			payment.setDateReceived(null);
		}
	}
	/**
	 * Recomputes the totals column and returns the difference: check amount minus total
	 * commission, plus deductions, plus the forwarded total. For example, a check of 1000 against
	 * a commission of 1050, with 30 in deductions and 20 forwarded, gives 1000 - 1050 + 30 + 20 =
	 * 0. It returns null when the payment has no total commission, and cbPost_actionPerformed
	 * treats null as not reconciled.
	 */
	BigDecimal updateHeader()
	{
		BigDecimal bdDifference = null;
		BigDecimal bdDeducts = getDeducts();
		BigDecimal bdForward = fwdModel.getTotal();

		// Missing deductions count as zero so that negate below has a value to work on.
		bdDeducts = bdDeducts == null ? Constants.bd0 : bdDeducts;

		// Deductions are shown negated while being added in the difference, so 30 in deductions is
		// shown as -30.
		tfDeductions.setText(styles.CFormat(bdDeducts.negate()));
		tfForward.setText(styles.CFormat(bdForward));
		BigDecimal bd = payment.getTotalCommission();

		if(bd == null)
		{
			tfTotalCommission.setText(" - ");
			tfDifference.setText("");
		}
		else
		{
			tfTotalCommission.setText(styles.CFormat(bd.doubleValue()));
			BigDecimal bdCheckAmount = tfCheckAmount.getBigDecimalValue();
			bdDifference = BDMath.subtract(bdCheckAmount, bd);
			bdDifference = BDMath.add(bdDifference, bdDeducts);
			bdDifference = BDMath.add(bdDifference, bdForward);
			tfDifference.setText(styles.CFormat(bdDifference));
		}

		// Re-lays out the window because the widths of the text changed.
		validate();

		return bdDifference;
	}
	/**
	 * Restores the saved window size, defaulting to 700 by 500. It then loads the unposted batches
	 * with a read-mode context for the payments application.
	 */
	void init()
	{
		setSize(Preferences.get("ixraren.chs.payments.PaymentEditor.width", 700), Preferences.get("ixraren.chs.payments.PaymentEditor.height", 500));
		validate();
		try
		{
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
			batchCodes = CHSC_BATCH.getUnposted(context);
			cmbBatch.setModel(new JComboBoxArrayModel(batchCodes));
		}
		catch(NoAccessException nae)
		{
			Message.msg(this, "Failed to obtain list of batch codes.", nae);
		}
		catch(SQLException ex)
		{
			Message.msg(this, "Failed to obtain list of batch codes.", ex);
		}
	}
	/**
	 * The order matters: jbInit creates the widgets that init fills. Any exception is only
	 * printed, so the window can open partly built.
	 */
	public PaymentEditor_Commissioned()
	{
		try
		{
			jbInit();

			init();
			miPreferences.setVisible(PreferencesRuntime.getInstance().showPreferences());
			HelpMenu.addHelpMenus(this, mbar);
			new ButtonListener(cmdSet);
			new PaymentEditor_DropTarget(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception
	{
		box3 = Box.createHorizontalBox();
		box4 = Box.createHorizontalBox();
		pnlHDR = Box.createHorizontalBox();
		box1 = Box.createVerticalBox();
		box2 = Box.createHorizontalBox();
		box5 = Box.createHorizontalBox();
		miClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miClose_actionPerformed(e);
			}
		});
		miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miClose.setText("Close");
		miPrint.setEnabled(true);
		miPrint.setText("Print");
		miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miPrint_actionPerformed(e);
			}
		});
		miSave.setText("Save");
		miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miSave.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miSave_actionPerformed(e);
			}
		});
		menuFile.setText("File");
		menuEdit.setEnabled(true);
		menuEdit.setText("Edit");
		this.getContentPane().setBackground(UIManager.getColor("InternalFrame.activeTitleGradient"));
		// The window does not close itself; closing goes through the windowClosing listener
		// registered below, which calls this_windowClosing.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setIconImage(Icon.getIcon(32, "o5a:PaymentsApp").getImage());
		this.setJMenuBar(mbar);
		this.setTitle("Payment Editor");
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				this_windowClosed(e);
			}
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
		});
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e);
			}
		});
		jPanel11.setLayout(gridLayout3);
		lblHDROverageLabel.setText("  Difference:  ");
		lblHDROverageLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		gridLayout3.setHgap(5);
		gridLayout3.setColumns(1);
		gridLayout3.setRows(5);
		jLabel18.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel18.setText("  Adjustments:  ");
		jLabel14.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel14.setText("  Batch:");
		jPanel12.setLayout(gridLayout4);
		gridLayout4.setHgap(5);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(5);
		jPanel15.setLayout(gridLayout6);
		gridLayout6.setHgap(5);
		gridLayout6.setColumns(1);
		gridLayout6.setRows(5);
		jPanel14.setLayout(gridLayout5);
		// "PP" is placeholder text in the read-only totals fields; updateHeader replaces it.
		tfTotalCommission.setText("PP");
		tfTotalCommission.setHorizontalAlignment(SwingConstants.RIGHT);
		tfTotalCommission.setEditable(false);
		tfTotalCommission.setBorder(null);
		tfTotalCommission.setPreferredSize(new Dimension(50, 21));
		tfTotalCommission.setBackground(SystemColor.control);
		gridLayout5.setHgap(5);
		gridLayout5.setColumns(1);
		gridLayout5.setRows(5);
		tfDifference.setBackground(SystemColor.control);
		tfDifference.setBorder(null);
		tfDifference.setPreferredSize(new Dimension(50, 21));
		tfDifference.setEditable(false);
		tfDifference.setHorizontalAlignment(SwingConstants.RIGHT);
		tfDifference.setText("PP");
		lblHDROverageLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
		lblHDROverageLabel1.setRequestFocusEnabled(true);
		lblHDROverageLabel1.setText("  Total Commission:  ");
		tfCheckAmount.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				tfCheckAmount_focusLost(e);
			}
		});
		jLabel110.setText("  Invoice Ending:");
		jLabel110.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel110.setToolTipText("");
		tfDeductions.setText("PP");
		tfDeductions.setHorizontalAlignment(SwingConstants.RIGHT);
		tfDeductions.setEditable(false);
		tfDeductions.setBorder(null);
		tfDeductions.setPreferredSize(new Dimension(50, 21));
		tfDeductions.setBackground(SystemColor.control);
		lblPosted.setFont(new Font("Dialog", Font.BOLD, 12));
		lblPosted.setText("  Post Payment:  ");
		pnlHDR.setOpaque(false);
		miPreferences.setText("Preferences ...");
		miPreferences.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miPreferences_actionPerformed(e);
			}
		});
		miNewInvoice.setText("New Invoice");
		miNewInvoice.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miNewInvoice_actionPerformed(e);
			}
		});
		miSelectAll.setText("Select All");
		miSelectAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miSelectAll_actionPerformed(e);
			}
		});
		miSelectBalance.setText("Select Balance");
		miSelectBalance.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miSelectBalance_actionPerformed(e);
			}
		});
		miUnselectAll.setText("Unselect All");
		miUnselectAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miUnselectAll_actionPerformed(e);
			}
		});
		miOpenInvoice.setText("Open Invoice ...");
		miOpenInvoice.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miOpenInvoice_actionPerformed(e);
			}
		});
		miOpenOrder.setText("Open Order ...");
		miOpenOrder.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miOpenOrder_actionPerformed(e);
			}
		});
		cbPost.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cbPost_actionPerformed(e);
			}
		});
		gridLayout1.setColumns(3);
		gridLayout1.setHgap(5);
		gridLayout1.setRows(1);
		gridLayout1.setVgap(5);
		pnlHC.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlHC.setOpaque(false);
		jLabel111.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel111.setText("  Invoice Starting:");
		jLabel112.setFont(new Font("Dialog", Font.BOLD, 12));
		jLabel112.setText("  Date Received:  ");
		cmdRescan.setMargin(new Insets(0, 0, 0, 0));
		cmdRescan.setText("Rescan");
		cmdRescan.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdRescan_actionPerformed(e);
			}
		});
		pnlLeft.setLayout(borderLayout2);
		jLabel3.setText("Invoice:  ");
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(0);
		jLabel4.setText("  Paid:  ");
		cmdSet.setMargin(new Insets(0, 0, 0, 0));
		cmdSet.setText("Set");
		cmdSet.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdSet_actionPerformed(e);
			}
		});
		jPanel3.setBorder(BorderFactory.createEtchedBorder());
		tfFindInvoice.setColumns(8);
		tfFindInvoice.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				tfFindInvoice_focusLost(e);
			}
			public void focusGained(FocusEvent e)
			{
				tfFindInvoice_focusGained(e);
			}
		});
		tfPaid.setColumns(5);
		tfPaid.setHorizontalAlignment(SwingConstants.TRAILING);
		tfPaid.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				tfPaid_focusGained(e);
			}
		});
		jPanel2.setLayout(flowLayout5);
		flowLayout5.setAlignment(FlowLayout.LEFT);
		flowLayout5.setHgap(0);
		flowLayout5.setVgap(0);
		miUnPost.setText("Un Post");
		miUnPost.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miUnPost_actionPerformed(e);
			}
		});
		tfCheckAmount.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				tfCheckAmount_focusLost(e);
			}
		});
		jMenu1.setText("Tools");
		miAll.setText("Show all Invoices");
		miAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miAll_actionPerformed(e);
			}
		});
		miUnpaid.setText("Show Unpaid Invoices");
		miUnpaid.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miUnpaid_actionPerformed(e);
			}
		});
		miSaveAndNew.setText("Save and New");
		// F9 without a modifier, unlike the other shortcuts, which use the platform menu key.
		miSaveAndNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
		miSaveAndNew.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miSaveAndNew_actionPerformed(e);
			}
		});
		cbShowClosed.setText("Show Closed");
		miLoadCSV.setText("Load CSV from Manufacturer");
		miLoadCSV.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miLoadCSV_actionPerformed(e);
			}
		});
		miLoadFile.setText("Load XLS or CSV");
		miLoadFile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miLoadFile_actionPerformed(e);
			}
		});
		miDownload.setText("Download payment from manufacturer ...");
		miDownload.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				miDownload_actionPerformed(e);
			}
		});
		lblTitle.setFont(new Font("Dialog", Font.ITALIC, 23));
		lblTitle.setText("Commission Payment");
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		lblManufacturer.setFont(new Font("Dialog", Font.BOLD, 11));
		lblManufacturer.setText("Manufacturer ...");
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel1.setText("  Check Number:  ");
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
		jLabel2.setText("  Check Amount:  ");
		// The width is capped at 200 while the height is left unlimited (Integer.MAX_VALUE), so
		// the box layout cannot stretch the field across the header.
		tfCheckNumber.setMaximumSize(new Dimension(200, 2147483647));
		tfCheckNumber.setColumns(4);
		tfCheckAmount.setMaximumSize(new Dimension(200, 2147483647));
		tfCheckAmount.setColumns(4);
		jPanel1.setLayout(flowLayout4);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setHgap(0);
		flowLayout4.setVgap(0);
		jPanel5.setLayout(flowLayout6);
		flowLayout6.setAlignment(FlowLayout.LEFT);
		flowLayout6.setHgap(0);
		flowLayout6.setVgap(0);
		jPanel14.setPreferredSize(new Dimension(100, 105));
		jLabel19.setText("  Forwarded:  ");
		jLabel19.setFont(new Font("Dialog", Font.BOLD, 12));
		tfForward.setText("PP");
		tfForward.setHorizontalAlignment(SwingConstants.RIGHT);
		tfForward.setEditable(false);
		tfForward.setPreferredSize(new Dimension(50, 21));
		tfForward.setBorder(null);
		tfForward.setBackground(SystemColor.control);
		mbar.add(menuFile);
		mbar.add(menuEdit);
		mbar.add(jMenu1);
		menuFile.add(miOpenInvoice);
		menuFile.add(miOpenOrder);
		menuFile.add(miSave);
		menuFile.add(miSaveAndNew);
		menuFile.add(miPrint);
		menuFile.add(miUnPost);
		menuFile.addSeparator();
		menuFile.add(miPreferences);
		menuFile.addSeparator();
		menuFile.add(miClose);
		// Labels in jPanel12 and fields in jPanel15 are matched row by row through five-row grids,
		// so the add order pairs Batch with cmbBatch, Date Received with cmdDateReceived, Invoice
		// Starting with cmdDateStart and Invoice Ending with cmdDateEnd. Reordering one column
		// without the other mislabels the fields.
		box4.add(jPanel12, null);
		jPanel12.add(jLabel14, null);
		jPanel12.add(jLabel112, null);
		jPanel12.add(jLabel111, null);
		jPanel12.add(jLabel110, null);
		box4.add(jPanel15, null);
		jPanel15.add(cmbBatch, null);
		jPanel15.add(cmdDateReceived, null);
		jPanel15.add(cmdDateStart, null);
		jPanel15.add(cmdDateEnd, null);
		jPanel15.add(jPanel2, null);
		jPanel2.add(cmdRescan, null);
		jPanel2.add(cbShowClosed, null);
		pnlLeft.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(box1, null);
		box1.add(jPanel1, null);
		jPanel1.add(lblTitle, null);
		box1.add(jPanel5, null);
		jPanel5.add(lblManufacturer, null);
		box1.add(box2, null);
		box2.add(jLabel1, null);
		box2.add(tfCheckNumber, null);
		box1.add(box5, null);
		// The header runs left to right: title and check details with the invoice quick-entry bar
		// below them, then the batch and date column, then the totals column.
		pnlHDR.add(pnlLeft, null);
		pnlLeft.add(jPanel3, BorderLayout.SOUTH);
		pnlHDR.add(box4, null);
		pnlHDR.add(box3, null);
		// jPanel11 labels and jPanel14 values are also paired by add order: Total Commission,
		// Adjustments, Forwarded, Difference, then the posting label beside cbPost.
		box3.add(jPanel11, null);
		box3.add(jPanel14, null);
		jPanel14.add(tfTotalCommission, null);
		jPanel14.add(tfDeductions, null);
		jPanel14.add(tfForward, null);
		jPanel14.add(tfDifference, null);
		jPanel14.add(cbPost, null);
		pnlHC.add(pnlHDR, null);
		this.getContentPane().add(pnlHC, BorderLayout.NORTH);
		jPanel11.add(lblHDROverageLabel1, null);
		jPanel11.add(jLabel18, null);
		jPanel11.add(jLabel19, null);
		jPanel11.add(lblHDROverageLabel, null);
		jPanel11.add(lblPosted, null);
		menuEdit.add(miNewInvoice);
		menuEdit.add(miSelectAll);
		menuEdit.add(miSelectBalance);
		menuEdit.add(miUnselectAll);
		jPanel3.add(jLabel3, null);
		jPanel3.add(tfFindInvoice, null);
		jPanel3.add(jLabel4, null);
		jPanel3.add(tfPaid, null);
		jPanel3.add(cmdSet, null);
		jMenu1.add(miUnpaid);
		jMenu1.add(miAll);
		jMenu1.addSeparator();
		jMenu1.add(miDownload);
		jMenu1.add(miLoadFile);
		jMenu1.add(miLoadCSV);
		box5.add(jLabel2, null);
		box5.add(tfCheckAmount, null);
	}
	void miClose_actionPerformed(ActionEvent e)
	{
		closeWindow();
	}
	/**
	 * Prints only after a successful save, so the printout matches what is stored.
	 */
	void miPrint_actionPerformed(ActionEvent e)
	{
		if(save())
		{
			PaymentPrint.print(this, payment);
		}
	}
	void miSave_actionPerformed(ActionEvent e)
	{
		save();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		closeWindow();
	}
	/**
	 * Leaving the check amount refreshes the difference and moves focus to the batch combo.
	 */
	void tfCheckAmount_focusLost(FocusEvent e)
	{
		updateHeader();
		cmbBatch.requestFocus();
	}
	/**
	 * The table is configured under the manufacturer-specific key, while the resulting table
	 * preferences are stored under the general key.
	 */
	void miPreferences_actionPerformed(ActionEvent e)
	{
		table.configure(this, getPreferencePath(true));
		Preferences.set(getPreferencePath(false), table.getPreferences());
	}
	void miSelectAll_actionPerformed(ActionEvent e)
	{
		selectAll();
	}
	void miUnselectAll_actionPerformed(ActionEvent e)
	{
		unselectAll();
	}
	/**
	 * Passes the check amount in the field, which may not be saved yet, as the amount to match.
	 */
	void miSelectBalance_actionPerformed(ActionEvent e)
	{
		selectBalance(tfCheckAmount.getBigDecimalValue());
	}
	void miNewInvoice_actionPerformed(ActionEvent e)
	{
		newInvoice();
	}
	void miOpenInvoice_actionPerformed(ActionEvent e)
	{
		openInvoice();
	}

	void miOpenOrder_actionPerformed(ActionEvent e)
	{
		openOrder();
	}
	void cmdCheckSelected_actionPerformed(ActionEvent e)
	{
		checkSelected();
	}
	/**
	 * Posting needs two confirmations. The second dialog lists "STOP" first, so the user must
	 * choose "Post" twice. For sell payments the header must also reconcile to exactly zero; a
	 * null difference (no total commission) is refused as well.
	 */
	void cbPost_actionPerformed(ActionEvent e)
	{
		if(cbPost.isSelected() && !payment.isPosted())
		{
			if(payment.isSell())
			{
				BigDecimal bdDiff = updateHeader();
				if(bdDiff == null || bdDiff.doubleValue() != 0)
				{
					Message.msg(this, "Check not reconciled", "There is a non zero difference. Posting of check is not allowed.");
					cbPost.setSelected(false);
					return;
				}
			}
			String strRC = Question.question(this, "Post payment?", "Posting the payment will update accounting records, and close the payment to further changes. Post anyway?", "Post", "Cancel");
			if(strRC != null && strRC.equals("Post"))
			{
				strRC = Question.question(this, "Update accounting records?", "About to update accounting records and post payment. Would you like to stop now?", "STOP", "Post");
				if(strRC != null && strRC.equals("Post"))
				{
					// Locks the header, tabs and button panel, leaving cmdOk usable. Returning
					// here skips the reset below so the "Y" stays set.
					payment.setPosted("Y");
					GUI.setEnabled(pnlHDR, false, cmdOk);
					GUI.setEnabled(tabs, false, cmdOk);
					GUI.setEnabled(pnlButtons, false, cmdOk);
					return;
				}
			}
			// Any cancel unticks the box, which lets the check below reset the flag to "N".
			cbPost.setSelected(false);
		}
		// Reached after a cancel, or when the box is unticked by the user. If the box is ticked
		// and isPosted already reports true, nothing changes.
		if(!cbPost.isSelected() || !payment.isPosted())
		{
			payment.setPosted("N");
		}
	}
	/**
	 * Writes the header fields into the payment first, so the single element returned carries the
	 * current edits.
	 */
	public DBObject[] getSelected()
	{
		getValues();
		DBObject[] os = new DBObject[1];
		os[0] = payment;
		return os;
	}
	void cmdRescan_actionPerformed(ActionEvent e)
	{
		rescan(cbShowClosed.isSelected());
	}

	void tfFindInvoice_focusLost(FocusEvent e)
	{
		// A temporary focus loss, such as switching to another window, does not trigger a search;
		// only moving focus within the window does.
		if(!e.isTemporary())
		{
			findInvoice(tfFindInvoice.getText());
		}
	}
	void cmdSet_actionPerformed(ActionEvent e)
	{
			// A null conversion result makes the button do nothing, and both fields are left as
			// typed.
			BigDecimal bdNow = BDMath.convert(tfPaid.getText());
			if(bdNow != null)
			{
				boolean bFound = set(tfFindInvoice.getText(), bdNow);
				if(bFound)
				{
					// Fields are cleared only when set reports a matching invoice. Focus goes back
					// to the invoice field either way, ready for the next entry.
					tfFindInvoice.setText("");
					tfPaid.setText("");
				}
				tfFindInvoice.requestFocus();
			}
	}
	/**
	 * Selects the whole text so typing replaces it; any exception from the selection calls is
	 * ignored.
	 */
	void tfFindInvoice_focusGained(FocusEvent e)
	{
		try
		{
			tfFindInvoice.setSelectionStart(0);
			tfFindInvoice.setSelectionEnd(tfFindInvoice.getText().length());
		}
		catch(Exception e1)
		{
		}
	}
	void tfPaid_focusGained(FocusEvent e)
	{
		try
		{
			tfPaid.setSelectionStart(0);
			tfPaid.setSelectionEnd(tfPaid.getText().length());
		}
		catch(Exception e1)
		{
		}
	}
	/**
	 * Only a posted payment can be un-posted. On Yes, the box is unticked and the whole
	 * window is re-enabled. The payment is marked "N" through getValues on the next save.
	 */
	void miUnPost_actionPerformed(ActionEvent e)
	{
		if(payment.isPosted())
		{
			// Only YES proceeds; NO, CANCEL or closing the dialog leave the payment posted.
			int nRC = Question.question(this, "STOP NOW!", "Un-posting a payment may cause unpredictable results. Here are some known issues:\n - Invoices and payments closed will not be reopened\n - Adjustments could be duplicated\nContinue anyway?", Question.YES | Question.NO | Question.CANCEL);
			if(nRC == Question.YES)
			{
				cbPost.setSelected(false);
				GUI.setEnabled(this, true);
			}
		}
	}
	void miUnpaid_actionPerformed(ActionEvent e)
	{
		showUnpaid();
	}
	void miAll_actionPerformed(ActionEvent e)
	{
		showAll(cbShowClosed.isSelected());
	}
	/**
	 * After a successful save this window is disposed before a new payment editor is opened in its
	 * place.
	 */
	void miSaveAndNew_actionPerformed(ActionEvent e)
	{
		if(save())
		{
			dispose();
			newPayment(this, 1);
		}
	}
	void miLoadCSV_actionPerformed(ActionEvent e)
	{
		// Imports change the payment's invoice lines, so they are allowed only while the payment
		// is unposted.
		if(!payment.isPosted())
		{
			LoadCSV.load(this, context, payment, table, model);
		}
	}
	void miLoadFile_actionPerformed(ActionEvent e)
	{
		if(!payment.isPosted())
		{
			// Same guard as the CSV load; a posted payment ignores the menu item.
			ImportFile.activate(this, context, payment);
		}
	}
	void miDownload_actionPerformed(ActionEvent e)
	{
		// Saves first and downloads only if the save succeeds. The specialization is looked up by
		// the payment's manufacturer ID.
		if(save())
		{
			ingen.oasis.payments2.interapp.Specialization spec = ingen.oasis.payments2.interapp.Specialization.getManufacturerSpecialization(context,payment.getManufacturerID());
			try
			{
				// Any exception from the check or the download, including one raised by a null
				// specialization, is shown as an error message.
				if(spec.hasPaymentDownload(payment.getManufacturerID()))
				{
					// Deductions found during the download go through a DeductionAdder built on
					// the deductions model. The download can change the check number and amount on
					// the payment, so those fields are reloaded and the difference recomputed.
					spec.download(this, context, payment.getManufacturerID(), payment, new DeductionAdder(modelDeductions));
					tfCheckNumber.setText(payment.getCheckNumber());
					tfCheckAmount.setValue(payment.getCheckAmount());
					updateHeader();
				}
				else
				{
					Message.msg(this, "Not configured", "OASIS is not configured to download directly from the manufacturer: " + payment.getManufacturerID());
				}
			}
			catch(Exception ex)
			{
				Message.msg(this, "Error downloading payment from manufacturer's data system", ex);
			}
		}
	}
}
