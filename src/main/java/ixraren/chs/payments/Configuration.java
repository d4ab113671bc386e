/*
 * Supplies the configuration dialog with two editable tables, invoice statuses at index 0 and
 * payment types at index 1. The dialog reads the model count and names, then calls getModel for
 * each index, which loads the rows, defines columns and editors, installs a factory for new rows
 * and adds one more row. getFinalModel wraps the model in two DuplicateModel layers, keyed on
 * column 0 and then column 1. The model field keeps whichever model was built last, and the
 * invoice-status factory reads it to number new rows.
 */
package ixraren.chs.payments;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.swing.ConfigurationDialogData;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.TextEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

public class Configuration implements ConfigurationDialogData {
    /**
     * Shared with CIS_ObjectFactory, so a new status ID is computed from whichever model getModel
     * built most recently.
     */
    DBTableModel model = null;
    public ComboEditorListener getComboEditorListener( int nModel ) {
        return null;
    }
    public Connection getConnection( java.awt.Component cmp ) throws SQLException, NoAccessException {
        return DBLogin.getConnection( cmp, 16384, 32 );
    }
    /**
     * A new status row gets an ID one past the largest status ID in the table: IDs 1, 2 and 5 give
     * 6, and a table with no status rows gives 1.
     */
    class CIS_ObjectFactory implements DBObjectFactory {
        public DBObject newDBObject( Object oUser ) {
            int nMax = 0;
            for( int nIndex = 0; nIndex < model.getRowCount(); nIndex++ ) {
                if( model.getRowDBObject(nIndex) instanceof CHSC_INVOICE_STATUS ) {
                    CHSC_INVOICE_STATUS cps = (CHSC_INVOICE_STATUS)model.getRowDBObject(nIndex);
                    if( nMax < cps.getStatusID() ) {
                        nMax = cps.getStatusID();
                    }
                }
            }
            CHSC_INVOICE_STATUS cps;
            try {
                cps = new CHSC_INVOICE_STATUS();
            } catch( SQLException ex )  {
                cps = null;
            }
            cps.setStatusID( nMax + 1 );
            return cps;
        }
    }
    /**
     * New payment-type rows get no field values here; the key and name are entered in the table.
     */
    class PT_ObjectFactory implements DBObjectFactory {
        public DBObject newDBObject( Object oUser ) {
            CHSC_PAYMENT_TYPE pt;
            try {
                pt = new CHSC_PAYMENT_TYPE();
            } catch( SQLException ex )  {
                pt = null;
            }
            return pt;
        }
    }
    public String getTitle() {
        return "Configure payment data";
    }
    public Dimension getSize() {
        return new Dimension( 400, 300 );
    }
    /**
     * Must agree with the names in getModelName and the branches in getModel, which handle indexes
     * 0 and 1.
     */
    static final int nMODEL_COUNT = 2;
    public int getModelCount() {
        return nMODEL_COUNT;
    }
    public String getModelName( int index ) {
        switch( index ) {
            case 0: return "Invoice Status";
            case 1: return "Payment Type";
            default: return null;
        }
    }
    public ixraren.sql.DBTableModel getModel( Component cmp, int index ) throws SQLException, NoAccessException {
        if( index == 0 ) {
            CHSC_INVOICE_STATUS[] data = CHSC_INVOICE_STATUS.getAll( getConnection( cmp ) );
            model = new DBTableModel( data );
            model.setEditable( true );
            model.addColumn( "ID",1,true );
            model.addColumn( "Name",2,true );
            model.addColumn( "Closed",3,true );
            model.addColumn( "ReadOnly",4,true );
            model.getColumn(0).setColumnClass( TextEditor.class );
            model.getColumn(1).setColumnClass( TextEditor.class );
            model.getColumn(2).setColumnClass( CheckEditor.class );
            model.getColumn(3).setColumnClass( CheckEditor.class );
            model.setFactory( new CIS_ObjectFactory() );
            model.addRow(-1);
            getConnection( cmp ).commit();
            return model;
        } else if( index == 1 ) {
            CHSC_PAYMENT_TYPE[] data = CHSC_PAYMENT_TYPE.getAllRows( getConnection( cmp ) );
            model = new DBTableModel( data );
            model.setEditable( true );
            model.addColumn( "ID",1,true );
            model.addColumn( "Name",2,true );
            model.getColumn(0).setColumnClass( TextEditor.class );
            model.getColumn(1).setColumnClass( TextEditor.class );
            model.setFactory( new PT_ObjectFactory() );
            model.addRow(-1);
            getConnection( cmp ).commit();
            return model;
        } else {
            return null;
        }
    }
    public javax.swing.table.TableModel getFinalModel( int index, ixraren.sql.DBTableModel model ) {
        // Both tables get the same wrapping: the inner DuplicateModel is keyed on column 0 and the
        // outer on column 1.
        int nK1[] = { 0 }, nK2[] ={ 1 };
        return new ixraren.swing.jtable.DuplicateModel( new ixraren.swing.jtable.DuplicateModel( model, nK1 ), nK2 );
    }
    /**
     * Every model passes; no checks run beyond those of the column editors.
     */
    public boolean isValid( DBTableModel model ) {
        return true;
    }
    /**
     * Each activation gets a new Configuration, so the model field starts null every time the
     * dialog opens.
     */
    public static void activate( java.awt.Component cmp ) {
        Component cmpf = cmp;
        ixraren.chs.swing.ConfigurationDialog.activate( cmp, new Configuration() );
    }
}
