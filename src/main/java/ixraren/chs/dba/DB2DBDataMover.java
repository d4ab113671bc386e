/*
 * Copies rows from a source JDBC connection into a target connection, using the inherited
 * getValues, insert, insertOrUpdate and createFilter helpers and the shared nCopyMode, dateAfter
 * and mon settings. Each copy method does one of three things: a single-key upsert of every row
 * (blanketCopy), a parent-and-children cascade (copyTransactions, which calls copyValues per child
 * table), or a variant written for sequences, territories or users. In the cascade, astrTables[0]
 * is the parent table whose rows drive the loop, and every later table is a child that shares the
 * parent's key columns. When a parent is copied, its children are deleted in the target and
 * re-copied from the source. Commits happen after each parent record and at the end of each
 * method, and copyWWW chains a subset of these steps with a commit after each.
 */
package ixraren.chs.dba;

import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;

/**
 * DataMover implementation logic for copying data from a source
 * database into a target database.
 */
public class DB2DBDataMover extends DataMover {

    /**
     * Creates a mover between two connections; the target connection is
     * wrapped in a debug connection.
     * @param connSource source database connection
     * @param connTarget destination database connection
     */
    public DB2DBDataMover(Connection connSource, Connection connTarget) {
        this.connSource = connSource;
        // The parameter is replaced by the wrapper before being stored, so every statement later
        // created on connTarget goes through the norian.sql.debug.Connection wrapper.
        connTarget = new norian.sql.debug.Connection(connTarget, false);
        this.connTarget = connTarget;
    }

    /**
     * Commits the source before the target. If the target commit throws, the source work is
     * already committed.
     */
    public void commit() throws SQLException {
        connSource.commit();
        connTarget.commit();
    }

    /**
     * Does nothing.
     * @throws Exception on error
     */
    @Override
    public void close() throws Exception {
    }

