/*
 * Offers three grouped radio buttons that choose a sort by project name, manufacturer or customer.
 * The constructor loads the selection from Preferences under fixed keys, and each getSort call
 * stores it back. getXML and setXML carry the same three states as XML, and the HEX pair wraps
 * that XML as a byte string through Internet.
 */
package ixraren.chs.orders;

import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.PreferencesXML;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SortPanel
    extends JPanel
{
  JPanel jPanel1 = new JPanel();
  JLabel jLabel2 = new JLabel();
  GridLayout gridLayout3 = new GridLayout();
  JRadioButton rbSortMFG = new JRadioButton();
  FlowLayout flowLayout4 = new FlowLayout();
  JRadioButton rbSortProject = new JRadioButton();
  JRadioButton rbSortDST = new JRadioButton();

  ButtonGroup bg = new ButtonGroup();

  /**
   * Saving the buttons is a side effect of each call. Manufacturer gives 0, customer 1 and project
   * 2. With nothing selected it also returns 0, which a caller cannot tell apart from
   * manufacturer.
   */
  public int getSort()
  {

    Preferences.set("ixraren.chs.orders.Find.rbSortDST", rbSortDST);
    Preferences.set("ixraren.chs.orders.Find.rbSortMFG", rbSortMFG);
    Preferences.set("ixraren.chs.orders.Find.rbSortProject", rbSortProject);

    if(rbSortMFG.isSelected())
      return 0;
    if(rbSortDST.isSelected())
      return 1;
    if(rbSortProject.isSelected())
      return 2;
    return 0;
  }

  public String getXML()
  {
    PreferencesXML xml = new PreferencesXML();

    xml.set("rbSortDST", rbSortDST);
    xml.set("rbSortMFG", rbSortMFG);
    xml.set("rbSortProject", rbSortProject);

    return(xml.getXML());
  }

  public void setXML(String strXML)
  {
    PreferencesXML xml = new PreferencesXML(strXML);
    xml.get("rbSortDST", rbSortDST);
    xml.get("rbSortMFG", rbSortMFG);
    xml.get("rbSortProject", rbSortProject);
  }

  public SortPanel()
  {
    try
    {
      jbInit();
      // Loaded after jbInit, so stored choices override the default project selection.
      Preferences.get("ixraren.chs.orders.Find.rbSortDST", rbSortDST);
      Preferences.get("ixraren.chs.orders.Find.rbSortMFG", rbSortMFG);
      Preferences.get("ixraren.chs.orders.Find.rbSortProject", rbSortProject);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void reset()
  {
    // Restores the same default that jbInit sets.
    rbSortProject.setSelected(true);
  }

  public String getXML_HEX()
  {
    // getBytes and new String in setXML_HEX both use the platform default charset, so the round
    // trip holds only on the same platform.
    return(Internet.normalizeByte(getXML().getBytes()));
  }

  public void setXML_HEX(String strHex)
  {
    // A null string is ignored and the current selection stays.
    if(strHex != null)
    {
      setXML(new String(Internet.getByte(strHex)));
    }
  }

  private void jbInit() throws Exception
  {
    jPanel1.setLayout(gridLayout3);
    jLabel2.setText("Sort transactions by:");
    gridLayout3.setRows(4);
    this.setLayout(flowLayout4);
    rbSortMFG.setSelected(false);
    rbSortMFG.setText("Manufacturer");
    flowLayout4.setAlignment(FlowLayout.LEFT);
    rbSortProject.setSelected(true);
    rbSortProject.setText("Project Name");
    rbSortDST.setText("Customer");
    jPanel1.add(jLabel2, null);
    jPanel1.add(rbSortProject, null);
    jPanel1.add(rbSortMFG, null);
    jPanel1.add(rbSortDST, null);
    this.add(jPanel1, null);
    // The group makes the three choices mutually exclusive.
    bg.add(rbSortProject);
    bg.add(rbSortMFG);
    bg.add(rbSortDST);
  }

}
