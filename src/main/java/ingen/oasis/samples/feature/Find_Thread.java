/*
 * Runs one search for the Find bar in its own transaction and pushes the rows into the listing. It
 * reads the filter widgets of its Find, builds a filter value from them and the search code, calls
 * the matching item query, commits, then sets the listing data and status text. A failure in any
 * step is shown as a message and marks the status as failed.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.samples.SamplesFind;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;

public class Find_Thread implements Runnable
{
    /**
     * Search codes passed in by Find; SRCH_FIND and any unlisted code fall to the default branch,
     * which opens the search dialog.
     */
    public static final int SRCH_NONE = -1;
    public static final int SRCH_FIND = 0;
    public static final int SRCH_FIND_ITEM = 1;
    public static final int SRCH_OVERVIEW = 2;
    public static final int SRCH_CHECKEDOUT = 3;
    public static final int SRCH_AVAILABLE = 4;
    public static final int SRCH_SCHEDULED = 5;
    public static final int SRCH_SAMPLES = 6;
    public static final int SRCH_CATALOGS = 7;
    /**
     * Set only by start; when Find wraps this runnable in its own thread, this field stays null.
     */
    Thread th;
    IPanelListing pnl;
    Find find;
    int nSearch;
    String strSearchQuery = null;

    public void stop()
    {

    }

    public Find_Thread(Find find, IPanelListing pnl, int nSearch)
    {
        this.find = find;
        this.pnl = pnl;
        this.nSearch = nSearch;
    }

    /**
     * Starts a thread only when none is alive, so one instance runs at most one search at a time.
     */
    public void start()
    {
        if(!isRunning())
        {
            this.th = new Thread(this);
            th.start();
        }
    }

    public boolean isRunning()
    {
        if(th != null)
        {
            return th.isAlive();
        }
        return false;
    }

    /**
     * Opens the interactive search dialog with the listing as parent, so the listing must be a
     * Component.
     */
    SMPL_ITEM[] find()
    {
        return SamplesFind.activate((Component)pnl);
    }


    @Override
    public void run()
    {
        // try-with-resources closes the transaction context however the block ends, including
        // through the catch below.
        try(UserContext context = pnl.getContext().startTransaction())
        {
            context.tryAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeRead);

            find.lblStatus.setCaption("*** Searching ***");
            find.lblStatus.setShowActive(true);

            DBObject dbos[] = null;

            String strContent = null;

            String strTerritoryID = null;
            // Me Only passes the session user's ID; otherwise null is passed.
            String strUserID = find.cbMeOnly.isSelected() ? context.getUserID() : null;

            // A blank combo entry is not a territory, which leaves strTerritoryID null.
            if(find.cmWorkgroup.getSelectedItem() instanceof CHSC_TERRITORY)
            {
                CHSC_TERRITORY trty = (CHSC_TERRITORY)find.cmWorkgroup.getSelectedItem();
                strTerritoryID = trty.getTerritoryID();
            }

            // Filter value passed to getItems: the Active Only bit plus a per-search value, so
            // with Active Only ticked the checked-out search passes 64 + 1 = 65.
            int nFilters = 0;

            if(find.cbActiveOnly.isSelected())
            {
                nFilters += 64;
            }

            switch(nSearch)
            {
                case SRCH_NONE:
                    dbos = new SMPL_ITEM[0];
                    strContent = "Showing search results";
                    break;

                // Blank input leaves dbos null, which ends as an empty list with status Error.
                // Otherwise each * becomes % and a % is appended, so ab*c becomes ab%c%; part
                // numbers are tried first and tag numbers only when none match.
                case SRCH_FIND_ITEM:
                    if(!StringExtras.isBlankNULL(find.tfItem.getValue()))
                    {
                        String strItem = StringExtras.blankNULL(find.tfItem.getValue());
                        if(strItem.length() > 0)
                        {
                            strItem = strItem.replace('*', '%');
                            strItem = strItem + "%";
                        }

                        dbos = SMPL_ITEM.getByPartNumber(context, strItem);
                        if(dbos == null || dbos.length == 0)
                        {
                            dbos = SMPL_ITEM.getByTagNumber(context, strItem);
                        }
                    }
                    strContent = "Showing search results";
                    break;

                case SRCH_OVERVIEW:
                    // Every item of the workgroup, samples and catalogs alike.
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters);
                    strContent = "Overview";
                    break;

                case SRCH_CHECKEDOUT:
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters + 1);
                    strContent = "Checked Out Items";
                    break;

                case SRCH_AVAILABLE:
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters + 4);
                    strContent = "Available Out Items";
                    break;

                case SRCH_SCHEDULED:
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters + 2);
                    strContent = "Scheduled Items";
                    break;
                    
                case SRCH_SAMPLES:
                    // Two values are added here, 8 + 16 = 24, before the Active Only bit; with it
                    // ticked the total is 88.
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters + 8 + 16);
                    strContent = "Sample Items";
                    break;

                case SRCH_CATALOGS:
                    dbos = SMPL_ITEM.getItems(context, null, strTerritoryID, strUserID, nFilters + 32);
                    strContent = "Catalog Items";
                    break;

                default:
                    dbos = find();
                    strContent = "Showing search results";
                    break;

            }
            context.commit();

            // A null result from any query shows an empty listing with status Error, while the bar
            // caption stays at "*** Searching ***".
            if(dbos == null)
            {
                dbos = new SMPL_ITEM[0];
                pnl.setData(dbos, "Error");
            }else
            {
                // For example 12 checked-out rows give "Checked Out Items (12)".
                String strStatus = strContent + " (" + dbos.length + ")";
                pnl.setData(dbos, strStatus);

                find.lblStatus.setCaption(strStatus);
            }

            find.lblStatus.setShowActive(false);

        }catch(Exception ex)
        {
            // Any failure, including the access check, is shown against the listing, and the bar
            // caption becomes Search Error.
            Message.msg((Component)pnl, "Samples Search Error", ex);
            find.lblStatus.setCaption("Search Error");
            find.lblStatus.setShowActive(false);
        }

    }
}
