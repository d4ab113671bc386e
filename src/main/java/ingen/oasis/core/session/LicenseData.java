/*
 * The constructor captures the signer from the user context and host, then reads the licensing
 * response in either of two JSON shapes into the same new-license fields. It also decodes any
 * agreement into a temporary PDF and keeps the error text. installedAgreement later swaps that PDF
 * for the signed copy, and the getters report what was found.
 */
package ingen.oasis.core.session;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.io.File;
import java.net.InetAddress;
import java.util.Base64;
import java.util.Date;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.json.JArray;
import norian.json.JObject;
import norian.swing.OpenFile;
import norian.util.NString;
import norian.util.Styles;

/**
 * This class is used during licensing to keep a copy of all the license data,
 * including the license agreement PDF and the signer's details.
 */
public class LicenseData
{

	OCDBLicensingInformation oli;

	File fileLicensePDF;

	boolean bNewLicenses;
	int nNewTotal;
	Date dateExpiration;

	String strError;
	
	JArray jaLicenses;

	String strName;
	String strEmail;
	/**
	 * strTitle is set only through setTitle, so the constructor leaves it null.
	 */
	String strTitle;
	String strUserID;
	String strMachineName;
	String strDateSigned;

	public LicenseData(UserContext context, OCDBLicensingInformation oli, JObject jo) throws Exception
	{
		this.oli = oli;
		
		strName = context.getFullName();
		strEmail = context.getUser().getEMail();
		strUserID = context.getUserID();
		// Throws if the local host name cannot be resolved, which aborts construction.
		strMachineName = InetAddress.getLocalHost().getHostName();
		strDateSigned = Styles.getInstance().DFormat(context.getDBTime());
		// Licenses given as plain JSON fields
		if ((jo.hasKey("newLicenses")) && 
			(jo.hasKey("newTotal")))
		{
			bNewLicenses = jo.getBooleanForKey("newLicenses");
			nNewTotal = jo.getIntegerForKey("newTotal");
			dateExpiration = jo.getDateForKey("expirationDate");
		}
		// Licenses given as an array of license rows
		else if ((jo.getArrayForKey("Licenses") != null))
		{
			jaLicenses = jo.getArrayForKey("Licenses");
			for (int n = 0; n < jaLicenses.getSize(); n++)
			{
				JObject joLicense = jaLicenses.getObject(n);
				String strTagName = NString.trim(joLicense.getStringForKey("TagName"));
				// Only rows whose trimmed TagName is exactly ROTATING USER count, and a later such
				// row overwrites an earlier one. A row ' ROTATING USER ' with TagValue 10 gives
				// nNewTotal 10 and marks new licenses. jaLicenses stays null when the response
				// uses the plain-field shape.
				if (NString.equals(strTagName, "ROTATING USER"))
				{
					bNewLicenses = true;
					nNewTotal = joLicense.getIntegerForKey("TagValue");
					dateExpiration = joLicense.getDateForKey("TagEnd");
				}
			}
		}
		String strDocument = jo.getStringForKey("agreement");
		if (strDocument != null)
		{
			// The agreement arrives Base64 encoded, and decoding yields the PDF bytes that are
			// written to a new temporary file.
			byte[] bytes = Base64.getDecoder().decode(strDocument);
			fileLicensePDF = TempFile.createTempFile("License.pdf");
			RWFile.writeBytes(fileLicensePDF, bytes);
		}
		strError = jo.getStringForKey("errors");
		
	}

	public void installedAgreement(JObject jo) throws Exception
	{
		String strDocument = jo.getStringForKey("signedAgreement");
		if (strDocument != null)
		{
			byte[] bytes = Base64.getDecoder().decode(strDocument);
			// Points the field at a new temporary file instead of overwriting the unsigned one.
			fileLicensePDF = TempFile.createTempFile("License.pdf");
			RWFile.writeBytes(fileLicensePDF, bytes);
		}
	}
	public boolean isTempLicense()
	{
		// Any expiration date, from either JSON shape, makes the license count as temporary.
		return (this.dateExpiration != null);
	}
	public File getLicensePDF()
	{
		return fileLicensePDF;
	}
	public boolean hasNewLicenses()
	{
		return bNewLicenses;
	}
	public int getNewTotal()
	{
		return nNewTotal;
	}
	public Date getExpirationDate()
	{
		return dateExpiration;
	}
	public void showLicenseFile(Component cmp)
			throws Exception
	{
		if ((fileLicensePDF != null) && 
				(fileLicensePDF.exists()))
		{
			OpenFile.getInstance().openWait(cmp, fileLicensePDF.getAbsolutePath());					
		}
	}

	public String getMessage()
	{
		return strError;
	}
	public boolean hasError()
	{
		// A missing errors field and the text none both mean there is no error.
		return ((strError != null) && (!strError.equals("none")));
	}
	public String getName()
	{
		return strName;
	}
	public void setName(String strName)
	{
		this.strName = strName;
	}
	public String getEmail()
	{
		return strEmail;
	}
	public void setEmail(String strEmail)
	{
		this.strEmail = strEmail;
	}
	public String getTitle()
	{
		return strTitle;
	}
	public void setTitle(String strTitle)
	{
		this.strTitle = strTitle;
	}
	public String getUserID()
	{
		return this.strUserID;
	}
	public String getMachineName()
	{
		return strMachineName;
	}

	public String getDateSigned()
	{
		return strDateSigned;
	}

	public JArray getLicenses()
	{
		return jaLicenses;
	}
}
