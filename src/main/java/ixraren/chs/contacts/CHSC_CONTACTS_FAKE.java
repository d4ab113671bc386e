/*
 * A contact whose save, insert and update do nothing, so it can be filled from a real contact and
 * used without writing to the database. It also carries a separate fake email string.
 */
package ixraren.chs.contacts;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACTS_FAKE extends CHSC_CONTACTS
{
  String strFakeEmail;

  public CHSC_CONTACTS_FAKE(UserContext context) throws SQLException
  {
    super(context, false);
  }

  public CHSC_CONTACTS_FAKE(UserContext context, CHSC_CONTACTS cnts) throws SQLException
  {
    super(context, false);
    copyAll(cnts);
  }

  /**
   * Empty overrides stop each of these persist calls from reaching the superclass.
   */
  public void save(Connection conn) throws SQLException
  {
  }

  public void insert(Connection conn) throws SQLException
  {
  }

  public void update(Connection conn) throws SQLException
  {
  }

  public void setFakeEmail(String email)
  {
    strFakeEmail = email;
  }

  public String getFakeEMail()
  {
    return(strFakeEmail);
  }
}
