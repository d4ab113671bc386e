/*
 * Edits one vendor payment: a check applied against open invoices, with header fields for check
 * number, amount, date received, batch, payment type and a post flag, plus a column of totals. The
 * constructor runs jbInit to build the layout and wire the listeners, then init to size the window
 * and load the unposted batch list, then loads the payment type model. setValues copies a payment
 * into the fields and calls updateHeader, which recomputes the totals; getValues copies the fields
 * back onto the shared payment. Posting goes through cbPost and two confirmations, and the CSV
 * load sets paid amounts on matching invoice lines and shows a report.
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
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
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
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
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
import javax.swing.event.TableModelListener;

public class PaymentEditor_Cost
         extends PaymentEditor
         implements ComboEditorListener, TableModelListener, DBTableListener, WasSelected
{
   // ***********************************************************************************
   public String getFrameID()
   {
      // The ID joins the payment's database ID and payment ID, so database 2 and payment 150 give
      // "Payment:2:150".
      return "Payment:" + payment.getDBID() + ":" + payment.getPaymentID();
   }

   // ***********************************************************************************
   JMenuItem miUnPost = new JMenuItem();
   JMenu jMenu1 = new JMenu();
   JMenuItem miAll = new JMenuItem();
   JMenuItem miUnpaid = new JMenuItem();
   JMenuItem miSaveAndNew = new JMenuItem();
   JMenuItem miLoadCSV = new JMenuItem();
   /**
    * Unposted batches loaded by init. It stays null if loading failed. Index i matches combo item
    * i until setValues appends a batch that is not in this list.
    */
   CHSC_BATCH[] batchCodes = null;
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
   GridLayout gridLayout1 = new GridLayout();
   JPanel pnlHC = new JPanel();
   FlowLayout flowLayout1 = new FlowLayout();
   JLabel jLabel112 = new JLabel();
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
   Box box5;
   JPanel jPanel15 = new JPanel();
   GridLayout gridLayout6 = new GridLayout();
   DateField cmdDateReceived = new DateField();
   JPanel jPanel14 = new JPanel();
   JTextField tfTotalCommission = new JTextField();
   GridLayout gridLayout5 = new GridLayout();
   JPanel jPanel16 = new JPanel();
   GridLayout gridLayout7 = new GridLayout();
   JComboBox cmbBatch = new JComboBox();
   JComboBox cmbType = new JComboBox();
   JPanel jPanel1 = new JPanel();
   JLabel jLabel2 = new JLabel();
   /**
    * The typed check amount is read directly by updateHeader and Select Balance, so both use the
    * on-screen value, not the saved one.
    */
   CurrencyField tfCheckAmount = new CurrencyField();
   Box box6;
   JLabel lblTitle = new JLabel();
   Box box2;
   JPanel jPanel4 = new JPanel();
   JTextField tfCheckNumber = new JTextField();
   JLabel jLabel1 = new JLabel();
   JLabel lblVendor = new JLabel();
   FlowLayout flowLayout4 = new FlowLayout();
   JPanel jPanel5 = new JPanel();
   FlowLayout flowLayout2 = new FlowLayout();
   FlowLayout flowLayout6 = new FlowLayout();
   Box box1;
   JPanel jPanel6 = new JPanel();
   JLabel jLabel6 = new JLabel();
   FlowLayout flowLayout7 = new FlowLayout();
   JLabel jLabel19 = new JLabel();
   JTextField tfForward = new JTextField();

   // ***********************************************************************************
   protected String getPreferencePath(boolean bAdjustable)
   {
      // Key prefix for the table's column preferences. With bAdjustable the distributor and
      // manufacturer IDs are appended, so distributor "D1" and manufacturer "M9" give
      // "PMT.ED.buy.D1.M9". Without it every vendor shares the bare prefix.
      String str = "PMT.ED.buy.";

      if ( bAdjustable )
      {
         str += StringExtras.blankNULL( payment.getDistributorID() )
            + "." + StringExtras.blankNULL( payment.getManufacturerID() );
      }

      return str;
   }


   // ***********************************************************************************
   void setValues( UserContext context, CHSC_PAYMENT payment )
           throws SQLException
   {
      // The base class loads its values first; the header fields below read from the same payment.
      super.setValues( context, payment );
      
      // Runs after jbInit, so this fixed color replaces the background jbInit took from the look
      // and feel.
      getContentPane().setBackground( new Color( 180,210,180 ) );

      // Values for UI elements
      for ( int nIndex = 0; nIndex < cmbType.getItemCount(); nIndex++ )
      {
         // No break, so the last matching type wins. With no match the previous selection stays.
         // A type matches on its display text or its stored key, as in the customer payment.
         if ( StringExtras.isEqualNULL( payment.getPaymentType(),
                                  cmbType.getItemAt( nIndex ).toString() )
              || ( cmbType.getItemAt( nIndex ) instanceof CHSC_PAYMENT_TYPE
                   && StringExtras.isEqualNULL( payment.getPaymentType(),
                                  ( (CHSC_PAYMENT_TYPE) cmbType.getItemAt( nIndex ) ).getPaymentType() ) ) )
         {
            cmbType.setSelectedIndex( nIndex );
         }
      }


      // The label shows the manufacturer name looked up from the payment's manufacturer ID, not
      // the raw ID.
      lblVendor.setText( CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName( context, payment.getManufacturerID() ) );
      tfCheckNumber.setText( payment.getCheckNumber() );
      cmdDateReceived.setValue( payment.getDateReceived() );
      tfCheckAmount.setValue( payment.getCheckAmount() );
      // The box is ticked only for the exact flag "Y". A null flag or any other value leaves it
      // clear.
      cbPost.setSelected( payment.getPosted() != null && payment.getPosted().equals( "Y" ) );

      boolean bFound = false;
      // batchCodes is null when init could not load it, and the loop then finds nothing. Its
      // indexes match the combo items from init.
      for ( int nIndex = 0; batchCodes != null && nIndex < batchCodes.length; nIndex++ )
      {
         // The first batch whose ID equals the payment's batch ID is selected, and the search
         // stops there.
         if ( batchCodes[ nIndex ].getBatchID() == payment.getBatchID() )
         {
            cmbBatch.setSelectedIndex( nIndex );
            bFound = true;
            break;
         }
      }
      // A batch that is not among the unposted ones, for example one that is already posted, is
      // fetched by its database ID and batch ID and appended, so the payment still shows its own
      // batch. If that lookup returns null, the combo keeps whatever it had selected.
      if ( !bFound )
      {
         CHSC_BATCH batch = CHSC_BATCH.getBatch( context, payment.getBatchDBID(), payment.getBatchID() );
         if ( batch != null )
         {
            cmbBatch.addItem( batch );
            // The appended batch is the last item and has no matching entry in batchCodes.
            cmbBatch.setSelectedIndex( cmbBatch.getItemCount() - 1 );
         }
      }

      // A posted payment gets its whole header panel disabled, and the posted label changes to
      // show the posting date.
      GUI.setEnabled( pnlHDR, !payment.isPosted() );
      if ( payment.isPosted() )
      {
         lblPosted.setText( "Posted " + styles.DFormat( payment.getPostedDate() ) );
      }

      // Now run a command to get the header values updated
      updateHeader();
   }


   // ***********************************************************************************
   void getValues()
   {
      // The base class copies its fields first. This method then writes the header fields onto the
      // same payment.
      super.getValues();
      
      String chkNumber = tfCheckNumber.getText();
      // The check number is trimmed, so " 1001 " is stored as "1001". A null text passes through
      // as null.
      if ( chkNumber != null )
      {
         chkNumber = chkNumber.trim();
      }
      payment.setCheckNumber( chkNumber );
      // The batch is written only when the selection is a real batch object. With nothing selected
      // the payment keeps its previous batch IDs.
      if ( cmbBatch.getSelectedIndex() >= 0 &&
           cmbBatch.getSelectedItem() instanceof CHSC_BATCH )
      {
         CHSC_BATCH batch = (CHSC_BATCH)cmbBatch.getSelectedItem();
         payment.setBatchID( batch.getBatchID() );
         payment.setBatchDBID( batch.getDBID() );
      }

      payment.setCheckAmount( tfCheckAmount.getBigDecimalValue() );
      // The flag always follows the box. After Un Post clears the box, this is where "N" reaches
      // the payment.
      payment.setPosted( cbPost.isSelected() ? "Y" : "N" );
      // With no type selected the payment type becomes an empty string, not null.
      // The type's key is stored, as the customer payment stores it and the Payment Type find reads it.
      payment.setPaymentType( cmbType.getSelectedItem() instanceof CHSC_PAYMENT_TYPE ? ( (CHSC_PAYMENT_TYPE) cmbType.getSelectedItem() ).getPaymentType() : "" );

      // The date field can return a Date or a Calendar. Any other value, including null, clears
      // the received date.
      Object o = cmdDateReceived.getValue();
      if ( o instanceof Date )
      {
         payment.setDateReceived( (Date)o );
      }
      else if ( o instanceof Calendar )
      {
         Calendar cal = (Calendar)o;
         payment.setDateReceived( cal.getTime() );
      }
      else
      {
         payment.setDateReceived( null );
      }
   }


   // ***********************************************************************************
   BigDecimal updateHeader()
   {
      // This stays null when the payment has no total commission. cbPost treats a null result as
      // not reconciled.
      BigDecimal bdDifference = null;

      BigDecimal bdDeducts = getDeducts();
      BigDecimal bdForward = fwdModel.getTotal();
      
      // A missing deductions total counts as zero. The field shows it negated, so deductions of 30
      // display as -30.
      bdDeducts = bdDeducts == null ? Constants.bd0 : bdDeducts;
      tfDeductions.setText( styles.CFormat( bdDeducts.negate() ) );
      tfForward.setText( styles.CFormat( bdForward ) );
      
      // Set the total commission fields
      BigDecimal bd = payment.getTotalCommission();
      if (  bd == null )
      {
         tfTotalCommission.setText( " - " );
         tfDifference.setText( "" );
      }
      else
      {
         // Difference = check amount - total commission + deductions + forwarded. For example,
         // check 1000, commission 1050, deductions 30 and forwarded 20 give 1000 - 1050 + 30 + 20
         // = 0, which counts as reconciled.
         tfTotalCommission.setText( styles.CFormat( bd.doubleValue() ) );
         BigDecimal bdCheckAmount = tfCheckAmount.getBigDecimalValue();
         bdDifference = BDMath.subtract( bdCheckAmount, bd );
         bdDifference = BDMath.add( bdDifference, bdDeducts );
         bdDifference = BDMath.add( bdDifference, bdForward );
         tfDifference.setText( styles.CFormat( bdDifference ) );
      }

      // The text fields change width with their contents, so the layout is redone.
      validate();
      
      // The difference is returned so cbPost can test whether the check reconciles without reading
      // the formatted text.
      return bdDifference;
   }
   
   // ***********************************************************************************
   void init()
   {
      // The size keys are shared with the base editor name and default to 700 by 500 when nothing
      // is stored.
      setSize( Preferences.get( "ixraren.chs.payments.PaymentEditor.width", 700 ),
               Preferences.get( "ixraren.chs.payments.PaymentEditor.height", 500 ) );
      validate();
      try
      {
         // Read access to the payments application is enough to list batches. If access is denied,
         // the message is shown and batchCodes stays null.
         UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead );
         batchCodes = CHSC_BATCH.getUnposted( context );
         // The combo model is built straight from the array, which keeps combo index i and
         // batchCodes[i] in step for setValues.
         cmbBatch.setModel( new JComboBoxArrayModel( batchCodes ) );
      }
      catch ( NoAccessException nae )
      {
         Message.msg( this, "Failed to obtain list of batch codes.", nae ); 
      }
      catch (SQLException ex)
      {
         Message.msg( this, "Failed to obtain list of batch codes.", ex ); 
      }

   }


   // ***********************************************************************************
   //Construct the frame
   public PaymentEditor_Cost()
   {
      // Deal with GUI stuff
      try
      {
         // Order matters: jbInit creates and wires the components, init fills the batch combo, and
         // then menus and lists are adjusted. Any exception is only printed, leaving the frame
         // partly built.
         jbInit();
         init();
         // The Preferences menu item shows only when the runtime allows preferences.
         miPreferences.setVisible( PreferencesRuntime.getInstance().showPreferences() );
         HelpMenu.addHelpMenus( this, mbar );
         new ButtonListener( cmdSet );


         // Set lists
         cmbType.setModel( CHSC_PAYMENT_TYPE.getNewModel() );
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   //Component initialization
   private void jbInit() throws Exception
   {
      //---------------------------------------------------------------------------------
      box3 = Box.createHorizontalBox();
      // The boxes must exist before the listeners and the layout below add components to them.
      box4 = Box.createHorizontalBox();
      box5 = Box.createHorizontalBox();
      pnlHDR = Box.createHorizontalBox();
      box6 = Box.createHorizontalBox();
      box2 = Box.createHorizontalBox();
      box1 = Box.createVerticalBox();
      //---------------------------------------------------------------------------------
      miClose.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            miClose_actionPerformed(e);
         }
      });
      // The menu shortcut mask is the platform's modifier, Ctrl or Command, so Close is
      // modifier+W.
      miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
      miClose.setText("Close");
      miPrint.setEnabled(true);
      miPrint.setText("Print");
      miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
      miPrint.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            miPrint_actionPerformed(e);
         }
      });
      miSave.setText("Save");
      miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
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
      getContentPane().setBackground(UIManager.getColor("InternalFrame.activeTitleGradient"));
      // Closing the window does not dispose it by itself. The windowClosing listener added below
      // decides what happens.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      setIconImage( Icon.getIcon( 32, "o5a:PaymentsApp" ).getImage() );
      setJMenuBar(mbar);
      setTitle("Payment Editor");
      // One adapter forwards the closed and opened events; a second adapter, added next, forwards
      // closing.
      addWindowListener( new WindowAdapter()
      {
         @Override
         public void windowClosed(WindowEvent e)
         {
            this_windowClosed(e);
         }

         public void windowOpened(WindowEvent e)
         {
            this_windowOpened(e);
         }
      });
      addWindowListener( new WindowAdapter()
      {
         @Override
         public void windowClosing(WindowEvent e)
         {
            this_windowClosing(e);
         }
      });
      // The five rows of this label column line up with the five rows of jPanel14: Applied,
      // Adjustments, Forwarded, Difference and Post Payment against total commission, deductions,
      // forwarded, difference and the post box.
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
      // The starting text is overwritten by updateHeader once a payment is loaded.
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
      // jPanel16 gets this four-row grid but no child components in this method.
      gridLayout7.setRows(4);
      tfDifference.setBackground(SystemColor.control);
      tfDifference.setBorder(null);
      tfDifference.setEditable(false);
      tfDifference.setHorizontalAlignment(SwingConstants.RIGHT);
      tfDifference.setText("PP");
      lblHDROverageLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
      lblHDROverageLabel1.setRequestFocusEnabled(true);
      lblHDROverageLabel1.setText("  Applied:  ");
      tfDeductions.setText("PP");
      tfDeductions.setHorizontalAlignment(SwingConstants.RIGHT);
      tfDeductions.setEditable(false);
      tfDeductions.setBorder(null);
      tfDeductions.setBackground(SystemColor.control);
      lblPosted.setFont(new Font("Dialog", Font.BOLD, 12));
      // This label is rewritten to the posting date by setValues when the payment is already
      // posted.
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
      miNewInvoice.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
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
      miOpenOrder.setText("Open Order ...");
      miOpenOrder.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            miOpenOrder_actionPerformed(e);
         }
      });
      // The post box runs a confirmation sequence on each click rather than just toggling a flag.
      cbPost.addActionListener(new java.awt.event.ActionListener()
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
      jLabel112.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel112.setText("  Date Received:  ");
      cmdRescan.setMargin(new Insets(0, 0, 0, 0));
      cmdRescan.setText("Show Open Invoices");
      // The rescan button and the Show Unpaid Invoices menu item both call showUnpaid.
      cmdRescan.addActionListener(new java.awt.event.ActionListener()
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
      jLabel4.setText("  Pay:  ");
      cmdSet.setMargin(new Insets(0, 0, 0, 0));
      cmdSet.setText("Set");
      // Set applies the Pay amount to the invoice typed in the Invoice field.
      cmdSet.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            cmdSet_actionPerformed(e);
         }
      });
      jPanel3.setBorder(BorderFactory.createEtchedBorder());
      tfFindInvoice.setColumns(8);
      // Leaving the invoice field searches for the typed invoice; entering it selects the existing
      // text.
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
      // F9 with no modifier saves and opens a new payment.
      miSaveAndNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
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
      jLabel2.setFont(new Font("Dialog", Font.BOLD, 11));
      jLabel2.setText("  Check Amount:  ");
      // The width is capped at 200 and the height is unlimited, so the horizontal box can stretch
      // the field vertically but not widen it.
      tfCheckAmount.setMaximumSize(new Dimension(200, 2147483647));
      tfCheckAmount.setColumns(10);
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
      lblTitle.setFont(new Font("Dialog", Font.ITALIC, 23));
      lblTitle.setText("Pay Vendor");
      jPanel4.setLayout(flowLayout2);
      tfCheckNumber.setMaximumSize(new Dimension(200, 2147483647));
      tfCheckNumber.setColumns(10);
      jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
      jLabel1.setText("  Check Number:  ");
      lblVendor.setFont(new Font("Dialog", Font.BOLD, 11));
      lblVendor.setText("Vendor ...");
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
      jLabel6.setFont(new Font("Dialog", Font.BOLD, 11));
      jLabel6.setText("  Payment Type:  ");
      jPanel6.setLayout(flowLayout7);
      flowLayout7.setAlignment(FlowLayout.RIGHT);
      flowLayout7.setHgap(0);
      flowLayout7.setVgap(0);
      jPanel14.setPreferredSize(new Dimension(100, 105));
      jLabel19.setText("  Forwarded:  ");
      jLabel19.setFont(new Font("Dialog", Font.BOLD, 12));
      tfForward.setText("PP");
      tfForward.setHorizontalAlignment(SwingConstants.RIGHT);
      tfForward.setEditable(false);
      tfForward.setPreferredSize(new Dimension(50, 21));
      tfForward.setBorder(null);
      tfForward.setBackground(SystemColor.control);
      // The three menus are File, Edit and Tools, with Preferences and Close set apart by
      // separators in File.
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
      jPanel5.add(lblVendor, null);
      box1.add(box2, null);
      box2.add(jLabel1, null);
      box2.add(tfCheckNumber, null);
      box1.add(box6, null);
      box6.add(jLabel2, null);
      box6.add(tfCheckAmount, null);
      box1.add(jPanel6, null);
      // The header row holds three columns: the left form, the batch and date column, and the
      // totals column. The whole row is disabled while posted.
      pnlHDR.add(pnlLeft, null);
      pnlLeft.add(jPanel3, BorderLayout.SOUTH);
      pnlLeft.add(box5, BorderLayout.CENTER);
      box5.add(jPanel16, null);
      pnlHDR.add(box4, null);
      pnlHDR.add(box3, null);
      box3.add(jPanel11, null);
      box3.add(jPanel14, null);
      jPanel14.add(tfTotalCommission, null);
      jPanel14.add(tfDeductions, null);
      jPanel14.add(tfForward, null);
      jPanel14.add(tfDifference, null);
      jPanel14.add(cbPost, null);
      // The header sits in a left-aligned flow panel at the top of the content pane; the base
      // class's other parts take the rest.
      pnlHC.add(pnlHDR, null);
      getContentPane().add(pnlHC, BorderLayout.NORTH);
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
      jMenu1.add(miLoadCSV);

      // A Swing component has only one parent, so adding box5 here moves it out of the center of
      // pnlLeft into the vertical form box.
      box1.add(box5, null);
   }

   void miClose_actionPerformed(ActionEvent e)
   {
      closeWindow();
   }

   void miPrint_actionPerformed(ActionEvent e)
   {
		// Printing happens only after a successful save, so the printout matches the stored
		// payment.
		if (save()) PaymentPrint.print(this,payment);
   }

   void miSave_actionPerformed(ActionEvent e)
   {
		save();
   }

   void cmdCancel_actionPerformed(ActionEvent e)
   {
      closeWindow();
   }

   void tfCheckAmount_focusLost(FocusEvent e)
   {
      // Leaving the check amount recomputes the difference and then moves focus to the batch
      // combo.
      updateHeader();

      cmbBatch.requestFocus();
   }

   void miPreferences_actionPerformed(ActionEvent e)
   {
      // The table is configured under the vendor-specific path, and its preferences are then
      // stored under the shared prefix without the IDs.
      table.configure( this, getPreferencePath( true ) );
      Preferences.set( getPreferencePath( false ), table.getPreferences() );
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
      selectBalance( tfCheckAmount.getBigDecimalValue() );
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

   void cbPost_actionPerformed(ActionEvent e)
   {
   	// The sequence runs only when the box has just been ticked on a payment that is not yet
   	// posted. Every other click falls through to the final flag check.
   	if ( cbPost.isSelected() && !payment.isPosted() )
   	{
         // Check to see if the check is reconciled
         if ( payment.isSell() )
         {
            BigDecimal bdDiff = updateHeader();
            if ( bdDiff == null || bdDiff.doubleValue() != 0 )
            {
               String strRC1 = Question.question( this,
                                                  "Check not reconciled",
                                                  "There is a non zero difference. If check is posted, the difference " +
                                                  "will be applied to the next check from this customer.\n\n" +
                                                  "STOP - Do not reconcile\nContinue - Post anyway",
                                                  "STOP",
                                                  "Continue" );
               // Closing the dialog returns null, which counts as STOP and unticks the box.
               if ( strRC1 == null || !strRC1.equals( "Continue" ) )
               {
                  cbPost.setSelected( false );
                  return;
               }
            }
         }

         // Check to see if we want to finalize changes
         String strRC = Question.question( this,
                                           "Post payment?",
                                           "Posting the payment will update accounting records, " +
                                           "and close the payment to further changes. Post anyway?",
                                           "Post",
                                           "Cancel" );
         if ( strRC == null || !strRC.equals( "Post" ) )
         {
            cbPost.setSelected( false );
         }
         else
         {
            strRC = Question.question( this,
                                       "Update accounting records?",
                                       "About to update accounting records and post payment. Would you like to stop now?",
                                       "STOP",
                                       "Post" );
            if ( strRC == null || !strRC.equals( "Post" ) )
            {
               cbPost.setSelected( false );
            }
            else
            {
               // The payment is marked posted in memory only; storing it is left to a save. The
               // header, tabs and button panel are disabled, with cmdOk passed to each call.
               payment.setPosted( "Y" );
               GUI.setEnabled( pnlHDR, false, cmdOk );
               GUI.setEnabled( tabs, false, cmdOk );
               GUI.setEnabled( pnlButtons, false, cmdOk );
               // The return skips the final check, which would otherwise reset the flag.
               return;
            }
         }
      }

      // A cancelled post unticks the box, so this writes "N". Ticking the box on an already posted
      // payment skips both branches and leaves the flag unchanged.
      if ( !cbPost.isSelected() || !payment.isPosted() )
      {
         payment.setPosted( "N" );
      }
   }

   public DBObject[] getSelected()
   {
      // The payment is refreshed from the fields before it is handed out as the single selected
      // object.
      getValues();
      DBObject[] os = new DBObject[ 1 ];
      os[ 0 ] = payment;
      return os;
   }

   void cmdRescan_actionPerformed(ActionEvent e)
   {
      showUnpaid();
   }

   void tfFindInvoice_focusLost(FocusEvent e)
   {
      // Temporary focus losses, such as switching to another window, do not trigger a search.
      if ( !e.isTemporary() ) // Skip temporary focus changes
      {
         findInvoice( tfFindInvoice.getText() );
      }
   }

   void cmdSet_actionPerformed(ActionEvent e)
   {
      // Get the amount to set the payment to
      BigDecimal bdNow =
         new BigDecimal( StringExtras.removeChars( tfPaid.getText(), " $," ));

      // Set the invoice.
      boolean bFound = set( tfFindInvoice.getText(), bdNow );
      // The fields are cleared only when the invoice was found, so a mistyped number stays for
      // correction.
      if ( bFound )
      {
         tfFindInvoice.setText( "" );
         tfPaid.setText( "" );
      }

      // Select the first field again
      tfFindInvoice.requestFocus();
   }

   void tfFindInvoice_focusGained(FocusEvent e)
   {
      try
      {
         // Selecting all the text lets the next keystrokes replace the old invoice number. Any
         // exception from the selection is ignored.
         tfFindInvoice.setSelectionStart( 0 );
         tfFindInvoice.setSelectionEnd( tfFindInvoice.getText().length() );
      }
      catch(Exception e1)
      {
      }
   }

   void tfPaid_focusGained(FocusEvent e)
   {
      try
      {
         tfPaid.setSelectionStart( 0 );
         tfPaid.setSelectionEnd( tfPaid.getText().length() );
      }
      catch ( Exception e1 )
      {
      }
   }

   void miUnPost_actionPerformed(ActionEvent e)
   {
      if ( payment.isPosted() )
      {
         // The question offers Yes, No and Cancel.
         int nRC = Question.question( this,
                                      "STOP NOW!",
                                      "Un-posting a payment may cause unpredictable results. "
                                      + 
                                      "Here are some known issues:\n"
                                      + 
                                      " - Invoices and payments closed will " 
                                      + 
                                      "not be reopened\n"
                                      + 
                                      " - Adjustments could be duplicated\n"
                                      + 
                                      "Continue anyway?",
                                      Question.YES | Question.NO | Question.CANCEL );
         // Only Yes unticks the box and re-enables the whole window. The payment's own
         // flag is not touched here; getValues writes "N" from the unticked box on the next save.
         if ( nRC == Question.YES )
         {
            cbPost.setSelected( false );
            GUI.setEnabled( this, true );
         }
      }
   }

   void miUnpaid_actionPerformed(ActionEvent e)
   {
      showUnpaid();
   }

   void miAll_actionPerformed(ActionEvent e)
   {
      showAll( false );
   }

   void miSaveAndNew_actionPerformed(ActionEvent e)
   {
      if ( save() )
      {
         // The current window is disposed before the next payment window opens, and only after a
         // successful save.
         dispose();
         newPayment( this, 3 );
      }
   }

   void miLoadCSV_actionPerformed(ActionEvent e)
   {
      // A posted payment is closed to changes, so the load stops before any file is chosen.
      if ( payment.isPosted() )
      {
         Message.msg( this, "Not allowed!", "Payment is posted. CSV load is not allowed at this time" );
         return;
      }
      try
      {
         JFileChooser fc = new JFileChooser();
         fc.setDialogTitle( "CSV Payment Import:" );
         fc.setDialogType( JFileChooser.OPEN_DIALOG );
         // Cancelling the chooser gives a null file, and nothing is read.
         File file = fc.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
         if ( file != null )
         {
            // The report has one row per file line with invoice, paid, status, related order and
            // expected columns.
            DynamicTable dt = new DynamicTable( 5 );
            dt.setHeader( 0, "Invoice#" );
            dt.setHeader( 1, "Paid" );
            dt.setHeader( 2, "Status" );
            dt.setHeader( 3, "PO#" );
            dt.setHeader( 4, "Expected" );

            // Process the payment
            FileReader fr = new FileReader( file );
            BufferedReader br = new BufferedReader( fr );
            String strLine = br.readLine();
            while ( strLine != null )
            {
               // Splits on commas and tabs, and runs of them count as one, so empty fields drop
               // out: "A1,,100" gives the tokens "A1" and "100". A comma inside an amount is
               // joined back, so "INV7,$1,234.50" and "INV7,\"$1,234.50\"" read 1234.50 as the
               // amount. Other tokens past the second are ignored.
               StringTokenizer st = new StringTokenizer( strLine, ",\t" );
               // A row is added before parsing, so blank and malformed lines still appear in the
               // report.
               dt.addRow( "" );
               if ( st.countTokens() >= 2 )
               {
                  String strInvoice = st.nextToken();
                  String strNumber = joinAmount( st.nextToken(), st );
                  try
                  {
                     BigDecimal bdNow =
                        new BigDecimal( StringExtras.removeChars( strNumber, " $,\"()" ));
                     // An amount in parentheses is negative: "(50.00)" is stripped to 50.00 and
                     // then negated to -50.00.
                     if ( strNumber.indexOf( "(" ) >= 0 )
                     {
                        bdNow = bdNow.negate();
                     }
                     // The invoice is looked up by its number on this payment. Its row is
                     // selected, its paid amount replaced and its closure updated before the
                     // report row is filled.
                     CHSC_INVOICE invoice = payment.getInvoice( strInvoice );
                     if ( invoice != null )
                     {
                        int nInvoice = payment.getRow( strInvoice );
                        table.setSelectedRow( nInvoice );
                        CHSC_PAYMENTLINK link = payment.getLine( nInvoice );
                        link.setAmountPaid( bdNow );
                        model.updateCloseure( nInvoice, true );
                        dt.set( 0, invoice.getInvoiceNumber() );
                        dt.set( 1, styles.CFormat( bdNow ) );
                        dt.set( 2, "Found" );
                        dt.set( 3, invoice.getRelatedOrder() );
                        dt.set( 4, styles.CFormat( invoice.getExpectedEarnings( context ) ) );
                     }
                     else
                     {
                        // An unknown invoice changes nothing on the payment and is reported with
                        // its typed number and the parsed amount.
                        dt.set( 0, strInvoice );
                        dt.set( 1, styles.CFormat( bdNow ) );
                        dt.set( 2, "NOT FOUND" );
                     }
                  }
                  catch ( Exception ex )
                  {
                     // A bad amount or any failure while applying the line records the raw text as
                     // ERROR, and the loop goes on with the next line.
                     dt.set( 0, strInvoice );
                     dt.set( 1, strNumber );
                     dt.set( 2, "ERROR" );
                  }
               }
               else
               {
                  // A line with one token shows that token as the invoice; an empty line shows
                  // only ERROR.
                  if ( st.countTokens() > 0 )
                  {
                     dt.set( 0, st.nextToken() );
                  }
                  dt.set( 2, "ERROR" );
               }
               strLine = br.readLine();
            }

            // Feedback
            QuickPrint.activate( this, "Payment CSV Load", dt );
         }
      }
      catch ( Exception ex )
      {
         // A failure to open or read the file ends the load. Lines already applied stay applied,
         // and the report is not shown.
         Message.msg( this, "Error loading CSV for payment", ex );
      }
   }

   void tfCheckAmount_focusGained(FocusEvent e)
   {
   }


}
