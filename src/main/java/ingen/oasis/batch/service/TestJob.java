package ingen.oasis.batch.service;

import ingen.oasis.interapp.jobs.JobData;
import ingen.oasis.interapp.jobs.JobExecute;

import ixraren.chs.UserContext;

/**
 * Sample job. It prints the user and the parameters and sets a fixed summary.
 */
public class TestJob implements JobExecute
{
	/**
	 * runs a test job - just to test some code.
	 * @param ctx the context - immutable
	 * @param data the job data
	 */
	@Override
	public void run(final UserContext ctx, final JobData data)
	{
		System.out.println("Starting test code");
		System.out.println("USER: " + ctx.getUserName());

		// print out passed in arguments
		final String strArgs = data.getApplicationParms();
		// Null parameters are printed as "null" by string concatenation.
		System.out.println("ARGS: " + strArgs);

		final String strReturn = "Summary - test - I did something - hello world";
		data.setSummary(strReturn);
		System.out.println("Ending test code");
	}

}
