/*
 * Reads a text license file of KEY=VALUE lines into license rows. parse trims and uppercases each
 * line, skips blank lines and lines starting with --, and stores recognized keys as pending
 * fields. On a GO line it hands those fields to add, which checks the dates and appends a row
 * built by newLicense. LICENSEDTO and DBID are file-wide and are kept across blocks, while the
 * other fields reset after each GO.
 */
package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * This is a helper class that reads the license file and parses out all the known fields.
 */
public class LicenseFileParser
{
	
	File file;
	ArrayList<CHSC_SOFTWARE_LICENSES> vLics = new ArrayList<>();
	
	static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	String strLicensedTo = null;
	String strDBID = null;
	
	public LicenseFileParser(File file)
	{
		this.file = file;
	}
	
	public ArrayList<CHSC_SOFTWARE_LICENSES> getLicenses()
	{
		return vLics;
	}
	
	public String getLicensedTo()
	{
		return strLicensedTo;
	}
	
	public String getDBID()
	{
		return strDBID;
	}
	
	public void parse() throws IOException
	{
		try (BufferedReader br = new BufferedReader(new FileReader(file)))
		{
			
		    String strLine; 
		    String strLicenseNumber = null;
		    String strTagName = null;
		    String strTagValue = null;
		    String strTagKey = null;
		    String strStart = null;
		    String strEnd = null;
		    
		    strLine = br.readLine();
		    while (strLine != null)
		    {
		    	// Uppercasing applies to values too, so a tag name written as Rotating User is
		    	// stored as ROTATING USER, and a lowercase none still matches NONE.
		    	strLine = strLine.trim().toUpperCase();
		    	if ((strLine.length() != 0) && 
		    		(!strLine.startsWith("--")))
		    	{
		    		if (strLine.equals("GO"))
		    		{
				    	// add license
		    			add(strLicenseNumber, strTagName, strTagValue, strTagKey, strStart, strEnd);
					    // reset fields
					    strLicenseNumber = null;
					    strTagName = null;
					    strTagValue = null;
					    strTagKey = null;
					    strStart = null;
					    strEnd = null;
		    		}
		    		else
		    		{
		    			String[] strs = StringExtras.tokenize(strLine, "=");
		    			// Lines that do not split into exactly two parts, and keys not listed
		    			// below, are ignored.
		    			if (strs.length == 2)
		    			{
		    				switch (strs[0])
		    				{
		    					case "LICENSEDTO":
		    					{
		    						strLicensedTo = strs[1];
		    						break;
		    					}
		    					case "DBID":
		    					{
		    						strDBID = strs[1];
		    						break;
		    					}
		    					case "LICENSENUMBER":
		    					{
		    						strLicenseNumber = strs[1];
		    						break;
		    					}
		    					case "TAGNAME":
		    					{
		    						strTagName = strs[1];
		    						break;
		    					}
		    					case "TAGVALUE":
		    					{
		    						strTagValue = strs[1];
		    						break;
		    					}
		    					case "TAGKEY":
		    					{
		    						strTagKey = strs[1];
		    						break;
		    					}
		    					case "TAGSTART":
		    					{
		    						strStart = strs[1];
		    						break;
		    					}
		    					case "TAGEND":
		    					{
		    						strEnd = strs[1];
		    						break;
		    					}
		    					default:
		    						break;
		    				}
		    				
		    			}
		    			
		    		}
		    	}
		    	// Fields set after the last GO are never added, because only a GO line creates a
		    	// row.
		    	strLine = br.readLine();
		    }
		    
		}
	}

    void add(String strLicenseNumber,
	    String strTagName,
	    String strTagValue,
	    String strTagKey,
	    String strStart,
	    String strEnd)
    {
		// Each block must set TAGSTART and TAGEND to either NONE or yyyy-MM-dd. The parse calls
		// only reject text that does not fit the pattern, and the parsed dates are discarded.
		try
		{
			// validate the dates before creating the license
			if (!strStart.equals("NONE"))
				sdf.parse(strStart);
			if (!strEnd.equals("NONE"))
				sdf.parse(strEnd);

			final CHSC_SOFTWARE_LICENSES lic = newLicense(
	                Integer.parseInt(strLicenseNumber), strTagName,
	                strTagValue,
	                strTagKey,
	                strStart,
	                strEnd);
	        vLics.add(lic);
		}
        catch (NumberFormatException | SQLException | ParseException ex)
		{
			// A missing or non-numeric LICENSENUMBER, a bad date, or a failure building the row is
			// logged and drops only that block, and parse goes on with the next line.
			Debug.log(ex);
		}	    
    }


    /**
     * Builds each row, and a subclass can override it to create rows another way.
     */
    protected CHSC_SOFTWARE_LICENSES newLicense(int nLicenseNumber,
	    String strTagName, String strTagValue, String strTagKey, String strStart,
	    String strEnd) throws SQLException
    {
    	return new CHSC_SOFTWARE_LICENSES(nLicenseNumber, strTagName, strTagValue, strTagKey, strStart, strEnd);
    }


}
