/*
 * Manages parts-list records on top of the supervisor version. It adds copying, loading and
 * part-number lookup. The copy constructor clears the record and copies the source's values. It
 * then gives the copy its own database id, a new sequence number, the current user and the
 * database time. Static finders build instances from result rows. They look lists up by
 * manufacturer, or by the orders or quotes list key that a manufacturer reports for a territory.
 * Two methods query a list's data rows: one offers part numbers that start with a typed prefix,
 * the other swaps a typed number for the best near match.
 */
package ixraren.chs.plu;

import ingen.oasis.interapp.supervisor.ICustomerOrRepresentative;

import ixraren.chs.UserContext;
import ixraren.math.Constants;
import ixraren.sql.SQL;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ComboBoxModel;

import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CHSC_MANUFACTURER_PARTS_LIST
  extends ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST
{

  public
  CHSC_MANUFACTURER_PARTS_LIST(UserContext ctx,CHSC_MANUFACTURER_PARTS_LIST old)
    throws SQLException
  {
    super(ctx);


    Connection conn = ctx.getAnyConnection();

    Sequence seq =
      new Sequence(conn, "CHSC_MANUFACTURER_PARTS_LIST", "CHSC_SQL_SEQUENCE");

    // Clear first, then copy, then overwrite the key, user and time. If copyAll ran after the
    // setters, the copy would keep the source's key.
    this.clear(null);

    copyAll(old);

    this.setDBID(ctx.getDBID());
    // Draws the next value of the CHSC_MANUFACTURER_PARTS_LIST sequence kept in CHSC_SQL_SEQUENCE,
    // so each copy gets a new PartsListIDN.
    this.setPartsListIDN(seq.getNextValue(true));
    this.setUpdateUserID(ctx.getUserID());
    this.setUpdateDate(getDBTime(conn));
  }

  /**
   * Returns null for a null or blank prefix, and also when the query fails (the failure is
   * logged). Otherwise it returns a model of this list's PartNumber values, sorted by PartNumber,
   * whose normalized form starts with the normalized prefix.
   */
  public
  ComboBoxModel getMatchingPartsCBM(
    Connection conn,
    String     strPart,
    int        nMax
  ) {
    if (!StringExtras.isBlankNULL(strPart)) {

      try {
        Quote q = Quote.getInstance(conn);
        // Starts the linguistic comparison mode before the LIKE query, and ends it once the rows
        // are read.
        q.startLiguisticCompare(conn);

        // The input is normalized so it compares like for like with the PartNumberNORMALIZED
        // column. The appended "%" makes it a prefix match: if normalization gives "X12", the
        // pattern is 'X12%'.
        strPart = Util.normalizePart(strPart);

        String strQuery =
          " SELECT PartNumber " +
          " FROM CHSC_ManufacturerPartsListData " +
          " WHERE DBID = " + q.quote(this.getDBID()) +
          " AND PartsListIDN = " + this.getPartsListIDN() +
          " AND" +
          " PartNumberNORMALIZED " + q.getLIKE() + q.quote(strPart + "%") +
          " ORDER BY" +
          " PartNumber ";

        String[] strs = SQL.getStringArray(conn,strQuery);

        q.endLiguisticCompare(conn);

        return new JComboBoxArrayModel(strs);
      }

      catch (SQLException ex) {
        Debug.log(ex);
        return null;
      }
    }
    else {
      return null;
    }
  }

  public
  CHSC_MANUFACTURER_PARTS_LIST(UserContext ctx)
    throws SQLException
  {
    super(ctx);
    this.clear(null);
  }

  /**
   * Builds from the row the result set currently points at; the caller must already have called
   * next().
   */
  public
  CHSC_MANUFACTURER_PARTS_LIST(UserContext ctx,ResultSet res)
    throws SQLException
  {
    super(ctx, res);
  }

  /**
   * Asks the manufacturer for the orders list's DBID and IDN in this territory, with a null DBID
   * turned into blank. It wraps the first matching row, or returns null when there is none.
   */
  public static
  CHSC_MANUFACTURER_PARTS_LIST getOrdersPartsList(
    UserContext                   ctx,
    ixraren.chs.supervisor.CHSC_MANUFACTURERS mfg,
    ICustomerOrRepresentative     cor,
    String                        strTerritoryID
  )
    throws SQLException
  {
    Connection conn  = ctx.getAnyConnection();

    CHSC_MANUFACTURER_PARTS_LIST list = null;

    ResultSet res = getMatchingRowsR(conn,
      StringExtras.blankNULL(mfg.getOrdersPartsListDBID(ctx,strTerritoryID)),
      mfg.getOrdersPartsListIDN(ctx,strTerritoryID));

    if (res.next()) {
      list = new CHSC_MANUFACTURER_PARTS_LIST(ctx,res);
    }
    close(res);

    return list;
  }

  /**
   * Same lookup as getOrdersPartsList but for the quotes list. It returns null at once when mfg is
   * null.
   */
  public static
  CHSC_MANUFACTURER_PARTS_LIST getQuotesPartsList(
    UserContext                   ctx,
    ixraren.chs.supervisor.CHSC_MANUFACTURERS mfg,
    ICustomerOrRepresentative     cor,
    String                        strTerritoryID
  )
    throws SQLException
  {
    Connection conn  = ctx.getAnyConnection();

    CHSC_MANUFACTURER_PARTS_LIST list = null;

    if (mfg != null) {
      ResultSet res = getMatchingRowsR(conn,
        StringExtras.blankNULL(mfg.getQuotesPartsListDBID(ctx,strTerritoryID)),
          mfg.getQuotesPartsListIDN(ctx,strTerritoryID));

      if (res.next()) {
        list = new CHSC_MANUFACTURER_PARTS_LIST(ctx,res);
      }
      close(res);
    }

    return list;
  }



	/**
	 * Loads every parts list whose MANUFACTURERID equals the quoted id. The result is an empty
	 * array when none match.
	 */
	public static
	CHSC_MANUFACTURER_PARTS_LIST[] getManufacturerPartsLists(
    UserContext ctx,
		String strKeyManufacturerID
	)
    throws SQLException {
		Connection conn = ctx.getAnyConnection();
		Statement stmt = conn.createStatement();

		String strQuery =
			"SELECT " + CHSC_MANUFACTURER_PARTS_LIST.getSelectListS() +
			" FROM CHSC_MANUFACTURER_PARTS_LIST" +
			" WHERE MANUFACTURERID = " +
			quote(conn, strKeyManufacturerID);

		ResultSet res = stmt.executeQuery(strQuery);

		Vector rows = new Vector();

		while (res.next()) {
			rows.add(new CHSC_MANUFACTURER_PARTS_LIST(ctx,res));
		};
		close(res);

		CHSC_MANUFACTURER_PARTS_LIST[] result =
			new CHSC_MANUFACTURER_PARTS_LIST[rows.size()];

		// Copies the raw Vector into a typed array so callers get CHSC_MANUFACTURER_PARTS_LIST[]
		// directly.
		for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
			result[nIndex] = (CHSC_MANUFACTURER_PARTS_LIST) rows.get(nIndex);
		}

		return result;
	}

  /**
   * Normalizes the number, then expands it into a LIKE pattern with Util.sqlExpandPart. It fetches
   * the candidate numbers from the given list and lets Util.getBest choose one against the
   * normalized input. The input comes back unchanged when it normalizes to blank or when getBest
   * finds nothing.
   */
  public static
  String getAproximatePart(
    Connection    conn,
    ixraren.chs.supervisor.CHSC_MANUFACTURERS mfg,
    String        strListDBID,
    int           nPartsListIDN,
    String        strPartNumber
  )
    throws SQLException
  {
    String strPNN = Util.normalizePart(strPartNumber);

    if (!StringExtras.isBlankNULL(strPNN)) {
      String strPNS = Util.sqlExpandPart(strPNN);

      String[] strs = SQL.getStringArray(conn,
        "SELECT PartNumber  FROM CHSC_ManufacturerPartsListData  WHERE" +
        " DBID = " + quote(strListDBID) +
        " AND PartsListIDN = " + nPartsListIDN +
        " AND PartNumber " + Quote.getInstance(conn).getLIKE() + quote(strPNS)
      );

      String strMatch = Util.getBest(strs,strPNN);

      if (strMatch != null) {
        strPartNumber = strMatch;
      }
    }
    return strPartNumber;
  }

  BigDecimal bd = Constants.bd0;

  /**
   * Reports every cell as read-only, whatever row and column are asked about.
   */
  public
  boolean isCellEditable(int nRow, int nCol) {
    return false;
  }

  boolean bNoLoad = false;

  public
  void setNoLoad(boolean bNoLoad) {
    this.bNoLoad = bNoLoad;
  }

}
