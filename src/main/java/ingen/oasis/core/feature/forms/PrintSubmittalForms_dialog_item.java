/*
 * One row of the submittal dialog: a checkbox followed by fixed-width labels showing the quantity,
 * type, manufacturer display ID and part of a TransactionRow. The constructor builds the widgets
 * before filling them, because setValues writes into labels that initComponents creates. The
 * checkbox is the row's only interactive state, and the option panel reads and drives it through
 * isSelected, setSelected and setEnabled.
 */
package ingen.oasis.core.feature.forms;

import ixraren.chs.UserLogin;

/**
 * Print Submittal Forms Dialog Row.
 *
 */
public class PrintSubmittalForms_dialog_item extends javax.swing.JPanel
{
    private TransactionRow row;
   
    /** Creates new form PrintSubmittalForms_dialog_item */
    public PrintSubmittalForms_dialog_item(TransactionRow row, boolean bSelected)
    {
        initComponents();
        
        this.row = row;
        // The bSelected argument overrides the selected-by-default state set in initComponents.
        setValues(bSelected);
    }
	
    public void setValues(boolean bSelected)
	{
		// Concatenating with an empty string turns the int quantity into text, so a row whose
		// quantity was never set shows 0.
		this.lblQTY.setText(row.getQTY() + "");
		this.lblType.setText(row.getType());
		// Resolves the manufacturer ID to a display ID through the manufacturers factory, and
		// shows the raw ID if the lookup fails or comes back blank.
		this.lblMFG.setText(row.getMFGDisplayID(UserLogin.getContext()));
		this.lblPart.setText(row.getPart());
		this.chkSelected.setSelected(bSelected);
	}
	
	public TransactionRow getTransactionRow()
	{
		return row;
	}

	/**
	 * Overrides JPanel.setEnabled but only toggles the checkbox, so the labels and the panel
	 * itself keep their enabled state.
	 */
	public void setEnabled(boolean bEnabled)
	{
		this.chkSelected.setEnabled(bEnabled);
	}
	
	public void setSelected(boolean bSelected)
	{
		this.chkSelected.setSelected(bSelected);
	}
	
	public boolean isSelected()
	{
		return this.chkSelected.isSelected();
	}
	
    // Variables declaration - do not modify                     
    private javax.swing.JCheckBox chkSelected;
    private javax.swing.JLabel lblMFG;
    private javax.swing.JLabel lblPart;
    private javax.swing.JLabel lblQTY;
    private javax.swing.JLabel lblType;
    // End of variables declaration                   
    
    private void initComponents() {//GEN-BEGIN:initComponents
        chkSelected = new javax.swing.JCheckBox();
        lblQTY = new javax.swing.JLabel();
        lblType = new javax.swing.JLabel();
        lblMFG = new javax.swing.JLabel();
        lblPart = new javax.swing.JLabel();

        setBackground(new java.awt.Color(0, 0, 0));
        // Left-aligned flow with a 1-pixel horizontal gap and no vertical gap; the fixed preferred
        // widths below (14, 50, 80, 80, 300) keep the columns the same width in every row.
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 1, 0));

        chkSelected.setSelected(true);
        chkSelected.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkSelected.setPreferredSize(new java.awt.Dimension(14, 14));
        add(chkSelected);

        lblQTY.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblQTY.setText("QTY");
        lblQTY.setOpaque(true);
        lblQTY.setPreferredSize(new java.awt.Dimension(50, 14));
        add(lblQTY);

        lblType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblType.setText("Type");
        lblType.setOpaque(true);
        lblType.setPreferredSize(new java.awt.Dimension(80, 14));
        add(lblType);

        lblMFG.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblMFG.setText("MFG");
        lblMFG.setOpaque(true);
        lblMFG.setPreferredSize(new java.awt.Dimension(80, 14));
        add(lblMFG);

        lblPart.setText("PART");
        lblPart.setOpaque(true);
        lblPart.setPreferredSize(new java.awt.Dimension(300, 14));
        add(lblPart);
    }//GEN-END:initComponents
    
}
