/*
 * Drives the samples search bar and its result listing. getComponent builds, per listing, one
 * shared set of bar widgets (status text, item field, filter checkboxes, workgroup combo) and
 * hands out links or a button whose Listener starts a Find_Thread for a given search code.
 * doSearch remembers the last code so the Refresh action can repeat it, while action without
 * Refresh runs the interactive search dialog on the calling thread. Find_Thread reads the widgets
 * directly, so init must have run before any search.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.taskbar.Button;
import ingen.oasis.core.taskbar.CheckBox;
import ingen.oasis.core.taskbar.ComboBox;
import ingen.oasis.core.taskbar.LabeledField;
import ingen.oasis.core.taskbar.Link;
import ingen.oasis.core.taskbar.Text;
import ingen.oasis.samples.SamplesFind;

import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import norian.swing.images.Icon;

public class Find extends FeatureWrapper
{
    /**
     * Worker thread of the most recent search; a new search is refused while it is still alive.
     */
    Thread th;
    
    /**
     * Last started search code; it stays -1 until a search has run, which makes Refresh do
     * nothing.
     */
    int nSearch = -1;

    /**
     * Listing the widgets were built for; init rebuilds them only when a different listing
     * arrives.
     */
    PanelListing listP = null;
    
    /**
     * These widgets are read by Find_Thread while it searches.
     */
    Text lblStatus;
    LabeledField tfItem;
    CheckBox cbMeOnly;
    CheckBox cbActiveOnly;
    ComboBox cmWorkgroup;

    public Find()
    {
        super("ingen.oasis.samples.feature.Find", "Find", "1.0", "Find sample items", "o5:binoculars");
    }

    @Override
    public String getText(String strParameters)
    {
        // Blank parameters fall back to the caption Find; otherwise the parameter itself is the
        // caption, for example Refresh.
        if(StringExtras.isBlankNULL(strParameters))
            return "Find";
        return strParameters;
    }

    @Override
    public String getToolTip(String strParameters)
    {
        return super.getToolTip(strParameters);
    }

    @Override
    public ImageIcon getImage(String strParameters)
    {
        // Only the Refresh parameter gets its own icon.
        if(StringExtras.isEqualNULL(strParameters, "Refresh"))
        {
            return Icon.getIcon(24, "o5:refresh16");
        }
        return super.getImage(strParameters);
    }

    @Override
    public void action(FeatureAction action)
    {
        IPanelListing list = action.getPanelListing();
        if(list != null)
        {
            if(action.isParameter("Refresh"))
            {
                // Refresh repeats the last search code and is ignored before the first search.
                if(nSearch != -1)
                {
                    doSearch(list, nSearch);
                }
            }else
            {
                lblStatus.setShowActive(true);
                lblStatus.setCaption("*** Searching ***");

                lblStatus.setShowActive(true);

                // This dialog search runs on the calling thread and fills the listing directly,
                // not through doSearch, so nSearch is left unchanged.
                DBObject dbos[] = SamplesFind.activate(action.getComponent());

                // A null result counts as zero; for example 3 items give the status "Showing
                // selection (3)".
                int nCount = dbos == null ? 0 : dbos.length;
                String strStatus = "Showing selection (" + nCount + ")";

                list.setData(dbos, strStatus);

                lblStatus.setCaption(strStatus);

                lblStatus.setShowActive(false);
            }
        }
    }
 
    /**
     * Binds a search code to a listing so any bar widget can start that search.
     */
    public class Listener implements ActionListener
    {
        PanelListing list;
        int nSearch;
        public Listener(PanelListing list, int nSearch)
        {
            this.list = list;
            this.nSearch = nSearch;
        }
        @Override
        public void actionPerformed(java.awt.event.ActionEvent ae)
        {
            doSearch(list, nSearch);
        }
    }

    public void doSearch(IPanelListing list, int nSearch)
    {
        // Clicks during a running search are dropped, not queued; only a search that actually
        // starts updates nSearch.
        if(th == null || !th.isAlive())
        {
            Find_Thread ft = new Find_Thread(this, list, nSearch);

            th = new Thread(ft);
            th.start();

            this.nSearch = nSearch;
        }
    }

    /**
     * Builds the bar widgets once per listing and is called from every getComponent, so the
     * widgets exist before any search reads them. A failure loading workgroups is reported as a
     * message and leaves the other widgets in place.
     */
    void init(PanelListing list)
    {
        if(list != listP)
        {
            listP = list;

            lblStatus = new Text();

            tfItem = new LabeledField();
            tfItem.setCaption("Item ");
            tfItem.addActionListener(new Listener(list, Find_Thread.SRCH_FIND_ITEM));

            cbMeOnly = new CheckBox();
            cbMeOnly.setCaption("Me Only");

            cbActiveOnly = new CheckBox();
            cbActiveOnly.setCaption("Active Only");
            // Active Only starts ticked, so searches add its filter by default.
            cbActiveOnly.setSelected(true);

            cmWorkgroup = new ComboBox();
            cmWorkgroup.setCaption("WG: ");
            try
            {
                CHSC_TERRITORY trty[] = CHSC_TERRITORY.getAllRows(list.getContext());
                // The blank entry lets the user choose no workgroup; Find_Thread then passes no
                // territory ID.
                cmWorkgroup.addBlank();
                cmWorkgroup.addItems(trty);
            }catch(Exception ex)
            {
                Message.msg(listP, "Error building search bar", ex);
            }
        }
    }

    /**
     * Creates an indented link that starts search nSearch on list when clicked.
     */
    Link newLink(PanelListing list, String str, int nIndent, int nSearch)
    {
        Link link = new Link();
        link.setCaption(str, nIndent);
        link.addActionListener(new Listener(list, nSearch));
        return link;
    }

    @Override
    public Component getComponent(Component cmpPanel, String strParameter, int nIndent)
    {
        Component cmp = null;

        PanelListing list = getPanelListing(cmpPanel);
        init(list);

        // A null listing or parameter, or an unknown parameter name, gives a null component.
        if(list != null && strParameter != null)
        {
            // Widgets built by init are shared across calls, while the GO button and each link are
            // new objects every call.
            if(strParameter.equals("SearchStatus"))
            {
                // Asking for the status widget also clears its caption.
                lblStatus.setCaption("");
                cmp = lblStatus;
            }else if(strParameter.equals("Find"))
            {
                // default behaviour ==> find
                return super.getComponent(cmpPanel, strParameter, nIndent);
            } else if(strParameter.equals("Item"))
            {
                cmp = tfItem;
            }else if(strParameter.equals("GO"))
            {
                Button cmd = new Button();
                cmd.setCaption("go");
                cmd.addActionListener(new Listener(list, Find_Thread.SRCH_FIND_ITEM));
                cmp = cmd;

            }else if(strParameter.equals("Overview"))
            {
                cmp = newLink(list, "Overview", nIndent, Find_Thread.SRCH_OVERVIEW);

            } else if(strParameter.equals("CheckedOut"))
            {
                cmp = newLink(list, "Checked Out", nIndent, Find_Thread.SRCH_CHECKEDOUT);

            } else if(strParameter.equals("Available"))
            {
                cmp = newLink(list, "Available", nIndent, Find_Thread.SRCH_AVAILABLE);

            } else if(strParameter.equals("ScheduledItems"))
            {
                cmp = newLink(list, "Scheduled Items", nIndent, Find_Thread.SRCH_SCHEDULED);

            } else if(strParameter.equals("Samples"))
            {
                cmp = newLink(list, "Samples", nIndent, Find_Thread.SRCH_SAMPLES);

            } else if(strParameter.equals("Catalogs"))
            {
                cmp = newLink(list, "Catalogs", nIndent, Find_Thread.SRCH_CATALOGS);

            }else if(strParameter.equals("MeOnly"))
            {
                cmp = cbMeOnly;
            }else if(strParameter.equals("ActiveOnly"))
            {
                cmp = cbActiveOnly;
            }else if(strParameter.equals("Workgroup"))
            {
                cmp = cmWorkgroup;
            }
        }
        return cmp;
    }
}
