package ingen.oasis.interapp.reports;

/**
 * A report of the report framework (ReportProcessor, ReportDialogFactory): its title and the
 * parameters it runs with, as printed on every page.
 */
public interface IReport
{
  public String getTitle();

  /** None by default: a report of ReportDialog prints its own criteria. */
  public default String getDisplayParameters()
  {
    return null;
  }
}
