/*
 * A modal dialog asking what to do when the warehouse cannot supply all material: order the rest
 * from the manufacturer, or backorder it locally. activate shows the dialog and returns true when
 * the backorder option is left selected, which is the default. With no owning window, it returns
 * true without asking. The window close button is disabled, so Ok is the only way to dismiss the
 * dialog.
 */
package ixraren.chs.inventory;

import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

public class PickEditor_MFG_or_Backorder extends JDialog
{
	JLabel jLabel1 = new JLabel();
	/**
	 * The dialog is modal, so setVisible blocks until Ok disposes it; the radio state is read
	 * afterwards.
	 */
	public static boolean activate(Component cmp) 
	{
		PickEditor_MFG_or_Backorder dlg = null;
		if (GUI.locateJDialog(cmp) != null) 
			dlg = new PickEditor_MFG_or_Backorder(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null) 
			dlg = new PickEditor_MFG_or_Backorder(GUI.locateJFrame(cmp));
		// With no owning window, the answer falls back to backorder.
		if (dlg != null) 
		{
			dlg.pack();
			dlg.getRootPane().setDefaultButton(dlg.cmdOk);
			GUI.centerWindowOnWindow(dlg,cmp);		
			dlg.setVisible(true);
			return dlg.rbBackorder.isSelected();
		}
		else
			return true;
	}
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	Box box1;
	JRadioButton rbMFGOrder = new JRadioButton();
	JRadioButton rbBackorder = new JRadioButton();
	ButtonGroup bg = new ButtonGroup();
	public PickEditor_MFG_or_Backorder(JDialog dlg)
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
	public PickEditor_MFG_or_Backorder(JFrame dlg)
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
	private void jbInit() throws Exception
	{
		box1 = Box.createVerticalBox();
		jLabel1.setText("Not all material is available in the warehouse:");
		// Ignoring the close button means the caller always receives a deliberate choice.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setModal(true);
		this.setResizable(true);
		this.setTitle("Backorder Material?");
		this.addWindowListener(new WindowAdapter()
					{
						public void windowOpened(WindowEvent e)
						{
							this_windowOpened(e);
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
		rbMFGOrder.setText("Order remaining material directly from the manufacturer.");
		// Backorder is preselected, so pressing Ok at once returns true.
		rbBackorder.setSelected(true);
		rbBackorder.setText("Backorder remaining material locally and wait for the next reorder.");
		this.getContentPane().add(jLabel1,BorderLayout.NORTH);
		this.getContentPane().add(jPanel1,BorderLayout.SOUTH);
		jPanel1.add(cmdOk,null);
		this.getContentPane().add(jPanel2,BorderLayout.CENTER);
		jPanel2.add(box1,null);
		box1.add(rbMFGOrder,null);
		box1.add(rbBackorder,null);
		// The group keeps exactly one option selected.
		bg.add(rbMFGOrder);
		bg.add(rbBackorder);
	}

	void this_windowOpened(WindowEvent e)
	{
		// Moves keyboard focus only; the selection stays on backorder until the user changes it.
		rbMFGOrder.requestFocus();
	}
	void cmdOk_actionPerformed(ActionEvent e)
	{
		this.dispose();		
	}
}
