/*
 * Wraps one messaging account row together with the user context it needs for lookups. Values for
 * field 4 are turned into user IDs as they are set. The two static loaders read a result set into
 * MSG_ACCOUNT objects and return them as an array, which is empty when no row matches.
 */
package ixraren.chs.messaging;

import ixraren.chs.UserContext;
import ixraren.chs.data._MSG_ACCOUNT;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class MSG_ACCOUNT extends _MSG_ACCOUNT
{
   UserContext context;

   public MSG_ACCOUNT(UserContext context) throws SQLException
   {
      this.context = context;
   }

   public boolean isBlank()
   {
      return StringExtras.isBlankNULL(getMSGAccount());
   }

   MSG_ACCOUNT(UserContext context, ResultSet res) throws SQLException
   {
      // The context is assigned before loading because the field-4 lookup in set(int, String)
      // reads it.
      this.context = context;
      set(res);
   }

   @Override
   public void set(int nField, String strValue)
   {
      // field 4 holds a user, given as user ID or full name
      if (nField == 4)
         if (StringExtras.isBlankNULL(strValue))
            super.set(nField, null);
         else
         {
            // Tries the value as a user ID first and falls back to the full-name lookup only when
            // that returns null; a failed query is logged and treated as no match.
            CHSC_USERS user = null;
            try {
               user = CHSC_USERS.getUser(context, strValue);
               if (user == null)
                  user = CHSC_USERS.getUserByFullName(context, strValue);
            } catch (SQLException ex) {
               Debug.log(ex);
            }
            // When no user matches, the field is not set at all, so it keeps whatever value it had
            // before.
            if (user != null)
               super.set(nField, user.getUserID());
         }
      else
         super.set(nField, strValue);
   }

   public static MSG_ACCOUNT[] getAllRows(UserContext context) throws SQLException
   {
      // Rows are collected in a Vector because their count is only known once the result set is
      // exhausted; they are then copied into a typed array.
      ResultSet res = _MSG_ACCOUNT.getAllRowsR(context.getAnyConnection());
      Vector rows = new Vector();
      while (res.next())
         rows.add(new MSG_ACCOUNT(context, res));
      close(res);
      MSG_ACCOUNT[] accounts = new MSG_ACCOUNT[rows.size()];
      for (int nIndex = 0; nIndex < rows.size(); nIndex++)
         accounts[nIndex] = (MSG_ACCOUNT) rows.get(nIndex);
      return accounts;
   }

   public static MSG_ACCOUNT[] getMatchingRows(UserContext context, String strDescription) throws SQLException
   {
      ResultSet res = _MSG_ACCOUNT.getMatchingRowsR(context.getAnyConnection(), strDescription);
      Vector rows = new Vector();
      while (res.next())
         rows.add(new MSG_ACCOUNT(context, res));
      close(res);
      MSG_ACCOUNT[] accounts = new MSG_ACCOUNT[rows.size()];
      for (int nIndex = 0; nIndex < rows.size(); nIndex++)
         accounts[nIndex] = (MSG_ACCOUNT) rows.get(nIndex);
      return accounts;
   }
}
