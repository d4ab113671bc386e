/*
 * Shows a modal dialog where the user moves values between an "Available" list and a "Show" list,
 * and reorders the "Show" list. The static select method finds an owner window for the component,
 * builds the dialog, fills both list models through setValues, then shows it. Because the dialog
 * is modal, setVisible blocks until Ok or Cancel disposes it. Ok clears the caller's set and
 * refills it from the "Show" list. Cancel, or not finding an owner window, returns the set
 * unchanged.
 */
package ixraren.chs.reports.topdown;

import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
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

public class SelectValues extends JDialog {
  /**
   * Caller's set, held from setValues until Ok so the same instance can be rewritten in place
   * rather than replaced.
   */
  HashSet hs;
  /**
   * Backs the right-hand "Available" list; every move removes an item from one model and appends
   * it to the other.
   */
  DefaultListModel modelAvailable = new DefaultListModel();
  /**
   * Backs the left-hand "Show" list, whose contents become the result on Ok.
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
  JLabel lblCol2 = new JLabel();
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

  /**
   * Both constructors only differ in owner type; if jbInit throws, the trace is printed and a
   * partly built dialog is still returned.
   */
  public SelectValues(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  public SelectValues(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Builds the layout: the "Show" list with Up/Down on the left, a one-column grid of arrow
   * buttons in the middle, and "Available" on the right. Some properties are set twice, and the
   * later call wins, so the lists end up 250x150 and the grid has 7 rows.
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
    // Blank labels act as spacers in the button grid, splitting the add buttons from the remove
    // buttons.
    jLabel1.setText(" ");
    lblCol2.setText("  Available  ...  ");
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
    listAvailable.addMouseListener(new MouseAdapter() {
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
    listSelected.addMouseListener(new MouseAdapter() {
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
    // Seven rows for six added components leaves one empty cell at the bottom of the button
    // column.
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
    // Modality is what lets select() read the set right after setVisible returns.
    setModal(true);
    setTitle("Select Values");
    listAvailable.setModel(modelAvailable);
    listAvailable.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        listAvailable_valueChanged(e);
      }
    });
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
    jPanel5.add(lblCol2, BorderLayout.NORTH);
    jPanel5.add(spAvailable, BorderLayout.CENTER);
    spAvailable.setViewportView(listAvailable);
    spSelected.setViewportView(listSelected);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);

  }
  /**
   * Prefers an enclosing dialog as owner, then a frame. If neither locate call returns non-null,
   * no dialog is shown and hs comes back untouched. The returned set is the same object passed in,
   * changed only if the user pressed Ok.
   */
  public static HashSet select(Component cmp, HashSet hs, Object objs[]) {
    SelectValues dlg = null;
    if (GUI.locateJDialog(cmp) != null)
      dlg = new SelectValues(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new SelectValues(GUI.locateJFrame(cmp));
    if (dlg != null) {
      dlg.setValues(hs, objs);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
    return hs;
  }
  /**
   * The "Show" list takes the set's iteration order, which a HashSet does not define. "Available"
   * keeps the order of objs but skips anything already in hs. Values in hs that are not in objs
   * still appear under "Show". A value repeated in objs is listed twice.
   */
  void setValues(HashSet hs, Object[] objs) {
    this.hs = hs;
    for (Iterator it = hs.iterator(); it.hasNext(); )
      modelSelected.addElement(it.next());

    for (int nRow = 0; nRow < objs.length; nRow++) {
      if (!hs.contains(objs[nRow]))
        modelAvailable.addElement(objs[nRow]);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Rebuilds the caller's set from the "Show" list. Because the target is a HashSet, the order
   * made with Up/Down is not kept, and equal items collapse into one.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    hs.clear();
    for (int nRow = 0; nRow < modelSelected.getSize(); nRow++) {
      hs.add(modelSelected.get(nRow));
    }
    dispose();
  }
  /**
   * The getSelectedIndex check returns early when nothing is selected (-1).
   */
  void addSelected() {
    if (listAvailable.getSelectedIndex() >= 0) {
      int indices[] = listAvailable.getSelectedIndices();
      // Walks the ascending index array from the end, so removing a row never shifts the rows
      // still to be moved. As a result the moved items are appended in reverse. For example,
      // selected rows 1 and 3 are added as row 3's item, then row 1's.
      for (int nRow = indices.length - 1; nRow >= 0; nRow--) {
        modelSelected.addElement(modelAvailable.get(indices[nRow]));
        modelAvailable.remove(indices[nRow]);
      }
    }
  }

  void cmdAdd_actionPerformed(ActionEvent e) {
    addSelected();
  }

  void cmdAddAll_actionPerformed(ActionEvent e) {
    // Always takes row 0, so order is kept: available [a,b,c] is appended as a, b, c.
    while (modelAvailable.getSize() > 0) {
      modelSelected.addElement(modelAvailable.get(0));
      modelAvailable.remove(0);
    }
  }

  void cmdRemove_actionPerformed(ActionEvent e) {
    removeSelected();
  }

  /**
   * Mirror of addSelected, moving the selected "Show" rows back to the end of "Available", highest
   * index first, so they arrive in reverse order.
   */
  void removeSelected() {
    if (listSelected.getSelectedIndex() >= 0) {
      int indices[] = listSelected.getSelectedIndices();
      for (int nRow = indices.length - 1; nRow >= 0; nRow--) {
        modelAvailable.addElement(modelSelected.get(indices[nRow]));
        modelSelected.remove(indices[nRow]);
      }
    }
  }

  void cmdRemoveAll_actionPerformed(ActionEvent e) {
    // Drains from the front, keeping the "Show" order when appending to "Available".
    while (modelSelected.getSize() > 0) {
      modelAvailable.addElement(modelSelected.get(0));
      modelSelected.remove(0);
    }
  }

  /**
   * Only the first selected row moves, since getSelectedIndex gives the lowest selected index. A
   * value of 0 (already at top) or -1 (none selected) does nothing. For example, index 2 is
   * removed and reinserted at 1.
   */
  void cmdUp_actionPerformed(ActionEvent e) {
    if (listSelected.getSelectedIndex() > 0) {
      int index = listSelected.getSelectedIndex();
      Object item = modelSelected.get(index);
      modelSelected.remove(index);
      modelSelected.add(index - 1, item);
      // Re-selecting the moved row keeps it highlighted, so repeated clicks keep moving the same
      // item.
      listSelected.requestFocus();
      listSelected.setSelectedIndex(index - 1);
    }
  }

  void cmdDown_actionPerformed(ActionEvent e) {
    // Needs a selection that is not the last row. With 4 items, index 2 moves to 3, and index 3 is
    // left alone.
    if (listSelected.getSelectedIndex() >= 0 && listSelected.getSelectedIndex() < modelSelected.getSize() - 1) {
      int index = listSelected.getSelectedIndex();
      Object item = modelSelected.get(index);
      modelSelected.remove(index);
      modelSelected.add(index + 1, item);
      listSelected.requestFocus();
      listSelected.setSelectedIndex(index + 1);
    }
  }

  /**
   * The first click of a double-click has already selected the row, so the second moves it. With
   * several rows selected, all of them move.
   */
  void listSelected_mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2)
      removeSelected();
  }

  void listAvailable_mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2)
      addSelected();
  }

  /**
   * Scrolls only when exactly one row is selected, bringing that row's cell bounds into view.
   * Multi-selections and cleared selections leave the scroll position alone.
   */
  void listAvailable_valueChanged(ListSelectionEvent e) {
    int indices[] = listAvailable.getSelectedIndices();
    if (indices != null && indices.length == 1) {
      listAvailable.scrollRectToVisible(listAvailable.getCellBounds(indices[0], indices[0]));
    }
  }

  /**
   * Same single-selection scrolling for the "Show" list. It also brings the row into view after
   * Up/Down re-select it.
   */
  void listSelected_valueChanged(ListSelectionEvent e) {
    int indices[] = listSelected.getSelectedIndices();
    if (indices != null && indices.length == 1) {
      listSelected.scrollRectToVisible(listSelected.getCellBounds(indices[0], indices[0]));
    }
  }
}
