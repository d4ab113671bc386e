/*
 * Modal dialog for creating or editing a payment batch. It shows a header (code, total, posted and
 * adjustment totals, notes), an adjustments table whose model is the batch itself, and an
 * attachments tab when the access check allows it. The static entry points build the dialog under
 * the caller's window, load a batch through setValues and then block on setVisible until the
 * dialog closes. Table changes and leaving the total field both run updateHeader, which recomputes
 * the difference that posting requires to be zero. Cancel, the close box and Save and Close all go
 * through closeWindow, which reads the widgets back into the batch and offers to save before
 * disposing.
 */
package ixraren.chs.payments;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.QuickPrint;
import ixraren.print.Styles;
import ixraren.swing.GUI;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

/**
 * Implements TableModelListener so that changes to the batch model reach tableChanged and refresh
 * the header totals.
 */
public class BatchEditor extends JDialog implements TableModelListener  {
	Styles styles = Styles.getInstance();
	
	/**
	 * Set by setValues, where it also becomes the table model. It stays null until then, so the
	 * other methods assume setValues has run.
	 */
	CHSC_BATCH	batch = null;
	/**
	 * Stays null unless the attachment access check passed. save and closeWindow treat null as
	 * having no attachments to save or check.
	 */
	IAttachmentPanel pnlAttachments = null;
	JTabbedPane tabs = new JTabbedPane();

