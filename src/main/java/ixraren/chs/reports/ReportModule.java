package ixraren.chs.reports;

import java.awt.Component;

/**
 * Implemented by report classes that are printed and edited from a saved
 * CHSC_REPORT.
 */

public interface ReportModule
  {
  /**
   * Callers always set the report before printReport or editReport.
   */
  public void setReport(CHSC_REPORT report);

  public void printReport(Component cmp, String strPrinter) throws Exception;

  public void editReport(Component cmp);
  }
