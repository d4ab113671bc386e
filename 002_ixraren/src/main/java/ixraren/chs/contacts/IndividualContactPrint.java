package ixraren.chs.contacts;

/**
 * Print an individual contact
 */
public class IndividualContactPrint
{
	String strPrinter;
	CHSC_CONTACTS cnts;
	
	/**
	 * Keeps the contact to print; the printer stays null until setPrinter.
	 */
	public IndividualContactPrint(CHSC_CONTACTS cnts)
	{
		this.cnts = cnts;
	}
	
	public void setPrinter(String strPrinter)
	{
		this.strPrinter = strPrinter;
	}
	
	public void print()
		throws Exception
	{
		
	}
}
