/*
 * A captioned text field that edits one named field of a DBObject. bind stores the object and
 * loads it through setValues, which sets the document's length limit from the DBObject and
 * snapshots the shown text in strLoaded. commit, run on focus loss and on Enter, calls getValues
 * and then setValues: the text is written only if it differs from the snapshot, the ControlFactory
 * is told only when the stored value really changed, and the reload shows what the object now
 * holds. setup must name the field before bind, because both loading and storing use strFieldName.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norian.swing.spell.HighlighterFactory;

/**
 * Labeled one-line text field bound to one field of a DBObject. Edits are written back to the
 * DBObject when focus leaves the field or Enter is pressed, and the value is then reloaded.
 * Subclasses format the shown value by overriding setValueI.
 */
public class LabeledTextField extends JPanel
	implements IControl, ActionListener
{
  /**
   * Control factory notified of changes.
   */
  ControlFactory cf;

  /**
   * Null until bind. While null, setValues does nothing and getValues only notifies the factory.
   */
  DBObject dbo;

  /**
   * Key passed to dbo.get, dbo.setByName and dbo.getFieldLength. It is set only by setup.
   */
  String strFieldName;

  /**
   * The text last loaded by setValues; getValues writes only when the text differs from it.
   */
  String strLoaded = null;

  JTextField field = new JTextField();
  /**
   * Installed as the field's document in the constructor. It receives the DBObject's field length
   * on every setValues.
   */
  TextValidationDocument doc = new TextValidationDocument();
  /**
   * Inner panel with the caption on the west and the field in the centre.
   * LabeledTextFieldRepeatEntry adds its drop-down on the east side.
   */
  JPanel pnl = new JPanel();
  BorderLayout layoutPNL = new BorderLayout();
  /**
   * Outer layout, right-aligned with no gaps, so the inner panel sits against the right edge of
   * this panel.
   */
  FlowLayout layout = new FlowLayout();
  JLabel lbl = new JLabel();

  /**
   * Last recorded edit mode (IControlConstants).
   */
  int nEditable = 0;

  public LabeledTextField()
  {
    // The no-argument form never attaches the spell checker.
    this(false);
  }

  /**
   * @param bSpellCheck attach the spell checker to the field
   */
  public LabeledTextField(boolean bSpellCheck)
  {
    layout.setAlignment(FlowLayout.RIGHT);
    layout.setHgap(0);
    layout.setVgap(0);
    this.setLayout(layout);
    pnl.setLayout(layoutPNL);
    pnl.add(field, BorderLayout.CENTER);
    pnl.add(lbl, BorderLayout.WEST);
    add(pnl);
    // The document is swapped in before any text is set, so all later text goes through it.
    // setColumns only sets the preferred width; it is not a length limit.
    field.setDocument(doc);
    field.setColumns(14);
    field.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        this_focusLost(e);
      }
    });
    // Enter fires an ActionEvent on the field, handled by actionPerformed below.
    field.addActionListener(this);
    // Both panels are transparent, so only the text field paints a background over the parent.
    setOpaque(false);
    pnl.setOpaque(false);
    GUI.addCopyPasteMenu(field);
    if (bSpellCheck)
      enableSpellCheck();
  }

  /**
   * Leaving the field commits the edit and reloads the stored value.
   */
  protected void this_focusLost(FocusEvent e)
  {
    // Enter followed by leaving the field runs commit twice. The second run finds the text equal
    // to strLoaded and writes nothing.
    commit();
  }

  /**
   * Enter commits like leaving the field.
   */
  public void actionPerformed(ActionEvent e)
  {
    commit();
  }

  public void enableSpellCheck()
  {
    // Without a spell checker the field works as a plain field.
    try
    {
      HighlighterFactory.getInstance().addChecker(field);
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
  }

  public JTextField getField()
  {
    return field;
  }

  public ControlFactory getControlFactory()
  {
    return cf;
  }

  public void setControlFactory(ControlFactory cf)
  {
    this.cf = cf;
  }

  public String getFieldName()
  {
    return strFieldName;
  }

  public DBObject getDBO()
  {
    return dbo;
  }

  public void setup(String strCaption, String strFieldName)
  {
    // The name is stored before any binding, because bind immediately reads it in setValues.
    this.strFieldName = strFieldName;
    setCaption(strCaption);
  }

  public void bind(DBObject dbo)
  {
    this.dbo = dbo;
    // Loading happens at once and replaces any text the field held before.
    setValues();
  }

  public void commit()
  {
    // Store first, then reload. The field and strLoaded then show what dbo.get returns after the
    // write, which need not be the typed text.
    getValues();
    setValues();
  }

  /**
   * Shows the bound field's value; a null value shows as empty. The field's length limit comes
   * from the DBObject.
   */
  public void setValues()
  {
    if (dbo != null)
    {
      // This is refreshed on every load because bind can switch to a different object whose field
      // length differs.
      doc.setFieldLength(dbo.getFieldLength(strFieldName));
      // setValueI is used rather than setValue, because setValue would call getValues and write
      // the loaded text straight back.
      setValueI(StringExtras.blankNULL(dbo.get(strFieldName)));
      // The snapshot is taken after setValueI. Text formatted by a subclass therefore counts as
      // unchanged until the user edits it.
      strLoaded = getValue();
    }
  }

  /**
   * Without a DBObject the factory is told on every call; otherwise the text is stored when it
   * differs from the loaded text, and the factory is told when the stored value changed.
   */
  public void getValues()
  {
    if (dbo == null)
    {
      // Unbound, the factory is told on every commit, changed or not.
      if (cf != null)
        cf.fireAction(this, getCaption());
    }
    else
    {
      String strNew = StringExtras.blankNULL(getValue());
      // Example: loaded "ABC", field still "ABC", so nothing is written and no event fires. With
      // "ABD" in the field, setByName is called.
      if (!StringExtras.isEqualNULL(strLoaded, strNew))
      {
        // The old value is read before writing, so the event depends on the stored value changing,
        // not merely the text.
        String strOld = dbo.get(strFieldName);
        dbo.setByName(strFieldName, strNew);
        if ((cf != null) && !StringExtras.isEqualNULL(strOld, dbo.get(strFieldName)))
          cf.fireAction(this, getCaption());
      }
    }
  }

  public boolean isDataValid()
  {
    // No check is made here; every text counts as valid.
    return true;
  }

  public String getValue()
  {
    return field.getText();
  }

  /**
   * Sets the shown text and stores it.
   */
  public void setValue(String str)
  {
    // Shows and stores, but unlike commit it does not reload. The field keeps the setValueI text
    // even if the DBObject stored something else.
    setValueI(str);
    getValues();
  }

  /**
   * Sets the shown text only. Subclasses format the value here.
   */
  public void setValueI(String str)
  {
    field.setText(str == null ? "" : str);
  }

  public void setText(String str)
  {
    // Changes only the shown text. Subclass formatting is skipped and nothing is stored until a
    // commit.
    field.setText(str == null ? "" : str);
  }

  public String getText()
  {
    return field.getText();
  }

  public void setColumns(int n)
  {
    field.setColumns(n);
  }

  public void setRightAlignment()
  {
    field.setHorizontalAlignment(JTextField.RIGHT);
  }

  public void selectAll()
  {
    field.selectAll();
  }

  /**
   * Colours the text of the field (the label keeps its colour).
   */
  public void setForeground(Color color)
  {
    // field is still null while the JPanel constructor runs
    if (field != null)
      field.setForeground(color);
  }

  public void setEnabled(boolean b)
  {
    // Only the text field is disabled. The label and the panels, including the panel's own enabled
    // flag, are left alone.
    field.setEnabled(b);
  }

  public boolean requestFocusInWindow()
  {
    // Focus goes to the text field, so leaving it later triggers the focus-loss commit.
    return field.requestFocusInWindow();
  }

  public void setFocusable(boolean b)
  {
    field.setFocusable(b);
  }

  /**
   * -1 and 2 set the mode for good (never / always editable); 3 makes the field editable without
   * recording it; 0 and 1 take effect only while the recorded mode is 0 or 1.
   */
  public void setEditable(int n)
  {
    // Example: after setEditable(-1), a later setEditable(1) is ignored because nEditable is -1.
    // Only 2 or 3 make the field editable again.
    if (n == NEVER_EDITABLE)
    {
      field.setEditable(false);
      nEditable = n;
    }
    else if (n == ALWAYS_EDITABLE)
    {
      field.setEditable(true);
      nEditable = n;
    }
    else if (n == FORCE_EDITABLE)
    {
      // nEditable is not updated here, so the recorded mode still governs later calls with 0 or 1.
      field.setEditable(true);
    }
    else if (nEditable == EDITABLE || nEditable == NOT_EDITABLE)
    {
      field.setEditable(n == EDITABLE);
      nEditable = n;
    }
  }

  /**
   * The parameter string is ignored.
   */
  public void setParameters(String strParameters)
  {
  }

  /**
   * Selects the first match of strFind (compared in upper case) and returns its offset, or null.
   */
  public Object doFind(String strFind, int n, Object o)
  {
    // Only the field text is upper-cased, so strFind must already be upper case to match; n and o
    // are not used. Example: text "Main St" and find "ST" give 5 and select "St".
    int nAt = field.getText().toUpperCase().indexOf(strFind);
    if (nAt >= 0)
    {
      field.setSelectionStart(nAt);
      field.setSelectionEnd(nAt + strFind.length());
      return Integer.valueOf(nAt);
    }
    return null;
  }

  /**
   * The caption gets ":  " appended, as in the other labeled controls.
   */
  public void setCaption(String str)
  {
    // getCaption returns the text with the suffix, so setCaption("Name") makes getCaption() return
    // "Name:  ". That string is what fireAction receives.
    lbl.setText(str + ":  ");
  }

  public String getCaption()
  {
    return lbl.getText();
  }

  /**
   * Uses the font of the factory; setControlFactory must have been called.
   */
  public void adjust()
  {
    // Only the text field takes the factory font; the caption label keeps its own.
    field.setFont(cf.getFont());
  }
}
