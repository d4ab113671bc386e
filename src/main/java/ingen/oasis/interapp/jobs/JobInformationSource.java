package ingen.oasis.interapp.jobs;

import ingen.oasis.batch.data.BATCH_JOB;

import ixraren.chs.UserContext;

public interface JobInformationSource
	{
	// The getter methods that return information about the particular job
	// that is being represented

	// If the information retrieval indicates
	// that it is past its logical lifetime (etc.) return
	// true, otherwise all data is trusted. Any exception
	// is caught and indicates to the caller to report the error and
	// assume that there is no need to delete
	public void setInformationRequestData(UserContext oUC, BATCH_JOB myJob) throws Exception;
	/**
	 * These getters read what setInformationRequestData loaded, so that method must be called
	 * first.
	 */
	public String getDescription() throws Exception;
	public String getInformation() throws Exception;
	public boolean shouldBeDeleted() throws Exception;
	}
