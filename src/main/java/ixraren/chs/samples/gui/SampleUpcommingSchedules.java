/*
 * Builds an HTML page listing the upcoming schedules of one sample item and shows it in a
 * read-only scrolling text pane. The page opens with the part number and manufacturer name,
 * followed by a start/end heading and the person responsible for each schedule.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.print.Styles;
import ixraren.swing.PrintableTextPane;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JScrollPane;

public class SampleUpcommingSchedules extends JScrollPane 
	{

	PrintableTextPane	ed = new PrintableTextPane();
	
	/**
	 * Any SQLException from a schedule lookup propagates before setHTML runs, leaving the previous
	 * page in place.
	 */
	public void	setValues(UserContext context, SMPL_ITEM item) throws SQLException
		{
		Connection			conn = context.getAnyConnection();
		StringBuffer		sb = new StringBuffer();
		
		sb.append("<HTML>\n");
		sb.append("<BODY>\n");
		
		sb.append("<H1>" + item.getPartNumber() + "</H1>");
		sb.append("<H2>" + CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName
				(
				context, item.getManufacturerID()) + "</H2>");				

		SCH_ITEM[]		schs = item.getUpcommingSchedules(conn);
		
		if (schs.length == 0)
			sb.append("<P>No upcoming schedules</P>");
		
		for (int nCheckout = 0; nCheckout < schs.length; nCheckout++)
			{
			// Only sample items produce entries, so a non-sample item that has schedules gets a
			// page with just the headings.
			if (item.isSample())
				{	
				sb.append("<H3>Scheduled from " + Styles.getInstance().DFormat(schs[nCheckout].getStarting()) + 
						" until " + Styles.getInstance().DFormat(schs[nCheckout].getEnding()) + "<BR>");
				sb.append("by " + schs[nCheckout].getWho(context));
				sb.append("</H3>\n");
				}
			}
		
		sb.append("</BODY>\n");
		sb.append("</HTML>\n");
		
		ed.setHTML(sb.toString());
		}

	public 	SampleUpcommingSchedules()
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

	private void jbInit() throws Exception
		{
		ed.setEditable(false);
		setViewportView(ed);
		}

	}
