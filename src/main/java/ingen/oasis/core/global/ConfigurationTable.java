/*
 * A panel that shows a DBTableModel in an IntegratedTable, with add-row and remove-row buttons
 * above it, and saves the model's edits through a JDBC connection. setModel must run before the
 * buttons are used or save is called, since they all work on the model field, which starts null.
 * The constructor turns off sorting by header click and type-to-find.
 */
package ingen.oasis.core.global;

import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;

import norian.swing.images.o5;

public class ConfigurationTable extends JPanel{

    DBTableModel model;

    /**
     * The table gets the model first and is sized to it; the field is then kept for the button
     * handlers and save.
     */
    public void setModel(DBTableModel model){
        table.setModel(model);
        table.rightSize();
        this.model = model;
    }

    public ConfigurationTable() {
        initComponents();
        table.setClickToSort(false);
        table.setTypeAndFind(false);
    }

    /**
     * Always reports valid; no row or cell is checked.
     */
    public boolean isDataValid(){
        return true;
    }

    public void save(Connection conn) throws SQLException{
        // Stopping the cell editor first commits a value still being typed, so the model holds it
        // when save writes it through the connection.
        table.stopEditing();
        model.save(conn);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        cmdAddRow = new JButton();
        cmdRemoveRow = new JButton();
        table = new IntegratedTable();

        setLayout(new BorderLayout());

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        cmdAddRow.setIcon(o5.getIcon(24, "o5:add_row"));
        cmdAddRow.setToolTipText("Edit the page");
        cmdAddRow.setMargin(new Insets(0, 0, 0, 0));
        cmdAddRow.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                cmdAddRowActionPerformed(evt);
            }
        });
        jPanel1.add(cmdAddRow);

        cmdRemoveRow.setIcon(o5.getIcon(24, "o5:remove_row"));
        cmdRemoveRow.setToolTipText("Edit the page");
        cmdRemoveRow.setMargin(new Insets(0, 0, 0, 0));
        cmdRemoveRow.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                cmdRemoveRowActionPerformed(evt);
            }
        });
        jPanel1.add(cmdRemoveRow);

        add(jPanel1, BorderLayout.PAGE_START);

        add(table, BorderLayout.CENTER);
    }

    private void cmdAddRowActionPerformed(ActionEvent evt){
            model.addRow(-1);
    }

    private void cmdRemoveRowActionPerformed(ActionEvent evt){
            // Whatever row index the table reports as selected is handed to the model as is.
            model.removeRow(table.getSelectedRow());
    }

    private JButton cmdAddRow;
    private JButton cmdRemoveRow;
    private JPanel jPanel1;
    private IntegratedTable table;
}
