/*
 * Shows a modal dialog that copies settings from one chosen template user onto a given array of
 * target users. activate finds the window that owns a component, stores the targets and lists
 * their full names, then shows the dialog. On Ok, the template's security tokens and preference
 * rows are read once. Then, for each target, the checked groups are replaced and that user's
 * changes are committed. An error part-way leaves earlier targets already updated and later ones
 * untouched.
 */
package ixraren.chs.supervisor;

import ixraren.chs.CHSC_USERPREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ApplyUserTemplate extends JDialog
{
  /**
   * Target users, set by activate before the dialog is shown and read only when Ok is pressed.
   */
  CHSC_USERS[] users;
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel3 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  JPanel jPanel4 = new JPanel();
  LabeledUserSelector cmbTemplateUser = new LabeledUserSelector();
  GridLayout gridLayout2 = new GridLayout();
  JCheckBox cbPreferences = new JCheckBox();
  JCheckBox cbSecurity = new JCheckBox();
  JCheckBox cbEmailPreferences = new JCheckBox();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea taList = new JTextArea();
  JLabel jLabel2 = new JLabel();

  /**
   * A JDialog ancestor is preferred over a JFrame; if the component has neither, nothing is shown.
   * Because jbInit makes the dialog modal, setVisible(true) blocks until Ok succeeds or Cancel
   * disposes it, so users must be assigned before that call.
   */
  public static void activate( Component cmp, CHSC_USERS[] users)
  {
  ApplyUserTemplate dlg = null;

    if( GUI.locateJDialog( cmp ) != null)
      dlg = new ApplyUserTemplate( GUI.locateJDialog( cmp ));
    else if( GUI.locateJFrame( cmp ) != null)
      dlg = new ApplyUserTemplate( GUI.locateJFrame( cmp ));

    if( dlg != null)
    {
      dlg.users = users;
      dlg.pack();

      // Each name is followed by a newline, e.g. users "A" and "B" give "A\nB\n". This replaces
      // the placeholder text set in jbInit.
      String str = "";
    for( int nIndex = 0; nIndex < users.length; nIndex++)
        str += users[nIndex].getFullName() + "\n";

      dlg.taList.setText( str);

      GUI.centerWindowOnWindow( dlg, cmp);
      dlg.setVisible( true );
    }
  }

  /**
   * Any exception from jbInit is printed and swallowed, so the dialog may be left only partly
   * built.
   */
  public ApplyUserTemplate( JDialog dlg )
  {
    super( dlg);
    try
    {
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }
  public ApplyUserTemplate( JFrame dlg )
  {
    super( dlg );
    try
    {
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Puts the caption at the top and the buttons at the bottom. The centre is a two-row grid: the
   * template selector and option boxes above, the read-only list of target users below.
   */
  private void jbInit() throws Exception
  {
    jLabel1.setText( "Apply user settings to selected users" );
    this.setModal( true );
    this.setResizable( false );
    this.setTitle( "Copy settings" );
    jPanel2.setLayout( gridLayout1 );
    gridLayout1.setRows( 2 );
    cmdOk.setText( "Ok" );
    cmdOk.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText( "Cancel" );
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel4.setLayout( gridLayout2 );
    // Four rows hold the selector and the three check boxes in the order they are added below.
    gridLayout2.setRows( 4 );
    cbPreferences.setText( "Copy Preferences - column settings and other GUI settings" );
    cbEmailPreferences.setText( "Copy Email Preferences - email configuration" );
    cbSecurity.setText( "Security - access to parts of OASIS" );
    cmbTemplateUser.setCaption( "Copy settings from user:  "  );
    jPanel5.setLayout( borderLayout1 );
	taList.setBackground(Color.lightGray);
    taList.setEditable( false );
    taList.setText( "jTextArea1" );
    jLabel2.setText( "Copy setting to these users:" );
    this.getContentPane().add( jLabel1, BorderLayout.NORTH );
    this.getContentPane().add( jPanel1, BorderLayout.SOUTH );
    jPanel1.add( cmdOk, null );
    jPanel1.add( cmdCancel, null );
    this.getContentPane().add( jPanel2, BorderLayout.CENTER );
    jPanel2.add( jPanel3, null );
    jPanel3.add( jPanel4, null );
    jPanel4.add( cmbTemplateUser, null );
    jPanel4.add( cbSecurity, null );
    jPanel4.add( cbPreferences, null );
    jPanel4.add( cbEmailPreferences, null );
    jPanel2.add( jPanel5, null );
    jPanel5.add( jScrollPane1, BorderLayout.CENTER );
    jPanel5.add( jLabel2, BorderLayout.NORTH );
    jScrollPane1.getViewport().add( taList, null );
  }


  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }



  /**
   * Does nothing unless the selector holds a CHSC_USERS, e.g. when nothing is chosen. The same
   * token and preference objects fetched for the template are reused for every target, re-pointed
   * with setUserID before each insert.
   */
  void cmdOk_actionPerformed(ActionEvent e)
  {
    if( cmbTemplateUser.getSelectedItem() instanceof CHSC_USERS)
    {
      try
      {
        CHSC_USERS userTemplate = (CHSC_USERS) cmbTemplateUser.getSelectedItem();

        Connection conn = DBLogin.getConnection( this, 4, 4);
        CHSC_USERTOKENS[] tokens = CHSC_USERTOKENS.getTokens( conn, userTemplate.getUserID());
        CHSC_USERPREFERENCES[] prefs
          = CHSC_USERPREFERENCES.getMatchingRows( conn, userTemplate.getUserID(), null);
        userTemplate.getEMail();

        for( int nIndex = 0; nIndex < users.length; nIndex++)
        {
          CHSC_USERS user = users[nIndex];
          // One Statement per target user, closed in the finally block even when a delete or
          // insert throws.
          Statement stmt = conn.createStatement();
          try
          {

          // Delete all the tokens first, then restore template user's tokens into "user".
          if( cbSecurity.isSelected() )
          {
            // The whole token set is replaced, so a template with no tokens leaves the target with
            // none.
            stmt.execute( " DELETE FROM CHSC_USERTOKENS "
              + " WHERE USERID=" + CHSC_USERS.quote( user.getUserID()));
            for( int n = 0; n < tokens.length; n++)
            {
              tokens[ n].setUserID( user.getUserID());
              tokens[ n].insert( conn);
            }
          }

          if( cbPreferences.isSelected())
          {
            for( int n = 0; n < prefs.length; n++)
            {
              String strVarName = prefs[n].getVarName();
              String strVarNameUC = strVarName.toUpperCase();

              // The match is a case-insensitive substring test. For example, "LastUserName"
              // upper-cased is "LASTUSERNAME", which contains USER, so it is not copied.
              if( !strVarName.startsWith( "ixraren_swing_Message")
                && !strVarName.equals( "ingen.connector")
                // skip anything holding user names or passwords
                && strVarNameUC.indexOf( "USER") < 0
                && strVarNameUC.indexOf( "PASSWORD") < 0)
              {
                // Only the row with this VarName is deleted first. Target preferences the template
                // lacks stay untouched, and a template row never gets duplicated.
                stmt.execute( " DELETE FROM CHSC_USERPREFERENCES "
                  + " WHERE USERID=" + CHSC_USERS.quote( user.getUserID())
                  + " AND VarName = " + CHSC_USERS.quote( strVarName));

                prefs[n].setUserID( user.getUserID());
                prefs[n].insert( conn);
              }
            }
          }
          // Copies only the ixraren_swing_Message* and ingen.connector rows that the general
          // preference copy leaves out.
          if( cbEmailPreferences.isSelected())
          {
            for( int n = 0; n < prefs.length; n++)
            {
              String strVarName = prefs[n].getVarName();

              if( strVarName.startsWith( "ixraren_swing_Message") )
              {
                stmt.execute( " DELETE FROM CHSC_USERPREFERENCES "
                  + " WHERE USERID=" + CHSC_USERS.quote( user.getUserID())
                  + " AND VarName = " + CHSC_USERS.quote( strVarName));
                prefs[n].setUserID( user.getUserID());
                prefs[n].insert( conn);
              }
              else if( strVarName.equals( "ingen.connector"))
              {
                stmt.execute( " DELETE FROM CHSC_USERPREFERENCES "
                  + " WHERE USERID=" + CHSC_USERS.quote( user.getUserID())
                  + " AND VarName = " + CHSC_USERS.quote( strVarName));
                prefs[n].setUserID( user.getUserID());
                prefs[n].insert( conn);
              }
          }
          }
          // Committing per user means each target's changes are kept even if a later target fails.
          conn.commit();
          }
          finally
          {
            stmt.close();
          }
        }
        // Reached only when every target succeeded; on an exception control goes to the catch and
        // the dialog stays open for another try.
        dispose();
      }
      catch( Exception ex)
      {
        Message.msg( this, "Database error", ex);
      }

    }
  }
}
