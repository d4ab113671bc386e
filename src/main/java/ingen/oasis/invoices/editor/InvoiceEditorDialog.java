/*
 * A modal dialog around the invoice editor panel. edit builds it under the nearest window, loads
 * the invoice, blocks until the dialog closes and returns bSaved. Both Save and Close and the
 * window's close path check isDirty before doing anything else. save writes the invoice in one
 * transaction, commits or rolls back, and broadcasts an edit-save event only after a successful
 * commit.
 */
package ingen.oasis.invoices.editor;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.Event;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal window around the invoice editor panel. edit answers whether the invoice was saved.
 */
public class InvoiceEditorDialog extends JDialog
{
	InvoiceEditor pnlEditor = new InvoiceEditor();
	CHSC_INVOICE invoice;
	/**
	 * Set only after the commit succeeded; edit reads it once the modal dialog has closed.
	 */
	boolean bSaved = false;

	JPanel pnlButtons = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();

	/**
	 * Shows the invoice and returns once the window is closed; true when it was saved.
	 */
	public static boolean edit(Component cmp, UserContext context, CHSC_INVOICE invoice) throws SQLException
	{
		InvoiceEditorDialog dlg;
		// An enclosing dialog is preferred as owner, so the new modal window stays above it;
		// otherwise the enclosing frame is used.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new InvoiceEditorDialog(GUI.locateJDialog(cmp));
		else
			dlg = new InvoiceEditorDialog(GUI.locateJFrame(cmp));
		dlg.setValues(context, invoice);
		// The size is set before centering, because centering places the window by its size.
		dlg.setSize(new Dimension(800, 560));
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true); // modal
		return dlg.bSaved;
	}

	public InvoiceEditorDialog(Frame frm)
	{
		super(frm);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public InvoiceEditorDialog(JDialog dlg)
	{
		super(dlg);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void setValues(UserContext context, CHSC_INVOICE invoice) throws SQLException
	{
		this.invoice = invoice;
		pnlEditor.setValues(context, invoice);
		setTitle("Invoice: " + (invoice.getInvoiceNumber() == null ? "" : invoice.getInvoiceNumber()));
	}

	private void jbInit() throws Exception
	{
		this.setModal(true);
		// The title-bar close does nothing by itself, so it goes through closeWindow and its
		// unsaved-changes question.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeWindow();
			}
		});
		cmdOk.setText("Save and Close");
		cmdOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeWindow();
			}
		});
		pnlButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlButtons.add(cmdOk);
		pnlButtons.add(cmdCancel);
		this.getContentPane().add(pnlEditor, BorderLayout.CENTER);
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	}

	/**
	 * Writes the invoice on a connection with payments' write access and commits; false (with the
	 * error shown) when that failed.
	 */
	boolean save()
	{
		try
		{
			Connection conn = DBLogin.getConnection(this, 16384, 4);
			try
			{
				pnlEditor.save(conn);
				conn.commit();
			}
			catch (SQLException ex)
			{
				// A rollback on failure and then a rethrow, so the outer catch shows the error and
				// bSaved stays false.
				conn.rollback();
				throw ex;
			}
			bSaved = true;
			// Other parts of the program learn of the save only after the commit, so listeners
			// never see uncommitted data.
			Broadcaster.broadcast(new Event(invoice, this, Event.EVENT_EDIT_SAVE));
			return true;
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Could not save invoice", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Could not save invoice", nae);
		}
		return false;
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		// isDirty also copies the screen into the invoice; with nothing changed the window closes
		// without writing.
		if (!pnlEditor.isDirty())
			dispose();
		else if (save())
			dispose();
	}

	/**
	 * Unsaved changes are asked about: Yes saves and closes, No closes without saving, anything
	 * else keeps the window open.
	 */
	void closeWindow()
	{
		if (!pnlEditor.isDirty())
			dispose();
		else
		{
			// The question offers Yes, No and Cancel; Cancel, or closing the question, keeps the
			// editor open.
			int nReturn = Question.question(this, "Closing invoice editor.",
				"Save changes to invoice " + invoice.getInvoiceNumber() + "?", Question.YES | Question.NO | Question.CANCEL);
			if (nReturn == Question.YES)
			{
				// A failed save has already shown its error and leaves the window open, so the
				// edits are not lost.
				if (save())
					dispose();
			}
			else if (nReturn == Question.NO)
				dispose();
		}
	}
}
