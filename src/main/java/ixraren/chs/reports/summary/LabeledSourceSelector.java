/*
 * Shows the report sources from SourceFactory in a labelled combo box and lets callers select one
 * either by source name or by Source object. Failures while filling the list are logged, not
 * thrown, so the selector is still built even if its list stays empty.
 */
package ixraren.chs.reports.summary;

import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;

public class LabeledSourceSelector
    extends LabeledComboBox {
  void setup() {
    try {
      SourceFactory sf = new SourceFactory();
      sf.addValues(getCMB());
    } catch (Exception e) {
      Debug.log(e);
    }
  }

  public LabeledSourceSelector() {
    setCaption("Source:  ");
    try {
      setup();
    } catch (Exception ex) {
      Debug.log(ex);
    }
  }

  @Override
  public void setValue(Object value) {
    if (value instanceof String) {
      String strUserIDSource = (String) value;

      // A string is matched against each Source entry's getName; the first match is selected, and
      // when none matches the current selection is left as it was.
      for (int n = 0; n < getCMB().getModel().getSize(); n++) {
        if (getCMB().getModel().getElementAt(n) instanceof Source) {
          Source source = (Source) getCMB().getModel().getElementAt(n);

          if (source.getName().equals(strUserIDSource)) {
            setSelectedIndex(n);
            return;
          }
        }
      }
    }
    else if (value instanceof Source) {
      boolean bFound = false;
      Source sourcePassed = (Source) value;

      // A Source is matched by name rather than by object identity, so a different instance with
      // the same name selects the existing entry.
      for (int n = 0; n < getCMB().getModel().getSize(); n++) {
        Source source = (Source) getCMB().getModel().getElementAt(n);

        if (source.getName().equals(sourcePassed.getName())) {
          setSelectedIndex(n);
          bFound = true;
          break;
        }
      }

      // Sources not yet in the list are added and selected
      if (!bFound) {
        try {
          getCMB().addItem(sourcePassed);
          getCMB().setSelectedItem(sourcePassed);
        } catch (Exception ex) {
        }
        return;
      }
    }
  }

  /**
   * Returns null when nothing is selected or the selected item is not a Source.
   */
  public Source getSource() {
    if (getValue() instanceof Source) {
      return (Source) getValue();
    }

    return null;
  }
}
