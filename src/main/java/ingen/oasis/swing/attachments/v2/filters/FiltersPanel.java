/*
 * Builds a Swing sidebar of collapsible filter groups (tree, file type, category, color, customer,
 * manufacturer, saved filters) that narrows the attachment list of an attachments panel. setup
 * must run first: it gathers the choices from the model's attachments, the category and color
 * tables and the saved-filter preferences, builds the group panels, applies the default saved
 * filter if one is set, and marks the panel loaded. filter reads each group's selections, keeps
 * the attachments that pass every active group, puts the result into the shared model and
 * refreshes the attachments panel. update rebuilds the type, customer and manufacturer choices and
 * keeps current selections, and loadFilters applies a saved filter's XML and then filters. save
 * stores each group's collapsed state once setup has finished.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.AttachmentDBObject;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FiltersPanel extends JPanel
{

	/**
	 * Both are null until setup assigns them, so setLoading, update, filter and saveFilter need
	 * setup to have run first.
	 */
	private AttachmentsPanel pnl;
	private AttachmentsPanel_model data;
	/**
	 * The group panels are created, and replaced on each later call, by setup; before that they
	 * are null.
	 */
	private CollapsibleFilterPanel pnlTypeFilters;
	private CollapsibleFilterPanel pnlCategoryFilters;
	private CollapsibleFilterPanel pnlColorFilters;
	private CollapsibleFilterPanel pnlCustomerFilters;
	private CollapsibleFilterPanel pnlMFGFilters;
	private CollapsibleFilterPanel pnlTreeFilters;
	private CollapsibleSavedFiltersPanel pnlSavedFilters;
	/**
	 * Set by setup from the factory's type to "Quote", "PO", "Inv" or "Other", and used to build
	 * the per-kind default saved filter key, e.g. "attachments.v2.PODefaultFilter".
	 */
	public String strFiltersPrefix = "";
	/**
	 * Becomes true only at the end of setup; save checks it so it never reads collapsed states
	 * from panels that do not exist yet.
	 */
	public boolean bLoaded = false;

	public FiltersPanel()
	{
		initComponents();
		// Scroll by 16 pixels per unit step so the list of groups moves at a usable speed.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
	}

	/**
	 * Writes the collapsed flag of each of the seven groups under the same keys setup reads back
	 * as their starting state.
	 */
	public void save()
	{
		if (isLoaded())
		{
			Preferences.set("ingen.oasis.swing.attachments.v2.FileType",pnlTypeFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.Color",pnlColorFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.Category",pnlCategoryFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.Customers",pnlCustomerFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.MFG",pnlMFGFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.OASISTree",pnlTreeFilters.isCollapsed());
			Preferences.set("ingen.oasis.swing.attachments.v2.Filters",pnlSavedFilters.isCollapsed());
		}
	}

	public void setLoading(boolean loading)
	{
		pnl.setLoading(loading);
	}

	public void setLoaded(boolean loaded)
	{
		bLoaded = loaded;
	}

	public boolean isLoaded()
	{
		return bLoaded;
	}

	/**
	 * Filters have changed. Update values in combos.
	 */
	public void update()
	{
		//
		// Get current filter selections.
		//
		ArrayList<String> alType = pnlTypeFilters.getFilters();
		// Selections are read before setFilters replaces the choice lists, so they can be selected
		// again afterward.
		ArrayList<String> alCustomer = pnlCustomerFilters.getFilters();
		ArrayList<String> alMFG = pnlMFGFilters.getFilters();

		// Each map goes from the stored filter value to the label shown; these are plain HashMaps,
		// so the choice order is not kept, while setup keeps first-seen order.
		HashMap<String,String> hmTypes = new HashMap<String,String>();
		HashMap<String,String> hmMFGs = new HashMap<String,String>();
		HashMap<String,String> hmCustomers = new HashMap<String,String>();
		try
		{
			// Any exception here ends the loop, but whatever was gathered up to that point is
			// still applied below.
			ArrayList<IAttachment> attachments = data.getFactory().getAttachments(data.getContext());
			for (IAttachment att : attachments)
			{
				String strFile = att.getFileName();
				AttachmentAttributes aa = new AttachmentAttributes(att);
				if (aa.isFile())
				{
					String strFileType = strFile;
					// The type key is the text from the last dot onward, e.g. "plan.v2.pdf" gives
					// ".pdf"; a name with no dot becomes its own key.
					if (strFile.contains("."))
					{
						strFileType = strFile.substring(strFile.lastIndexOf("."),strFile.length());
					}
					hmTypes.put(strFileType,strFileType);
				}
				else if (aa.isSendMessage())
				{
					// Non-file kinds get fixed bracketed keys that filter matches against, with
					// readable labels.
					hmTypes.put("[MSG]", "OASIS Message");
				}
				else if (aa.isNote())
				{
					hmTypes.put("[Note]", "Note");
				}
				else if (aa.isReminder())
				{
					hmTypes.put("[Reminder]", "Reminder");
				}
				else if (aa.isTag())
				{
					hmTypes.put("[Tag]", "Search Tag");
				}

				String strMFG = att.getManufacturerID();
				String strCustomer = att.getDistributorID();

				// Name lookups are caught one at a time, so a failed lookup only leaves that ID
				// out of the choices and the loop goes on.
				if (!StringExtras.isBlankNULL(strMFG))
				{
					try 
					{
						String strMFGName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(data.getContext(),strMFG);
						hmMFGs.put(strMFG,strMFGName);
					} catch (Exception ex) { Debug.log(ex); }
				}
				if (!StringExtras.isBlankNULL(strCustomer))
				{
					try 
					{
						String strCustomerName = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(data.getContext(),strCustomer);
						hmCustomers.put(strCustomer,strCustomerName);
					} catch (Exception ex) { Debug.log(ex); }
				}
			}
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}

		// Each list is replaced first and the earlier selections are then set again by key.
		pnlTypeFilters.setFilters(hmTypes);
		pnlCustomerFilters.setFilters(hmCustomers);
		pnlMFGFilters.setFilters(hmMFGs);

		if (alType != null)
		{
			for (String strType : alType)
			{
				pnlTypeFilters.setSelected(strType);
			}
		}
		if (alCustomer != null)
		{
			for (String strCustomer : alCustomer)
			{
				pnlCustomerFilters.setSelected(strCustomer);
			}
		}
		if (alMFG != null)
		{
			for (String strMFG : alMFG)
			{
				pnlMFGFilters.setSelected(strMFG);
			}
		}

		pnlTypeFilters.setCollapsed(pnlTypeFilters.isCollapsed());
		pnlCustomerFilters.setCollapsed(pnlCustomerFilters.isCollapsed());
		pnlMFGFilters.setCollapsed(pnlMFGFilters.isCollapsed());
	}

	/**
	 * Clears the five value groups (tree and saved filters are left alone), reads the XML into
	 * keys, selects each comma-separated value per group and then filters; e.g. Type ".pdf,[Note]"
	 * selects two type entries.
	 */
	public void loadFilters(String strXML)
	{
		// clear all selections.
		pnlTypeFilters.clearFilters();
		pnlCategoryFilters.clearFilters();
		pnlColorFilters.clearFilters();
		pnlCustomerFilters.clearFilters();
		pnlMFGFilters.clearFilters();

		Hashtable<String,String> htValues = new Hashtable<String,String>();
		// A key missing from the XML gives null from get, so that group stays cleared.
		ixraren.util.Hashtable.getXML(htValues,strXML);

		String strName = htValues.get("Name");
		String strType = htValues.get("Type");
		String strCategory = htValues.get("Category");
		String strColor = htValues.get("Color");
		String strCustomer = htValues.get("Customer");
		String strMFG = htValues.get("MFG");

		// Values must match the keys the groups were built with, such as an extension or a
		// category ID as text.
		if (!StringExtras.isBlankNULL(strType))
		{
			String strArr[] = strType.split(",");
			for (String str : strArr)
			{
				pnlTypeFilters.setSelected(str);
			}
		}
		if (!StringExtras.isBlankNULL(strCategory))
		{
			String strArr[] = strCategory.split(",");
			for (String str : strArr)
			{
				pnlCategoryFilters.setSelected(str);
			}
		}
		if (!StringExtras.isBlankNULL(strColor))
		{
			String strArr[] = strColor.split(",");
			for (String str : strArr)
			{
				pnlColorFilters.setSelected(str);
			}
		}
		if (!StringExtras.isBlankNULL(strCustomer))
		{
			String strArr[] = strCustomer.split(",");
			for (String str : strArr)
			{
				pnlCustomerFilters.setSelected(str);
			}
		}
		if (!StringExtras.isBlankNULL(strMFG))
		{
			String strArr[] = strMFG.split(",");
			for (String str : strArr)
			{
				pnlMFGFilters.setSelected(str);
			}
		}

		// Run the filter so the list shows the loaded selections at once.
		filter();
	}

	public void reloadTree()
	{
		// setup always puts an OASISTree in this field, so the cast holds once setup has run.
		OASISTree tree = (OASISTree)pnlTreeFilters;
		tree.loadTreeAndUpdate(tree.getSelectedItem());
	}


	/**
	 * A null list from a group means that group does not restrict anything; a non-null list
	 * restricts even when empty, in which case every attachment fails that group.
	 */
	public void filter()
	{
		ArrayList<String> alType = pnlTypeFilters.getFilters();
		ArrayList<String> alCategory = pnlCategoryFilters.getFilters();
		ArrayList<String> alColor = pnlColorFilters.getFilters();
		ArrayList<String> alCustomer = pnlCustomerFilters.getFilters();
		ArrayList<String> alMFG = pnlMFGFilters.getFilters();

		// Stays empty when the factory is not a DBObject; a DBObject with no description shows
		// "Transaction".
		String strShowing = "";
		String strFilters = null;

		IAttachmentFactory factory = data.getFactory();
		if (factory instanceof DBObject)
		{
			DBObject dbObject = (DBObject) factory;
			AttachmentDBObject dbo = new AttachmentDBObject(dbObject);
			strShowing = dbo.getDescription();

			if (strShowing == null)
			{
				strShowing = "Transaction";
			}
		}

		// Builds the label of active groups in the order Type, Category, Color, MFG, Customer;
		// with Type and Color active it is "Type, Color", shown below as " Filters: Type, Color",
		// and an empty string when none are active.
		if (alType != null)
		{
			if (strFilters == null)
			{
				strFilters = "Type";
			}
			else
			{
				strFilters += ", Type";
			}
		}
		if (alCategory != null)
		{
			if (strFilters == null)
			{
				strFilters = "Category";
			}
			else
			{
				strFilters += ", Category";
			}
		}
		if (alColor != null)
		{
			if (strFilters == null)
			{
				strFilters = "Color";
			}
			else
			{
				strFilters += ", Color";
			}
		}
		if (alMFG != null)
		{
			if (strFilters == null)
			{
				strFilters = "MFG";
			}
			else
			{
				strFilters += ", MFG";
			}
		}
		if (alCustomer != null)
		{
			if (strFilters == null)
			{
				strFilters = "Customer";
			}
			else
			{
				strFilters += ", Customer";
			}
		}		

      // try-with-resources closes the transaction context when this block ends, including when an
      // exception is thrown.
      try (UserContext context = data.getContext().startTransaction()) 
      {
         // Only filter when the user has access to attachments.
         if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
         {
            ArrayList<IAttachment> filtered = new ArrayList<IAttachment>();

            ArrayList<IAttachment> attachments = new ArrayList<IAttachment>();
            // For a bid package the list is its own attachments plus those of every matching
            // quote; a failed quote lookup is logged and keeps whatever was added so far.
            if (factory instanceof CHSC_PROJECTBIDPACKAGE)
            {
               CHSC_PROJECTBIDPACKAGE phase = (CHSC_PROJECTBIDPACKAGE) factory;
               attachments.addAll(factory.getAttachments(context));

               CHSC_QUOTE quotes[] = null;
               try
               {
                  quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, CHSC_PROJECT.PARENT_TYPE, phase.getDBID(), phase.getProjectID(), phase.getPackageID());
                  for (CHSC_QUOTE quote : quotes)
                  {
                     attachments.addAll(quote.getAttachments(context));
                  }
               }
               catch (Exception ex) { Debug.log(ex); }
            }
            else
            {
               attachments = data.getFactory().getAttachments(context);
               // This branch commits right after reading, and the shared commit below runs as
               // well.
               context.commit();
            }

            for (IAttachment att : attachments)
            {
               AttachmentAttributes aa = new AttachmentAttributes(att);

               //
               // attachment filter applies if it exists.
               //
               if (alType != null)
               {
                  String strFile = att.getFileName();
                  if (aa.isFile() && strFile != null && strFile.contains("."))
                  {
                     String strFileType = strFile.substring(strFile.lastIndexOf("."),strFile.length());
                     if (alType.contains(strFileType))
                     {
                     }
                     else
                     {
                        continue;
                     }
                  }
                  else
                  {
                     if (aa.isSendMessage())
                     {
                        if (alType.contains("[MSG]"))
                        {
                        }
                        else
                        {
                           continue;
                        }
                     }
                     else if (aa.isNote())
                     {
                        if (alType.contains("[Note]"))
                        {
                        }
                        else
                        {
                           continue;
                        }
                     }
                     else if (aa.isReminder())
                     {
                        if (alType.contains("[Reminder]"))
                        {
                        }
                        else
                        {
                           continue;
                        }
                     }
                     else if (aa.isTag())
                     {
                        if (alType.contains("[Tag]"))
                        {
                        }
                        else
                        {
                           continue;
                        }
                     }
                     else
                     {
                        continue;
                     }
                  }
               }

               // Category and color IDs are compared as text because setup keys them by ID + "",
               // e.g. category 7 must appear as "7".
               if (alCategory != null && !alCategory.contains(aa.getCategoryID()+""))
               {
                  continue;
               }

               if (alColor != null && !alColor.contains(aa.getColorID()+""))
               {
                  continue;
               }

               // Customer and manufacturer are compared by raw ID, the same keys setup and update
               // put into those groups.
               if (alCustomer != null)
               {
                  String strCustomerID = att.getDistributorID();
                  if (alCustomer.contains(strCustomerID))
                  {
                  }
                  else
                  {
                     continue;
                  }
               }

               if (alMFG != null)
               {
                  String strMFGID = att.getManufacturerID();
                  if (alMFG.contains(strMFGID))
                  {
                  }
                  else
                  {
                     continue;
                  }
               }


               //all filters passed.
               filtered.add(att);
            }

            // The model is replaced before the labels are set and the panel is refreshed, so the
            // refresh shows the filtered list.
            data.setAttachments(filtered);
            pnl.setShowing(strShowing);
            pnl.setFilters((strFilters!=null?" Filters: " + strFilters:""));
            pnl.refresh();
            // Commit after the view update; any exception in this block is only logged.
            context.commit();
         }
      }
      catch (Exception ex)
      {
         Debug.log(ex);
      }
	}

	public void setup(UserContext context, AttachmentsPanel pnl, AttachmentsPanel_model data)
	{
		// The tree's project or quote mode and its factory are read from the previous tree before
		// it is replaced, so a repeated setup keeps the tree in that mode.
		IAttachmentFactory factoryTS = null;
		boolean bShowingProject = false;
		boolean bShowingQuote = false;
		if (pnlTreeFilters != null && (((OASISTree)pnlTreeFilters).isShowingProject() || ((OASISTree)pnlTreeFilters).isShowingQuote()))
		{
			bShowingProject = ((OASISTree)pnlTreeFilters).isShowingProject();
			bShowingQuote = ((OASISTree)pnlTreeFilters).isShowingQuote();
			factoryTS = ((OASISTree)pnlTreeFilters).getFactoryTS();
		}

		// Removes the previous group panels before new ones are added.
		jPanel1.removeAll();
		this.pnl = pnl;
		this.data = data;
		if (data.getFactory() instanceof CHSC_QUOTE || data.getFactory() instanceof CHSC_PROJECTBIDPACKAGE || data.getFactory() instanceof CHSC_PROJECT)
		{
			strFiltersPrefix = "Quote";
		}
		else if (data.getFactory() instanceof CHSC_PO)
		{
			strFiltersPrefix = "PO";
		}
		else if (data.getFactory() instanceof CHSC_INVOICE)
		{
			strFiltersPrefix = "Inv";
		}
		else
		{
			strFiltersPrefix = "Other";
		}

		// LinkedHashMaps keep the choices in the order they are first met.
		LinkedHashMap<String,String> hmTypes = new LinkedHashMap<String,String>();
		LinkedHashMap<String,String> hmCategories = new LinkedHashMap<String,String>();
		LinkedHashMap<String,String> hmColors = new LinkedHashMap<String,String>();
		LinkedHashMap<String,String> hmMFGs = new LinkedHashMap<String,String>();
		LinkedHashMap<String,String> hmCustomers = new LinkedHashMap<String,String>();
		LinkedHashMap<String,String> hmFilters = new LinkedHashMap<String,String>();
		String strDefaultXML = null;
		try
		{
			// Choices come from all of the model's attachments, while name lookups use the passed
			// context.
			ArrayList<IAttachment> attachments = data.getAllAttachments();
			for (IAttachment att : attachments)
			{
				String strFile = att.getFileName();
				AttachmentAttributes aa = new AttachmentAttributes(att);
				// The dot must come after the first character, so "report.pdf" gives ".pdf" while
				// ".hidden" or a name without a dot adds no file type.
				if (aa.isFile() && strFile != null && strFile.lastIndexOf(".") > 0)
				{
					String strFileType = strFile.substring(strFile.lastIndexOf("."),strFile.length());
					hmTypes.put(strFileType,strFileType);
				}
				else if (aa.isSendMessage())
				{
					hmTypes.put("[MSG]", "OASIS Message");
				}
				else if (aa.isNote())
				{
					hmTypes.put("[Note]", "Note");
				}
				else if (aa.isReminder())
				{
					hmTypes.put("[Reminder]", "Reminder");
				}
				else if (aa.isTag())
				{
					hmTypes.put("[Tag]", "Search Tag");
				}

				String strMFG = att.getManufacturerID();
				String strCustomer = att.getDistributorID();

				if (!StringExtras.isBlankNULL(strMFG))
				{
					try 
					{
						String strMFGName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context,strMFG);
						hmMFGs.put(strMFG,strMFGName);
					} catch (Exception ex) { Debug.log(ex); }
				}
				if (!StringExtras.isBlankNULL(strCustomer))
				{
					try 
					{
						String strCustomerName = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,strCustomer);
						hmCustomers.put(strCustomer,strCustomerName);
					} catch (Exception ex) { Debug.log(ex); }
				}
			}

			//
			// Get Categories
			//
			for (CHSC_ATTACHMENT_CATEGORY cat : CHSC_ATTACHMENT_CATEGORY.getAllRows(data.getContext().getAnyConnection()))
			{
				// Keys are category IDs as text, which filter compares against
				// aa.getCategoryID()+"".
				hmCategories.put(cat.getCategoryID()+"",cat.getCategoryName());

			}

			//
			// Get Colors
			//
			for (CHSC_ATTACHMENT_COLORS color : CHSC_ATTACHMENT_COLORS.getAllRows(data.getContext().getAnyConnection()))
			{
				// The value holds the name and RGB parts as "Name:R,G,B", e.g. "Red:255,0,0".
				hmColors.put(color.getColorID()+"",color.getColorName() + ":" + color.getColorValueR() + "," + color.getColorValueG() + "," + color.getColorValueB());
			}

			//
			//Get Saved Filters
			//
			// Get all filter IDs
			String strIDs = CHSC_PREFERENCES.getPreference("attachments.v2.FilterIDs",null);
			int nDefault = Preferences.get("attachments.v2." + strFiltersPrefix + "DefaultFilter",-1);
			if (!StringExtras.isBlankNULL(strIDs))
			{
				String strArr[] = strIDs.split(",");
				for (String str : strArr)
				{
					String strXML = CHSC_PREFERENCES.getPreference("attachments.v2.Filter" + str,null);
					// A non-numeric ID throws here, which ends the loop through the outer catch
					// and skips the remaining saved filters.
					if (Integer.parseInt(str) == nDefault)
					{
						strDefaultXML = strXML;
					}

					// Only filters with stored XML are listed, but the default is picked up before
					// this check.
					if (!StringExtras.isBlankNULL(strXML))
					{
						hmFilters.put(str,strXML);
					}
				}
			}
		}
		catch (Exception ex)
		{
			Debug.log(ex);
		}

		// Each group starts expanded (false) unless save stored it as collapsed.
		boolean bFileType = Preferences.get("ingen.oasis.swing.attachments.v2.FileType",false);
		boolean bColor = Preferences.get("ingen.oasis.swing.attachments.v2.Color",false);
		boolean bCategory = Preferences.get("ingen.oasis.swing.attachments.v2.Category",false);
		boolean bCustomers = Preferences.get("ingen.oasis.swing.attachments.v2.Customers",false);
		boolean bMFG = Preferences.get("ingen.oasis.swing.attachments.v2.MFG",false);
		boolean bTree = Preferences.get("ingen.oasis.swing.attachments.v2.OASISTree",false);
		boolean bFilters = Preferences.get("ingen.oasis.swing.attachments.v2.Filters",false);

		// With a factory from the previous tree, the tree is rebuilt in quote mode or project
		// mode; otherwise it is built from the model alone.
		if (factoryTS != null)
		{
			if (bShowingQuote)
			{
				pnlTreeFilters = new OASISTree(this,"OASIS Tree",bTree,data,factoryTS,false,true);
			}
			else
			{
				pnlTreeFilters = new OASISTree(this,"OASIS Tree",bTree,data,factoryTS,true,false);
			}
		}
		else
		{
			pnlTreeFilters = new OASISTree(this,"OASIS Tree",bTree,data);
		}
		pnlTypeFilters = new CollapsibleFilterPanel(this,"File Type",hmTypes,bFileType);
		pnlCategoryFilters = new CollapsibleFilterPanel(this,"Category",hmCategories,bCategory);
		pnlColorFilters = new CollapsibleColorPanel(this,"Color",hmColors,bColor);
		pnlCustomerFilters = new CollapsibleFilterPanel(this,"Customers",hmCustomers,bCustomers);
		pnlMFGFilters = new CollapsibleFilterPanel(this,"Manufacturer",hmMFGs,bMFG);
		pnlSavedFilters = new CollapsibleSavedFiltersPanel(this,"Saved Filters",hmFilters,bFilters);

		// The add order is the top-to-bottom order of the groups in the vertical box.
		jPanel1.add(pnlTreeFilters);
		jPanel1.add(pnlTypeFilters);
		jPanel1.add(pnlCategoryFilters);
		jPanel1.add(pnlColorFilters);
		jPanel1.add(pnlCustomerFilters);
		jPanel1.add(pnlMFGFilters);
		jPanel1.add(pnlSavedFilters);
		jPanel1.invalidate();
		jPanel1.validate();

		// The default filter is applied only after the panels exist, because loadFilters clears
		// and selects on them and then runs filter.
		if (strDefaultXML != null)
		{
			loadFilters(strDefaultXML);
		}

		setLoaded(true);
	}

	/**
	 * Maps a case-insensitive group name, spelled as in the filter label, to that group's
	 * selections; a null or unknown name returns null, the same as an inactive group.
	 */
	public ArrayList<String> getFilters(String strFilter)
	{
		ArrayList<String> al = null;
		if (strFilter != null)
		{
			if ("Type".equalsIgnoreCase(strFilter))
			{
				al = pnlTypeFilters.getFilters();
			}
			else if ("Color".equalsIgnoreCase(strFilter))
			{
				al = pnlColorFilters.getFilters();
			}
			else if ("Category".equalsIgnoreCase(strFilter))
			{
				al = pnlCategoryFilters.getFilters();
			}
			else if ("Customer".equalsIgnoreCase(strFilter))
			{
				al = pnlCustomerFilters.getFilters();
			}
			else if ("MFG".equalsIgnoreCase(strFilter))
			{
				al = pnlMFGFilters.getFilters();
			}
		}
		return al;
	}

	public void addSavedFilter(int nFilterID, String strXML)
	{
		// The new filter is added to the saved-filters group, and both that group and this panel
		// are laid out again so it shows.
		pnlSavedFilters.addFilter(new SavedFilter(pnlSavedFilters,nFilterID,strXML));
		pnlSavedFilters.invalidate();
		pnlSavedFilters.validate();
		invalidate();
		validate();
	}

	public void saveFilter()
	{
		// Opens the save dialog against the attachments panel; pnl must already be set by setup.
		SaveFilterDialog.activate(pnl,this);	
	}

	/**
	 * The scroll pane fills the panel, and jPanel2's left-aligned FlowLayout keeps the vertical
	 * box of groups at its preferred width instead of stretching it.
	 */
	private void initComponents()
	{
		jScrollPane1 = new JScrollPane();
		jPanel2 = new JPanel();
		jPanel1 = new JPanel();

		setMinimumSize(new Dimension(100,100));	
		setLayout(new BorderLayout());

		jScrollPane1.setPreferredSize(new Dimension(150,150));	
		// Zero gaps so the groups sit flush against the scroll pane's edge.
		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		jPanel1.setMinimumSize(new Dimension(0,0));	
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));
		jPanel2.add(jPanel1);
		jScrollPane1.setViewportView(jPanel2);

		add(jScrollPane1, BorderLayout.CENTER);
	}

	// Variables declaration - do not modify
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	// End of variables declaration
}
