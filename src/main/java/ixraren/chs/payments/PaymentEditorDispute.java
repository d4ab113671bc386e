/*
 * Shows a modal dialog where the user marks an invoice as disputed, picks a reviewer, enters a
 * disputed amount and writes notes, then saves the invoice. The static activate method builds the
 * dialog against the owning dialog or frame, loads the invoice into the controls through setValues
 * and shows it. Because the dialog is modal, setVisible blocks until Ok or Cancel disposes it. Ok
 * copies the control values onto the same invoice object and saves it; Cancel only closes the
 * dialog.
 */
package ixraren.chs.payments;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.swing.NoteCombo;
import ixraren.swing.GUI;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PaymentEditorDispute extends JDialog
{
	/**
	 * Set by setValues; cmdOk_actionPerformed writes the edited values into this same object.
	 */
	CHSC_INVOICE invoice;

	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextArea taDisputed = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JPanel jPanel7 = new JPanel();
	JPanel pnlDispute1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	NoteCombo cmdNoteCombo = new NoteCombo();
	JLabel jLabel3 = new JLabel();
	GridLayout gridLayout3 = new GridLayout();
	JPanel jPanel4 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel10 = new JPanel();
	LabeledCurrencyField tfDisputedAmount = new LabeledCurrencyField();
	JCheckBox cmbDisputed = new JCheckBox();
	LabeledUserSelector cmbReviewedBy = new LabeledUserSelector();


	public static void activate( Component cmp, CHSC_INVOICE invoice )
	{
		PaymentEditorDispute dlg = null;
		
		if ( GUI.locateJDialog( cmp ) != null )
			dlg = new PaymentEditorDispute( GUI.locateJDialog( cmp ) );

		// When both a dialog and a frame are found, this later check replaces the first dialog, so
		// the frame becomes the owner.
		if ( GUI.locateJFrame( cmp ) != null )
			dlg = new PaymentEditorDispute( GUI.locateJFrame( cmp ) );


		// If neither owner is found, nothing is shown and the invoice is left as it was.
		if ( dlg != null )
		{
			dlg.setValues( invoice );
			dlg.setSize( 500, 400 );
			GUI.centerWindowOnWindow( dlg, cmp );
			dlg.setVisible( true );
		}
	}

	void setValues( CHSC_INVOICE invoice )
	{
		this.invoice = invoice;
		// The checkbox always starts checked, whatever the invoice's stored disputed state.
		cmbDisputed.setSelected( true );

		// Any exception here is swallowed, so the dialog still opens; a failed reviewer lookup
		// also skips the note combo setup on the following line.
		try
		{
			// Only the values "CSR" or "Quoter" preselect a reviewer from the invoice's PO; any
			// other value, including the default "None", leaves the selector unchanged.
			String str = CHSC_PREFERENCES.getPreference( "INVOICE_DEFAULT_REVIEWER", "None" );
			if ( str.equals( "CSR" ) )
				cmbReviewedBy.setValue( invoice.getPO( UserLogin.getContext() ).getCSRUserID() );

			if ( str.equals( "Quoter" ) )
				cmbReviewedBy.setValue( invoice.getPO( UserLogin.getContext() ).getQuoterUserID() );

			cmdNoteCombo.setPath( UserLogin.getContext(), taDisputed, "ixraren.chs.payments.PaymentEditorDispute.taDisputed" );
		}
		catch ( Exception e )
		{
		}

		// These run outside the try, so the amount and notes load even when the reviewer or note
		// setup fails.
		tfDisputedAmount.setValue( invoice.getDisputedAmount() );
		taDisputed.setText( invoice.getDisputedNotes() );
	}

	public PaymentEditorDispute( JFrame frm ) throws HeadlessException
	{
		super( frm );
		// A failure in jbInit is only printed, so the constructor can still return a dialog whose
		// controls are partly built.
		try
		{
			jbInit();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	public PaymentEditorDispute( JDialog frm ) throws HeadlessException
	{
		super( frm );
		try
		{
			jbInit();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Places Ok and Cancel along the bottom, a top strip holding the checkbox, reviewer and amount
	 * in a three-row grid plus the note combo, and the wrapped notes area in a scroll pane filling
	 * the center.
	 */
	private void jbInit() throws Exception
	{
		cmdOk.setText( "Ok" );
		cmdOk.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				cmdOk_actionPerformed( e );
			}
		} );

		cmdCancel.setText( "Cancel" );
		cmdCancel.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				cmdCancel_actionPerformed( e );
			}
		} );

		jPanel1.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.LEFT );
		jPanel7.setLayout( gridLayout3 );
		pnlDispute1.setBorder( null );
		pnlDispute1.setPreferredSize( new Dimension( 200, 50 ) );
		pnlDispute1.setLayout( borderLayout4 );
		// Modality is what makes the setVisible call in activate wait until the dialog is
		// disposed.
		this.setModal( true );
		this.setTitle( "Create Dispute" );
		taDisputed.setLineWrap( true );
		taDisputed.setWrapStyleWord( true );
		jPanel3.setLayout( gridLayout2 );
		flowLayout2.setAlignment( FlowLayout.RIGHT );
		flowLayout2.setHgap( 0 );
		flowLayout2.setVgap( 0 );
		gridLayout2.setRows( 3 );
		jPanel7.setDebugGraphicsOptions( 0 );
		jLabel1.setText( "" );
		jLabel3.setText( "" );		
		jPanel4.setLayout( flowLayout3 );
		flowLayout3.setAlignment( FlowLayout.LEFT );
		flowLayout3.setHgap( 0 );
		flowLayout3.setVgap( 0 );
		gridLayout1.setColumns( 1 );
		gridLayout1.setRows( 3 );
		jPanel10.setLayout( gridLayout1 );
		tfDisputedAmount.setCaption( "  Disputed Amount:  " );
		tfDisputedAmount.setColumns( 5 );
		tfDisputedAmount.setCaptionWidth( 94 );
		cmbDisputed.setText( "Disputed" );
		cmbReviewedBy.setCaption( "  Reviewer:  " );
		this.getContentPane().add( jPanel1, BorderLayout.SOUTH );
		jPanel1.add( cmdOk, null );
		jPanel1.add( cmdCancel, null );
		jPanel7.add( jPanel4, null );
		jPanel4.add( jPanel10, null );
		jPanel10.add( cmbDisputed, null );
		jPanel10.add( cmbReviewedBy, null );
		jPanel10.add( tfDisputedAmount, null );
		jPanel2.add( jPanel3, null );
		jPanel2.setLayout( flowLayout2 );
		jPanel3.add( jLabel1, null );
		jPanel3.add( jLabel3, null );
		jPanel3.add( cmdNoteCombo, null );
		pnlDispute1.add( jScrollPane2, BorderLayout.CENTER );
		jScrollPane2.setViewportView( taDisputed );
		pnlDispute1.add( jPanel7, BorderLayout.NORTH );
		jPanel7.add( jPanel2, null );
		this.getContentPane().add( pnlDispute1, BorderLayout.CENTER );
	}

	void cmdOk_actionPerformed( ActionEvent e )
	{
		try
		{
			// Stores the checkbox as "Y" or "N" together with the selected reviewer's user ID.
			invoice.setDisputed( UserLogin.getContext(), cmbDisputed.isSelected() ? "Y" : "N", cmbReviewedBy.getUserID() );
			invoice.setDisputedAmount( tfDisputedAmount.getBigDecimalValue() );
			invoice.setDisputedNotes( taDisputed.getText() );
			// The dialog closes only after save returns; on any exception the error is shown and
			// the dialog stays open, with the values already set still on the invoice object.
			invoice.save( DBLogin.getAnyConnection() );
			this.dispose();
		}
		catch ( Exception ex )
		{
			Message.msg( this, "Error saving invoice", ex );
		}
	}

	void cmdCancel_actionPerformed( ActionEvent e )
	{
		this.dispose();
	}
}
