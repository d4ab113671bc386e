/*
 * Shows a small modal-style dialog that holds a manufacturer record, with OK and Cancel buttons
 * along the bottom and a label along the top. activate looks for an owning dialog or frame, builds
 * the dialog, stores the record through setValues, then packs it, centres it and shows it.
 */
package ingen.oasis.quotes.response;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.swing.GUI;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class Viewer extends javax.swing.JDialog {
	
	CHSC_MANUFACTURERS mfg;
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdOk;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	
	
	public static void activate(java.awt.Component cmp, CHSC_MANUFACTURERS mfg)
	{
		Viewer dlg = null;
		// An enclosing dialog is preferred over an enclosing frame; if the component has neither,
		// no dialog is created and nothing is shown.
		if(ixraren.swing.GUI.locateJDialog(cmp) != null)
		{
			dlg = new Viewer(ixraren.swing.GUI.locateJDialog(cmp));			
		}
		else if(ixraren.swing.GUI.locateJFrame(cmp) != null)
		{
			dlg = new Viewer((ixraren.swing.GUI.locateJFrame(cmp)));			
		}
		if(dlg != null)
		{
			dlg.setValues(mfg);
			dlg.pack();

			// The dialog is centred on the calling component's window after pack has set its final
			// size.
			ixraren.swing.GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}
	public void setValues(CHSC_MANUFACTURERS mfg)
	{
		// Only stores the record; nothing shown here displays it.
		this.mfg = mfg;
	}
	
	/** Creates the dialog owned by the given frame. */
	public Viewer(JFrame frm) 
	{
		
		super(frm);
		// Enter triggers cmdOk as the default button, and cmdCancel is registered with
		// GUI.addESCListener; build errors are only printed.
		try
		{
			initComponents();			
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/** Creates the dialog owned by the given dialog. */
	public Viewer(JDialog dlg) 
	{		
		// Same setup as the frame constructor, but owned by a dialog.
		super(dlg);
		try
		{
			initComponents();			
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this, cmdCancel);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/** Builds and lays out the dialog's components. */
	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		cmdOk = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();
		jPanel2 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		
		// Closing the window disposes of it rather than hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		
		cmdOk.setText("Ok");
		jPanel1.add(cmdOk);
		
		cmdCancel.setText("Cancel");
		jPanel1.add(cmdCancel);
		
		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);
		
		jLabel1.setText("jLabel1");
		jPanel2.add(jLabel1);
		
		getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);
		
		pack();
	}
	
	
}
