/*
 * Collects plain and error messages in one list and error codes in a second list. Only
 * addErrorMessage sets the error flag, so hasMessages can be true while hasErrors is false.
 */
package ingen.oasis.o2o;

import java.util.ArrayList;

/**
 * Simple class to gather messages in a flat structure while processing.
 */
public class Messages
{
	/**
	 * Stays null until the first addErrorCode call, so getErrorCodes returns null rather than an
	 * empty list when no code was added.
	 */
	ArrayList<Integer> alCodes = null;
	ArrayList<String> alErrors;
	boolean bErrors = false;
	
	public void addErrorCode(int nCode)
	{
		if(alCodes == null)
			alCodes = new ArrayList<Integer>();
		
		alCodes.add(nCode);
	}
	
	public ArrayList<Integer> getErrorCodes()
	{
		return alCodes;
	}
	
	public void addMessage(String strMessage)
	{
		if(alErrors == null)
			alErrors = new ArrayList<String>();
		
		alErrors.add(strMessage);
	}
	
	public void addErrorMessage(String strMessage)
	{
		bErrors = true;
		if(alErrors == null)
			alErrors = new ArrayList<String>();
		
		alErrors.add(strMessage);
	}
	
	/**
	 * Is there anything here?
	 */
	public boolean hasMessages()
	{
		return (alErrors != null && ! alErrors.isEmpty()); 
	}

	public boolean hasErrors()
	{
		return (bErrors); 
	}

	
	/**
	 * Build string from messages, if any
	 */
	@Override
	public String toString()
	{
		// Each message is followed by a space and a newline.
		if(alErrors == null) return "No messages";
		StringBuilder sb = new StringBuilder();
		for(String strError : alErrors)
		{
			sb.append(strError);
			sb.append(" \n");
		}
		return sb.toString();
	}
}
