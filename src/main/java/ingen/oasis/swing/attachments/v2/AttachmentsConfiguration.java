/*
 * Builds a modal dialog with three tabs for editing attachment categories, colors and rules.
 * activate finds the owning frame or dialog, the constructor lays out the empty tabs, and
 * setValues then loads each table from the database into its tab, so setValues must run before the
 * dialog is shown. Category and color edits stay in their models until save writes them, either
 * from OK or after the prompt in close. Rule changes go through AttachmentsConfiguration_rules,
 * which writes and commits each one itself. All three tables use the one UserContext stored by
 * setValues.
 */
package ingen.oasis.swing.attachments.v2;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ColorEditor;
import ixraren.swing.jtable.ProjectionModel;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.swing.images.Icon;

/**
 * Displays configuration screen for attachments
 */
public class AttachmentsConfiguration extends javax.swing.JDialog {
    /**
     * Set by setValues and used by save, close and the row factories for connections and the
     * commit; it stays null until setValues runs.
     */
    private UserContext context;
    private IntegratedTable categoriesTable; // CHSC_ATTACHMENT_CATEGORY
    private IntegratedTable rulesTable; // CHSC_ATTACHMENT_RULE
    private IntegratedTable colorsTable; // CHSC_ATTACHMENT_COLORS

    private DBTableModel categoriesModel;
    /**
     * Unlike the two DBTableModel fields, this model writes and commits each rule change itself,
     * so save and close never consult it.
     */
    private AttachmentsConfiguration_rules rulesModel;
    private DBTableModel colorsModel;

    private JButton cmdAddCategoryRow;
    private JButton cmdAddColorRow;
    private JButton cmdAddRule;
    private JButton cmdDeleteCategoryRow;
    private JButton cmdDeleteColorRow;
    private JButton cmdDeleteRule;
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JTabbedPane jTabbedPane1;
    private JPanel pnlCategories;
    private JPanel pnlColors;
    private JPanel pnlRules;

    /**
     * Only the layout is built here, with the dialog owned by the given frame; the tables and
     * their data come later from setValues.
     */
    public AttachmentsConfiguration(JFrame frm) {
        super(frm);
        initComponents();
    }

    public AttachmentsConfiguration(JDialog frm) {
        super(frm);
        initComponents();
    }


    /**
     * Loads all category and color rows and all rules into new models, wraps each in a
     * ProjectionModel and puts its table in the CENTER of the tab panel made by initComponents.
     * Any exception is only logged, so a failure partway leaves the remaining tabs without a table
     * while the dialog still opens.
     */
    public void setValues(UserContext context) {
        try {
            this.context = context;
            categoriesTable = new IntegratedTable();
            categoriesModel = new DBTableModel(CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection()));
            categoriesModel.setEditable(true);
            categoriesModel.addColumn("Category Name", 2, true);
            categoriesModel.getColumn(0).setColumnClass(TextEditor.class);
            categoriesModel.setAutoAdd(false);
            // Each row the model creates is a new category record bound to a connection from the
            // context; if it cannot be created, the error is logged and null is returned.
            categoriesModel.setFactory(new DBObjectFactory() {
                public DBObject newDBObject(Object o) {
                    CHSC_ATTACHMENT_CATEGORY category = null;
                    try {
                        category = new CHSC_ATTACHMENT_CATEGORY(context.getAnyConnection());
                    } catch (Exception ex) {
                        Debug.log(ex);
                    }
                    return category;
                }
            });
            categoriesTable.setTypeAndFind(false);
            categoriesTable.setModel(new ProjectionModel(categoriesModel));
            categoriesTable.rightSize();
            pnlCategories.add(categoriesTable, BorderLayout.CENTER);

            colorsTable = new IntegratedTable();
            colorsModel = new DBTableModel(CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection())) {
                @Override
                public Object getValueAt(int nRow, int nCol) {
                    return super.getValueAt(nRow, nCol);
                }
                @Override
                public void setValueAt(Object aValue, int nRow, int nCol) {
                    super.setValueAt(aValue, nRow, nCol);
                }
            };
            colorsModel.setEditable(true);
            colorsModel.addColumn("Name", 2, true);
            colorsModel.addColumn("Color", -1, true);
            colorsModel.getColumn(0).setColumnClass(TextEditor.class);
            colorsModel.getColumn(1).setColumnClass(ColorEditor.class);
            colorsModel.setAutoAdd(false);
            // Same pattern as the category factory, producing new color records.
            colorsModel.setFactory(new DBObjectFactory() {
                public DBObject newDBObject(Object o) {
                    CHSC_ATTACHMENT_COLORS color = null;
                    try {
                        color = new CHSC_ATTACHMENT_COLORS(context.getAnyConnection());
                    } catch (Exception ex) {
                        Debug.log(ex);
                    }
                    return color;
                }
            });
            colorsTable.setTypeAndFind(false);
            colorsTable.setModel(new ProjectionModel(colorsModel));
            colorsTable.rightSize();
            pnlColors.add(colorsTable, BorderLayout.CENTER);

