package ingen.oasis.interapp.jobs;

import ixraren.chs.UserContext;

// The Runtime Interface that does the work when a job executes. If there is an error, set the data state to be an
// exception. A summary is included in the logged job posting

public interface JobExecute
	{
	/**
	 * Report failure through oData.setException(true), and describe the outcome with setSummary.
	 */
	public void run(UserContext oUC, JobData oData);
	}