	JPanel pnlGeneral = new JPanel();
	JPanel pnlAdjustments = new JPanel();

/**
 * All GUI
 */

JSplitPane jSplitPane1 = new JSplitPane();
JPanel jPanel1 = new JPanel();
BorderLayout borderLayout1 = new BorderLayout();
Box box1;
JPanel jPanel2 = new JPanel();
JPanel jPanel3 = new JPanel();
GridLayout gridLayout1 = new GridLayout();
GridLayout gridLayout2 = new GridLayout();
FlowLayout flowLayout1 = new FlowLayout();
LabeledField tfCode = new LabeledField();
LabeledCurrencyField tfDifference = new LabeledCurrencyField();
JPanel jPanel4 = new JPanel();
BorderLayout borderLayout2 = new BorderLayout();
JTextArea taNotes = new JTextArea();
JScrollPane jScrollPane1 = new JScrollPane();
JLabel jLabel2 = new JLabel();
BorderLayout borderLayout3 = new BorderLayout();
JLabel jLabel3 = new JLabel();
JScrollPane jScrollPane2 = new JScrollPane();
JTable table = new JTable();
JButton cmdCancel = new JButton();
FlowLayout flowLayout4 = new FlowLayout();
JPanel pnlButtons = new JPanel();
JButton cmdOk = new JButton();
LabeledCurrencyField tfAdjustment = new LabeledCurrencyField();
LabeledCurrencyField tfPosted = new LabeledCurrencyField();
LabeledCurrencyField tfTotal = new LabeledCurrencyField();
JButton cmdPrint = new JButton();
JCheckBox cbPost = new JCheckBox();

/**
 * wrapper for two argument method
 * @return
 * @param comp
 */
public static boolean newBatch(Component comp) {
	// Null is enough here because the two-argument form always replaces its batch argument with a
	// newly created one.
	return newBatch(comp, null);
}

/**
 * creates a new batch
 * @return
 * @param comp
 * @param batch
 */
static public boolean newBatch(Component comp, CHSC_BATCH batch) {
	// Needs create permission for payments. A NoAccessException or SQLException shows a message
	// and returns false without opening the editor.
	try {
		UserContext context =
			UserLogin.getContext(
				comp,
				ISecurityConstants.nAppPayments,
				ISecurityConstants.nModeCreate);
		batch = new CHSC_BATCH(context);
		BatchEditor editor = null;
		// The owner is the nearest enclosing dialog, and the nearest frame is used only when no
		// dialog is found.
		if (GUI.locateJDialog(comp) != null)
			editor = new BatchEditor(GUI.locateJDialog(comp));
		else if (GUI.locateJFrame(comp) != null)
			editor = new BatchEditor(GUI.locateJFrame(comp));

		editor.setValues(batch);
		GUI.centerWindowOnWindow(editor, comp);
		// The dialog is modal, so this call blocks until the user closes it. True therefore means
		// the editor was shown, not that anything was saved.
		editor.setVisible(true);
		editor.dispose();
		return true;
	} catch (SQLException ex) {
		Message.msg(comp, "Failed to start batch editor", ex);
	} catch (NoAccessException nae) {
		Message.msg(comp, "Failed to start batch editor", nae);
	}
	return false;
}
/**
 * edits the supplied batchID
 * @return
 * @param comp
 * @param strDBID
 * @param nBatchID
 */
static public boolean edit(Component comp, String strDBID, int nBatchID) {
	try {
		BatchEditor editor = null;
		if (GUI.locateJDialog(comp) != null)
			editor = new BatchEditor(GUI.locateJDialog(comp));
		else if (GUI.locateJFrame(comp) != null)
			editor = new BatchEditor(GUI.locateJFrame(comp));

		UserContext context =
			UserLogin.getContext(
				comp,
				ISecurityConstants.nAppPayments,
				ISecurityConstants.nModeRead);
		// Read permission is enough to open an existing batch, which is loaded by its database ID
		// and batch ID.
		CHSC_BATCH payment =
			CHSC_BATCH.getBatch(
				context,
				strDBID,
				nBatchID);
		// Centering here uses the size set by pack in the constructor, before setValues adds any
		// attachments tab.
		GUI.centerWindowOnWindow(editor, comp);
		editor.setValues(payment);
		editor.setVisible(true);
		editor.dispose();
		return true;
	} catch (SQLException ex) {
		Message.msg(comp, "Failed to start batch editor", ex);
	} catch (NoAccessException nae) {
		Message.msg(comp, "Failed to start batch editor", nae);
	}
	return false;
}
/**
 * Inserts data into components
 */
void setValues(CHSC_BATCH batch) {
	this.batch = batch;
	this.batch.getRowCount();

	// The attachments tab is added only when this check passes. A setup failure is reported and
	// the rest of setValues still runs.
	if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead)) {
		try {
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(
				UserLogin.getContext(
					this,
					ISecurityConstants.nAppPayments,
					ISecurityConstants.nModeRead),
				tabs,
				batch,
				false);
			tabs.add((Component)pnlAttachments, "Attachments");
		} catch(NoAccessException nae) {
			Message.msg(this, "Error starting editor", nae);
		} catch(SQLException ex) {
			Message.msg(this, "Error starting editor", ex);
		}
	}
	
	// After this registration every model change calls tableChanged, which keeps the posted,
	// adjustment and difference fields current.
	this.batch.addTableModelListener(this);

	tfCode.setValue(batch.getBatchCode());
	tfTotal.setValue(batch.getAmount());
	taNotes.setText(batch.getNotes());
	table.setModel(batch);

	cbPost.setSelected(StringExtras.isEqualNULL(batch.getPosted(), "Y"));
	updateHeader();
	// The dirty flag is cleared after the widgets are filled, so loading alone is not an edit and
	// an untouched editor closes without a save prompt.
	batch.setDirty(false);
	try {
		// Runs after the dirty flag is cleared, and failures are only logged, so the editor still
		// opens.
		this.batch.addLine(-1);
	} catch (SQLException ex) {
		Debug.log(ex);
	}

	// A posted batch opens read-only: controls in the tabs and button panel are disabled, and the
	// checkbox label shows the posting date.
	if(this.batch.isPosted()) {
			GUI.setEnabled(tabs, false, cmdOk);
			GUI.setEnabled(pnlButtons, false, cmdOk);
	}
	if(this.batch.isPosted()) {
		cbPost.setText("Posted "+styles.DFormat(this.batch.getPostedDate()));
	}
}
/**
 * Gets values from widgets
 */
