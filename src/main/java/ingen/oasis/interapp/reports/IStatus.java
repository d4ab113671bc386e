/*
 * Carries a report run's progress. setTotalCount sets the total that the counts given to setStatus
 * refer to, and setComplete marks the end of the run.
 */
package ingen.oasis.interapp.reports;

/**
 * Progress of a report run: the processor reports what it is doing and how far it is, and asks
 * whether the user stopped the run.
 */
public interface IStatus
{
  public void setStatus(String strStatus);

  /**
   * @param nCount items done so far (of setTotalCount), or a percentage near the end of the run
   */
  public void setStatus(String strStatus, int nCount);

  public void setTotalCount(int nTotal);

  public boolean isStopped();

  public void setComplete(boolean bComplete);
}
