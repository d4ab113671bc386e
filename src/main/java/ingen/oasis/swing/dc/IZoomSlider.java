/*
 * A transparent panel holding a slider from 50 to 200 and a percent label, used to set a zoom
 * level on every IZoom component under the window that contains it. Moving the slider calls
 * update, which rewrites the label, finds a dialog or else a frame around this panel, and walks
 * that component tree through setIZoom, passing the group name and the ratio
 * MainFontAdjust.getRatio gives for the value. getValues saves the slider value to Preferences
 * under the factory's preferences path plus ".IZoom." and the group, and setValues reads it back
 * on its first call only. setControlFactory must run before either, since both read the path from
 * cf.
 */
package ingen.oasis.swing.dc;

import ingen.oasis.core.MainFontAdjust;

import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IZoomSlider extends JPanel implements IControl
  {
  ControlFactory cf;
  /**
   * Group name that keys the stored preference and is handed to each IZoom; defaults to "BOM".
   */
  String strGroup = "BOM";

  public void setGroup(String strGroup)
    {
    this.strGroup = strGroup;
    }

  public void adjust()
    {
    }

  public void bind(DBObject dbo)
    {
    }

  public void commit()
    {
    }

  public Object doFind(String strFind, int nP, Object o)
    {
    return null;
    }

  public String getValue()
    {
    return "IZoom";
    }

  public void getValues()
    {
    Preferences.set(cf.getPreferencesPath() + ".IZoom." + strGroup, slider.getValue());
    }

  public boolean isDataValid()
    {
    return true;
    }

  public void setCaption(String strCaption)
    {
    }

  public void setControlFactory(ControlFactory cf)
    {
    this.cf = cf;
    }

  public void setEditable(int n)
    {
    }

  public void setParameters(String strParameters)
    {
    }

  /**
   * Lets setValues load the stored value only once, so later refreshes keep whatever the user has
   * set since.
   */
  boolean bFirst = true;
  public void setValues()
    {
    if (bFirst)
      {
      // With nothing stored the value falls back to 100, the slider's starting value.
      int n = Preferences.get(cf.getPreferencesPath() + ".IZoom." + strGroup, 100);
      slider.setValue(n);
      update();
      bFirst = false;
      }
    }

  public void setup(String strCaption, String strFieldName)
    {
    }

  private JLabel lbl;
  private JSlider slider;

  public IZoomSlider(String strGroup)
    {
    this();
    setGroup(strGroup);
    }
  public IZoomSlider()
    {
    initComponents();
    }

  public void update()
    {
    int n = slider.getValue();
    lbl.setText(n+"%");
    // The dialog is tried first, so the walk starts there when one is found; with neither a dialog
    // nor a frame the label still changes but nothing is zoomed.
    Component cmp = GUI.locateJDialog(this);
    if (cmp == null)
      cmp = GUI.locateJFrame(this);
    if (cmp != null)
      {
      setIZoom(cmp, n);
      cmp.repaint();
      }

    }

  /**
   * Returns true when cmp or any descendant is an IZoom. An IZoom is not searched further, so an
   * IZoom nested inside another IZoom is not reached. Every branch that holds one is invalidated
   * so its layout is redone.
   */
  public boolean setIZoom(Component cmp, int n)
    {
    boolean bFound = false;
    if(cmp instanceof IZoom)
      {
      IZoom zoom = (IZoom)cmp;
      zoom.setIZoom(strGroup, MainFontAdjust.getRatio(n));
      bFound = true;
      cmp.invalidate();
      }
    else if(cmp instanceof Container)
      {
      Container ctnr = (Container)cmp;
      for(Component c : ctnr.getComponents())
        {
        if(setIZoom(c, n))
          {
          c.invalidate();
          bFound = true;
          }
        }
      }
    return bFound;
    }

  private void initComponents()
    {
    lbl = new JLabel();
    slider = new JSlider();

    setOpaque(false);
    setLayout(new BorderLayout());

    lbl.setText("100%");
    add(lbl, BorderLayout.LINE_END);

    slider.setMaximum(200);
    slider.setMinimum(50);
    slider.setValue(100);
    slider.setFocusable(false);
    slider.setOpaque(false);
    slider.addChangeListener(new ChangeListener()
      {
      public void stateChanged(ChangeEvent evt)
        {
        change(evt);
        }
      });

    add(slider, BorderLayout.CENTER);

    }

  private void change(ChangeEvent evt)
    {
    update();
    }
  }
