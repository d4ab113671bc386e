/*
 * A labelled, scrolling, word-wrapping text area bound to one named field of a DBObject. bind
 * stores the record and loads its value through setValues, which first limits the document to the
 * field's length. getValues writes the text back and calls the ControlFactory's fireAction only
 * when the stored value changes, or on every call when no record is bound. Losing focus and commit
 * both run getValues then setValues, so the area ends up showing what the record holds. When the
 * factory has a preferences path, bind also adds a NoteCombo beside the caption, and focus moving
 * to or from that combo does not count as leaving the field.
 */
package ingen.oasis.swing.dc;

import ixraren.chs.UserLogin;
import ixraren.chs.swing.NoteCombo;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import norian.swing.spell.HighlighterFactory;
import ingen.oasis.core.session.ISecurityConstants;

public class TextAreaField extends JPanel implements IControl {

    // <editor-fold defaultstate="collapsed" desc="Packager Connection Functions">
    ControlFactory cf;

    @Override
    public void setParameters(String strParameters) {
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="XDataBits (DBO & Table Support)">
    private DBObject dbo;
    /**
     * Column in dbo that this control reads and writes; set by setup and also used to build the
     * NoteCombo preferences key.
     */
    private String strFieldName;

    @Override
    public Object doFind(String strFind, int nP, Object o) {
        // Searches the upper-cased text, so letters in strFind match only when strFind is already
        // upper case. On a hit the match is selected: for text "Net 30" and strFind "30", offsets
        // 4 to 6 are selected and 4 is returned.
        int n = this.field.getText().toUpperCase().indexOf(strFind);
        if (n >= 0) {
            field.setSelectionStart(n);
            field.setSelectionEnd(n+strFind.length());
            return Integer.valueOf(n);
        } else
            return null;
    }

    // <editor-fold defaultstate="collapsed" desc="Field Access">
    public JTextArea getField() {
        return field;
    }

    @Override
    public String getValue() {
        return field.getText();
    }

    @Override
    public void setEnabled(boolean b) {
        this.field.setEnabled(b);
    }

    /**
     * Last mode accepted by setEditable; starts as EDITABLE.
     */
    private int nEditable = EDITABLE;

    @Override
    public void setEditable(int n) {
        // NEVER_EDITABLE and ALWAYS_EDITABLE are remembered and block later plain requests.
        // FORCE_EDITABLE turns editing on without touching nEditable. Any other value is applied
        // only while nEditable is EDITABLE or NOT_EDITABLE.
        if (n == NEVER_EDITABLE) {
            this.field.setEditable(false);
            this.nEditable = n; // never editable, never changed
        } else if (n == ALWAYS_EDITABLE) {
            this.field.setEditable(true);
            this.nEditable = n; // editable now and in the future
        } else if (n == FORCE_EDITABLE) {
            this.field.setEditable(true);
        } else if (this.nEditable == EDITABLE || this.nEditable == NOT_EDITABLE) {
                this.field.setEditable(n == EDITABLE);
                // A non-editable state also gets a thin blue-grey border and a grey background.
                if (n != EDITABLE) {
                    this.field.setBorder(new LineBorder(new Color(184, 207, 229), 1));
                    this.field.setBackground(new Color(240, 240, 240));
                }
                this.nEditable = n;
            }
    }

    @Override
    public void setup(String strCaption, String strFieldName) {
        this.strFieldName = strFieldName;
        setCaption(strCaption);
    }

    /**
     * Note picker shown beside the caption once bind finds a preferences path; the constructor's
     * focus handling ignores focus moves to or from its combo box.
     */
    NoteCombo tfNoteCombo = new NoteCombo();

    @Override
    public void bind(DBObject dbo) {
        this.dbo = dbo;
        setValues();

        // The key is the factory path plus the field name, so path "Orders" and field "NOTES" give
        // "Orders.NOTES.NoteCombo". A failure is logged and the area works without the combo.
        if ((cf != null) && (cf.getPreferencesPath() != null)) {
            try {
                tfNoteCombo.setPath(UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny), this.field, cf.getPreferencesPath() + "." + strFieldName + ".NoteCombo");
                pnlControls.add(tfNoteCombo);
            } catch (Exception ex) {
                Debug.log(ex);
            }
        }
    }

    public String getFieldName() {
        return strFieldName;
    }

    public DBObject getDBO() {
        return this.dbo;
    }

    @Override
    public void commit() {
        // Write back first so a change fires the factory action, then reload so the area shows the
        // value as the record stores it.
        getValues();
        setValues();
    }

