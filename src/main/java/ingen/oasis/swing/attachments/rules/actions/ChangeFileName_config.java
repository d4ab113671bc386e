/*
 * Modal Swing dialog for editing one placeholder pattern, opened through the static activate by
 * the ChangeDescription, ChangeFileName and ChangeNote configure methods. activate builds the
 * dialog over the window that holds the caller's component, loads the current pattern into the
 * text field and blocks in setVisible until OK or Cancel disposes it. It then reads the strReturn
 * field, which cmdOkActionPerformed fills from the text field and Cancel leaves untouched. The
 * labels describe the tokens that the action classes expand.
 */
package ingen.oasis.swing.attachments.rules.actions;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norian.swing.Dialog;
import norian.swing.Locate;
import norian.swing.Position;

public class ChangeFileName_config extends JDialog
{
	/**
	 * Stays null unless OK is pressed, so closing the window or pressing Cancel makes activate
	 * return null.
	 */
	String	strReturn=null;
	
    public static String activate(Component cmp, String strTitle, String al)
    {
		String strReturn=null;
		
        // If no window is found for cmp, no dialog is shown and null is returned, which callers
        // handle the same as a cancel.
        if(Locate.locateWindow(cmp)!=null)
        {
            ChangeFileName_config	cr=new ChangeFileName_config(Locate.locateWindow(cmp));
            
			cr.setTitle(strTitle);
			
			// Runs after the constructor, so the caller's pattern replaces the %filename%.%ext%
			// default that initComponents puts in the field; setTitle above likewise overrides the
			// title set there.
			cr.setValues(al);
			
			Dialog.setDefaultAndESCButtons(cr,cr.cmdOk,cr.cmdCancel);
			
            cr.pack();
			
            Position.centerWindowOnWindow(cr,cmp);
			
			// The dialog is modal, so this call blocks until it is disposed and strReturn below
			// already holds the outcome.
			cr.setVisible(true);

			strReturn=cr.strReturn;
		}
		return strReturn;
    }
	
	public void setValues(String str)
	{
		tf.setText(str);
	}

    public ChangeFileName_config(Window parent)
    {
		super(parent);
		// Must be set before the dialog is shown, because activate relies on setVisible blocking.
		setModal(true);
		initComponents();
	}
    

    private void initComponents()
	{
        jPanel1=new JPanel();
        cmdOk=new JButton();
        cmdCancel=new JButton();
        jLabel1=new JLabel();
        jPanel4=new JPanel();
        jPanel5=new JPanel();
        tf=new JTextField();
        jLabel2=new JLabel();
        jLabel3=new JLabel();
        jLabel4=new JLabel();
        jLabel5=new JLabel();
        jLabel6=new JLabel();
        jLabel7=new JLabel();

        // Closing the window disposes it without setting strReturn, which activate treats as a
        // cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        setTitle("Change File Name");
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent evt){	cmdOkActionPerformed(evt); }
            }
        );
        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt){ cmdCancelActionPerformed(evt); }
			}
		);
        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1,java.awt.BorderLayout.PAGE_END);

        jLabel1.setText("Enter patterns. Don't forget the patterns below");
        getContentPane().add(jLabel1,java.awt.BorderLayout.PAGE_START);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel5.setLayout(new BoxLayout(jPanel5,BoxLayout.Y_AXIS));

        // Fifteen columns fix the field's preferred width; longer patterns scroll inside the
        // field.
        tf.setColumns(15);
        tf.setText("%filename%.%ext%");
        jPanel5.add(tf);

        jLabel2.setText("The following patterns expand as described");
        jPanel5.add(jLabel2);

        jLabel3.setText("  %initials% - expands to the user's initials");
        jPanel5.add(jLabel3);

        jLabel4.setText("  %userid% - expands to the user's login ID");
        jPanel5.add(jLabel4);

        jLabel5.setText("  %filename% - expands to the original file's name (w/o extension)");
        jPanel5.add(jLabel5);

        jLabel6.setText("  %ext% - expands to the original file's extension");
        jPanel5.add(jLabel6);

        jLabel7.setText("  %description% - expands to the original description");
        jPanel5.add(jLabel7);

        jPanel4.add(jPanel5);

        getContentPane().add(jPanel4,java.awt.BorderLayout.CENTER);

        pack();
    }

    private void cmdOkActionPerformed(ActionEvent evt)
	{
		// The raw text is returned; the calling action escapes it for XML before storing it.
		strReturn=tf.getText();
		dispose();
    }

    private void cmdCancelActionPerformed(ActionEvent evt)
	{
        dispose();
    }        
    // Variables declaration - do not modify
    private JButton cmdCancel;
    private JButton cmdOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JTextField tf;
    // End of variables declaration
    
}
