/*
 * Shows a modal dialog asking which follow-up actions to take after a quote is made. One checkbox
 * sets the status and one adds the quote to the bid board. activate picks an owner window, builds
 * and shows the dialog, and returns only after it closes, because the dialog is modal; callers
 * then read the two should… methods. The checkboxes start from stored preferences, Ok writes them
 * back, and Skip clears both so neither action runs.
 */
package ixraren.chs.quotes;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks whether the quote should be added to the bid board, have its status
 * set to "quoted", or both.
 */

public class JustQuotedQuestion extends JDialog
{
	/**
	 * Set only by Ok; Skip and closing the window leave it false.
	 */
	boolean bOk = false;
	
	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JCheckBox cbBidBoard = new JCheckBox();
	JCheckBox cbStatusQuoted = new JCheckBox();
	GridLayout gridLayout1 = new GridLayout();
  
       
	public boolean shouldSetStatus()
	{
		return cbStatusQuoted.isSelected();
	}

	public boolean shouldAddToBidBoard()
	{
		return cbBidBoard.isSelected();
	}

  	/**
  	 * Prefers an enclosing dialog over a frame as owner. If cmp has neither, no dialog is built
  	 * and null is returned, so callers must check for null. Because the dialog is modal,
  	 * setVisible blocks until Ok or Skip disposes it, so the returned object already holds the
  	 * user's choices.
  	 */
  	public static JustQuotedQuestion activate(Component cmp)
	{
		JustQuotedQuestion dlg = null;
		if (GUI.locateJDialog(cmp)!=null) {
			dlg = new JustQuotedQuestion(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp)!=null) {
			dlg = new JustQuotedQuestion(GUI.locateJFrame(cmp));
		}
		if (dlg!=null) {
			dlg.setValues();
			dlg.setSize(350,150);
			GUI.centerWindowOnWindow(dlg,cmp);
			dlg.setVisible(true);
		}
		return dlg;
	}


	public void setValues()	{}
	
	public JustQuotedQuestion(JFrame frm)	{
		super(frm);
		try	{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this,cmdCancel);
			// Runs after jbInit, so the stored preference, which defaults to true, overrides the
			// checked state that jbInit set.
			cbBidBoard.setSelected(Preferences.get("ixraren.chs.quotes.JustQuotedQuestion.cbBidBoard",true));
			cbStatusQuoted.setSelected(Preferences.get("ixraren.chs.quotes.JustQuotedQuestion.cbStatusQuoted",true));
		}
		catch(Exception e)
		{e.printStackTrace();}
	}

	public JustQuotedQuestion(JDialog dlg)
	{
		super(dlg);
		try	{
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this,cmdCancel);
			cbBidBoard.setSelected(Preferences.get("ixraren.chs.quotes.JustQuotedQuestion.cbBidBoard",true));
			cbStatusQuoted.setSelected(Preferences.get("ixraren.chs.quotes.JustQuotedQuestion.cbStatusQuoted",true));
		}
		catch(Exception e)
		{e.printStackTrace();}
	}
	
	private void jbInit() throws Exception {
		cmdCancel.setText("Skip");
		cmdCancel.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// Modality is what makes setVisible in activate wait for an answer.
		setModal(true);
		setTitle("Just quoted ....");
		jPanel2.setLayout(borderLayout1);
		jLabel1.setText("Take the following actions:");
		cbBidBoard.setSelected(true);
		cbBidBoard.setText("Add quote to bid board");
		cbStatusQuoted.setSelected(true);
		cbStatusQuoted.setText("Set status to \"quoted\"");
		jPanel4.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jPanel2,  BorderLayout.CENTER);
		jPanel2.add(jLabel1,  BorderLayout.NORTH);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel4, null);
		// Added in this order, the status box shows above the bid-board box in the two-row grid.
		jPanel4.add(cbStatusQuoted, null);
		jPanel4.add(cbBidBoard, null);
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		// Only Ok stores the choices; Skip does not, so the next dialog still opens with the
		// settings from the last Ok.
		Preferences.set("ixraren.chs.quotes.JustQuotedQuestion.cbBidBoard",cbBidBoard);
		Preferences.set("ixraren.chs.quotes.JustQuotedQuestion.cbStatusQuoted",cbStatusQuoted);
		bOk = true;
		dispose();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		// Unchecking both makes shouldSetStatus and shouldAddToBidBoard return false, so skipping
		// means neither action is taken.
		cbBidBoard.setSelected(false);
		cbStatusQuoted.setSelected(false);
		dispose();
	}
}
