/*
 * Provides the shared Swing frame for editing one payment record, with subclasses for resell,
 * commissioned and cost payments supplying the preference path. Static entry points get a user
 * context, load or create a CHSC_PAYMENT, choose the subclass from the payment's kind and call
 * setValues, which must run before any other instance method because it wires the invoice table,
 * the adjustments table, the forwarded-amounts table and an optional attachments tab to that
 * payment. Invoice actions change payment lines through the payment and its PaymentEditor_DBTable
 * model, and do nothing once the payment is posted. Save and Close writes the deductions and the
 * payment on one connection and commits. Closing asks about unsaved changes, then unlocks the
 * payment and stores the window size.
 */
package ixraren.chs.payments;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.interapp.invoices.InvoiceEditor;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.Event;
import ixraren.chs.specialization.event.EventListener;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.DebitCurrencyEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import java.util.StringTokenizer;
import javax.swing.event.TableModelListener;

/**
 * <p>Title: Payment Editor</p>
 */
public abstract class PaymentEditor
      extends Frame
      implements ComboEditorListener, TableModelListener, DBTableListener,
      WasSelected {

  Styles styles = Styles.getInstance();
  /**
   * The record being edited, set only by setValues; nearly every instance method dereferences it,
   * so it must not be used before setValues has run.
   */
  CHSC_PAYMENT payment = null;
  /**
   * Row model over the payment lines, built in setValues; selectAll, selectBalance, set and
   * checkSelected push amounts and closure flags through it.
   */
  PaymentEditor_DBTable model = null;
  UserContext context;
  IAttachmentPanel pnlAttachments = null;
  /**
   * Model for the Adjustments tab; its rows are CHSC_PAYMENT_DEDUCTION objects whose amounts
   * getDeducts sums and isDataValid checks.
   */
  DBTableModel modelDeductions = null;
  /**
   * Account list for the deduction combo column, built on the first getModel call and then shared
   * by every column and row.
   */
  JComboBoxArrayModel modelAccounts = null;
  /**
   * Model for the Amounts Forwarded tab; its dirty flag is one of those that decide whether
   * closing prompts to save.
   */
  CHSC_PAYMENTFORWARD_Model fwdModel = null;

  public String getFrameID() {
    // Needs payment to be set, so it only works after setValues; for example DBID "A" and payment
    // ID 42 give "Payment:A:42".
    return "Payment:" + payment.getDBID() + ":" + payment.getPaymentID();
  }

  /**
   * Joins the tokens after a CSV amount back onto it while its comma was a thousands separator,
   * so "$1,234.50" and "\"$1,234.50\"" read as one amount. It stops once the amount has a decimal
   * point or a closed quote, or the next token is not three digits.
   */
  static String joinAmount(String strNumber, StringTokenizer st) {
    // Example with a comma-split input: strNumber "$1" and next token "234.50" match the
    // three-digit pattern, so the result is "$1,234.50"; the next pass sees the decimal point and
    // stops.
    while (st.hasMoreTokens()) {
      String strNext = st.nextToken();
      // An open quote means exactly one quote mark so far, as in "\"$1"; while it is open the next
      // token is joined whatever it looks like, until a second quote closes it.
      boolean bOpenQuote = strNumber.indexOf('"') >= 0
        && strNumber.indexOf('"') == strNumber.lastIndexOf('"');
      if (!bOpenQuote && (strNumber.indexOf('.') >= 0 || strNumber.indexOf('"') >= 0
        || !strNext.matches("\\d{3}(\\.\\d*)?\\)?\"?\\s*"))) {
        break;
      }
      strNumber += "," + strNext;
    }
    return strNumber;
  }

  /**
   * used for TableModelListener interface
   * @param e TableModelEvent
   */
  public void tableChanged(TableModelEvent e){
    // Fired by the payment and the forward model, since setValues registers this frame with both,
    // so every row change reruns updateHeader.
    updateHeader();
  }

  protected abstract String getPreferencePath(boolean bUser);

  /**
   * Re-entry guard for rescan, held true while its question dialog is open so that a second call
   * made during that time is ignored.
   */
  boolean bOne = false;
  /**
   * Set true only while showUnpaid or showAll is scanning, and reset afterwards even when the scan
   * fails.
   */
  boolean bPause = false;
  JPanel jPanel2 = new JPanel();
  JLabel jLabel2 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  IntegratedTable tablePayment = new IntegratedTable();
  CHSC_BATCH[] batchCodes = null;


/**
 * Construct the frame
 */
  public PaymentEditor() {
    // jbInit lays out the components. Registering this frame as the invoice table's action
    // listener sends mouse clicks to action(). An exception is only printed, which leaves a partly
    // built frame.
    try {
      jbInit();
      table.addActionListener(this);
      table.setTypeAndFind(false);
      tableDeductions.setTypeAndFind(false);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens an existing payment with read access. The editor subclass is picked by testing isSell,
   * then isCommissioned, then isVendorPayment; a payment that fits none of them returns false
   * without showing anything.
   */
  public static boolean edit(Component comp, String strDBID, int nPaymentID) {
    try {
      UserContext context =
            UserLogin.getContext(comp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
      context.getAnyConnection();
      CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, strDBID, nPaymentID);
      payment.getRowCount(); //vital
      PaymentEditor editor = null;
      if (payment.isSell())
        editor = new PaymentEditor_Resell();
      else if (payment.isCommissioned())
        editor = new PaymentEditor_Commissioned();
      else if (payment.isVendorPayment())
        editor = new PaymentEditor_Cost();
      if (editor == null)
        return false;

      GUI.centerWindowOnWindow(editor, comp);
      editor.setValues(context, payment);
      editor.setVisibleIfUnique();
      return true;
    }
    catch (SQLException ex) {
      // Both failure kinds show the same message and fall through to return false.
      Message.msg(comp, "Failed to start payment editor", ex);
    }catch (NoAccessException nae) {
      Message.msg(comp, "Failed to start payment editor", nae);
    }
    return false;
  }

  /**
   * Creates a payment of the given kind after the user picks a party. Cancelling the selection, or
   * any nType other than 1, 2 or 3, leaves editor null and returns false.
   */
  public static boolean newPayment(Component comp, int nType) {
    try {
      CHSC_PAYMENT payment = null;
      PaymentEditor editor = null;
      UserContext context =
            UserLogin.getContext(comp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeCreate);
      context.getAnyConnection();

      switch (nType) {
        case 1: {    //  new commissioned payment
          CHSC_MANUFACTURERS mfg = null;
          String strTerritoryID = null;
          // Users without view-all access to manufacturers only see their assigned territory; with
          // that access the territory stays null.
          if (!context.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll))
            strTerritoryID = context.getAssignedTerritoryID();
          mfg = Select.getInstance().selectManufacturer(context, comp, false,
                false, strTerritoryID, 2);
          if (mfg != null) {
            payment = new CHSC_PAYMENT(context, mfg, true);
            editor = new PaymentEditor_Commissioned();
          }
          break;
        }
        case 2: {    // new sell payment
          CHSC_DISTRIBUTORS dist = null;
          dist = Select.getInstance().selectDistributor(context, comp, null, null, null, false, true, 1);
          if (dist != null) {
            payment = new CHSC_PAYMENT(context, dist);
            editor = new PaymentEditor_Resell();
          }
          break;
        }
        case 3: {  // new cost of sales payment
          CHSC_MANUFACTURERS mfg = null;
          mfg = Select.getInstance().selectManufacturer(context, comp, false, false, null, 1);
          if (mfg != null) {
            // Same constructor as the commissioned case but with false as the last argument,
            // paired with the cost editor.
            payment = new CHSC_PAYMENT(context, mfg, false);
            editor = new PaymentEditor_Cost();
          }
          break;
        }
      }
      if (editor == null)
        return false;
      editor.setValues(context, payment);
      GUI.centerWindowOnWindow(editor, comp);
      editor.setVisible(true);
      return true;
    }
    catch (SQLException ex) {
      Message.msg(comp, "Failed to start payment editor", ex);
      return false;
    }catch (NoAccessException nae) {
      Message.msg(comp, "Failed to start payment editor", nae);
      return false;
    }

  }

  /**
   * Builds the same kind of payment as a new cost payment and differs only in passing 3 to
   * selectManufacturer. Any exception is reported, and the caller gets no result.
   */
  public static void newVendorSamplePayment(Component comp) {
    try {
      UserContext context =
            UserLogin.getContext(comp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeCreate);
      PaymentEditor editor = null;
      CHSC_PAYMENT payment = null;
      CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(
            context, comp, false, false, null, 3);
      if (mfg != null) {
        payment = new CHSC_PAYMENT(context, mfg, false);
        editor = new PaymentEditor_Cost();
      }
      if (editor != null) {
        editor.setValues(context, payment);
        GUI.centerWindowOnWindow(editor, comp);
        editor.setVisible(true);
      }
    }
    catch (Exception nae) {
      Message.msg(comp, "Failed to start payment editor", nae);
    }
  }

  /**
   * Starts a payment from an invoice; a payment that is not a resell always gets the commissioned
   * editor here, because this path has no cost branch.
   */
  public static boolean newPayment(Component comp, CHSC_INVOICE invoice) {
    try {
      UserContext context =
            UserLogin.getContext(comp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeCreate);
      context.getAnyConnection();
      CHSC_PAYMENT payment = new CHSC_PAYMENT(context, invoice);
      PaymentEditor editor;
      if (payment.isSell())
        editor = new PaymentEditor_Resell();
      else
        editor = new PaymentEditor_Commissioned();
      editor.setValues(context, payment);
      GUI.centerWindowOnWindow(editor, comp);
      editor.setVisible(true);
      return true;
    }
    catch (SQLException ex) {
      Message.msg(comp, "Failed to start payment editor", ex);
    }catch (NoAccessException nae) {
      Message.msg(comp, "Failed to start payment editor", nae);
    }
    return false;
  }

  void setValues(UserContext context, CHSC_PAYMENT payment) throws SQLException {
    // payment and context are stored first because the model, the listeners and the deductions
    // built below all read them.
    this.payment = payment;
    this.context = context;
    payment.getRowCount(); // vital
    payment.addTableModelListener(this);
    // The line model is built against the payment's manufacturer, fetched by its ID through the
    // factory.
    model = new PaymentEditor_DBTable(this, context,
                CHSC_MANUFACTURERS_Factory.
                getInstance().getManufacturer(
                context, payment.getManufacturerID()), payment);

    table.setModel(Specialization.getApplication().getRewriter(getClass().getName(), payment,model));

    taNotes.setText(payment.getNotes());

    // Column layout comes from the user preference, else the shared preference, else the built-in
    // default; for example, a user with no saved layout and no shared one gets
    // getDefaultPreferences.
    String strPref = Preferences.get(getPreferencePath(true));
    if (StringExtras.isBlankNULL(strPref))
      strPref = Preferences.get(getPreferencePath(false));
    if (StringExtras.isBlankNULL(strPref))
      strPref = getDefaultPreferences();
    table.setPreferences(strPref);
    table.sort();

    // The attachments tab is added only for users with read access to reminders; otherwise
    // pnlAttachments stays null, which save and closeWindow both check. A setup failure is
    // reported and the rest of setValues still runs.
    if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
    try {
      pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
      pnlAttachments.setup(context, tabs, payment, false);
      tabs.add((Component) pnlAttachments, "Attachments");
    }catch (SQLException ex) {
      Message.msg(PaymentEditor.this, "Error starting editor", ex);
    }

    // add deductions panel
    modelDeductions = new DBTableModel(CHSC_PAYMENT_DEDUCTION.
                                       getPaymentDeductions(context,
          payment.getDBID(), payment.getPaymentID()));
    modelDeductions.setEditable(!payment.isPosted());
    // Each addColumn binds a record field (positions 4 to 8) to a display column; the getColumn
    // indexes 0 to 4 follow the order of the addColumn calls, so reordering one pair means
    // renumbering the other.
    modelDeductions.addColumn("Description", 4, true);
    modelDeductions.getColumn(0).setColumnClass(TextEditor.class);
    modelDeductions.addColumn("Amount", 5, true);
    modelDeductions.getColumn(1).setColumnClass(DebitCurrencyEditor.class);
    modelDeductions.addColumn("AccountID", 6, true);
    modelDeductions.getColumn(2).setColumnClass(ComboTextEditor.class);
    modelDeductions.addColumn("PONumber", 7, true);
    modelDeductions.getColumn(3).setColumnClass(TextEditor.class);
    modelDeductions.addColumn("InvoiceNumber", 8, true);
    modelDeductions.getColumn(4).setColumnClass(TextEditor.class);
    // New rows come from DeductObjectFactory, which numbers them after the highest existing
    // sequence.
    modelDeductions.setFactory(new DeductObjectFactory());
    modelDeductions.addRow( -1);
    tableDeductions.setModel(modelDeductions);
    // Lets the account column's combo editor use this frame's getModel, selected and
    // createMenuItem.
    tableDeductions.setComboListener(this);
    modelDeductions.addTableModelListener(new TableModelListener(){
      public void tableChanged(TableModelEvent e) {
        updateHeader();
      }
    });

    fwdModel = new CHSC_PAYMENTFORWARD_Model(context, payment);
    tablePayment.setModel(fwdModel);
    tablePayment.setTypeAndFind(false);
    fwdModel.addTableModelListener(this);

    updateHeader();
    // Setup may have touched the payment, so the dirty flag is cleared afterwards; a user who
    // changes nothing can then close without being asked to save.
    payment.setDirty(false);

    // Posted payments are read-only: notes, buttons and deductions are disabled, but Cancel stays
    // enabled so the window can still be closed.
    GUI.setEnabled(taNotes, !payment.isPosted());
    GUI.setEnabled(pnlButtons, !payment.isPosted(), cmdCancel);
    modelDeductions.setEditable(! payment.isPosted());
  }

  class DeductObjectFactory
        implements ixraren.sql.DBObjectFactory {

    /**
     * Sequence is one more than the current maximum; for example, rows numbered 1 and 3 give 4,
     * and an empty table gives 1.
     */
    public DBObject newDBObject(Object oUser) {
      int nMax = 0;
      for (int nIndex = 0; nIndex < modelDeductions.getRowCount();
           nIndex++) {
        CHSC_PAYMENT_DEDUCTION cps = (CHSC_PAYMENT_DEDUCTION)
              modelDeductions.getRowDBObject(nIndex);
        if (nMax < cps.getSequence())
          nMax = cps.getSequence();
      }
      CHSC_PAYMENT_DEDUCTION cps;
      try {
        cps = new CHSC_PAYMENT_DEDUCTION(payment);
      }
      catch (SQLException ex) {
        cps = null;
      }
      cps.setSequence(nMax + 1);
      return cps;
    }
  }

  void getValues(){
    // Ends any cell edit in both tables first so pending values reach their models before the
    // notes are copied into the payment.
    stopEditing();

    payment.setNotes(taNotes.getText());
  }

  /**
   * Sums the amounts of all deduction rows and skips null amounts; for example, 10.00, null and
   * -2.50 give 7.50.
   */
  BigDecimal getDeducts() {
    BigDecimal bdDeducts = Constants.bd0;
    for (int nIndex = 0; nIndex < modelDeductions.getRowCount(); nIndex++) {
      CHSC_PAYMENT_DEDUCTION cps = (CHSC_PAYMENT_DEDUCTION) modelDeductions.
                                   getRowDBObject(nIndex);
      if (cps.getAmountPaid() != null)
        bdDeducts = bdDeducts.add(cps.getAmountPaid());
    }
    return bdDeducts;
  }

  /**
   * Does nothing and returns null here; it is the hook run whenever the payment, the deductions or
   * the forwarded amounts change, and once at the end of setValues.
   */
  BigDecimal updateHeader() {
    return null;
  }

  String getDefaultPreferences() {
    // Column order and pixel widths used when neither the user nor the shared preference holds a
    // layout.
    return
          "<PROJECTIONMODEL><COL>Chk</COL><COL>Paid</COL><COL>Invoice#</COL><COL>MFG Order#</COL><COL>Close Inv.</COL><COL>Order</COL><COL>Close Ord.</COL><COL>Inv Comm</COL><COL>Inv Date</COL><COL>PO Comm</COL><COL>PO Comm Bal</COL><COL>PO Date</COL><COL>Due Date</COL><COL>Disputed</COL><COL>Account</COL><COL>Customer</COL><COL>Reps</COL></PROJECTIONMODEL><COLUMNWIDTHS><COL><NAME>Chk</NAME><VALUE>36</VALUE></COL><COL><NAME>Paid</NAME><VALUE>67</VALUE></COL><COL><NAME>Invoice#</NAME><VALUE>75</VALUE></COL><COL><NAME>MFG Order#</NAME><VALUE>75</VALUE></COL><COL><NAME>Close Inv.</NAME><VALUE>57</VALUE></COL><COL><NAME>Order</NAME><VALUE>100</VALUE></COL><COL><NAME>Close Ord.</NAME><VALUE>61</VALUE></COL><COL><NAME>Inv Comm</NAME><VALUE>67</VALUE></COL><COL><NAME>Inv Date</NAME><VALUE>56</VALUE></COL><COL><NAME>PO Comm</NAME><VALUE>69</VALUE></COL><COL><NAME>PO Comm Bal</NAME><VALUE>79</VALUE></COL><COL><NAME>PO Date</NAME><VALUE>56</VALUE></COL><COL><NAME>Due Date</NAME><VALUE>56</VALUE></COL><COL><NAME>Disputed</NAME><VALUE>50</VALUE></COL><COL><NAME>Account</NAME><VALUE>65</VALUE></COL><COL><NAME>Customer</NAME><VALUE>75</VALUE></COL><COL><NAME>Reps</NAME><VALUE>75</VALUE></COL></COLUMNWIDTHS>";
  }

  IntegratedTable tableDeductions = new IntegratedTable();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel1 = new JPanel();
  JButton cmdInsertRow = new JButton();
  JButton cmdDeleteRow = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton cmdOk = new JButton();
  JPanel pnlButtons = new JPanel();
  FlowLayout flowLayout4 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JTabbedPane tabs = new JTabbedPane();
  IntegratedTable table = new IntegratedTable();
  JScrollPane jScrollPane2 = new JScrollPane();
  JTextArea taNotes = new JTextArea();
  /**
   * Close is set to do nothing so that closing the window goes through closeWindow, which may keep
   * the frame open. The tab order is Invoices, Adjustments, Notes and Amounts Forwarded; setValues
   * may append Attachments.
   */
  private void jbInit() throws Exception {
    getContentPane().setBackground(UIManager.getColor(
          "InternalFrame.activeTitleGradient"));
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.setIconImage(Icon.getIcon(32, "o5a:PaymentsApp").getImage());
    this.setTitle("Payment Editor");
    // Opening the window registers evl with Broadcaster and closing it removes evl again, so
    // invoice events only reach open editors.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }

    });
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    cmdOk.setText("Save and Close");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    pnlButtons.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    // Placeholder text only; setValues replaces it with the payment's notes.
    taNotes.setText("jTextArea1");
    pnlDeducts.setLayout(borderLayout1);
    jLabel1.setText("Comission adjustments:  ");
    pnlButtons.setOpaque(false);
    gridLayout1.setColumns(3);
    gridLayout1.setHgap(5);
    gridLayout1.setRows(1);
    gridLayout1.setVgap(5);
    cmdInsertRow.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdInsertRow_actionPerformed(e);
      }
    });
    cmdInsertRow.setIcon(norian.swing.images.Icon.getIcon(24, "o5:add_row"));
    cmdInsertRow.setToolTipText("Insert new line");
    cmdInsertRow.setPreferredSize(new Dimension(23, 23));
    cmdDeleteRow.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdDeleteRow_actionPerformed(e);
      }
    });
    cmdDeleteRow.setIcon(norian.swing.images.Icon.getIcon(24, "o5:delete_row"));
    cmdDeleteRow.setToolTipText("Delete line");
    cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
    jPanel1.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    jLabel2.setText("Payments posted with an open balance.");
    jPanel2.setLayout(borderLayout2);
    pnlButtons.add(cmdOk, null);
    pnlButtons.add(cmdCancel, null);
    this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    this.getContentPane().add(tabs, BorderLayout.CENTER);
    pnlDeducts.add(tableDeductions, BorderLayout.CENTER);
    pnlDeducts.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    jPanel1.add(cmdInsertRow, null);
    jPanel1.add(cmdDeleteRow, null);
    tabs.add(table, "Invoices");
    tabs.add(pnlDeducts, "Adjustments");
    tabs.add(jScrollPane2, "Notes");
    tabs.add(jPanel2, "Amounts Forwarded");
    jPanel2.add(jLabel2, BorderLayout.NORTH);
    jPanel2.add(tablePayment, BorderLayout.CENTER);
    jScrollPane2.setViewportView(taNotes);
  }

  void print() {
  }
  /**
   * Every deduction row is checked and a message is shown for each row that has a nonzero amount
   * but reports blank, so several bad rows give several messages.
   */
  public boolean isDataValid() {
    boolean bValid = true;
    for (int nIndex = 0; nIndex < modelDeductions.getRowCount(); nIndex++) {
      CHSC_PAYMENT_DEDUCTION cps = (CHSC_PAYMENT_DEDUCTION) modelDeductions.
                                   getRowDBObject(nIndex);
      if (cps.getAmountPaid() != null && cps.getAmountPaid().doubleValue() != 0 &&
          cps.isBlank()) {
        Message.msg(this, "Blank adjustment description.",
                    "Must have a description for all adjustment values. Add " +
                    "description and retry command.");
        bValid = false;
      }
    }
    return bValid;
  }

  boolean save() {
    boolean bOk = false;
    try {
      // Deductions and the payment are written through this connection and committed together; the
      // forward model and the attachments save without it.
      Connection conn = DBLogin.getConnection(PaymentEditor.this,
                                              16384, 4);
      // Update time comes from the database clock, and both stamps are set before getValues and
      // validation.
      payment.setUpdateDate(DBObject.getDBTime(conn));
      payment.setUpdateUserID(UserLogin.getUserID(this));
      getValues();
      if (isDataValid()) {
        modelDeductions.save(conn);
        payment.save(conn);
        fwdModel.save();
        if (pnlAttachments != null)
          pnlAttachments.save();
        bOk = true;
      }
      // Commit runs even when validation fails; in that case bOk stays false and the editor stays
      // open.
      conn.commit();
    }
    catch (SQLException ex) {
      Message.msg(PaymentEditor.this, "Could not save payment", ex);
    }catch (NoAccessException nae) {
      Message.msg(PaymentEditor.this, "Could not save payment", nae);
    }
    return bOk;
  }

  void cmdOk_actionPerformed(ActionEvent e) {
    // With nothing dirty the editor closes without saving; otherwise it closes only when save
    // succeeds. The attachments are not checked here, but closeWindow checks them and may still
    // prompt.
    getValues();
    if (!payment.isDirty() && (!modelDeductions.isDirty()) && (!fwdModel.isDirty())) {
      closeWindow();
    }
    else if (save())
      closeWindow();
  }

  void stopEditing(){
    table.stopEditing();
    tableDeductions.stopEditing();
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    closeWindow();
  }

  void closeWindow() {
    // The column layout is saved under the user path before any prompt, so it is kept even when
    // the user cancels closing.
    table.savePreferences(getPreferencePath(true));

    getValues();
    if (!payment.isDirty() && (!modelDeductions.isDirty()) && (!fwdModel.isDirty()) &&
        (pnlAttachments == null || (!pnlAttachments.isDirty())))
      dispose();
    else {    // prompt user
      int nReturn = Question.question(this, "Closing payment editor.",
                                      "Save changes to payment " +
                                      payment.getCheckNumber() + " (" +
                                      payment.getPaymentID() + ")?",
                                      Question.YES | Question.NO | Question.CANCEL);
      // Yes saves and closes only if the save succeeded, and No closes without saving. Any
      // other answer leaves the editor open.
      if (nReturn == Question.YES) {
        if (!save())
          return;
        dispose();
      }
      else if (nReturn == Question.NO)
        dispose();
      else
        return;
    }

    // Reached only after dispose: Cancel, or a failed save under Yes, returns earlier and leaves
    // the payment locked and the window open.
    try {
      Connection conn = DBLogin.getConnection(PaymentEditor.this,
                                              16384, -1);
      payment.setLock(conn, false);
      conn.commit();
    }
    catch (SQLException ex) {
      Message.msg(PaymentEditor.this, "Could not unlock payment.", ex);
    }catch (NoAccessException nae) {
      Message.msg(PaymentEditor.this, "Could not unlock payment.", nae);
    }
  // Window size is stored under the base class name, so every subclass shares one saved size.
  Preferences.set(PaymentEditor.class.getName() + ".width", getWidth());
  Preferences.set(PaymentEditor.class.getName() + ".height", getHeight());

  }

  // listen for double clicks on a line and open those invoices
  public void action(DBTableModel model, int nRow, int nCount) {
    // Reacts only to a double click on a real row. The view row is mapped to a model row, and the
    // line's invoice is saved before the invoice editor opens it.
    if (nCount == 2 && nRow >= 0) {
      nRow = table.getModelRow(nRow);
      try {
        payment.getLine(nRow).saveInvoice(context.getAnyConnection());
        InvoiceEditor.getInstance().editInvoice(this, context,
            payment.getLine(nRow).getInvoiceDBID(), payment.getLine(nRow).getInvoiceID());
      }
      catch (Exception ex) {
        Message.msg(this, "Error opening invoice", ex);
      }
    }
  }

  /**
   * Puts the chosen account's ID into the cell; any other selected object leaves null.
   */
  public String selected(int nCol, int nRow, Object o) {
    if (o instanceof CHSC_ACCOUNT) {
      CHSC_ACCOUNT acct = (CHSC_ACCOUNT)o;
      return acct.getAccountID();
    }
    return null;
  }

  public int getPopupDelay(int nCol) {
    return 0;
  }

  /**
   * Row, column and filter are ignored, so one model serves the whole column. If loading fails,
   * null is returned and modelAccounts stays null, so the next call tries again.
   */
  public ComboBoxModel getModel(int nCol, int nRow, String strFilter) {
    try {
      if (modelAccounts == null) {
        CHSC_ACCOUNT[] acct = CHSC_ACCOUNT_Factory.getInstance().
                              getSalesAccounts(context, true);
        modelAccounts = new JComboBoxArrayModel("", acct);
      }
      return modelAccounts;
    }
    catch (SQLException ex) {
      Message.msg(this, "Could not obtain list of accounts", ex);
      return null;
    }
  }

  public JMenuItem createMenuItem(int nCol, int nRow, Object o, String strPrefix) {
    if (o instanceof CHSC_ACCOUNT) {
      // Only the prefix is upper-cased, so the match depends on account IDs being upper case; for
      // example, "sa" matches "SALES100" but not "sales100". Objects that are not accounts give an
      // empty menu item.
      strPrefix = strPrefix.toUpperCase();
      CHSC_ACCOUNT acct = (CHSC_ACCOUNT)o;
      if (acct.getAccountID() != null && acct.getAccountID().startsWith(strPrefix))
        return new JMenuItem(acct.getAccountID());
      else
        return null;
    }
    return new JMenuItem("");
  }

  protected void selectAll() {
    // Sets every line to its amount due and updates its closure flag, then notifies listeners once
    // at the end.
    if (!payment.isPosted()) {
      for (int nIndex = 0; nIndex < payment.getRowCount(); nIndex++) {
        model.setAmountDue(nIndex);
        model.updateCloseure(nIndex, true);
      }
      model.pmt.fireListeners();
    }
  }

  protected void unselectAll() {
    // Writes zero to column 0 of every line and updates closure; unlike selectAll it does not call
    // fireListeners itself.
    if (!payment.isPosted()) {
      BigDecimal bd = Constants.bd0;
      for (int nIndex = 0; nIndex < payment.getRowCount(); nIndex++) {
        payment.setValueAt(bd, nIndex, 0);
        model.updateCloseure(nIndex, true);
      }
    }
  }

  protected void selectBalance(BigDecimal bdBal) {
    if (!payment.isPosted()) {
      context.getAnyConnection();
      // Amount to spread is check amount minus (total commission minus deductions); for example, a
      // check of 1000, commission 300 and deductions 50 leave 750. A null commission leaves bd
      // null, and then the loop does not run.
      BigDecimal bd = payment.getTotalCommission();
      BigDecimal bdDeducts = getDeducts();
      if (bd != null){
        BigDecimal bdCheckAmount = bdBal;
        bd = bdCheckAmount.subtract(bd.subtract(bdDeducts));
      }

      try {
        // Lines are visited in display order and the loop stops as soon as bd reaches zero, so
        // later lines keep their earlier paid amounts.
        for (int nIndex = 0;
             nIndex < payment.getRowCount() && bd != null && bd.doubleValue() > 0; nIndex++) {
          CHSC_PAYMENTLINK link = payment.getLine(table.getModelRow(nIndex));
          if (link != null) {
            CHSC_INVOICE inv = link.getInvoice(context);
            if (inv != null) {
              BigDecimal bdAmountDue = link.getInvoice(context).getAmountDue(
                    context, true /*refresh*/);
              BigDecimal bdWasPaid = link.getAmountPaid();
              if (bdAmountDue == null)
                bdAmountDue = Constants.bd0;
              // A line's existing payment is returned to the pool and reset before it is
              // reassigned; for example, bd 750 with 100 already paid becomes 850.
              if (bdWasPaid == null)
                bdWasPaid = Constants.bd0;
              else {
                bd = bd.add(bdWasPaid);
                link.setAmountPaid(Constants.bd0);
              }
              BigDecimal bdPay = link.getInvoiceDueNow(context, true);

              // Each line takes the smaller of its due-now amount and what remains; for example,
              // due 400 from 850 leaves 450, and a next line due 600 gets 450, which ends the
              // loop.
              if (bdPay.compareTo(bd) > 0) {
                bdPay = bd;
                bd = Constants.bd0;
              }
              else
                bd = bd.subtract(bdPay);

              link.setAmountPaid(bdPay);
              model.updateCloseure(table.getModelRow(nIndex), true);
            }
          }
        }
      }
      catch (SQLException ex) {
        Message.msg(this, "Database error", ex);
      }
      payment.fireListeners();
    }
  }

  protected void newInvoice() {
    if (!payment.isPosted()) {
      try {
        // Picks an order for this payment's distributor and manufacturer and opens a new invoice
        // modelled on it; cancelling the pick does nothing.
        CHSC_PO po = POFindAndPick.find(this,
                                        payment.getDistributorID(),
                                        payment. getManufacturerID(), false);
        if (po != null) {
          InvoiceEditor.getInstance().editNewInvoiceLike(this, context, po);
        }
      }catch (Exception ex) {
        Message.msg(this, "Error", ex);
      }
    }
  }

  protected void openInvoice(){
    // The selected view row is mapped to the model row before the payment line is read.
    int nRow = table.getSelectedRow();
    if (nRow >= 0) {
      nRow = table.getModelRow(nRow);
      try {
        InvoiceEditor.getInstance().editInvoice(this,
                                                UserLogin.getContext(), payment.getLine(nRow).getInvoiceDBID(),
                                                payment.getLine(nRow).getInvoiceID());
      }
      catch (Exception ex) {
        Message.msg(this, "Error opening invoice", ex);
      }
    }
  }

  protected void removeInvoice(){
    int nRow = table.getSelectedRow();
    // Does nothing when no row is selected or the payment is posted.
    if (nRow >= 0 && !payment.isPosted()){
      nRow = table.getModelRow(nRow);
      try{
        payment.removeLine(nRow);
      }catch (Exception ex) {
        Message.msg(this, "Error opening invoice", ex);
      }
    }
  }

  protected void openOrder() {
    int nRow = table.getSelectedRow();
    if (nRow >= 0) {
      nRow = table.getModelRow(nRow);
      try {
        CHSC_INVOICE inv = payment.getLine(nRow).getInvoice(context);
        // Opens the order only when the line's invoice exists and has an order.
        if (inv != null && inv.getPO(context) != null) {
          CHSC_PO po = inv.getPO(context);
          OrderEditor.getInstance().editPO(this, context, po.getDBID(),po.getPOID());
        }
      }
      catch (Exception ex) {
        Message.msg(this, "Database Error", ex);
      }
    }
  }

  protected void checkSelected(){
    if (!payment.isPosted()){
      // Sets each selected line to its amount due, mapping view rows to model rows; it does not
      // update closure flags.
      int[] n = table.getSelectedRows();
      for (int nIndex = 0; nIndex < n.length; nIndex++){
        model.setAmountDue(table.getModelRow(n[nIndex]));
      }
    }
  }

  public void altered(DBObject dbo, String strAction) {
  }

  void cmdInsertRow_actionPerformed(ActionEvent e) {
    // Inserts a deduction at the selected row through the model; DeductObjectFactory supplies the
    // new record.
    modelDeductions.addRow(tableDeductions.getSelectedRow());
  }

  void cmdDeleteRow_actionPerformed(ActionEvent e) {
    modelDeductions.removeRow(tableDeductions.getSelectedRow());
  }

  void this_windowClosing(WindowEvent e) {
    closeWindow();
  }

  protected void rescan(boolean bShowClosed) {
    if (!payment.isPosted()) {
      if (!bOne) {
        bOne = true;
        // Cancel is handled the same as No. bOne is reset after the dialog whatever the answer,
        // including after a scan error.
        int nRC = Question.question(this, "Rescan for invoices?",
            "Rescan for invoices in the new timeframe?" +
            "\n\nYes - rescan" +
            "\nNo - do not rescan", Question.YES | Question.NO | Question.CANCEL);

        // Only Yes pulls in the notes and scans. Posted payments are
        // never rescanned.
        if (nRC == Question.YES) {
          getValues();
          try {
            payment.scanForNewInoices(context, bShowClosed, true);
          } catch (SQLException ex) {
            Message.msg(this, "Scan error", ex);
          }
        }
        bOne = false;
      }
    }
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnlDeducts = new JPanel();
  JLabel jLabel1 = new JLabel();

  public DBObject[] getSelected() {
    // Flushes pending edits into the payment first, then returns it as the only selected object.
    getValues();
    DBObject[] os = new DBObject[1];
    os[0] = payment;
    return os;
  }

  boolean bIn = false;
  protected boolean findInvoice(String strInvoice) {
    boolean bFound = false;
    // bIn blocks nested calls, and a blank invoice string returns false without a message.
    if (! bIn && !StringExtras.isBlankNULL(strInvoice)) {
      bIn = true;
      try {
        CHSC_INVOICE invoice = payment.getInvoice(strInvoice);
        if (invoice != null) {
          // The row is found by the invoice's own number and then mapped from model to table order
          // before it is selected across all projected columns.
          int nInvoice = payment.getRow(invoice.getInvoiceNumber());
          nInvoice = table.getTableRow(nInvoice);
          table.setSelectedRow(nInvoice);
          if (table.getProjectionModel().getColumnCount() > 0)
            table.getTable().setColumnSelectionInterval(0, table.
                getProjectionModel().getColumnCount() - 1);
          bFound = true;
        }
      }
      catch (SQLException ex) {
        // A database error is only logged and then treated like a missing invoice.
        Debug.log(ex);
      }
      if (!bFound) {
        // The not-found message is deferred to the event thread's queue, so the method returns
        // first and bIn is cleared before the dialog appears.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            Message.msg(PaymentEditor.this, "Invoice not found",
                        "Invoice '" + strInvoice + "' was not found");
          }
        });
      }
      bIn = false;
    }
    return bFound;
  }


  protected boolean set(String strInvoice, BigDecimal bdPaidNow) {
    boolean bFound = false;
    try {
      CHSC_INVOICE invoice = payment.getInvoice(strInvoice);
      if (invoice != null) {
        // The row index from the payment is used both for table selection and as the line index; a
        // failed selection is only logged.
        int nInvoice = payment.getRow(strInvoice);
        System.out.println("Invoice on row: " + nInvoice);
        try{
          table.setSelectedRow(nInvoice);
        }catch (Exception ex) {
          Debug.log(ex);
        }
        CHSC_PAYMENTLINK link = payment.getLine(nInvoice);

        // When the line already has a nonzero payment the user picks Add or Set; for example, 50
        // already paid and 20 new give 70 with Add and 20 with Set, and dismissing the dialog
        // keeps 50.
        if (link.getAmountPaid() != null &&
            link.getAmountPaid().doubleValue() != 0) {
          String strAdd = Question.question(this, "DUPLICATE Invoice ENTRY!",
                                            "Duplicate invoice found on this payment. Currently '" +
                                            styles.CFormat(link.getAmountPaid()) +
                                            "' is paid against this invoice on this payment. \n" +
                                            "\nAdd - Would you like to add the values and apply '" +
                                            styles.CFormat(bdPaidNow.add(link.getAmountPaid())) +
                                            "'\n" +
                                            "\nSet - Or set paid amount to '" +
                                            styles.CFormat(bdPaidNow),
                                            "Add", "Set"

              );
          if (strAdd != null) {
            if (strAdd.equals("Add"))
              link.setAmountPaid(bdPaidNow.add(link.getAmountPaid()));
            else if (strAdd.equals("Set"))
              link.setAmountPaid(bdPaidNow);
          }
        }
        else
          link.setAmountPaid(bdPaidNow);

        // Closure and listeners are updated even when the duplicate dialog was dismissed.
        model.updateCloseure(nInvoice, true);
        payment.fireListeners();
        bFound = true;
      }
    }
    catch (SQLException ex) {
      Debug.log(ex);
    }

    if (!bFound) {
      Message.msg(this, "Invoice not found", "Invoice '" +
                  strInvoice + "' was not found");
    }
    return bFound;
  }


  protected void showUnpaid() {
    // Scans for unpaid invoices and commits the context; posted payments are left alone.
    if (!payment.isPosted()) {
      bPause = true;
      try {
        payment.scanForUnpaidInvoices(context);
        context.commit();
      }
      catch (SQLException ex) {
        Message.msg(this, "Scan error", ex);
      }
      bPause = false;
    }
  }

  protected void showAll(boolean bShowClosed) {
    if (!payment.isPosted()) {
      bPause = true;
      try {
        // Unlike showUnpaid, this scan does not commit the context afterwards.
        payment.scanForNewInoices(context, bShowClosed, false);
      }
      catch (SQLException ex) {
        Message.msg(this, "Scan error", ex);
      }
      bPause = false;
    }
  }

  void this_windowClosed(WindowEvent e) {
    Broadcaster.removeListener(evl);
  }


  EventListener evl = new EventListener(){
    // Any broadcast about an invoice reloads the whole payment, whichever invoice it concerns.
    public void event(Event ev) {
      if (ev.getDBO() instanceof CHSC_INVOICE)
        payment.reload();
    }
  };

  void this_windowOpened(WindowEvent e) {
    Broadcaster.addListener(evl);
  }
}
