/*
 * Builds an HTML history page for one sample item and shows it in a read-only scrolling text pane.
 * setValues writes the part number and manufacturer name as headings, then one block per kit
 * checkout. Each block has a heading whose wording depends on whether the item is a sample or a
 * catalog item, followed by a table of the contacts and distributors shown during that checkout,
 * with their comments. The page is built in a buffer and handed to the pane in a single setHTML
 * call at the end.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.print.Styles;
import ixraren.swing.PrintableTextPane;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JScrollPane;

public class SampleQuickHistory extends JScrollPane 
	{

	PrintableTextPane	ed = new PrintableTextPane();
	
	/**
	 * All database reads use the one connection taken from the context. An SQLException from any
	 * lookup propagates before setHTML runs, so the pane keeps its previous page.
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

		SMPL_ITEM_CHECKOUT[]		checkouts = SMPL_ITEM_CHECKOUT.getKitCheckouts(conn, item);
		
		// With no checkouts the loop below does nothing, so the page holds only the headings and
		// this line.
		if (checkouts.length == 0)
			sb.append("<P>Never checked out</P>");
		
		for (int nCheckout = 0; nCheckout < checkouts.length; nCheckout++)
			{
			// Sample items show a return date, or NOT RETURNED while the date in is null. Catalog
			// items show only when and by whom they were taken. An item that is neither gets no
			// heading, but its table is still written.
			if (item.isSample())
				{	
				sb.append("<H3>Checked out on " + Styles.getInstance().DFormat(checkouts[nCheckout].getDateOut()) + "<BR>");
				sb.append("by " + checkouts[nCheckout].getUserID());
				if (checkouts[nCheckout].getDateIn() == null)
					sb.append(" NOT RETURNED</H3>");
				else
					sb.append(" returned " + Styles.getInstance().DFormat(checkouts[nCheckout].getDateIn()) + "</H3>");
				}
			else if (item.isCatalog())
				{
				sb.append("<H3>Taken on " + Styles.getInstance().DFormat(checkouts[nCheckout].getDateOut()) + "<BR>");
				sb.append("by " + checkouts[nCheckout].getUserID() + "</H3>");
				}

			sb.append("<TABLE>\n");
			// The shown-to rows belong to this checkout and are selected by its DBID, kit ID and
			// checkout ID.
			SMPL_ITEM_SHOWNTO[] shownto = SMPL_ITEM_SHOWNTO.getForCheckout(
					conn, 
					checkouts[nCheckout].getDBID(), 
					checkouts[nCheckout].getSampleKitID(), 
					checkouts[nCheckout].getCheckoutID());
			for (int nShown = 0; nShown < shownto.length; nShown++)
				{
				sb.append("<TR>\n");
				sb.append("<TD>\n");
				CHSC_CONTACTS	cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, 
						shownto[nShown].getContactDBID(), shownto[nShown].getContactID());
				// If the contact lookup returns null, the cell shows only the distributor name.
				if (cnt != null)
					sb.append (cnt.getFullName() + " at ");
				sb.append(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,
					shownto[nShown].getDistributorID()));
				sb.append("</TD>\n");
				sb.append("<TD>\n" + shownto[nShown].getComments() + "</TD>\n");
				sb.append("</TR>\n");
				}
			sb.append("</TABLE><BR>\n");
			}
		
		sb.append("</BODY>\n");
		sb.append("</HTML>\n");
		
		ed.setHTML(sb.toString());
		}

	/**
	 * Any exception from jbInit is printed rather than thrown, so construction does not fail
	 * because of layout setup.
	 */
	public 	SampleQuickHistory()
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
		// The pane only displays generated HTML, so editing is turned off.
		ed.setEditable(false);
		setViewportView(ed);
		}

	}
