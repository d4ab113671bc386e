/*
 * Modal dialog that collects sample search criteria and hands the matching items back to the
 * caller. The static activate method builds the dialog under the owning window, shows it, and
 * reads the samples field once it closes. Ok runs the search in the embedded find panel and stores
 * the result before disposing. Cancel disposes without setting samples, so the caller gets null.
 */
package ingen.oasis.samples;

import ixraren.chs.samples.SMPL_ITEM;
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

public class SamplesFind extends JDialog
{
	/**
	 * Stays null unless Ok completes a search, and activate returns it after the dialog closes.
	 */
	SMPL_ITEM[] samples = null;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	SamplesFindPanel pnlFind = new SamplesFindPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();

	public static SMPL_ITEM[] activate(Component cmp) {
		SamplesFind dlg = null;

		// An enclosing dialog is preferred as owner over a frame; if neither is found, nothing is
		// shown and null is returned.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new SamplesFind(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new SamplesFind(GUI.locateJFrame(cmp));

		if (dlg != null) {
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			// The dialog is modal, so this call blocks until it is disposed, and samples is read
			// only after the user is done.
			dlg.setVisible(true);
			return dlg.samples;
		}
		else return null;
	}

	public SamplesFind(JDialog dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public SamplesFind(JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(borderLayout1);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.setModal(true);
		this.setTitle("Find samples");
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(pnlFind, BorderLayout.CENTER);
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		try
		{
			// If the search throws, the message below is shown and the dialog stays open with
			// samples unchanged, so the criteria can be adjusted.
			samples = (SMPL_ITEM[])pnlFind.doFind(pnlFind.getContext());
			dispose();
		}
		catch(Exception ex)
		{
			Message.msg(this, "Error looking up samples", ex);
		}
	}

	void this_windowOpened(WindowEvent e)
	{
		// Deferred so that focus is requested after the opened window has finished showing.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run() {
				pnlFind.requestFocus();
			}
		});
	}
}