void getValues() {
	// A cell still being typed into is committed to the model first, so the dirty check and save
	// see that value.
	stopEditing();
	batch.setBatchCode(tfCode.getValue());
	batch.setAmount(tfTotal.getBigDecimalValue());
	batch.setNotes(taNotes.getText());
}
/**
 * Updates the header totals and returns the unreconciled difference
 * @return the difference, or null if a total is missing
 */
BigDecimal updateHeader() {
	// The difference is total minus payments minus adjustments. For example, 1000 − 900 − 100 = 0.
	// If any of the three is null, the result stays null.
	BigDecimal bdDifference = null;
	try {
		BigDecimal bdTotal = tfTotal.getBigDecimalValue();
		// Payments are totalled through a database connection, while adjustments come from the
		// batch model's own lines.
		BigDecimal bdPayments = batch.getTotalPayments(DBLogin.getConnection(null, 16384, 2));
		BigDecimal bdAdjustments = batch.getTotalAdjustments();
		if(bdTotal != null && bdPayments != null && bdAdjustments != null) {
			bdDifference = bdTotal.subtract(bdPayments).subtract(bdAdjustments);
		}
		
		tfAdjustment.setValue(bdAdjustments);
		tfPosted.setValue(bdPayments);
		tfDifference.setValue(bdDifference);
		validate();
	} catch(NoAccessException nae) {
		Message.msg(this, "Error updating editor", nae);
	} catch(SQLException ex) {
		Message.msg(this, "Error updating editor", ex);
	}
	return bdDifference;
}
/**
 * Constructor from another dialog
 * @param dlg The parent dialog
 */
public BatchEditor(JDialog dlg) {
	// If jbInit throws, the exception is only printed and the caller still gets a dialog that may
	// be partly built.
	super(dlg);
	try {
		jbInit();
		GUI.addEditors(table);
		pack();
	} catch(Exception e) {
		e.printStackTrace();
	}
}
/**
 * Constructor from a frame
 * @param dlg The parent frame
 */
public BatchEditor(JFrame dlg) {
	super(dlg);
	try {
		jbInit();
		GUI.addEditors(table);
		pack();
	} catch(Exception e) {
		e.printStackTrace();
	}
}
/**
 * Initializes the user interface
 * @exception Exception Thrown on error
 */
