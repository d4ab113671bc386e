/*
 * A data source for ConfigurationDialog: the title, the size, the editable models with their
 * names, how each model is displayed, validation and the connection used to save.
 */
package ixraren.chs.swing;

import ixraren.chs.NoAccessException;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.ComboEditorListener;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.TableModel;

public interface ConfigurationDialogData {
    public Connection getConnection(Component cmp) throws SQLException, NoAccessException;
    public ComboEditorListener getComboEditorListener(int nTable);

    public String getTitle();
    public Dimension getSize();
    public int getModelCount();
    public String getModelName(int model);
    /**
     * Called again after a failed save to reload a model from the database, so each call must
     * return fresh data.
     */
    public DBTableModel getModel(Component cmp, int nModel)
            throws SQLException, NoAccessException;
    public boolean isValid(DBTableModel model);
    /**
     * Returns the model the table displays for the given index, built on top of the editable
     * model.
     */
    public TableModel getFinalModel(int nIndex, DBTableModel model);
}
