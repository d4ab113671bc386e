/*
 * Hosts a PLUList inside a popup menu and forwards navigation, accept and expand calls to it only
 * while the popup is visible. The popup passes itself to the list as its Loopback, so choosing a
 * row closes it. The same model instance is held both here and by the list. locate maps a search
 * result onto the list's selection, and show opens the popup only when the model has rows.
 */
package ixraren.chs.plu.display;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPopupMenu;

public class ScrollablePopup extends JPopupMenu implements Loopback {
  public static final int NOT_FOUND = -1;
  /**
   * Result codes from the model's locate; an index of zero or more means an exact row.
   */
  public static final int HAVE_APX_MATCHES = -2;

  int     nMaxHeight = 200;
  PLUList    content = new PLUList(this);

  ConfiguredListModel  model = null;  // set by the constructor
  public void  setModel(ConfiguredListModel model) {
    this.content.setModel(model);
    this.model = model;
  }

  /**
   * The checked SQLException can arise only from building the model here.
   */
  public ScrollablePopup(UserContext context, DBObject dboReference, boolean bQuotable) throws SQLException {
    this.setLayout(new BorderLayout());
    this.add(content, BorderLayout.CENTER);
    setModel(new DefaultConfiguredListModel(context, dboReference, bQuotable));
  }
  public void expand(int nIndex) {
    model.expand(nIndex);
  }
  public void acceptSelected() {
    if(this.isVisible()) {
      content.acceptSelected();
    }
  }
  public void expandSelected() {
    if(this.isVisible()) {
      content.expandSelected();
    }
  }
  public void selectNext() {
    if(this.isVisible()) {
      content.selectNext();
    }
  }
  public void selectPrev() {
    if(this.isVisible()) {
      content.selectPrev();
    }
  }
  public int locate(CHSC_MANUFACTURERS mfg, String strPN) throws Exception {
    int nIndex = model.locate(mfg, strPN);
    if(nIndex >= 0) content.select(nIndex);
    else if(nIndex == HAVE_APX_MATCHES) {
      // Approximate matches select the first row, while NOT_FOUND leaves the current selection
      // unchanged.
      content.select(0);
    }
    return nIndex;
  }
  public void setMaxHeight(int nHt) {
    this.nMaxHeight = nHt;
  }
  public int getMaxHeight() { return nMaxHeight; }
  public void addActionListener(ActionListener l) { content.addActionListener(l); }
  public void removeActionListener(ActionListener l) { content.removeActionListener(l); }
  public void show(Component invoker, int x, int y) {
    // An empty model never opens the popup. Otherwise the popup is sized to the list's width plus
    // the scroll margin by nMaxHeight, and placed at the invoker's screen position offset by x and
    // y.
    if(model.getSize() > 0) {
      content.adjustSize(nMaxHeight);
      this.setInvoker(invoker);
      this.setPopupSize(content.getPreferredSize());
      Point ptInvoker = invoker.getLocationOnScreen();
      this.setLocation((int)ptInvoker.getX()+x, (int)ptInvoker.getY()+y);
      this.setVisible(true);
    }
  }
  public void setVisible(boolean bVisible) {
    super.setVisible(bVisible);
    // Repaints on show so that rows changed while hidden are drawn.
    if(bVisible) content.repaint();
  }
  /**
   * Reports whether the component is this popup's inner list.
   */
  public boolean isPopup(Component cmp) { return content.isContent(cmp); }
}
