package ingen.oasis.interapp.jobs;

/**
	A record of all of the vital data a job needs -
	required of the constructor, a description of the state, that is passed on to the log
*/
public class JobData
	{
	/**
	 * Leaves every field at its default: null strings and cycle 0.
	 */
	public 	JobData()
				{}


	/**
	 * Fields outside the constructor start as no exception, no terminate request and a null
	 * summary.
	 */
	public 	JobData
	(
	String 				strJobName
	,int 					nCycleNumber
	,String 				strTimePattern
	,String 				strClassName
	,String 				strApplicationParms // specific job needs this
	)
		{
		this.strJobName = strJobName;
		this.nCycleNumber = nCycleNumber;
		this.strTimePattern = strTimePattern;
		this.strClassName = strClassName;
		this.strApplicationParms = strApplicationParms;
		}

	public String 					getJobName()					{return strJobName;}
	public int 							getCycleNumber()			{return nCycleNumber;}
	public String 					getTimePattern()			{return strTimePattern;}
	public String 					getClassName()				{return strClassName;}
	public String 					getApplicationParms()	{return strApplicationParms;}
	/**
	 * Nothing in this class sets bTerminateNow, so only code in this package can change it from
	 * false.
	 */
	public boolean	 				isTerminateNow()			{return bTerminateNow;}
	public String	 					getSummary()					{return strSummary;}
	public void	 						setSummary(String s)	{strSummary = s;} // set by run before completion

	public boolean 					hadException()				{return bException;}
	public void							setException(boolean b)	{bException = b;}


	String 					strJobName;
	int 						nCycleNumber;
	String 					strTimePattern;
	String 					strClassName;
	String 					strApplicationParms;

	boolean					bException = false; // Failed due to exception
	boolean					bTerminateNow = false; // Issued stop request!
	String					strSummary;
	}
