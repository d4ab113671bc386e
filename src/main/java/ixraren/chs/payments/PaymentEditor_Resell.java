/*
 * Provides the Swing editor window for one sell-side customer payment, extending PaymentEditor
 * with a header for check number, check amount, date received, batch, payment type and posting.
 * The constructor builds the widgets in jbInit, loads the unposted batch list in init and sets the
 * payment-type model. setValues then copies a CHSC_PAYMENT into the header, and getValues copies
 * the header back into that same payment object, which getSelected also relies on. updateHeader
 * recomputes the applied, deduction, forwarded and difference figures when the check amount loses
 * focus, when a payment is loaded and when posting is attempted. Most menu items delegate to
 * inherited PaymentEditor methods such as selectAll, openInvoice and showUnpaid, while posting,
 * un-posting, CSV loading and export run their own confirmation dialogs.
 */
package ixraren.chs.payments;

import ingen.oasis.core.global.PreferencesRuntime;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.HelpMenu;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.QuickPrint;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.templates.DynamicTable;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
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

import norian.qb.payments.ExportPayment;

/**
 * Uses inherited fields such as payment, table, model, fwdModel, styles and context without
 * declaring them. Most handlers dereference payment, so a payment must be loaded through setValues
 * before the window is used.
 */
public class PaymentEditor_Resell extends PaymentEditor implements
		ComboEditorListener, 
		TableModelListener, 
		DBTableListener, 
		WasSelected 
{
	@Override
	public String getFrameID()
	{
		// Builds an identifier from the payment's database id and payment id. For example,
		// database id 3 and payment 1045 give "Payment:3:1045".
		return "Payment:" + payment.getDBID() + ":" + payment.getPaymentID();
	}
	
	JMenuItem miUnPost = new JMenuItem();
	 
    JMenu jMenu1 = new JMenu();
    JMenuItem miAll = new JMenuItem();
    JMenuItem miUnpaid = new JMenuItem();
    JMenuItem miSaveAndNew = new JMenuItem();
    JMenuItem miLoadCSV = new JMenuItem();
    /**
     * Unposted batches loaded by init, in the same order as cmbBatch's model, so an index into
     * this array is also an index into the combo. It stays null if that load fails.
     */
    CHSC_BATCH[] batchCodes = null;
    
	@Override
	protected String getPreferencePath(boolean bAdjustable)
	{
		// The base key is shared by every sell payment. The adjustable form adds distributor and
		// manufacturer, so distributor D1 with manufacturer M2 gives "PMT.ED.sell.D1.M2".
		String str = "PMT.ED.sell.";
		if (bAdjustable)
		{
			str += StringExtras.blankNULL(payment.getDistributorID())
				+ "."
				+ StringExtras.blankNULL(payment.getManufacturerID());
		}
		return str;
	}
	
	@Override
	String getDefaultPreferences()
	{
		// Lists the same 17 columns twice: once in display order inside PROJECTIONMODEL, and once
		// by name with its width value inside COLUMNWIDTHS. A column added to one list needs a
		// matching entry in the other.
		return "<PROJECTIONMODEL>"
				+ "<COL>Chk</COL>"
				+ "<COL>Paid</COL>"
				+ "<COL>Invoice#</COL>"
				+ "<COL>MFG Order#</COL>"
				+ "<COL>Close Inv.</COL>"
				+ "<COL>Order</COL>"
				+ "<COL>Close Ord.</COL>"
				+ "<COL>Inv Sales</COL>"
				+ "<COL>Inv Date</COL>"
				+ "<COL>PO Sales</COL>"
				+ "<COL>PO Sales Bal</COL>"
				+ "<COL>PO Date</COL>"
				+ "<COL>Due Date</COL>"
				+ "<COL>Disputed</COL>"
				+ "<COL>Account</COL>"
				+ "<COL>Customer</COL>"
				+ "<COL>Reps</COL></PROJECTIONMODEL>"
				+ "<COLUMNWIDTHS>"
				+ "<COL><NAME>Chk</NAME><VALUE>36</VALUE></COL>" 
				+ "<COL><NAME>Paid</NAME><VALUE>67</VALUE></COL>" 
				+ "<COL><NAME>Invoice#</NAME><VALUE>75</VALUE></COL>" 
				+ "<COL><NAME>MFG Order#</NAME><VALUE>75</VALUE></COL>" 
				+ "<COL><NAME>Close Inv.</NAME><VALUE>57</VALUE></COL>" 
				+ "<COL><NAME>Order</NAME><VALUE>100</VALUE></COL>" 
				+ "<COL><NAME>Close Ord.</NAME><VALUE>61</VALUE></COL>" 
				+ "<COL><NAME>Inv Sales</NAME><VALUE>67</VALUE></COL>" 
				+ "<COL><NAME>Inv Date</NAME><VALUE>56</VALUE></COL>" 
				+ "<COL><NAME>PO Sales</NAME><VALUE>69</VALUE></COL>" 
				+ "<COL><NAME>PO Sales Bal</NAME><VALUE>79</VALUE></COL>" 
				+ "<COL><NAME>PO Date</NAME><VALUE>56</VALUE></COL>" 
				+ "<COL><NAME>Due Date</NAME><VALUE>56</VALUE></COL>" 
				+ "<COL><NAME>Disputed</NAME><VALUE>50</VALUE></COL>" 
				+ "<COL><NAME>Account</NAME><VALUE>65</VALUE></COL>" 
				+ "<COL><NAME>Customer</NAME><VALUE>75</VALUE></COL>" 
				+ "<COL><NAME>Reps</NAME><VALUE>75</VALUE></COL>" 
				+ "</COLUMNWIDTHS>";
	}
	

	
	@Override
	void setValues(UserContext context, CHSC_PAYMENT payment) throws SQLException
	{
		// The superclass runs first, so the header fields below are filled after whatever state it
		// sets up.
		super.setValues(context, payment);
		
		// Replaces the background colour that jbInit set from the look-and-feel.
		this.getContentPane().setBackground(new Color(204, 120, 120));
		
		// Scans the model the constructor installed and matches on either the type's display text
		// or its code. Because the loop does not break, the last matching entry wins.
		for (int nIndex = 0; nIndex < cmbType.getItemCount(); nIndex++)
		{
			if (cmbType.getItemAt(nIndex) instanceof CHSC_PAYMENT_TYPE)
			{
				CHSC_PAYMENT_TYPE type = (CHSC_PAYMENT_TYPE) cmbType.getItemAt(nIndex);
				if (StringExtras.isEqualNULL(payment.getPaymentType(), type.toString()) || StringExtras.isEqualNULL(payment.getPaymentType(), type.getPaymentType()))
				{
					cmbType.setSelectedIndex(nIndex);
				}
			}
		}
		
		lblCustomer.setText(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, payment.getDistributorID()));

				
				
		tfCheckNumber.setText(payment.getCheckNumber());
		cmdDateReceived.setValue(payment.getDateReceived());
		tfCheckAmount.setValue(payment.getCheckAmount());
		// Only the exact string "Y" ticks the box, so null or any other value leaves it clear.
		cbPost.setSelected(payment.getPosted() != null && payment.getPosted().equals("Y"));
		
		/* Select the appropriate item in the batch codes list      */
		/* If it's not there, make it so.                           */
		boolean bFound = false;
		// The null check covers a failed batch load in init. In that case the batch is always
		// looked up individually below.
		for (int nIndex = 0; batchCodes != null && nIndex < batchCodes.length; nIndex++)
		{
			if (batchCodes[nIndex].getBatchID() == payment.getBatchID())
			{
				cmbBatch.setSelectedIndex(nIndex);
				bFound = true;
				break;
			}
		}

		if (!bFound)
		{
			// The fetched batch is appended to the combo only; batchCodes keeps its original
			// length.
			CHSC_BATCH batch = CHSC_BATCH.getBatch(context, payment.getBatchDBID(), payment.getBatchID());
			if (batch != null)
			{
				cmbBatch.addItem(batch);
				cmbBatch.setSelectedIndex(cmbBatch.getItemCount() - 1);
			}
		}
				
		// A posted payment gets a read-only header, and lblPosted switches from its "Post Payment"
		// caption to the posting date.
		GUI.setEnabled(pnlHDR, !payment.isPosted());
		
		if (payment.isPosted())
		{
			lblPosted.setText("Posted " + styles.DFormat(payment.getPostedDate()));
		}
		
		// Replaces the "PP" placeholder text in the totals column with real figures.
		updateHeader();
	}
	
	@Override
	void getValues()
	{
			// The superclass copies its own fields first; everything below writes the header
			// widgets into the same payment object.
			super.getValues();
			
		String chkNumber = tfCheckNumber.getText();
		if (chkNumber != null)
		{
			chkNumber = chkNumber.trim();
		}
		
		payment.setCheckNumber(chkNumber);

		// The batch ids are written only when a CHSC_BATCH is selected. With no selection, the
		// payment keeps whatever batch ids it already had.
		if (cmbBatch.getSelectedIndex() >= 0)
		{
			if (cmbBatch.getSelectedItem() instanceof CHSC_BATCH)
			{
				CHSC_BATCH batch = (CHSC_BATCH) cmbBatch.getSelectedItem();
				
				payment.setBatchID(batch.getBatchID());
				payment.setBatchDBID(batch.getDBID());
			}
		}
		payment.setCheckAmount(tfCheckAmount.getBigDecimalValue());
		// Posting state follows the checkbox, so a box cleared by miUnPost becomes "N" on the next
		// getValues.
		payment.setPosted((cbPost.isSelected()) ? "Y" : "N");
		
		if (cmbType.getSelectedItem() instanceof CHSC_PAYMENT_TYPE)
		{
			CHSC_PAYMENT_TYPE type = (CHSC_PAYMENT_TYPE) cmbType.getSelectedItem();
			// Stores the type's code rather than its display text, even though setValues accepts
			// either when matching.
			payment.setPaymentType(type.getPaymentType());
		}
		else
		{
			payment.setPaymentType(null);
		}

		// DateField may hand back either a Date or a Calendar. Any other value, including an empty
		// field, clears the received date.
		Object o = cmdDateReceived.getValue();
		if (o instanceof Date)
		{
			payment.setDateReceived((Date) o);
		}
		else if (o instanceof Calendar)
		{
			Calendar cal = (Calendar) o;
			payment.setDateReceived(cal.getTime());
		}
		else
		{
			payment.setDateReceived(null);
		}
	}

	@Override
	BigDecimal updateHeader()
	{
		// Stays null when the payment has no total commission. cbPost_actionPerformed treats a
		// null difference as not reconciled.
		BigDecimal bdDifference = null;
		
		/* get deducts */
		BigDecimal bdDeducts = getDeducts();
		BigDecimal bdForward = fwdModel.getTotal();		
		// A missing deduction total counts as zero, so the header never formats a null.
		bdDeducts = (bdDeducts == null) ? Constants.bd0 : bdDeducts;
		
		// Deductions are stored as a positive sum but displayed negated, as amounts taken off the
		// check.
		tfDeductions.setText(styles.CFormat(bdDeducts.negate()));
		tfForward.setText(styles.CFormat(bdForward));
		
		BigDecimal bd = payment.getTotalCommission();
		
		if (bd == null)
		{
			tfTotalCommission.setText(" - ");
			tfDifference.setText("");
		}
		else
		{
			tfTotalCommission.setText(styles.CFormat(bd.doubleValue()));
			
			BigDecimal bdCheckAmount = tfCheckAmount.getBigDecimalValue();
	
			// Difference is check amount minus total commission, plus deductions and forwarded
			// total. For example, a 1000.00 check against 1200.00 commission with 150.00
			// deductions and 50.00 forwarded gives 0.00, which posting treats as reconciled.
			bdDifference = BDMath.subtract(bdCheckAmount, bd);
			bdDifference = BDMath.add(bdDifference, bdDeducts);
			bdDifference = BDMath.add(bdDifference, bdForward);
			tfDifference.setText(styles.CFormat(bdDifference));
		}
		// Re-lays out the window, because the header text widths may have changed.
		validate();
		
		return bdDifference;
	}
	
	
	void init()
	{
		/* Restore the size of the window */
		this.setSize
		(
			Preferences.get("ixraren.chs.payments.PaymentEditor.width", 700), 
			Preferences.get("ixraren.chs.payments.PaymentEditor.height", 500)
		);
		this.validate();
		
		try
		{
			// Asks for a payments-application context in read mode. NoAccessException means the
			// user may not read batches.
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
			batchCodes = CHSC_BATCH.getUnposted(context);
			// The combo model wraps the same array, which keeps combo indices aligned with
			// batchCodes.
			cmbBatch.setModel(new JComboBoxArrayModel(batchCodes));
		}
		catch (NoAccessException nae)
		{
			// On failure the user is told, batchCodes stays null and the batch combo keeps its
			// empty default model.
			Message.msg(this, "Failed to obtain list of batch codes.", nae);
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Failed to obtain list of batch codes.", ex);
		}
	}
	
	public PaymentEditor_Resell()
	{
		try
		{
			// jbInit must run first, because it attaches the components that init and the lines
			// below configure.
			jbInit();
	        init();
	        miPreferences.setVisible(PreferencesRuntime.getInstance().showPreferences());
			HelpMenu.addHelpMenus(this, mbar);

            // Wraps the Set button with the project's ButtonListener helper.
            new ButtonListener(cmdSet);
						
	        // setValues looks for payment types in this model, so it has to be installed before a
	        // payment is loaded.
	        cmbType.setModel(CHSC_PAYMENT_TYPE.getNewModel());
		}
		catch(Exception e){ e.printStackTrace(); }
	}

	Box box3 = Box.createHorizontalBox();
	Box box4 = Box.createHorizontalBox();
	Box box5 = Box.createHorizontalBox();
	/**
	 * Holds all three header columns; GUI.setEnabled toggles it as one unit when posting state
	 * changes.
	 */
	Box pnlHDR = Box.createHorizontalBox(); 
	JMenuItem miClose = new JMenuItem();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miSave = new JMenuItem();
	
	
	JMenuBar mbar = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenu menuEdit = new JMenu();
	JPanel jPanel11 = new JPanel();
	JLabel lblHDROverageLabel = new JLabel();
	GridLayout gridLayout3 = new GridLayout();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JPanel jPanel12 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	Box box6 = Box.createHorizontalBox();
	Box box2 = Box.createHorizontalBox();	
	/* Left Part of the header */
	Box box1 = Box.createVerticalBox();
	/**
	 * tfDifference, tfDeductions, tfForward and tfTotalCommission are read-only displays written
	 * only by updateHeader.
	 */
	JTextField tfDifference = new JTextField();
	JLabel lblHDROverageLabel1 = new JLabel();
	JTextField tfDeductions = new JTextField();
	JLabel lblPosted = new JLabel();
	JCheckBox cbPost = new JCheckBox();
	JMenuItem miPreferences = new JMenuItem();
	JMenuItem miNewInvoice = new JMenuItem();
	JMenuItem miSelectAll = new JMenuItem();
	JMenuItem miSelectBalance = new JMenuItem();
	JMenuItem miUnselectAll = new JMenuItem();
	JMenuItem miOpenOrder = new JMenuItem();
	
	JMenuItem miOpenInvoice = new JMenuItem();
	JMenuItem miRemoveInvoice = new JMenuItem();
	GridLayout gridLayout1 = new GridLayout();
	JPanel pnlHC = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel112 = new JLabel();

	JPanel jPanel15 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	/**
	 * Its value may be a Date or a Calendar; getValues handles both.
	 */
	DateField cmdDateReceived = new DateField();
	JPanel jPanel14 = new JPanel();
	JTextField tfTotalCommission = new JTextField();
	GridLayout gridLayout5 = new GridLayout();
	JPanel jPanel16 = new JPanel();
	GridLayout gridLayout7 = new GridLayout();
	JComboBox cmbBatch = new JComboBox<>();
	JComboBox cmbType = new JComboBox<>();
	
	JPanel jPanel1 = new JPanel();
	JLabel jLabel2 = new JLabel();
	CurrencyField tfCheckAmount = new CurrencyField();
	JLabel lblTitle = new JLabel();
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
	JPanel jPanel4 = new JPanel();
	JTextField tfCheckNumber = new JTextField();
	JLabel jLabel1 = new JLabel();
	JLabel lblCustomer = new JLabel();
	FlowLayout flowLayout4 = new FlowLayout();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout6 = new FlowLayout();
	
	JPanel jPanel6 = new JPanel();
	JLabel jLabel6 = new JLabel();
	FlowLayout flowLayout7 = new FlowLayout();
	JLabel jLabel19 = new JLabel();
	JTextField tfForward = new JTextField();

    /**Component initialization*/
  private void jbInit() throws Exception
  {
      // With DO_NOTHING_ON_CLOSE set below, the window only closes through this_windowClosing,
      // giving the superclass a chance to intervene first.
      this.addWindowListener(new WindowAdapter()
        {
        	public void windowClosing(WindowEvent e)
        	{
        		PaymentEditor_Resell.this.this_windowClosing(e);
        	}
        });

    jPanel11.setLayout(gridLayout3);
    lblHDROverageLabel.setText("  Difference:  ");
    lblHDROverageLabel.setFont(new java.awt.Font("Dialog", 1, 12));

    gridLayout3.setHgap(5);
    gridLayout3.setColumns(1);
    gridLayout3.setRows(5);
    jLabel18.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel18.setText("  Adjustments:  ");
    jLabel14.setFont(new java.awt.Font("Dialog", 1, 12));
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
    // "PP" is placeholder text that stays until updateHeader formats real amounts.
    tfTotalCommission.setText("PP");
    tfTotalCommission.setHorizontalAlignment(SwingConstants.RIGHT);
    tfTotalCommission.setEditable(false);
    tfTotalCommission.setBorder(null);
    tfTotalCommission.setBackground(SystemColor.control);
    gridLayout5.setHgap(5);
    gridLayout5.setColumns(1);
    gridLayout5.setRows(5);
    jPanel16.setLayout(gridLayout7);
    gridLayout7.setHgap(5);
    gridLayout7.setColumns(1);
    gridLayout7.setRows(4);

    tfDifference.setBackground(SystemColor.control);
    tfDifference.setBorder(null);
    tfDifference.setEditable(false);
    tfDifference.setHorizontalAlignment(SwingConstants.RIGHT);
    tfDifference.setText("PP");
    lblHDROverageLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
    lblHDROverageLabel1.setRequestFocusEnabled(true);
    lblHDROverageLabel1.setText("  Applied:  ");
    tfDeductions.setText("PP");
    tfDeductions.setHorizontalAlignment(SwingConstants.RIGHT);
    tfDeductions.setEditable(false);
    tfDeductions.setBorder(null);
    tfDeductions.setBackground(SystemColor.control);
    lblPosted.setFont(new java.awt.Font("Dialog", 1, 12));
    lblPosted.setText("  Post Payment:  ");

    pnlHDR.setOpaque(false);
    miPreferences.setText("Preferences ...");
    miPreferences.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miPreferences_actionPerformed(e);
      }
    });

    miNewInvoice.setText("New Invoice");
    miNewInvoice.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        miNewInvoice_actionPerformed(e);
      }
    });

    miSelectAll.setText("Select All");
    miSelectAll.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSelectAll_actionPerformed(e);
      }
    });

    miSelectBalance.setText("Select Balance");
    miSelectBalance.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSelectBalance_actionPerformed(e);
      }
    });

    miUnselectAll.setText("Unselect All");
    miUnselectAll.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miUnselectAll_actionPerformed(e);
      }
    });

    miOpenInvoice.setText("Open Invoice ...");
    miOpenInvoice.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miOpenInvoice_actionPerformed(e);
      }
    });

    miRemoveInvoice.setText("Remove Invoice");
    miRemoveInvoice.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miRemoveInvoice_actionPerformed(e);
      }
    });

    miOpenOrder.setText("Open Order ...");
    miOpenOrder.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miOpenOrder_actionPerformed(e);
      }
    });



    cbPost.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		cbPost_actionPerformed(e);
    	}
    });

    miClose.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miClose_actionPerformed(e);
      }
    });
    /* Use the platform menu shortcut modifier for Close */
    miClose.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_W,
            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miClose.setText("Close");
    miPrint.setEnabled(true);
    miPrint.setText("Print");
    /* Use the platform menu shortcut modifier */
    miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),
    		false));
    miPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miPrint_actionPerformed(e);
      }
    });
    miSave.setText("Save");
    /* Use the platform menu shortcut modifier */
    miSave.setAccelerator(KeyStroke.getKeyStroke(
    		KeyEvent.VK_S,
    		Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),
    		false));
    miSave.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSave_actionPerformed(e);
      }
    });
    menuFile.setText("File");
    menuEdit.setEnabled(true);
    menuEdit.setText("Edit");
    // Temporary background only; setValues replaces it once a payment is loaded.
    this.getContentPane().setBackground(UIManager.getColor("InternalFrame.activeTitleGradient"));
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setIconImage(Icon.getIcon(32, "o5a:PaymentsApp").getImage());
    this.setJMenuBar(mbar);
    this.setTitle("Payment Editor");
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {

      public void windowClosed(WindowEvent e)
      {
        this_windowClosed(e);
      }

      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    gridLayout1.setColumns(3);
    gridLayout1.setHgap(5);
    gridLayout1.setRows(1);
    gridLayout1.setVgap(5);
    pnlHC.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnlHC.setOpaque(false);

    jLabel112.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel112.setText("  Date Received:  ");

    cmdRescan.setMargin(new Insets(0, 0, 0, 0));
    cmdRescan.setText("Show Open Invoices");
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
    cmdSet.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdSet_actionPerformed(e);
      }
    });

    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    tfFindInvoice.setColumns(8);
    tfFindInvoice.addFocusListener(new FocusAdapter()
    {
      // Leaving the invoice box triggers a search, so tabbing out finds the typed invoice.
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
    // Selecting all text on focus lets a new amount overwrite the old one.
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
    miUnPost.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miUnPost_actionPerformed(e);
      }
    });

    jMenu1.setText("Tools");
    miAll.setText("Show all Invoices");
    miAll.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miAll_actionPerformed(e);
      }
    });

    miUnpaid.setText("Show Unpaid Invoices");
    miUnpaid.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miUnpaid_actionPerformed(e);
      }
    });

    miSaveAndNew.setText("Save and New");
    // F9 needs no modifier key, unlike the other accelerators.
    miSaveAndNew.setAccelerator(KeyStroke.getKeyStroke(
    		KeyEvent.VK_F9,
    		0,
    		false
    ));
    miSaveAndNew.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSaveAndNew_actionPerformed(e);
      }
    });

    miLoadCSV.setText("Load CSV");
    miLoadCSV.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miLoadCSV_actionPerformed(e);
      }
    });

    jPanel1.setLayout(flowLayout4);

    jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel2.setText("  Check Amount:  ");
    tfCheckAmount.setMaximumSize(new Dimension(200, 2147483647));
    tfCheckAmount.setColumns(4);
    tfCheckAmount.addFocusListener(new java.awt.event.FocusAdapter()
      {
        public void focusLost(FocusEvent e)
        {
          tfCheckAmount_focusLost(e);
        }
      });
    tfCheckAmount.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        tfCheckAmount_focusLost(e);
      }
    });

    lblTitle.setFont(new java.awt.Font("Dialog", 2, 23));
    lblTitle.setText("Customer Payment");

    jPanel4.setLayout(flowLayout2);

    tfCheckNumber.setMaximumSize(new Dimension(200, 2147483647));
    tfCheckNumber.setColumns(4);
    jLabel1.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel1.setText("  Check Number:  ");
    lblCustomer.setFont(new java.awt.Font("Dialog", 1, 11));
    lblCustomer.setText("Customer ...");

    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);

    jPanel5.setLayout(flowLayout6);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout6.setHgap(0);
    flowLayout6.setVgap(0);

    jLabel6.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel6.setText("  Payment Type:  ");
    jPanel6.setLayout(flowLayout7);
    flowLayout7.setAlignment(FlowLayout.RIGHT);
    flowLayout7.setHgap(0);
    flowLayout7.setVgap(0);
    // The fixed height fits the five stacked totals and the posting checkbox.
    jPanel14.setPreferredSize(new Dimension(100, 105));

    jLabel19.setText("  Forwarded:  ");
    jLabel19.setFont(new java.awt.Font("Dialog", 1, 12));

    tfForward.setText("PP");
    tfForward.setHorizontalAlignment(SwingConstants.RIGHT);
    tfForward.setEditable(false);
    tfForward.setPreferredSize(new Dimension(50, 21));
    tfForward.setBorder(null);
    tfForward.setBackground(SystemColor.control);

    // Builds the File, Edit and Tools menus. Items declared but not added here never appear.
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


    // The header has three parts inside pnlHDR: pnlLeft with title, customer, check fields and the
    // find/paid/Set strip; box4 with batch and date; and box3 with the totals.
    box4.add(jPanel12, null);
    jPanel12.add(jLabel14, null);
    jPanel12.add(jLabel112, null);

    box4.add(jPanel15, null);
    jPanel15.add(cmbBatch, null);
    jPanel15.add(cmdDateReceived, null);
    jPanel15.add(jPanel2, null);
    jPanel2.add(cmdRescan, null);

    pnlLeft.add(jPanel4, BorderLayout.NORTH);
    jPanel4.add(box1, null);

    box1.add(jPanel1, null);
    jPanel1.add(lblTitle, null);

    jPanel6.add(jLabel6, null);
    jPanel6.add(cmbType, null);

    box1.add(jPanel5, null);
    jPanel5.add(lblCustomer, null);

    box1.add(box2, null);
    box2.add(jLabel1, null);
    box2.add(tfCheckNumber, null);

    box1.add(box6, null);
    box6.add(jLabel2, null);
    box6.add(tfCheckAmount, null);
    box1.add(jPanel6, null);
    pnlHDR.add(pnlLeft, null);
    pnlLeft.add(jPanel3, BorderLayout.SOUTH);
    pnlLeft.add(box5, BorderLayout.CENTER);
    box5.add(jPanel16, null);
    pnlHDR.add(box4, null);
    pnlHDR.add(box3, null);
    box3.add(jPanel11, null);
    box3.add(jPanel14, null);
    // These five rows pair by position with the five labels added to jPanel11 further down:
    // Applied, Adjustments, Forwarded, Difference and the posting caption. Reordering either list
    // mismatches the labels.
    jPanel14.add(tfTotalCommission, null);
    jPanel14.add(tfDeductions, null);
    jPanel14.add(tfForward, null);
    jPanel14.add(tfDifference, null);
    jPanel14.add(cbPost, null);

    pnlHC.add(pnlHDR, null);
    this.getContentPane().add(pnlHC, BorderLayout.NORTH);

    // The order here must match the order of the jPanel14 values: commission, deductions,
    // forwarded, difference, checkbox.
    jPanel11.add(lblHDROverageLabel1, null);
    jPanel11.add(jLabel18, null);
    jPanel11.add(jLabel19, null);
    jPanel11.add(lblHDROverageLabel, null);
    jPanel11.add(lblPosted, null);
    
    menuEdit.add(miNewInvoice);
    menuEdit.add(miRemoveInvoice);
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
    jMenu1.add(miLoadCSV);
    jMenu1.addSeparator();
    box1.add(box5, null);
  }
 
    void miClose_actionPerformed(ActionEvent e)
    {
    	closeWindow();
    }

    void miPrint_actionPerformed(ActionEvent e)
    {
      // Printing only happens after a successful save, so the printout reflects stored data.
      if (save())
      {
        PaymentPrint.print(this, payment);
      }
    }

    void miSave_actionPerformed(ActionEvent e)
    {
      save();
    }

    @Override
   void cmdCancel_actionPerformed(ActionEvent e)
    {
      closeWindow();
    }

    void tfCheckAmount_focusLost(FocusEvent e)
    {
      // Recalculates the difference with the new amount, then moves focus on to the batch combo.
      updateHeader();
      cmbBatch.requestFocus();
    }

    void miPreferences_actionPerformed(ActionEvent e)
    {
    	// Lets the user configure the table under the distributor and manufacturer key. The
    	// resulting table preferences are then also written under the shared base key, so they
    	// become the default for other sell payments.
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

    void miSelectBalance_actionPerformed(ActionEvent e)
    {
      // The balance is worked out against the amount currently typed, which may not be saved yet.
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

    void miRemoveInvoice_actionPerformed(ActionEvent e)
    {
      removeInvoice();
    }

    void miOpenOrder_actionPerformed(ActionEvent e)
    {
      openOrder();
    }

    void cmdCheckSelected_actionPerformed(ActionEvent e)
    {
      checkSelected();
    }

    void cbPost_actionPerformed(ActionEvent e)
    {
      // Only a fresh tick on an unposted payment runs the posting dialogs. Every other checkbox
      // change falls through to the reset at the end.
      if (cbPost.isSelected() && !payment.isPosted())
      {
    	// The reconciliation warning applies only to sell payments, and uses the difference
    	// recomputed just now.
    	if (payment.isSell())
    	{
    	    BigDecimal bdDiff = updateHeader();
    		// Compares through doubleValue, so 0.00 and 0 both count as reconciled.
    		if (bdDiff == null || bdDiff.doubleValue() != 0)
    		{
    			String strRC = Question.question
   				(
   						this, 
   						"Check not reconciled", 
   						"There is a non zero difference. If check is posted, the difference will be applied to the next check from this customer.\n\n"
   							+ "STOP - Do not reconcile\n"
   							+ "Continue - Post anyway", 
   							"STOP", 
   							"Continue"
   				);
   				
		    	// A closed dialog returns null and counts as STOP, which reverts the checkbox.
		    	if (strRC == null || !strRC.equals("Continue"))
		    	{
		    		cbPost.setSelected(false);
		    		return;
		    	}
    		}
    	}
    	
      	String strRC = Question.question
  		(
  			this, 
  			"Post payment?", 
  			"Posting the payment will update accounting records, and close the payment to further changes. Post anyway?", 
  			"Post", 
  			"Cancel"
  		);
  		
    	if (strRC == null || !strRC.equals("Post"))
    	{
    		cbPost.setSelected(false);
    	}
    	else
      	{
    		// The second confirmation puts STOP first, so a second deliberate choice of Post is
    		// needed.
    		strRC = Question.question
    		(
    			this, 
    			"Update accounting records?", 
    			"About to update accounting records and post payment. Would you like to stop now?", 
    			"STOP", 
    			"Post"
    		);
    		if (strRC == null || !strRC.equals("Post"))
    		{
    			cbPost.setSelected(false);
    		}
    		else
    		{
		      	payment.setPosted("Y");
		      	// Disables the header, tabs and button panel, leaving cmdOk enabled so the window
		      	// can still be closed.
		      	GUI.setEnabled(pnlHDR, false, cmdOk);
		      	GUI.setEnabled(tabs, false, cmdOk);
		      	GUI.setEnabled(pnlButtons, false, cmdOk);
		      	// Returns early so the reset to "N" below does not undo the post.
		      	return;
    		}
      	}
      }
      /* Allow the user to change from posted to unposted */
	  if (!cbPost.isSelected() || !payment.isPosted())
	  {
		  // Reached when the user declines posting or clears the box, marking the payment unposted
		  // in memory.
		  payment.setPosted("N");
	  }
    }

	@Override
	public DBObject[] getSelected()
	{
		// Pulls current header edits into payment first, so callers receive up-to-date values.
		getValues();
		DBObject[] os = new DBObject[1];
		os[0] = payment;
		return os;
	}

	void cmdRescan_actionPerformed(ActionEvent e)
	{
		showUnpaid();
	}


    void tfFindInvoice_focusLost(FocusEvent e)
    {
      // Temporary focus loss, such as switching windows, does not start a search.
      if (!e.isTemporary())
      {
          findInvoice(tfFindInvoice.getText());
      }
    }

    void cmdSet_actionPerformed(ActionEvent e)
    {
      // The amount is converted from the raw text; what set does with an amount that cannot be
      // converted depends on set.
      BigDecimal bdNow = BDMath.convert(tfPaid.getText());
      boolean bFound = set(tfFindInvoice.getText(), bdNow);
      // The fields clear only on a match, so a mistyped invoice number stays visible for
      // correction. Focus returns to the invoice field either way.
      if (bFound)
      {
        tfFindInvoice.setText("");
        tfPaid.setText("");
      }
      tfFindInvoice.requestFocus();
    }

    void tfFindInvoice_focusGained(FocusEvent e)
    {
      try
      {
        /* Select the contents */
        tfFindInvoice.setSelectionStart(0);
        // Selection errors are ignored; they only affect convenience highlighting.
        tfFindInvoice.setSelectionEnd(tfFindInvoice.getText().length());
      }
      catch(Exception e2) { }
    }

    void tfPaid_focusGained(FocusEvent e)
    {
      try
      {
        /* Select the contents */
        tfPaid.setSelectionStart(0);
        tfPaid.setSelectionEnd(tfPaid.getText().length());
      }
      catch (Exception e2) { }
    }

    void miUnPost_actionPerformed(ActionEvent e)
    {
      // Does nothing for an unposted payment.
      if (payment.isPosted())
      {
    	  int nRC = Question.question
    		(
    			this, 
    			"STOP NOW!", 
    			"Un-posting a payment may cause unpredictable results. Here are some known issues:\n"
    			+ " - Invoices and payments closed will not be reopened\n"
    			+ " - Adjustments could be duplicated\n"
    			+ "Continue anyway?",
    			Question.YES | Question.NO | Question.CANCEL
    		);
    	  // Only YES proceeds; NO, CANCEL and closing the dialog leave everything alone.
    	  if (nRC == Question.YES)
	    	{
	    		// setSelected does not fire an action event, so cbPost_actionPerformed does not
	    		// run. The payment stays posted until getValues reads the cleared box.
	    		cbPost.setSelected(false);
	    		// Re-enables every component in the window, undoing the lock applied at posting.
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
      showAll(false);
    }

  void miSaveAndNew_actionPerformed(ActionEvent e) {
    if (save())
    {
      // The window is disposed only after a successful save, so a failed save keeps the user's
      // edits open.
      this.dispose();
      newPayment(this, 2);
    }
  }

  void miLoadCSV_actionPerformed(ActionEvent e) {
    /* Each line holds an invoice number and the amount paid */
    if (payment.isPosted())
    {
    	// Posted payments are closed to changes, so no amounts are applied.
    	Message.msg(this, "Not allowed!", "Payment is posted. CSV load is not allowed at this time");
    	return;
    }
    
  	try
    {
	    JFileChooser fc = new JFileChooser();
	    fc.setDialogTitle("CSV Payment Import:");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    
	    // A cancelled chooser yields null and ends the import quietly.
	    File file = fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
	    if (file != null)
	    {
	    	// Collects one report row per CSV line with invoice, amount, status, related order and
	    	// expected earnings, shown to the user when the file is done.
	    	DynamicTable dt = new DynamicTable(5);
	    	dt.setHeader(0, "Invoice#");
	    	dt.setHeader(1, "Paid");
	    	dt.setHeader(2, "Status");
	    	dt.setHeader(3, "PO#");
	    	dt.setHeader(4, "Expected");
	    	
	      FileReader fr = new FileReader(file);
	      BufferedReader br = new BufferedReader(fr);
	
	      for (String strLine = br.readLine(); strLine != null; strLine = br.readLine())
	      {
	    		// Comma and tab both split fields, and runs of delimiters collapse, so empty
	    		// fields are skipped and only the first two non-empty tokens are used. A comma
	    		// inside an amount, as in "$1,234.50" or "\"$1,234.50\"", is joined back.
	    		StringTokenizer st = new StringTokenizer(strLine, ",\t");
	    	
		    	// The row is added before parsing, so every line, including blank or bad ones,
		    	// appears in the report.
		    	dt.addRow("");
		    	
	      	if (st.countTokens() >= 2)
	      	{
	      		String strInvoice = st.nextToken();
	      		String strNumber = joinAmount(st.nextToken(), st);
		          try
		          {
		           	// Strips spaces, dollar signs, commas, quotes and parentheses before parsing.
		           	// "(125.00)" therefore becomes 125.00, which the next check negates to
		           	// -125.00, following the accounting habit of bracketing negatives.
		           	BigDecimal bdNow = new BigDecimal(StringExtras.removeChars(strNumber, " $,\"()"));
		           	if (strNumber.indexOf("(") >= 0)
		           	{
		           		bdNow = bdNow.negate();
		           	}
		           	
			    		// Only invoices already attached to this payment are matched; the lookup
			    		// is by the invoice text exactly as read.
			    		CHSC_INVOICE invoice = payment.getInvoice(strInvoice);
	             	if (invoice != null)
	             	{
		    				int nInvoice = payment.getRow(strInvoice);
		    				// Selecting the row moves the table to each invoice as it is applied.
		    				table.setSelectedRow(nInvoice);
	             		CHSC_PAYMENTLINK link = payment.getLine(nInvoice);
		             	
		             	// Replaces, rather than adds to, any paid amount already on that line.
		             	link.setAmountPaid(bdNow);
		             	// The true flag is passed through to updateCloseure so the line's closure
		             	// is recalculated for the new amount.
		             	model.updateCloseure(nInvoice, true);
		             	
		             	dt.set(0, invoice.getInvoiceNumber());
		             	dt.set(1, styles.CFormat(bdNow));
		             	dt.set(2, "Found");
		             	dt.set(3, invoice.getRelatedOrder());
		             	dt.set(4, styles.CFormat(invoice.getExpectedEarnings(context)));
	             	}
	             	else
	             	{
	             		dt.set(0, strInvoice);
	             		dt.set(1, styles.CFormat(bdNow));
	             		dt.set(2, "NOT FOUND");
	             	}
	          	}
		          catch (Exception ex)
		          {
	             	// Any failure, including an amount that BigDecimal cannot parse, is reported
	             	// with the raw amount text instead of stopping the import.
	             	dt.set(0, strInvoice);
	             	dt.set(1, strNumber);
	             	dt.set(2, "ERROR");	          		
	          	}
	      	}
	      	else
	      	{
	      		// A line with one token records it as the invoice; a blank line gets a row showing
	      		// only ERROR.
	      		if (st.countTokens() > 0)
	      		{
	      			dt.set(0, st.nextToken());
	      		}
         		dt.set(2, "ERROR");	          		
	      	}
	      }
	      
      	// Shows the report even if no line matched, so the user can see why.
      	QuickPrint.activate(this, "Payment CSV Load", dt);
	    }
    }
    catch (Exception ex)
    {
    	// Errors opening or reading the file end the import, but amounts already applied from
    	// earlier lines stay in place.
    	Message.msg(this, "Error loading CSV for payment", ex);
    }
  }

  void tfCheckAmount_focusGained(FocusEvent e) {
  }

  void miExportQB_actionPerformed(ActionEvent e)
  {
	  // The save question is asked only when the payment has unsaved changes.
	  if (payment.isDirty())
	  {
		  int nRes = Question.question
		  (
			this, 
			"Save Payment", 
			"Payment has unsaved changes. Would you like to save this paymnent before exporting?", 
			14
		  );
			// When the dialog returns 2 the payment is saved, and the export runs only if the save
			// succeeds. Any other answer exports the stored payment without saving.
			if (nRes == 2)
			{
				if (save())
				{
					exportQB();
				}
			}
			else
			{
				exportQB();
			}
	  }
	  else
	  {
		  exportQB();
	  }
  }

  private void exportQB() {
	int nRes = Question.question
	(
			this, 
			"Export Customer Payment", 
			"Export customer payment to QuickBooks?", 
			14
	);
	
	// The export runs only when the confirmation returns 2; any other answer exits without
	// sending.
	if (nRes == 2)
	{
		ExportPayment.sendPayment(context, payment);
	}
}
}
