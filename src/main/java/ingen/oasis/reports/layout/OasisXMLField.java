/*
 * Base for the field renderers. It holds the source layout field and an XML string that starts as
 * an open field tag, which subclass constructors extend with attributes and then close.
 */
package ingen.oasis.reports.layout;

public class OasisXMLField
{
	/**
	 * Subclasses append ' name="value"' pairs and then ' />' to this prefix, so every rendered
	 * element begins with '<field '.
	 */
	public String fieldXML = "<field ";
	public static final String NEWLINE = System.getProperty("line.separator");
	/**
	 * Preset markup blocks, each line ending with the platform line separator; GROUP is a
	 * rectangle one unit high above a TOTAL: label.
	 */
	public static String GROUP   = "<rectangle height=\"1\"/>" + OasisXMLField.NEWLINE + "<field x=\"5\" halign=\"left\" height=\"10\" fontsize=\"7\" text=\"TOTAL:\" />" + OasisXMLField.NEWLINE;
	public static String PAGE    = "<field y=\"12\" x=\"5\" halign=\"left\" height=\"10\" fontsize=\"7\" fontstyle=\"bold\" data=\"{(CASE PageTotal 'Y' PageName '')}\" />" + OasisXMLField.NEWLINE;
	public static String DOCUMENT= "<field y=\"22\" x=\"5\" halign=\"left\" height=\"10\" fontsize=\"8\" fontstyle=\"bold\" data=\"{(CASE DocumentTotal 'Y' 'GRAND TOTAL:' '')}\" />" + OasisXMLField.NEWLINE;

	ReportLayoutField field;
	
	public OasisXMLField(ReportLayoutField field)
	{
		setField(field);
	}

	public ReportLayoutField getField()
	{
		return field;
	}


	public void setField(ReportLayoutField field)
	{
		this.field = field;
	}


	public String getFieldXML()
	{
		return fieldXML;
	}


	public void setFieldXML(String fieldXML)
	{
		this.fieldXML = fieldXML;
	}
}
