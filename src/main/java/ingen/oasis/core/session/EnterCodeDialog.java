/*
 * Modal dialog that asks for a code and hands the text back through getResult. The constructor
 * builds the form, then blocks in setVisible(true) until a button closes the dialog, so getResult
 * can be read as soon as the constructor returns.
 */
package ingen.oasis.core.session;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;

import norian.swing.Position;

public class EnterCodeDialog extends JDialog
{

	/**
	 * Null if the window is closed through its frame, empty after Cancel, or the field's text
	 * after OK.
	 */
	private String strValue;

	public EnterCodeDialog(Component cmp)
	{
		super();
		initComponents();
		// Modality and position must be set before setVisible, because showing a modal dialog
		// blocks this constructor until the dialog closes.
		setModal(true);
		Position.centerWindowOnWindow(this, cmp);
		
		setVisible(true);
	}
	
	public String getResult()
	{
		return strValue;
	}
	

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents()
	{

		jLabel1 = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		jButton2 = new javax.swing.JButton();
		jButton1 = new javax.swing.JButton();
		jTextField2 = new javax.swing.JTextField();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("New Database");
		setAlwaysOnTop(true);
		setMinimumSize(new java.awt.Dimension(500, 125));

		jLabel1.setText("Enter Code Provided by OASIS Support");
		getContentPane().add(jLabel1, BorderLayout.NORTH);

		jPanel1.setLayout(new java.awt.BorderLayout());

		jButton2.setText("OK");
		// Actions hang off mouseClicked, so only a mouse click on OK or Cancel closes the dialog.
		// Pressing Enter in the field runs the empty handler and does nothing.
		jButton2.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				jButton2MouseClicked(evt);
			}
		});
		jPanel1.add(jButton2, java.awt.BorderLayout.EAST);

		jButton1.setText("Cancel");
		jButton1.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				jButton1MouseClicked(evt);
			}
		});
		jPanel1.add(jButton1, java.awt.BorderLayout.WEST);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		jTextField2.setAutoscrolls(false);
		jTextField2.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jTextField2ActionPerformed(evt);
			}
		});
		getContentPane().add(jTextField2, BorderLayout.CENTER);

	}
	// </editor-fold>

	private void jButton1MouseClicked(java.awt.event.MouseEvent evt)
	{
		strValue = "";
		setVisible(false);
		dispose();
	}

	private void jButton2MouseClicked(java.awt.event.MouseEvent evt)
	{
		strValue = jTextField2.getText();
		setVisible(false);
		dispose();
	}

	private void jTextField2ActionPerformed(java.awt.event.ActionEvent evt)
	{

	}

	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JTextField jTextField2;

}
