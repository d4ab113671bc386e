package ingen.oasis.interapp.reports;

/**
 * A report of the report framework (ReportProcessor, ReportDialogFactory): its title and the
 * parameters it runs with, as printed on every page.
 */
public interface IReport
{
  public String getTitle();

  public String getDisplayParameters();
}
