/*
 * Loads and saves one user's named preference values as rows of CHSC_USERPREFERENCES, matched by
 * user ID and variable name. The user ID is fixed when the object is built, from the context's
 * user or from a given user, so one instance always reads and writes the same user's rows. load
 * copies the stored pairs into a caller's Hashtable, and save deletes the named rows and then
 * writes changed or all pairs inside one transaction context. Errors in either path are logged and
 * swallowed, so load can leave the hash partly filled.
 */
package ixraren.chs;

import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class PreferencesIO extends ixraren.util.PreferencesIO
{
  UserContext context;
  /**
   * Fixed at construction; every lookup, delete and new row in this class uses it.
   */
  String strUserID;

  public PreferencesIO(UserContext context)
  {
    this.context = context;
    strUserID = context.getUserID();
  }

  /**
   * Uses this context for connections and the transaction but works on the given user's rows.
   */
  public PreferencesIO(UserContext context, CHSC_USERS user)
  {
    this.context = context;
    strUserID = user.getUserID();
  }

  public void load(Hashtable hash)
  {
    try
    {
      Connection conn = context.getAnyConnection();
      ResultSet res = CHSC_USERPREFERENCES.getMatchingRowsR(conn, strUserID, null);
      // One row object is refilled for each result row; only its name and value strings are kept,
      // so nothing holds on to it.
      CHSC_USERPREFERENCES pref = new CHSC_USERPREFERENCES();
      while(res.next())
      {
        pref.set(res);
        // Rows with a null name or value are skipped, because Hashtable refuses null keys and
        // values; a later row with the same name replaces the value of an earlier one.
        if(pref.getVarValue() != null && pref.getVarName() != null)
          hash.put(pref.getVarName(), pref.getVarValue());
      }
      CHSC_USERPREFERENCES.close(res);
      conn.commit();
    }
    catch(Exception ex)
    {
      Debug.log(ex);
    }
  }

  public void save(HashSet hsDelete, Hashtable hashNew, Hashtable hashAll)
  {
    // The try-with-resources closes the transaction context on every exit, including after an
    // exception has been logged.
    try(UserContext contextT = context.startTransaction())
    {
      Connection conn = contextT.getAnyConnection();
      // Deletes run before any writes, so a name that is both in hsDelete and in hashNew ends up
      // stored with its new value.
      if(hsDelete != null && hsDelete.size() > 0)
      {
        Iterator iterator = hsDelete.iterator();
        while(iterator.hasNext())
        {
          String strName = (String)iterator.next();
          CHSC_USERPREFERENCES pref = CHSC_USERPREFERENCES.getPreference(
            conn, strUserID, strName);
          // A name with no stored row is passed over.
          if(pref != null)
          {
            pref.delete(conn);
          }
        }
      }
      // An empty hashNew writes nothing; only a null hashNew makes all of hashAll be written, and
      // if hashAll is also null the call throws and save logs it.
      if(hashNew != null && hashNew.size() > 0)
        insertUpdate(conn, hashNew);
      if(hashNew == null)
        insertUpdate(conn, hashAll);
    }
    catch(Exception ex)
    {
      Debug.log(ex);
    }
  }

  /**
   * Each name is looked up first, so an existing row object is reused with only its value
   * replaced, and a missing one is created with user and name set. Values are cast to String, so
   * any other type throws ClassCastException, which ends up in save's log.
   */
  void insertUpdate(Connection conn, Hashtable hashAll) throws SQLException
  {
    Enumeration keys = hashAll.keys();
    while(keys.hasMoreElements())
    {
      String strName = (String)keys.nextElement();
      String strValue = (String)hashAll.get(strName);
      CHSC_USERPREFERENCES pref = CHSC_USERPREFERENCES.getPreference(
        conn, strUserID, strName);
      if(pref == null)
      {
        pref = new CHSC_USERPREFERENCES();
        pref.setUserID(strUserID);
        pref.setVarName(strName);
      }
      pref.setVarValue(strValue);
      pref.save(conn);
    }
  }
}