    @Override
    public void setValues() {
        if (this.dbo != null) {
            // The limit must be set before setText because TextValidationDocument trims during
            // insertion: with a field length of 10, a stored 12-character value shows only its
            // first 10 characters. A null value shows as empty text.
            doc.setFieldLength(dbo.getFieldLength(strFieldName));
            String str = dbo.get(strFieldName);
            if (str == null) {
                str = "";
            }
            try {
                this.field.setText(str);
            } catch (Exception ex) {
                Debug.log(ex);
            }
        }
    }

    @Override
    public void getValues() {
        // With no record bound there is nothing to store, so the factory action fires on every
        // call.
        if (this.dbo == null) {
            if (cf != null) {
                cf.fireAction(this, getCaption());
            }
        } else {
            String strOld = dbo.get(strFieldName);
            String strNew = StringExtras.blankNULL(this.field.getText());
            dbo.setByName(strFieldName, strNew);
            // Compares the old value with the value read back from dbo after setByName, so the
            // action fires only when the stored value changes.
            if ((cf != null) && !StringExtras.isEqualNULL(strOld, dbo.get(strFieldName))) {
                cf.fireAction(this, getCaption());
            }
        }
    }

    @Override
    public boolean isDataValid() {
        return true;
    }
    // </editor-fold>
    TextValidationDocument doc = new TextValidationDocument();

    @Override
    public void setCaption(String str) {
        // The ":  " suffix is also part of what getCaption returns and of the caption passed to
        // fireAction.
        this.lbl.setText(str + ":  ");
    }

    public String getCaption() {
        return lbl.getText();
    }

    public void setText(String str) {
        field.setText(str);
    }

    public String getText() {
        return field.getText();
    }

    // <editor-fold defaultstate="collapsed" desc="GUI Elements, Constructor and Properties">
// <editor-fold defaultstate="collapsed" desc="GUI Elements">

    JTextArea field = new JTextArea();
    BorderLayout layoutMain = new BorderLayout();
    JLabel lbl = new JLabel();
    JScrollPane sp = new JScrollPane();
    JPanel pnlTop = new JPanel();
    BorderLayout layoutTop = new BorderLayout();
    JPanel pnlControls = new JPanel();
    FlowLayout layoutControls = new FlowLayout();
// </editor-fold>

    /**
     * Constructor
     */
    public TextAreaField() {
        this.setLayout(layoutMain);
        this.add(sp, BorderLayout.CENTER);
        this.add(pnlTop, BorderLayout.NORTH);
        pnlTop.setLayout(layoutTop);
        pnlTop.add(lbl, BorderLayout.WEST);
        pnlTop.add(pnlControls, BorderLayout.EAST);
        layoutControls.setHgap(0);
        layoutControls.setVgap(0);
        pnlControls.setLayout(layoutControls);

        field.setColumns(20);
        field.setLineWrap(true);
        field.setRows(5);
        field.setWrapStyleWord(true);
        sp.getViewport().setView(field);

        // focus moving to or from the note combo does not count as leaving the field
        field.addFocusListener(
                new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        if (e.getOppositeComponent() != tfNoteCombo.getCMB()) {
                            this_focusGained(e);
                        }
                    }

                    @Override
                    public void focusLost(FocusEvent e) {
                        if (e.getOppositeComponent() != tfNoteCombo.getCMB()) {
                            this_focusLost(e);
                        }
                    }
                });
        // Replaces the area's default document with the length-limiting one; setValues sets its
        // limit later.
        field.setDocument(doc);

        GUI.addCopyPasteMenu(field);
    }

    // <editor-fold defaultstate="collapsed" desc="Event Handler Stubs">
    protected void this_focusGained(FocusEvent e) {
    }

    protected void this_focusLost(FocusEvent e) {
        getValues();
        setValues();
    }
    // </editor-fold>

// </editor-fold>
    /**
     * Enables the Spell Checker option for this field
     */
// <editor-fold defaultstate="collapsed" desc="Dynamic Methods">
    public void enableSpellCheck() {
        // Spell-check setup failures are logged, not thrown, so the field stays usable without
        // highlighting.
        try {
            HighlighterFactory hf = HighlighterFactory.getInstance();
            hf.addChecker(this.field);
        } catch (Exception ex) {
            norian.util.Debug.getInstance().log(ex);
        }
    }
// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="Anonymous Calls">
    @Override
    public void setControlFactory(ControlFactory cf) {
        this.cf = cf;
    }

    public ControlFactory getControlFactory() {
        return cf;
    }

    @Override
    public void adjust() { // use the font of the factory
        // The control factory must be set before this runs; cf is not checked for null here.
        this.field.setFont(cf.getFont());
    }
    ///</editor-fold>
}
