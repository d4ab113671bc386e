/*
 * Serves the attachment rules to a Swing table as a read-only, three-column list of description,
 * source and notes, backed by a list loaded from the database. addRule, edit and removeRow each
 * act on one rule: they save or delete it, commit at once and then notify the registered listeners
 * so the table refreshes. Sources come from the Saver singleton, which lists them by name and
 * returns the source that configures a rule's settings.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.interapp.attachments.IAttachmentSource;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.rules.CHSC_ATTACHMENT_RULE;
import ingen.oasis.swing.attachments.rules.RuleSet;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.swing.SelectOne;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * TableModel for displaying/configuring rules table
 */
public class AttachmentsConfiguration_rules implements TableModel {

    /**
     * Column indexes used by the name, class and value switches; COLS is the column count reported
     * to the table.
     */
    public static final int COL_DESCRIPTION = 0;
    public static final int COL_SOURCE = 1;
    public static final int COL_NOTES = 2;
    public static final int COLS = 3;

    /**
     * Parent for the selection and configuration dialogs and for error messages.
     */
    Component cmp;
    UserContext context;
    ArrayList<CHSC_ATTACHMENT_RULE> rules;
    ArrayList<TableModelListener> listeners;

    public AttachmentsConfiguration_rules(Component cmp, UserContext context) throws Exception {
        listeners = new ArrayList<TableModelListener>();
        this.cmp = cmp;
        this.context = context;
        // A load failure here is thrown to the caller, while reload only logs it.
        reloadI();
    }

    public void reload() {
        try {
            reloadI();
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    /**
     * Replaces the list with a new one holding every stored rule, so rule objects held before are
     * dropped.
     */
    void reloadI() throws Exception {
        rules = new ArrayList<CHSC_ATTACHMENT_RULE>();
        CHSC_ATTACHMENT_RULE[] arules = CHSC_ATTACHMENT_RULE.getAllRules(context.getAnyConnection());
        for (int nIndex = 0; nIndex < arules.length; nIndex++)
            rules.add(arules[nIndex]);
    }

    public int getRowCount() {
        return rules.size();
    }

    public int getColumnCount() {
        return COLS;
    }

    /**
     * An index outside the three columns returns null.
     */
    public String getColumnName(int nRow) {
        String name = null;
        switch (nRow) {
            case COL_DESCRIPTION:
                name = "Description";
                break;
            case COL_SOURCE:
                name = "Source";
                break;
            case COL_NOTES:
                name = "Notes";
                break;
        }
        return name;
    }

    public Class<?> getColumnClass(int nRow) {
        Class cls = null;
        switch (nRow) {
            case COL_DESCRIPTION:
                cls = TextEditor.class;
                break;
            case COL_SOURCE:
                cls = TextEditor.class;
                break;
            case COL_NOTES:
                cls = TextEditor.class;
                break;
        }
        return cls;
    }

    /**
     * Cells are never edited in place; changes go through edit, which the dialog starts on a
     * double-click.
     */
    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    public Object getValueAt(int nRow, int nCol) {
        String value = null;
        switch (nCol) {
            case COL_DESCRIPTION:
                value = rules.get(nRow).getDescription();
                break;
            case COL_SOURCE:
                value = rules.get(nRow).getSource();
                break;
            case COL_NOTES:
                value = rules.get(nRow).getNotes();
                break;
        }
        return value;
    }

    public void setValueAt(Object o, int nRow, int nCol) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addTableModelListener(TableModelListener tl) {
        listeners.add(tl);
    }

    public void removeTableModelListener(TableModelListener tl) {
        listeners.remove(tl);
    }

    void fireListeners() {
        // An event that carries only the source tells listeners that any row may have changed, so
        // the table reads everything again.
        TableModelEvent tme = new TableModelEvent(this);
        for (TableModelListener tl : listeners) {
            tl.tableChanged(tme);
        }
    }

    /**
     * Source names are offered for selection. No choice, an unknown name or a null RuleSet from
     * configure ends the method without saving. The rule is saved and committed before it is
     * appended, so the list only gains rules that were stored.
     */
    public void addRule() {
        try {
            Object o = SelectOne.activate(cmp, "Select source", 400, 400, Saver.getInstance().getAttachmentSourceList());
            if (o != null) {
                String strAction = (String) o;
                IAttachmentSource source = Saver.getInstance().getSource(strAction);
                if (source != null) {
                    RuleSet rs = new RuleSet(source);
                    rs = source.configure(cmp, context, rs);
                    if (rs != null) {
                        CHSC_ATTACHMENT_RULE rule = new CHSC_ATTACHMENT_RULE(context);
                        rule.setDescription(rs.getDescription());
                        rule.setSource(strAction);
                        rule.setRuleXML(rs.getXML());
                        rule.save(context.getAnyConnection());
                        context.commit();
                        rules.add(rule);
                        fireListeners();
                    }
                }
            }
        } catch (Exception ex) {
            Message.msg(cmp, "Error adding rule", ex);
        }
    }

    public void edit(int nRow) {
        try {
            // The rule is read again by its ID, so the dialog starts from the stored values and
            // not from the copy in the list; the caller's reload then refreshes the list.
            CHSC_ATTACHMENT_RULE rule = rules.get(nRow);
            rule = CHSC_ATTACHMENT_RULE.getRule(context.getAnyConnection(), rule.getRuleID());
            if (rule != null) {
                IAttachmentSource source = Saver.getInstance().getSource(rule.getSource());
                if (source != null) {
                    RuleSet rs = new RuleSet(source);
                    rs.parse(rule.getRuleXML());
                    // The description is copied in next to the parsed XML, and both are written
                    // back from the configured set.
                    rs.setDescription(rule.getDescription());
                    rs = source.configure(cmp, context, rs);
                    if (rs != null) {
                        rule.setDescription(rs.getDescription());
                        rule.setRuleXML(rs.getXML());
                        rule.save(context.getAnyConnection());
                        context.commit();
                        fireListeners();
                    }
                }
            }
        } catch (Exception ex) {
            Message.msg(cmp, "Error editing rule", ex);
        }
    }

    public void removeRow(int nRow) {
        try {
            // The rule is deleted and committed before it leaves the list, so if the delete fails,
            // the row stays listed and the error is shown.
            CHSC_ATTACHMENT_RULE rule = rules.get(nRow);
            rule.delete(context.getAnyConnection());
            context.commit();
            rules.remove(nRow);
            fireListeners();
        } catch (Exception ex) {
            Message.msg(cmp, "Error removing rule", ex);
        }
    }

}
