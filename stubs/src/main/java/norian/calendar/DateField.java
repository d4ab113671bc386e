/*
 * Replacement written from this project's callers.
 */
package norian.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Date (and optionally time) entry field. The date is typed as MM/dd/yyyy (also M/d/yy or
 * yyyy-MM-dd), the time as hh:mm AM/PM; the up and down arrows move the date a day. When nulls
 * are allowed a check box in front turns the date on and off (a blank field also means no
 * date, and setOverrideNullCheckbox leaves the box out). Enter, or leaving the field after a
 * change, fires an ActionEvent.
 */
public class DateField extends JPanel
{
  // "yy" takes two-digit years (in the current century window) as well as four-digit ones
  static final String[] INPUT = {
    "MM/dd/yy hh:mm a", "MM/dd/yy HH:mm", "MM/dd/yy",
    "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
    "MM-dd-yy", "MMM d, yy", "yyyyMMdd"
  };


  JTextField tf = new JTextField(10);
  JCheckBox cbNull = new JCheckBox();
  Vector vListeners = new Vector();
  boolean bTimeVisible = true;
  boolean bAllowNull = false;
  boolean bOverrideNullCheckbox = false;
  Date date = null;
  String strLastText = "";

  public DateField()
  {
    setLayout(new BorderLayout());
    add(tf, BorderLayout.CENTER);
    add(cbNull, BorderLayout.WEST);
    cbNull.setVisible(false);
    cbNull.setOpaque(false);
    tf.setColumns(16);
    cbNull.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (cbNull.isSelected())
        {
          if (date == null)
            setValue(new Date());
        }
        else
        {
          setValue((Date) null);
        }
        tf.setEnabled(cbNull.isSelected() && isEnabled());
        fireAction();
      }
    });
    tf.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        commitText();
        fireAction();
      }
    });
    tf.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        if (!tf.getText().equals(strLastText))
        {
          commitText();
          fireAction();
        }
      }
    });
    tf.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
        {
          commitText();
          Calendar cal = Calendar.getInstance();
          if (date != null)
          {
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
          }
          setValue(cal.getTime());
          fireAction();
          e.consume();
        }
      }
    });
  }

  String getPattern()
  {
    return bTimeVisible ? "MM/dd/yyyy hh:mm a" : "MM/dd/yyyy";
  }

  static Date parse(String str)
  {
    if (str == null)
      return null;
    str = str.trim();
    if (str.length() == 0)
      return null;
    for (int nIndex = 0; nIndex < INPUT.length; nIndex++)
    {
      SimpleDateFormat sdf = new SimpleDateFormat(INPUT[nIndex]);
      sdf.setLenient(false);
      ParsePosition pos = new ParsePosition(0);
      Date d = sdf.parse(str, pos);
      if (d != null && pos.getIndex() == str.length())
        return d;
    }
    return null;
  }

  /**
   * Reads the typed text. Text that is no date leaves the last good date in place (shown red
   * until corrected); blank text clears the date when nulls are allowed.
   */
  void commitText()
  {
    String str = tf.getText().trim();
    if (str.length() == 0)
    {
      if (bAllowNull)
        date = null;
      show(date);
      return;
    }
    Date d = parse(str);
    if (d == null)
    {
      tf.setForeground(Color.red);
      return;
    }
    if (!bTimeVisible && date != null)
    {
      // keep the time of day of the old value when only the date is edited
      Calendar calOld = Calendar.getInstance();
      calOld.setTime(date);
      Calendar calNew = Calendar.getInstance();
      calNew.setTime(d);
      if (calNew.get(Calendar.HOUR_OF_DAY) == 0 && calNew.get(Calendar.MINUTE) == 0)
      {
        calNew.set(Calendar.HOUR_OF_DAY, calOld.get(Calendar.HOUR_OF_DAY));
        calNew.set(Calendar.MINUTE, calOld.get(Calendar.MINUTE));
        calNew.set(Calendar.SECOND, calOld.get(Calendar.SECOND));
        calNew.set(Calendar.MILLISECOND, 0);
        d = calNew.getTime();
      }
    }
    date = d;
    show(date);
  }

  void show(Date d)
  {
    tf.setForeground(javax.swing.UIManager.getColor("TextField.foreground"));
    strLastText = (d == null) ? "" : new SimpleDateFormat(getPattern()).format(d);
    tf.setText(strLastText);
    cbNull.setSelected(d != null);
    tf.setEnabled(isEnabled() && (!cbNull.isVisible() || d != null));
  }

  void fireAction()
  {
    ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DateField");
    Object[] o = vListeners.toArray();
    for (int nIndex = 0; nIndex < o.length; nIndex++)
      ((ActionListener) o[nIndex]).actionPerformed(ev);
  }

  public void addActionListener(ActionListener l)
  {
    if (!vListeners.contains(l))
      vListeners.add(l);
  }

  public void removeActionListener(ActionListener l)
  {
    vListeners.remove(l);
  }

  /**
   * Focus events of the text field go to l too.
   */
  public synchronized void addFocusListener(FocusListener l)
  {
    super.addFocusListener(l);
    if (tf != null)
      tf.addFocusListener(l);
  }

  public void setTimeVisible(boolean b)
  {
    commitText();
    bTimeVisible = b;
    tf.setColumns(b ? 16 : 10);
    show(date);
  }

  public boolean getTimeVisible()
  {
    return bTimeVisible;
  }

  public void setAllowNull(boolean b)
  {
    bAllowNull = b;
    cbNull.setVisible(b && !bOverrideNullCheckbox);
    show(date);
  }

  public boolean getAllowNull()
  {
    return bAllowNull;
  }

  /**
   * No check box even when nulls are allowed: a blank field means no date.
   */
  public void setOverrideNullCheckbox()
  {
    bOverrideNullCheckbox = true;
    cbNull.setVisible(false);
    show(date);
  }

  /**
   * @return the date, or null when there is none
   */
  public Date getDateValue()
  {
    commitText();
    return date;
  }

  /**
   * @return the date as shown (text), "" when there is none
   */
  public Object getValue()
  {
    Date d = getDateValue();
    return (d == null) ? "" : new SimpleDateFormat(getPattern()).format(d);
  }

  public void setValue(Date d)
  {
    date = (d == null) ? null : new Date(d.getTime());
    show(date);
  }

  /**
   * Text in any of the accepted forms; blank (or null) clears the date.
   */
  public void setValue(String str)
  {
    setValue(parse(str));
  }

  public void setValue(Object o)
  {
    if (o instanceof Date)
      setValue((Date) o);
    else if (o instanceof Calendar)
      setValue(((Calendar) o).getTime());
    else
      setValue(o == null ? (String) null : o.toString());
  }

  public void setEnabled(boolean b)
  {
    super.setEnabled(b);
    if (tf != null)
    {
      cbNull.setEnabled(b);
      tf.setEnabled(b && (!cbNull.isVisible() || date != null));
    }
  }

  public void setEditable(boolean b)
  {
    tf.setEditable(b);
    cbNull.setEnabled(b && isEnabled());
  }

  public boolean isEditable()
  {
    return tf.isEditable();
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    if (tf != null)
      tf.setFont(font);
  }

  public void setFocusable(boolean b)
  {
    super.setFocusable(b);
    if (tf != null)
    {
      tf.setFocusable(b);
      cbNull.setFocusable(b);
    }
  }

  public void setToolTipText(String str)
  {
    super.setToolTipText(str);
    if (tf != null)
      tf.setToolTipText(str);
  }

  public void requestFocus()
  {
    tf.requestFocus();
  }
}
