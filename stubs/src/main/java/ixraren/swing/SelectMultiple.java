// Replacement written from this project's callers: a modal list to pick several entries from.
// Entries named in the given strings (by their text, or a data object by its first column, its
// key) start selected. activate returns the entries picked, or null when cancelled.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class SelectMultiple extends JDialog
{
	JList list = new JList();
	JButton cmdOk = new JButton("Ok");
	JButton cmdCancel = new JButton("Cancel");
	Object[] aoReturn = null;

	SelectMultiple(Window owner)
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

	public static Object[] activate(Component cmp, String strTitle, int nWidth, int nHeight, Object[] ao, String[] astrSelected)
	{
		if(GraphicsEnvironment.isHeadless() || Message.isBatch())
		{
			System.out.println("SelectMultiple: " + strTitle + " (no selection)");
			return null;
		}
		if(ao == null)
			ao = new Object[0];
		Window owner = cmp == null ? null : (cmp instanceof Window ? (Window)cmp : SwingUtilities.getWindowAncestor(cmp));
		SelectMultiple dlg = new SelectMultiple(owner);
		dlg.setTitle(strTitle);
		dlg.list.setListData(ao);
		if(astrSelected != null)
		{
			List<String> lSelected = Arrays.asList(astrSelected);
			List<Integer> lIndices = new ArrayList<Integer>();
			for(int nIndex = 0; nIndex < ao.length; nIndex++)
				if(isNamed(ao[nIndex], lSelected))
					lIndices.add(nIndex);
			int[] an = new int[lIndices.size()];
			for(int nIndex = 0; nIndex < an.length; nIndex++)
				an[nIndex] = lIndices.get(nIndex);
			dlg.list.setSelectedIndices(an);
		}
		dlg.setSize(nWidth, nHeight);
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true);
		return dlg.aoReturn;
	}

	static boolean isNamed(Object o, List<String> lSelected)
	{
		if(o == null)
			return false;
		if(lSelected.contains(o.toString()))
			return true;
		if(o instanceof ixraren.sql.DBObject)
		{
			try
			{
				String strKey = ((ixraren.sql.DBObject)o).get(0);
				if(strKey != null)
					for(String str : lSelected)
						if(str != null && str.trim().equals(strKey.trim()))
							return true;
			}
			catch(Exception ex)
			{
			}
		}
		return false;
	}

	private void jbInit() throws Exception
	{
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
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
		aoReturn = list.getSelectedValuesList().toArray();
		dispose();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		aoReturn = null;
		dispose();
	}
}
