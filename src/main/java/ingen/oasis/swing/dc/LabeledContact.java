/*
 * A panel for picking a contact: a read-only text field shows the name, the "..." button opens a
 * selection dialog, and a "Clear" label resets the choice. The numeric ID, database ID and full
 * name are held in fields kept apart from the displayed text. setValue takes a chosen contact
 * record and setValues looks one up by its IDs; both then notify listeners added through
 * addValueChangeHandler with a "VALUE CHANGED" action event.
 */
package ingen.oasis.swing.dc;

import ingen.oasis.interapp.contacts.Dialogs;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LabeledContact extends JPanel implements IControl, ActionListener,
  KeyListener
  {

  protected JLabel lbl;
  protected JTextField txt;
  protected JButton btn;
  protected JLabel lblRemove;

  /**
   * Clear sets this to -1; before any contact is loaded it is 0.
   */
  private int nContactID;
  private String strContactDBID;
  private String strFullName;

  /**
   * Notified in the order added each time a contact is loaded through setValue or setValues.
   */
  ArrayList<ActionListener> listeners = new ArrayList<>();



  public LabeledContact()
    {
    setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 5));

    lbl = new JLabel("Contact: ");
    txt = new JTextField();
    txt.setColumns(12);
    txt.addKeyListener(this);
    // Display only; the text changes through setText, and the key listener methods below are
    // empty.
    txt.setEditable(false);
    btn = new JButton("...");
    btn.setPreferredSize(new Dimension(20,20));
    btn.addActionListener(this);

    lblRemove = new JLabel(" Clear ");
    lblRemove.setFont(new Font("Verdana", Font.BOLD, 10));
    lblRemove.setForeground(Color.blue);
    lblRemove.addMouseListener(new MouseAdapter(){
      @Override
      public void mouseClicked(MouseEvent e)
        {
        // Resets the ID to -1, both names to null and the text to empty; no listener is notified
        // of this change.
        setContactID(-1);
        setContactDBID(null);
        setFullName(null);
        setText("");
        }

      @Override
      public void mouseEntered(MouseEvent e)
        {
        lblRemove.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

      @Override
      public void mouseExited(MouseEvent e)
        {
        lblRemove.setCursor(Cursor.getDefaultCursor());
        }
      });

    add(lbl);
    add(txt);
    add(btn);
    add(lblRemove);

    }

  public void setContactID(int nContactID)
    {
    this.nContactID = nContactID;
    }

  public int getContactID()
    {
    return nContactID;
    }

  public void setContactDBID(String strContactDBID)
    {
    this.strContactDBID = strContactDBID;
    }

  public String getContactDBID()
    {
    return strContactDBID;
    }

  public void setFullName(String strFullName)
    {
    this.strFullName = strFullName;
    }

  public String getFullName()
    {
    return strFullName;
    }

  public void setText(String strText)
    {
    txt.setText(strText);
    }

  public String getText()
    {
    return txt.getText();
    }

  /**
   * A null contact is ignored, with no fields changed and no listener fired. Otherwise the full
   * name fills both the stored name and the displayed text.
   */
  public void setValue(CHSC_CONTACTS c)
      {
      if (c != null)
        {
        setContactDBID(c.getDBID());
        setContactID(c.getContactID());
        setFullName(c.getFullName());
        setText(c.getFullName());
        fireListeners();
        }
      }

  /**
   * The IDs are stored before the lookup, so they stay set even when it fails. A null lookup
   * result leaves the name and text as they were, yet listeners still fire; an exception is logged
   * and listeners are skipped.
   */
  public void setValues(int nContactID, String strDBID)
    {
    try
      {
      setContactDBID(strDBID);
      setContactID(nContactID);
      CHSC_CONTACTS c = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(), strDBID, nContactID);
      if (c != null)
        {
        setFullName(c.getFullName());
        setText(c.getFullName());
        }
      fireListeners();
      }
    catch(Exception ex)
      {
      Debug.log(ex);
      }
    }

  @Override
  public void actionPerformed(ActionEvent e)
      {
      try
        {
        UserContext context = UserLogin.getContext();
        DBObject dbo = Dialogs.getInstance().selectContact(this, context, null);
        if (dbo != null && dbo instanceof CHSC_CONTACTS)
          {
          CHSC_CONTACTS c = (CHSC_CONTACTS)dbo;
          setValue(c);
          }
        }
      catch(Exception ex)
        {
        Message.msg(this, "Error selecting contact", ex);
        }
      }


  public void setControlFactory(ControlFactory cf)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void adjust()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void setup(String strCaption, String strFieldName)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void bind(DBObject dbo)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void commit()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void setValues()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void getValues()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public boolean isDataValid()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public String getValue()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void setEditable(int n)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void setParameters(String strParameters)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public Object doFind(String strFind, int nP, Object o)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void setCaption(String str)
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public void keyTyped(KeyEvent e)
    {
    }

  public void keyPressed(KeyEvent e)
    {
    }

  public void keyReleased(KeyEvent e)
    {
    }

  public void addValueChangeHandler(ActionListener event)
  {
    listeners.add(event);
  }

  /**
   * Each listener gets a new ActionEvent with this panel as source and command "VALUE CHANGED",
   * called in turn on the caller's thread.
   */
  public void fireListeners()
  {
    for (ActionListener a : listeners)
    {
      a.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "VALUE CHANGED"));
    }
  }
  }
