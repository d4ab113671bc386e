/*
 * Modal dialog that lets the user edit a set of text values. The caller's HashSet is shown as a
 * list; values typed in the Value field are trimmed, upper-cased and added with the < button,
 * while >, >> or a double click remove entries and Up and Down reorder them. select opens the
 * dialog over the window holding the given component and blocks until it closes. Ok replaces the
 * contents of the passed set with the list, while Cancel leaves the set as it was. The same set
 * object is returned, so the caller sees the edits either through the return value or through its
 * own reference.
 */
package ixraren.chs.reports.topdown;

import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class SelectTextValues extends JDialog {

    /**
     * The caller's set, held so that cmdOk_actionPerformed can overwrite it in place.
     */
    HashSet hs;
    
    /**
     * Working copy shown in listSelected; it may hold duplicates until Ok folds them into the set.
     */
    DefaultListModel modelSelected = new DefaultListModel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton cmdAdd = new JButton();
    JPanel jPanel4 = new JPanel();
    JButton cmdUp = new JButton();
    JLabel jLabel1 = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    LabeledField tfValue = new LabeledField();
    JButton cmdRemoveAll = new JButton();
    JPanel jPanel3 = new JPanel();
    Box box3;
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel2 = new JLabel();
    JScrollPane spSelected = new JScrollPane();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel lblCol1 = new JLabel();
    JButton cmdDown = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    JButton cmdRemove = new JButton();
    JPanel jPanel6 = new JPanel();
    JList listSelected = new JList();
    Box box1;
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();

    public SelectTextValues(JDialog dlg) {
        super(dlg);
        // A failure in jbInit is only printed, so the dialog is still created, possibly with an
        // incomplete layout.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SelectTextValues(JFrame dlg) {
        super(dlg);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the list with Up/Down under it on the left, a column of add/remove buttons beside
     * it, the Value field on the right, and Ok/Cancel along the bottom.
     */
    private void jbInit() throws Exception {
        box3 = Box.createHorizontalBox();
        box1 = Box.createHorizontalBox();
        jPanel2.setLayout(flowLayout1);
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdOk_actionPerformed(e);
                    }
                });
        cmdOk.setText("Ok");
        cmdCancel.setText("Cancel");
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdCancel_actionPerformed(e);
                    }
                });
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdOk.setText("Ok");
        cmdCancel.setText("Cancel");
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdAdd.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdAdd_actionPerformed(e);
                    }
                });
        cmdAdd.setText("<");
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.setToolTipText("Add Selected");
        jPanel4.setLayout(flowLayout2);
        cmdUp.setMargin(new Insets(0, 0, 0, 0));
        cmdUp.setText("Up");
        cmdUp.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdUp_actionPerformed(e);
                    }
                });
        jLabel1.setText(" ");
        cmdRemoveAll.setToolTipText("Remove All");
        cmdRemoveAll.setMargin(new Insets(0, 0, 0, 0));
        cmdRemoveAll.setText(">>");
        cmdRemoveAll.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdRemoveAll_actionPerformed(e);
                    }
                });
        jPanel3.setLayout(borderLayout3);
        gridLayout1.setRows(6);
        gridLayout1.setColumns(1);
        jLabel2.setText(" ");
        spSelected.setMaximumSize(new Dimension(125, 150));
        spSelected.setMinimumSize(new Dimension(125, 150));
        spSelected.setPreferredSize(new Dimension(125, 150));
        jPanel5.setLayout(borderLayout2);
        lblCol1.setText("  Show  ...  ");
        cmdDown.setMargin(new Insets(0, 0, 0, 0));
        cmdDown.setText("Down");
        cmdDown.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdDown_actionPerformed(e);
                    }
                });
        cmdRemove.setToolTipText("Remove Selected");
        cmdRemove.setMargin(new Insets(0, 0, 0, 0));
        cmdRemove.setText(">");
        cmdRemove.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        cmdRemove_actionPerformed(e);
                    }
                });
        jPanel6.setLayout(gridLayout1);
        listSelected.setModel(modelSelected);
        listSelected.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        listSelected_valueChanged(e);
                    }
                });
        listSelected.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        listSelected_mouseClicked(e);
                    }
                });
        cmdUp.setMargin(new Insets(0, 0, 0, 0));
        cmdUp.setText("Up");
        cmdDown.setMargin(new Insets(0, 0, 0, 0));
        cmdDown.setText("Down");
        // These later settings replace the earlier ones, so the list pane ends at 250x150 and the
        // button column grid at 7 rows.
        spSelected.setMaximumSize(new Dimension(250, 150));
        spSelected.setMinimumSize(new Dimension(250, 150));
        spSelected.setPreferredSize(new Dimension(250, 150));
        gridLayout1.setRows(7);
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.setText("<");
        cmdRemove.setMargin(new Insets(0, 0, 0, 0));
        cmdRemove.setText(">");
        cmdRemoveAll.setMargin(new Insets(0, 0, 0, 0));
        cmdRemoveAll.setText(">>");
        jPanel1.setLayout(flowLayout3);
        flowLayout3.setAlignment(FlowLayout.LEFT);
        // Because the dialog is modal, setVisible(true) in select does not return until the dialog
        // is disposed.
        setModal(true);
        setTitle("Select Values");
        addWindowListener(new WindowAdapter() {
                    public void windowOpened(WindowEvent e) {
                        this_windowOpened(e);
                    }
                });
        tfValue.setCaption("Value:  ");
        jPanel2.add(box1, null);
        box1.add(box3, null);
        box3.add(jPanel3, null);
        jPanel3.add(lblCol1, BorderLayout.NORTH);
        jPanel3.add(jPanel7, BorderLayout.SOUTH);
        jPanel7.add(cmdUp, null);
        jPanel7.add(cmdDown, null);
        jPanel3.add(spSelected, BorderLayout.CENTER);
        box3.add(jPanel4, null);
        jPanel4.add(jPanel6, null);
        // The blank labels fill grid cells as spacers around the add and remove buttons.
        jPanel6.add(jLabel2, null);
        jPanel6.add(cmdAdd, null);
        jPanel6.add(jLabel1, null);
        jPanel6.add(cmdRemove, null);
        jPanel6.add(cmdRemoveAll, null);
        box1.add(jPanel5, null);
        jPanel5.add(tfValue, BorderLayout.NORTH);
        spSelected.setViewportView(listSelected);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    }

    public static HashSet select(Component cmp,HashSet hs) {
        SelectTextValues dlg = null;
        // An enclosing JDialog is preferred as owner over a JFrame; with neither, no dialog is
        // shown and hs comes back unchanged.
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new SelectTextValues(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new SelectTextValues(GUI.locateJFrame(cmp));
        }
        if (dlg != null) {
            // hs must not be null here, since setValues iterates it.
            dlg.setValues(hs);
            dlg.pack();
            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
        }
        return hs;
    }

    void setValues(HashSet hs) {
        this.hs = hs;
        // Entries appear in the set's iteration order, which a HashSet does not fix.
        for(Iterator it = hs.iterator();it.hasNext();){
            modelSelected.addElement(it.next());
        }
    }
    
    void cmdCancel_actionPerformed(ActionEvent e) {
        // Disposing without touching hs keeps the caller's set as it was.
        this.dispose();
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        // Clearing first makes the list the whole new content; duplicates collapse, and the list
        // order is not kept because a HashSet has no order.
        hs.clear();
        for(int nIndex=0;nIndex<modelSelected.getSize();nIndex++){
            hs.add(modelSelected.get(nIndex));
        }
        this.dispose();
    }

    void addSelected() {
        // For example, "  abc " becomes "ABC". The value is added only when
        // StringExtras.isBlankNULL returns false, and an equal entry already in the list is added
        // again.
        String value = tfValue.getValue().trim().toUpperCase();
        if (!StringExtras.isBlankNULL(value)) {
            modelSelected.addElement(value);
        }
    }

    void cmdAdd_actionPerformed(ActionEvent e) {
        addSelected();
        // Focus returns to the field so several values can be typed in a row.
        tfValue.requestFocus();
    }

    void cmdRemove_actionPerformed(ActionEvent e) {
        removeSelected();
    }

    void removeSelected() {
        // getSelectedIndex is -1 when nothing is selected, so the removal is skipped.
        if (listSelected.getSelectedIndex() >= 0) {
            int[] n = listSelected.getSelectedIndices();
            // Indices come in ascending order and are removed from the highest down, so earlier
            // removals don't shift those still to go; with 1 and 3 selected, removing 1 first
            // would move the old 3 to position 2.
            for (int nIndex = n.length - 1; nIndex >= 0; nIndex--) {
                modelSelected.remove(n[nIndex]);
            }
        }
    }

    void cmdRemoveAll_actionPerformed(ActionEvent e) {
        while (modelSelected.getSize() > 0) {
            modelSelected.remove(0);
        }
    }

    void cmdUp_actionPerformed(ActionEvent e) {
        // Only the lowest selected index moves, and only when it is not already first; for
        // example, the item at 2 goes to 1 and stays selected.
        if (listSelected.getSelectedIndex() > 0) {
            int n = listSelected.getSelectedIndex();
            Object item = modelSelected.get(n);
            modelSelected.remove(n);
            modelSelected.add(n - 1, item);
            listSelected.requestFocus();
            listSelected.setSelectedIndex(n - 1);
        }
    }

    void cmdDown_actionPerformed(ActionEvent e) {
        // Moves the lowest selected item one place later unless it is the last; with 4 entries,
        // index 3 is not moved.
        if (listSelected.getSelectedIndex() >= 0
                && listSelected.getSelectedIndex() < modelSelected.getSize() - 1) {
            int n = listSelected.getSelectedIndex();
            Object item = modelSelected.get(n);
            modelSelected.remove(n);
            modelSelected.add(n + 1, item);
            listSelected.requestFocus();
            // Re-selecting the moved item lets repeated clicks keep moving the same entry.
            listSelected.setSelectedIndex(n + 1);
        }
    }

    void listSelected_mouseClicked(MouseEvent e) {
        // A double click removes the current selection, the same as the > button.
        if (e.getClickCount() == 2) {
            removeSelected();
        }
    }

    void listSelected_valueChanged(ListSelectionEvent e) {
        int[] n = listSelected.getSelectedIndices();
        // Scrolls only for a single selection, so extending a multiple selection does not make the
        // view jump.
        if (n != null && n.length == 1) {
            listSelected.scrollRectToVisible(listSelected.getCellBounds(n[0],
                    n[0]));
        }
    }

    void this_windowOpened(WindowEvent e) {
        // Focus starts in the Value field so the user can type at once.
        tfValue.requestFocus();
    }
}
