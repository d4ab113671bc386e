/*
 * A right-aligned panel pairing a caption label with a combo box whose list comes from a
 * JComboBoxArrayModel built in setModel. setEditable enables or disables the combo by the IControl
 * editability codes and remembers the lasting mode in nEditable. Picking an item or losing focus
 * runs getValues then setValues, which are empty here, so subclasses can fill them in; bind only
 * stores the record and calls the empty setValues. adjust reads its font from cf, so
 * setControlFactory must be called before it.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LabeledComboBox extends JPanel implements IControl
  {
  ControlFactory cf;
  protected DBObject dbo;
  protected String strFieldName;
  /**
   * Kept so addToModel can append; it is null until one of the setModel methods has run.
   */
  JComboBoxArrayModel m;
  JComboBox field = new JComboBox();
  JPanel pnl = new JPanel();
  BorderLayout layoutPNL = new BorderLayout();
  FlowLayout layout = new FlowLayout();
  JLabel lbl = new JLabel();
  /**
   * Last remembered editability mode; FORCE_EDITABLE never changes it.
   */
  int nEditable = EDITABLE;

  public Object doFind(String strFind, int nP, Object o)
    {
    // Returns the index of strFind within the upper-cased text of the selected item, or null when
    // absent: with "Blue Widget" selected, "WID" gives 5.
    String strText = field.getSelectedItem().toString().toUpperCase();
    int n = strText.indexOf(strFind);
    if (n >= 0)
      return n;
    return null;
    }

  public ComboBoxModel getModel()
    {
    return field.getModel();
    }

  public Object getItemAt(int n)
    {
    return field.getItemAt(n);
    }

  public void setSelectedIndex(int n)
    {
    field.setSelectedIndex(n);
    }

  public void setFocusable(boolean b)
    {
    field.setFocusable(b);
    }

  public void setFreeForm(boolean b)
    {
    field.setEditable(b);
    }

  public String getValue()
    {
    // String concatenation turns a null selection into the text "null" instead of throwing.
    return ""+field.getSelectedItem();
    }

  /**
   * NEVER_EDITABLE and ALWAYS_EDITABLE set the state and are remembered; FORCE_EDITABLE enables
   * without being remembered; any other code acts only while the remembered mode is EDITABLE or
   * NOT_EDITABLE. So after setEditable(NEVER_EDITABLE), setEditable(EDITABLE) leaves the combo
   * disabled.
   */
  public void setEditable(int n)
    {
    if(n == NEVER_EDITABLE)
      {
      field.setEnabled(false);
      nEditable = n;
      }
    else if(n == ALWAYS_EDITABLE)  // always enable
      {
      field.setEnabled(true);
      nEditable = n;
      }
    else if(n == FORCE_EDITABLE)
      field.setEnabled(true);
    else if(nEditable == EDITABLE || nEditable == NOT_EDITABLE)  // turn on unless readonly
      {
      if (n == EDITABLE)
        field.setEnabled(true);
      else
        field.setEnabled(false);
      nEditable = n;
      }
    }

  public void setSelectedItem(Object o)
    {
    field.setSelectedItem(o);
    }
  public Object getSelectedItem()
    {
    return field.getSelectedItem();
    }
  public int getSelectedIndex()
    {
    return field.getSelectedIndex();
    }

  public void setModel(Object[] o)
    {
    m = new JComboBoxArrayModel(o);
    field.setModel(m);
    }
  public void setModel(String str, Object[] o)
    {
    m = new JComboBoxArrayModel(str, o);
    field.setModel(m);
    }
  public void addToModel(Object o)
    {
    m.addElement(o);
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
    // A blank or null caption hides the label so the combo stands alone; otherwise a colon and two
    // spaces are appended.
    if (StringExtras.isBlankNULL(str))
      {
      lbl.setVisible(false);
      }
    else
      {
      lbl.setVisible(true);
      lbl.setText(str+":  ");
      }
    }

  public String getCaption()
    {
    return lbl.getText();
    }

  public void setFont(Font f)
    {
    if (field != null)
      field.setFont(f);
    }


  public LabeledComboBox()
    {
    // This changes a global UIManager default, so combo boxes whose UI is installed afterwards
    // show black text when disabled, not just this one.
    UIManager.put("ComboBox.disabledForeground",   Color.black);


    setOpaque(false);
    setLayout(layout);
    layout.setAlignment(FlowLayout.RIGHT);
    layout.setHgap(0);
    layout.setVgap(0);

    setLayout(layout);

    pnl.setOpaque(false);
    pnl.setLayout(layoutPNL);
    pnl.add(field, BorderLayout.CENTER);
    pnl.add(lbl, BorderLayout.WEST);
    add(pnl);

    // Both listeners run the getValues and setValues pair, so a subclass that fills those in saves
    // on selection and on leaving the field.
    field.addActionListener(
      new ActionListener()
      {
      public void actionPerformed(ActionEvent ae)
        {
        this_actionPerformed(ae);
        }
      }
                           );

    field.addFocusListener(
      new FocusAdapter()
      {
      public void focusGained(FocusEvent e)
        {
        this_focusGained(e);
        }
      public void focusLost(FocusEvent e)
        {
        this_focusLost(e);
        }
      }
        );

    }

  public void setControlFactory(ControlFactory cf)
    {
    this.cf = cf;
    }

  public ControlFactory getControlFactory()
    {
    return cf;
    }

  public void adjust()
    {
    field.setFont(cf.getFont());
    }

  void this_focusGained(FocusEvent e)
    {
    }

  void this_focusLost(FocusEvent e)
    {
    getValues();
    setValues();
    }

  void this_actionPerformed(ActionEvent ae)
    {
    getValues();
    setValues();
    }

  public void setParameters(String strParameters)
    {
    }







  }
