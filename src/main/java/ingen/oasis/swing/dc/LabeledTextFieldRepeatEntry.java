/*
 * Adds an entry history to the bound text field. Every getValues, reached through commit or
 * setValue, stores the value through the superclass and then calls remember. remember rewrites the
 * numbered preferences path.0 to path.9 with the newest entry first and refills the drop-down.
 * Choosing an item from the drop-down sets the text and commits it, which also moves it to the top
 * of the history.
 */
package ingen.oasis.swing.dc;

import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * A labeled text field that remembers the entries made in it. With a clip path set, every value
 * stored from the field is kept (the last MAX_ENTRIES, newest first) in the preference named by
 * the path, and a drop-down beside the field offers them again.
 */
public class LabeledTextFieldRepeatEntry extends LabeledTextField
{
  /**
   * The preference keys run from .0 to .9. An eleventh distinct entry pushes the oldest one out.
   */
  public static final int MAX_ENTRIES = 10;

  String strClipPath = null;

  JComboBox cmbEntries = new JComboBox();

  /**
   * Set while loadEntries refills the combo. The ActionEvents fired by removeAllItems, addItem and
   * setSelectedIndex then commit nothing.
   */
  boolean bLoading = false;

  public LabeledTextFieldRepeatEntry()
  {
    this(false);
  }

  public LabeledTextFieldRepeatEntry(boolean bSpellCheck)
  {
    super(bSpellCheck);
    // The drop-down stays hidden until setClipPath gives it a path.
    cmbEntries.setVisible(false);
    // The combo never takes focus, so clicking it leaves keyboard focus in the field.
    cmbEntries.setFocusable(false);
    cmbEntries.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (!bLoading && cmbEntries.getSelectedItem() != null)
        {
          // setValueI then commit: the chosen text is stored, reloaded and moved to the front of
          // the history.
          setValueI((String) cmbEntries.getSelectedItem());
          commit();
        }
      }
    });
    pnl.add(cmbEntries, BorderLayout.EAST);
  }

  /**
   * Names the preference the entries are kept in and shows the drop-down.
   */
  public void setClipPath(String strPath)
  {
    strClipPath = strPath;
    // A null path hides the drop-down, and getEntries then returns an empty list.
    cmbEntries.setVisible(strClipPath != null);
    loadEntries();
  }

  /**
   * Lays the label and field out without gaps, so the control takes only the width it needs.
   */
  public void colapseLayout()
  {
    layout.setAlignment(java.awt.FlowLayout.LEFT);
    layoutPNL.setHgap(0);
    layoutPNL.setVgap(0);
    revalidate();
  }

  public void getValues()
  {
    // The superclass's own remember-free logic runs first. The history is then updated even when
    // the value was unchanged or no DBObject is bound.
    super.getValues();
    remember(getValue());
  }

  ArrayList<String> getEntries()
  {
    ArrayList<String> al = new ArrayList<String>();
    if (strClipPath != null)
      for (int n = 0; n < MAX_ENTRIES; n++)
      {
        // Blank slots are skipped, so the list can be shorter than MAX_ENTRIES.
        String str = Preferences.get(strClipPath + "." + n, "");
        if (!StringExtras.isBlankNULL(str))
          al.add(str);
      }
    return al;
  }

  void remember(String str)
  {
    // Blank text is never recorded, and nothing is kept without a path.
    if (strClipPath == null || StringExtras.isBlankNULL(str))
      return;
    ArrayList<String> al = getEntries();
    // Example: with stored [b, a], remembering a gives [a, b]. Removing the earlier copy keeps
    // entries unique.
    al.remove(str);
    al.add(0, str);
    for (int n = 0; n < MAX_ENTRIES; n++)
      Preferences.set(strClipPath + "." + n, n < al.size() ? al.get(n) : "");
    loadEntries();
  }

  void loadEntries()
  {
    bLoading = true;
    try
    {
      cmbEntries.removeAllItems();
      for (String str : getEntries())
        cmbEntries.addItem(str);
      // No item stays selected, so choosing any entry, even the first, counts as a change of
      // selection.
      cmbEntries.setSelectedIndex(-1);
    }
    finally
    {
      bLoading = false;
    }
  }
}
