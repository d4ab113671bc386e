/*
 * Schedules a sample kit on the calendar: first a manufacturer is chosen, then a kit from the
 * list. When the query names a kit, a schedule resource of kind SAMPLE is found or created and
 * committed, and the calendar event editor opens with a prefilled title. The kit list is always
 * returned afterwards, even after an error.
 */
package ixraren.chs.samples.page;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.calendar.EventEditor;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.calendar.SCH_RESOURCE;
import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;

import java.awt.Component;
import java.sql.Connection;

public class ScheduleKits extends ListKits
{
	public static String		strBaseURL	= "/action/ScheduleCheckout";

	public String getBaseURL()
	{
		return strBaseURL;
	}
	public String getPage(Component cp, Query q)
	{
		// With no MFG in the query, the manufacturer picker is shown first.
		if(q.getValue("MFG") == null)
		return getManufacturers (q ,"Select manufacturer to see kits for Schedule", strBaseURL );
		return getFixtures(cp, q);
	}

	public String getFixtures(Component cp, Query q)
	{
		try
		{
			UserContext uc							= UserLogin.getContext();
			Connection conn							= DBLogin.getAnyConnection();

			// Defaults of "" and -1 are used when no kit was picked; a null item skips the editor.
			SMPL_ITEM item							= SMPL_ITEM.getSampleKit(uc, q.getValue("DBID",""), q.getValue("SampleKitID",-1));
			if(item!= null)
			{
				SCH_RESOURCE res					= SCH_RESOURCE.getResource(uc, item);
				String strTitle						=
					CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), item.getManufacturerID()) +
					" sample: " +item.getPartNumber();
				// The resource is created once per kit and committed at once, so it exists before
				// the editor uses it.
				if(res== null)
				{
					res								= new SCH_RESOURCE(uc, item);
					res								.setKind("SAMPLE");
					res								.setName(strTitle);
					res								.save(conn);
					conn							.commit();
				}
				SCH_ITEM itemS						= new SCH_ITEM(uc);
				itemS								.setTitle(strTitle);
				// The editor gets a calendar read-mode context, and the length of the booking
				// comes from SAMPLE_DEFAULT_DAYS, falling back to 5.
				EventEditor.getInstance().editWithResourceAndDays(cp, UserLogin.getContext(cp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeRead),
													itemS, res,
													CHSC_PREFERENCES.getPreference("SAMPLE_DEFAULT_DAYS", 5));
			}
		}
		catch(Exception e)
		{
			Debug.log(e);
		}
		// The kit list is returned whether or not the editor ran.
		return getFixtures(q, "Select kit to Schedule", strBaseURL, strBaseURL);
	}
}
