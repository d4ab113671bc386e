/*
 * A modal dialog that edits several database-backed tables, one tab per model supplied by a
 * ConfigurationDialogData. activate builds the dialog, creates the tables in index order and shows
 * it. Ok stops editing in every table, checks each model and saves them all on one connection with
 * a single commit. A failed save rolls back and reloads every model. The insert and delete buttons
 * act on the table of the selected tab.
 */
package ixraren.chs.swing;

import ixraren.chs.NoAccessException;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import norian.swing.images.Icon;

public class ConfigurationDialog extends JDialog {
    /**
     * Index i of model and table, and tab i, all refer to the same model, because tabs are added
     * in index order. The row buttons rely on this.
     */
    DBTableModel[] model = null;
    ConfigurationDialogData cdd = null;
    IntegratedTable[] table = null;

    /**
     * The owner is the enclosing dialog if there is one, otherwise the enclosing frame. With
     * neither, nothing is shown. Because the dialog is modal, setVisible blocks until it is
     * closed.
     */
    public static void activate(Component cmp, ConfigurationDialogData cdd) {
        ConfigurationDialog cfg = null;

        if (GUI.locateJDialog(cmp) != null) {
            cfg = new ConfigurationDialog(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            cfg = new ConfigurationDialog(GUI.locateJFrame(cmp));
        }

        if (cfg != null) {
            try {
                cfg.cdd = cdd;
                cfg.setTitle(cdd.getTitle());
                cfg.setSize(cdd.getSize());

                cfg.model = new DBTableModel[cdd.getModelCount()];
                cfg.table = new IntegratedTable[cdd.getModelCount()];

                for (int nModel = 0; nModel < cdd.getModelCount(); nModel++) {
                    // The table shows the model from getFinalModel, while saves, validation and
                    // row edits go to the plain DBTableModel kept in model.
                    cfg.model[nModel] = cdd.getModel(cfg, nModel);
                    cfg.table[nModel] = new IntegratedTable();
                    cfg.table[nModel].setTypeAndFind(false);
                    cfg.table[nModel].setClickToSort(false);
                    cfg.table[nModel].rightSize();
                    cfg.table[nModel].setModel(cdd.getFinalModel(nModel, cfg.model[nModel]));
                    cfg.table[nModel].setDetailCell(0,0);
                    // A combo listener is attached only when the data source returns one for this
                    // table.
                    ComboEditorListener listener = cdd.getComboEditorListener(nModel);
                    if (listener != null) {
                        cfg.table[nModel].setComboListener(listener);
                    }
                    cfg.tabs.add(cfg.table[nModel], cdd.getModelName(nModel));
                }

                // Uses the same key that a click on Ok later stores with Preferences.set.
                Preferences.get("ixraren.chs.swing.ConfigurationDialog", cfg);
                GUI.centerWindowOnWindow(cfg, cmp);
                cfg.setVisible(true);
            } catch (SQLException ex) {
                // If building fails, a message is shown and the dialog is never made visible.
                Message.msg(cmp, "Could not configure application", ex);
            } catch (NoAccessException nae) {
                Message.msg(cmp, "Could not configure application", nae);
            }
        }
    }

    /**
     * Any error while laying out the controls is only printed, and construction still completes.
     */
    public ConfigurationDialog(JFrame frm) {
        super(frm);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfigurationDialog(JDialog frm) {
        super(frm);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    JButton cmdCancel = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel10 = new JPanel();
    JToolBar jToolBar1 = new JToolBar();
    JButton cmdDeleteRow = new JButton();
    JButton cmdInsertRow = new JButton();
    JTabbedPane tabs = new JTabbedPane();

    /**
     * The tabs go in the centre, the row buttons in a toolbar at the top, and Ok and Cancel at the
     * bottom.
     */
    private void jbInit() throws Exception {
        jPanel10.setLayout(flowLayout3);
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdCancel_actionPerformed(e);
            }
        });
        setModal(true);
        cmdDeleteRow.setToolTipText("Remove selected row");
        cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
        cmdDeleteRow.setMargin(new Insets(0, 0, 0, 0));
        cmdDeleteRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdDeleteRow_actionPerformed(e);
            }
        });
        cmdInsertRow.setMaximumSize(new Dimension(23, 23));
        cmdInsertRow.setMinimumSize(new Dimension(23, 23));
        cmdInsertRow.setPreferredSize(new Dimension(23, 23));
        cmdInsertRow.setToolTipText("Insert new row");
        cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
        cmdInsertRow.setMargin(new Insets(0, 0, 0, 0));
        cmdInsertRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdInsertRow_actionPerformed(e);
            }
        });
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(cmdInsertRow, null);
        jToolBar1.add(cmdDeleteRow, null);
        getContentPane().add(jPanel10, BorderLayout.SOUTH);
    }

    /**
     * Closes without saving. Edits are dropped and preferences are not stored.
     */
    void cmdCancel_actionPerformed(ActionEvent e) {
        dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        try {
            boolean bValid = true;

            // The check stops at the first invalid model. The dialog then stays open and nothing
            // is saved.
            for (int nModel = 0; nModel < cdd.getModelCount(); nModel++) {
                // Stopping the edit first makes a cell still being typed into part of the check
                // and the save.
                table[nModel].stopEditing();
                if (!cdd.isValid(model[nModel])) {
                    bValid = false;
                    break;
                }
            }

            if (bValid) {
                // The commit and rollback below expect a connection with auto-commit turned off.
                Connection conn = cdd.getConnection(this);

                try {
                    for (int nModel = 0; nModel < cdd.getModelCount(); nModel++) {
                        model[nModel].save(conn);
                    }

                    // The commit happens once, after every model is saved. A failed save rolls
                    // back instead of committing and keeps the dialog open with a message.
                    conn.commit();
                } catch (SQLException ex) {
                    conn.rollback();
                    // The models took the rolled back rows as saved, so they are read again from the database.
                    for (int nModel = 0; nModel < cdd.getModelCount(); nModel++) {
                        model[nModel] = cdd.getModel(this, nModel);
                        table[nModel].setModel(cdd.getFinalModel(nModel, model[nModel]));
                    }
                    // Rethrown so the outer handler shows the error and the dispose below is
                    // skipped.
                    throw ex;
                }

                // Closes only after a successful commit.
                dispose();
            }
        } catch (SQLException ex) {
            Message.msg(this, "Error saving configuration", ex);
        } catch (NoAccessException nae) {
            Message.msg(this, "Error saving configuration", nae);
        }
        // Runs after every Ok click, whether the save succeeded or failed.
        Preferences.set("ixraren.chs.swing.ConfigurationDialog", this);
    }

    /**
     * Acts on the selected tab's table. With no row selected (-1) it does nothing.
     */
    void cmdDeleteRow_actionPerformed(ActionEvent e) {
        int nRow = table[tabs.getSelectedIndex()].getSelectedRow();
        if (nRow >= 0) {
            model[tabs.getSelectedIndex()].removeRow(nRow);
            table[tabs.getSelectedIndex()].setDetailCell(nRow, 0);
        }
    }

    /**
     * The selected row, or -1 when none is selected, is passed to addRow without a check.
     */
    void cmdInsertRow_actionPerformed(ActionEvent e) {
        int nRow = table[tabs.getSelectedIndex()].getSelectedRow();
        model[tabs.getSelectedIndex()].addRow(nRow);
        table[tabs.getSelectedIndex()].setDetailCell(nRow, 0);
    }
}
