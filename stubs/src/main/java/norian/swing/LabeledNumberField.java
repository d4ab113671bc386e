/*
 * Replacement written from this project's callers.
 */
package norian.swing;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A caption and a right-aligned field that takes a number (digits, one sign, one decimal
 * point). The value is handled as text.
 */
public class LabeledNumberField extends JPanel
{
  JLabel lbl = new JLabel();
  JTextField field = new JTextField(8);

  public LabeledNumberField()
  {
    setLayout(new BorderLayout(4, 0));
    setOpaque(false);
    field.setHorizontalAlignment(SwingConstants.RIGHT);
    field.setDocument(new PlainDocument()
    {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
        if (str == null)
          return;
        String strNew = new StringBuffer(getText(0, getLength())).insert(offs, str).toString();
        if (strNew.matches("-?[0-9,]*\\.?[0-9]*"))
          super.insertString(offs, str, a);
      }
    });
    add(lbl, BorderLayout.WEST);
    add(field, BorderLayout.CENTER);
  }

  public void setCaption(String str)
  {
    lbl.setText(str);
  }

  public String getCaption()
  {
    return lbl.getText();
  }

  public void setValue(String str)
  {
    field.setText(str == null ? "" : str);
  }

  public String getValue()
  {
    return field.getText().replace(",", "").trim();
  }

  public JTextField getField()
  {
    return field;
  }

  public void setEnabled(boolean b)
  {
    super.setEnabled(b);
    field.setEnabled(b);
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    if (field != null)
    {
      field.setFont(font);
      lbl.setFont(font);
    }
  }
}
