/*
 * Handles both projects and project bid packages under one "project" URI type. isThisType accepts
 * either row class, and getURI emits three parts for a project and four for a bid package. getDBO
 * chooses between the two by whether the token's second ID is positive. The String overload
 * follows the same split, adding a fourth part only for a non-zero nSubID.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECT;
import ixraren.chs.data._CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class CHSC_PROJECT extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType() {
        return false;
    }

    @Override
    public boolean isTransactionType() {
        return true;
    }

    @Override
    public boolean isThisType(DBObject dbo) {
        // Bid package rows are claimed here as well, so they share the project parent type and URI
        // prefix.
        return ((dbo instanceof _CHSC_PROJECT) || (dbo instanceof _CHSC_PROJECTBIDPACKAGE));
    }

    @Override
    public int getParentType() {
        return (ixraren.chs.projects.CHSC_PROJECT.PARENT_TYPE);
    }

    @Override
    public String getURIType() {
        return ("project");
    }

    @Override
    public String getURI(DBObject dbo) {
        // The result stays null, and is returned as null, for any DBObject of neither class.
        String uri = null;
        if (dbo instanceof _CHSC_PROJECT) {
            _CHSC_PROJECT oo = (_CHSC_PROJECT) dbo;
            uri = getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getProjectID();
        } else if (dbo instanceof _CHSC_PROJECTBIDPACKAGE) {
            _CHSC_PROJECTBIDPACKAGE oo = (_CHSC_PROJECTBIDPACKAGE) dbo;
            // The package ID follows the project ID; for example, project 12 with package 3 ends
            // in ":12:3".
            uri = getURIType() + ":" + cleanTextDataAndEncode(oo.getDBID()) + ":" + oo.getProjectID() + ":" + oo.getPackageID();
        }

        return (uri);
    }

    @Override
    public String getURI(String strDBID, int nID, int nSubID) {
        // A zero nSubID means a whole project: (db, 12, 0) gives a URI ending in ":12", while (db,
        // 12, 3) ends in ":12:3".
        if (nSubID != 0) {
            return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID + ":" + nSubID);
        }
        return (getURIType() + ":" + cleanTextDataAndEncode(strDBID) + ":" + nID);
    }

    @Override
    public DBObject getDBO(UserContext context, DBOToken t) throws SQLException {
        DBObject dbo;

        // a second ID selects a bid package of the project
        if (t.getID2() > 0) {
            // Bid packages are read with a connection from getAnyConnection, whereas projects are
            // read through the context.
            dbo = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(), t.getDBID(), t.getID1(), t.getID2());
        } else {
            // A second ID of zero or below, negative values included, loads the project itself.
            dbo = ixraren.chs.projects.CHSC_PROJECT.getProject(context, t.getDBID(), t.getID1());
        }

        return (dbo);
    }
}
