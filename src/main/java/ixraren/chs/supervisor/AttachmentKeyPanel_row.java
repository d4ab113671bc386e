/*
 * Builds one row of an attachment-key panel: a label plus an input control matching the key's kind
 * (Y/N check boxes, a combo of allowed values, a text area, a date field or a short text field),
 * loaded from an existing tag attachment when one is given. getValue, setValue and isNull turn the
 * control's state into and out of a tag string, and most methods pick their branch by which
 * control field is non-null. save writes that string into the row's attachment, creating it
 * through Saver when a factory is given and deleting it when the value is blank. getFilter turns
 * the current entry into a SQL COUNT subquery for searching. The "+" button appends another row
 * for the same key to the owning panel.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.DateField;
import ixraren.swing.Field;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import norian.sql.Quote;

public class AttachmentKeyPanel_row extends JPanel {
    AttachmentKeyPanel pnl;
    CHSC_ATTACHMENT_KEYS key;
    /**
     * The tag attachment this row edits; null until the constructor, setAttachment or save
     * supplies one.
     */
    IAttachment          att=null;
    UserContext context;
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * The constructor creates cbY and cbN together for yes/no keys, so code that tests only cbY
     * for null then uses cbN as well.
     */
    JCheckBox cbY=null, cbN=null;
    JComboBox cmb=null;
    Field tf=null;
    JTextArea ta=null;
    /**
     * Created only when the row is built with bShowNotSpecified; setValue("NotSpecified") uses it
     * without a null check, so that value must only reach rows that have it.
     */
    JCheckBox cbNotSpecified=null;
    DateField  dtField;
    JLabel lbl = new JLabel();
    JButton cmdAdd = new JButton();
    
    /**
     * Returns the label text, which the constructor sets from the key name, so a key "Due_Date"
     * gives "Due Date " with the trailing space.
     */
    public String getName() {
        if (lbl != null)
            return lbl.getText();
        else return super.getName();
    }
    /**
     * For a combo this toggles typing a free value, not choosing from the list, and the text area
     * is left as it is.
     */
    public void setEditable(boolean b) {
        if (cbNotSpecified != null)
            cbNotSpecified.setEnabled(b);
        if (cbY != null) {
            cbY.setEnabled(b);
            cbN.setEnabled(b);
        } else if (cmb != null) {
            cmb.setEditable(b);
        } else if (dtField != null) {
            dtField.setEditable(b);
        } else if (tf != null) {
            tf.setEditable(b);
        }
    }    
    /**
     * Returns a parenthesised COUNT subquery tied to the outer row by strAlias; nFor is a 1-based
     * index into the panel's parallel table and key-column arrays. A null or "-" value matches
     * rows with no tag for the key, "*" matches rows with any tag, a value holding "*" uses the
     * q.getLIKE() operator with each "*" turned into "%", so "AB*" becomes a pattern 'AB%', and
     * any other value needs an exact TagValue match.
     */
    String getQuery(String strAlias, int nFor, String strKey, String strValue)   {
        String strTable  = AttachmentKeyPanel.tables[nFor-1];
        String strPKeyLHS = AttachmentKeyPanel.keysLHS[nFor-1];
        String strPKeyRHS = AttachmentKeyPanel.keysRHS[nFor-1];
        String strDBIDRHS = AttachmentKeyPanel.strDBIDRHS[nFor-1];
        String strDBIDLHS = AttachmentKeyPanel.strDBIDLHS[nFor-1];
        Quote q = Quote.getInstance(context.getAnyConnection());
        // The linguistic-compare start and end calls bracket only the string building, and their
        // failures are ignored, so a query string is always returned.
        try {q.startLiguisticCompare(context.getAnyConnection());} catch (SQLException ex) {}
        String strQuery;
        String strFilter = "";
        // Tables with database-id columns are correlated on those as well, so tags from a
        // different database id are not counted.
        if (strDBIDLHS != null)
            strFilter = " AND " + strAlias + "." + strDBIDLHS + " = " + strTable + "." + strDBIDRHS;
        if (strValue == null) {
            strQuery = "(SELECT COUNT(*) FROM " + strTable +
                       " WHERE " + strAlias + "." + strPKeyLHS + "" +
                       " = " + strTable + "." + strPKeyRHS + strFilter +
                       " AND TagKey = " + q.quote(strKey) + " ) = 0 ";
        } else if (strValue.equals("*")) {
            strQuery = "(SELECT COUNT(*) FROM " + strTable +
                       " WHERE " + strAlias + "." + strPKeyLHS + "" +
                       " = " + strTable + "." + strPKeyRHS + strFilter +
                       " AND TagKey = " + q.quote(strKey) + " ) > 0 ";
        } else if (strValue.contains("*"))   {
            strQuery = "(SELECT COUNT(*) FROM " + strTable +
        			   " WHERE " + strAlias + "." + strPKeyLHS + "" +
        			   " = " + strTable + "." + strPKeyRHS + strFilter +
        			   " AND TagKey = " + q.quote(strKey) + " AND" +
        			   " TagValue " + q.getLIKE()  + q.quote(strValue.replace('*','%')) +
        			   " ) > 0 ";
        } else if (strValue.equals("-")) {
            strQuery = "(SELECT COUNT(*) FROM " + strTable +
                       " WHERE " + strAlias + "." + strPKeyLHS + "" +
                       " = " + strTable + "." + strPKeyRHS + strFilter +
                       " AND TagKey = " + q.quote(strKey) + " ) = 0 ";
        } else {
            strQuery = "(SELECT COUNT(*) FROM " + strTable +
                       " WHERE " + strAlias + "." + strPKeyLHS + "" +
                       " = " + strTable + "." + strPKeyRHS + strFilter +
                       " AND TagKey = " + q.quote(strKey) + " AND" +
                       " TagValue = " + q.quote(strValue) + " ) > 0 ";
        }
        try {q.endLiguisticCompare(context.getAnyConnection());} catch (SQLException ex) {}
        return strQuery;
    }
    /**
     * Returns null when the row holds no criterion, so callers can leave it out of the search. A
     * ticked Not Specified box wins over the control and asks for records without the tag.
     */
    public String getFilter(String strAlias, int nFor)   {
        String str = null;
        String strTX = null;
        if ((cbNotSpecified != null) && (cbNotSpecified.isSelected())) {
            str = this.getQuery(strAlias, nFor, key.getKeyName(), null);
        } else if (cbY != null) {
            if (cbY.isSelected())
                str = this.getQuery(strAlias, nFor, key.getKeyName(), "Y");
            // Tested after Y, so if both boxes were ticked the N query would replace the Y one;
            // the action listeners normally keep them exclusive.
            if (cbN.isSelected())
                str = this.getQuery(strAlias, nFor, key.getKeyName(), "N");
        } else if (cmb != null) {
            if (cmb.getSelectedItem() != null) {
                strTX = cmb.getSelectedItem().toString();
                if (!StringExtras.isBlankNULL(strTX))
                    str = this.getQuery(strAlias, nFor, key.getKeyName(), strTX);
            }
        } else if (ta != null) {
            strTX = ta.getText();
            if (!StringExtras.isBlankNULL(strTX))
                str = this.getQuery(strAlias, nFor, key.getKeyName(), strTX);
        } else if (dtField != null) {
            if (dtField.getDateValue() != null) {
                // Dates are formatted with the same Styles format that getValue uses, so the
                // equality test matches stored values.
                strTX = Styles.getInstance().DFormat(dtField.getDateValue());
                str = this.getQuery(strAlias, nFor, key.getKeyName(), strTX);
            }
        } else if (tf != null) {
            strTX = tf.getText();
            if (!StringExtras.isBlankNULL(strTX))
                str = this.getQuery(strAlias, nFor, key.getKeyName(), strTX);
        }
        return str;
    }
    /**
     * Returns false when there is nothing to store and no attachment, and true when a value would
     * need a new attachment but no factory was given. Otherwise the result is the attachment's
     * dirty flag, read after its fields are set but before any write.
     */
    boolean save(UserContext context, IAttachmentFactory factory, String strValue)  throws Exception {
        boolean bDirty = false;
        if (StringExtras.isBlankNULL(strValue) && (att == null))
            return false;
        if (att == null) {
            if (factory == null)
                return true;
            att = Saver.getInstance().createAttachment(null, context, factory, "UserTag", "", null, (byte[]) null);
        }
        att.setTagKey(key.getKeyName());
        // Check-box style "true"/"false" values are stored as "Y"/"N", the same codes the Y/N
        // control reads back.
        if (("true".equals(strValue)) || ("false".equals(strValue)))
            att.setTagValue((strValue.equals("true") ? "Y" : "N"));
        else
            att.setTagValue(strValue);
        if (key.isLargeText())
            att.setNote(strValue);
        att.setDescription(att.getTagKey() + " = " + att.getTagValue());
        // With a null context nothing is written, although the fields set above stay on the
        // attachment in memory; isDirty uses this as a dry run.
        bDirty = ((DBObject) att).isDirty();
        // a blank value removes the stored tag
        if (context != null) {
            if (StringExtras.isBlankNULL(att.getTagValue()))
                ((DBObject) att).delete(context.getAnyConnection());
            else
                ((DBObject) att).save(context.getAnyConnection());
        }
        return bDirty;
    }
    public boolean isDirty() {
        try {
            // A null context and factory mean save writes nothing and reports true for a new
            // unsaved value; any exception is logged and treated as not dirty.
            return this.save(null, null, false);
        } catch (Exception ex) {
            Debug.log(ex);
        }
		return false;
    }
    public boolean save(UserContext context, IAttachmentFactory factory, boolean bNoNulls)  throws Exception {
        // With bNoNulls an empty control returns before touching the attachment, so a stored tag
        // is kept instead of being deleted by a blank value.
        if (bNoNulls) {
            if (!isNull())
                return save(context, factory, getValue());
            return false;
        } else
            return save(context, factory, getValue());
    }
    /**
     * The Not Specified box is not consulted, so a ticked box with an empty control still counts
     * as null; the final branch assumes the plain text field exists.
     */
    public boolean isNull() {
        if (cbY != null) {
            if (cbY.isSelected())
                return false;
            if (cbN.isSelected())
                return false;
            return true;
        } else if (cmb != null) {
            if (cmb.getSelectedItem() == null)
                return true;
            return StringExtras.isBlankNULL(cmb.getSelectedItem().toString());
        } else if (ta != null) {
            return StringExtras.isBlankNULL(ta.getText());
        } else if (dtField != null) {
            return dtField.getDateValue() == null;
        } else
            return StringExtras.isBlankNULL(tf.getText());
    }
    /**
     * "NotSpecified" is a sentinel string that setValue understands. For Y/N rows a ticked Y or N
     * takes priority over it, while the other controls check the box first; an empty date yields
     * null rather than "".
     */
    public String getValue() {
        if (cbY != null) {
            if (cbY.isSelected())
                return "Y";
            else if (cbN.isSelected())
                return "N";
            else if ((cbNotSpecified != null) && (cbNotSpecified.isSelected()))
                return "NotSpecified";
            else
                return "";
        } else if (cmb != null) {
            if ((cbNotSpecified != null) && (cbNotSpecified.isSelected()))
                return "NotSpecified";
            if (cmb.getSelectedItem() == null)
                return "";
            return cmb.getSelectedItem().toString();
        } else if (ta != null) {
            if ((cbNotSpecified != null) && (cbNotSpecified.isSelected()))
                return "NotSpecified";
            return ta.getText();
        } else if (dtField != null) {
            if ((cbNotSpecified != null) && (cbNotSpecified.isSelected()))
                return "NotSpecified";
            String str = null;
            if (dtField.getDateValue() != null)
                str = Styles.getInstance().DFormat(dtField.getDateValue());
            return str;
        } else {
            return tf.getText();
        }
    }   
    /**
     * Accepts the strings produced by getValue. For the Y/N control, any non-blank value other
     * than "Y" or "NotSpecified" ticks N.
     */
    public void setValue(String str) {
        if (cbY != null) {
            if (!StringExtras.isBlankNULL(str))
               if (str.equals("Y"))
                   cbY.setSelected(true);
               else if (str.equals("NotSpecified"))
                   cbNotSpecified.setSelected(true);
               else
                   cbN.setSelected(true);
        } else if (cmb != null) {
            // A string that matches no item leaves the current selection unchanged.
            if (str != null)  {
                for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++) {
                    if (str.equals(cmb.getItemAt(nIndex).toString())) {
                        cmb.setSelectedIndex(nIndex);
                        break;
                    }
                }
                if (str.equals("NotSpecified"))
                    cbNotSpecified.setSelected(true);
            }
        } else if (ta != null) {
            if (str != null)
                if (str.equals("NotSpecified"))
                    cbNotSpecified.setSelected(true);
                else
                ta.setText(str);
        } else if (dtField != null) {
            // The literal text "null" is treated like a missing value and leaves the field as it
            // is.
            if ((str != null) && !StringExtras.isEqualNULL(str, "null")) {
                if (str.equals("NotSpecified"))
                    cbNotSpecified.setSelected(true);
                else {
                    // DParse reads back the format DFormat produces in getValue and getFilter.
                    Date dt = Styles.getInstance().DParse(str);
                    dtField.setValue(dt);
                }
            }
        } else
            if (str != null)
                tf.setText(str);
    }
    /**
     * Copies this row's tag onto the quote or PO passed as factory, reusing that target's existing
     * tag with the same key when getTagAttachment finds one and otherwise creating a new
     * attachment. Any other factory type, or a row with no attachment, does nothing; a non-null
     * context is needed for the lookups and saves.
     */
    public void clone(UserContext context, IAttachmentFactory factory) throws SQLException {
        if (att != null) {
            CHSC_QUOTE_ATTACHMENTS attClone;
            if (factory instanceof CHSC_QUOTE) {
                CHSC_QUOTE quote = (CHSC_QUOTE) factory;
                attClone = CHSC_QUOTE_ATTACHMENTS.getTagAttachment(context, quote.getDBID(), quote.getQuoteID(), att.getTagKey());
                if (attClone == null)
                    attClone = (CHSC_QUOTE_ATTACHMENTS) quote.newAttachment(context);
                attClone.setTagKey(att.getTagKey());
                attClone.setTagValue(att.getTagValue());
                if (key.isLargeText())
                    attClone.setNote(att.getNote());
                attClone.setDescription(att.getDescription());
                attClone.save(context.getAnyConnection());
            }
            CHSC_PO_ATTACHMENTS attClone2;
            if (factory instanceof CHSC_PO) {
                CHSC_PO po = (CHSC_PO) factory;
                attClone2 = CHSC_PO_ATTACHMENTS.getTagAttachment(context, po.getDBID(), po.getPOID(), att.getTagKey());
                if (attClone2 == null)
                    attClone2 = (CHSC_PO_ATTACHMENTS) po.newAttachment(context);
                attClone2.setTagKey(att.getTagKey());
                attClone2.setTagValue(att.getTagValue());
                if (key.isLargeText())
                    attClone2.setNote(att.getNote());
                attClone2.setDescription(att.getDescription());
                attClone2.save(context.getAnyConnection());
            }
        }
    }
    public void setAttachment(IAttachment att) {
        this.att = att;
    }
    /**
     * jbInit runs first, so the label is added before the control and stays leftmost in the flow
     * layout. Any exception while building the control is logged, and the row keeps whatever was
     * added before the failure.
     */
    public AttachmentKeyPanel_row(UserContext context, AttachmentKeyPanel pnl, CHSC_ATTACHMENT_KEYS key, IAttachment att, IAttachmentFactory factory, boolean bShowNotSpecified) {
        super();
        this.pnl = pnl;
        this.key = key;
        this.att = att;
        this.context = context;
        Connection conn = context.getAnyConnection();
        try {
            jbInit();
            String strLabel = key.getKeyName() + " ";
            strLabel = strLabel.replace('_',' ');
            lbl.setText(strLabel);
            if (key.isYesNo()) {
                cbY = new JCheckBox("Y");
                // Each box clears the other when ticked, making Y and N exclusive while still
                // allowing neither.
                cbY.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        if (cbY.isSelected())
                            cbN.setSelected(false);
                    }
                });
                cbN = new JCheckBox("N");
                cbN.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent actionEvent) {
                        if (cbN.isSelected())
                            cbY.setSelected(false);
                    }
                });
                if ((att != null) && (att.getTagValue() != null)) {
                    if (att.getTagValue().equals("Y"))
                        cbY.setSelected(true);
                    if (att.getTagValue().equals("N"))
                        cbN.setSelected(true);
                }
                add(cbY);
                add(cbN);
             } else if (key.isCombo()) {
                cmb = new JComboBox();
                CHSC_ATTACHMENT_KEY_VALUES[] vals = CHSC_ATTACHMENT_KEY_VALUES.getKeyValues(conn, key.getKeyName());
                int nSelected = -1;
                // The blank first item lets the user clear the choice and shifts every stored
                // value's index by one, so a tag matching vals[2] selects index 3.
                cmb.addItem("");
                for (int nIndex = 0; nIndex < vals.length; nIndex++) {
                    cmb.addItem(vals[nIndex].getKeyValue());
                    if ((att != null) && (att.getTagValue() != null) && (vals[nIndex].getKeyValue().equals(att.getTagValue())))
                        nSelected = nIndex + 1;
                }
                if (nSelected >= 0)
                    cmb.setSelectedIndex(nSelected);
                add(cmb);
            } else if (key.isLargeText()) {
                JScrollPane sp = new JScrollPane();
                ta = new JTextArea();
                ta.setColumns(25);
                ta.setRows(2);
                this.add(sp, null);
                sp.setViewportView(ta);
                // Presence is judged by the tag value, but the text shown comes from the note,
                // where save also writes the large text.
                if ((att != null) && (att.getTagValue() != null)) {
                    ta.setText(att.getNote());
                    ta.setCaretPosition(0);
                }
                add(sp);
            } else if (key.isDate()) {
                dtField = new DateField();
                dtField.setColumns(10);
                if ((att != null) && (att.getTagValue() != null)) {
                     Date dt = Styles.getInstance().DParse(att.getTagValue());
                    dtField.setValue(dt);
                }
                add(dtField);
            } else {
                tf = new Field();
                // Plain values are limited to 32 characters, and gaining focus selects the whole
                // text so typing replaces it.
                tf.setMaxCharacterLength(32);
                tf.setColumns(10);
                tf.addFocusListener(new FocusAdapter() {
                    public void focusGained(FocusEvent focusEvent) {
                        tf.selectAll();
                    }
                });
                if ((att != null) && (att.getTagValue() != null))
                    tf.setText(att.getTagValue());
                add(tf);
            }
        } catch (Exception e) {
            Debug.log(e);
        }
        // A row shows either the Not Specified box or the "+" button, never both.
        if (bShowNotSpecified) {
            cbNotSpecified = new JCheckBox("Not Specified");
            this.add(cbNotSpecified, null);
        } else {
            add(cmdAdd, null);
        }
    }
    /**
     * Lays the row out right-aligned with no gaps and builds the small "+" button; the placeholder
     * label text is replaced by the constructor.
     */
    private void jbInit() throws Exception {
        lbl.setText("jLabel1");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        this.setLayout(flowLayout1);
        cmdAdd.setFont(new java.awt.Font("Dialog", 0, 9));
        cmdAdd.setMinimumSize(new Dimension(11, 11));
        cmdAdd.setPreferredSize(new Dimension(11, 11));
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.setText("+");
        cmdAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdAdd_actionPerformed(e);
            }
        });
        add(lbl, null);
    }
    void cmdAdd_actionPerformed(ActionEvent e) {
        // The new row is for the same key, has no attachment and no Not Specified box, and uses
        // the panel's own context and factory; validate lays the panel out again so it appears.
        AttachmentKeyPanel_row row = new AttachmentKeyPanel_row(pnl.context, pnl, key, null, pnl.factory, false);
        pnl.add(row);
        pnl.validate();
    }
}