    /**
     * Copy primary key sequence table.
     * @throws SQLException on error
     */
    @Override
    public void copySequences()
            throws SQLException {

        // The source statement reads the whole sequence table; its rows decide which sequence
        // names get touched in the target.
        Statement stmtSource = connSource.createStatement();
        try {
            // The fetch size is only a hint. A driver that rejects it must not stop the copy, so
            // any exception is swallowed.
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        // Every sequence row is read, with no dateAfter filter and no copy-mode filter at query
        // time; mode is applied per row below.
        ResultSet resSource = stmtSource.executeQuery("SELECT * FROM CHSC_SQL_SEQUENCE");
        Statement stmtTarget = connTarget.createStatement();
        try {
            stmtTarget.setFetchSize(256);
        } catch (Exception ignore) {
        }
        ResultSet resTarget = null;
        // Reused as the value map for each row; getValues fills it from the current source row
        // before that row's name is quoted.
        Hashtable h = new Hashtable();
        String strName;
        int n;
        while (resSource.next()) {
            // Get all values from current source record:
            getValues(h, resSource);
            // The sequence name is quoted with the source statement's connection, and the quoted
            // text is then embedded in SQL run against the target.
            strName = DBObject.quote(resSource.getStatement().getConnection(),
                    (String) h.get("SEQNAME"));
            switch (nCopyMode) {
                // Mode 2 only moves a sequence forward. For example, if the source SEQVALUE is 120
                // and the target holds 100, the target row is deleted and re-inserted with 120; if
                // the source holds 90, the target keeps 100.
                case 2:
                    n = SQL.getInt(connTarget,
                            " SELECT SEQVALUE "
                            + " FROM CHSC_SQL_SEQUENCE "
                            + " WHERE SEQNAME=" + strName);
                    // The source value is read as a BigDecimal and compared through intValue, so
                    // the comparison is done in int range.
                    BigDecimal bd = (BigDecimal) h.get("SEQVALUE");
                    if (bd.intValue() > n) {
                        // Delete-then-insert replaces the row without needing an update statement;
                        // insert is called with no key list because the row has just been removed.
                        stmtTarget.execute(" DELETE FROM CHSC_SQL_SEQUENCE "
                                + " WHERE SEQNAME = " + strName);
                        insert("CHSC_SQL_SEQUENCE", null, h, stmtTarget);
                    }
                    break;
                default:
                    // In every mode other than 2, each source sequence row overwrites the target
                    // row unconditionally.
                    stmtTarget.execute(" DELETE FROM CHSC_SQL_SEQUENCE "
                            + " WHERE SEQNAME=" + strName);
                    insert("CHSC_SQL_SEQUENCE", null, h, stmtTarget);
                    break;
            }
        }
        resSource.close();
        stmtSource.close();
        stmtTarget.close();
        // A single commit covers all sequence changes, so the target sees either none or all of
        // them unless an earlier statement failed partway.
        connTarget.commit();
    }

    /**
     * Every location row is upserted on LOCATIONID through blanketCopy.
     */
    @Override
    public void copyLocations()
            throws SQLException {
        blanketCopy("CHSC_LOCATION", "LOCATIONID");
    }

    /**
     * Every department row is upserted on DEPARTMENTID through blanketCopy.
     */
    @Override
    public void copyDepartments()
            throws SQLException {
        blanketCopy("CHSC_DEPARTMENT", "DEPARTMENTID");
    }

    /**
     * Copy territories.  Note: this is not a blanket copy because it
     * deletes split line records tied to a primary that is copied.
     * @throws SQLException on error
     */
    @Override
    public void copyTerritories()
            throws SQLException {
        // Full copy: territory rows plus their split, phone and attachment rows.
        copyTerritories(false);
    }

    /**
     * Copy territories.  Note: this is not a blanket copy because it
     * deletes split line records tied to a primary that is copied.
     * @throws SQLException on error
     */
    public void copyTerritories(boolean bBasicsOnly)
            throws SQLException {
        // TERRITORYID is the only key, used both to upsert the territory row and to filter each
        // child table in copyValues.
        String[] astrKeys = {
            "TERRITORYID"
        };
        Statement stmtSource = connSource.createStatement();
        try {
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        // All territory rows are read; dateAfter is not applied here.
        ResultSet resSource = stmtSource.executeQuery("SELECT * FROM CHSC_TERRITORY");
        Statement stmtTarget = connTarget.createStatement();
        ResultSet resTarget = null;
        Hashtable h = new Hashtable();
        while (resSource.next()) {
            // Get all values from current source record:
            getValues(h, resSource);
            // The delete filter uses the target connection for quoting because it runs against the
            // target.
            String strFilter = " WHERE " + "TERRITORYID" + "=";
            Object o = h.get("TERRITORYID");
            strFilter += DBObject.quote(stmtTarget.getConnection(), (String) o);
            String strQuery = "DELETE FROM " + "CHSC_TERRITORYSPLIT" + " " + strFilter;
            // Split rows for this territory are removed from the target before anything is
            // re-copied, so splits deleted at the source do not remain. With bBasicsOnly true they
            // are deleted but not copied back.
            stmtTarget.execute(strQuery);
            insertOrUpdate("CHSC_TERRITORY", astrKeys, h, stmtTarget);
            if (!bBasicsOnly) {
                // Each child copy reads source rows matching the territory key and upserts them
                // into the target; the map h is handed to copyValues and refilled there for each
                // child row.
                copyValues("CHSC_TERRITORYSPLIT", astrKeys, h);
                copyValues("CHSC_TERRITORY_PHONE", astrKeys, h);
                copyValues("CHSC_TERRITORY_ATTACHMENTS", astrKeys, h);
            }
            // Committing per territory keeps each territory and its children together as one unit
            // in the target.
            connTarget.commit();
        }
        resSource.close();
        stmtSource.close();
        stmtTarget.close();
        connTarget.commit();
    }

    /**
     * Copy US Postal City/State table.
     * @throws SQLException on error
     */
    public void copyUSPS()
            throws SQLException {
        // A single table with a three-column key; copyTransactions gets no date field, so every
        // row is upserted on each run regardless of nCopyMode or dateAfter.
        String[] astrTables = {
            "USPS_CITY_STATE"};
        String[] astrKeys = {
            "ZIP",
            "CITY",
            "STATECD"};
        copyTransactions(astrTables, astrKeys, null);
    }

    /**
     * Copy all global control or status data.
     * @throws SQLException on error
     */
    @Override
    public void copyStatusControl()
            throws SQLException {
        // Each status or control table is upserted row by row on its single key column; the calls
        // run in this order, each with its own commit inside blanketCopy.
        blanketCopy("CHSC_QUOTE_STATUS", "QUOTESTATUSID");
        blanketCopy("CHSC_PHONE_KINDS", "KIND");
        blanketCopy("CHSC_INVOICE_STATUS", "STATUSID");
        blanketCopy("CHSC_PO_STATUS", "STATUSID");
        blanketCopy("CHSC_FREIGHT_TYPE", "FREIGHTTYPE");

        blanketCopy("CHSC_SHIPMENT_STATUS", "STATUSID");
        blanketCopy("CHSC_CARRIER", "SCAC");
        blanketCopy("CHSC_UNIT_QUANTITY", "CODE");
        blanketCopy("CHSC_SALES_STAGE", "STAGEID");
        blanketCopy("CHSC_PART_QUANTITY", "CODE");
        blanketCopy("CHSC_PREFERENCES", "VARNAME");
        blanketCopy("CHSC_COMMISSION_OPPORTUNITY", "OPPORTUNITYID");
        blanketCopy("CHSC_RECEIVED_STATUS", "RECEIVEDSTATUSID");
        blanketCopy("CHSC_AUDIT_STATUS", "AUDITSTATUSID");
        blanketCopy("CHSC_PICK_STATUS", "PICKSTATUSID");
        blanketCopy("CHSC_CONTACTGROUP", "CONTACTGROUP");
        blanketCopy("CHSC_PROJECTROLE", "ROLE");
        blanketCopy("CHSC_SALES_STAGE", "STAGEID");
    }

    /**
     * Copy account records.
     * @throws SQLException on error
     */
    @Override
    public void copyAccounts()
            throws SQLException {
        // Every account row is upserted on ACCOUNTID.
        blanketCopy("CHSC_ACCOUNT", "ACCOUNTID");
    }

    /**
     * Copy user records.
     * @throws SQLException on error
     */
    @Override
    public void copyUsers()
            throws SQLException {
        // Full copy: users plus tokens, territory access, preferences, phone and attachment rows.
        copyUsers(false);
    }

    /**
     * Copy user records and their tokens; other user detail tables are
     * skipped when <code>bBasicsOnly</code> is true.
     * @throws SQLException on error
     */
    public void copyUsers(boolean bBasicsOnly)
            throws SQLException {
        // USERID keys both the user upsert and each child-table filter.
        String[] astrKeys = {
            "USERID"};
        Statement stmtSource = connSource.createStatement();
        try {
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        ResultSet resSource = stmtSource.executeQuery("SELECT * FROM CHSC_USERS");
        Statement stmtTarget = connTarget.createStatement();
        ResultSet resTarget = null;
        Hashtable h = new Hashtable();
        while (resSource.next()) {
            // Get all values from current source record:
            getValues(h, resSource);
            String strFilter = " WHERE " + "USERID" + "=";
            Object o = h.get("USERID");
            strFilter += DBObject.quote(stmtTarget.getConnection(), (String) o);
            // Tokens for this user are deleted and then always re-copied below, whatever
            // bBasicsOnly is, so the target tokens match the source.
            String strQuery = "DELETE FROM " + "CHSC_USERTOKENS" + " " + strFilter;
            stmtTarget.execute(strQuery);
            insertOrUpdate("CHSC_USERS", astrKeys, h, stmtTarget);
            copyValues("CHSC_USERTOKENS", astrKeys, h);
            // With bBasicsOnly true, only the user row and its tokens are copied; the other detail
            // tables are left as they are in the target.
            if (!bBasicsOnly) {
                copyValues("CHSC_USERTERRITORYACCESS", astrKeys, h);
                copyValues("CHSC_USERPREFERENCES", astrKeys, h);
                copyValues("CHSC_USER_PHONE", astrKeys, h);
                copyValues("CHSC_USER_ATTACHMENTS", astrKeys, h);
            }
            // Commits after each user so a failure later in the loop leaves earlier users fully
            // copied.
            connTarget.commit();
        }
        resSource.close();
        stmtSource.close();
        stmtTarget.close();
        connTarget.commit();
    }

    /**
     * Upserts every row of strTable on a single key column. No date comparison, no child tables,
     * and no dateAfter filter apply, and the row goes through insertOrUpdate whatever nCopyMode
     * is.
     */
    public void blanketCopy(String strTable, String strKey) throws SQLException {
        Statement stmtSource = connSource.createStatement();
        try {
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        // The table name is concatenated into the SQL as is.
        ResultSet resSource = stmtSource.executeQuery(
                "SELECT * "
                + "FROM " + strTable);
        Statement stmtTarget = connTarget.createStatement();
        try {
            stmtTarget.setFetchSize(256);
        } catch (Exception ignore) {
        }
        ResultSet resTarget = null;
        Hashtable h = new Hashtable();
        while (resSource.next()) {
            // Get all values from current source record:
            getValues(h, resSource);
            // insertOrUpdate takes an array of key names, so the single key is wrapped in a
            // one-element array.
            String[] strKeys = new String[1];
            strKeys[0] = strKey;
            switch (nCopyMode) {
                case 2:
                    insertOrUpdate(strTable, strKeys, h, stmtTarget);
                    break;
                default:
                    insertOrUpdate(strTable, strKeys, h, stmtTarget);
                    break;
            }
        }
        resSource.close();
        stmtSource.close();
        stmtTarget.close();
        // One commit at the end covers the whole table.
        connTarget.commit();
    }

    /**
     * Copy distributor records.
     * @throws SQLException on error
     */
    @Override
    public void copyDistributors()
            throws SQLException {
        // CHSC_DISTRIBUTORS is the parent; the phone, attachment and repped-by tables are children
        // filtered by DISTRIBUTORID and replaced whenever a distributor row is copied.
        String[] astrTables = {
            "CHSC_DISTRIBUTORS",
            "CHSC_DISTRIBUTOR_PHONE",
            "CHSC_DISTRIBUTOR_ATTACHMENTS",
            "CHSC_DISTRIBUTORS_REPPED_BY"};
        String[] astrKeys = {
            "DISTRIBUTORID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy manufacturer records together with their related tables,
     * including representative relationships.
     * @throws SQLException on error
     */
    @Override
    public void copyManufacturers()
            throws SQLException {
        // The manufacturer row drives the loop; the six following tables are deleted and re-copied
        // per manufacturer using MANUFACTURERID.
        String[] astrTables = {
            "CHSC_MANUFACTURERS",
            "CHSC_MANUFACTURER_PHONE",
            "CHSC_MANUFACTURER_REPED_AT",
            "CHSC_MANUFACTURERMULTIPLIEREX",
            "CHSC_MANUFACTURER_ATTACHMENTS",
            "CHSC_DISTRIBUTORACCOUNTS",
            "CHSC_GOALS"};
        String[] astrKeys = {
            "MANUFACTURERID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy manufacturer parts list records.
     * @throws SQLException on error
     */
    @Override
    public void copyManufacturerPartsLists()
            throws SQLException {
        // Parts-list data is keyed by the pair DBID and PARTSLISTIDN, so every child table must
        // carry both columns for the delete and copy filters.
        String[] astrTables = {
            "CHSC_MANUFACTURER_PARTS_LIST",
            "CHSC_MANUFACTURERPARTSLISTDATA",
            "CHSC_MANUFACTURERPARTSLISTEX"};
        String[] astrKeys = {
            "DBID",
            "PARTSLISTIDN"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy representative records.
     * @throws SQLException on error
     */
    @Override
    public void copyRepresentatives()
            throws SQLException {
        // The representative row drives the loop; the four child tables are replaced per
        // REPRESENTATIVEID.
        String[] astrTables = {
            "CHSC_REPRESENTATIVES",
            "CHSC_REPRESENTATIVEACCOUNTS",
            "CHSC_REPRESENTATIVE_PHONE",
            "CHSC_REPRESENTATIVEWORKGROUP",
            "CHSC_REPRESENTATIVE_ATTACHMENTS"};
        String[] astrKeys = {
            "REPRESENTATIVEID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy PO records.  Note: this is not a blanket copy because
     * it deletes split line and trigger records tied to a primary that is
     * being copied.
     * @throws SQLException on error
     */
    @Override
    public void copyPOs()
            throws SQLException {
        // CHSC_PO drives the loop. Every other table here is deleted for the PO's DBID and POID in
        // the target and refilled from the source, which is how split and trigger rows removed at
        // the source disappear from the target.
        String[] astrTables = {
            "CHSC_PO",
            "CHSC_POLINE",
            "CHSC_POLine_DELTA",
            "CHSC_POSPLIT",
            "CHSC_PO_ATTACHMENTS",
            "CHSC_PO_TRIGGER",
            "CHSC_PO_HISTORY",
            "CHSC_POCONTACT",
            "CHSC_POLINE_HISTORY",
            "CHSC_PO_COMMISSIONOPPORTUNITY"};
        String[] astrKeys = {
            "DBID",
            "POID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy submittal records.  Note: this is not a blanket copy because
     * it deletes page and highlight records tied to a primary that is
     * being copied.
     * @throws SQLException on error
     */
    @Override
    public void copySubmittals()
            throws SQLException {
        // Submittal pages and highlights are replaced as children of each submittal copied, keyed
        // by DBID and SUBMITTALID.
        String[] astrTables = {
            "CHSC_SUBMITTAL",
            "CHSC_PAGE",
            "CHSC_HIGHLIGHT"};
        String[] astrKeys = {
            "DBID",
            "SUBMITTALID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy invoice records.
     * @throws SQLException on error
     */
    @Override
    public void copyInvoices()
            throws SQLException {
        // Invoice attachments and lines are replaced whenever the invoice row is copied.
        String[] astrTables = {
            "CHSC_INVOICE",
            "CHSC_INVOICE_ATTACHMENTS",
            "CHSC_INVOICELINE"};
        String[] astrKeys = {
            "DBID",
            "INVOICEID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy payment records.
     * @throws SQLException on error
     */
    @Override
    public void copyPayments()
            throws SQLException {
        // Payment links and attachments follow the payment row, keyed by DBID and PAYMENTID.
        String[] astrTables = {
            "CHSC_PAYMENT",
            "CHSC_PAYMENTLINK",
            "CHSC_PAYMENT_ATTACHMENTS"
        };
        String[] astrKeys = {
            "DBID",
            "PAYMENTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy batch records.
     * @throws SQLException on error
     */
    @Override
    public void copyBatches()
            throws SQLException {
        // Batch adjustments and attachments follow the batch row, keyed by DBID and BATCHID.
        String[] astrTables = {
            "CHSC_BATCH",
            "CHSC_BATCHADJUSTMENT",
            "CHSC_BATCH_ATTACHMENTS"};
        String[] astrKeys = {
            "DBID",
            "BATCHID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy Quote records.  Whether a record is copied depends on the
     * copy mode and on the update dates of source and target.
     * @throws SQLException on error
     */
    @Override
    public void copyQuotes()
            throws SQLException {
        // CHSC_QUOTE drives the loop; the ten following tables are cleared and refilled per quote
        // when the quote qualifies under the copy mode and UPDATEDATE comparison in
        // copyTransactions.
        String[] astrTables = {
            "CHSC_QUOTE",
            "CHSC_QUOTE_ATTACHMENTS",
            "CHSC_QUOTELINE",
            "CHSC_QUOTELINEQUANTITY",
            "CHSC_QUOTEMANUFACTURER",
            "CHSC_QUOTEDISTRIBUTOR",
            "CHSC_QUOTECONTACT",
            "CHSC_QUOTEDISTRIBUTORCONTACT",
            "CHSC_QUOTE_COMMISSIONOPPORTUNITY",
            "CHSC_QUOTEDISTRIBUTORSUPPLYER",
            "CHSC_QUOTESPLIT"};
        String[] astrKeys = {
            "DBID",
            "QUOTEID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy manufacturer catalog records.
     * @throws SQLException on error
     */
    @Override
    public void copyCatalog()
            throws SQLException {
        // Catalogs are copied first, then sections under the longer three-part key. Neither passes
        // a date field, so all their rows are upserted on every run.
        String[] astrTables = {
            "CHSC_CATALOG"};
        String[] astrKeys = {
            "MANUFACTURERID",
            "CATALOGID"};
        copyTransactions(astrTables, astrKeys, null);
        astrTables = new String[]{
            "CHSC_SECTION"};
        astrKeys = new String[]{
            "MANUFACTURERID",
            "CATALOGID",
            "SECTIONID"};
        copyTransactions(astrTables, astrKeys, null);
        // Images and hotspot images are compared on CREATEDATE rather than UPDATEDATE.
        astrTables = new String[]{
            "CHSC_IMAGE"};
        astrKeys = new String[]{
            "DBID",
            "IMAGEID"};
        copyTransactions(astrTables, astrKeys, "CREATEDATE");
        astrTables = new String[]{
            "CHSC_HIMAGE",
            "CHSC_HIMAGEHIGHLIGHT"};
        astrKeys = new String[]{
            "DBID",
            "HIMAGEID"};
        copyTransactions(astrTables, astrKeys, "CREATEDATE");
    }

    /**
     * Copy contact records.
     * @throws SQLException on error
     */
    @Override
    public void copyContacts()
            throws SQLException {
        // Contact phone and attachment rows are replaced whenever the contact row is copied.
        String[] astrTables = {
            "CHSC_CONTACTS",
            "CHSC_CONTACT_PHONE",
            "CHSC_CONTACT_ATTACHMENTS"};
        String[] astrKeys = {
            "DBID",
            "CONTACTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy reminder records.
     * @throws SQLException on error
     */
    @Override
    public void copyReminders()
            throws SQLException {
        // Reminders have no child tables and are compared on CREATEDATE.
        String[] astrTables = {
            "CHSC_REMINDER"};
        String[] astrKeys = {
            "DBID",
            "REMINDERID"};
        copyTransactions(astrTables, astrKeys, "CREATEDATE");
    }

    /**
     * Copy report records.
     * @throws SQLException on error
     */
    @Override
    public void copyReports()
            throws SQLException {
        // Report user-access and attachment rows follow each report copied.
        String[] astrTables = {
            "CHSC_REPORT",
            "CHSC_REPORTUSERACCESS",
            "CHSC_REPORT_ATTACHMENTS"};
        String[] astrKeys = {
            "DBID",
            "REPORTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy project records.
     * @throws SQLException on error
     */
    @Override
    public void copyProjects()
            throws SQLException {
        // The project row drives the loop; bid packages, attachments, follow-ups and aliases are
        // replaced per project.
        String[] astrTables = {
            "CHSC_PROJECT",
            "CHSC_PROJECTBIDPACKAGE",
            "CHSC_PROJECT_ATTACHMENTS",
            "CHSC_PROJECTBIDFOLLOWUP",
            "CHSC_PROJECT_ALIAS"};
        String[] astrKeys = {
            "DBID",
            "PROJECTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy shipment records.
     * @throws SQLException on error
     */
    @Override
    public void copyShipments()
            throws SQLException {
        // Shipment lines, line history and attachments are replaced whenever the shipment row is
        // copied.
        String[] astrTables = {
            "CHSC_SHIPMENT",
            "CHSC_SHIPMENTLINE",
            "CHSC_SHIPMENTLINE_HISTORY",
            "CHSC_SHIPMENT_ATTACHMENTS"};
        String[] astrKeys = {
            "DBID",
            "SHIPMENTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy inventory records.
     * @throws SQLException on error
     */
    @Override
    public void copyInventory()
            throws SQLException {
        // The warehouse group is keyed by WAREHOUSEID alone. The four groups that follow each use
        // DBID plus their own id, and each group is a separate copyTransactions pass with its own
        // commits.
        String[] astrTables = {
            "CHSC_WAREHOUSE",
            "CHSC_WAREHOUSE_TRACKING",
            "CHSC_WAREHOUSE_ATTACHMENTS",
            "CHSC_WHSE_LOCATION",
            "CHSC_WHSE_REORDER",
            "CHSC_WHSE_INVENTORY",
            "CHSC_WHSE_INVENTORY_EX"};
        String[] astrKeys = {
            "WAREHOUSEID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_WHSE_RECEIVED",
            "CHSC_WHSE_RECEIVED_ATTACHMENTS",
            "CHSC_WHSE_RECEIVEDLINE",
            "CHSC_WHSE_RECEIVEDLINELOC"};
        astrKeys = new String[]{
            "DBID",
            "RECEIVEDID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_WHSE_AUDIT",
            "CHSC_WHSE_AUDITLOC",
            "CHSC_WHSE_AUDITLOCPART"};
        astrKeys = new String[]{
            "DBID",
            "AUDITID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_WHSE_PICK",
            "CHSC_WHSE_PICK_ATTACHMENTS",
            "CHSC_WHSE_PICKLINE"};
        astrKeys = new String[]{
            "DBID",
            "PICKID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_WHSE_TRANSFER",
            "CHSC_WHSE_TRANSFERPART"};
        astrKeys = new String[]{
            "DBID",
            "TRANSFERID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copy Sample Items.
     * @throws SQLException on error
     */
    @Override
    public void copySamples()
            throws SQLException {
        // Sample item attachments, checkouts and shown-to rows are replaced per SAMPLEKITID.
        String[] astrTables = {
            "SMPL_ITEM",
            "SMPL_ITEM_ATTACHMENTS",
            "SMPL_ITEM_CHECKOUT",
            "SMPL_ITEM_SHOWNTO"};
        String[] astrKeys = {
            "DBID",
            "SAMPLEKITID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
    }

    /**
     * Copies the child rows of one parent. The filter is built by createFilter from the key
     * columns currently in h, and each matching source row is loaded into the same map and
     * upserted. The caller must have deleted the target rows first if source deletions are meant
     * to carry over, since nothing here removes target rows.
     */
    void copyValues(String strTable, String[] astrKeys, Hashtable h) throws SQLException {
        // The filter is computed once, before h is refilled by the loop, so it reflects the
        // parent's key values.
        String strFilter = " WHERE " + createFilter(h, astrKeys);
        Statement stmtSource = connSource.createStatement();
        try {
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        ResultSet resSource = stmtSource.executeQuery("SELECT * FROM "
                + strTable + strFilter);
        Statement stmtTarget = connTarget.createStatement();
        try {
            stmtTarget.setFetchSize(256);
        } catch (Exception ignore) {
        }
        while (resSource.next()) {
            // Get all values from current source record:
            getValues(h, resSource);
            insertOrUpdate(strTable, astrKeys, h, stmtTarget);
        }
        // The source result set is closed through DBObject.close, and the target statement is
        // closed directly.
        DBObject.close(resSource);
        stmtTarget.close();
    }

    /**
     * Cascade copy. Each parent row of astrTables[0] is compared with the target by strDateField,
     * and when it qualifies its child tables are replaced. If strDateField is null, no dates are
     * compared and no date filter is applied.
     */
    public void copyTransactions(String[] astrTables,
            String[] astrKeys, String strDateField) throws SQLException {
        // Stays -1 unless a monitor is set, and is used only for progress percentages.
        int nCount = -1;
        int nThisCount = 0;
        int nLastP = -1;
        String strFilter = "";
        // With both dateAfter and a date field set, only source parents dated on or after
        // dateAfter are read; the same filter goes into the COUNT query so progress is measured
        // against the rows actually read.
        if (dateAfter != null && strDateField != null) {
            strFilter = " WHERE "
                    + strDateField + " >= " + stringify(dateAfter);
        }
        // A display label for status messages, built by passing the parent table name and the
        // "CHSC_" text to StringExtras.replace.
        String strName = StringExtras.replace(astrTables[0], "CHSC_", "");
        if (mon != null) {
            nCount = SQL.getInt(connSource, "SELECT COUNT(*) "
                    + "FROM " + astrTables[0] + strFilter);
            mon.setStatus(0, strName + " upload starting ...");
        }
        Statement stmtSource = connSource.createStatement();
        try {
            stmtSource.setFetchSize(256);
        } catch (Exception ignore) {
        }
        String strSelectQuery = "SELECT * FROM " + astrTables[0] + strFilter;
        ResultSet resSource = stmtSource.executeQuery(strSelectQuery);
        Statement stmtTarget = connTarget.createStatement();
        ResultSet resTarget = null;
        Hashtable h = new Hashtable();
        Date dateUpdateSource;
        Date dateUpdateTarget;
        while (resSource.next()) {
            // Cleared per row because the variable is reused for the key filter of the current
            // parent.
            strFilter = null;
            // Get all values from current source record:
            getValues(h, resSource);
            dateUpdateSource = null;
            dateUpdateTarget = null;
            if (mon != null) {
                // Integer percentage of parents processed before this one, reported only when it
                // changes. For example, with nCount 200 and nThisCount 3, 300 / 200 gives 1, and
                // status 1 is sent once until nThisCount reaches 4.
                int nPercent = 100 * nThisCount / nCount;
                if (nPercent != nLastP) {
                    nLastP = nPercent;
                    mon.setStatus(nPercent, strName);
                }
            }
            nThisCount++;
            if (strDateField != null) {
                // Only a java.util.Date value is accepted as the source date; any other value,
                // including a missing one, leaves the source date null.
                if (h.get(strDateField) instanceof java.util.Date) {
                    dateUpdateSource = (java.util.Date) h.get(strDateField);
                }
                // The key filter is built only when a date field exists and is used both to look
                // up the target date and to delete child rows.
                strFilter = " WHERE " + createFilter(h, astrKeys);
                // See whether we retrieved a workable date from source:
                if (dateUpdateSource == null) {
                    // When the source row has no usable date, the source database's current time
                    // is used for the comparison instead.
                    dateUpdateSource = DBObject.getDBTime(connSource);
                }
                // A null target date is treated below as "not present in the target", and that
                // case is always copied.
                dateUpdateTarget = SQL.getDate(
                        connTarget, "SELECT " + strDateField
                        + " FROM " + astrTables[0] + strFilter);
            }
            // See if we meet criteria for respective copy mode:
            if ((nCopyMode != 3)
                    || (dateUpdateTarget == null)) {
                if ((nCopyMode == 1)
                        || (dateUpdateTarget == null)
                        || (dateUpdateSource.after(dateUpdateTarget))) {
                    // Cascade-copy process is as follows:
                    // 1) Delete all related transactions in target table.
                    // 2) Insert the current transaction record.
                    // 3) Re-insert all related records copied from source.
                    // This avoids data irregularity in "near-match" cases.
                    for (int n = 1; n < astrTables.length; n++) {
                        // Children are removed with the parent's key filter, in array order.
                        String strQuery = "DELETE FROM "
                                + astrTables[n] + strFilter;
                        stmtTarget.execute(strQuery);
                        try {
                            stmtTarget.execute(strQuery);
                        } catch (SQLException sqlex) {
                            throw sqlex;
                        }
                    }
                    // The parent is upserted before the children are re-copied.
                    insertOrUpdate(astrTables[0], astrKeys, h, stmtTarget);
                    // Children are copied in array order, each through copyValues using the
                    // parent's values in h.
                    for (int n = 1; n < astrTables.length; n++) {
                        copyValues(astrTables[n], astrKeys, h);
                    }
                }
            }
            // Both connections are committed after each parent row, whether or not it was copied.
            connTarget.commit();
            connSource.commit();
        }
        resSource.close();
        stmtSource.close();
        stmtTarget.close();
        connTarget.commit();
        connSource.commit();
        // The final status always reports 100 when a monitor is set.
        if (mon != null) {
            mon.setStatus(100, strName + " upload complete.");
        }
    }

    /**
     * Copies PO and quote attachments and reminders back, only where the
     * record does not yet exist in the target.
     * @throws SQLException on error
     */
    public void copyBackWWWComments() throws SQLException {
        // Sets the shared copy mode to 3 on this instance, so only rows missing from the target
        // are copied here. The value stays at 3 for any later call on the same mover.
        nCopyMode = 3;
        // Each pass has only the one table, so no child rows are deleted; attachments are keyed
        // down to ATTACHMENTID.
        String[] astrTables = {
            "CHSC_PO_ATTACHMENTS"};
        String[] astrKeys = {
            "DBID",
            "POID",
            "ATTACHMENTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_QUOTE_ATTACHMENTS"};
        astrKeys = new String[]{
            "DBID",
            "QUOTEID",
            "ATTACHMENTID"};
        copyTransactions(astrTables, astrKeys, "UPDATEDATE");
        astrTables = new String[]{
            "CHSC_Reminder"};
        astrKeys = new String[]{
            "DBID",
            "REMINDERID"};
        // Reminders are compared on the CreateDate column.
        copyTransactions(astrTables, astrKeys, "CreateDate");
    }

    /**
     * Copy a data package out to the WWW database.
     * @param bControlData if true, overwrites control data with the most
     * up-to-date copies of the information
     * @param bTransactions if true, copies and updates transactions
     * @throws SQLException on error
     */
    public void copyWWW(boolean bControlData, boolean bTransactions)
            throws SQLException {
        // Territories with split, phone and attachment detail skipped are copied first, whatever
        // the two flags are.
        copyTerritories(true);
        commit();
        // Control data copies a reduced set of tables for the WWW target, with a commit after each
        // step so earlier steps persist if a later one fails.
        if (bControlData) {
            // Preferences and carriers are upserted on their single keys without date checks.
            blanketCopy("CHSC_PREFERENCES", "VarName");
            commit();
            blanketCopy("CHSC_CARRIER", "SCAC");
            commit();
            // Users are copied with tokens only; territories are then copied again in basic form.
            copyUsers(true);
            commit();
            copyTerritories(true);
            commit();
            String[] astrTables;
            String[] astrKeys;
            // Distributors
            astrTables = new String[]{
                "CHSC_DISTRIBUTORS"};
            astrKeys = new String[]{
                "DISTRIBUTORID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
            // Manufacturers
            astrTables = new String[]{
                "CHSC_MANUFACTURERS",
                "CHSC_MANUFACTURER_PHONE"};
            astrKeys = new String[]{
                "MANUFACTURERID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
            // Contacts
            astrTables = new String[]{
                "CHSC_CONTACTS"};
            astrKeys = new String[]{
                "DBID",
                "CONTACTID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
        }

        // Transactions use reduced child lists, so only the listed child tables are replaced in
        // the target. Child tables left out, such as attachments or history, are not touched by
        // these passes.
        if (bTransactions) {
            String[] astrTables;
            String[] astrKeys;
            // POs
            astrTables = new String[]{
                "CHSC_PO",
                "CHSC_POLINE",
                "CHSC_POSPLIT",
                "CHSC_PO_TRIGGER",
                "CHSC_POCONTACT"};
            astrKeys = new String[]{
                "DBID",
                "POID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
            // Quotes
            astrTables = new String[]{
                "CHSC_QUOTE",
                "CHSC_QUOTELINE",
                "CHSC_QUOTEDISTRIBUTOR",
                "CHSC_QUOTECONTACT",
                "CHSC_QUOTEDISTRIBUTORCONTACT",
                "CHSC_QUOTEDISTRIBUTORSUPPLYER"};
            astrKeys = new String[]{
                "DBID",
                "QUOTEID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
            // Projects
            astrTables = new String[]{
                "CHSC_PROJECT",
                "CHSC_PROJECTBIDPACKAGE",
                "CHSC_PROJECT_ALIAS"};
            astrKeys = new String[]{
                "DBID",
                "PROJECTID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
            // Shipments
            astrTables = new String[]{
                "CHSC_SHIPMENT",
                "CHSC_SHIPMENTLINE",
                "CHSC_SHIPMENTLINE_HISTORY"};
            astrKeys = new String[]{
                "DBID",
                "SHIPMENTID"};
            copyTransactions(astrTables, astrKeys, "UPDATEDATE");
            commit();
        }
    }

}
