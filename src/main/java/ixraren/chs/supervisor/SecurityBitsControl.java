/*
 * A panel that edits a permission mask as a label followed by seven checkboxes. setValues turns a
 * token's value into an int through UserSecurity.getMode and hands it to setBits, and getValues
 * sends getBits back through the same call, so the boxes are the only state. The action listeners
 * run only on user clicks. Selecting a box with a listener also selects the rights it depends on.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.core.session.UserSecurity;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of checkboxes that edits one permission mask: Create 1, Read 2, Update 4, Delete 8, View
 * All 16, Admin 32, Reports 64.
 */
public class SecurityBitsControl extends JPanel
{
  /**
   * Caption shown before the boxes; "Tag:  " stays until setLabel replaces it.
   */
  JLabel lbl = new JLabel();
  JCheckBox cbViewAll = new JCheckBox();
  JCheckBox cbDelete = new JCheckBox();
  JCheckBox cbUpdate = new JCheckBox();
  JCheckBox cbRead = new JCheckBox();
  JCheckBox cbCreate = new JCheckBox();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Fixed 30 by 23 spacer added last, leaving an empty margin after the final checkbox.
   */
  JPanel jPanel1 = new JPanel();
  JCheckBox cbAdmin = new JCheckBox();
  JCheckBox cbReport = new JCheckBox();

