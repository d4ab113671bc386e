/*
 * A panel for recording which customers a checked-out sample was shown to. A customer selector and
 * an "add" button sit above a table backed by ShowingCustomers_model. setValues must run first: it
 * creates the model for one checkout, and add and save use that model. The caller checks
 * isDataValid before save, so that a customer left in the selector is not silently lost. save then
 * commits any open cell edit and writes the model's rows back.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.IntegratedTable;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <CODE>ShowingCustomers</CODE> allows us to enter customers for our sample. 
 */
public class ShowingCustomers extends JPanel 
	{
	UserContext				context;
	/**
	 * Stays null until setValues is called, so add and save depend on setValues having run first.
	 */
	ShowingCustomers_model 	model = null;
	SMPL_ITEM_CHECKOUT		chk;
	FlowLayout flowLayout3 = new FlowLayout();
	LabeledBusinessSelector tfCustomer = new LabeledBusinessSelector();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	JButton cmdAdd = new JButton();
	JPanel jPanel7 = new JPanel();
	IntegratedTable table = new IntegratedTable();
	BorderLayout borderLayout1 = new BorderLayout();

	public ShowingCustomers()
		{
		try
			{
			jbInit();
			// Runs after jbInit has configured the selector's role and contact options.
			tfCustomer.setPopupUsesRole(false);
			}
		catch(Exception e)
			{
			e.printStackTrace();
			}
		}

	/**
	 * Replaces the model with one freshly loaded from the database. Any unsaved additions from a
	 * previous checkout are discarded, and the selector is cleared.
	 */
	public void setValues
		(
		UserContext	context,
		SMPL_ITEM_CHECKOUT chk
		) throws SQLException
		{
		this.context = context;
		this.chk = chk;
		model = new ShowingCustomers_model(context, chk);
		table.setModel(model);
		table.rightSize();
		tfCustomer.setDistributorID(null);
		tfCustomer.setAllowContact(true);
		}
	
	
	public void save() throws SQLException
		{
		// Ends any cell edit in progress, so that a comment still being typed reaches the model
		// before it is saved.
		table.stopEditing();
		model.save();		
		}
	
	private void jbInit() throws Exception
		{
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		tfCustomer.setContactAlwaysSelectable(true);
		tfCustomer.setColumns(25);
		tfCustomer.setRole("Customer");
		jPanel6.setLayout(flowLayout3);
		cmdAdd.setMargin(new Insets(0, 0, 0, 0));
		cmdAdd.setText("add");
		cmdAdd.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				cmdAdd_actionPerformed(e);
				}
			});
		jPanel7.setLayout(borderLayout4);
		this.setMaximumSize(new Dimension(32767, 32767));
		this.setLayout(borderLayout1);
		this.add(jPanel6, BorderLayout.NORTH);
		jPanel6.add(jPanel7, null);
		jPanel7.add(tfCustomer, BorderLayout.CENTER);
		jPanel7.add(cmdAdd, BorderLayout.EAST);
		this.add(table, BorderLayout.CENTER);
		}


	/**
	 * Returns true only when the selector holds neither a contact nor a distributor. Otherwise it
	 * warns the user and returns false.
	 */
	public boolean isDataValid()
		{
		// if someone is in the tfCustomer, then it must mean they forgot
		
		if	(
				(tfCustomer.getContact() == null)
			&&	(tfCustomer.getDistributor() == null)
			)
			return true;
			
		Message.msg(this, 
				"Customer not added", 
				"Press 'add' on the customers tab to add the customer/contact to the sample history (or clear the entry).");		
		return false;
		}
			
		
	void cmdAdd_actionPerformed(ActionEvent e)
		{
		try
			{
			// A selected contact takes priority over its distributor. Clearing happens only after
			// model.add succeeds, so on an error the selection stays in place for another try. The
			// model ignores duplicates.
			if (tfCustomer.getContact() != null)
				{
				model.add(tfCustomer.getContact());
				table.rightSize();
				tfCustomer.setDistributorID(null);
				tfCustomer.setContact(null, 0);
				}
			else if (tfCustomer.getDistributor() != null)
				{
				model.add(tfCustomer.getDistributor());
				table.rightSize();
				tfCustomer.setDistributorID(null);
				}
			}
		catch (Exception ex)
            {
		    // Errors from the lookup or the model are shown to the user instead of propagating out
		    // of the event handler.
		    Message.msg(this, "Error adding customer", ex);
            }
		}

	}
