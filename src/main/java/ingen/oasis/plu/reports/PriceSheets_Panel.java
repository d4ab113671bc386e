/*
 * Swing panel that gathers the manufacturer and customer selections and the checkbox, and converts
 * them to and from preferences XML. The keys multiCustomer, multiManufacturer and cbShowSelected
 * it writes are the same ones PriceSheets.getDocuments reads back when building documents.
 */
package ingen.oasis.plu.reports;

import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportParameterPanel;

import ixraren.chs.UserContext;
import ixraren.chs.swing.MultiSelectorDistributorOrContact;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.swing.Message;
import ixraren.util.PreferencesXML;

import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JCheckBox;

/**
 * Parameter panel for the price sheets report.
 */
public class PriceSheets_Panel extends ReportParameterPanel
{
	Box box1;
	MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
	MultiSelectorDistributorOrContact multiCustomer = new MultiSelectorDistributorOrContact();
	JCheckBox cbShowSelected = new JCheckBox();

	/**
	 * Blocks the run unless at least one manufacturer and one customer are chosen, showing a
	 * message for the first one missing.
	 */
	public boolean isDataValid()
	{
		if (multiManufacturer.getItemCount() == 0)
		{
			Message.msg(this, "No manufacturer(s)","Please select one or more manufacturers and try again.");
			return false;
		}

		if (multiCustomer.getItemCount() == 0)
		{
			Message.msg(this, "No customer(s)","Please select one or more customers and try again.");
			return false;
		}

		return true;
	}

	public void setValues(
		UserContext context, 
		IReport rpt,
		String strXML)
	throws SQLException
	{
		// A null XML leaves the controls at their defaults.
		if (strXML != null)
		{
			PreferencesXML xmlp = new PreferencesXML(strXML);
			multiCustomer.setPreferences(xmlp.get("multiCustomer"));
			multiManufacturer.setPreferences(xmlp.get("multiManufacturer"));
			xmlp.get("cbShowSelected", cbShowSelected);
		}
	}

	/**
	 * Writes the same keys that setValues reads, so saved parameters round-trip.
	 */
	public String getValues()
	{
		PreferencesXML xmlp = new PreferencesXML();

		xmlp.set("multiCustomer",multiCustomer.getPreferences());
		xmlp.set("multiManufacturer",multiManufacturer.getPreferences());
		xmlp.set("cbShowSelected", cbShowSelected);

		return xmlp.getXML();
	}


	/**
	 * Layout errors are printed and swallowed, so the panel is still constructed.
	 */
	public PriceSheets_Panel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Stacks the two selectors and the checkbox vertically in one box.
	 */
	private void jbInit() throws Exception
	{
		box1 = Box.createVerticalBox();
		multiManufacturer.setCaption("Manufacturer:  ");
		multiCustomer.setCaption("Customers:  ");
		cbShowSelected.setText("Print items configured by administrator");
		add(box1,  null);
		box1.add(multiManufacturer, null);
		box1.add(multiCustomer, null);
		box1.add(cbShowSelected, null);
	}
}
