/*
 * Shows a modal dialog that asks what closed a sale: a wrapping text area for the description and
 * a combo box for the winning agency or distributor. activate finds an owning dialog or frame,
 * sizes and centres the window and shows it. Because the dialog is modal, activate returns only
 * after OK or Cancel disposes it, and the caller then reads getText, getWinner and isThisAgency.
 * The combo is filled from the database by initData, which has to run after jbInit has built the
 * components.
 */
package ixraren.chs.projects;

import ixraren.chs.DBLogin;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class OrderStatusQuestion extends JDialog
{
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea tfFollow = new JTextArea();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	GridLayout gridLayout1 = new GridLayout();
	LabeledComboBox tfWinningAgency = new LabeledComboBox();

	/**
	 * Prefers an enclosing JDialog as owner and falls back to a JFrame; when cmp has neither, no
	 * dialog is made and null is returned without showing anything.
	 */
	static public OrderStatusQuestion activate(Component cmp)
	{
		OrderStatusQuestion dlg = null;

		if (GUI.locateJDialog(cmp) != null)
			dlg = new OrderStatusQuestion(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new OrderStatusQuestion(GUI.locateJFrame(cmp));

		if (dlg != null)
		{
			dlg.setSize(300, 200);
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}

		return dlg;
	}

	/**
	 * Setup errors are only printed, so the dialog is still built, possibly with an unfilled
	 * combo.
	 */
	public OrderStatusQuestion(JFrame frm)
	{
		super(frm);
		try
		{
			jbInit();
			initData();
		}
		catch(Exception e) {e.printStackTrace();}
	}

	public OrderStatusQuestion(JDialog frm)
	{
		super(frm);
		try
		{
			jbInit();
			initData();
		}
		catch(Exception e) {e.printStackTrace();}
	}

	void initData() throws Exception
	{
		Connection conn = DBLogin.getAnyConnection();
		tfWinningAgency.setModel(CHSC_SPLIT_AGENCIES.getNewModelWithThisAgency(conn, false));

		// This runs after jbInit has set the "Winning Agency:" caption, so the distributor caption
		// replaces it.
		if (Specialization.getApplication().isDistributor())
			tfWinningAgency.setCaption("Winning Distributor:  ");

		// Preselects the first entry, which isThisAgency treats as this agency; an empty model
		// leaves nothing selected.
		if (tfWinningAgency.getModel().getSize() > 0)
			tfWinningAgency.setSelectedIndex(0);
		conn.commit();
	}

	public String getText() { return tfFollow.getText(); }

	/**
	 * Returns null when no entry is chosen, otherwise the chosen entry's text.
	 */
	public String getWinner()
	{
		Object o = tfWinningAgency.getValue();
		if (o == null) return null;
		else return o.toString();
	}

	public boolean isThisAgency() { return (tfWinningAgency.getSelectedIndex() == 0); }

	private void jbInit() throws Exception
	{
		cmdOk.setText("Ok");
		cmdOk.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdOk_actionPerformed(e);
				}
			}
		);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdCancel_actionPerformed(e);
				}
			}
		);

		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		setModal(true);
		setTitle("Add Follow up...");
		tfFollow.setLineWrap(true);
		tfFollow.setWrapStyleWord(true);
		tfFollow.addKeyListener
		(
			new java.awt.event.KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					tfFollow_keyTyped(e);
				}
			}
		);
		jLabel1.setText("Please describe what closed the sale.");
		jPanel2.setLayout(gridLayout1);
		tfWinningAgency.setCaption("Winning Agency:  ");
		gridLayout1.setColumns(1);
		gridLayout1.setRows(2);

		getContentPane().add(jPanel1,  BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(jLabel1, null);
		jPanel2.add(tfWinningAgency, null);
		jScrollPane1.getViewport().add(tfFollow, null);
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		// Clearing the text lets the caller recognise a cancel by an empty getText result.
		tfFollow.setText("");
		dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e) { dispose(); }

	// Shift+Enter confirms the dialog
	void tfFollow_keyTyped(KeyEvent e)
	{
		// Plain Enter is not handled here and stays with the text area.
		if ( (e.getKeyChar() == '\n') && ((e.getModifiers() & KeyEvent.SHIFT_MASK) > 0))
			cmdOk.doClick();
	}
}
