/*
 * Lets the user pick, create, update and delete named text clips stored in the database for one
 * path, and shows the chosen clip's text for editing. activate builds the modal dialog on the
 * nearest window, and setValues loads the clips into the list model before the dialog is shown.
 * The add, delete and selection handlers then share the stored context, path and model. The
 * handlers commit through the context after each database change and mirror that change in the
 * list model, so the list matches what was saved.
 */
package ingen.oasis.swing.sm;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.CHSC_NOTE_CLIP;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.sql.SQLException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import norian.swing.images.o5;

public class NoteCombo_Dialog extends JDialog {
    UserContext context;
    String strPath;
    /**
     * Holds the clip objects shown in the list. The add and delete handlers change these same
     * objects, so it must be set by setValues before any button is used.
     */
    DefaultListModel model;

    /**
     * Finds the parent window, preferring an enclosing JDialog over a JFrame. If neither is found,
     * nothing is shown. A database failure while loading is reported to the user, and the method
     * returns null in every case.
     */
    public static String activate(Component cmp, String strPath, String strClip) {
        NoteCombo_Dialog dlg = null;
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new NoteCombo_Dialog(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new NoteCombo_Dialog(GUI.locateJFrame(cmp));
        }
        if (dlg != null) {
            try {
                UserContext context = UserLogin.getContext();
                // The values must be loaded before setVisible, because showing a modal dialog
                // blocks this thread until the dialog closes.
                dlg.setValues(context, strPath, strClip);
                dlg.setSize(600, 400);
                GUI.centerWindowOnWindow(dlg, cmp);
                dlg.setVisible(true);
            } catch (SQLException ex) {
                Message.msg(cmp, "Database Error", ex);
            }
        }
        return null;
    }

    /**
     * Fetches the clips for the given path and the current user ID, wraps them in a new list model
     * that replaces any earlier one, and puts the passed clip text into the text area. An
     * SQLException from the fetch leaves the list untouched.
     */
    void setValues(UserContext context, String strPath, String strClip) throws SQLException {
        this.context = context;
        this.strPath = strPath;
        CHSC_NOTE_CLIP[] clips = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(context.getAnyConnection(), strPath,
                context.getUserID());

        model = new DefaultListModel();
        for (int nIndex = 0; nIndex < clips.length; nIndex++) {
            model.addElement(clips[nIndex]);
        }
        list.setModel(model);
        ta.setText(strClip);
    }

    /**
     * Creates new form NoteCombo
     */
    public NoteCombo_Dialog(JDialog parent) {
        // The true argument makes the dialog modal, so activate waits until it is closed.
        super(parent, true);
        initComponents();
    }

