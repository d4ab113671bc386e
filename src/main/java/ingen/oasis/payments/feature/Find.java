/*
 * Drives the payment search controls shown in a panel listing's taskbar and fills that listing
 * with results. getComponent builds the shared widgets through init for the current listing and
 * hands out the one matching a parameter name. The search fields, the go button and the links each
 * carry a Listener bound to a numeric search code. A Listener calls doSearch, which starts a
 * Find_Thread in the background unless one is still running and remembers the code so a later
 * Refresh can repeat it. A plain Find action instead opens the PaymentFind dialog and shows its
 * rows directly.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.taskbar.Button;
import ingen.oasis.core.taskbar.CheckBox;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.core.taskbar.LabeledFieldAndButton;
import ingen.oasis.core.taskbar.Link;
import ingen.oasis.core.taskbar.Text;
import ingen.oasis.payments.PaymentFind;

import ixraren.sql.DBObject;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import norian.swing.images.Icon;

public class Find extends FeatureWrapper
{
	//-------------------------------------------------------------------------------------------------
	//- Globals
	Thread th;
	/**
	 * Holds the code of the last search doSearch started; -1 means none yet, so Refresh does
	 * nothing.
	 */
	int nSearch = -1;
	/**
	 * This is the listing the widgets were built for; init rebuilds them all when a different
	 * listing is passed.
	 */
	PanelListing listP = null;

	/**
	 * Created by init, so action expects getComponent to have run for this listing first.
	 */
	Text lblStatus;
	LabeledField tfInvoiceNumber;
	LabeledField tfManufacturerID;
	LabeledField tfCheckNumber;
	
	CheckBox cbMeOnly;
	
	LabeledFieldAndButton tfNDays;
	
	//-------------------------------------------------------------------------------------------------
	//- Constructor
	public Find()
	{
		super("ingen.oasis.payments.feature.Find", "Find", "1.0", "Find payments", "o5:binoculars");
	}
	//-------------------------------------------------------------------------------------------------
	
	//-------------------------------------------------------------------------------------------------
	//- Virtual Methods
	//=====================================================================================
	public String getText(String strParameters)
	{
		// A blank parameter falls back to the caption "Find"; any other parameter, such as
		// "Refresh", becomes the caption itself.
		if(StringExtras.isBlankNULL(strParameters)) return "Find";
		
		return strParameters;
	}
	//=====================================================================================

	//=====================================================================================
	//- Return the toolTip text
	public String getToolTip(String strParameters)
	{
		return super.getToolTip(strParameters);
	}
	//=====================================================================================

	//=====================================================================================
	//- Return the image
	public ImageIcon getImage(String strParameters)
	{
		// Only the "Refresh" parameter gets its own icon; all others use the wrapper's image.
		if(StringExtras.isEqualNULL(strParameters, "Refresh")) return Icon.getIcon(24, "o5:refresh16");
		
		return super.getImage(strParameters);
	}
	//=====================================================================================

	//=====================================================================================
	//- Perform the action
	public void action(FeatureAction action)
	{
		IPanelListing list = action.getPanelListing();
			
		if(list != null)
		{
			//- Refresh the query
			if(action.isParameter("Refresh"))
			{
				// Repeats the last started search code on the listing passed with this action.
				if(nSearch != -1) doSearch(list, nSearch);
			}
			else
			{
				// The label shows as active while the dialog runs and is reset once the listing is
				// filled.
				lblStatus.setShowActive(true);
				lblStatus.setCaption("*** Searching ***");
				
				DBObject[] dbos = PaymentFind.activate(action.getComponent());
				// A null result counts as zero rows, giving "Showing selection (0)", and is still
				// passed to the listing.
				int nCount = dbos == null ? 0 : dbos.length;
				String strStatus = "Showing selection (" + nCount + ")";

				list.setData(dbos, strStatus);
				
				lblStatus.setCaption(strStatus);
				lblStatus.setShowActive(false);
			}
		}
	}
	//=====================================================================================
	//-------------------------------------------------------------------------------------------------

	//=================================================================================================
	public class Listener implements ActionListener
	{
		PanelListing list;
		int nSearch;
		
		/**
		 * Each listener is bound to one listing and one search code at construction, so widgets
		 * built for an earlier listing keep searching that listing.
		 */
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
	//=================================================================================================

	//=================================================================================================
	public void doSearch(IPanelListing list, int nSearch)
	{
		// Only one background search runs at a time; a request while the thread is alive is
		// dropped, and nSearch keeps the code of the running search.
		if(th == null || !th.isAlive())
		{
			Find_Thread ft = new Find_Thread(this, list, nSearch);
			th = new Thread(ft);
			th.start();
			
			// The code is recorded only when a search actually starts, so Refresh repeats the last
			// started search.
			this.nSearch = nSearch;
		}
	}
	//=================================================================================================
	
	//=================================================================================================
	void init(PanelListing list)
	{
		// Widgets are rebuilt only when the listing changes, so each request for the same listing
		// gets the same instance.
		if(list != listP)
		{
			listP = list;
			
			lblStatus = new Text();
			
			tfInvoiceNumber = new LabeledField();
			tfInvoiceNumber.setCaption("Invoice# ");
			// Pressing enter in any of the three search fields runs search code 1.
			tfInvoiceNumber.addActionListener(new Listener(list, 1));
			
			tfCheckNumber = new LabeledField();
			tfCheckNumber.setCaption("Check# ");
			tfCheckNumber.addActionListener(new Listener(list, 1));
			
			tfManufacturerID = new LabeledField();
			tfManufacturerID.setCaption("ManufacturerID ");
			tfManufacturerID.addActionListener(new Listener(list, 1));

			tfNDays = new LabeledFieldAndButton();
			tfNDays.setCaption("Days: ");
			tfNDays.setColumns(5);
			// The days field runs search code 5; its starting value comes from the saved
			// preference and falls back to 30.
			tfNDays.addActionListener(new Listener(list, 5));
			tfNDays.setValue(Preferences.get("ingen.oasis.payments.feature.Find.tfNDays", "30"));

			cbMeOnly = new CheckBox();
			// The checkbox has no listener, so it starts no search itself.
			cbMeOnly.setCaption("My Transactions Only");
		}
	}
	//=================================================================================================
	
	//=================================================================================================
	Link newLink(PanelListing list, String str, int nIndent, int nSearch)
	{
		// Each call makes a new link, unlike the fields, which are built once in init.
		Link link = new Link();
		link.setCaption(str, nIndent);
		link.addActionListener(new Listener(list, nSearch));
		
		return link;
	}
	//=================================================================================================
	
	//=================================================================================================
	public Component getComponent(Component cmpPanel, String strParameter, int nIndent)
	{
		Component cmp = null;
		
		PanelListing list = getPanelListing(cmpPanel);

		init(list);
		
		String strTitleBlank = "";
		if(nIndent > 0) strTitleBlank = "  ";

		// Without a listing no component is returned, whatever the parameter.
		if(list != null)
		{
			if(strParameter != null)
			{
				if(strParameter.equals("SearchStatus"))
				{
					// Requesting the status label clears any earlier status text.
					lblStatus.setCaption("");
					cmp = lblStatus;
				}
				else if(strParameter.equals("Find"))
				{
					// The Find parameter uses the wrapper's default component rather than one of
					// these widgets.
					return super.getComponent(cmpPanel, strParameter, nIndent);
				}
				else if(strParameter.equals("InvoiceNumber"))
				{
					cmp = tfInvoiceNumber;
				}
				else if(strParameter.equals("CheckNumber"))
				{
					cmp = tfCheckNumber;
				}
				else if(strParameter.equals("ManufacturerID"))
				{
					cmp = tfManufacturerID;
				}
				else if(strParameter.equals("NDays"))
				{
					cmp = tfNDays;
				}
				else if(strParameter.equals("GO"))
				{
					// A new go button is made on each call and runs search code 1, like the
					// fields.
					Button cmd = new Button();
					cmd.setCaption("go");
					cmd.addActionListener(new Listener(list, 1));
					
					cmp = cmd;
				}
				else if (strParameter.equals("Today"))
				{
					// The Today, 2 days and 7 days links run codes 2, 3 and 4, and Posted and
					// Unposted run 6 and 7.
					cmp = newLink(list, "Today", nIndent, 2);
				}
				else if (strParameter.equals("2"))
				{
					cmp = newLink(list, "2 days", nIndent, 3);
				}
				else if (strParameter.equals("7"))
				{
					cmp = newLink(list, "7 days", nIndent, 4);
				}
				else if (strParameter.equals("NDays"))
				{
				}
				else if (strParameter.equals("MyTransactionsOnly"))
				{
					cmp = cbMeOnly;
				}
				else if (strParameter.equals("Posted"))
				{
					cmp = newLink(list, "Posted", nIndent, 6);
				}
				else if (strParameter.equals("UnPosted"))
				{
					cmp = newLink(list, "Unposted", nIndent, 7);
				}
			}
		}
		
		// A parameter that matches none of the names returns null.
		return cmp;
	}
	//=================================================================================================
 //-------------------------------------------------------------------------------------------------
}
