/*
 * Modal dialog that shows a PaymentFindPanel and hands its search result back to the caller.
 * activate builds the dialog on the window that encloses the given component and shows it. Because
 * the dialog is modal, setVisible blocks until Ok or Cancel disposes it, and activate then returns
 * the payments field. Ok runs the panel's query and closes the dialog, while Cancel leaves the
 * field null.
 */
package ingen.oasis.payments;

import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Handles activating the below panel.
 */
public class PaymentFind extends JDialog
{
	/**
	 * Only a successful Ok sets this, so closing the dialog any other way returns null from
	 * activate.
	 */
	CHSC_PAYMENT[] payments = null;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	PaymentFindPanel pnlFind = new PaymentFindPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();

	public static CHSC_PAYMENT[] activate(Component cmp)
	{
		PaymentFind dlg = null;
		// A dialog owner is tried before a frame owner. If neither encloses cmp, nothing is shown
		// and null is returned.
		if (GUI.locateJDialog(cmp) != null)
		{
			dlg = new PaymentFind(GUI.locateJDialog(cmp));
		}
		else if (GUI.locateJFrame(cmp) != null)
		{
			dlg = new PaymentFind(GUI.locateJFrame(cmp));
		}
		if (dlg != null)
		{
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
			// Runs only after the modal dialog has closed, so the field already holds the Ok
			// result or null.
			return dlg.payments;
		}
		return null;
	}

	public PaymentFind(JDialog dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public PaymentFind(JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(borderLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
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

		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		setModal(true);
		setTitle("Find payments");
		this.addWindowListener(new WindowAdapter()
		{

			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
		});


		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(pnlFind, java.awt.BorderLayout.CENTER);
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		try
		{
			// If the query throws, the dialog stays open with an error message so the user can
			// change the criteria and try again.
			payments = (CHSC_PAYMENT[]) pnlFind.doFind(pnlFind.getContext());
			dispose();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error looking up payments", ex);
		}
	}

	void this_windowOpened(WindowEvent e)
	{
		// Focus is requested after the open event has been handled, once the window is showing.
		SwingUtilities.invokeLater(new Runnable()
		{

			public void run()
			{
				pnlFind.requestFocus();
			}
		});
	}
}
