/*
 * A right-aligned, transparent, gap-free panel that shows one field of a bound DBObject in a label
 * without editing it. bind stores the record and copies the field named in setup into the label;
 * setValues and commit refresh it, and getValues writes nothing back.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelData extends JPanel implements IControl
  {
  protected ControlFactory cf;
  protected DBObject dbo;
  protected String strFieldName;
  protected JLabel field = new JLabel();
  FlowLayout layout = new FlowLayout();

  /**
   * Routes fonts to the inner label; field is still null if the superclass constructor sets a font
   * before this object's fields are initialised.
   */
  public void setFont(Font f)
    {
    if (field != null)
      field.setFont(f);
    }

  public Object doFind(String strFind, int nP, Object o)
    {
    return null;
    }

  public String getValue()
    {
    return field.getText();
    }

  public void setEditable(int n)
    {
    }

  public void setup(String strCaption, String strFieldName)
    {
    this.strFieldName = strFieldName;
    }

  public void bind(DBObject dbo)
    {
    this.dbo = dbo;
    setValues();
    }

  public void commit()
    {
    getValues();
    setValues();
    }

  public void setValues()
    {
    if (dbo != null)
      {
      // A null value shows "-" so an unset field is visible rather than blank; with no record
      // bound, the label keeps its current text.
      String str = dbo.get(strFieldName);
      if (str == null)
        field.setText("-");
      else
        field.setText(str);
      }
    }

  public void getValues()
    {
    }

  public boolean isDataValid()
    {
    return true;
    }

  public void setText(String str)
    {
    field.setText(str);
    }

  public String getText()
    {
    return field.getText();
    }

  public LabelData()
    {
    layout.setHgap(0);
    layout.setVgap(0);
    layout.setAlignment(FlowLayout.RIGHT);
    setLayout(layout);
    add(field);
    setOpaque(false);
    }

  public void setControlFactory(ControlFactory cf)
    {
    this.cf = cf;
    }

  public void adjust()
    {
    }

  public void setParameters(String strParameters)
    {
    }

  public void setCaption(String str)
    {
    }
  }