            rulesTable = new IntegratedTable();
            // The rules model reads every rule in its own constructor and uses this dialog as the
            // parent for its source dialogs and error messages.
            rulesModel = new AttachmentsConfiguration_rules(this, context);
            rulesTable.setTypeAndFind(false);
            rulesTable.setModel(new ProjectionModel(rulesModel));
            // The listener receives the click count. On a double-click the view row is converted
            // to the model row before editing, because the table shows the model through a
            // ProjectionModel.
            rulesTable.addActionListener(new DBTableListener() {
                public void action(DBTableModel dbtm, int nRow, int nCount) {
                    if (nCount == 2) { // Double-click
                        rulesModel.edit(rulesTable.getModelRow(nRow));
                        rulesModel.reload(); // Reload rules after editing
                    }
                }
            });
            rulesTable.rightSize();
            pnlRules.add(rulesTable, BorderLayout.CENTER);
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    /*
     * CATEGORIES
     */
    public void addCategoryRow() {
        // Inserts just below the current selection; with row 3 selected, the new row goes to index
        // 3 + 1 = 4.
        categoriesModel.addRow(categoriesTable.getSelectedRow() + 1);
    }

    public void removeCategoryRow() {
        categoriesModel.removeRow(categoriesTable.getSelectedRow());
    }

    /*
     * COLORS
     */
    public void addColorRow() {
        // Same placement as addCategoryRow: the new color row goes directly after the selected
        // one.
        colorsModel.addRow(colorsTable.getSelectedRow() + 1);
    }

    public void removeColorRow() {
        colorsModel.removeRow(colorsTable.getSelectedRow());
    }

    /**
     * Only tables with changes are written, then committed. An error is logged and shown, and false
     * is returned so the dialog stays open. Rules are absent here because each rule change is saved
     * and committed as soon as it is made.
     */
    public boolean save() {
        try {
            // Pushes any value still being typed in a cell into its model first; without this
            // step, the last edit would be missing from isDirty and from the write.
            categoriesTable.stopEditing();
            colorsTable.stopEditing();
            if (categoriesModel.isDirty()) {
                categoriesModel.save(context.getAnyConnection());
            }
            if (colorsModel.isDirty()) {
                colorsModel.save(context.getAnyConnection());
            }
            // One commit covers both tables, so category and color changes are committed together,
            // and it runs even when neither model was dirty.
            context.commit();
        } catch (Exception ex) {
            Debug.log(ex);
            Message.msg(this, "Error saving settings", ex);
            return false;
        }
        return true;
    }

