// Replacement written from this project's callers: a modal grid of label positions on a label
// sheet (rows by columns); activate returns the position picked, counted from 1 across each row,
// or 0 when cancelled.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class StartingLabelSelector extends JDialog
{
	JButton cmdCancel = new JButton("Cancel");
	int nReturn = 0;

	StartingLabelSelector(Window owner, int nRows, int nColumns)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		try
		{
			jbInit(nRows, nColumns);
			GUI.addESCListener(this, cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static int activate(Component cmp, int nRows, int nColumns)
	{
		if(GraphicsEnvironment.isHeadless() || Message.isBatch())
			return 0;
		Window owner = cmp == null ? null : (cmp instanceof Window ? (Window)cmp : SwingUtilities.getWindowAncestor(cmp));
		StartingLabelSelector dlg = new StartingLabelSelector(owner, nRows, nColumns);
		dlg.pack();
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true);
		return dlg.nReturn;
	}

	private void jbInit(int nRows, int nColumns) throws Exception
	{
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Select starting label");
		JPanel pnlGrid = new JPanel(new GridLayout(nRows, nColumns, 4, 4));
		pnlGrid.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		for(int nIndex = 1; nIndex <= nRows * nColumns; nIndex++)
		{
			final int nPosition = nIndex;
			JButton cmd = new JButton(Integer.toString(nIndex));
			cmd.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					nReturn = nPosition;
					dispose();
				}
			});
			pnlGrid.add(cmd);
		}
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				nReturn = 0;
				dispose();
			}
		});
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(cmdCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JLabel("  Print starting at label:"), BorderLayout.NORTH);
		getContentPane().add(pnlGrid, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
	}
}
