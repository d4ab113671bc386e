/*
 * Combo box with a caption for choosing report access; an item's list position from 0 (NONE) to 5
 * (Department) is its integer value.
 */
package ixraren.chs.reports;

import ixraren.swing.LabeledComboBox;

public class LabeledReportAccess extends LabeledComboBox
{

public LabeledReportAccess()
{
  addItem("NONE");
  addItem("ALL");
  addItem("Me");
  addItem("Territory");
  addItem("Location");
  addItem("Department");
  super.setCaption("Report Access:  ");
}
public void setValue(int index)
{
  super.setSelectedIndex(index);
}
public int getIntegerValue()
{
  // No selection (index -1) reads as 0, the same as NONE.
  return super.getSelectedIndex()<0?0:super.getSelectedIndex();
}

}