  public void setLabel( String label )
  {
    lbl.setText( label );
  }
  public String getLabel()
  {
    return ( lbl.getText() );
  }
  /**
   * Sets each box from its own bit and ignores bits above 64. For example, 19 (16+2+1) checks View
   * All, Read and Create.
   */
  public void setBits( int n )
  {
    // setSelected fires no ActionEvent, so loading a mask never runs the implied-rights listeners.
    // A stored 1 shows Create alone, without the Read and Update a click would add.
    cbCreate.setSelected( ( n & ISecurityConstants.nModeCreate ) > 0 );         // 0000 0001 1
    cbRead.setSelected( ( n & ISecurityConstants.nModeRead ) > 0 );           // 0000 0010 2
    cbUpdate.setSelected( ( n & ISecurityConstants.nModeUpdate ) > 0 );         // 0000 0100 4
    cbDelete.setSelected( ( n & ISecurityConstants.nModeDelete ) > 0 );         // 0000 1000 8
    cbViewAll.setSelected( ( n & ISecurityConstants.nModeViewAll ) > 0 );       // 0001 0000 16
    cbReport.setSelected( ( n & ISecurityConstants.nModeReport ) > 0 );        // 0100 0000 64
    cbAdmin.setSelected( ( n & ISecurityConstants.nModeAdmin ) > 0 );         // 0010 0000 32
  }
  /**
   * The inverse of setBits. Only these seven bits can be set, so the result ranges from 0 to 127;
   * Admin plus Create gives 33.
   */
  public int getBits()
  {
    // Each constant is a distinct bit, so the order of the ORs does not change the result.
    int n = 0;
    if ( cbCreate.isSelected() )
        n |= ISecurityConstants.nModeCreate;
    if ( cbReport.isSelected() )
      n |= ISecurityConstants.nModeReport;
    if ( cbRead.isSelected() )
        n |= ISecurityConstants.nModeRead;
    if ( cbUpdate.isSelected() )
        n |= ISecurityConstants.nModeUpdate;
    if ( cbDelete.isSelected() )
        n |= ISecurityConstants.nModeDelete;
    if ( cbViewAll.isSelected() )
        n |= ISecurityConstants.nModeViewAll;
    if ( cbAdmin.isSelected() )
        n |= ISecurityConstants.nModeAdmin;
    return ( n );
  }
  /**
   * A null token leaves the boxes unchanged.
   */
  public void setValues( CHSC_USERTOKENS tok )
  {
    if ( tok != null )
        setBits( UserSecurity.getMode( tok.getValue() ) );
  }
  /**
   * Converts the mask through UserSecurity, the reverse direction of setValues.
   */
  public String getValues()
  {
    return ( UserSecurity.getMode( getBits() ) );
  }
  public SecurityBitsControl()
  {
    try
    {
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    lbl.setFont( new Font( "Dialog", Font.BOLD, 12 ) );
    lbl.setText( "Tag:  " );
    cbViewAll.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    cbViewAll.setText( "View All" );
    cbViewAll.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cbViewAll_actionPerformed( e );
      }
    } );
    cbDelete.setText( "Delete" );
    cbDelete.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cbDelete_actionPerformed( e );
      }
    } );
    cbDelete.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    cbUpdate.setText( "Update" );
    cbUpdate.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cbUpdate_actionPerformed( e );
      }
    } );
    cbUpdate.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    // Read has no listener. Changing it changes no other box, so Read can be cleared while Update,
    // Delete or View All stay checked.
    cbRead.setText( "Read" );
    cbRead.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    cbCreate.setText( "Create" );
    cbCreate.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cbCreate_actionPerformed( e );
      }
    } );
    cbCreate.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    // Zero gaps put the controls flush together, and right alignment pushes the row to the right
    // edge when the panel is wider than its contents.
    setLayout( flowLayout1 );
    flowLayout1.setAlignment( FlowLayout.RIGHT );
    flowLayout1.setHgap( 0 );
    flowLayout1.setVgap( 0 );
    jPanel1.setMaximumSize( new Dimension( 30, 23 ) );
    jPanel1.setMinimumSize( new Dimension( 30, 23 ) );
    jPanel1.setPreferredSize( new Dimension( 30, 23 ) );
    cbAdmin.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
    cbAdmin.setText( "Admin" );
    cbAdmin.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        cbAdmin_actionPerformed( e );
      }
    } );
    // Reports gets no listener, so selecting it adds no other right and only Admin selects it
    // indirectly.
    cbReport.setText( "Reports" );
    // The add order sets the display order: Reports appears before Admin even though its bit (64)
    // is higher than Admin's (32).
    this.add( lbl, null );
    this.add( cbCreate, null );
    this.add( cbRead, null );
    this.add( cbUpdate, null );
    this.add( cbDelete, null );
    this.add( cbViewAll, null );
    this.add( cbReport, null );
    this.add( cbAdmin, null );
    this.add( jPanel1, null );
  }

  /**
   * Selecting a box also selects the rights tied to it; here Create adds Read and Update. Clearing
   * a box clears nothing else.
   */
  void cbCreate_actionPerformed( ActionEvent e )
  {
    if ( cbCreate.isSelected() )
    {
      cbRead.setSelected( true );
      cbUpdate.setSelected( true );
    }
  }
  /**
   * Update implies Read, so clicking Update alone gives 4+2 = 6.
   */
  void cbUpdate_actionPerformed( ActionEvent e )
  {
    if ( cbUpdate.isSelected() )
      cbRead.setSelected( true );
  }
  /**
   * Delete adds the same rights as Create. Clicking Delete alone gives 8+4+2 = 14.
   */
  void cbDelete_actionPerformed( ActionEvent e )
  {
    if ( cbDelete.isSelected() )
    {
      cbRead.setSelected( true );
      cbUpdate.setSelected( true );
    }
  }
  /**
   * View All implies Read, so clicking it alone gives 16+2 = 18.
   */
  void cbViewAll_actionPerformed( ActionEvent e )
  {
    if ( cbViewAll.isSelected() )
        cbRead.setSelected( true );
  }
  /**
   * Admin selects every other right as well, which gives the mask 127.
   */
  void cbAdmin_actionPerformed( ActionEvent e )
  {
    if ( cbAdmin.isSelected() )
    {
      cbRead.setSelected( true );
      cbCreate.setSelected( true );
      cbDelete.setSelected( true );
      cbUpdate.setSelected( true );
      cbViewAll.setSelected( true );
      cbReport.setSelected( true );
    }
  }
}