private void jbInit() throws Exception {
	box1 = Box.createHorizontalBox();
	// The close box goes through closeWindow, which asks about unsaved changes before disposing.
	this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			closeWindow();
		}
	});
	// Modal, so newBatch and edit block in setVisible until the dialog is disposed.
	this.setModal(true);
	this.setResizable(true);
	this.setTitle("Batch Editor");
	jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
	pnlGeneral.setLayout(borderLayout1);
	jPanel2.setLayout(gridLayout1);
	jPanel3.setLayout(gridLayout2);
	jPanel1.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.LEFT);
	gridLayout1.setRows(3);
	gridLayout1.setColumns(1);
	gridLayout1.setHgap(5);
	gridLayout1.setVgap(5);
	gridLayout2.setRows(3);
	gridLayout2.setColumns(1);
	gridLayout2.setHgap(5);
	gridLayout2.setVgap(5);
	tfCode.setCaption("  Code:  ");
	tfCode.setColumns(10);
	tfDifference.setCaption("  Difference:  ");
	tfDifference.setColumns(10);
	// Difference, Adjustments and Posted are computed by updateHeader and disabled. Only code,
	// total and notes are typed in.
	tfDifference.setEnabled(false);
	jPanel4.setLayout(borderLayout2);
	jLabel2.setText("Notes:");
	pnlAdjustments.setLayout(borderLayout3);
	jLabel3.setText("Adjustments to the deposit (normally debits):");
	cmdCancel.setText("Cancel");
	cmdCancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			cmdCancel_actionPerformed(e);
		}
	});
	flowLayout4.setAlignment(FlowLayout.LEFT);
	pnlButtons.setLayout(flowLayout4);
	cmdOk.setText("Save and Close");
	cmdOk.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			cmdOk_actionPerformed(e);
		}
	});
	tfAdjustment.setCaption("  Adjustments:  ");
	tfAdjustment.setColumns(10);
	tfAdjustment.setEnabled(false);
	tfPosted.setCaption("  Posted:  ");
	tfPosted.setColumns(10);
	tfPosted.setEnabled(false);
	tfTotal.setCaption("  Total:  ");
	tfTotal.setColumns(10);
	// Leaving the total field recomputes the difference straight away, without waiting for a table
	// change.
	tfTotal.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			tfTotal_focusLost(e);
		}
	});
	cmdPrint.setText("Print");
	cmdPrint.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			cmdPrint_actionPerformed(e);
		}
	});
	cbPost.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			cbPost_actionPerformed(e);
		}
	});
	cbPost.setHorizontalAlignment(SwingConstants.RIGHT);
	cbPost.setText("Post Batch");
	getContentPane().add(tabs, BorderLayout.CENTER);
	tabs.add(pnlGeneral, "General");
	tabs.add(pnlAdjustments, "Adjustments");
	pnlAdjustments.add(jLabel3, BorderLayout.NORTH);
	pnlAdjustments.add(jScrollPane2, BorderLayout.CENTER);
	jScrollPane2.setViewportView(table);
	getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	pnlButtons.add(cmdOk, null);
	pnlButtons.add(cmdCancel, null);
	pnlButtons.add(cmdPrint, null);
	pnlGeneral.add(jSplitPane1, BorderLayout.CENTER);
	jSplitPane1.add(jPanel1, JSplitPane.TOP);
	jPanel1.add(box1, null);
	box1.add(jPanel2, null);
	jPanel2.add(tfCode, null);
	jPanel2.add(tfTotal, null);
	jPanel2.add(tfPosted, null);
	box1.add(jPanel3, null);
	jPanel3.add(tfAdjustment, null);
	jPanel3.add(tfDifference, null);
	jPanel3.add(cbPost, null);
	jSplitPane1.add(jPanel4, JSplitPane.BOTTOM);
	jPanel4.add(jScrollPane1, BorderLayout.CENTER);
	jPanel4.add(jLabel2, BorderLayout.NORTH);
	jScrollPane1.setViewportView(taNotes);
}
/**
 * Persist to database
 */
boolean save() {
	// The update date comes from the database clock and is set before the widget values are copied
	// in. Commit happens only if both the batch save and the attachment save return normally.
	// Otherwise a message is shown and false is returned.
	boolean bOk = false;
	try {
		Connection conn =
			DBLogin.getConnection(
				this,
				16384,
				4);
		batch.setUpdateDate(CHSC_BATCH.getDBTime(conn));
		batch.setUpdateUserID(UserLogin.getUserID(this));

		getValues();
		batch.save(conn);
		if( pnlAttachments != null)
			pnlAttachments.save();
		conn.commit();
		bOk = true;
	} catch (SQLException ex) {
		Message.msg(this, "Could not save batch", ex);
	} catch (NoAccessException nae) {
		Message.msg(this, "Could not save batch", nae);
	}
	return bOk;
}
/**
 * Save and close
 * @param e OK button event
 */
void cmdOk_actionPerformed(ActionEvent e) {
	// The widgets are read first so that the dirty flag reflects edits. A clean batch closes
	// without saving, though closeWindow may still ask about changed attachments.
	getValues();
	if (batch.isDirty()) {
		if (save())
			closeWindow();
	} else {
		closeWindow();
	}
}
void stopEditing() {
	// Only an editor component that is itself a TableCellEditor is stopped. Any other editor is
	// left as it is.
	if (table.isEditing()) {
		Component comp = table.getEditorComponent();
		if (comp instanceof TableCellEditor) {
			TableCellEditor tce = (TableCellEditor) comp;
			tce.stopCellEditing();
		}
	}
}
/**
 * Cancel the window
 * @param e Cancel button event
 */
void cmdCancel_actionPerformed(ActionEvent e) {
	closeWindow();
}
/**
 * Closes the window
 */
