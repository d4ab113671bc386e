/*
 * Group panel in the submittal dialog: a bold checkbox heads an option, above a vertical stack of
 * item rows. It is built either from a plain label or from a TransactionRow, whose part number
 * becomes the heading. Callers add rows with addItem and later read them back with getRows or
 * getSelectedRows, which scan the children of pnlItems and keep only item rows. Ticking or
 * unticking the heading by hand cascades to each row, setting both its selection and its enabled
 * state, so an unticked option leaves its rows unticked and locked.
 */
package ingen.oasis.core.feature.forms;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Print Submittal Forms Dialog Option.
 *
 */
public class PrintSubmittalForms_dialog_option extends javax.swing.JPanel
{
    /**
     * Null when the panel was built from a plain label string; getTransactionRow returns it as is.
     */
    private TransactionRow row;
   
    /** Creates new form PrintSubmittalForms_dialog_option */
    public PrintSubmittalForms_dialog_option(String strOption)
    {
        initComponents();
        
		this.row = null;
		setOption(strOption);
    }
	
    /** Creates new form PrintSubmittalForms_dialog_option */
    public PrintSubmittalForms_dialog_option(TransactionRow row)
    {
        initComponents();
        
        this.row = row;
		setOption(row.getPart());
    }
	
    /**
     * Copies the heading's checked state onto each row, both as selection and as enabled state; it
     * runs from the heading checkbox's action listener.
     */
    public void setValues()
	{
		for(Component cmp : pnlItems.getComponents())
		{
			if(cmp instanceof PrintSubmittalForms_dialog_item)
			{
				PrintSubmittalForms_dialog_item item = (PrintSubmittalForms_dialog_item)cmp;
				item.setSelected(chkOption.isSelected());
				item.setEnabled(chkOption.isSelected());
			}
		}
	}
	
	public ArrayList<PrintSubmittalForms_dialog_item> getRows()
	{
		ArrayList<PrintSubmittalForms_dialog_item> alRows = new ArrayList<PrintSubmittalForms_dialog_item>();
		
		for(Component cmp : pnlItems.getComponents())
		{
			if(cmp instanceof PrintSubmittalForms_dialog_item)
			{
				PrintSubmittalForms_dialog_item item = (PrintSubmittalForms_dialog_item)cmp;
				alRows.add(item);
			}
		}

		return alRows;
	}
	
	/**
	 * A row counts as selected by its own checkbox only; the heading state is not consulted here,
	 * although unticking the heading also unticks the rows.
	 */
	public ArrayList<PrintSubmittalForms_dialog_item> getSelectedRows()
	{
		ArrayList<PrintSubmittalForms_dialog_item> alRows = new ArrayList<PrintSubmittalForms_dialog_item>();
		
		for(Component cmp : pnlItems.getComponents())
		{
			if(cmp instanceof PrintSubmittalForms_dialog_item)
			{
				PrintSubmittalForms_dialog_item item = (PrintSubmittalForms_dialog_item)cmp;
				if(item.isSelected())
					alRows.add(item);
			}
		}

		return alRows;
	}
	
	/**
	 * JCheckBox.setSelected does not fire an action event, so the heading listener would not run;
	 * the rows are therefore updated directly here.
	 */
	public void selectAll(boolean bSelect)
	{
		chkOption.setSelected(bSelect);
		
		for(Component cmp : pnlItems.getComponents())
		{
			if(cmp instanceof PrintSubmittalForms_dialog_item)
			{
				PrintSubmittalForms_dialog_item item = (PrintSubmittalForms_dialog_item)cmp;
				item.setSelected(bSelect);
				item.setEnabled(bSelect);
			}
		}
	}
	
	public void addItem(PrintSubmittalForms_dialog_item item)
	{
		pnlItems.add(item);
	}
	
	public boolean isSelected()
	{
		return this.chkOption.isSelected();
	}
	
	/**
	 * Returns the heading text, which is the part number when the panel was built from a
	 * TransactionRow.
	 */
	public String getOption()
	{
		return this.chkOption.getText();
	}
	
	public TransactionRow getTransactionRow()
	{
		return this.row;
	}
	
	public void setOption(String strOption)
	{
		this.chkOption.setText(strOption);
	}
	
    // Variables declaration - do not modify                     
    private javax.swing.JCheckBox chkOption;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel pnlItems;
    // End of variables declaration                   
    
    private void initComponents() {//GEN-BEGIN:initComponents
        chkOption = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        pnlItems = new javax.swing.JPanel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 3));
        setLayout(new java.awt.BorderLayout());

        chkOption.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        chkOption.setSelected(true);
        chkOption.setText("Option");
        chkOption.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkOptionActionPerformed(evt);
            }
        });

        add(chkOption, java.awt.BorderLayout.NORTH);

        // pnlItems sits inside a left-aligned FlowLayout panel so the stack keeps its preferred
        // width instead of stretching across the BorderLayout center.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // Null sizes let the BoxLayout compute them from the rows added later.
        pnlItems.setMaximumSize(null);
        pnlItems.setMinimumSize(null);
        pnlItems.setPreferredSize(null);
        pnlItems.setLayout(new javax.swing.BoxLayout(pnlItems, javax.swing.BoxLayout.Y_AXIS));
        jPanel1.add(pnlItems);

        add(jPanel1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void chkOptionActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkOptionActionPerformed
	{//GEN-HEADEREND:event_chkOptionActionPerformed
		setValues();
    }//GEN-LAST:event_chkOptionActionPerformed
    
}
