/*
 * Supplies a configuration dialog with five editable lookup tables: pick, audit and receipt
 * statuses, payment terms and freight classes. They are addressed by index 0 to 4 in the same
 * order in getModelName, getModel and getFinalModel. getModel loads every record of the chosen
 * table, defines its columns and editors, and installs a factory for new rows. The three status
 * factories number a new row one past the highest ID in the model that getModel stored in a field,
 * so getModel must run first. getFinalModel wraps the loaded model in DuplicateModel layers keyed
 * on column indexes, and activate opens the dialog on a fresh instance.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.swing.ConfigurationDialog;
import ixraren.chs.swing.ConfigurationDialogData;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.DuplicateModel;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.TableModel;

public class Configuration
implements ConfigurationDialogData
{
    /**
     * No model uses a combo editor listener; null is returned for every index.
     */
    public ComboEditorListener getComboEditorListener( int nModel ) { return( null ); }
    public Connection getConnection( Component cmpLoginParent )
    throws SQLException, ixraren.chs.NoAccessException
    {
        // Delegates to DBLogin with the caller's component as parent; getModel calls this once for
        // each table it loads.
        return( DBLogin.getConnection( cmpLoginParent, 16384, 32 ) );
    }
    /**
     * Creates a pick status whose ID is one above the largest in modelCPS. For example, IDs 1, 2
     * and 5 give 6, and an empty model gives 1. It reads modelCPS, so getModel with index 0 must
     * have set that field first.
     */
    class CPS_ObjectFactory
    implements DBObjectFactory
    {
        public DBObject newDBObject( Object oUser )
        {
            int nMax = 0;
            for( int nIndex = 0; nIndex < modelCPS.getRowCount(); nIndex ++ )
            {
                CHSC_PICK_STATUS cps = (CHSC_PICK_STATUS)modelCPS.getRowDBObject( nIndex );
                if( nMax < cps.getPickStatusID() )
                    nMax = cps.getPickStatusID();
            }
            CHSC_PICK_STATUS cps;
            try
            {
                cps = new CHSC_PICK_STATUS();
            }
            catch( SQLException ex )
            {
                cps = null;
            }
            cps.setPickStatusID( nMax + 1 );
            return( cps );
        }
    }

    DBTableModel modelCC = null;
    /**
     * Uses the same next-ID numbering as the pick-status factory, over the received statuses in
     * modelCRS.
     */
    class CRS_ObjectFactory
    implements DBObjectFactory
    {
        public DBObject newDBObject( Object oUser )
        {
            int nMax = 0;
            CHSC_RECEIVED_STATUS cps = null;
            for( int nIndex = 0; nIndex < modelCRS.getRowCount(); nIndex ++ )
            {
                cps = (CHSC_RECEIVED_STATUS)modelCRS.getRowDBObject( nIndex );
                if( nMax < cps.getReceivedStatusID() )
                    nMax = cps.getReceivedStatusID();
            }
            try
            {
                cps = new CHSC_RECEIVED_STATUS();
            }
            catch( SQLException ex )
            {
                cps = null;
            }
            cps.setReceivedStatusID( nMax + 1 );
            return( cps );
        }
    }

    DBTableModel modelCPS = null;
    DBTableModel modelCRS = null;
    /**
     * Uses the same next-ID numbering, over the audit statuses in modelCC.
     */
    class CC_ObjectFactory
    implements DBObjectFactory
    {
        public DBObject newDBObject( Object oUser )
        {
            int nMax = 0;
            for( int nIndex = 0; nIndex < modelCC.getRowCount(); nIndex ++ )
            {
                CHSC_AUDIT_STATUS cps = (CHSC_AUDIT_STATUS)modelCC.getRowDBObject( nIndex );
                if( nMax < cps.getAuditStatusID() )
                    nMax = cps.getAuditStatusID();
            }
            CHSC_AUDIT_STATUS cps;
            try
            {
                cps = new CHSC_AUDIT_STATUS();
            }
            catch( SQLException ex )
            {
                cps = null;
            }
            cps.setAuditStatusID( nMax + 1 );
            return( cps );
        }
    }

    DBTableModel modelFC = null;
    /**
     * Returns a blank freight class with no ID set; the user fills in the class and description
     * columns.
     */
    class FC_ObjectFactory
    implements DBObjectFactory
    {
        public DBObject newDBObject( Object oUser )
        {
            int nMax = 0;
            CHSC_FREIGHT_CLASS fc;
            try
            {
                fc = new CHSC_FREIGHT_CLASS();
            }
            catch( SQLException ex )
            {
                fc = null;
            }
            return( fc );
        }
    }

    DBTableModel modelPT = null;
    /**
     * Returns blank payment terms with no ID set; the user fills in the single terms column.
     */
    class PT_ObjectFactory
    implements DBObjectFactory
    {
        public DBObject newDBObject( Object oUser )
        {
            int nMax = 0;
            CHSC_PAYMENT_TERMS pt;
            try
            {
                pt = new CHSC_PAYMENT_TERMS();
            }
            catch( SQLException ex )
            {
                pt = null;
            }
            return( pt );
        }
    }

    public String getTitle(){ return( "Configure order entry" ); }
    public Dimension getSize(){ return( new Dimension( 400, 300 ) ); }
    /**
     * Must match the indexes handled by getModelName, getModel and getFinalModel, which cover 0 to
     * 4.
     */
    public int getModelCount(){ return( 5 ); }
    public String getModelName( int nIndex )
    {
        switch( nIndex )
        {
        case 0:
            return( "Pick Status" );
        case 1:
            return( "Audit Status" );
        case 2:
            return( "Receipt Status" );
        case 3:
            return( "Payment Terms" );
        case 4:
            return( "Freight Class" );
        default:
            return( null );
        }
    }

    /**
     * Each branch stores its model in the field its factory reads, then sets columns, editors and
     * the factory before calling addRow(-1). Any index outside 0 to 4 gives null.
     */
    public DBTableModel getModel( Component cmpLoginParent, int nIndex )
    throws SQLException, ixraren.chs.NoAccessException
    {
        if( nIndex == 0 )
        {
            CHSC_PICK_STATUS[] data = CHSC_PICK_STATUS.getAll( getConnection( cmpLoginParent ) );
            // modelCPS is assigned before the factory is installed, because CPS_ObjectFactory
            // reads this field whenever it numbers a new row.
            modelCPS = new DBTableModel( data );
            modelCPS.setEditable( true );
            modelCPS.addColumn( "ID", 1, true );
            modelCPS.addColumn( "Name", 2, true );
            modelCPS.addColumn( "On Complete", 3, true );
            modelCPS.addColumn( "On Backorder", 5, true );
            modelCPS.addColumn( "On Return", 4, true );
            modelCPS.getColumn( 0 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCPS.getColumn( 1 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCPS.getColumn( 2 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCPS.getColumn( 3 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCPS.getColumn( 4 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCPS.setFactory( new CPS_ObjectFactory() );
            modelCPS.addRow( -1 );
            return( modelCPS );
        }
        else if( nIndex == 1 )
        {
            CHSC_AUDIT_STATUS[] data = CHSC_AUDIT_STATUS.getAll( getConnection( cmpLoginParent ) );
            // modelCC is the field CC_ObjectFactory scans for the highest audit status ID.
            modelCC = new DBTableModel( data );
            modelCC.setEditable( true );
            modelCC.addColumn( "ID", 1, true );
            modelCC.addColumn( "Name", 2, true );
            modelCC.addColumn( "On Complete", 3, true );
            modelCC.getColumn( 0 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCC.getColumn( 1 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCC.getColumn( 2 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCC.setFactory( new CC_ObjectFactory() );
            modelCC.addRow( -1 );
            return( modelCC );
        }
        else if( nIndex == 2 )
        {
            CHSC_RECEIVED_STATUS[] data = CHSC_RECEIVED_STATUS.getAll( getConnection( cmpLoginParent ) );
            // modelCRS is the field CRS_ObjectFactory scans for the highest received status ID.
            modelCRS = new DBTableModel( data );
            modelCRS.setEditable( true );
            modelCRS.addColumn( "ID", 1, true );
            modelCRS.addColumn( "Name", 2, true );
            modelCRS.addColumn( "Shelving", 3, true );
            modelCRS.addColumn( "Complete", 4, true );
            modelCRS.getColumn( 0 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCRS.getColumn( 1 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelCRS.getColumn( 2 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCRS.getColumn( 3 ).setColumnClass( ixraren.swing.jtable.CheckEditor.class );
            modelCRS.setFactory( new CRS_ObjectFactory() );
            modelCRS.addRow( -1 );
            return( modelCRS );
        }
        else if( nIndex == 3 )
        {
            CHSC_PAYMENT_TERMS[] data = CHSC_PAYMENT_TERMS.getAll( getConnection( cmpLoginParent ) );
            modelPT = new DBTableModel( data );
            modelPT.setEditable( true );
            modelPT.addColumn( "Terms", 1, true );
            modelPT.getColumn( 0 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelPT.setFactory( new PT_ObjectFactory() );
            modelPT.addRow( -1 );
            return( modelPT );
        }
        else if( nIndex == 4 )
        {
            CHSC_FREIGHT_CLASS[] data = CHSC_FREIGHT_CLASS.getAll( getConnection( cmpLoginParent ) );
            modelFC = new DBTableModel( data );
            modelFC.setEditable( true );
            modelFC.addColumn( "Class", 1, true );
            modelFC.addColumn( "Description", 2, true );
            modelFC.getColumn( 0 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelFC.getColumn( 1 ).setColumnClass( ixraren.swing.jtable.TextEditor.class );
            modelFC.setFactory( new FC_ObjectFactory() );
            modelFC.addRow( -1 );
            return( modelFC );
        }
        else
        {
            return( null );
        }
    }

    /**
     * Wraps the loaded model in DuplicateModel with the given key column indexes. Pick status gets
     * two layers, column 0 inside and column 1 outside, while the other tables get one layer on
     * column 0. Unknown indexes give null.
     */
    public TableModel getFinalModel( int nModel, DBTableModel modelDB )
    {
        if( nModel == 0 )
        {
            int [] nKeys1 = { 0 };
            int [] nKeys2 = { 1 };
            return( new DuplicateModel( new DuplicateModel( modelDB, nKeys1 ), nKeys2 ) );
        }
        else if( nModel == 1 )
        {
            int [] nKeys = { 0 };
            return( new DuplicateModel( modelDB, nKeys ) );
        }
        else if( nModel == 2 )
        {
            int [] nKeys = { 0 };
            return( new DuplicateModel( modelDB, nKeys ) );
        }
        else if( nModel == 3 )
        {
            int [] nKeys = { 0 };
            return( new DuplicateModel( modelDB, nKeys ) );
        }
        else if( nModel == 4 )
        {
            int [] nKeys = { 0 };
            return( new DuplicateModel( modelDB, nKeys ) );
        }
        else
        {
            return( null );
        }
    }

    /**
     * Any model is accepted; no table's contents are checked here.
     */
    public boolean isValid( DBTableModel model ) { return( true ); }

    /**
     * Each call builds a new Configuration, so every opened dialog has its own model fields.
     */
    public static void activate( Component cmpParent )
    {
        Component cmpf = cmpParent;

        ConfigurationDialog.activate( cmpParent, new Configuration() );
    }
}
