/*
 * Shows a modal dialog for editing one BATCH_JOB record and for viewing its past run cycles. The
 * static helpers activate and newJob find an owner window, build the dialog, load a job through
 * setValues, and show it. Because the dialog is modal, setVisible does not return until the dialog
 * closes. setValues also obtains the UserContext kept in the context field and fills the History
 * tab with that job's BATCH_CYCLE rows. Ok copies the widgets back through getValues, checks them
 * with isDataValid, then saves through the same context; a double-click on a history row opens
 * that cycle's output. setValues must run before Ok or a double-click, since both rely on job and
 * context.
 */
package ingen.oasis.batch;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.math.Intenger;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.Message;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Form to activate or edit a BATCH_JOB object.
 */

@SuppressWarnings("serial")
public class BatchJobEditor extends JDialog
   implements DBTableListener
{
   /**
    * Set in setValues and reused by the Ok handler to save and by openSelected to fetch cycle
    * output, so it stays null until setValues has run.
    */
   UserContext context;
   /**
    * getValues writes the widget contents straight into this object, so the caller's instance is
    * changed even when validation rejects the edits or the save fails.
    */
   BATCH_JOB job;

   /** Creates new form BatchJobEditor */
   public BatchJobEditor( JFrame frm )
   {
      // Only builds the widgets with a frame owner; no job is loaded until setValues is called.
      super( frm );
      initComponents();
   }

   /**
    * Dialog-owned variant, which lets the editor open on top of another modal dialog.
    */
   public BatchJobEditor( JDialog frm )
   {
      super( frm );
      initComponents();
   }

   /**
    * An enclosing dialog is preferred over a frame as owner, so the editor stacks above any modal
    * dialog that holds cmp. If neither is found, nothing is shown and no message appears.
    * Exceptions from setValues, such as a failed cycle query, are reported in a message box
    * instead of being thrown to the caller.
    */
   public static void activate( Component cmp, BATCH_JOB job )
   {
      BatchJobEditor dlg = null;

      try
      {
         if( GUI.locateJDialog( cmp ) != null )
            dlg = new BatchJobEditor( GUI.locateJDialog( cmp ) );
         else if( GUI.locateJFrame( cmp ) != null )
            dlg = new BatchJobEditor( GUI.locateJFrame( cmp ) );

         if( dlg != null )
         {
            // Enter triggers Ok and Escape triggers Cancel.
            dlg.getRootPane().setDefaultButton( dlg.cmdOk );
            GUI.addESCListener( dlg, dlg.cmdCancel );

            // Values are loaded before sizing and showing because setVisible on this modal dialog
            // blocks until the dialog is disposed.
            dlg.setValues( job );
            dlg.setSize( 500, 400 );
            GUI.centerWindowOnWindow( dlg, cmp );
            dlg.setVisible( true );
         }
      }
      catch( Exception ex )
      {
         Message.msg( cmp, "Error activating form", ex );
      }
   }

   /**
    * Same flow as activate, but it starts from a new BATCH_JOB carrying a placeholder name.
    */
   public static void newJob( Component cmp )
   {
      BatchJobEditor dlg = null;

      try
      {
         if( GUI.locateJDialog( cmp ) != null )
            dlg = new BatchJobEditor( GUI.locateJDialog( cmp ) );
         else if( GUI.locateJFrame( cmp ) != null )
            dlg = new BatchJobEditor( GUI.locateJFrame( cmp ) );

         if( dlg != null )
         {
            dlg.getRootPane().setDefaultButton( dlg.cmdOk );
            GUI.addESCListener( dlg, dlg.cmdCancel );

            BATCH_JOB job = new BATCH_JOB();
            // The placeholder is not blank, so it passes isDataValid and is saved as is if the
            // user presses Ok without renaming. setValues also queries cycles by this name.
            job.setJobName( "<New Batch Job - change name>" );
            dlg.setValues( job );
            dlg.setSize( 500, 400 );
            GUI.centerWindowOnWindow( dlg, cmp );
            dlg.setVisible( true );
         }
      }
      catch( Exception ex )
      {
         Message.msg( cmp, "Error activating form", ex );
      }
   }

   /**
    * Exceptions from the context lookup or the cycle query propagate to the caller; activate and
    * newJob turn them into a message box.
    */
   public void setValues( BATCH_JOB job )
      throws Exception
   {
      // The context is requested with the ISecurityConstants application and admin-mode values and
      // is kept for later saves and lookups.
      this.context = UserLogin.getContext( this, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeAdmin );
      this.job = job;

      tfJobName.setText( job.getJobName() );
      tfAffinityHost.setText( job.getAffinityHost() );
      tfTimePattern.setText( job.getTimePattern() );
      tfRunAsUserID.setText( job.getRunAsUserID() );
      tfExpectedRuntime.setText( "" + job.getExpectedRuntime() );

      tfCurrentState.setText( job.getCurrentState() );
      tfCWDPath.setText( job.getCWDPath() );
      tfClassName.setText( job.getClassName() );
      // The box is checked only when the stored flag equals "Y"; any other stored value leaves it
      // clear. getValues writes back "Y" or "N", so a save normalizes the flag to one of those
      // two.
      cbNoOvertime.setSelected( StringExtras.isEqualNULL( job.getNoOvertime(), "Y" ) );
      tfJVM.setText( job.getJVM() );
      tfJVMParms.setText( job.getJVMParms() );
      tfApplicationParms.setText( job.getApplicationParms() );
      tfHistory.setValue( "" + job.getKeepCycles() );

      cbDisable.setSelected( job.isDisabled() );

      // Cycles are looked up by the job name as loaded, so editing the name field does not change
      // the history list during this session.
      BATCH_CYCLE[] cycles = BATCH_CYCLE.getBatchCycles( context.getAnyConnection(), job.getJobName() );

      // The model is read-only. The columns that follow are added in display order: identity and
      // status text, then five timestamps, then six memory figures.
      DBTableModel model = new DBTableModel( cycles );
      model.setEditable( false );
      model.addColumn( "Cycle", BATCH_CYCLE.DB_COL_CycleNumber ).setColumnClass( NumberEditor.class );
      model.addColumn( "Host", BATCH_CYCLE.DB_COL_HostName ).setColumnClass( TextEditor.class );
      model.addColumn( "State", BATCH_CYCLE.DB_COL_CurrentState ).setColumnClass( TextEditor.class );

      model.addColumn( "User", BATCH_CYCLE.DB_COL_UserID ).setColumnClass( TextEditor.class );
      model.addColumn( "Summary", BATCH_CYCLE.DB_COL_Summary ).setColumnClass( TextEditor.class );

      model.addColumn( "Updated", BATCH_CYCLE.DB_COL_UpdateTime ).setColumnClass( RightTextEditor.class );
      model.addColumn( "Init", BATCH_CYCLE.DB_COL_InitTime ).setColumnClass( RightTextEditor.class );
      model.addColumn( "Start", BATCH_CYCLE.DB_COL_StartTime ).setColumnClass( RightTextEditor.class );
      model.addColumn( "End", BATCH_CYCLE.DB_COL_EndTime ).setColumnClass( RightTextEditor.class );
      model.addColumn( "Term", BATCH_CYCLE.DB_COL_TermTime ).setColumnClass( RightTextEditor.class );

      model.addColumn( "Free", BATCH_CYCLE.DB_COL_FreeMemory ).setColumnClass( NumberEditor.class );
      model.addColumn( "Max", BATCH_CYCLE.DB_COL_MaxMemory ).setColumnClass( NumberEditor.class );
      model.addColumn( "Total", BATCH_CYCLE.DB_COL_TotalMemory ).setColumnClass( NumberEditor.class );
      model.addColumn( "Max Free", BATCH_CYCLE.DB_COL_MaxFreeMemory ).setColumnClass( NumberEditor.class );
      model.addColumn( "Max Max", BATCH_CYCLE.DB_COL_MaxMaxMemory ).setColumnClass( NumberEditor.class );
      model.addColumn( "Max Total", BATCH_CYCLE.DB_COL_MaxTotalMemory ).setColumnClass( NumberEditor.class );

      // Registering this dialog as listener is what routes row clicks to action, and from there a
      // double-click to openSelected.
      tableCycle.setModel( model );
      tableCycle.setTypeAndFind( true );
      tableCycle.rightSize();
      tableCycle.addActionListener( this );

      // Commits the work done through the context's connection once the cycle query is finished.
      context.commit();
   }

   /** DoubleClick causes openSelected */
   public void action( DBTableModel model, int nRow, int nCount )
   {
      // nCount is the click count; one click only selects the row, two or more open it.
      if( nCount > 1 ) openSelected();
   }

   /** Shows the output of the selected cycle */
   public void openSelected()
   {
      // instanceof is false for null, so this test also covers the case of no selected row.
      if( tableCycle.getSelectedDBObject() instanceof BATCH_CYCLE )
      {
         BATCH_CYCLE cycle = (BATCH_CYCLE) tableCycle.getSelectedDBObject();
         ShowCycleOutput.activate( this, context.getAnyConnection(), cycle );
      }
   }

   /**
    * No checks are made here. It runs before isDataValid, so the check sees the edited name rather
    * than the loaded one. Expected runtime is taken from Intenger.parse applied to the raw text.
    */
   public void getValues()
   {
      job.setJobName( tfJobName.getText() );
      job.setAffinityHost( tfAffinityHost.getText() );
      job.setTimePattern( tfTimePattern.getText() );
      job.setRunAsUserID( tfRunAsUserID.getText() );
      job.setExpectedRuntime( Intenger.parse( tfExpectedRuntime.getText() ) );

      job.setCurrentState( tfCurrentState.getText() );
      job.setCWDPath( tfCWDPath.getText() );
      job.setClassName( tfClassName.getText() );
      job.setJVM( tfJVM.getText() );
      job.setNoOvertime( cbNoOvertime.isSelected() ? "Y" : "N" );
      job.setJVMParms( tfJVMParms.getText() );
      job.setApplicationParms( tfApplicationParms.getText() );
      // Keep History is read as an int from the number field.
      job.setKeepCycles( tfHistory.getIntValue() );
      job.setDisabled( cbDisable.isSelected() );
   }

   /**
    * Only the job name is checked. A blank name shows a message and returns false, and the Ok
    * handler then keeps the dialog open with the edits still in place.
    */
   public boolean isDataValid()
   {
      if( StringExtras.isBlankNULL( job.getJobName() ) )
      {
         Message.msg( this, "Bad Job Name", "Job name may not be blank" );
         return false;
      }

      return true;
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents()
   {
      jPanel1 = new JPanel();
      cmdOk = new JButton();
      cmdCancel = new JButton();
      jPanel5 = new JPanel();
      jLabel2 = new JLabel();
      tfJobName = new JTextField();
      jTabbedPane1 = new JTabbedPane();
      jPanel2 = new JPanel();
      jPanel3 = new JPanel();
      jPanel4 = new JPanel();
      jLabel1 = new JLabel();
      tfAffinityHost = new JTextField();
      jPanel10 = new JPanel();
      jLabel5 = new JLabel();
      tfTimePattern = new JTextField();
      jPanel11 = new JPanel();
      jLabel6 = new JLabel();
      tfRunAsUserID = new JTextField();
      cbDisable = new JCheckBox();
      jPanel6 = new JPanel();
      jPanel7 = new JPanel();
      jLabel3 = new JLabel();
      tfExpectedRuntime = new JTextField();
      jPanel12 = new JPanel();
      cbNoOvertime = new JCheckBox();
      jPanel13 = new JPanel();
      jLabel8 = new JLabel();
      tfCurrentState = new JTextField();
      tfHistory = new LabeledNumberField();
      jPanel8 = new JPanel();
      jPanel9 = new JPanel();
      jLabel4 = new JLabel();
      tfJVM = new JTextField();
      jPanel14 = new JPanel();
      jLabel9 = new JLabel();
      tfCWDPath = new JTextField();
      jPanel15 = new JPanel();
      jLabel10 = new JLabel();
      tfJVMParms = new JTextField();
      jPanel17 = new JPanel();
      jLabel12 = new JLabel();
      tfClassName = new JTextField();
      jPanel18 = new JPanel();
      jLabel13 = new JLabel();
      tfApplicationParms = new JTextField();
      tableCycle = new IntegratedTable();

      // Closing through the window frame disposes the dialog without saving, the same as Cancel.
      setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
      setTitle( "Batch Job Editor" );
      setModal( true );
      jPanel1.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ) );

      cmdOk.setText( "Ok" );
      cmdOk.addActionListener( new java.awt.event.ActionListener()
      {
         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            cmdOkActionPerformed( evt );
         }
      } );

      jPanel1.add( cmdOk );

      cmdCancel.setText( "Cancel" );
      cmdCancel.addActionListener( new java.awt.event.ActionListener()
      {
         public void actionPerformed( java.awt.event.ActionEvent evt )
         {
            cmdCancelActionPerformed( evt );
         }
      } );

      jPanel1.add( cmdCancel );

      // Content pane layout: the button row at the bottom, the job name at the top, and the tabs
      // filling the centre.
      getContentPane().add( jPanel1, java.awt.BorderLayout.PAGE_END );

      jPanel5.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT, 0, 0 ) );

      jLabel2.setText( "Job Name:  " );
      jPanel5.add( jLabel2 );

      tfJobName.setColumns( 20 );
      jPanel5.add( tfJobName );

      getContentPane().add( jPanel5, java.awt.BorderLayout.PAGE_START );

      jPanel2.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ) );

      jPanel3.setBorder( javax.swing.BorderFactory.createTitledBorder( "Initiate" ) );
      // Four single-column rows: affinity host, time pattern, run-as user and the disable box.
      jPanel3.setLayout( new java.awt.GridLayout( 4, 1 ) );

      jPanel4.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel1.setText( "Affinity Host:  " );
      jPanel4.add( jLabel1 );

      tfAffinityHost.setColumns( 10 );
      jPanel4.add( tfAffinityHost );

      jPanel3.add( jPanel4 );

      jPanel10.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel5.setText( "Time Pattern:  " );
      jPanel10.add( jLabel5 );

      tfTimePattern.setColumns( 10 );
      jPanel10.add( tfTimePattern );

      jPanel3.add( jPanel10 );

      jPanel11.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel6.setText( "Run As:  " );
      jPanel11.add( jLabel6 );

      tfRunAsUserID.setColumns( 10 );
      jPanel11.add( tfRunAsUserID );

      jPanel3.add( jPanel11 );

      cbDisable.setText( "Disable" );
      jPanel3.add( cbDisable );

      jPanel2.add( jPanel3 );

      jPanel6.setBorder( javax.swing.BorderFactory.createTitledBorder( "Monitor" ) );
      // Four rows: expected runtime, no-overtime box, current state and keep-history count.
      jPanel6.setLayout( new java.awt.GridLayout( 4, 1 ) );

      jPanel7.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel3.setText( "Expected Runtime:  " );
      jPanel7.add( jLabel3 );

      tfExpectedRuntime.setColumns( 10 );
      tfExpectedRuntime.setHorizontalAlignment( javax.swing.JTextField.RIGHT );
      jPanel7.add( tfExpectedRuntime );

      jPanel6.add( jPanel7 );

      jPanel12.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      cbNoOvertime.setText( "No Overtime" );
      jPanel12.add( cbNoOvertime );

      jPanel6.add( jPanel12 );

      jPanel13.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel8.setText( "Current State:  " );
      jPanel13.add( jLabel8 );

      tfCurrentState.setColumns( 10 );
      jPanel13.add( tfCurrentState );

      jPanel6.add( jPanel13 );

      tfHistory.setCaption( "Keep History:  " );
      tfHistory.setColumns( 10 );
      jPanel6.add( tfHistory );

      jPanel2.add( jPanel6 );

      jPanel8.setBorder( javax.swing.BorderFactory.createTitledBorder( "Job Details" ) );
      // Job Details stacks JVM, working directory, JVM params, class name and application params
      // in a single-column grid.
      jPanel8.setLayout( new java.awt.GridLayout( 6, 1 ) );

      jPanel9.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel4.setText( "JVM:  " );
      jPanel9.add( jLabel4 );

      tfJVM.setColumns( 20 );
      jPanel9.add( tfJVM );

      jPanel8.add( jPanel9 );

      jPanel14.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel9.setText( "CWD:  " );
      jPanel14.add( jLabel9 );

      tfCWDPath.setColumns( 20 );
      jPanel14.add( tfCWDPath );

      jPanel8.add( jPanel14 );

      jPanel15.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel10.setText( "JVM Params:  " );
      jPanel15.add( jLabel10 );

      tfJVMParms.setColumns( 20 );
      jPanel15.add( tfJVMParms );

      jPanel8.add( jPanel15 );

      jPanel17.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel12.setText( "Class Name:  " );
      jPanel17.add( jLabel12 );

      tfClassName.setColumns( 20 );
      jPanel17.add( tfClassName );

      jPanel8.add( jPanel17 );

      jPanel18.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0 ) );

      jLabel13.setText( "Application Params:  " );
      jPanel18.add( jLabel13 );

      tfApplicationParms.setColumns( 20 );
      jPanel18.add( tfApplicationParms );

      jPanel8.add( jPanel18 );

      jPanel2.add( jPanel8 );

      jTabbedPane1.addTab( "Setup", jPanel2 );

      // The History tab holds the cycle table, whose model is only supplied later by setValues.
      jTabbedPane1.addTab( "History", tableCycle );

      getContentPane().add( jTabbedPane1, java.awt.BorderLayout.CENTER );

      // pack sets a preferred size; activate and newJob then override it with setSize(500, 400).
      pack();
   }

   /**
    * The order is getValues, isDataValid, save, dispose. On a failed check or a thrown save the
    * dialog stays open and the edits remain in job, so the user can correct them and press Ok
    * again.
    */
   private void cmdOkActionPerformed( java.awt.event.ActionEvent evt )
   {
      try
      {
         getValues();
         if( isDataValid() )
         {
            job.save( context.getAnyConnection() );
            dispose();
         }
      }
      catch( Exception ex )
      {
         Message.msg( this, "Error saving job", ex );
      }
   }

   /**
    * getValues is never called on this path, so the job object keeps the values it was loaded
    * with.
    */
   private void cmdCancelActionPerformed( java.awt.event.ActionEvent evt )
   {
      dispose();
   }

   // Variables declaration - do not modify
   private javax.swing.JCheckBox cbDisable;
   private javax.swing.JCheckBox cbNoOvertime;
   private javax.swing.JButton cmdCancel;
   private javax.swing.JButton cmdOk;
   private javax.swing.JLabel jLabel1;
   private javax.swing.JLabel jLabel10;
   private javax.swing.JLabel jLabel12;
   private javax.swing.JLabel jLabel13;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JLabel jLabel3;
   private javax.swing.JLabel jLabel4;
   private javax.swing.JLabel jLabel5;
   private javax.swing.JLabel jLabel6;
   private javax.swing.JLabel jLabel8;
   private javax.swing.JLabel jLabel9;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPanel jPanel10;
   private javax.swing.JPanel jPanel11;
   private javax.swing.JPanel jPanel12;
   private javax.swing.JPanel jPanel13;
   private javax.swing.JPanel jPanel14;
   private javax.swing.JPanel jPanel15;
   private javax.swing.JPanel jPanel17;
   private javax.swing.JPanel jPanel18;
   private javax.swing.JPanel jPanel2;
   private javax.swing.JPanel jPanel3;
   private javax.swing.JPanel jPanel4;
   private javax.swing.JPanel jPanel5;
   private javax.swing.JPanel jPanel6;
   private javax.swing.JPanel jPanel7;
   private javax.swing.JPanel jPanel8;
   private javax.swing.JPanel jPanel9;
   private javax.swing.JTabbedPane jTabbedPane1;
   /**
    * History table; this dialog is added as its action listener in setValues.
    */
   private IntegratedTable tableCycle;
   private javax.swing.JTextField tfAffinityHost;
   private javax.swing.JTextField tfApplicationParms;
   private javax.swing.JTextField tfCWDPath;
   private javax.swing.JTextField tfClassName;
   private javax.swing.JTextField tfCurrentState;
   private javax.swing.JTextField tfExpectedRuntime;
   /**
    * Number field for the job's keep-cycles count, shown with its own caption.
    */
   private ixraren.swing.LabeledNumberField tfHistory;
   private javax.swing.JTextField tfJVM;
   private javax.swing.JTextField tfJVMParms;
   private javax.swing.JTextField tfJobName;
   private javax.swing.JTextField tfRunAsUserID;
   private javax.swing.JTextField tfTimePattern;
   // End of variables declaration
}
