/*
 * Single-column, always-editable table model that reads and writes the given list of strings
 * directly. It keeps a blank last row: writing into the last row appends another empty string, so
 * there is always a place to type a new entry.
 */
package ingen.oasis.swing.attachments.rules.tests;

import ixraren.swing.jtable.TextEditor;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class FileNameLike_config_model implements TableModel {

    ArrayList<String> al;

    public FileNameLike_config_model(ArrayList<String> al) {
        // Adds a blank row to the caller's list itself when it is empty, so the table never has
        // zero rows.
        if (al.size() == 0) al.add("");
        this.al = al;
    }

    public ArrayList<String> getList() {
        return al;
    }

    @Override
    public int getRowCount() {
        return al.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "Pattern";
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return TextEditor.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    @Override
    public Object getValueAt(int nRow, int nCol) {
        return al.get(nRow);
    }

    @Override
    public void setValueAt(Object o, int nRow, int nCol) {
        al.set(nRow, (String) o);
        // With ["*.pdf", ""], setting row 1 to "*.doc" appends "" and gives three rows.
        if (al.size() - 1 == nRow) al.add("");
    }

    @Override
    public void addTableModelListener(TableModelListener tl) {

    }

    @Override
    public void removeTableModelListener(TableModelListener tl) {

    }

}
