/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text cell with a popup list of suggestions: while the user types, the items of the table's
 * ComboEditorListener (getModel) that the listener turns into menu items for the typed text
 * (createMenuItem) pop up under the cell. Picking one (click, or arrows and Enter) stores the
 * text the listener's selected gives. Free text is kept as typed. The popup waits the
 * listener's getPopupDelay after editing starts, and never shows when that is -1.
 */
public class ComboTextEditor extends TextEditor implements ActionListener
{
  static final int MAX_ITEMS = 40;

  /** the listener in use; celGiven when one was given, else the table owner's */
  ComboEditorListener cel;
  ComboEditorListener celGiven;
  int nModelColumn = -1;
  int nModelRow = -1;
  long nStart = 0;
  boolean bActive = true;
  JPopupMenu popup = new JPopupMenu();
  Vector vItems = new Vector();
  Vector vValues = new Vector();
  int nArmed = -1;
  Timer timer;

  public ComboTextEditor()
  {
    popup.setFocusable(false);
    timer = new Timer(200, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        adjustPopup();
      }
    });
    timer.setRepeats(false);
    getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent e) { schedule(); }
      public void insertUpdate(DocumentEvent e) { schedule(); }
      public void removeUpdate(DocumentEvent e) { schedule(); }
    });
  }

  public ComboTextEditor(ComboEditorListener l)
  {
    this();
    cel = celGiven = l;
  }

  public void setComboEditorListener(ComboEditorListener l)
  {
    cel = celGiven = l;
  }

  public ComboEditorListener getComboEditorListener()
  {
    return cel;
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    bActive = false;
    Component cmp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    bActive = true;
    nModelColumn = table.convertColumnIndexToModel(column);
    nModelRow = ComboEditor.toModelRow(table, row);
    cel = (celGiven != null) ? celGiven : ComboEditor.findListener(table);
    nStart = System.currentTimeMillis();
    hidePopup();
    schedule();
    return cmp;
  }

  void schedule()
  {
    if (!bActive || !bEditing || cel == null || table == null)
      return;
    int nDelay = 200;
    try
    {
      int nPopupDelay = cel.getPopupDelay(nModelColumn);
      if (nPopupDelay < 0)
        return;
      long nLeft = nStart + nPopupDelay - System.currentTimeMillis();
      if (nLeft > nDelay)
        nDelay = (int) Math.min(nLeft, Integer.MAX_VALUE);
    }
    catch (Exception ex)
    {
      return;
    }
    timer.setInitialDelay(nDelay);
    timer.restart();
  }

  void hidePopup()
  {
    timer.stop();
    popup.setVisible(false);
    nArmed = -1;
  }

  void adjustPopup()
  {
    if (!bActive || !bEditing || cel == null || table == null || !isShowing())
    {
      hidePopup();
      return;
    }
    String str = getText();
    popup.setVisible(false);
    popup.removeAll();
    vItems.clear();
    vValues.clear();
    nArmed = -1;
    try
    {
      ComboBoxModel model = cel.getModel(nModelColumn, nModelRow, str);
      if (model == null)
        return;
      for (int nIndex = 0; nIndex < model.getSize() && vItems.size() < MAX_ITEMS; nIndex++)
      {
        Object o = model.getElementAt(nIndex);
        if (o == null)
          continue;
        JMenuItem mi = cel.createMenuItem(nModelColumn, nModelRow, o, str);
        if (mi == null)
          continue;
        mi.addActionListener(this);
        mi.setActionCommand("" + vItems.size());
        vItems.add(mi);
        vValues.add(o);
        popup.add(mi);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      return;
    }
    if (vItems.size() == 0)
      return;
    Rectangle rect = table.getCellRect(nRow, nCol, true);
    popup.show(table, rect.x, rect.y + rect.height);
    requestFocus();
  }

  void arm(int n)
  {
    if (vItems.size() == 0)
      return;
    if (n < 0)
      n = vItems.size() - 1;
    if (n >= vItems.size())
      n = 0;
    for (int nIndex = 0; nIndex < vItems.size(); nIndex++)
      ((JMenuItem) vItems.get(nIndex)).setArmed(nIndex == n);
    nArmed = n;
  }

  /**
   * A popup entry was picked.
   */
  public void actionPerformed(ActionEvent e)
  {
    int n;
    try
    {
      n = Integer.parseInt(e.getActionCommand());
    }
    catch (Exception ex)
    {
      return;
    }
    pick(n);
  }

  void pick(int n)
  {
    if (n < 0 || n >= vValues.size())
      return;
    Object o = vValues.get(n);
    String str;
    try
    {
      str = cel.selected(nModelColumn, nModelRow, o);
    }
    catch (Exception ex)
    {
      str = o.toString();
    }
    bActive = false;
    setText(str == null ? "" : str);
    bActive = true;
    hidePopup();
    stopCellEditing();
  }

  public boolean stopCellEditing()
  {
    hidePopup();
    return super.stopCellEditing();
  }

  public void cancelCellEditing()
  {
    hidePopup();
    super.cancelCellEditing();
  }

  public void keyPressed(KeyEvent e)
  {
    boolean bPopup = popup.isVisible() && vItems.size() > 0;
    if (bPopup && e.getKeyCode() == KeyEvent.VK_DOWN)
    {
      arm(nArmed + 1);
      e.consume();
    }
    else if (bPopup && e.getKeyCode() == KeyEvent.VK_UP)
    {
      arm(nArmed - 1);
      e.consume();
    }
    else if (bPopup && e.getKeyCode() == KeyEvent.VK_ENTER && nArmed >= 0)
    {
      pick(nArmed);
      e.setKeyCode(KeyEvent.VK_TAB);
    }
    else if (bPopup && e.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      hidePopup();
      e.consume();
    }
    else
    {
      super.keyPressed(e);
    }
  }
}
