/*
 * Wraps every layout field in an OasisXMLField_Data, keeping the input order, for the data section
 * of the layout.
 */
package ingen.oasis.reports.layout;

import java.util.Vector;

public class ReportLayoutContent_Data
{
	Vector<OasisXMLField_Data> dataFields = new Vector<OasisXMLField_Data>();
	public ReportLayoutContent_Data(Vector<ReportLayoutField> rlFields)
	{
		for (ReportLayoutField field : rlFields)
		{
			dataFields.add(new OasisXMLField_Data(field));
		}
	}
}
