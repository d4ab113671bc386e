/*
 * Shows a scrolling list of rows with a label above it that echoes the selected row, and turns
 * pointer and key input into a chosen row. Hovering moves the selection, while Enter or a left
 * click passes the selected value to notify. notify hides the host through its Loopback and then
 * sends an ActionEvent to every registered listener. The ConfiguredListModel held here is the same
 * one given to the JList, so expandSelected can ask it to expand a row and then re-read the rows.
 * Every selection change ends in updateSelectable, which refreshes the label and scrolls the row
 * into view.
 */
package ixraren.chs.plu.display;

import ingen.oasis.interapp.plu.Item;

import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PLUList extends JPanel {
  /**
   * Extra width, in pixels, added to the list's preferred width when sizing the panel, since
   * horizontal scrolling is turned off.
   */
  static final int SCROLL = 20;
  ConfiguredListModel model = null;

  public void select(int nIndex) {
    list.setSelectedIndex(nIndex);
    updateSelectable();
  }
  public int getItemCount() {
    return list.getModel().getSize();
  }
  public void setModel(ConfiguredListModel model) {
    this.model = model;
    list.setModel(model);
  }
  public void acceptSelected() {
    int n = list.getSelectedIndex();
    if(n >= 0) {
      Object o = list.getModel().getElementAt(n);
      if(o != null) notify(o);
    }
  }
  public boolean isContent(Component cmp) {
    return(cmp ==list);
  }
  public void expandSelected() {
    int n = list.getSelectedIndex();
    if(n >= 0) {
      Item iThis = (Item)list.getModel().getElementAt(n);
      // The following row is compared only when one exists, so the last row always goes on to
      // expand.
      if(n < list.getModel().getSize()-1) {
        Item iNext = (Item)list.getModel().getElementAt(n+1);
        // A deeper next row means its children are already listed: levels 0 then 1 return here,
        // while 0 then 0 go on to expand.
        if(iThis.getLogicLevel() < iNext.getLogicLevel()) {
          return;  // expanded already
        }
      }
      model.expand(n);
      updateSelectable();
    }
  }
  public void   adjustSize(int nMaxHeight) {
    validate();
    // Width follows the widest row, e.g. a list 134 pixels wide gives 154; height is always the
    // given maximum.
    setPreferredSize(new Dimension(list.getPreferredSize().width+SCROLL, nMaxHeight));
  }
  void updateSelectable () {
    Object o = list.getSelectedValue();
    if(o == null) lblSelectable.setText("");
    else lblSelectable.setText(o+"");
    int n = list.getSelectedIndex();
    if(n >= 0) {
      try {
        // getCellBounds returns null when the index is outside the model, and scrolling is skipped
        // then.
        Rectangle rcBounds = list.getCellBounds(n, n);
        if(rcBounds != null) list.scrollRectToVisible(rcBounds);
      } catch(Exception eX) {
        Debug.log(eX);
      }
    }
  }
  public void addActionListener(ActionListener l) { vListeners.add(l); }
  public void removeActionListener(ActionListener l) { vListeners.remove(l); }
  Loopback loopback;
  public PLUList(Loopback loopback) {
    this.loopback = loopback;
    try {
      jbInit();
      list.setCellRenderer(new PLUListRenderer());
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  JScrollPane sp = new JScrollPane();
  private JList list = new JList();
  /**
   * Listeners are kept in the order added, and notify calls them in that order by index.
   */
  Vector vListeners = new Vector();
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.add(sp, BorderLayout.CENTER);
    this.add(lblSelectable, BorderLayout.NORTH);
    sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setViewportView(list);
    list.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent e) {
        list_mouseMoved(e);
      }
    });
    list.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        list_keyPressed(e);
      }
    });
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        list_mouseClicked(e);
      }
    });
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
      }
    });
  }
  public void list_mouseMoved(MouseEvent e) {
    Point pt = e.getPoint();
    // locationToIndex picks the nearest row, so hovering below the last row selects the last row.
    int nIndex = list.locationToIndex(pt);
    list.setSelectedIndex(nIndex);
    updateSelectable();
  }
  public void list_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
      if(list.getSelectedValue() != null) {
        notify(list.getSelectedValue());
        updateSelectable();
      }
    }
  }
  public void selectNext() {
    int nIndex = list.getSelectedIndex();
    int nSize = list.getModel().getSize();
    // With nothing selected the first row is chosen; on the last row the selection stays put, e.g.
    // size 3 and index 2 leaves index 2.
    if((nIndex < 0) && (nSize > 0)) list.setSelectedIndex(0);
    else if((nIndex >= 0) && (nIndex < nSize-1)) list.setSelectedIndex(nIndex+1);
    updateSelectable();
  }
  public void selectPrev() {
    int nIndex = list.getSelectedIndex();
    int nSize = list.getModel().getSize();
    if((nIndex < 0) && (nSize > 0)) list.setSelectedIndex(0);
    else if((nIndex > 0) && (nIndex < nSize)) list.setSelectedIndex(nIndex-1);
    updateSelectable();
  }
  public void list_mouseClicked(MouseEvent e) {
    if(list.getSelectedValue() != null) {
      // The left button accepts the row; any other button goes to expand with the row's index.
      switch(e.getButton()) {
        case MouseEvent.BUTTON1:
          notify(list.getSelectedValue());
          break;
        default:
          expand(list.getSelectedIndex());
          break;
      }
    }
    updateSelectable();
  }

  public void expand(int nIndex) {
  }
  public void notify(Object  o) {
    // The host is hidden first, so it is already closed before listeners react to the choice.
    loopback.setVisible(false);
    updateSelectable();
    // The event source is the JList, not this panel, and the command string is the value's
    // toString, the only form of the value that listeners receive.
    ActionEvent ae = new ActionEvent(list, 1, o.toString());
    for(int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
      ((ActionListener) vListeners.get(nIndex)).actionPerformed(ae);
    }
  }
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel lblSelectable = new JLabel();
}
