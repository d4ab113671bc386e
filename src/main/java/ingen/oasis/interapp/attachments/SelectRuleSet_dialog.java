/*
 * Modal dialog that lets the user pick one of several matching rule sets. activate builds it over
 * the caller's window, adds one SelectRuleSet_RuleSet panel per rule set, and waits in setVisible
 * until Select or Skip closes it. It then returns the chosen rule set, or null.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.rules.RuleSet;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.util.ArrayList;

import norian.swing.Dialog;
import norian.swing.Locate;
import norian.swing.Position;

public class SelectRuleSet_dialog extends javax.swing.JDialog
{
	/**
	 * Holds the chosen rule set; it stays null on Skip, Escape or closing the window.
	 */
	RuleSet rs=null;

	UserContext context;
	
	public static RuleSet activate(Component cmp, UserContext context, ArrayList<RuleSet> alMatch)
	{
		RuleSet rs=null;
		SelectRuleSet_dialog dlg=null;

		// If no window is found for cmp, no dialog is shown and null is returned, so the caller
		// applies no rule.
		if (Locate.locateWindow(cmp)!=null)
		{
			dlg=new SelectRuleSet_dialog(Locate.locateWindow(cmp));
			dlg.context=context;
			dlg.setValues(alMatch);
			// Both Enter and Escape trigger Skip, so a keypress alone never applies a rule.
			Dialog.setDefaultAndESCButtons(dlg, dlg.cmdSkip, dlg.cmdSkip);
			dlg.pack();
			Position.centerWindowOnWindow(dlg, cmp);
			// Because the dialog is modal, this call returns only after a button or the window
			// close has disposed it.
			dlg.setVisible(true);
			rs=dlg.rs;
		}
		
		return rs;
	}
	
	void setValues(ArrayList<RuleSet> alMatch)
	{
		for (RuleSet rs : alMatch)
		{
			this.pnlRules.add(new SelectRuleSet_RuleSet(this, rs));
		}
	}

	public SelectRuleSet_dialog(java.awt.Window parent)
	{
		super(parent);
		setModal(true);
		initComponents();
	}


	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents()
	{

		jPanel1 = new javax.swing.JPanel();
		cmdSkip = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		pnlRules = new javax.swing.JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Select Attachment Rule ...");

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		cmdSkip.setText("Skip");
		cmdSkip.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cmdSkipActionPerformed(evt);
			}
		});
		jPanel1.add(cmdSkip);

		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Zero rows means as many rows as needed in three columns; for example, five rule sets
		// fill two rows.
		pnlRules.setLayout(new java.awt.GridLayout(0, 3, 5, 5));
		jPanel2.add(pnlRules);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		pack();
	}// </editor-fold>                              

	private void cmdSkipActionPerformed(java.awt.event.ActionEvent evt)
	{
		this.dispose();
	}

	// Variables declaration - do not modify                     
	private javax.swing.JButton cmdSkip;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel pnlRules;
	// End of variables declaration                   
}
