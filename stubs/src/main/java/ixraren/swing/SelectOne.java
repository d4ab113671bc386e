// Replacement written from this project's callers: a modal list to pick one entry from; activate
// returns the entry picked, or null when cancelled (or without a display).
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class SelectOne extends JDialog
{
	JList list = new JList();
	JButton cmdOk = new JButton("Ok");
	JButton cmdCancel = new JButton("Cancel");
	Object oReturn = null;

	SelectOne(Window owner)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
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

	public static Object activate(Component cmp, String strTitle, int nWidth, int nHeight, Object[] ao)
	{
		if(GraphicsEnvironment.isHeadless() || Message.isBatch())
		{
			System.out.println("SelectOne: " + strTitle + " (no selection)");
			return null;
		}
		Window owner = cmp == null ? null : (cmp instanceof Window ? (Window)cmp : SwingUtilities.getWindowAncestor(cmp));
		SelectOne dlg = new SelectOne(owner);
		dlg.setTitle(strTitle);
		dlg.list.setListData(ao == null ? new Object[0] : ao);
		dlg.setSize(nWidth, nHeight);
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true);
		return dlg.oReturn;
	}

	private void jbInit() throws Exception
	{
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2 && list.getSelectedValue() != null)
					cmdOk_actionPerformed(null);
			}
		});
		cmdOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(cmdOk);
		pnlButtons.add(cmdCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		oReturn = list.getSelectedValue();
		dispose();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		oReturn = null;
		dispose();
	}
}
