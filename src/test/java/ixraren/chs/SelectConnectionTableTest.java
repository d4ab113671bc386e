/*
 * Builds a SelectConnection_model with two new rows and attaches the editors from GUI.addEditors
 * to a JTable. It then edits cells through the table's editors as a user would and checks that
 * each value reaches the model. The server cell takes text and the kind cell takes a combo
 * selection. The default column's check box moves the default from one row to the other. The
 * password cell stores a "$$" form in place of the typed text. Everything runs on the event thread
 * through invokeAndWait.
 */
package ixraren.chs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.swing.GUI;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/** The connection list's table, set up as SelectConnection sets it up, edited cell by cell. */
class SelectConnectionTableTest {

    @Test
    void editsInTheConnectionTableAreCommittedIntoItsModel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SelectConnection_model model = new SelectConnection_model(null);
            // New rows go after any rows the model already holds, so nFirst indexes the first
            // added row. For example, with 3 existing rows the new ones are 3 and 4.
            int nFirst = model.getRowCount();
            model.addRow(-1);
            model.addRow(-1);
            // The first new row starts as the default, so checking the second row can be seen to
            // clear it.
            model.setValueAt(Boolean.TRUE, nFirst, SelectConnection_model.COL_Default);
            JTable table = new JTable();
            GUI.addEditors(table, model);
            table.setModel(model);

            assertTrue(table.editCellAt(nFirst, SelectConnection_model.COL_Server));
            ((JTextComponent) table.getEditorComponent()).setText("dbhost");
            assertTrue(table.getCellEditor().stopCellEditing());
            assertEquals("dbhost", model.getValueAt(nFirst, SelectConnection_model.COL_Server));

            assertTrue(table.editCellAt(nFirst, SelectConnection_model.COL_Kind));
            JComboBox combo = (JComboBox) table.getEditorComponent();
            combo.setSelectedItem("PostgreSQL");
            // A combo editor may end editing by itself when an item is selected, so
            // stopCellEditing is called only if the table is still editing.
            if (table.isEditing())
                assertTrue(table.getCellEditor().stopCellEditing());
            assertEquals("PostgreSQL", model.getValueAt(nFirst, SelectConnection_model.COL_Kind));

            assertTrue(table.editCellAt(nFirst + 1, SelectConnection_model.COL_Default));
            AbstractButton check = (AbstractButton) table.getEditorComponent();
            // Flips whatever the editor shows, so the step works whether it opens ticked or not.
            // The row is expected to end as TRUE either way.
            check.setSelected(!check.isSelected());
            assertTrue(table.getCellEditor().stopCellEditing());
            assertEquals(Boolean.TRUE, model.getValueAt(nFirst + 1, SelectConnection_model.COL_Default));
            assertEquals(Boolean.FALSE, model.getValueAt(nFirst, SelectConnection_model.COL_Default));
            // getSelected must return the new default row, matched by identity.
            assertEquals(nFirst + 1, indexOf(model, model.getSelected()));

            assertTrue(table.editCellAt(nFirst + 1, SelectConnection_model.COL_Password));
            ((JTextComponent) table.getEditorComponent()).setText("secret");
            assertTrue(table.getCellEditor().stopCellEditing());
            String strStored = (String) model.getValueAt(nFirst + 1, SelectConnection_model.COL_Password);
            assertTrue(strStored.startsWith("$$"));
            assertFalse(strStored.contains("secret"));
        });
    }

    /**
     * Returns the index of the row object compared by reference, or -1 if the model does not hold
     * it.
     */
    static int indexOf(SelectConnection_model model, SelectConnection_model.Row row) {
        for (int n = 0; n < model.getRowCount(); n++)
            if (model.getRow(n) == row)
                return n;
        return -1;
    }
}
