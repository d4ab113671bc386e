package ixraren.chs.quotes;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fake Quote Distributor Class
 */
public class CHSC_QUOTEDISTRIBUTOR_FAKE extends CHSC_QUOTEDISTRIBUTOR
{
  public CHSC_QUOTEDISTRIBUTOR_FAKE(CHSC_QUOTE_C quote)  throws SQLException
  {
    // Every constructor only hands off to the base class. This class differs just in save, delete
    // and insert doing nothing, so no database row is ever written or removed for it.
    super(quote);
  }

  public CHSC_QUOTEDISTRIBUTOR_FAKE(CHSC_QUOTE_C quote,
                                                   CHSC_DISTRIBUTORS dist,
                                                   CHSC_CONTACTS cnts) throws SQLException
  {
    super(quote, dist, cnts);
  }

  public CHSC_QUOTEDISTRIBUTOR_FAKE(CHSC_QUOTE_C quote, CHSC_QUOTEDISTRIBUTOR qd)  throws SQLException
  {
    super(quote, qd);
  }

  CHSC_QUOTEDISTRIBUTOR_FAKE(CHSC_QUOTE_C quote, ResultSet res) throws SQLException
  {
    super(quote, res);
  }

  /**
   * we are faking all of the activity here, so we don't really save this object
   */
  @Override
  public void save(Connection conn) throws SQLException
  {

  }

  /**
   * we are faking all of the activity here, so we don't really delete this object
   */
  @Override
  public void delete(Connection conn) throws SQLException
  {
  }

  /**
   * we are faking all of the activity here, so we don't really insert this object
   */
  @Override
  public void insert(Connection conn) throws SQLException
  {
  }

}
