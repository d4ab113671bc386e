/*
 * Moves every sales assignment from one active user to another in CHSC_DISTRIBUTORS, CHSC_CONTACTS
 * and CHSC_DISTRIBUTORS_ALTERNATEROLE. activate calls setValues to fill both combos with the
 * active users before showing the modal dialog. On a confirmed Ok, if sync is active, it first
 * queues CS_SYNC rows for the source user's records, then rewrites SalesUserID in the three tables
 * and commits. If anything fails, the error is shown and the dialog stays open.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Statement;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.sql.Quote;

public class ReassignSalesUserID extends JDialog
{
  JPanel jPanel1 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel3 = new JPanel();
  LabeledComboBox cmbFrom = new LabeledComboBox();
  LabeledComboBox cmbTo = new LabeledComboBox();
  GridLayout gridLayout1 = new GridLayout();

  public static void activate( Component cmp )
  {
    ReassignSalesUserID dlg = null;
    if ( GUI.locateJDialog( cmp ) != null )
      dlg = new ReassignSalesUserID( GUI.locateJDialog( cmp ) );
    else if ( GUI.locateJFrame( cmp ) != null )
      dlg = new ReassignSalesUserID( GUI.locateJFrame( cmp ) );
    // A null dialog means neither a dialog nor a frame encloses cmp, and nothing is shown.
    if ( dlg != null )
    {
      try
      {
        dlg.setValues();
        dlg.pack();
        GUI.centerWindowOnWindow( dlg, cmp );
        dlg.setVisible( true );
      }
      catch ( Exception ex )
      {
        Message.msg( cmp, "Error setting up form", ex );
      }
    }
  }
  /**
   * Needs only read access to list users. Both combos get separate models over the same array, so
   * their selections stay independent.
   */
  public void setValues() throws Exception
  {
    UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead );
    CHSC_USERS[] users = CHSC_USERS.getActiveUsers( context );
    cmbFrom.setModel( new JComboBoxArrayModel( users ) );
    cmbTo.setModel( new JComboBoxArrayModel( users ) );
  }

  public ReassignSalesUserID( JFrame frm )
  {
    super( frm );
    try
    {
      jbInit();
      // Enter triggers Ok and Escape triggers Cancel.
      getRootPane().setDefaultButton( cmdOk );
      GUI.addESCListener( this, cmdCancel );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  public ReassignSalesUserID( JDialog dlg )
  {
    super( dlg );
    try
    {
      jbInit();
      getRootPane().setDefaultButton( cmdOk );
      GUI.addESCListener( this, cmdCancel );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    cmdCancel.setText( "Cancel" );
    cmdCancel.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cmdCancel_actionPerformed( e );
      }
    } );
    cmdOk.setText( "Ok" );
    cmdOk.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cmdOk_actionPerformed( e );
      }
    } );
    jPanel1.setLayout( flowLayout1 );
    flowLayout1.setAlignment( FlowLayout.LEFT );
    setModal( true );
    setTitle( "Reassign sales responsibility" );
    jPanel2.setMaximumSize( new Dimension( 32767, 32767 ) );
    jPanel2.setLayout( borderLayout1 );
    jLabel1.setText( "All assignments from 'current' are assigned to 'new'." );
    jPanel3.setLayout( gridLayout1 );
    gridLayout1.setColumns( 1 );
    gridLayout1.setRows( 2 );
    cmbFrom.setCaption( "Accounts currently assigned to:  " );
    cmbTo.setCaption( "Assign to new sales person:  " );
    getContentPane().add( jPanel1, BorderLayout.SOUTH );
    jPanel1.add( cmdOk, null );
    jPanel1.add( cmdCancel, null );
    getContentPane().add( jPanel2, BorderLayout.CENTER );
    jPanel2.add( jLabel1, BorderLayout.NORTH );
    jPanel2.add( jPanel3, BorderLayout.CENTER );
    jPanel3.add( cmbFrom, null );
    jPanel3.add( cmbTo, null );
  }

  void cmdOk_actionPerformed( ActionEvent e )
  {
    try
    {
      // If either combo does not hold a user, Ok does nothing and gives no message.
      if ( ( cmbFrom.getSelectedItem() instanceof CHSC_USERS ) &&
           ( cmbTo.getSelectedItem() instanceof CHSC_USERS ) )
      {
        CHSC_USERS usrFrom = ( CHSC_USERS ) cmbFrom.getSelectedItem();
        CHSC_USERS usrTo = ( CHSC_USERS ) cmbTo.getSelectedItem();
        String answer = Question.question( this, "Change sales responsibility?",
          "Change sales responsibility for '" + usrFrom.getFullName() +
          "' to '" + usrTo.getFullName() + "?", "Yes", "No" );
        // Only an exact "Yes" answer proceeds; dismissing the question returns null and changes
        // nothing.
        if ( ( answer != null ) && ( answer.equals( "Yes" ) ) )
        {
          // The writes below run under an admin-mode context, unlike the read-mode context used to
          // list users.
          UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeAdmin );
          Quote q = Quote.getInstance( context.getAnyConnection() );
          // The statement closes at the end of this block, before the commit below.
          try ( Statement stmt = context.getAnyConnection().createStatement())
{
          // Sync rows are queued before the updates because their WHERE clauses match the source
          // user's SalesUserID; after the updates, no rows would still carry it.
          if ( SyncTrigger.getInstance().isSyncActive( context.getAnyConnection() ) )
          {
            Date now = context.getDBTime();
            // Queues each distributor of the source user that has no CS_SYNC row with that
            // TransactionDBID yet, stamped with the database time in now.
            stmt.executeUpdate(
              " INSERT INTO CS_SYNC " +
              " SELECT '@@@@ALL@@@@', 'CHSC_DISTRIBUTORS', DistributorID, 0, " +
                       "0, 'N', " + q.quote( now ) + ", NULL, 'N', 1000 " +
              " FROM CHSC_DISTRIBUTORS " +
              " WHERE (SELECT COUNT(*) FROM CS_SYNC WHERE CS_SYNC.TransactionDBID = CHSC_DISTRIBUTORS.DistributorID) = 0" +
              " AND SalesUserID = " + q.quote( usrFrom.getUserID() ) );
            // This insert queues the source user's contacts not already in CS_SYNC, matched on
            // both DBID and ContactID.
            stmt.executeUpdate(
              " INSERT INTO CS_SYNC" +
              " SELECT '@@@@ALL@@@@', 'CHSC_CONTACTS', DBID, ContactID, 0, " +
                     "'N', " + q.quote( now ) + ", NULL, 'N', 1000" +
              " FROM CHSC_CONTACTS" +
              " WHERE (SELECT COUNT(*) FROM CS_SYNC WHERE CS_SYNC.TransactionDBID = CHSC_CONTACTS.DBID AND CS_SYNC.TransactionID = CHSC_CONTACTS.ContactID) = 0" +
              " AND SalesUserID = " + q.quote( usrFrom.getUserID() ) );
            // The alternate-role registrations of the source user are queued the same way, keyed
            // by DistributorID.
            stmt.executeUpdate(
              " INSERT INTO CS_SYNC " +
              " SELECT '@@@@ALL@@@@', 'CHSC_DISTRIBUTORS', DistributorID, 0, " +
              "0, 'N', " + q.quote( now ) + ", NULL, 'N', 1000 " +
              " FROM CHSC_DISTRIBUTORS_ALTERNATEROLE " +
              " WHERE (SELECT COUNT(*) FROM CS_SYNC WHERE CS_SYNC.TransactionDBID = CHSC_DISTRIBUTORS_ALTERNATEROLE.DistributorID) = 0" +
              " AND SalesUserID = " + q.quote( usrFrom.getUserID() ) );

          }
          // Each of the three updates rewrites every row held by the source user, not only rows
          // that were queued for sync.
          stmt.executeUpdate(" UPDATE CHSC_DISTRIBUTORS " +
                         " SET SalesUserID = " + q.quote( usrTo.getUserID() ) +
                         " WHERE SalesUserID = " + q.quote( usrFrom.getUserID() ) );
          stmt.executeUpdate(" UPDATE CHSC_CONTACTS " +
                         " SET SalesUserID = " + q.quote( usrTo.getUserID() ) +
                         " WHERE SalesUserID = " + q.quote( usrFrom.getUserID() ) );
          // last: change CHSC_DISTRIBUTORS_ALTERNATEROLE registrations
          stmt.executeUpdate(" UPDATE CHSC_DISTRIBUTORS_ALTERNATEROLE " +
                         " SET SalesUserID = " + q.quote( usrTo.getUserID() ) +
                         " WHERE SalesUserID = " + q.quote( usrFrom.getUserID() ) );
}
          // The commit runs only after all statements succeed; an exception skips it and the
          // dispose, and the dialog shows the error.
          context.commit();
          this.dispose();
        }
      }
    }
    catch ( Exception ex )
    {
      Message.msg( this, "Error with update", ex );
    }
  }

  void cmdCancel_actionPerformed( ActionEvent e )
  {
    // Closes without touching the database.
    this.dispose();
  }
}