void closeWindow() {
	getValues();
	// Disposes at once when neither the batch nor the attachments are dirty. A null attachments
	// panel counts as clean.
	if (!batch.isDirty()
		&& ((pnlAttachments == null) || ((pnlAttachments != null)  && !pnlAttachments.isDirty()))) {
		dispose();
	} else {
		int nReturn =
			Question.question(
				this,
				"Closing batch editor.",
				"Save changes to batch " + batch.getBatchCode() + "?",
				Question.YES | Question.NO | Question.CANCEL);
		// Yes saves and then closes, No closes without saving. Any other reply leaves the
		// dialog open.
		if (nReturn == Question.YES) {
			if (save())
				dispose();
		} else if (nReturn == Question.NO) {
			dispose();
		}
	}
	// Releases the batch lock on its own connection after the close decision. A failure is shown
	// as a message.
	try {
		batch.setLock(
			DBLogin.getConnection(this, 16384, -1),
			false);
	} catch (SQLException ex) {
		Message.msg(this, "Could not unlock batch.", ex);
	} catch (NoAccessException nae) {
		Message.msg(this, "Could not unlock batch.", nae);
	}
}
/**
 * Updates values within the form header
 * @param e The table changed event
 */
public void tableChanged(TableModelEvent e) {
	// Recalculates the header on every model change, then gives focus back to the table.
	updateHeader();
	table.requestFocus();
}

void cmdPrint_actionPerformed(ActionEvent e) {
	// Saves first, so the renderer, which loads the batch by database ID and batch ID, prints
	// stored data. If the save fails, nothing prints. A null printer from QuickPrint means the
	// user chose none.
	if(BatchEditor.this.save()) {
		String strPrinter =
			QuickPrint.activate(BatchEditor.this, "Print batch");
		if (strPrinter != null) {
			try {
				BatchPrintRenderer ppr =
					new BatchPrintRenderer(
						BatchEditor.this,
						UserLogin.getContext(),
						strPrinter,
						batch.getDBID(),
						batch.getBatchID());

				ppr.print();
			} catch (Exception ex) {
				Message.msg(BatchEditor.this, "Error while printing", ex);
			}
		}
	}
}

void tfTotal_focusLost(FocusEvent e) {
	updateHeader();
}

void cbPost_actionPerformed(ActionEvent e) {
	// Acts only when the box is ticked on a batch that is not yet posted.
	if(cbPost.isSelected() && !batch.isPosted()) {
		BigDecimal bdDiff = updateHeader();
		// Compared through doubleValue, so 0.00 counts as zero whatever its scale. For example,
		// total 500, posted 450 and adjustments 50 can post, but 500, 450 and 0 leave 50 and are
		// refused.
		if(bdDiff == null || bdDiff.doubleValue() != 0d) {
			Message.msg(this,
					"Check not reconciled",
					"There is a non zero difference. Posting of check is not allowed.");
			cbPost.setSelected(false);
		} else {
			int nRC = Question.question(this,
					"Post payment?",
					"Posting the payment will update accounting records, and "
						+ "close the payment to further changes. " + "Post anyway?\n\n"
						+ "Yes - post\n" + "No - do not post\n", Question.YES | Question.NO | Question.CANCEL);
			// The first question asks whether to post, so Yes continues.
			if(nRC == Question.YES) {
				nRC = Question.question(this,
						"Update accounting records?",
						"About to update accounting records and post payment. "
							+ "Would you like to stop now?\n\n" + "Yes - do not post\n"
							+ "No - post payment\n", Question.YES | Question.NO | Question.CANCEL);
	
				// The second question asks whether to stop, so No is the one that posts. This
				// only sets the flag; it is stored on the next save.
				if(nRC == Question.NO) {
					batch.setPosted("Y");
					GUI.setEnabled(tabs, false, cmdOk);
					GUI.setEnabled(pnlButtons, false, cmdOk);
					return;
				}
			}
			// Any answer other than Yes then No unticks the box.
			cbPost.setSelected(false);
		}
	}
	// Reached after a refusal or a declined question, or when the box is unticked, and sets the
	// flag to N. A posted batch whose box stays ticked keeps its flag.
	if(!cbPost.isSelected() || !batch.isPosted()) {
		batch.setPosted("N");
	}
}
}
