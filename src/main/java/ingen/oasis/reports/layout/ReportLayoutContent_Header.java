/*
 * Wraps every layout field in an OasisXMLField_Text, keeping the input order, as the entries of
 * the header section.
 */
package ingen.oasis.reports.layout;

import java.util.Vector;

public class ReportLayoutContent_Header
{
	Vector<OasisXMLField_Text> textFields = new Vector<OasisXMLField_Text>();
	public ReportLayoutContent_Header(Vector<ReportLayoutField> rlFields)
	{
		for (ReportLayoutField field : rlFields)
		{
			textFields.add(new OasisXMLField_Text(field));
		}
	}
}
