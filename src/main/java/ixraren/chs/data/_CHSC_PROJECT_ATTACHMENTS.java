/*
 * Holds one row of the CHSC_PROJECT_ATTACHMENTS table in memory and reads and writes it through
 * JDBC. A row enters through the ResultSet constructor or set(ResultSet), which read columns by
 * the DB_COL positions that getSelectListS fixes. Setters track changes in bDirty, and insert,
 * update and delete write the row back. The nKey fields remember the key values last stored, and
 * getWhereFilter builds the WHERE clause from them. The Attachment blob is never part of the row
 * statements: its BLOBField is saved after each insert or update. get, set and getFieldLength give
 * generic string access to the columns by name or by DB_COL index.
 */
package ixraren.chs.data;

import ixraren.sql.BLOBField;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

//------------------------------------------------------------------------------
abstract public class _CHSC_PROJECT_ATTACHMENTS extends DBObject
//------------------------------------------------------------------------------
{
    /**
     * The positions run 1 to 20 in the same order as getSelectListS, and set(ResultSet) reads the
     * result columns by these numbers. Reordering the select list without renumbering here would
     * make set read the wrong columns. Position 8 belongs to Attachment, which set never reads.
     */
    public static final int DB_COL_ProjectID = 1;
    public static final int DB_COL_DBID = 2;
    public static final int DB_COL_AttachmentID = 3;
    public static final int DB_COL_PackageID = 4;
    public static final int DB_COL_Description = 5;
    public static final int DB_COL_Note = 6;
    public static final int DB_COL_FileName = 7;
    public static final int DB_COL_Attachment = 8;
    public static final int DB_COL_TagKey = 9;
    public static final int DB_COL_TagValue = 10;
    public static final int DB_COL_ReminderDBID = 11;
    public static final int DB_COL_ReminderID = 12;
    public static final int DB_COL_ManufacturerID = 13;
    public static final int DB_COL_DistributorID = 14;
    public static final int DB_COL_ContactDBID = 15;
    public static final int DB_COL_ContactID = 16;
    public static final int DB_COL_UpdateUserID = 17;
    public static final int DB_COL_UpdateDate = 18;
    public static final int DB_COL_CreateUserID = 19;
    public static final int DB_COL_CreateDate = 20;

    /**
     * These four fields hold the key values of the row as stored, separate from the editable
     * nProjectID, strDBID, nAttachmentID and nPackageID. Only set(ResultSet), insert and a
     * successful update assign them. getWhereFilter reads only these, so update and delete target
     * the stored row even after the key columns have been edited.
     */
    protected int nKeyProjectID;
    protected String strKeyDBID;
    protected int nKeyAttachmentID;
    protected int nKeyPackageID;
    protected int nProjectID;
    protected String strDBID;
    protected int nAttachmentID;
    protected int nPackageID;
    protected String strDescription;
    protected String strNote;
    protected String strFileName;
    /**
     * The blob lives in its own object, built with this row and the column name, and is excluded
     * from the INSERT and UPDATE column lists. Its save(conn) runs after each row insert or
     * update.
     */
    protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
    protected String strTagKey;
    protected String strTagValue;
    protected String strReminderDBID;
    protected int nReminderID;
    protected String strManufacturerID;
    protected String strDistributorID;
    protected String strContactDBID;
    protected int nContactID;
    protected String strUpdateUserID;
    /**
     * Both dates are held as java.util.Date and turned into java.sql.Timestamp from getTime()
     * milliseconds when bound in insert and update.
     */
    protected Date dateUpdateDate;
    protected String strCreateUserID;
    protected Date dateCreateDate;

    /**
     * The ResultSet must already be positioned on a row whose columns follow getSelectListS, as
     * getAllRowsR and getMatchingRowsR return. The object starts as loaded: bNew and bDirty are
     * false and the nKey copies match the row.
     */
    public _CHSC_PROJECT_ATTACHMENTS(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_PROJECT_ATTACHMENTS() throws SQLException
    {
        // clearKeys runs after clear and sets the same four key values to 0 and "" once more, so
        // the end state is what clear alone gives, with bNew true.
        clear(null);
        clearKeys(null);
    }

    /**
     * Names match without regard to case, so "projectid" and "PROJECTID" both reach ProjectID.
     * Integer columns come back as decimal text, so a ProjectID of 42 gives "42". Dates go through
     * getD2S. Text columns come back as stored, so a column loaded from SQL NULL gives null and
     * one reset by clear gives "". Unknown names return null.
     */
    public String get(String name)
    {
        if (name.compareToIgnoreCase("ProjectID")==0)
        {
            return "" + nProjectID;
        }
        if (name.compareToIgnoreCase("DBID")==0)
        {
            return strDBID;
        }
        if (name.compareToIgnoreCase("AttachmentID")==0)
        {
            return "" + nAttachmentID;
        }
        if (name.compareToIgnoreCase("PackageID")==0)
        {
            return "" + nPackageID;
        }
        if (name.compareToIgnoreCase("Description")==0)
        {
            return strDescription;
        }
        if (name.compareToIgnoreCase("Note")==0)
        {
            return strNote;
        }
        if (name.compareToIgnoreCase("FileName")==0)
        {
            return strFileName;
        }
        // The blob has no string form here, so its name returns null just like an unknown name.
        // Its bytes are read with getAttachment(conn).
        if (name.compareToIgnoreCase("Attachment")==0)
        {
            return null;
        }
        if (name.compareToIgnoreCase("TagKey")==0)
        {
            return strTagKey;
        }
        if (name.compareToIgnoreCase("TagValue")==0)
        {
            return strTagValue;
        }
        if (name.compareToIgnoreCase("ReminderDBID")==0)
        {
            return strReminderDBID;
        }
        if (name.compareToIgnoreCase("ReminderID")==0)
        {
            return "" + nReminderID;
        }
        if (name.compareToIgnoreCase("ManufacturerID")==0)
        {
            return strManufacturerID;
        }
        if (name.compareToIgnoreCase("DistributorID")==0)
        {
            return strDistributorID;
        }
        if (name.compareToIgnoreCase("ContactDBID")==0)
        {
            return strContactDBID;
        }
        if (name.compareToIgnoreCase("ContactID")==0)
        {
            return "" + nContactID;
        }
        if (name.compareToIgnoreCase("UpdateUserID")==0)
        {
            return strUpdateUserID;
        }
        if (name.compareToIgnoreCase("UpdateDate")==0)
        {
            return getD2S(dateUpdateDate);
        }
        if (name.compareToIgnoreCase("CreateUserID")==0)
        {
            return strCreateUserID;
        }
        if (name.compareToIgnoreCase("CreateDate")==0)
        {
            return getD2S(dateCreateDate);
        }
        return null;
    }

    /**
     * Each value goes through the public setter, so the length limits from testLenAndSet and the
     * bDirty tracking apply just as they do for direct calls. Integer columns convert the text
     * with intOrZero and dates with getS2D. The name Attachment and unknown names match no test
     * and change nothing. The tests are not chained with else, but the column names differ even
     * without case, so at most one setter runs.
     */
    public void setByName(String name,String strValue)
    {
        if (name.compareToIgnoreCase("ProjectID")==0)
        {
            setProjectID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("DBID")==0)
        {
            setDBID(strValue);
        }
        if (name.compareToIgnoreCase("AttachmentID")==0)
        {
            setAttachmentID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("PackageID")==0)
        {
            setPackageID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("Description")==0)
        {
            setDescription(strValue);
        }
        if (name.compareToIgnoreCase("Note")==0)
        {
            setNote(strValue);
        }
        if (name.compareToIgnoreCase("FileName")==0)
        {
            setFileName(strValue);
        }
        if (name.compareToIgnoreCase("TagKey")==0)
        {
            setTagKey(strValue);
        }
        if (name.compareToIgnoreCase("TagValue")==0)
        {
            setTagValue(strValue);
        }
        if (name.compareToIgnoreCase("ReminderDBID")==0)
        {
            setReminderDBID(strValue);
        }
        if (name.compareToIgnoreCase("ReminderID")==0)
        {
            setReminderID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("ManufacturerID")==0)
        {
            setManufacturerID(strValue);
        }
        if (name.compareToIgnoreCase("DistributorID")==0)
        {
            setDistributorID(strValue);
        }
        if (name.compareToIgnoreCase("ContactDBID")==0)
        {
            setContactDBID(strValue);
        }
        if (name.compareToIgnoreCase("ContactID")==0)
        {
            setContactID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("UpdateUserID")==0)
        {
            setUpdateUserID(strValue);
        }
        if (name.compareToIgnoreCase("UpdateDate")==0)
        {
            setUpdateDate(getS2D(strValue));
        }
        if (name.compareToIgnoreCase("CreateUserID")==0)
        {
            setCreateUserID(strValue);
        }
        if (name.compareToIgnoreCase("CreateDate")==0)
        {
            setCreateDate(getS2D(strValue));
        }
    }

    public String get(int index)
    {
        // Indices here follow the DB_COL constants, so get(18) returns UpdateDate. Index 8, the
        // Attachment blob, has no string form, and it and anything outside 1..20 return null.
        if     ( index == DB_COL_ProjectID   )
        {
            // String concatenation gives the decimal form, so a ProjectID of 0 after clear returns
            // "0", never null.
            return  "" + getProjectID();
        }
        else if  ( index == DB_COL_DBID   )
        {
            return getDBID();
        }
        else if  ( index == DB_COL_AttachmentID   )
        {
            return  "" + getAttachmentID();
        }
        else if  ( index == DB_COL_PackageID   )
        {
            return  "" + getPackageID();
        }
        else if  ( index == DB_COL_Description   )
        {
            return getDescription();
        }
        else if  ( index == DB_COL_Note   )
        {
            return getNote();
        }
        else if  ( index == DB_COL_FileName   )
        {
            return getFileName();
        }
        // index 8, the Attachment blob column, has no string form
        else if  ( index == DB_COL_TagKey   )
        {
            return getTagKey();
        }
        else if  ( index == DB_COL_TagValue   )
        {
            return getTagValue();
        }
        else if  ( index == DB_COL_ReminderDBID   )
        {
            return getReminderDBID();
        }
        else if  ( index == DB_COL_ReminderID   )
        {
            return  "" + getReminderID();
        }
        else if  ( index == DB_COL_ManufacturerID   )
        {
            return getManufacturerID();
        }
        else if  ( index == DB_COL_DistributorID   )
        {
            return getDistributorID();
        }
        else if  ( index == DB_COL_ContactDBID   )
        {
            return getContactDBID();
        }
        else if  ( index == DB_COL_ContactID   )
        {
            return  "" + getContactID();
        }
        else if  ( index == DB_COL_UpdateUserID   )
        {
            return getUpdateUserID();
        }
        else if  ( index == DB_COL_UpdateDate   )
        {
            // Both date branches use getD2S, the same conversion get(String) uses, so both access
            // paths give the same text for a date.
            return getD2S(getUpdateDate());
        }
        else if  ( index == DB_COL_CreateUserID   )
        {
            return getCreateUserID();
        }
        else if  ( index == DB_COL_CreateDate   )
        {
            return getD2S(getCreateDate());
        }
        return null;
    }

    public int getFieldLength(int index)
    {
        // Like get(int) and set(int, String), this uses the DB_COL numbering throughout, so
        // TagKey is 9 here and index 8, the Attachment column, falls to the final return. The 32
        // and 255 limits match those the setters pass to testLenAndSet. -1 is returned for
        // integer, date, Note and blob columns and for unknown indices. Change the limits here, in
        // getFieldLength(String) and in the setters together.
        if  ( index == DB_COL_ProjectID   )
        {
            return -1;
        }
        else if  ( index == DB_COL_DBID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_AttachmentID   )
        {
            return -1;
        }
        else if  ( index == DB_COL_PackageID   )
        {
            return -1;
        }
        else if  ( index == DB_COL_Description   )
        {
            return 255;
        }
        else if  ( index == DB_COL_Note   )
        {
            return -1;
        }
        else if  ( index == DB_COL_FileName   )
        {
            return 255;
        }
        /* BLOBField*/
        else if  ( index == DB_COL_TagKey   )
        {
            return 32;
        }
        else if  ( index == DB_COL_TagValue   )
        {
            return 32;
        }
        else if  ( index == DB_COL_ReminderDBID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_ReminderID   )
        {
            return -1;
        }
        else if  ( index == DB_COL_ManufacturerID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_DistributorID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_ContactDBID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_ContactID   )
        {
            return -1;
        }
        else if  ( index == DB_COL_UpdateUserID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_UpdateDate   )
        {
            return -1;
        }
        else if  ( index == DB_COL_CreateUserID   )
        {
            return 32;
        }
        else if  ( index == DB_COL_CreateDate   )
        {
            return -1;
        }
        return -1;
    }

    /**
     * This is the name-based twin of getFieldLength(int) and must return the same limits. Matching
     * ignores case. Here Attachment is named explicitly and returns -1, and so does any unknown
     * name. For example "description" gives 255 and "TagKey" gives 32.
     */
    public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("ProjectID")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("DBID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("AttachmentID")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("PackageID")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("Description")==0)
        {
            return 255;
        }
        else if (name.compareToIgnoreCase("Note")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("FileName")==0)
        {
            return 255;
        }
        else if (name.compareToIgnoreCase("Attachment")==0)
        {
            return -1;/*BLOBField*/
        }
        else if (name.compareToIgnoreCase("TagKey")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("TagValue")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("ReminderDBID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("ReminderID")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("ManufacturerID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("DistributorID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("ContactDBID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("ContactID")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("UpdateUserID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("UpdateDate")==0)
        {
            return -1;
        }
        else if (name.compareToIgnoreCase("CreateUserID")==0)
        {
            return 32;
        }
        else if (name.compareToIgnoreCase("CreateDate")==0)
        {
            return -1;
        }
        return -1;
    }

    public void set(int index,String strValue)
    {
        // This uses the same numbering as get(int): the DB_COL constants, so DB_COL_TagKey (9)
        // sets TagKey, and no index reaches the blob. Every test runs, since the branches are not
        // chained with else, and an index outside 1..20 changes nothing.
        if     ( index == DB_COL_ProjectID   )
        {
            setProjectID(intOrZero(strValue));
        }
        if     ( index == DB_COL_DBID   )
        {
            setDBID(strValue);
        }
        if     ( index == DB_COL_AttachmentID   )
        {
            setAttachmentID(intOrZero(strValue));
        }
        if     ( index == DB_COL_PackageID   )
        {
            setPackageID(intOrZero(strValue));
        }
        if     ( index == DB_COL_Description   )
        {
            setDescription(strValue);
        }
        if     ( index == DB_COL_Note   )
        {
            setNote(strValue);
        }
        if     ( index == DB_COL_FileName   )
        {
            setFileName(strValue);
        }
        // index 8, the Attachment blob column, has no string form
        if     ( index == DB_COL_TagKey   )
        {
            setTagKey(strValue);
        }
        if     ( index == DB_COL_TagValue   )
        {
            setTagValue(strValue);
        }
        if     ( index == DB_COL_ReminderDBID   )
        {
            setReminderDBID(strValue);
        }
        if     ( index == DB_COL_ReminderID   )
        {
            setReminderID(intOrZero(strValue));
        }
        if     ( index == DB_COL_ManufacturerID   )
        {
            setManufacturerID(strValue);
        }
        if     ( index == DB_COL_DistributorID   )
        {
            setDistributorID(strValue);
        }
        if     ( index == DB_COL_ContactDBID   )
        {
            setContactDBID(strValue);
        }
        if     ( index == DB_COL_ContactID   )
        {
            setContactID(intOrZero(strValue));
        }
        if     ( index == DB_COL_UpdateUserID   )
        {
            setUpdateUserID(strValue);
        }
        if     ( index == DB_COL_UpdateDate   )
        {
            setUpdateDate(getS2D(strValue));
        }
        if     ( index == DB_COL_CreateUserID   )
        {
            setCreateUserID(strValue);
        }
        if     ( index == DB_COL_CreateDate   )
        {
            setCreateDate(getS2D(strValue));
        }
    }

    //--------------------------------------------------------------------------
    public String getSelectList()
    //--------------------------------------------------------------------------
    {
        // The instance form returns the same list as the static one, so the query helpers and any
        // instance callers see the same column order.
        return getSelectListS();
    }

    //--------------------------------------------------------------------------
    public static String getSelectListS()
    //--------------------------------------------------------------------------
    {
        // Column order defines the DB_COL positions read by set(ResultSet). ATTACHMENT is kept at
        // position 8 so that TAGKEY stays at 9 and every later column keeps its number, even
        // though set never reads the blob from the result. The whole list passes through
        // conditionSelectListS before use.
        return conditionSelectListS("PROJECTID,"
                + "DBID,"
                + "ATTACHMENTID,"
                + "PACKAGEID,"
                + "DESCRIPTION,"
                + "NOTE,"
                + "FILENAME,"
                + "ATTACHMENT," //BLOB column...List, but not use
                + "TAGKEY,"
                + "TAGVALUE,"
                + "REMINDERDBID,"
                + "REMINDERID,"
                + "MANUFACTURERID,"
                + "DISTRIBUTORID,"
                + "CONTACTDBID,"
                + "CONTACTID,"
                + "UPDATEUSERID,"
                + "UPDATEDATE,"
                + "CREATEUSERID,"
                + "CREATEDATE"
        );
    }

    //--------------------------------------------------------------------------
    public String getTableName()
    //--------------------------------------------------------------------------
    {
        // The table name is written twice, here for insert, update and delete and in getTableNameS
        // for the static queries. A rename has to change both.
        return "CHSC_PROJECT_ATTACHMENTS";
    }

    //--------------------------------------------------------------------------
    public static String getTableNameS()
    //--------------------------------------------------------------------------
    {
        return "CHSC_PROJECT_ATTACHMENTS";
    }

    //--------------------------------------------------------------------------
    public void clear(Connection conn) throws SQLException
    //--------------------------------------------------------------------------
    {
        // Resets every column value but not the nKey copies, so getWhereFilter still targets the
        // row last loaded, inserted or updated. Both dates take getDBTime(conn), and the no-argument constructor
        // passes null for conn. A fresh BLOBField replaces any attachment that was set.
        bNew = true;
        nProjectID = 0;
        strDBID = "";
        nAttachmentID = 0;
        nPackageID = 0;
        strDescription = "";
        strNote = "";
        strFileName = "";
        // A new BLOBField bound to this object takes the place of the old one, so bytes or a file
        // set earlier are not saved by a later insert or update.
        blobAttachment = new BLOBField(this,"Attachment");
        strTagKey = "";
        strTagValue = "";
        strReminderDBID = "";
        nReminderID = 0;
        strManufacturerID = "";
        strDistributorID = "";
        strContactDBID = "";
        nContactID = 0;
        strUpdateUserID = "";
        dateUpdateDate = getDBTime(conn);
        strCreateUserID = "";
        dateCreateDate = getDBTime(conn);
    }

    //--------------------------------------------------------------------------
    public void clearKeys(Connection conn) throws SQLException
    //--------------------------------------------------------------------------
    {
        // Only bNew and the four editable key columns change here. The nKey copies and bDirty stay
        // as they were, so getWhereFilter still names the row that was last loaded or stored.
        bNew = true;
        nProjectID = 0;
        strDBID = "";
        nAttachmentID = 0;
        nPackageID = 0;
    }

    //--------------------------------------------------------------------------
    public void set(ResultSet res) throws SQLException
    //--------------------------------------------------------------------------
    {
        // Loading marks the object as stored and unchanged: bNew false means the row already
        // exists and bDirty false means no edits are pending.
        bNew = false;
        bDirty = false;
        // getInt returns 0 for an SQL NULL under JDBC, so a NULL integer column reads the same as
        // a stored 0.
        nProjectID = res.getInt(DB_COL_ProjectID);
        strDBID = res.getString(DB_COL_DBID);
        // Each text column is passed through StringExtras.rtrim only when it is not null, so SQL
        // NULL stays null rather than becoming "".
        if ( strDBID != null ){ strDBID = StringExtras.rtrim(strDBID);}
        nAttachmentID = res.getInt(DB_COL_AttachmentID);
        nPackageID = res.getInt(DB_COL_PackageID);
        strDescription = res.getString(DB_COL_Description);
        if ( strDescription != null ){ strDescription = StringExtras.rtrim(strDescription);}
        strNote = res.getString(DB_COL_Note);
        if ( strNote != null ){ strNote = StringExtras.rtrim(strNote);}
        strFileName = res.getString(DB_COL_FileName);
        if ( strFileName != null ){ strFileName = StringExtras.rtrim(strFileName);}
        strTagKey = res.getString(DB_COL_TagKey);
        if ( strTagKey != null ){ strTagKey = StringExtras.rtrim(strTagKey);}
        strTagValue = res.getString(DB_COL_TagValue);
        if ( strTagValue != null ){ strTagValue = StringExtras.rtrim(strTagValue);}
        strReminderDBID = res.getString(DB_COL_ReminderDBID);
        if ( strReminderDBID != null ){ strReminderDBID = StringExtras.rtrim(strReminderDBID);}
        nReminderID = res.getInt(DB_COL_ReminderID);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if ( strManufacturerID != null ){ strManufacturerID = StringExtras.rtrim(strManufacturerID);}
        strDistributorID = res.getString(DB_COL_DistributorID);
        if ( strDistributorID != null ){ strDistributorID = StringExtras.rtrim(strDistributorID);}
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if ( strContactDBID != null ){ strContactDBID = StringExtras.rtrim(strContactDBID);}
        nContactID = res.getInt(DB_COL_ContactID);
        strUpdateUserID = res.getString(DB_COL_UpdateUserID);
        if ( strUpdateUserID != null ){ strUpdateUserID = StringExtras.rtrim(strUpdateUserID);}
        // getTimestamp returns a Timestamp, which is a subclass of Date, or null for SQL NULL.
        // Column 8, the blob, is skipped between FileName and TagKey.
        dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if ( strCreateUserID != null ){ strCreateUserID = StringExtras.rtrim(strCreateUserID);}
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
        // The key copies are taken after every column is read, so they hold exactly the keys of
        // the loaded row.
        nKeyProjectID = nProjectID;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
        nKeyPackageID = nPackageID;
    }

    //--------------------------------------------------------------------------
    public void copyAll( _CHSC_PROJECT_ATTACHMENTS obj )
    //--------------------------------------------------------------------------
    {
        // Every column value is copied, but the nKey copies, bNew and bDirty are not. This object
        // keeps targeting its own stored row in update and delete. Field assignment shares the
        // BLOBField and Date objects between the two instances instead of duplicating them.
        nProjectID = obj.nProjectID;
        strDBID = obj.strDBID;
        nAttachmentID = obj.nAttachmentID;
        nPackageID = obj.nPackageID;
        strDescription = obj.strDescription;
        strNote = obj.strNote;
        strFileName = obj.strFileName;
        blobAttachment = obj.blobAttachment;
        strTagKey = obj.strTagKey;
        strTagValue = obj.strTagValue;
        strReminderDBID = obj.strReminderDBID;
        nReminderID = obj.nReminderID;
        strManufacturerID = obj.strManufacturerID;
        strDistributorID = obj.strDistributorID;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        strUpdateUserID = obj.strUpdateUserID;
        dateUpdateDate = obj.dateUpdateDate;
        strCreateUserID = obj.strCreateUserID;
        dateCreateDate = obj.dateCreateDate;
    }

    //--------------------------------------------------------------------------
    public void insert(Connection conn) throws SQLException
    //--------------------------------------------------------------------------
    {
        // preInsert runs before the SQL is built, so anything it changes on this object is what
        // gets inserted.
        preInsert(conn);
        // The column list has 19 entries because ATTACHMENT is left out, and it matches the 19
        // placeholders. From TagKey on, each parameter index is one less than the DB_COL number:
        // TagKey is DB_COL 9 but parameter 8, and CreateDate is DB_COL 20 but parameter 19.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("PROJECTID,"
                + "DBID,"
                + "ATTACHMENTID,"
                + "PACKAGEID,"
                + "DESCRIPTION,"
                + "NOTE,"
                + "FILENAME,"
                + "TAGKEY,"
                + "TAGVALUE,"
                + "REMINDERDBID,"
                + "REMINDERID,"
                + "MANUFACTURERID,"
                + "DISTRIBUTORID,"
                + "CONTACTDBID,"
                + "CONTACTID,"
                + "UPDATEUSERID,"
                + "UPDATEDATE,"
                + "CREATEUSERID,"
                + "CREATEDATE"
        ) + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // try-with-resources closes the statement even when execute throws. In that case the nKey
        // copies, flags and blob are left untouched and postInsert does not run.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setInt(1,nProjectID);
            stmt.setString(2,strDBID);
            stmt.setInt(3,nAttachmentID);
            stmt.setInt(4,nPackageID);
            stmt.setString(5,strDescription);
            stmt.setString(6,strNote);
            stmt.setString(7,strFileName);
            stmt.setString(8,strTagKey);
            stmt.setString(9,strTagValue);
            stmt.setString(10,strReminderDBID);
            stmt.setInt(11,nReminderID);
            stmt.setString(12,strManufacturerID);
            stmt.setString(13,strDistributorID);
            stmt.setString(14,strContactDBID);
            stmt.setInt(15,nContactID);
            stmt.setString(16,strUpdateUserID);
            // A null date is bound as SQL NULL. Otherwise the Date's milliseconds become a
            // Timestamp. The same rule holds for CreateDate at parameter 19.
            stmt.setTimestamp(17,( dateUpdateDate == null ) ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(18,strCreateUserID);
            stmt.setTimestamp(19,( dateCreateDate == null ) ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
        }
        // These copies are assigned only after the INSERT succeeds, so a later update or delete
        // looks for the row under the keys it was inserted with. They are assigned before the blob
        // is saved.
        nKeyProjectID = nProjectID;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
        nKeyPackageID = nPackageID;
        // The blob is written separately after the row exists. If save throws, the row stays
        // inserted, bDirty and bNew keep their old values and postInsert does not run.
        blobAttachment.save(conn);
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    //--------------------------------------------------------------------------
    public void update(Connection conn) throws SQLException
    //--------------------------------------------------------------------------
    {
        preUpdate(conn);
        // The WHERE clause comes from the nKey copies, so changing ProjectID, DBID, AttachmentID
        // or PackageID and then calling update moves the row to the new keys. The nKey copies are
        // refreshed to the current keys once the row update succeeds.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("PROJECTID=?,"
                + "DBID=?,"
                + "ATTACHMENTID=?,"
                + "PACKAGEID=?,"
                + "DESCRIPTION=?,"
                + "NOTE=?,"
                + "FILENAME=?,"
                + "TAGKEY=?,"
                + "TAGVALUE=?,"
                + "REMINDERDBID=?,"
                + "REMINDERID=?,"
                + "MANUFACTURERID=?,"
                + "DISTRIBUTORID=?,"
                + "CONTACTDBID=?,"
                + "CONTACTID=?,"
                + "UPDATEUSERID=?,"
                + "UPDATEDATE=?,"
                + "CREATEUSERID=?,"
                + "CREATEDATE=? "
        )
                + getWhereFilter(conn);
        // The SET parameters use the same order and indices as insert, 1 to 19 with no blob. The
        // WHERE values are already in the SQL text from getWhereFilter, so they need no binding.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setInt(1,nProjectID);
            stmt.setString(2,strDBID);
            stmt.setInt(3,nAttachmentID);
            stmt.setInt(4,nPackageID);
            stmt.setString(5,strDescription);
            stmt.setString(6,strNote);
            stmt.setString(7,strFileName);
            stmt.setString(8,strTagKey);
            stmt.setString(9,strTagValue);
            stmt.setString(10,strReminderDBID);
            stmt.setInt(11,nReminderID);
            stmt.setString(12,strManufacturerID);
            stmt.setString(13,strDistributorID);
            stmt.setString(14,strContactDBID);
            stmt.setInt(15,nContactID);
            stmt.setString(16,strUpdateUserID);
            // Dates are bound as in insert: null becomes SQL NULL, anything else becomes a
            // Timestamp from getTime().
            stmt.setTimestamp(17,( dateUpdateDate == null ) ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(18,strCreateUserID);
            stmt.setTimestamp(19,( dateCreateDate == null ) ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
            // These assignments sit inside the try after execute, so they happen only if the
            // UPDATE did not throw.
            nKeyProjectID = nProjectID;
            strKeyDBID = strDBID;
            nKeyAttachmentID = nAttachmentID;
            nKeyPackageID = nPackageID;
            bDirty = false;
        }
        // The blob is saved after the row statement has closed. update never changes bNew, unlike
        // insert, which sets it to false.
        blobAttachment.save(conn);
        postUpdate(conn);
    }

    //--------------------------------------------------------------------------
    public String getWhereFilter(Connection conn)
    //--------------------------------------------------------------------------
    {
        // Values are inlined into the SQL text through quote(conn, ...) rather than bound as
        // parameters. The nKey fields hold what set(ResultSet), insert or update last stored. After only
        // the no-argument constructor or clear(), nKeyProjectID, nKeyAttachmentID and
        // nKeyPackageID are 0 and strKeyDBID is null.
        String strQuery = " WHERE ProjectID = " + quote(conn,nKeyProjectID) + " AND DBID = " + quote(conn,strKeyDBID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID) + " AND PackageID = " + quote(conn,nKeyPackageID);
        return strQuery;
    }

    //--------------------------------------------------------------------------
    public void delete(Connection conn) throws SQLException
    //--------------------------------------------------------------------------
    {
        // The row removed is the one named by the nKey copies, not by the current field values,
        // which stay in the object after the delete.
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        // Only bDirty is reset. bNew and the nKey copies keep their values, so calling delete
        // again builds the same WHERE clause.
        bDirty = false;
        postDelete(conn);
    }

    public int getProjectID()
    {
        return nProjectID;
    }

    public String getDBID()
    {
        // This returns "" after clear, may return null after a load from SQL NULL, and returns the
        // value testLenAndSet produced after setDBID.
        return strDBID;
    }

    public int getAttachmentID()
    {
        return nAttachmentID;
    }

    public int getPackageID()
    {
        return nPackageID;
    }

    public String getDescription()
    {
        return strDescription;
    }

    public String getNote()
    {
        return strNote;
    }

    public String getFileName()
    {
        return strFileName;
    }

    //--------------------------------------------------------------------------
    public byte[] getAttachment(Connection conn) throws Exception
    //--------------------------------------------------------------------------
    {
        // The bytes come from the BLOBField and are not cached in this object's columns. Any
        // failure inside it comes through as the declared Exception.
        return blobAttachment.getBytes(conn);
    }

    //--------------------------------------------------------------------------
    public File getAttachmentFile(Connection conn,String strFileName) throws Exception
    //--------------------------------------------------------------------------
    {
        // The parameter strFileName hides the field of the same name, so the caller's name is the
        // one passed to getFile and the stored FileName column is not used.
        return blobAttachment.getFile(conn, strFileName);
    }

    public String getTagKey()
    {
        return strTagKey;
    }

    public String getTagValue()
    {
        return strTagValue;
    }

    public String getReminderDBID()
    {
        return strReminderDBID;
    }

    public int getReminderID()
    {
        return nReminderID;
    }

    public String getManufacturerID()
    {
        return strManufacturerID;
    }

    public String getDistributorID()
    {
        return strDistributorID;
    }

    public String getContactDBID()
    {
        return strContactDBID;
    }

    public int getContactID()
    {
        return nContactID;
    }

    public String getUpdateUserID()
    {
        return strUpdateUserID;
    }

    public Date getUpdateDate()
    {
        return dateUpdateDate;
    }

    public String getCreateUserID()
    {
        return strCreateUserID;
    }

    public Date getCreateDate()
    {
        return dateCreateDate;
    }

    public void setProjectID(int nProjectID)
    {
        // bDirty is set only when the value actually changes. Setting the same ProjectID again
        // leaves the flag as it was. Integer setters apply no length limit.
        if ( this.nProjectID != nProjectID )
        {
            this.nProjectID = nProjectID;
            bDirty = true;
        }
    }

    public void setDBID(String strDBID)
    {
        // isChange decides whether there is an edit at all. Only then does testLenAndSet get the
        // value with a limit of 32, the same figure getFieldLength reports for DBID.
        if (isChange(this.strDBID,strDBID))
        {
            this.strDBID = testLenAndSet(strDBID,32);
            bDirty = true;
        }
    }

    public void setAttachmentID(int nAttachmentID)
    {
        if ( this.nAttachmentID != nAttachmentID )
        {
            this.nAttachmentID = nAttachmentID;
            bDirty = true;
        }
    }

    public void setPackageID(int nPackageID)
    {
        if ( this.nPackageID != nPackageID )
        {
            this.nPackageID = nPackageID;
            bDirty = true;
        }
    }

    public void setDescription(String strDescription)
    {
        if (isChange(this.strDescription,strDescription))
        {
            // 255 here matches getFieldLength for Description, and setFileName uses 255 as well.
            this.strDescription = testLenAndSet(strDescription,255);
            bDirty = true;
        }
    }

    public void setNote(String strNote)
    {
        if (isChange(this.strNote,strNote))
        {
            // Note passes -1, the value getFieldLength gives for Note, where every other text
            // setter passes 32 or 255.
            this.strNote = testLenAndSet(strNote,-1);
            bDirty = true;
        }
    }

    public void setFileName(String strFileName)
    {
        if (isChange(this.strFileName,strFileName))
        {
            this.strFileName = testLenAndSet(strFileName,255);
            bDirty = true;
        }
    }

    //Set data directly for attachment
    public void setAttachment(byte[] bytes)
    {
        // Unlike the column setters, this always marks the object dirty without comparing to the
        // old content. The bytes reach the database only when insert or update calls
        // blobAttachment.save.
        blobAttachment.set(bytes);
        bDirty = true;
    }

    //Setfile directly for attachment
    public void setAttachment(File file)
    {
        // This is the File form of setAttachment. It also sets bDirty at once, and the file is
        // handed to the BLOBField to be stored at the next insert or update.
        blobAttachment.set(file);
        bDirty = true;
    }

    public void setTagKey(String strTagKey)
    {
        if (isChange(this.strTagKey,strTagKey))
        {
            this.strTagKey = testLenAndSet(strTagKey,32);
            bDirty = true;
        }
    }

    public void setTagValue(String strTagValue)
    {
        if (isChange(this.strTagValue,strTagValue))
        {
            this.strTagValue = testLenAndSet(strTagValue,32);
            bDirty = true;
        }
    }

    public void setReminderDBID(String strReminderDBID)
    {
        if (isChange(this.strReminderDBID,strReminderDBID))
        {
            this.strReminderDBID = testLenAndSet(strReminderDBID,32);
            bDirty = true;
        }
    }

    public void setReminderID(int nReminderID)
    {
        if ( this.nReminderID != nReminderID )
        {
            this.nReminderID = nReminderID;
            bDirty = true;
        }
    }

    public void setManufacturerID(String strManufacturerID)
    {
        if (isChange(this.strManufacturerID,strManufacturerID))
        {
            this.strManufacturerID = testLenAndSet(strManufacturerID,32);
            bDirty = true;
        }
    }

    public void setDistributorID(String strDistributorID)
    {
        if (isChange(this.strDistributorID,strDistributorID))
        {
            this.strDistributorID = testLenAndSet(strDistributorID,32);
            bDirty = true;
        }
    }

    public void setContactDBID(String strContactDBID)
    {
        if (isChange(this.strContactDBID,strContactDBID))
        {
            this.strContactDBID = testLenAndSet(strContactDBID,32);
            bDirty = true;
        }
    }

    public void setContactID(int nContactID)
    {
        if ( this.nContactID != nContactID )
        {
            this.nContactID = nContactID;
            bDirty = true;
        }
    }

    public void setUpdateUserID(String strUpdateUserID)
    {
        if (isChange(this.strUpdateUserID,strUpdateUserID))
        {
            this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
            bDirty = true;
        }
    }

    public void setUpdateDate(Date dateUpdateDate)
    {
        // Dates are compared with isChange and stored as given, with no length check. The Date
        // object is kept by reference.
        if (isChange(this.dateUpdateDate,dateUpdateDate))
        {
            this.dateUpdateDate = dateUpdateDate;
            bDirty = true;
        }
    }

    public void setCreateUserID(String strCreateUserID)
    {
        if (isChange(this.strCreateUserID,strCreateUserID))
        {
            this.strCreateUserID = testLenAndSet(strCreateUserID,32);
            bDirty = true;
        }
    }

    public void setCreateDate(Date dateCreateDate)
    {
        if (isChange(this.dateCreateDate,dateCreateDate))
        {
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }
    }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // The Statement is created here and closes when the caller closes the ResultSet, the only
        // thing the caller receives.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        // The column order is getSelectListS's, so each row can go straight to the ResultSet
        // constructor or set(ResultSet). With no ORDER BY, the database decides the row order.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }

    public static ResultSet getMatchingRowsR(Connection conn,
            int nProjectID,
            String strDBID,
            int nAttachmentID,
            int nPackageID) throws SQLException
    {
        // Only strDBID is optional: null omits its condition. The integer keys are always
        // filtered, so 0 matches only rows holding 0. With (5, null, 2, 0) the query filters on
        // ProjectID, AttachmentID and PackageID only. Values are inlined through quote(conn, ...),
        // and the Statement closes with the ResultSet.
        String strWhere = " WHERE ";
        // The ProjectID condition is always appended first, so it alone takes the leading WHERE.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        strQuery = strQuery + strWhere + " ProjectID = " + quote(conn,nProjectID);
        // From here on every condition is joined with AND, whether or not the DBID test is
        // present.
        strWhere = " AND ";
        if ( strDBID != null )
        {
            strQuery = strQuery + strWhere + " DBID = " + quote(conn,strDBID);
            strWhere = " AND ";
        }
        strQuery = strQuery + strWhere + " AttachmentID = " + quote(conn,nAttachmentID);
        strWhere = " AND ";
        strQuery = strQuery + strWhere + " PackageID = " + quote(conn,nPackageID);
        strWhere = " AND ";
        // The Statement is created only after the SQL text is complete. If executeQuery throws, it
        // is closed before the exception is rethrown.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }
}
