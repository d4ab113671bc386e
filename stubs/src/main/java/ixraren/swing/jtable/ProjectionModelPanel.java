/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel for choosing which columns of a ProjectionModel are shown and in what order: the shown
 * columns on the left, the others on the right, buttons to move them across and up or down.
 */
public class ProjectionModelPanel extends JPanel
{
  DefaultListModel modelShow = new DefaultListModel();
  DefaultListModel modelAvailable = new DefaultListModel();
  JList listShow = new JList(modelShow);
  JList listAvailable = new JList(modelAvailable);
  JScrollPane spShow = new JScrollPane(listShow);
  JScrollPane spAvailable = new JScrollPane(listAvailable);
  JButton cmdAdd = new JButton("<< Add");
  JButton cmdRemove = new JButton("Remove >>");
  JButton cmdUp = new JButton("Up");
  JButton cmdDown = new JButton("Down");

  public ProjectionModelPanel()
  {
    setLayout(new GridBagLayout());
    spShow.setPreferredSize(new Dimension(180, 240));
    spAvailable.setPreferredSize(new Dimension(180, 240));
    JPanel pnlButtons = new JPanel(new GridLayout(4, 1, 4, 4));
    pnlButtons.add(cmdAdd);
    pnlButtons.add(cmdRemove);
    pnlButtons.add(cmdUp);
    pnlButtons.add(cmdDown);
    JPanel pnlCenter = new JPanel(new BorderLayout());
    pnlCenter.add(pnlButtons, BorderLayout.NORTH);

    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4, 4, 4, 4);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    add(spShow, c);
    c.weightx = 0;
    add(pnlCenter, c);
    c.weightx = 1;
    add(spAvailable, c);

    cmdAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { move(listAvailable, modelAvailable, modelShow); }
    });
    cmdRemove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { move(listShow, modelShow, modelAvailable); }
    });
    cmdUp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { shift(-1); }
    });
    cmdDown.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) { shift(1); }
    });
  }

  /**
   * Fills the lists from the model's shown and hidden columns.
   */
  public void init(ProjectionModel pm, String strShowTitle, String strAvailableTitle)
  {
    modelShow.clear();
    modelAvailable.clear();
    spShow.setBorder(BorderFactory.createTitledBorder(strShowTitle));
    spAvailable.setBorder(BorderFactory.createTitledBorder(strAvailableTitle));
    if (pm == null)
      return;
    String[] strShown = pm.getFields();
    for (int nIndex = 0; nIndex < strShown.length; nIndex++)
      modelShow.addElement(strShown[nIndex]);
    String[] strAll = pm.getAllFields();
    for (int nIndex = 0; nIndex < strAll.length; nIndex++)
      if (!modelShow.contains(strAll[nIndex]))
        modelAvailable.addElement(strAll[nIndex]);
  }

  /**
   * @return the names of the columns to show, in order
   */
  public String[] getSelection()
  {
    String[] str = new String[modelShow.size()];
    for (int nIndex = 0; nIndex < str.length; nIndex++)
      str[nIndex] = (String) modelShow.get(nIndex);
    return str;
  }

  void move(JList listFrom, DefaultListModel from, DefaultListModel to)
  {
    Object[] o = listFrom.getSelectedValues();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
    {
      from.removeElement(o[nIndex]);
      to.addElement(o[nIndex]);
    }
  }

  void shift(int nDelta)
  {
    int n = listShow.getSelectedIndex();
    int nNew = n + nDelta;
    if (n < 0 || nNew < 0 || nNew >= modelShow.size())
      return;
    Object o = modelShow.remove(n);
    modelShow.add(nNew, o);
    listShow.setSelectedIndex(nNew);
  }
}
