/*
 * Shows a modal dialog for choosing distributors, with a "Show" list on the left, an "Available"
 * list on the right and a role combo that refills the Available list from the distributor factory.
 * select() finds an owner window, copies the caller's HashSet into the Show list through
 * setValues(), and blocks until the dialog is disposed. Ok rewrites that same set in place from
 * the Show list, while Cancel leaves it untouched. The bStart flag is shared by the move methods
 * and the role handler; the handler reloads Available only while the flag is true.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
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

public class Distributor_dialog
    extends JDialog {
  /**
   * The caller's set, held by reference; setValues() reads it, cmdOk_actionPerformed() clears and
   * refills it, and cmdRole_actionPerformed() uses it to keep its members out of the Available
   * list.
   */
  HashSet hs;
  DefaultListModel modelAvailable = new DefaultListModel();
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
  JList listAvailable = new JList();
  BorderLayout borderLayout2 = new BorderLayout();
  JScrollPane spAvailable = new JScrollPane();
  JPanel jPanel7 = new JPanel();
  JButton cmdRemove = new JButton();
  JPanel jPanel6 = new JPanel();
  JButton cmdAddAll = new JButton();
  JList listSelected = new JList();
  Box box1;
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel jPanel8 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel lblCol2 = new JLabel();
  LabeledComboBox cmdRole = new LabeledComboBox();

  /**
   * Any exception from jbInit is only printed, so the dialog is still constructed, possibly with a
   * partly built layout.
   */
  public Distributor_dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Distributor_dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the component tree and wires every listener. Some properties are set more than once,
   * and the later call wins: both scroll panes end at 250 by 150, and the button column grid ends
   * with 7 rows.
   */
  private void jbInit() throws Exception {
    this.box3 = Box.createHorizontalBox();
    this.box1 = Box.createHorizontalBox();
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
    listAvailable.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        listAvailable_mouseClicked(e);
      }
    });
    spAvailable.setPreferredSize(new Dimension(125, 150));
    spAvailable.setMinimumSize(new Dimension(125, 150));
    spAvailable.setMaximumSize(new Dimension(125, 150));
    cmdRemove.setToolTipText("Remove Selected");
    cmdRemove.setMargin(new Insets(0, 0, 0, 0));
    cmdRemove.setText(">");
    cmdRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdRemove_actionPerformed(e);
      }
    });
    jPanel6.setLayout(gridLayout1);
    cmdAddAll.setToolTipText("Add All");
    cmdAddAll.setMargin(new Insets(0, 0, 0, 0));
    cmdAddAll.setText("<<");
    cmdAddAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdAddAll_actionPerformed(e);
      }
    });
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
    spSelected.setMaximumSize(new Dimension(250, 150));
    spSelected.setMinimumSize(new Dimension(250, 150));
    spSelected.setPreferredSize(new Dimension(250, 150));
    // Seven one-column rows, of which six are filled below: blank label, "<", "<<", blank label,
    // ">", ">>".
    gridLayout1.setRows(7);
    cmdAdd.setMargin(new Insets(0, 0, 0, 0));
    cmdAdd.setText("<");
    cmdAddAll.setMargin(new Insets(0, 0, 0, 0));
    cmdAddAll.setText("<<");
    cmdRemove.setMargin(new Insets(0, 0, 0, 0));
    cmdRemove.setText(">");
    cmdRemoveAll.setMargin(new Insets(0, 0, 0, 0));
    cmdRemoveAll.setText(">>");
    spAvailable.setMaximumSize(new Dimension(250, 150));
    spAvailable.setMinimumSize(new Dimension(250, 150));
    spAvailable.setPreferredSize(new Dimension(250, 150));
    jPanel1.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    // Being modal, setVisible(true) in select() blocks until Ok or Cancel disposes the dialog.
    this.setModal(true);
    this.setTitle("Select Values");
    listAvailable.setModel(modelAvailable);
    listAvailable.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        listAvailable_valueChanged(e);
      }
    });
    jPanel8.setLayout(gridLayout2);
    gridLayout2.setRows(2);
    lblCol2.setText("  Available  ...  ");
    cmdRole.setCaption("Role:  ");
    cmdRole.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdRole_actionPerformed(e);
      }
    });
    // box1 lays out left to right the Show panel and arrow column (inside box3), then the
    // Available panel. Because of that, "<" moves items leftwards into Show.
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
    jPanel6.add(jLabel2, null);
    jPanel6.add(cmdAdd, null);
    jPanel6.add(cmdAddAll, null);
    jPanel6.add(jLabel1, null);
    jPanel6.add(cmdRemove, null);
    jPanel6.add(cmdRemoveAll, null);
    box1.add(jPanel5, null);
    jPanel5.add(spAvailable, BorderLayout.CENTER);
    jPanel5.add(jPanel8, BorderLayout.NORTH);
    jPanel8.add(lblCol2, null);
    jPanel8.add(cmdRole, null);
    spAvailable.setViewportView(listAvailable);
    spSelected.setViewportView(listSelected);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
  }

  /**
   * Returns the same set object it was given. If cmp lies in neither a JDialog nor a JFrame, no
   * dialog is shown and hs comes back unchanged. Otherwise the set holds the Ok result, or its
   * prior contents after Cancel.
   */
  public static HashSet select(Component cmp, HashSet hs,
                               String strDefaultRole) {
    Distributor_dialog dlg = null;
    // An owning JDialog is preferred over a JFrame, so the dialog stacks above the nearest modal
    // parent.
    if (GUI.locateJDialog(cmp) != null) {
      dlg = new Distributor_dialog(GUI.locateJDialog(cmp));
    }
    else if (GUI.locateJFrame(cmp) != null) {
      dlg = new Distributor_dialog(GUI.locateJFrame(cmp));
    }

    if (dlg != null) {
      dlg.setValues(hs, strDefaultRole);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
    return hs;
  }

  /**
   * Gate for cmdRole_actionPerformed: while false, role combo events do not reload the Available
   * list. The move methods set it false during their changes and true afterwards.
   */
  boolean bStart = false;

  /**
   * Must run before the dialog is shown, since the role handler and Ok both read hs.
   */
  void setValues(HashSet hs, String strDefaultRole) {
    this.hs = hs;
    try {
      CHSC_PROJECTROLE[] roles = CHSC_PROJECTROLE.getAll(DBLogin.
          getAnyConnection());
      // The selection below uses nIndex + 1, so combo index 0 is the extra entry placed ahead of
      // the roles, and index k maps to roles[k - 1].
      cmdRole.setModel(new JComboBoxArrayModel("", roles));
      // Set before selecting the default role, so a selection here can fill the Available list
      // through cmdRole_actionPerformed.
      bStart = true;
      for (int nIndex = 0; nIndex < roles.length; nIndex++) {
        // Each matching role re-selects; if several matched, the last one would stay selected.
        // With no match, nothing is selected here.
        if (StringExtras.isEqualNULL(strDefaultRole, roles[nIndex].getRole())) {
          cmdRole.setSelectedIndex(nIndex + 1);
        }
      }
    }
    catch (Exception e) {
    }

    // The Show list starts in the set's iteration order, which a HashSet does not fix.
    Iterator iterator = hs.iterator();
    while (iterator.hasNext()) {
      modelSelected.addElement(iterator.next());
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e) {
    // Membership of hs becomes exactly the current contents of the Show list.
    hs.clear();
    for (int nIndex = 0; nIndex < modelSelected.getSize(); nIndex++) {
      hs.add(modelSelected.get(nIndex));
    }

    this.dispose();
  }

  /**
   * Moves every selected Available item to the end of the Show list.
   */
  void addSelected() {
    bStart = false;
    if (listAvailable.getSelectedIndex() >= 0) {
      int[] indices = listAvailable.getSelectedIndices();
      // Walks the indices from highest to lowest so each remove does not shift the ones still to
      // come. For example, with {1, 3} it removes 3 and then 1, while ascending order would remove
      // 1 and then find the old item 3 at index 2. The moved items therefore land in Show in
      // reverse order.
      for (int nIndex = indices.length - 1; nIndex >= 0; nIndex--) {
        modelSelected.addElement(modelAvailable.get(indices[nIndex]));
        modelAvailable.remove(indices[nIndex]);
      }
    }
    bStart = true;
  }

  void cmdAdd_actionPerformed(ActionEvent e) {
    addSelected();
  }

  void cmdAddAll_actionPerformed(ActionEvent e) {
    bStart = false;
    // Always taking index 0 keeps the Available order when appending to Show.
    while (modelAvailable.getSize() > 0) {
      modelSelected.addElement(modelAvailable.get(0));
      modelAvailable.remove(0);
    }
    bStart = true;
  }

  void cmdRemove_actionPerformed(ActionEvent e) {
    removeSelected();
  }

  /**
   * Mirror of addSelected(): selected Show items go to the end of Available, highest index first,
   * for the same index-shift reason.
   */
  void removeSelected() {
    bStart = false;
    if (listSelected.getSelectedIndex() >= 0) {
      int[] indices = listSelected.getSelectedIndices();
      for (int nIndex = indices.length - 1; nIndex >= 0; nIndex--) {
        modelAvailable.addElement(modelSelected.get(indices[nIndex]));
        modelSelected.remove(indices[nIndex]);
      }
    }
    bStart = true;
  }

  void cmdRemoveAll_actionPerformed(ActionEvent e) {
    bStart = false;
    while (modelSelected.getSize() > 0) {
      modelAvailable.addElement(modelSelected.get(0));
      modelSelected.remove(0);
    }
    bStart = true;

  }

  /**
   * getSelectedIndex() gives the lowest selected index, so only that one item moves. Index 0 is
   * skipped because it has nowhere to go.
   */
  void cmdUp_actionPerformed(ActionEvent e) {
    if (listSelected.getSelectedIndex() > 0) {
      int index = listSelected.getSelectedIndex();
      Object item = modelSelected.get(index);
      modelSelected.remove(index);
      // Re-inserting one slot earlier swaps the item with its predecessor. For example, at index 2
      // in [a, b, c] it gives [a, c, b].
      modelSelected.add(index - 1, item);
      listSelected.requestFocus();
      // Reselecting the moved item lets repeated clicks keep moving the same entry.
      listSelected.setSelectedIndex(index - 1);
    }
  }

  void cmdDown_actionPerformed(ActionEvent e) {
    // The upper bound excludes the last row, which cannot move down.
    if (listSelected.getSelectedIndex() >= 0 &&
        listSelected.getSelectedIndex() < modelSelected.getSize() - 1) {
      int index = listSelected.getSelectedIndex();
      Object item = modelSelected.get(index);
      modelSelected.remove(index);
      modelSelected.add(index + 1, item);
      listSelected.requestFocus();
      listSelected.setSelectedIndex(index + 1);
    }

  }

  void listSelected_mouseClicked(MouseEvent e) {
    // The first click of a double click has already selected the row, so removeSelected() moves
    // that row.
    if (e.getClickCount() == 2) {
      removeSelected();
    }

  }

  void listAvailable_mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      this.addSelected();
    }
  }

  void listAvailable_valueChanged(ListSelectionEvent e) {
    int[] indices = listAvailable.getSelectedIndices();
    // Only a single selection is scrolled into view; multi-selections are left where they are.
    if (indices != null && indices.length == 1) {
      listAvailable.scrollRectToVisible(listAvailable.getCellBounds(
          indices[0], indices[0]));
    }
  }

  void listSelected_valueChanged(ListSelectionEvent e) {
    int[] indices = listSelected.getSelectedIndices();
    if (indices != null && indices.length == 1) {
      listSelected.scrollRectToVisible(listSelected.getCellBounds(
          indices[0], indices[0]));
    }
  }

  /**
   * Rebuilds the Available list for the chosen role. The entry at index 0, or no selection, passes
   * a null role, and any other entry passes its text.
   */
  void cmdRole_actionPerformed(ActionEvent e) {
    if (this.bStart) {
      try {
        CHSC_DISTRIBUTORS[] dists;
        if (cmdRole.getSelectedIndex() <= 0) {
          dists =
              CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(UserLogin.
              getContext(), null, -1);
        }
        else {
          dists =
              CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(UserLogin.
              getContext(), cmdRole.getSelectedItem().toString(), -1);
        }

        // The list is cleared only after the factory call returns, so a failing lookup leaves the
        // previous Available list in place.
        modelAvailable.removeAllElements();
        for (int nIndex = 0; nIndex < dists.length; nIndex++) {
          // The filter uses the set passed in, not the current Show list. It relies on
          // CHSC_DISTRIBUTORS equals and hashCode to match entries.
          if (!hs.contains(dists[nIndex])) {
            modelAvailable.addElement(dists[nIndex]);
          }
        }
      }
      catch (Exception ex) {
      }
    }

    // Focus goes to the Available list even when bStart is false or the lookup failed.
    this.listAvailable.requestFocus();
  }

}
