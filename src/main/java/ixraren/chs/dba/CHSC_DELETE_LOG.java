/*
 * Builds and stores audit rows that record the deletion of business records. Each constructor
 * copies one kind of object's key, a readable description and its create and update stamps into
 * the inherited columns, then adds a fixed transaction type, a delete action of D, a delete time
 * and the deleting user. The static loaders turn result sets into arrays of these rows. Callers
 * build a row from the object being deleted and then call save, which inserts it only when no row
 * with the same type, DBID and ID already exists.
 */
package ixraren.chs.dba;

import ingen.oasis.batch.data.BATCH_JOB;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_DELETE_LOG;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE_C;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_CATALOG;
import ixraren.chs.submittals.CHSC_HIMAGE;
import ixraren.chs.submittals.CHSC_IMAGE;
import ixraren.chs.submittals.CHSC_SECTION;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

@SuppressWarnings("unused")
public class CHSC_DELETE_LOG extends _CHSC_DELETE_LOG
{
  /**
   * Used by every loader below to rebuild one log entry from the current row of a result set
   * through the inherited set method.
   */
  public CHSC_DELETE_LOG (ResultSet res) throws SQLException
  {
    set(res);
  }

  public CHSC_DELETE_LOG (CHSC_PO po) throws SQLException
  {
    // Purchase orders are logged as type 2, and the description holds the PO number so the entry
    // stays readable after the order itself is gone.
    setTransactionType  (2);
    setTransactionDBID  (po.getDBID());
    setTransactionID  (po.getPOID());
    setDescription  (po.getPONumber());
    setDeleteAction  ("D");
    setCreateDate  (po.getCreateDate());
    setCreateUserID  (po.getCreateUserID());
    setUpdateDate  (po.getUpdateDate());
    setUpdateUserID  (po.getUpdateUserID());
    // The delete time is taken when this object is built, not when save runs, so a delay between
    // construction and save is not reflected.
    setDeleteDate  (getDBTime(null));
    // The deleting user comes from the context attached to the order, not from the static login
    // lookup that some other constructors use.
    setDeleteUserID  (po.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_CONTACTS obj) throws SQLException
  {
    // Contacts are logged as type 6, with the contact's full name as the description.
    setTransactionType  (6);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getContactID());
    setDescription  (obj.getFullName());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_SUBMITTAL obj) throws SQLException
  {
    setTransactionType  (3);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getSubmittalID());
    setDescription  (obj.getProject());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    // Submittals expose their users through getCreateUser and getUpdateUser, so those accessors
    // are read here in place of the UserID forms.
    setCreateUserID  (obj.getCreateUser());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUser());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_HIMAGE obj) throws SQLException
  {
    setTransactionType  (26);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getHImageID());
    // Header images are described as manufacturer and page joined by " : ", for example M1 and 7
    // give "M1 : 7"; no update stamps are copied.
    setDescription  (obj.getManufacturerID() + " : " + obj.getPageID());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUser());
    setDeleteDate  (getDBTime(null));
    // With no context on the image, the deleting user is read through UserLogin.getUserID with a
    // null argument.
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (CHSC_IMAGE obj) throws SQLException
  {
    setTransactionType  (25);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getImageID());
    setDescription  (obj.getManufacturerID() + " : " + obj.getPageID());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUser());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  /**
   * Same as the image constructor above, except that both the delete time and the deleting user
   * come from the supplied context rather than getDBTime and UserLogin.
   */
  public CHSC_DELETE_LOG (UserContext context, CHSC_IMAGE obj) throws SQLException
  {
    setTransactionType  (25);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getImageID());
    setDescription  (obj.getManufacturerID() + " : " + obj.getPageID());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUser());
    setDeleteDate  (context.getDBTime());
    setDeleteUserID  (context.getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_SECTION obj) throws SQLException
  {
    // Sections share type 25 with images and catalogs, and the DBID column carries the section ID;
    // TransactionID and the create and update stamps are not set.
    setTransactionType  (25);
    setTransactionDBID  (obj.getSectionID());
    // The description joins manufacturer, catalog and section IDs with " : ", which tells these
    // entries apart from image entries of the same type.
    setDescription  (obj.getManufacturerID() + " : " + obj.getCatalogID() + " : " + obj.getSectionID());
    setDeleteAction  ("D");
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (CHSC_CATALOG obj) throws SQLException
  {
    setTransactionType  (25);
    // The catalog ID fills the DBID column, and no TransactionID is set, so save's duplicate check
    // compares that column with whatever value the base object already holds.
    setTransactionDBID  (obj.getCatalogID());
    setDescription  (obj.getManufacturerID() + " : " + obj.getCatalogID());
    setDeleteAction  ("D");
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (CHSC_USERS obj) throws SQLException
  {
    setTransactionType  (22);
    // Users are logged as type 22, with the user ID itself stored in the DBID column and the full
    // name as the description.
    setTransactionDBID  (obj.getUserID());
    setDescription  (obj.getFullName());
    setDeleteAction  ("D");
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (CHSC_PROJECT obj) throws SQLException
  {
    // Projects are logged as type 12, with the project name as the description and the deleting
    // user taken from the project's context.
    setTransactionType  (12);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getProjectID());
    setDescription  (obj.getProjectName());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_MANUFACTURERS obj) throws SQLException
  {
    setTransactionType  (8);
    // Manufacturers carry only update stamps here; the manufacturer ID fills the DBID column and
    // no create stamps are copied.
    setTransactionDBID  (obj.getManufacturerID());
    setDescription  (obj.getManufacturerName());
    setDeleteAction  ("D");
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_DISTRIBUTORS obj) throws SQLException
  {
    setTransactionType  (9);
    // Distributors follow the manufacturer pattern under type 9, keyed by distributor ID.
    setTransactionDBID  (obj.getDistributorID());
    setDescription  (obj.getDistributorName());
    setDeleteAction  ("D");
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_QUOTE_C obj) throws SQLException
  {
    setTransactionType  (1);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getQuoteID());
    // The description joins the creating territory, the quote year, a dash, the quote ID, " - "
    // and the project name, in that order.
    setDescription  (obj.getCreateTerritoryID() + obj.getQuoteYear() + "-" + obj.getQuoteID() + " - " + obj.getProject());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUser());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUser());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (MSG_MESSAGE obj, String strDeleteUserID) throws SQLException
  {
    // Messages are logged as type 24, and the caller passes the deleting user in directly instead
    // of it being read from a context.
    setTransactionType  (24);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getMessageID());
    // The description combines subject, PO number and project name so the message can be
    // identified without its own row.
    setDescription  (obj.getSubject() + " - PO: " + obj.getPONumber() + " Proj: " + obj.getProjectName());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (strDeleteUserID);
  }

  public CHSC_DELETE_LOG (CHSC_SHIPMENT obj) throws SQLException
  {
    // Shipments are logged as type 13, described by the order they relate to.
    setTransactionType  (13);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getShipmentID());
    setDescription  (obj.getRelatedOrder());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_INVOICE obj) throws SQLException
  {
    // Invoices are logged as type 4, described by the invoice number.
    setTransactionType  (4);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getInvoiceID());
    setDescription  (obj.getInvoiceNumber());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_PAYMENT obj) throws SQLException
  {
    setTransactionType  (5);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getPaymentID());
    // Payments are described as manufacturer ID, " - " and check number.
    setDescription  (obj.getManufacturerID() + " - " + obj.getCheckNumber());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (obj.getContext().getUserID());
  }

  public CHSC_DELETE_LOG (CHSC_BATCH obj) throws SQLException
  {
    setTransactionType  (10);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getBatchID());
    setDescription  (obj.getBatchCode());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    // Batches take the deleting user from UserLogin rather than from a context on the batch.
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (CHSC_REPORT obj) throws SQLException
  {
    setTransactionType  (11);
    setTransactionDBID  (obj.getDBID());
    setTransactionID  (obj.getReportID());
    setDescription  (obj.getShortName());
    setDeleteAction  ("D");
    setCreateDate  (obj.getCreateDate());
    setCreateUserID  (obj.getCreateUserID());
    setUpdateDate  (obj.getUpdateDate());
    setUpdateUserID  (obj.getUpdateUserID());
    setDeleteDate  (getDBTime(null));
    // Reports, like batches, read the deleting user through UserLogin.
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  public CHSC_DELETE_LOG (BATCH_JOB obj) throws SQLException
  {
    // Batch jobs are logged as type 38; the job name serves both as the DBID and as the
    // description, and no TransactionID or stamps are set.
    setTransactionType  (38);
    setTransactionDBID  (obj.getJobName());
    setDescription  (obj.getJobName());
    setDeleteAction  ("D");
    setDeleteDate  (getDBTime(null));
    setDeleteUserID  (ixraren.chs.UserLogin.getUserID(null));
  }

  /**
   * Reads every log row through getAllRowsR, wraps each one in an object, closes the result set,
   * then copies the list into an array in row order; with no rows it returns an empty array.
   */
  public static CHSC_DELETE_LOG[] getAllRows (Connection conn) throws SQLException
  {
    ResultSet res = getAllRowsR(conn);

    // Load the Vector
    Vector  rowList = new Vector();
    while (res.next())
      rowList.add (new CHSC_DELETE_LOG(res));

    close(res);

    // Convert the Vector into an array of objects to return
    CHSC_DELETE_LOG[] rows = new CHSC_DELETE_LOG[rowList.size()];
    for (int nIndex = 0; nIndex < rowList.size(); ++nIndex)
      rows[nIndex] = (CHSC_DELETE_LOG) rowList.get (nIndex);
    return rows;
  }

  /**
   * Same loading steps as getAllRows, limited to rows that match the given type, DBID and ID key.
   */
  public static CHSC_DELETE_LOG[] getMatchingRows (Connection conn, int nKeyTransactionType, String strKeyTransactionDBID, int nKeyTransactionID) throws SQLException
  {
    ResultSet res = getMatchingRowsR(conn, nKeyTransactionType, strKeyTransactionDBID, nKeyTransactionID);

    // Load the Vector
    Vector  rowList = new Vector();
    while (res.next())
      rowList.add (new CHSC_DELETE_LOG(res));
    close(res);

    // Convert the Vector into an array of objects to return
    CHSC_DELETE_LOG[] rows = new CHSC_DELETE_LOG[rowList.size()];
    for (int nIndex = 0; nIndex < rowList.size(); ++nIndex)
      rows[nIndex] = (CHSC_DELETE_LOG) rowList.get (nIndex);
    return rows;
  }

  // Load Objects
  public static CHSC_DELETE_LOG[] loadObjects (Connection conn, String strQuery) throws SQLException
  {
    // The query string is run exactly as given, so the caller is responsible for building and
    // quoting it.
    ResultSet res = conn.createStatement().executeQuery(strQuery);

    // Load the Vector
    Vector  rowList = new Vector();
    while (res.next())
      rowList.add (new CHSC_DELETE_LOG(res));
    close(res);

    // Convert the Vector into an array of objects to return
    CHSC_DELETE_LOG[] rows = new CHSC_DELETE_LOG[rowList.size()];
    for (int nIndex = 0; nIndex < rowList.size(); ++nIndex)
      rows[nIndex] = (CHSC_DELETE_LOG) rowList.get (nIndex);
    return rows;
  }

  // Skips the insert when the same transaction has already been logged as deleted
  @Override
  public void save (Connection conn) throws SQLException
  {
    // Counts existing rows that have the same three key values, each passed through the inherited
    // quote helper before being placed in the SQL.
    int count = SQL.getInt(conn,
      "SELECT COUNT(*) " +
      " FROM CHSC_DELETE_LOG " +
      " WHERE " +
      " TRANSACTIONTYPE = " +quote(conn, getTransactionType()) +
      " AND " +
      " TRANSACTIONDBID = " +quote(conn, getTransactionDBID()) +
      " AND " +
      " TRANSACTIONID = " +quote(conn, getTransactionID()));
    // A second delete of the same record, for example a PO already logged with the same DBID and
    // ID, finds a count of 1 and only writes a debug line, so each record is logged at most once.
    if (count > 0)
      Debug.log("Transaction previously deleted. ");
    else
      super.save(conn);
  }

}
