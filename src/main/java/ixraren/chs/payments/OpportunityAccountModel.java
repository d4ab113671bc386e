/*
 * Backs a two-column Swing table with OpportunityAccount rows loaded from the factory when the
 * model is built. Column 0 reads and writes the opportunity ID and column 1 the account ID.
 * Editing the last row appends a fresh row from the factory, and any edit sets the dirty flag. The
 * constructor and save clear that flag, and save hands the whole row vector back to the factory.
 * The combo-editor methods give column 0 its popup model, labels and selection text.
 */
package ixraren.chs.payments;

import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class OpportunityAccountModel implements TableModel, ComboEditorListener
{
    /**
     * Row i of the table is element i of this vector, including any trailing blank row.
     */
    Vector vOpportunityAccounts = new Vector();
    OpportunityAccountFactory factory = null;
    boolean bReadOnly = false;
    boolean bDirty = false;



    public boolean isDirty() { return bDirty; };

    public OpportunityAccountModel(Connection conn,OpportunityAccountFactory factory, boolean bReadOnly) throws SQLException
    {
        this.factory = factory;
        this.bReadOnly = bReadOnly;
        vOpportunityAccounts = factory.getOpportunityAccounts(conn);
        //Editable models keep a blank row at the end for new entries
        if(bReadOnly == false)
            addOpportunityAccount();
        // Cleared after appending the blank row so that a freshly loaded model does not report
        // unsaved changes.
        bDirty = false;
    }

    public int getRowCount()
    {
        return vOpportunityAccounts.size();
    }
    public int getColumnCount()
    {
        return 2;
    }
    public String getColumnName(int columnIndex)
    {
        if(columnIndex==0)
            return "Kind";
        return "Number";
    }
    /**
     * Returns editor classes rather than value types: ComboTextEditor for column 0 and TextEditor
     * for every other index.
     */
    public Class getColumnClass(int columnIndex)
    {
        if(columnIndex==0)
            return ComboTextEditor.class;
        return TextEditor.class;
    }
    public boolean isCellEditable(int rowIndex,int columnIndex)
    {
        // The row index is ignored, so in editable mode the trailing blank row is editable like
        // any other.
        return !bReadOnly;
    }
    public Object getValueAt(int rowIndex,int columnIndex)
    {
        OpportunityAccount oa = (OpportunityAccount)vOpportunityAccounts.get(rowIndex);
        if(columnIndex==0)
            return oa.getOpportunityID();
        return oa.getAccountID();
    }
    public void setValueAt(Object aValue,int rowIndex,int columnIndex)
    {
        // A value that is not a String fails here with a ClassCastException before anything is
        // changed.
        String strValue = (String)aValue;
        OpportunityAccount oa = (OpportunityAccount)vOpportunityAccounts.get(rowIndex);
        if(columnIndex==0)
            oa.setOpportunityID(strValue);
        else
            oa.setAccountID(strValue);
        // Typing into the trailing row appends another blank one. For example, with 3 rows an edit
        // to row 2 grows the vector to 4 rows. If the factory throws, the error is only logged and
        // the edit is still kept.
        if(rowIndex == vOpportunityAccounts.size()-1)
        {
            try
            {
                addOpportunityAccount();
            }
            catch(SQLException ex)
            {
                Debug.log(ex);
            }
        }
        bDirty = true;
    }
    public void addTableModelListener(TableModelListener l){}
    public void removeTableModelListener(TableModelListener l){}

    void addOpportunityAccount() throws SQLException
    {
        vOpportunityAccounts.addElement(factory.newOpportunityAccount());
    }

    /**
     * The vector passed on includes the trailing blank row. In read-only mode nothing is written,
     * but the flag is still cleared.
     */
    public void save(Connection conn) throws SQLException
    {
        if(bReadOnly == false)
            factory.saveOpportunityAccounts(conn,vOpportunityAccounts);
        bDirty = false;
    }
    //***********************************************************
    //** ComboEditorListener Interface Methods
    //***********************************************************
    public int getPopupDelay(int nCol)
    {
        return 0;
    }

    JComboBoxArrayModel modelPhoneKinds = null;
    public ComboBoxModel getModel(int nCol, int nRow, String text)
    {
        return modelPhoneKinds;
    }
    public String selected(int nCol, int nRow, Object o)
    {
        return (String)o;
    }
    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String text)
    {
        return new JMenuItem((String)o);
    }

}
