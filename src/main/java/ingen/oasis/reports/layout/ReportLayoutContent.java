/*
 * Assembles the header, data and totals sections of a report layout as XML text. The constructor
 * wraps the same field list three ways, as header text fields, data fields and total fields, and
 * keeps the caller's fixed-element tables. Each section getter appends its field markup one
 * element per line, then one element per fixed table, then a final line separator. The strings
 * accumulate in instance fields, so each call builds on what earlier calls left there.
 */
package ingen.oasis.reports.layout;

import java.util.Hashtable;
import java.util.Vector;

public class ReportLayoutContent
{
	public static final String newLine = System.getProperty("line.separator");
	public static final String LINE_END= "</line>";
	ReportLayoutContent_Header contentHeader = null;
	ReportLayoutContent_Data 	contentData   = null;
	ReportLayoutContent_Total	contentTotal	=	null;
	/**
	 * Each Hashtable describes one fixed element rendered through OasisXMLField_Fixed; these
	 * vectors are iterated without a null check, so they must be non-null.
	 */
	Vector<Hashtable> vFixedHeaders = null;
	Vector<Hashtable> vFixedDatas = null;
	Vector<Hashtable> vFixedTotals = null;
	String headerXML = "";
	String contentXML = "";
	String totalsXML = "";
	
	public ReportLayoutContent(Vector<ReportLayoutField> rlFields, Vector<Hashtable> vFixedHeaders, Vector<Hashtable> vFixedDatas, Vector<Hashtable> vFixedTotals)
	{
		this.vFixedHeaders = vFixedHeaders;
		this.vFixedDatas = vFixedDatas;
		this.vFixedTotals = vFixedTotals;
		// Building the totals wrapper stores fontsize 7 in the total attribute sets of each
		// totalable field, after the header and data wrappers are built.
		setContentHeader(new ReportLayoutContent_Header(rlFields));
		setContentData(new ReportLayoutContent_Data(rlFields));
		setContentTotal(new ReportLayoutContent_Total(rlFields));
	}
	

	public ReportLayoutContent_Data getContentData()
	{
		return contentData;
	}

	public void setContentData(ReportLayoutContent_Data contentData)
	{
		this.contentData = contentData;
	}

	public ReportLayoutContent_Header getContentHeader()
	{
		return contentHeader;
	}

	public void setContentHeader(ReportLayoutContent_Header contentHeader)
	{
		this.contentHeader = contentHeader;
	}
	
	public String getContentXML()
	{
		for (OasisXMLField_Data dField : getContentData().dataFields)
		{
			if (contentXML == null)
			{
				contentXML = dField.getFieldXML() + newLine; 
			} else {
				contentXML += dField.getFieldXML() + newLine;
			}
		}
		// Fixed data elements always follow the per-field elements.
		for (Hashtable htData : vFixedDatas)
		{
			contentXML += new OasisXMLField_Fixed(htData).getXML();
		}
		return contentXML + newLine;
	}
	
	@Deprecated
	public String getHeaderXML()
	{
		for (OasisXMLField_Text tField : getContentHeader().textFields)
		{
			if (headerXML == null)
			{
				headerXML = tField.getFieldXML() + newLine;
			} else {
				headerXML+= tField.getFieldXML() + newLine;
			}
		}
		for (Hashtable htHeader : vFixedHeaders)
		{
			headerXML += new OasisXMLField_Fixed(htHeader).getXML();
		}
		return headerXML + newLine;
	}
	
	/**
	 * Example: with showDetails false and showTotals true, only header fields whose layout field
	 * is totalable are written; with both false, only the fixed headers remain.
	 */
	public String getHeaderXML(boolean showDetails, boolean showTotals)
	{
		for (OasisXMLField_Text tField : getContentHeader().textFields)
		{
			if (headerXML == null)
			{
				if (showDetails)
				{
					headerXML = tField.getFieldXML() + newLine;
				} else {
					// Don't include it even if it has total attributes if showTotals false
					if (showTotals && tField.getField().isTotalable())
					{
						headerXML = tField.getFieldXML() + newLine;
					}
				}
			} else {
				if (showDetails)
				{
					headerXML+= tField.getFieldXML() + newLine;
				} else {
					// Don't include it even if it has total attributes if showTotals false
					if (showTotals && tField.getField().isTotalable())
					{
						headerXML+= tField.getFieldXML() + newLine;
					}
				}
			}
		}
		for (Hashtable htHeader : vFixedHeaders)
		{
			headerXML += new OasisXMLField_Fixed(htHeader).getXML();
		}
		return headerXML + newLine;
	}
	
	public String getTotalsXML()
	{
		// The order is all group totals, then all page totals, then all document totals, then the
		// fixed totals.
		for (GroupTotal totField : getContentTotal().groupTotals)
		{
			// The null branch starts a fresh string, as after setTotalsXML(null); otherwise output
			// is appended to the stored text.
			if (totalsXML == null)
			{
				totalsXML = totField.getFieldXML() + newLine;
			} else {
				totalsXML += totField.getFieldXML() + newLine;
			}
		}
		for (PageTotal totField : getContentTotal().pageTotals)
		{
			if (totalsXML == null)
			{
				totalsXML = totField.getFieldXML() + newLine;
			} else {
				totalsXML += totField.getFieldXML() + newLine;
			}
		}
		for (DocumentTotal totField : getContentTotal().documentTotals)
		{
			if (totalsXML == null)
			{
				totalsXML = totField.getFieldXML() + newLine;
			} else {
				totalsXML += totField.getFieldXML() + newLine;
			}
		}
		// Fixed totals
		for (Hashtable htTotal : vFixedTotals)
		{
			totalsXML += new OasisXMLField_Fixed(htTotal).getXML();
		}
		return totalsXML + newLine;
	}

	public ReportLayoutContent_Total getContentTotal()
	{
		return contentTotal;
	}

	public void setContentTotal(ReportLayoutContent_Total contentTotal)
	{
		this.contentTotal = contentTotal;
	}

	/**
	 * Replaces the text that getTotalsXML appends to; passing an empty string makes the next call
	 * start over.
	 */
	public void setTotalsXML(String totalsXML)
	{
		this.totalsXML = totalsXML;
	}
}