    /**
     * With no pending category or color changes, the dialog simply closes. Otherwise the user is
     * asked first. One answer saves and closes (or stays open if the save fails), one returns and
     * keeps the dialog open, and any other answer closes without saving.
     */
    public void close() {
        if (categoriesModel.isDirty() || colorsModel.isDirty()) {
            int nChoice = Question.question(this, "Save changes?", "Would you like to save your changes?", Question.YES | Question.NO | Question.CANCEL);
            if (nChoice == Question.YES) {
                // A failed save has already shown its error, so the dialog just stays open.
                if (!save())
                    return;
                dispose();
            } else if (nChoice == Question.CANCEL)
                return;
        }
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates the layout only. Each tab panel uses BorderLayout with a left-aligned button bar
        // in NORTH, and its CENTER slot is filled later by setValues.
        jTabbedPane1 = new JTabbedPane();
        pnlCategories = new JPanel();
        jPanel1 = new JPanel();
        cmdAddCategoryRow = new JButton();
        cmdDeleteCategoryRow = new JButton();
        pnlColors = new JPanel();
        jPanel2 = new JPanel();
        cmdAddColorRow = new JButton();
        cmdDeleteColorRow = new JButton();
        pnlRules = new JPanel();
        jPanel5 = new JPanel();
        cmdAddRule = new JButton();
        cmdDeleteRule = new JButton();
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing from the window frame disposes directly, without the save prompt that the Cancel
        // button goes through in close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Configuration");
        // Because the dialog is modal, setVisible in activate does not return until the dialog is
        // disposed.
        setModal(true);
        pnlCategories.setLayout(new BorderLayout());

        jPanel1.setPreferredSize(new Dimension(200, 30));
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdAddCategoryRow.setIcon(Icon.getIcon(24, "o5:add_row"));
        cmdAddCategoryRow.setPreferredSize(new Dimension(20, 20));
        cmdAddCategoryRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddCategoryRowActionPerformed(evt);
            }
        });

        jPanel1.add(cmdAddCategoryRow);

        cmdDeleteCategoryRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
        cmdDeleteCategoryRow.setPreferredSize(new Dimension(20, 20));
        cmdDeleteCategoryRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDeleteCategoryRowActionPerformed(evt);
            }
        });

        jPanel1.add(cmdDeleteCategoryRow);

        pnlCategories.add(jPanel1, BorderLayout.NORTH);

        jTabbedPane1.addTab("Categories", pnlCategories);

        pnlColors.setLayout(new BorderLayout());

        jPanel2.setPreferredSize(new Dimension(200, 30));
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdAddColorRow.setIcon(Icon.getIcon(24, "o5:add_row"));
        cmdAddColorRow.setPreferredSize(new Dimension(20, 20));
        cmdAddColorRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddColorRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdAddColorRow);

        cmdDeleteColorRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
        cmdDeleteColorRow.setPreferredSize(new Dimension(20, 20));
        cmdDeleteColorRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDeleteColorRowActionPerformed(evt);
            }
        });

        jPanel2.add(cmdDeleteColorRow);

        pnlColors.add(jPanel2, BorderLayout.NORTH);

        jTabbedPane1.addTab("Colors", pnlColors);

        pnlRules.setLayout(new BorderLayout());

        jPanel5.setPreferredSize(new Dimension(200, 30));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdAddRule.setIcon(Icon.getIcon(24, "o5:add_row"));
        cmdAddRule.setPreferredSize(new Dimension(20, 20));
        cmdAddRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdAddRuleActionPerformed(evt);
            }
        });

        jPanel5.add(cmdAddRule);

        cmdDeleteRule.setIcon(Icon.getIcon(24, "o5:delete_row"));
        cmdDeleteRule.setPreferredSize(new Dimension(20, 20));
        cmdDeleteRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdDeleteRuleActionPerformed(evt);
            }
        });

        jPanel5.add(cmdDeleteRule);

        pnlRules.add(jPanel5, BorderLayout.NORTH);

        jTabbedPane1.addTab("Rules", pnlRules);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        jPanel3.setPreferredSize(new Dimension(425, 40));
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton1);

        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton2);

        getContentPane().add(jPanel3, BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * OK saves without asking and closes only if the save succeeded.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (save())
            dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Cancel goes through close, which asks before dropping unsaved category or color changes.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        close();
    }//GEN-LAST:event_jButton2ActionPerformed

private void cmdDeleteCategoryRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDeleteCategoryRowActionPerformed
    removeCategoryRow();
}//GEN-LAST:event_cmdDeleteCategoryRowActionPerformed

private void cmdAddCategoryRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAddCategoryRowActionPerformed
    addCategoryRow();
}//GEN-LAST:event_cmdAddCategoryRowActionPerformed

private void cmdDeleteColorRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDeleteColorRowActionPerformed
    removeColorRow();
}//GEN-LAST:event_cmdDeleteColorRowActionPerformed

private void cmdAddColorRowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAddColorRowActionPerformed
    addColorRow();
}//GEN-LAST:event_cmdAddColorRowActionPerformed

private void cmdAddRuleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAddRuleActionPerformed
    // Runs the whole flow of choosing and configuring a source, and the new rule is saved and
    // committed at once.
    rulesModel.addRule();
}//GEN-LAST:event_cmdAddRuleActionPerformed

    private void cmdDeleteRuleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdDeleteRuleActionPerformed
        // Nothing happens without a selection (a negative index); the view index is mapped to the
        // model index before the rule is deleted.
        int n = rulesTable.getSelectedRow();
        if (n >= 0)
        rulesModel.removeRow(rulesTable.getModelRow(n));
    }//GEN-LAST:event_cmdDeleteRuleActionPerformed

    /**
     * Static method for activating dialog
     */
    public static void activate(UserContext context, Component cmp) {
        // Looks for an owning frame first, then an owning dialog; if neither is found, no dialog
        // is created and nothing is shown.
        AttachmentsConfiguration dlg = null;
        if (GUI.locateJFrame(cmp) != null)
            dlg = new AttachmentsConfiguration(GUI.locateJFrame(cmp));
        else if (GUI.locateJDialog(cmp) != null)
            dlg = new AttachmentsConfiguration(GUI.locateJDialog(cmp));

        if (dlg != null) {
            // setValues must come before setVisible, because the modal setVisible call does not
            // return until the dialog closes. The fixed 500 by 400 size replaces the size chosen
            // by pack.
            dlg.setValues(context);
            dlg.setSize(500, 400);
            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
        }
    }
}
