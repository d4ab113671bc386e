/*
 * Text field that edits one named field of a LineRecord. On focus it selects its row, reloads the
 * text from the record and selects all of it. On focus loss it writes the text back, refreshes the
 * row and deselects it. trackChanges turns the field yellow, with the earlier value as a tooltip,
 * while the text differs from the value seen at first focus.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.dba.LineRecord;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * <p>Description: a text field changes data on focus lost</p>
 *
 */
public class TextCell extends JTextField implements ICell
{
  Row row;
  LineRecord dbo;
  String strField;
  boolean bTrackChanges = true;
  /**
   * Stays true until the first trackChanges call, which stores the baseline in strFirstValue.
   */
  boolean bFirst = true;
  String strFirstValue;

  public void setField(String strField)
  {
    this.strField = strField;
  }

  public JComponent getComponent()
  {
    return this;
  }
  public TextCell()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * bind and setField must come before any focus event, because both focus handlers use row, dbo
   * and strField.
   */
  public void bind(Row row, LineRecord dbo)
  {
    this.row = row;
    this.dbo = dbo;
  }

  public void dataUpdate()
  {
    setText(dbo.get(strField));
  }

  public void trackChanges()
  {
    if (bTrackChanges)
    {
      // Example: the first focus shows "5", which becomes the baseline; after the user types "7"
      // and leaves, the text differs, so the cell turns yellow with the tooltip "Was: 5", and
      // typing "5" again restores white.
      if (bFirst)
      {
        bFirst = false;
        strFirstValue = getText();
      }
      else
      if (!StringExtras.isEqualNULL(strFirstValue, getText()))
      {
        setToolTipText("Was: " + strFirstValue);
        setBackground(Color.yellow);
      }
      else
      {
        setToolTipText("");
        setBackground(Color.white);
      }
    }
  }

  private void jbInit()
    throws Exception
  {
    // The size is 14 plus the application-wide adjustment.
    setFont(new Font("Dialog", Font.PLAIN, 14+MainFontAdjust.getMainFontAdjust()));
    addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        this_focusGained(e);
      }

      public void focusLost(FocusEvent e)
      {
        this_focusLost(e);
      }
    });
  }

  void this_focusGained(FocusEvent e)
  {
    row.setSelected(true);
    dataUpdate();
    selectAll();
    trackChanges();
  }

  void this_focusLost(FocusEvent e)
  {
    // The text passes through blankNULL before it is stored, then the row refreshes from the
    // record before the change check runs.
    String strNew = StringExtras.blankNULL(getText());
    dbo.setByName(strField, strNew);
    row.dataUpdate();
    row.setSelected(false);
    trackChanges();
  }
}
