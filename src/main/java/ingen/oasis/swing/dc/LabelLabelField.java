/*
 * A panel with a caption label on the west and a value label filling the rest, showing one field
 * of a bound DBObject. setup stores the field name and caption; bind stores the record and copies
 * that field into the value label, and commit only re-reads it because getValues writes nothing
 * back.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelLabelField extends JPanel implements IControl
  {
  protected ControlFactory cf;
  protected DBObject dbo;
  protected String strFieldName;
  protected JLabel field = new JLabel();
  BorderLayout layout = new BorderLayout();
  JLabel lbl = new JLabel();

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
    setCaption(strCaption);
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
      // A null value goes straight to setText, so the label shows nothing rather than a
      // placeholder.
      String str = dbo.get(strFieldName);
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

  public void setCaption(String str)
    {
    // A colon and two spaces are appended, so getCaption returns "Name:  " for "Name", not the
    // text passed in.
    lbl.setText(str+":  ");
    }

  public String getCaption()
    {
    return lbl.getText();
    }

  public void setText(String str)
    {
    field.setText(str);
    }

  public String getText()
    {
    return field.getText();
    }

  public LabelLabelField()
    {
    setLayout(layout);
    add(field, BorderLayout.CENTER);
    add(lbl, BorderLayout.WEST);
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




  }
