package ingen.oasis.reports;

import ingen.oasis.reports.layout.ReportLayoutPanel;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * Parent class for panels set up for user enterable parameters for report
 * print dialogs.
 *
 * Used in conjunction with the ReportDialog.
 *
*/
public class ReportParameterPanel extends JPanel
{
  /**
   * Cleared only by disableLayout; it is never set back to true.
   */
  boolean layoutEditable = true;

  /**
   * Method used to populate the form.
   *
   * @param   rpt             The report class that is defining the parameters.
   *                          Should be the same as the class that called the function
   *                          to show this dialog (ReportDialog.activate) unless
   *                          parent classes are messing around.
   * @param   strXML          String containing XML with the parameter settings
   * @param   strCustomForm   String containing the FOP and XSL template for the layout.
  */
  public void setValues(UserContext context, IReport rpt, String strXML, String strCustomForm)
    throws SQLException
  {
  }

  /**
   * Indicates that the layout form will be disabled for this report
  */
  public void disableLayout()
  {
    layoutEditable = false;
  }

  /**
   * True if layout form is editable for this report
  */
  public boolean isLayoutEditable()
  {
    return layoutEditable;
  }

  /**
   * True if valid - should be overriden by tests of data validity
  */
  public boolean isDataValid() {return true;}

  /**
   * Returns an XML string containing the data entered in the parameters.
  */
  public String getValues(){return null;}

  /**
   * Returns the FOP file defining the layout of the report output when printing -
   * returns null if the using the wizard for this report
  */
  public String getReportXML() {return null;}

  /**
   * A null table gives the bare field path; otherwise the path is prefixed with "table.". A
   * "label|data" name splits at the first "|". For example, "Total|AMT" with table "Q" gives label
   * "Total" and path "Q.AMT". Fields added here are not totalable. A null name throws.
   */
  public void addPossible(ReportLayoutPanel pnlLayout, String strTable, String strName)
  {
    if(strTable == null)
      strTable = "";
    else
      strTable += ".";

    String strData = strName;
    if(strName.contains("|"))
    {
      strName = strName.substring(0, strName.indexOf("|"));
      strData = strData.substring(strData.indexOf("|") + 1);
    }
    pnlLayout.addPossibleField(strName, strTable + strData, createSample(strName), false);
  }

  public void addPossible(ReportLayoutPanel pnlLayout, String[] strFields, boolean bTotalable)
  {
    // Sorts the caller's array in place, by the whole string including any "|data" part. No table
    // prefix is applied here.
    Arrays.sort(strFields);

    for(String strField : strFields) {
      String strData = strField;
      if(strField.contains("|"))
      {
        strField = strField.substring(0, strField.indexOf("|"));
        strData = strData.substring(strData.indexOf("|") + 1);
      }
      pnlLayout.addPossibleField(strField, strData, createSample(strField), bTotalable);
    }
  }

  public String[] createSample(String strName)
  {
    // The sample is ten copies of the field label.
    String [] strs = new String[10];
    for(int nIndex = 0; nIndex < strs.length; nIndex++)
      strs[nIndex] = strName;

    return strs;
  }

  public void addPossible(ReportLayoutPanel pnlLayout, String strTable, String [] astr)
  {
    // Also sorts the caller's array in place before adding each entry.
    Arrays.sort(astr);

    for(int nIndex = 0; nIndex < astr.length; nIndex++)
      addPossible(pnlLayout, strTable, astr[nIndex]);
  }
}
