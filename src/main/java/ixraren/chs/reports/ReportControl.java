/*
 * Holds a report's settings as a table of string keys and string values, shows a right-aligned
 * Save Report button, and writes that table to a CHSC_REPORT record. Report screens copy control
 * values in and out through the typed set/get overloads. Booleans are stored as "Y"/"N", numbers
 * as decimal text, window geometry as four suffixed keys and timeframes as two. On save the table
 * becomes XML bytes on the record, together with the title and the module's class name. setReport
 * reads those bytes back into the table. setReportModule must be called before a save, because the
 * save reads the module's class.
 */
package ixraren.chs.reports;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledFTTimeframeCombo;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledMonth;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.LabeledPercentField;
import ixraren.swing.LabeledYear;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import norian.calendar.FromToTimeframe;

/**
 * This class is passed from a ReportModule to all of its UI classes to support
 * those UI classes implemented by the ReportModule. It maps a hashtable to
 * simple get/set methods that map to the features defined on the UI.
 */

public class ReportControl extends JPanel 
  {
  /**
   * Saved record backing this panel; null until setReport runs or the first save creates one.
   */
  CHSC_REPORT report;

  ReportModule rm;
  /**
   * Becomes the record's short name on save, and is compared with the stored name to detect a
   * renamed report.
   */
  String strTitle = "(untitled)";

  /**
   * Every parameter lives here as String to String, whatever overload stored it, and this whole
   * table is serialized on save.
   */
  Hashtable hash = new Hashtable();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdSaveReport = new JButton();

  /**
   * Only one listener is kept; each addActionListener replaces the previous one.
   */
  ActionListener l;

  public ReportControl()
    {
    try
      {
      jbInit();
      // The save button is shown only with update access to Reports.
      cmdSaveReport.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeUpdate));
      }
    catch (Exception e)
      {
      e.printStackTrace();
      }
    }

  public void setTitle(String str)
    {
    strTitle = str;
    }

  /**
   * Sets the module whose class name is stored with the saved report.
   */
  public void setReportModule(ReportModule rm)
    {
    this.rm = rm;
    }

  /**
   * Places only the save button, right-aligned with zero gaps, so the panel stays as small as the
   * button.
   */
  private void jbInit() throws Exception
    {
    cmdSaveReport.setMargin(new Insets(0, 0, 0, 0));
    cmdSaveReport.setText("Save Report");
    cmdSaveReport.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
        {
        cmdSaveReport_actionPerformed(e);
        }
    });
    cmdSaveReport.setIcon(Icon.getIcon(24, "o5a:ReportsApp"));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.setLayout(flowLayout1);
    this.add(cmdSaveReport, null);
    }

  /**
   * The listener runs before anything is serialized, so values it writes into the table through
   * set calls are part of the saved parameters.
   */
  void cmdSaveReport_actionPerformed(ActionEvent e)
    {
    if (l != null)
      l.actionPerformed(e);

    try
      {
      boolean bSave = true;

      // The context is requested with update mode on Reports, which is the same right that makes
      // the button visible.
      UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppReports, ISecurityConstants.nModeUpdate);
      Connection conn = context.getAnyConnection();

      if (report == null)
        report = CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context);
      else
        {
        // A prompt appears only for an already stored record whose name differs from the title;
        // for example, a loaded "Sales" retitled "Sales Q2" asks whether to create a new record or
        // overwrite.
        if (!report.isNew() && !StringExtras.isEqualNULL(report.getShortName(), strTitle))
          {
          String strYN = Question.question(this, "Save as new report?", "Report title has changed. Create a new report, or overwrite existing report?", "Save New", "Overwrite");
          // A null answer means the question was dismissed, so nothing is saved; "Overwrite" keeps
          // the loaded record unchanged.
          if (strYN == null)
            bSave = false; // no- user changed their mind
          else if (strYN.equals("Save New"))
            report = CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context);
          else if (strYN.equals("Overwrite"))
            { /* default */ }
          }
        }


      if (bSave)
        {
        report.setShortName(strTitle);
        // ReportJob and ReportPicker later instantiate this class name by reflection, so rm must
        // be a class with a no-argument constructor.
        report.setCodeModule(rm.getClass().getName());

        String strXML = ixraren.util.Hashtable.getXML(hash);
        // Bytes use the platform default charset, matching the new String(bytes) decoding in
        // setReport and in the printing code.
        report.setParameters(strXML.getBytes());
        report.save(conn);
        // The commit follows save directly, so the record persists even though the context is not
        // closed here.
        conn.commit();
        Message.msg(this, "Report saved.");
        }
      }
    catch (Exception ex)
      {
      // Any failure, including an unset module, is only shown to the user; the table and record
      // are left as they were.
      Message.msg(this, "Error: ", ex);
      }
    }

  /**
   * Loads the saved report and its stored parameters.
   */
  public void setReport(CHSC_REPORT report)
    {
    // The title is taken from the record, so a later save without renaming overwrites it without a
    // prompt.
    this.report = report;
    strTitle = report.getShortName();

    // No clear is done here, and null parameters leave the table as it was; call reset first to
    // drop earlier keys.
    if (report.getParameters() != null)
      ixraren.util.Hashtable.getXML(hash, new String(report.getParameters()));
    }

  public CHSC_REPORT getReport()
    {
    return report;
    }

  public void addActionListener(ActionListener l)
    {
    this.l = l;
    }

  /**
   * Only the currently stored listener instance is removed; any other argument is ignored.
   */
  public void removeActionLister(ActionListener l)
    {
    if (this.l == l)
      this.l = null;
    }

  public void reset()
    {
    hash.clear();
    }

  public void clear(String strName)
    {
    hash.remove(strName);
    }

  /**
   * A null value deletes the key, so later get calls see it as absent and fall back to their
   * defaults.
   */
  public void set(String strName, String strValue)
    {
    if (strValue == null)
      hash.remove(strName);
    else
      hash.put(strName, strValue);
    }

  public void set(String strName, int n)
    {
    hash.put(strName, "" + n);
    }

  public String get(String str)
    {
    return (String) hash.get(str);
    }

  public String get(String str, String strDefault)
    {
    String strRet = (String) hash.get(str);
    if (strRet == null)
      strRet = strDefault;
    return strRet;
    }

  /**
   * A missing key or non-numeric text returns the default: parseInt(null) or parseInt("abc")
   * throws, the exception is caught, and n is returned, while "12" gives 12.
   */
  public int get(String str, int n)
    {
    int nRet = n;
    String strRet = (String) hash.get(str);
    try
      {
      nRet = Integer.parseInt(strRet);
      }
    catch (Exception e)
      {
      /* no need to do anything */
      }
    return nRet;
    }

  /**
   * Same fallback as the int version: absent or unparsable text yields n.
   */
  public double get(String str, double n)
    {
    double nRet = n;
    String strRet = (String) hash.get(str);
    try
      {
      nRet = Double.parseDouble(strRet);
      }
    catch (Exception e)
      {
      //ignore
      }
    return nRet;
    }

  /**
   * The selected item's toString is stored; with nothing selected the key is removed.
   */
  public void set(String str, JComboBox cmb)
    {
    if (cmb.getSelectedItem() == null)
      set(str, (String) null);
    else
      set(str, cmb.getSelectedItem().toString());
    }

  /**
   * Reads keys str + ".width", ".height", ".X", ".Y"; for example "dlg" uses "dlg.width", and each
   * missing key keeps the window's current value.
   */
  public void get(String str, JDialog dlg)
    {
    dlg.setSize(get(str + ".width", dlg.getWidth()), get(str + ".height", dlg.getHeight()));
    dlg.setLocation(get(str + ".X", dlg.getX()), get(str + ".Y", dlg.getY()));
    }

  public void set(String str, JDialog dlg)
    {
    set(str + ".width", dlg.getWidth());
    set(str + ".height", dlg.getHeight());
    set(str + ".X", dlg.getX());
    set(str + ".Y", dlg.getY());
    }

  public void get(String str, JFrame dlg)
    {
    dlg.setSize(get(str + ".width", dlg.getWidth()), get(str + ".height", dlg.getHeight()));
    dlg.setLocation(get(str + ".X", dlg.getX()), get(str + ".Y", dlg.getY()));
    }

  public void set(String str, JFrame dlg)
    {
    set(str + ".width", dlg.getWidth());
    set(str + ".height", dlg.getHeight());
    set(str + ".X", dlg.getX());
    set(str + ".Y", dlg.getY());
    }

  /**
   * A timeframe is split into two keys, str + ".From" and str + ".To".
   */
  public void set(String str, LabeledFTTimeframeCombo cmb)
    {
    set(str + ".From", cmb.getValueFrom());
    set(str + ".To", cmb.getValueTo());
    }

  public void set(String str, FromToTimeframe cmb)
    {
    set(str + ".From", cmb.getValueFrom());
    set(str + ".To", cmb.getValueTo());
    }

  public void set(String str, LabeledComboBox cmb)
    {
    set(str, cmb.getCMB());
    }

  public void set(String str, LabeledComboTextBox cmb)
    {
    set(str, cmb.getValue());
    }

  public void set(String str, LabeledField cmb)
    {
    set(str, cmb.getValue());
    }

  public void set(String str, LabeledNumberField cmb)
    {
    set(str, cmb.getValue());
    }

  public void set(String str, LabeledPercentField cmb)
    {
    set(str, cmb.getValue());
    }

  /**
   * A missing half is passed to the control as an empty string, not null.
   */
  public void get(String str, LabeledFTTimeframeCombo cmb)
    {
    cmb.setValue(get(str + ".From", ""), get(str + ".To", ""));
    }

  public void get(String str, FromToTimeframe cmb)
    {
    cmb.setValue(get(str + ".From", ""), get(str + ".To", ""));
    }

  public void get(String str, LabeledComboBox cmb)
    {
    cmb.setValue(get(str));
    }

  public void get(String str, LabeledComboTextBox cmb)
    {
    cmb.setValue(get(str));
    }

  public void get(String str, LabeledField cmb)
    {
    cmb.setValue(get(str));
    }

  public void get(String str, LabeledNumberField cmb)
    {
    cmb.setValue(get(str));
    }

  public void get(String str, LabeledPercentField cmb)
    {
    cmb.setValue(get(str));
    }

  /**
   * Items are matched by toString; a missing key leaves the selection alone, and if several items
   * match, the last one stays selected.
   */
  public void get(String str, JComboBox cmb)
    {
    str = get(str);
    if (str != null)
      for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
        if (cmb.getItemAt(nIndex) != null)
          {
          String strThis = cmb.getItemAt(nIndex).toString();
          if (strThis.equals(str))
            cmb.setSelectedIndex(nIndex);
          }
    }

  /**
   * The default applies only when the key is absent, and here each item object itself is compared
   * with equals against the string.
   */
  public void get(String str, JComboBox cmb, String strDefault)
    {
    str = get(str, strDefault);
    if (str != null)
      {
      for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
        {
        if (cmb.getItemAt(nIndex) != null)
          if (cmb.getItemAt(nIndex).equals(str))
            cmb.setSelectedIndex(nIndex);
        }
      }
    }

  /**
   * Always writes "Y" or "N", so the key exists after any save.
   */
  public void set(String str, JCheckBox cb)
    {
    if (cb.isSelected())
      set(str, "Y");
    else
      set(str, "N");
    }

  public void set(String str, JTextField cb)
    {
    set(str, cb.getText());
    }

  public void set(String str, JSpinner cb)
    {
    // only Integer spinner values are stored
    Object o = cb.getValue();

    // Non-Integer values are only logged and leave any previous key untouched.
    if (o instanceof Integer)
      {
      Integer i = (Integer) o;
      set(str, i.intValue());
      }
    else if (o == null)
      Debug.log("UNKNOWN SPINNER TYPE: NULL");
    else
      Debug.log("UNKNOWN SPINNER TYPE: " + o.getClass().getName());
    }

  public void set(String str, boolean cb)
    {
    if (cb)
      set(str, "Y");
    else
      set(str, "N");
    }

  /**
   * An unselected button removes the key instead of writing "N"; so get(str, rb, true) on a button
   * saved unselected finds no key, falls back to "Y", and selects it.
   */
  public void set(String str, JRadioButton cb)
    {
    if (cb.isSelected())
      set(str, "Y");
    else
      set(str, (String) null);
    }

  public void set(String str, JCheckBoxMenuItem cb)
    {
    if (cb.isSelected())
      set(str, "Y");
    else
      set(str, "N");
    }


  /**
   * Only an exact "Y" selects; a missing key or any other text clears the box.
   */
  public void get(String str, JCheckBox cb)
    {
    str = get(str);
    cb.setSelected(str != null && str.equals("Y"));
    }

  public void set(String str, LabeledYear year)
    {
    set(str, year.getYear());
    }

  /**
   * The year currently in the control serves as the default when the key is missing or not
   * numeric.
   */
  public void get(String str, LabeledYear year)
    {
    year.setYear(get(str, year.getYear()));
    }

  public void set(String str, LabeledMonth month)
    {
    set(str, month.getMonth());
    }

  public void get(String str, LabeledMonth month)
    {
    month.setMonth(get(str, month.getMonth()));
    }

  /**
   * A missing key passes null to setText.
   */
  public void get(String str, JTextField cb)
    {
    str = get(str);
    cb.setText(str);
    }

  /**
   * The default b is used only when the key is absent; a stored "N" still wins over b being true.
   */
  public void get(String str, JCheckBox cb, boolean b)
    {
    str = get(str, b ? "Y" : "N");
    cb.setSelected(str != null && str.equals("Y"));
    }

  /**
   * Anything stored other than "Y" gives false; only an absent key returns b.
   */
  public boolean get(String str, boolean b)
    {
    str = get(str);
    if (str != null)
      return str.equals("Y");

    return b;
    }

  public void get(String str, JRadioButton cb)
    {
    str = get(str);
    cb.setSelected(str != null && str.equals("Y"));
    }

  public void get(String str, JRadioButton cb, boolean b)
    {
    str = get(str, b ? "Y" : "N");
    cb.setSelected(str != null && str.equals("Y"));
    }

  /**
   * An absent or non-numeric key sets the spinner to 0.
   */
  public void get(String str, JSpinner cb)
    {
    cb.setValue(get(str, 0));
    }

  public void get(String str, JSpinner cb, int n)
    {
    cb.setValue(get(str, n));
    }

  public void get(String str, JCheckBoxMenuItem cb)
    {
    str = get(str);
    cb.setSelected(str != null && str.equals("Y"));
    }
  }