    public NoteCombo_Dialog(JFrame parent) {
        super(parent, true);
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        cmdCancel = new JButton();
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        cmdAdd = new JButton();
        cmdDelete = new JButton();
        cbUser = new JCheckBox();
        jLabel1 = new JLabel();
        tfName = new JTextField();
        jSplitPane1 = new JSplitPane();
        jScrollPane2 = new JScrollPane();
        ta = new JTextArea();
        jScrollPane3 = new JScrollPane();
        list = new JList<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("\"Note Clipboard ...\"");
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdCancel.setText("Close");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel3.setLayout(new BorderLayout());

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        cmdAdd.setIcon(o5.getIcon(24, "o5:add"));
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdAddActionPerformed(evt);
            }
        });

        jPanel2.add(cmdAdd);

        cmdDelete.setIcon(o5.getIcon(24, "o5:delete"));
        cmdDelete.setMargin(new Insets(0, 0, 0, 0));
        cmdDelete.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdDeleteActionPerformed(evt);
            }
        });

        jPanel2.add(cmdDelete);

        cbUser.setSelected(true);
        cbUser.setText("User");
        jPanel2.add(cbUser);

        jPanel3.add(jPanel2, BorderLayout.LINE_END);

        jLabel1.setText(" Label:  ");
        jPanel3.add(jLabel1, BorderLayout.LINE_START);

        jPanel3.add(tfName, BorderLayout.CENTER);

        getContentPane().add(jPanel3, BorderLayout.PAGE_START);

        jScrollPane2.setPreferredSize(new Dimension(400, 100));

        ta.setColumns(20);
        ta.setRows(5);
        jScrollPane2.setViewportView(ta);

        jSplitPane1.setLeftComponent(jScrollPane2);

        jScrollPane3.setPreferredSize(new Dimension(100, 130));

        list.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                NoteCombo_Dialog.this.valueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(list);

        jSplitPane1.setRightComponent(jScrollPane3);

        getContentPane().add(jSplitPane1, BorderLayout.CENTER);

        pack();
    }

    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Copies the selected clip into the editor. The User box is ticked only for clips that are not
     * global. A cleared selection (null) fails the instanceof test and leaves the fields as they
     * were.
     */
    private void valueChanged(ListSelectionEvent evt) {
        if (list.getSelectedValue() instanceof CHSC_NOTE_CLIP) {
            CHSC_NOTE_CLIP note = (CHSC_NOTE_CLIP) list.getSelectedValue();
            tfName.setText(note.getName());
            ta.setText(note.getNotes());

            cbUser.setSelected(!note.isGlobal());
        }
    }

    /**
     * Removes the clip from the list only after the delete and the commit both succeed. If either
     * throws, the error is shown and the list still holds the clip.
     */
    private void cmdDeleteActionPerformed(java.awt.event.ActionEvent evt) {
        if (list.getSelectedValue() instanceof CHSC_NOTE_CLIP) {
            try {
                CHSC_NOTE_CLIP note = (CHSC_NOTE_CLIP) list.getSelectedValue();
                note.delete(context.getAnyConnection());
                context.commit();
                model.removeElement(note);
            } catch (SQLException ex) {
                Message.msg(this, "Database Error", ex);
            }
        }
    }

    /**
     * Saves the label and text. Every list entry whose name equals the trimmed label is
     * overwritten in place. Only if none match is a new clip created for the current path and
     * added to the list. For example, typing " Intro " updates an existing "Intro" entry instead
     * of adding a second one.
     */
    private void cmdAddActionPerformed(java.awt.event.ActionEvent evt) {
        if (StringExtras.isBlankNULL(tfName.getText()) || StringExtras.isBlankNULL(ta.getText())) {
            Message.msg(this, "Blank field",
                    "Must enter a 'short name' (in the field at the top of the screen) "
                    + "and the related text in the larger text area.");
            return;
        }
        try {
            CHSC_NOTE_CLIP note = null;
            boolean bUpdated = false;
            String strName = tfName.getText().trim();
            if (strName.length() == 0) {
                return;
            }
            // The loop does not stop at the first match, so duplicate names already in the list
            // are all given the same text and owner.
            for (int nIndex = 0; nIndex < model.getSize(); nIndex++) {
                CHSC_NOTE_CLIP noteTemp = (CHSC_NOTE_CLIP) model.get(nIndex);
                if (StringExtras.isEqualNULL(noteTemp.getName(), strName)) {
                    noteTemp.setNotes(ta.getText());
                    noteTemp.setUpdateDate(CHSC_NOTE_CLIP.getDBTime(context.getAnyConnection()));
                    noteTemp.setUpdateUserID(context.getUserID());
                    // Unticking User stores the clip under the "__GLOBAL" owner ID instead of the
                    // current user.
                    noteTemp.setUserID(cbUser.isSelected() ? context.getUserID() : "__GLOBAL");
                    // Tries save first and falls back to update if save throws an SQLException. If
                    // update also fails, that exception reaches the outer handler and nothing is
                    // committed.
                    try {
                        noteTemp.save(context.getAnyConnection());
                    } catch (SQLException ex) {
                        noteTemp.update(context.getAnyConnection());
                    }
                    bUpdated = true;
                }
            }
            // A single commit covers all the matched updates. A new clip is added to the list only
            // after its own commit succeeds.
            if (bUpdated) {
                context.commit();
            } else {
                CHSC_NOTE_CLIP noteTemp = new CHSC_NOTE_CLIP(context, strPath,
                        (cbUser.isSelected() ? context.getUserID() : "__GLOBAL"), strName, ta.getText());
                try {
                    noteTemp.save(context.getAnyConnection());
                } catch (SQLException ex) {
                    noteTemp.update(context.getAnyConnection());
                }
                context.commit();
                model.addElement(noteTemp);
                bUpdated = true;
            }
        } catch (SQLException ex) {
            Message.msg(this, "Database Error", ex);
        }
    }

    private javax.swing.JCheckBox cbUser;
    private javax.swing.JButton cmdAdd;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdDelete;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JList list;
    private javax.swing.JTextArea ta;
    private javax.swing.JTextField tfName;
}
