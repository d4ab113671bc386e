/*
 * Builds followup note texts from the phase's attachments whose description starts with "Followup
 * by: ". Notes without a distributor go only into the project-wide text. Notes with a distributor
 * go into both that text and a per-distributor map, and their update dates drive the last-change
 * date. Each new entry is put in front of the existing text, so the output reads in the reverse of
 * the attachment list order. A null phase leaves an empty project text, an empty map and a null
 * date.
 */
package ingen.oasis.quotes.reports;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class QuoteListing_FollowupNotes
{
    String strProjectNotes = "";
    Date dateLast = null;
    /**
     * Maps distributor ID to that distributor's joined note text, so getNotesForCustomer returns
     * null for a distributor without notes.
     */
    Hashtable hNotes = new Hashtable();

    public String getNotes()
    {
        return strProjectNotes;
    }

    public Date getLastChange()
    {
        return dateLast;
    }

    public String getNotesForCustomer( String strDistributorID )
    {
        return (String) hNotes.get( strDistributorID );
    }

    public QuoteListing_FollowupNotes( UserContext context, CHSC_PROJECTBIDPACKAGE phase ) throws SQLException
    {
        if( phase != null )
        {
            ArrayList<IAttachment> va = CHSC_PROJECT_ATTACHMENTS.getAttachments( context, phase.getDBID(), phase.getProjectID(), phase.getPackageID() );
            for( int nnRow = 0; nnRow < va.size(); nnRow++ )
            {
                CHSC_PROJECT_ATTACHMENTS att = (CHSC_PROJECT_ATTACHMENTS) va.get( nnRow );
                if( att.getDescription() != null && att.getDescription().startsWith( "Followup by: " ) )
                {
                    if( StringExtras.isBlankNULL( att.getDistributorID() ) )
                    {
                        // A project-level note has no "talking with" part and leaves dateLast
                        // unchanged.
                        strProjectNotes = QuoteListing.getUserName( context, att.getUpdateUserID() ) + " on " + QuoteListing.styles.DFormat( att.getUpdateDate() ) + " \n" + att.getNote() + "\n\n" + strProjectNotes;
                    }
                    else
                    {
                        // Each entry has the form "user talking with distributor on date \n
                        // note\n\n", so consecutive entries are separated by a blank line.
                        String str = QuoteListing.getUserName( context, att.getUpdateUserID() ) + " talking with " + QuoteListing.getDistributorDetails( context, att.getDistributorID(), att.getContactDBID(), att.getContactID() ) + " on " + QuoteListing.styles.DFormat( att.getUpdateDate() ) + " \n" + att.getNote() + "\n\n";
                        String strOld = (String) hNotes.get( att.getDistributorID() );

                        if( strOld == null )
                            hNotes.put( att.getDistributorID(), str );
                        else
                        {
                            // The new entry goes before the stored text, matching the prepend
                            // order of the project-wide notes.
                            strOld = str + strOld;
                            hNotes.put( att.getDistributorID(), strOld );
                        }

                        strProjectNotes = str + strProjectNotes;
                        // The first distributor note sets dateLast even when its date is null, and
                        // the next such note then replaces it. After that, only a strictly later
                        // non-null date replaces it.
                        if( dateLast == null )
                            dateLast = att.getUpdateDate();
                        else if( att.getUpdateDate() != null && att.getUpdateDate().after( dateLast ) )
                            dateLast = att.getUpdateDate();
                    }
                }
            }
        }
    }

}
