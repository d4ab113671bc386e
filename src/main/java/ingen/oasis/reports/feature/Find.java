package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.core.taskbar.Button;
import ingen.oasis.core.taskbar.CheckBox;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.core.taskbar.Link;
import ingen.oasis.core.taskbar.Text;
import ingen.oasis.reports.ReportsFind;
import ingen.oasis.reports.ReportsListPanel;

import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import norian.swing.images.Icon;

/**
 * Report search feature. The taskbar controls are built once per list in init, and each search
 * runs on its own thread through Find_Thread.
 */
public class Find extends FeatureWrapper
{
	Thread th;
	/**
	 * This is the search type of the last search that was started, so "Refresh" can repeat it. It
	 * starts as SRCH_FIND_REPORTS, so Refresh works before any search has run.
	 */
	int nSearch = Find_Thread.SRCH_FIND_REPORTS;

	/**
	 * The list the shared controls were last built for. init rebuilds the controls only when a
	 * different list arrives.
	 */
	PanelListing listP = null;
	PanelListing plist = null;
	LabeledField tfReport;
	Text lblStatus;
	CheckBox chMeOnly;

	public Find()
	{
		super("ingen.oasis.reports.feature.Find", "Find", "1.0", "Find reports", "o5:binoculars");
	}

	public String getText(String strParameters)
	{
		if (StringExtras.isBlankNULL(strParameters))
			return "Find";
		else
			return strParameters;
	}

	public String getToolTip(String strParameters)
	{
		return super.getToolTip(strParameters);
	}

	public ImageIcon getImage(String strParameters)
	{
		if (StringExtras.isEqualNULL(strParameters, "Refresh"))
			return Icon.getIcon(24, "o5:refresh16");
		else
			return super.getImage(strParameters);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Purpose: Data queries
	// Preconditions: None
	// Parameters: action - the invoked feature action
	// Postconditions: None
	// Exceptions: None
	// Notes: "Refresh" repeats the last search; otherwise the find dialog
	// is shown and its selection is put into the list
	// //////////////////////////////////////////////////////////////////////////
	public void action(FeatureAction action)
	{
		IPanelListing cmp = action.getPanelListing();
		if (cmp instanceof ReportsListPanel)
		{
			ReportsListPanel list = (ReportsListPanel) cmp;
			if (action.isParameter("Refresh"))
			{
				if (nSearch != Find_Thread.SRCH_NONE)
					doSearch(list, nSearch);
			}
			else
			{
				// lblStatus exists only after init has run through getComponent. This branch
				// depends on that.
				lblStatus.setCaption("*** Searching ***");
				lblStatus.setShowActive(true);
				ReportsFind pof = ReportsFind.newDialog(list);
				pof.setVisible(true);
				CHSC_REPORT[] rpts = pof.getReports();
				// If the dialog returns null, the status line shows a count of 0.
				int nCount = rpts == null ? 0 : rpts.length;
				String strStatus = "Showing selection (" + nCount + ")";
				list.setData(rpts, strStatus);
				lblStatus.setCaption(strStatus);
				lblStatus.setShowActive(false);
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// class Listener

	public class Listener implements ActionListener
	{
		PanelListing list;
		int nSearch;

		public Listener(PanelListing list, int nSearch)
		{
			this.list = list;
			this.nSearch = nSearch;
		}

		public void actionPerformed(ActionEvent ae)
		{
			doSearch(list, nSearch);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Purpose: Start searching in a new thread
	// Preconditions: A list that will be filled with results
	// Parameters: list - a list that will be filled with results
	// nSearch - Type of search to perform
	// Postconditions: A search thread has started and the data in IPanelListing
	// list wil be filled when done
	// Exceptions: None
	// Notes:
	// //////////////////////////////////////////////////////////////////////////

	public void doSearch(IPanelListing list, int nSearch)
	{
		// Only one search runs at a time. While the previous thread is alive, the request is
		// dropped and nSearch keeps its old value.
		if (th == null || !th.isAlive())
		{
			Find_Thread ft = new Find_Thread(this, list, nSearch);
			th = new Thread(ft);
			th.start();
			this.nSearch = nSearch;
		}
		// The check-box state is stored on every request, including dropped ones.
		Preferences.set("ingen.oasis.reports.feature.Find.chMeOnly", chMeOnly.getCheckBox());
	}

	Link newLink(PanelListing list, String str, int nIndent, int nSearch)
	{
		Link link = new Link();
		link.setCaption(str, nIndent);
		link.addActionListener(new Listener(list, nSearch));
		return link;
	}

	void init(PanelListing list)
	{
		try
		{
			// This runs on every call. Any exception here or while building the controls is shown
			// as a message instead of propagating.
			UserLogin.getContext(list, ISecurityConstants.nAppReports, ISecurityConstants.nModeRead);
			if (list != listP)
			{
				listP = list;
				lblStatus = new Text();
				tfReport = new LabeledField();
				tfReport.setCaption("Report: ");
				tfReport.addActionListener(new Listener(list, Find_Thread.SRCH_FIND_REPORTS));

				chMeOnly = new CheckBox();
				chMeOnly.setCaption("My Reports Only");
				// Restores the check box from the preference that doSearch and Find_Thread write.
				Preferences.get("ingen.oasis.reports.feature.Find.chMeOnly", chMeOnly.getCheckBox());
			}
		}
		catch (Exception ex)
		{
			Message.msg(list, "Report Search Error", ex);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// Purpose: Get a component for taskbar usage
	// Preconditions: None
	// Parameters: cmpPanel - Calling component
	// strParameter - Name of the requested component
	// nIndent - Indent level
	// Postconditions: None
	// Exceptions: None
	// Notes: Returns null for unknown names
	// //////////////////////////////////////////////////////////////////////////

	public Component getComponent(Component cmpPanel, String strParameter, int nIndent)
	{
		Component cmp = null;
		PanelListing list = getPanelListing(cmpPanel);
		init(list);
		String strTitleBlank = (nIndent > 0) ? "  " : "";
		// init has already run at this point, so it also receives a null list.
		if (list == null || strParameter == null)
			return cmp;
		else if (strParameter.equals("SearchStatus"))
		{
			lblStatus.setCaption("");
			cmp = lblStatus;
		}
		else if (strParameter.equals("Find"))
			return super.getComponent(cmpPanel, strParameter, nIndent);
		else if (strParameter.equals("Report"))
		{
			cmp = tfReport;
		}
		else if (strParameter.equals("GO"))
		{
			Button cmd = new Button();
			cmd.setCaption("go");
			cmd.addActionListener(new Listener(list, Find_Thread.SRCH_FIND_REPORTS));
			cmp = cmd;
		}
		else if (strParameter.equals("MeOnly"))
		{
			// Every "MeOnly" request adds one more listener to the shared check box. While a
			// search runs, the searches from the extra listeners are dropped.
			chMeOnly.getCheckBox().addActionListener(new Listener(list, Find_Thread.SRCH_FIND_REPORTS));
			cmp = chMeOnly;
		}
		return cmp;
	}
}
