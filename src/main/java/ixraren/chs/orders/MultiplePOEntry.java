/*
 * A Swing window where many PO and invoice rows are entered in a table and then created as
 * transactions in one pass. activate builds the frame, wraps a MultiplePOEntry_Model in a
 * ProjectionModel, restores the saved window size, columns and widths, and picks manufacturer mode
 * or resell mode, where a customer selector replaces the manufacturer selector and the background
 * is tinted. Focus-loss handlers on those selectors decide whether the table may be edited. create
 * hands each row, with the chosen CSR, batch and existing-PO/invoice policies, to the model, which
 * removes every row it acts on, then reports a summary and closes once no rows remain.
 */
package ixraren.chs.orders;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.TablePreferences;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.SummaryColumnHeader;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MultiplePOEntry extends JFrame
{
    /**
     * Holds the rows and performs the creation; its mfg field is filled from tfMFG when that
     * selector loses focus.
     */
    MultiplePOEntry_Model model;
    /**
     * Projection over model that decides which columns show and in what order; that choice is
     * saved under the ProjectionModel preference key.
     */
    ProjectionModel pm;
    /**
     * Unposted batches loaded in the constructor with an invoices read context; stays null when
     * that access is refused.
     */
    CHSC_BATCH[] batchCodes = null;
    /**
     * Set to true only in activate's resell branch; it is passed to createAndRemove and gates
     * tfCustomer_focusLost.
     */
    boolean bResell = false;

	/**
	 * cmp is the parent used for centering, the login context and error messages; any exception,
	 * including a failed login, is shown as a message and the frame is never made visible.
	 */
	public static void activate(Component cmp, boolean bResell)
	{
		MultiplePOEntry frm = new MultiplePOEntry();

		try
		{
			frm.setSize( Preferences.get("ixraren.chs.orders.MultiplePOEntry.width", 800 ),
						 Preferences.get("ixraren.chs.orders.MultiplePOEntry.height",600 ));

			GUI.centerWindowOnWindow(frm, cmp ) ;

			// The orders context is requested in create mode, so a user without that right stops
			// here before the window appears.
			frm.model = new MultiplePOEntry_Model(UserLogin.getContext( cmp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate ));
			frm.pm = new ProjectionModel( frm.model ) ;
			// The default column list, one COL tag per column in display order, applies only when
			// no saved projection exists.
			frm.pm.loadPreferences( "ixraren.chs.orders.MultiplePOEntry.table.ProjectionModel",
									"<COL>Cust. Valid</COL>" +
									"<COL>Customer ID</COL>" +
									"<COL>Account ID</COL>" +
									"<COL>PO Create</COL>" +
									"<COL>PO#</COL>" +
									"<COL>PO Date</COL>" +
									"<COL>PO Sales</COL>" +
									"<COL>PO Comm</COL>" +
									"<COL>Invoice Create</COL>" +
									"<COL>Invoice#</COL>" +
									"<COL>Inv. Date</COL>" +
									"<COL>Inv. Sales</COL>" +
									"<COL>Inv. Comm</COL>" );

			TablePreferences.loadPreferences("ixraren.chs.orders.MultiplePOEntry.table.ColumnSizes",frm.table,false);

			frm.table.setModel( frm.pm ) ;
			frm.model.setPM( frm.pm ) ;
			GUI.addEditors( frm.table, frm.model ) ;
			// Exactly one selector stays visible: outside resell the customer field is hidden, in
			// resell the manufacturer field is hidden.
			if (!bResell)
				frm.tfCustomer.setVisible(false);
			else
			{
				frm.bResell = bResell;
				frm.getContentPane().setBackground(new Color(204,120,120));
				frm.tfMFG.setVisible(false);
			}

			frm.setVisible(true);
		}
		catch (Exception ex)
		{
			Message.msg(cmp, "Error", ex);
		}
	}

  public MultiplePOEntry()
  {
	try
    {
      jbInit();
      setIconImage(Icon.getIcon(32,"o5a:OrdersApp").getImage());

      // Item order matters: create passes the selected index to the model, so 0 means duplicate, 1
      // means update and 2 means do nothing, the default.
      cmbCreatePOs.addItem( "Duplicate the PO#" ) ;
      cmbCreatePOs.addItem( "Update existing PO" ) ;
      cmbCreatePOs.addItem( "Do nothing" ) ;
      cmbCreatePOs.setSelectedIndex( 2 ) ;
      cmbCreateInvoices.addItem( "Duplicate the invoice#" ) ;
      cmbCreateInvoices.addItem( "Update existing Invoice" ) ;
      cmbCreateInvoices.addItem( "Do nothing" ) ;
      cmbCreateInvoices.setSelectedIndex( 2 ) ;

      table.getTableHeader().setDefaultRenderer(new SummaryColumnHeader());

      cmbCSR.setKind(LabeledUserSelector.KIND_CSR);
      // The batch load has its own try so a NoAccessException only leaves the batch list unset
      // while the rest of setup continues; any other failure reaches the outer catch, which only
      // prints the stack trace.
      try
      {
		UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppInvoices, ISecurityConstants.nModeRead);
        batchCodes = CHSC_BATCH.getUnposted(context);
        cmbBatch.setModel(new JComboBoxArrayModel(batchCodes));
      }
      catch (NoAccessException nae)
      {
		Message.msg(this, "Failed to obtain list of batch codes.", nae);
      }

	  tfCustomer.setDistributorID("");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTable table = new JTable();
  JMenuBar mbar = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem miCreateTransactions = new JMenuItem();
  JMenu jMenu2 = new JMenu();
  JMenuItem miInsertRow = new JMenuItem();
  JMenuItem miRemoveRow = new JMenuItem();
  JMenuItem miClose = new JMenuItem();
  JMenuItem miPreferences = new JMenuItem();
  FlowLayout flowLayout2 = new FlowLayout();
  Box box1;
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  LabeledComboBox cmbCreatePOs = new LabeledComboBox();
  LabeledComboBox cmbCreateInvoices = new LabeledComboBox();
  JPanel jPanel5 = new JPanel();
  LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
  GridLayout gridLayout3 = new GridLayout();
  JPanel jPanel4 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  LabeledUserSelector cmbCSR = new LabeledUserSelector();
  /**
   * Used as a batch picker: the constructor replaces its model with the batch array, and create
   * reads its selection only when that is a CHSC_BATCH.
   */
  LabeledUserSelector cmbBatch = new LabeledUserSelector();
  LabeledBusinessSelector tfCustomer = new LabeledBusinessSelector();

  /**
   * Buttons go south, the three selector panels sit in a horizontal box north, and the table fills
   * the center under the File and Edit menus.
   */
  private void jbInit() throws Exception
  {
    box1 = Box.createHorizontalBox();

    setJMenuBar(mbar);

    this.setState(Frame.NORMAL);
    this.setTitle("Multiple PO/Invoice Entry");
    cmdOk.setText("Create Transactions");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.cmdCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel2.setLayout(flowLayout2);
    jMenu1.setText("File");
    miCreateTransactions.setText("Create Transactions");
    miCreateTransactions.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.miCreateTransactions_actionPerformed(e);
      }
    });
    jMenu2.setText("Edit");
    miInsertRow.setText("Insert Row");
    miInsertRow.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.miInsertRow_actionPerformed(e);
      }
    });
    miRemoveRow.setText("Remove Row");
    miRemoveRow.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.miRemoveRow_actionPerformed(e);
      }
    });
    miClose.setText("Close");
    miClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.miClose_actionPerformed(e);
      }
    });
    miPreferences.setText("Preferences");
    miPreferences.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        MultiplePOEntry.this.miPreferences_actionPerformed(e);
      }
    });
	// The table starts disabled and is enabled only by the selector focus handlers; auto-resize is
	// off so saved column widths are kept.
	table.setEnabled(false);
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	table.setCellSelectionEnabled(true);
	jPanel3.setLayout(gridLayout1);
	// Each of the three north panels is a two-row grid stacking one pair of controls.
	gridLayout1.setRows(2);
	cmbCreatePOs.setCaption("  For existing POs  ");
	cmbCreateInvoices.setCaption("  For existing Invoices  ");
	tfMFG.setAllowContact(true);
	tfMFG.setContactAlwaysSelectable(true);
	tfMFG.setColumns(13);
	tfMFG.setRole("Manufacturer");
	tfMFG.setEnablePopup(false);
	tfMFG.addFocusListener(new FocusAdapter()
    {
			public void focusLost(FocusEvent e)
			{
			    MultiplePOEntry.this.tfMFG_focusLost(e);
			}
	});
	jPanel5.setLayout(gridLayout3);
	gridLayout3.setRows(2);
	jPanel4.setLayout(gridLayout2);
	gridLayout2.setRows(2);
	cmbCSR.setCaption("  CSR:  ");
	cmbBatch.setCaption("  Batch:  ");
	tfCustomer.setEnablePopup(false);
	tfCustomer.addFocusListener(new FocusAdapter()
    {
			public void focusLost(FocusEvent e)
			{
			    MultiplePOEntry.this.tfCustomer_focusLost(e);
			}
		});
	tfCustomer.setRole("Customer ");
	tfCustomer.setColumns(13);
	tfCustomer.setContactAlwaysSelectable(true);
	tfCustomer.setAllowContact(true);
	jPanel1.setOpaque(false);
    jPanel2.setOpaque(false);
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(box1, null);
	box1.add(jPanel5, null);
	jPanel5.add(tfMFG, null);
	jPanel5.add(tfCustomer, null);
	box1.add(jPanel4, null);
    jPanel4.add(cmbCSR, null);
    jPanel4.add(cmbBatch, null);
    box1.add(jPanel3, null);
	jPanel3.add(cmbCreatePOs, null);
	jPanel3.add(cmbCreateInvoices, null);
    getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    mbar.add(jMenu1);
    mbar.add(jMenu2);
    jMenu1.add(miCreateTransactions);
    jMenu1.add(miPreferences);
    jMenu1.addSeparator();
    jMenu1.add(miClose);
    jMenu2.add(miInsertRow);
    jMenu2.add(miRemoveRow);
    jScrollPane1.setViewportView(table);
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
	dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
	create();
  }

  void create()
  {
	// Layout is saved before any rows are processed, so it persists even if creation fails.
	Preferences.set(  "ixraren.chs.orders.MultiplePOEntry.width", getWidth() ) ;
	Preferences.set(  "ixraren.chs.orders.MultiplePOEntry.height", getHeight() ) ;
	pm.savePreferences( "ixraren.chs.orders.MultiplePOEntry.table.ProjectionModel" ) ;
	TablePreferences.savePreferences("ixraren.chs.orders.MultiplePOEntry.table.ColumnSizes",table);

	model.setCreateInvoices( cmbCreateInvoices.getSelectedIndex() ) ;
	model.setCreatePOs( cmbCreatePOs.getSelectedIndex()) ;

	try
    {
      StringBuffer sb = new StringBuffer();
      int nSkipped = 0 ;
      int nActed = 0 ;
      CHSC_BATCH batch = null;
      // batch stays null when nothing, or something other than a CHSC_BATCH, is selected.
      if (cmbBatch.getSelectedItem() instanceof CHSC_BATCH)
        batch = (CHSC_BATCH)cmbBatch.getSelectedItem();
      // rows that were acted on are removed, so the index only advances past skipped rows
      int nIndex = 0;
      // Example with rows A, B, C where only B is skipped: index 0 acts on A and removes it, index
      // 0 then skips B and moves to 1, index 1 acts on C; result is 2 acted, 1 skipped, with B
      // left alone. The model appends its own messages to sb.
      while (nIndex < model.getRowCount())
	    if (model.createAndRemove(sb,nIndex, bResell, cmbCSR.getUser(), batch, tfCustomer.getDistributor() ))
          nActed++;
        else
        {
	      nIndex++;
          nSkipped++;
        }
	  sb.append("\nSkipped " + nSkipped + " rows\n");
	  sb.append("Acted on " + nActed + " rows\n");
	  // Listeners fire once after the loop, and also in the catch, so rows removed before a
	  // failure disappear from the table.
	  model.fireListeners() ;
	  Message.msg(this,"Completed the following actions:", sb.toString());

	  // The window closes only when every row was acted on; skipped rows stay for correction.
	  if (model.getRowCount() == 0)
	  	dispose();
	}
    catch( Exception ex )
    {
		model.fireListeners() ;
	    Message.msg(this,"Error creating PO/Invoice", ex);
    }
  }

  void miCreateTransactions_actionPerformed(ActionEvent e)
  {
	create();
  }

  void miPreferences_actionPerformed(ActionEvent e)
  {
	// The widths in effect before the dialog are captured and reapplied after configure, then both
	// settings are saved.
	String strWidths = TablePreferences.getPreferences(table);
	pm.configure( this, "Preferences" ) ;
	pm.savePreferences("ixraren.chs.orders.MultiplePOEntry.table.ProjectionModel");
	TablePreferences.setPreferences(strWidths,table,false);
	TablePreferences.savePreferences("ixraren.chs.orders.MultiplePOEntry.table.ColumnSizes",table);
  }

  void miClose_actionPerformed(ActionEvent e)
  {
	// A prompt appears only when more than one row exists; only YES closes, while NO and CANCEL
	// keep the window open.
	if (model.getRowCount() > 1)
    {
      int nRC = Question.question(this, "Discard changes?","Close window and discard changes?",Question.YES | Question.NO | Question.CANCEL);
      if (nRC == Question.YES)
        dispose();
    }
    else
      dispose();
  }

  void miInsertRow_actionPerformed(ActionEvent e)
  {
	// The new row is placed relative to the selected row; getSelectedRow gives -1 when no row is
	// selected.
	model.addRow( table.getSelectedRow() );
  }

  void miRemoveRow_actionPerformed(ActionEvent e)
  {
    model.removeRow( table.getSelectedRow() );
  }

  void tfMFG_focusLost(FocusEvent e)
  {
	// The manufacturer is stored directly on the model for row creation, and the table is editable
	// only while one is chosen.
	model.mfg = tfMFG.getManufacturer();
	table.setEnabled(model.mfg != null); // table can only be edited once a MFG is chosen
  }

  void tfCustomer_focusLost(FocusEvent e)
  {
	// Outside resell mode this always disables the table.
	table.setEnabled(bResell && (tfCustomer.getDistributor() != null)); // in resell, table requires a customer to be selected
  }

}
