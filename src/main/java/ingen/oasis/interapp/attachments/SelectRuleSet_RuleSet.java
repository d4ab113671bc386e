/*
 * Panel for one candidate rule set in the selection dialog. It shows the rule set's description in
 * bold and lists each action as a label taken from that action's configuration description. A
 * label is tinted with the named color from the attachment colors table when the action's XML
 * gives one. Pressing Select stores this rule set in the owning dialog and closes it, which is how
 * SelectRuleSet_dialog.activate learns the user's choice.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.rules.ActionPair;
import ingen.oasis.swing.attachments.rules.RuleSet;

import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;

import javax.swing.JLabel;

import norian.util.Debug;

public class SelectRuleSet_RuleSet extends javax.swing.JPanel
{

	/**
	 * Owning dialog: its context supplies the connection for color lookups, and its rs field
	 * receives the choice.
	 */
	SelectRuleSet_dialog dlg;
	RuleSet rs;

	public SelectRuleSet_RuleSet(SelectRuleSet_dialog dlg, RuleSet rs)
	{
		this.dlg=dlg;
		this.rs=rs;
		initComponents();
		lblDescription.setText(rs.getDescription());
		JLabel lbl;
		String strDescription;
		String strColor;
		CHSC_ATTACHMENT_COLORS color;
		for (ActionPair ap : rs.getActions())
		{
			strDescription=ap.getAction().getConfigDescription(ap.getXML());
			lbl=new JLabel(strDescription);
			// pnlAction.add is inside the try, so an action whose color lookup fails is logged and
			// left out of the list while the other actions are still shown.
			try
			{
				strColor=ap.getNode().getNodeValueAtPath("Color");
				// With no Color node, or a name missing from the table, the label keeps its
				// default color.
				if (strColor!=null)
				{
					color=CHSC_ATTACHMENT_COLORS.getColorByName(dlg.context.getAnyConnection(), strColor);
					if (color!=null)
					{
						// The red, green and blue parts come from the stored color row.
						lbl.setForeground(new java.awt.Color(color.getColorValueR(), color.getColorValueG(), color.getColorValueB()));
					}
				}
				pnlAction.add(lbl);
			}
			catch (Exception ex)
			{
				Debug.getInstance().log(ex);
			}
		}
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents()
	{

		lblDescription = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		cmdSelect = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		pnlAction = new javax.swing.JPanel();

		setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		setLayout(new java.awt.BorderLayout(5, 5));

		lblDescription.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.BOLD, 14));
		lblDescription.setText("jLabel1");
		add(lblDescription, java.awt.BorderLayout.NORTH);

		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 0));

		cmdSelect.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 10));
		cmdSelect.setText("Select");
		cmdSelect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cmdSelectActionPerformed(evt);
			}
		});
		jPanel1.add(cmdSelect);

		add(jPanel1, java.awt.BorderLayout.SOUTH);

		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Labels are stacked vertically, one line per action.
		pnlAction.setLayout(new javax.swing.BoxLayout(pnlAction, javax.swing.BoxLayout.Y_AXIS));
		jPanel2.add(pnlAction);

		add(jPanel2, java.awt.BorderLayout.CENTER);
	}// </editor-fold>                              

	private void cmdSelectActionPerformed(java.awt.event.ActionEvent evt)
	{
		// dlg.rs is set before dispose so that activate, waiting on the modal setVisible call,
		// reads the choice once it returns.
		dlg.rs=rs;
		dlg.dispose();
	}

	// Variables declaration - do not modify                     
	private javax.swing.JButton cmdSelect;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel lblDescription;
	private javax.swing.JPanel pnlAction;
	// End of variables declaration                   
}
