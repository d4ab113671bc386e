/*
 * Collects group, page and document total renderers for the totalable fields only.
 */
package ingen.oasis.reports.layout;

import java.util.Vector;

public class ReportLayoutContent_Total
{
	Vector<GroupTotal>	groupTotals 		= new Vector<GroupTotal>();
	Vector<PageTotal>	 pageTotals 			= new Vector<PageTotal>();
	Vector<DocumentTotal> documentTotals = new Vector<DocumentTotal>();
	public ReportLayoutContent_Total(Vector<ReportLayoutField> rlFields)
	{
		for (ReportLayoutField field : rlFields)
		{
			// All three vectors grow together, so index i in each one refers to the same layout
			// field.
			if (field.isTotalable())
			{
				groupTotals.add(new GroupTotal(field));
				pageTotals.add(new PageTotal(field));
				documentTotals.add(new DocumentTotal(field));
			}
		}
	}
}
