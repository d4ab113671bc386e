/*
 * Wraps audit status rows and keeps every row in one static cache, loaded on first use, that backs
 * combo-box models, a Vector, and lookups by ID or by the complete flag. initCache loads with a
 * connection from DBLogin. If loading fails, it logs the error and leaves the cache null, so each
 * later call retries and lookups return null. save empties the cache so the next read reloads it,
 * and insert, update and delete each report the change to SyncTrigger after the database write.
 */
package ixraren.chs.inventory;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_AUDIT_STATUS;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_AUDIT_STATUS extends _CHSC_AUDIT_STATUS
{
    /**
     * A status is blank when its name is null or empty.
     */
    public boolean isBlank() { return getName()==null||getName().length()==0; }

    public String toString() { return getName();  }

    /**
     * Returns the ID as text; for example, status 3 gives "3".
     */
    public String getValue() { return ""+getAuditStatusID();  }

    /**
     * Builds a new model over the shared cached array; if loading failed, the array passed in is
     * null.
     */
    public static JComboBoxArrayModel getNewModel() 
    {
        initCache();
        return new JComboBoxArrayModel(aCache);
    }

    public static Vector getVector() 
    {
        initCache();
        return ixraren.util.Vector.asVector(aCache);
    }


    public static JComboBoxArrayModel getNewModel(String firstItem) 
    {
        initCache();
        return new JComboBoxArrayModel(firstItem,aCache);
    }

    public void save(Connection conn) throws SQLException
    {
        // Clearing the cache before the write makes the next lookup reread the table, even if the
        // save itself throws.
        aCache=null;              
        super.save(conn);
    }

    private static CHSC_AUDIT_STATUS[] aCache=null;

    /**
     * Package-visible loader that only loads while the cache is null.
     */
    static void initCache() 
    {
        if (aCache==null)
        {
            try
            {
                aCache=CHSC_AUDIT_STATUS.getAll(DBLogin.getAnyConnection());
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }
    }



    /**
     * Returns the first cached status, in the order getAll read them, whose complete flag is "Y";
     * it returns null when none matches or the cache could not load.
     */
    public static CHSC_AUDIT_STATUS getCompleteStatus() 
    {
        initCache();        

        if (aCache!=null)
        for (int nIndex=0;nIndex<aCache.length;nIndex++)
            if (StringExtras.isEqualNULL(aCache[nIndex].getTriggerOnComplete(),"Y"))
                return aCache[nIndex];
        return null;
    }


    /**
     * Scans the cache in order; an unknown ID returns null, which AuditPrint then shows as the
     * bare number.
     */
    public static CHSC_AUDIT_STATUS getByCode(int auditStatusID)
    {
        initCache();        

        if (aCache!=null)
        for (int nIndex=0;nIndex<aCache.length;nIndex++)
            if ( aCache[nIndex].getAuditStatusID()==auditStatusID )
                return aCache[nIndex];
        return null;
    }



    CHSC_AUDIT_STATUS(ResultSet res) throws SQLException
    {
        set(res);
    }

    CHSC_AUDIT_STATUS() throws SQLException
    {
        clear(null);
    }

    public static  CHSC_AUDIT_STATUS[] getAll(Connection conn) throws SQLException
    {
        // Rows go into a Vector first because their count is not known in advance, then get copied
        // into a typed array; an empty table gives a zero-length array.
        ResultSet      res = getAllRowsR(conn);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_AUDIT_STATUS(res));
        close(res);

        CHSC_AUDIT_STATUS array[]= new CHSC_AUDIT_STATUS[v.size()];
        for (int nIndex=0;nIndex<v.size();nIndex++)
            array[nIndex]=(CHSC_AUDIT_STATUS)v.get(nIndex);

        return array;
    }

    public static  CHSC_AUDIT_STATUS[] getMatchingRows(Connection conn, int nKeyAuditStatusID) throws SQLException
    {
        // Uses the same collection pattern, limited to rows matching the given ID.
        ResultSet      res = getMatchingRowsR(conn,nKeyAuditStatusID);
        Vector v = new Vector();

        while (res.next()) v.add(new CHSC_AUDIT_STATUS(res));
        close(res);

        CHSC_AUDIT_STATUS array[]= new CHSC_AUDIT_STATUS[v.size()];
        for (int nIndex=0;nIndex<v.size();nIndex++)
            array[nIndex]=(CHSC_AUDIT_STATUS)v.get(nIndex);

        return array;
    }

    public void update(Connection conn) throws SQLException
    {
        super.update(conn);
        // update, insert and delete each send the table name and the row ID to SyncTrigger, and
        // differ only in the last argument.
        SyncTrigger.getInstance().didChange(conn,"CHSC_AUDIT_STATUS",""+getAuditStatusID(),0,0,2000,2);
    }

    public void insert(Connection conn) throws SQLException
    {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn,"CHSC_AUDIT_STATUS",""+getAuditStatusID(),0,0,2000,1);
    }

    public void delete(Connection conn) throws SQLException
    {
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn,"CHSC_AUDIT_STATUS",""+getAuditStatusID(),0,0,2000,3);
    }
};
