/*
 * Writes records read from a source JDBC connection into an XML export file, which is
 * gzip-compressed when its name ends in .oasisz. A constructor obtains the source connection,
 * opens the file and writes the opening OASIS element and a VERSION element. The export method
 * writes one record chosen by its runtime type. The copy overrides of DataMover write whole tables
 * by listing their keys and calling one module serializer per key. Every write goes through the
 * shared psTarget stream and reads through connSource, so calls must come after construction and
 * before close, which writes the closing root tag.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.sql.DBObject;

/** DB2XML - Export to XML format
 * Includes both methods to write single records to a PrintStream
 * and a large export function for moving one database to
 * another.
 */
public class DB2XMLDataMover extends DataMover {
	/**
	 * Raw file stream under psTarget. A non-null value marks an opened export: export returns
	 * early and close writes nothing while it is null, for example after the save dialog is
	 * cancelled.
	 */
	java.io.FileOutputStream fosTarget = null;
	/**
	 * Stream every serializer writes to; it wraps fosTarget directly or through a
	 * GZIPOutputStream, depending on the file name.
	 */
	public java.io.PrintStream psTarget = null;
	/**
	 * Passed to each serializer that takes an attachment flag; defaults to true, so attachments
	 * are written unless setExportAttachments(false) is called first.
	 */
	boolean bAttachments = true;
	/**
	 * Used only for purchase orders, in export and copyPOs, where it is handed to
	 * XMLSerializePOFull.
	 */
	boolean bExportAllDetails = true; // Export all details

	/**
	 * The flag is read on every later export or copyPOs call, so a change affects only records
	 * written after it.
	 */
	public void setExportAllDetails(boolean bAllDetails) {
		bExportAllDetails = bAllDetails;
	}

	/**
	 * The flag is read at each serializer call, so records already written keep the value they
	 * were written with.
	 */
	public void setExportAttachments(boolean bAttach) {
		bAttachments = bAttach;
	}

	// ------------------------------------------------------
	public DB2XMLDataMover(java.awt.Component cmp)
			throws java.io.IOException, java.sql.SQLException, ixraren.chs.NoAccessException {
		// JUST PULL DATA FROM SOURCE CONNECTION
		connSource = DBLogin.getConnection(cmp, 8, 2);
		// The source connection is opened before the user picks a file, so cancelling still leaves
		// a connection but no output stream.
		javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
		fc.setDialogTitle("Export file:");
		fc.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
		// A cancelled or closed dialog yields null, which skips init and leaves fosTarget and
		// psTarget null.
		java.io.File file = fc.showSaveDialog(cmp) == javax.swing.JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
		if (file != null)
			init(file);
	}

	// ------------------------------------------------------
	public DB2XMLDataMover(java.io.File file)
			throws java.io.IOException, java.sql.SQLException, ixraren.chs.NoAccessException {
		// Behaves like the dialog constructor without asking the user: the same source connection,
		// and the name still follows the .oasisz rule in init.
		connSource = DBLogin.getConnection(null, 8, 2);
		// Goes through init, so the extension rule and the header are the same as for the dialog
		// constructor.
		init(file);
	}

	// ------------------------------------------------------
	final void init(java.io.File file)
			throws java.io.IOException, java.sql.SQLException, ixraren.chs.NoAccessException {
		// The test ignores case, so "a.Oasis" and "b.OASISZ" keep their names. Any other name gets
		// ".oasisz" appended, for example "dump.xml" becomes "dump.xml.oasisz" and is then
		// compressed.
		if (!file.getName().toUpperCase().endsWith(".OASIS")
				&& !file.getName().toUpperCase().endsWith(".OASISZ"))
			file = new java.io.File(file.getAbsoluteFile() + ".oasisz");
		// Creating the stream truncates an existing file of the same name.
		fosTarget = new java.io.FileOutputStream(file);
		// Only the .OASISZ suffix turns on gzip; a .OASIS file is written as plain text.
		if (file.getName().toUpperCase().endsWith(".OASISZ"))
			psTarget = new java.io.PrintStream(new java.util.zip.GZIPOutputStream(fosTarget));
		else
			psTarget = new java.io.PrintStream(fosTarget);
		// Header written at once, so even an export with no records has
		// "<OASIS>\n<VERSION>v</VERSION>\n", where v is the value returned by
		// DBLogin.getVersion().
		psTarget.print("<OASIS>\n");
		psTarget.print("<VERSION>" + ixraren.chs.DBLogin.getVersion() + "</VERSION>\n");
	}

	// ------------------------------------------------------
	public DB2XMLDataMover(java.sql.Connection connSource, java.io.File file)
			throws java.io.IOException {
		// Uses the caller's connection as given; this class commits it in export but does not open
		// it.
		this.connSource = connSource;
		fosTarget = new java.io.FileOutputStream(file);
		// Unlike init, no extension is added here: a file named "out.xml" is written uncompressed
		// under that exact name.
		if (file.getName().toUpperCase().endsWith(".OASISZ"))
			psTarget = new java.io.PrintStream(new java.util.zip.GZIPOutputStream(fosTarget));
		else
			psTarget = new java.io.PrintStream(fosTarget);
		psTarget.print("<OASIS>\n");
		psTarget.print("<VERSION>" + ixraren.chs.DBLogin.getVersion() + "</VERSION>\n");
	}

	// ------------------------------------------------------
	@Override
	public void close() throws Exception {
		// Only an opened export gets the closing tag, so calling close on an instance whose dialog
		// was cancelled does nothing.
		if (fosTarget != null) {
			psTarget.print("</OASIS>\n");
			// Closing the PrintStream closes the chain beneath it, which for gzip output writes
			// the compressed trailer; without it a .oasisz file cannot be fully decompressed.
			psTarget.close();
			fosTarget.close();
		}
	}

	// ------------------------------------------------------
	public void export(Object o) throws java.sql.SQLException {
		// No file means nothing to write to, so the record is skipped and neither connection is
		// committed.
		if (fosTarget == null)
			return;
		// The three configuration and tax checks are separate ifs, so each is tested independently
		// of the other two and of the else-if chain below.
		if (o instanceof ixraren.chs.data._CFG_SERIES) {
			ixraren.chs.data._CFG_SERIES s = (ixraren.chs.data._CFG_SERIES) o;
			ixraren.chs.dba.exports.Series.XMLSerializeSeries(psTarget, connSource, s.getDBID(), s.getSeriesID(), bAttachments);
		}
		if (o instanceof ixraren.chs.data._CFG_CONFIGURATION) {
			ixraren.chs.data._CFG_CONFIGURATION c = (ixraren.chs.data._CFG_CONFIGURATION) o;
			ixraren.chs.dba.exports.Configuration.XMLSerializeConfiguration(psTarget, connSource, c.getDBID(), c.getConfigurationID(), bAttachments);
		}
		if (o instanceof ixraren.chs.data._TAX_ACCOUNT) {
			ixraren.chs.data._TAX_ACCOUNT t = (ixraren.chs.data._TAX_ACCOUNT) o;
			ixraren.chs.supervisor.DBA.XMLSerializeTaxAccount(psTarget, connSource, t.getTaxAccountID());
		}

		// Now handle "real" records...
		if (o instanceof ixraren.chs.orders.CHSC_PO) {
			// The PO branch starts an else-if chain: only the first type that matches is
			// serialized, so if an object matches several types in the chain, only the earliest of
			// them writes it.
			ixraren.chs.orders.CHSC_PO obj = (ixraren.chs.orders.CHSC_PO) o;
			ixraren.chs.orders.DBA.XMLSerializePOFull(psTarget, connSource, obj.getDBID(), obj.getPOID(), bExportAllDetails, bAttachments);
		} else if (o instanceof ixraren.chs.payments.CHSC_INVOICE) {
			ixraren.chs.payments.CHSC_INVOICE obj = (ixraren.chs.payments.CHSC_INVOICE) o;
			ixraren.chs.payments.DBA.XMLSerializeInvoice(psTarget, connSource, obj.getDBID(), obj.getInvoiceID(), bAttachments);
		} else if (o instanceof ixraren.chs.payments.CHSC_BATCH) {
			ixraren.chs.payments.CHSC_BATCH obj = (ixraren.chs.payments.CHSC_BATCH) o;
			ixraren.chs.payments.DBA.XMLSerializeBatch(psTarget, connSource, obj.getDBID(), obj.getBatchID(), bAttachments);
		} else if (o instanceof ixraren.chs.projects.CHSC_PROJECT) {
			ixraren.chs.projects.CHSC_PROJECT obj = (ixraren.chs.projects.CHSC_PROJECT) o;
			ixraren.chs.projects.DBA.XMLSerializeProject(psTarget, connSource, obj.getDBID(), obj.getProjectID(), bAttachments);
		} else if (o instanceof ixraren.chs.payments.CHSC_PAYMENT) {
			ixraren.chs.payments.CHSC_PAYMENT obj = (ixraren.chs.payments.CHSC_PAYMENT) o;
			ixraren.chs.payments.DBA.XMLSerializePayment(psTarget, connSource, obj.getDBID(), obj.getPaymentID(), bAttachments);
		} else if (o instanceof ixraren.chs.contacts.CHSC_CONTACTS) {
			ixraren.chs.contacts.CHSC_CONTACTS obj = (ixraren.chs.contacts.CHSC_CONTACTS) o;
			ixraren.chs.contacts.DBA.XMLSerializeContact(psTarget, connSource, obj.getDBID(), obj.getContactID());
		} else if (o instanceof ixraren.chs.contacts.CHSC_REMINDER) {
			ixraren.chs.contacts.CHSC_REMINDER obj = (ixraren.chs.contacts.CHSC_REMINDER) o;
			ixraren.chs.contacts.DBA.XMLSerializeReminder(psTarget, connSource, obj.getDBID(), obj.getReminderID());
		} else if (o instanceof ixraren.chs.reports.CHSC_REPORT) {
			ixraren.chs.reports.CHSC_REPORT obj = (ixraren.chs.reports.CHSC_REPORT) o;
			ixraren.chs.reports.DBA.XMLSerializeReport(psTarget, connSource, obj.getDBID(), obj.getReportID());

		} else if (o instanceof ixraren.chs.shipments.CHSC_SHIPMENT) {
			ixraren.chs.shipments.CHSC_SHIPMENT obj = (ixraren.chs.shipments.CHSC_SHIPMENT) o;
			ixraren.chs.shipments.DBA.XMLSerializeShipment(psTarget, connSource, obj.getDBID(), obj.getShipmentID(), bAttachments);
		} else if (o instanceof ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST) {
			ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST obj = (ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST) o;
			ixraren.chs.supervisor.DBA.XMLSerializeManufacturerPartsList(psTarget, connSource, obj.getDBID(), obj.getPartsListIDN());
			// ixraren.chs.quotes ---------------------------------------------------------
		} else if (o instanceof ixraren.chs.data._CHSC_QUOTE) {
			if (o instanceof ixraren.chs.data._CHSC_QUOTE) {
				ixraren.chs.data._CHSC_QUOTE quote = (ixraren.chs.data._CHSC_QUOTE) o;
				// A quote whose parent type is 12 gets its parent project written to the stream
				// before the quote itself.
				if (quote.getParentType() == (short) 12) {
					// Get linked project
					norian.sql.Quote q = norian.sql.Quote.getInstance(connSource);
					// The parent DBID passes through the Quote helper's quote method, while the
					// numeric parent ID is concatenated as is; a parent ID of 5 gives "AND
					// ProjectID = 5".
					String strChildPOs = "SELECT DBID, ProjectID " + " FROM CHSC_PROJECT "
							+ " WHERE DBID = " + q.quote(quote.getParentDBID()) + " AND ProjectID = " + quote.getParentID();
					try (java.sql.Statement stmt = connSource.createStatement();
							java.sql.ResultSet rset = stmt.executeQuery(strChildPOs);) {
						// Each row that matches is written as a full project with the current
						// attachment setting; if no row matches, only the quote is written.
						while (rset.next()) {
							String strChildDBID = rset.getString(1);
							int nChildID = rset.getInt(2);
							ixraren.chs.projects.DBA.XMLSerializeProject(psTarget, connSource, strChildDBID, nChildID, bAttachments);
						}
					}
				}
				// Now normal quotes...
			}
			// Runs for every quote, whether or not a parent project was written first.
			ixraren.chs.data._CHSC_QUOTE obj = (ixraren.chs.data._CHSC_QUOTE) o;
			ixraren.chs.quotes.DBA.XMLSerializeQuote(psTarget, connSource, obj.getDBID(), obj.getQuoteID(), bAttachments);

			// ixraren.chs.submittals ---------------------------------------------------------
		} else if (o instanceof ixraren.chs.submittals.CHSC_CATALOG) {
			ixraren.chs.submittals.CHSC_CATALOG obj = (ixraren.chs.submittals.CHSC_CATALOG) o;
			// Catalogs are keyed by manufacturer and catalog ID and take no DBID.
			ixraren.chs.submittals.DBA.XMLSerializeCatalog(psTarget, connSource, obj.getManufacturerID(), obj.getCatalogID());
		} else if (o instanceof ixraren.chs.submittals.CHSC_IMAGE) {
			ixraren.chs.submittals.CHSC_IMAGE obj = (ixraren.chs.submittals.CHSC_IMAGE) o;
			ixraren.chs.submittals.DBA.XMLSerializeImage(psTarget, connSource, obj.getDBID(), obj.getImageID());
		} else if (o instanceof ixraren.chs.submittals.CHSC_HIMAGE) {
			ixraren.chs.submittals.CHSC_HIMAGE obj = (ixraren.chs.submittals.CHSC_HIMAGE) o;
			ixraren.chs.submittals.DBA.XMLSerializeHImage(psTarget, connSource, obj.getDBID(), obj.getHImageID());
		} else if (o instanceof ixraren.chs.submittals.CHSC_SUBMITTAL) {
			ixraren.chs.submittals.CHSC_SUBMITTAL obj = (ixraren.chs.submittals.CHSC_SUBMITTAL) o;
			ixraren.chs.submittals.DBA.XMLSerializeSubmittal(psTarget, connSource, obj.getDBID(), obj.getSubmittalID());

			// ixraren.chs.supervisor	---------------------------------------------------------
		} else if (o instanceof ixraren.chs.supervisor.CHSC_DEPARTMENT) {
			ixraren.chs.supervisor.CHSC_DEPARTMENT obj = (ixraren.chs.supervisor.CHSC_DEPARTMENT) o;
			// The supervisor records in this group are looked up by a single ID, without a DBID.
			ixraren.chs.supervisor.DBA.XMLSerializeDepartment(psTarget, connSource, obj.getDepartmentID());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_DISTRIBUTORS) {
			ixraren.chs.supervisor.CHSC_DISTRIBUTORS obj = (ixraren.chs.supervisor.CHSC_DISTRIBUTORS) o;
			ixraren.chs.supervisor.DBA.XMLSerializeDistributor(psTarget, connSource, obj.getDistributorID());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_LOCATION) {
			ixraren.chs.supervisor.CHSC_LOCATION obj = (ixraren.chs.supervisor.CHSC_LOCATION) o;
			ixraren.chs.supervisor.DBA.XMLSerializeLocation(psTarget, connSource, obj.getLocationID());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_MANUFACTURERS) {
			ixraren.chs.supervisor.CHSC_MANUFACTURERS obj = (ixraren.chs.supervisor.CHSC_MANUFACTURERS) o;
			ixraren.chs.supervisor.DBA.XMLSerializeManufacturer(psTarget, connSource, obj.getManufacturerID());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST) {
			ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST obj = (ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST) o;
			ixraren.chs.supervisor.DBA.XMLSerializeManufacturerPartsList(psTarget, connSource, obj.getDBID(), obj.getPartsListIDN());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_TERRITORY) {
			ixraren.chs.supervisor.CHSC_TERRITORY obj = (ixraren.chs.supervisor.CHSC_TERRITORY) o;
			ixraren.chs.supervisor.DBA.XMLSerializeTerritory(psTarget, connSource, obj.getTerritoryID());
		} else if (o instanceof ixraren.chs.supervisor.CHSC_USERS) {
			ixraren.chs.supervisor.CHSC_USERS obj = (ixraren.chs.supervisor.CHSC_USERS) o;
			ixraren.chs.supervisor.DBA.XMLSerializeUser(psTarget, connSource, obj.getUserID());

			// ixraren.chs.inventory ---------------------------------------------------------
		} else if (o instanceof ixraren.chs.inventory.CHSC_WAREHOUSE) {
			ixraren.chs.inventory.CHSC_WAREHOUSE obj = (ixraren.chs.inventory.CHSC_WAREHOUSE) o;
			// Warehouses have a single ID and, unlike audits, take the attachment flag.
			ixraren.chs.inventory.DBA.XMLSerializeWarehouse(psTarget, connSource, obj.getWarehouseID(), bAttachments);
		} else if (o instanceof ixraren.chs.inventory.CHSC_WHSE_RECEIVED) {
			ixraren.chs.inventory.CHSC_WHSE_RECEIVED obj = (ixraren.chs.inventory.CHSC_WHSE_RECEIVED) o;
			ixraren.chs.inventory.DBA.XMLSerializeReceived(psTarget, connSource, obj.getDBID(), obj.getReceivedID(), bAttachments);
		} else if (o instanceof ixraren.chs.inventory.CHSC_WHSE_AUDIT) {
			ixraren.chs.inventory.CHSC_WHSE_AUDIT obj = (ixraren.chs.inventory.CHSC_WHSE_AUDIT) o;
			ixraren.chs.inventory.DBA.XMLSerializeAudit(psTarget, connSource, obj.getDBID(), obj.getAuditID());
		} else if (o instanceof ixraren.chs.inventory.CHSC_WHSE_PICK) {
			ixraren.chs.inventory.CHSC_WHSE_PICK obj = (ixraren.chs.inventory.CHSC_WHSE_PICK) o;
			ixraren.chs.inventory.DBA.XMLSerializePick(psTarget, connSource, obj.getDBID(), obj.getPickID(), bAttachments);
		} else if (o instanceof ixraren.chs.messaging.MSG_MESSAGE) {
			// ixraren.chs.messaging ---------------------------------------------------------
			ixraren.chs.messaging.MSG_MESSAGE obj = (ixraren.chs.messaging.MSG_MESSAGE) o;
			ixraren.chs.messaging.DBA.XMLSerializeMessage(psTarget, connSource, obj.getDBID(), obj.getMessageID());

		} else if (o instanceof ixraren.chs.messaging.MSG_MESSAGE) {
			// ixraren.chs.messaging ---------------------------------------------------------
			ixraren.chs.messaging.MSG_MESSAGE obj = (ixraren.chs.messaging.MSG_MESSAGE) o;
			ixraren.chs.messaging.DBA.XMLSerializeMessage(psTarget, connSource, obj.getDBID(), obj.getMessageID());

			// ingen.oasis.batch ---------------------------------------------------------
		} else if (o instanceof ingen.oasis.batch.data.BATCH_JOB) {
			ingen.oasis.batch.data.BATCH_JOB obj = (ingen.oasis.batch.data.BATCH_JOB) o;
			// Batch jobs are identified by job name alone.
			ingen.oasis.batch.DBA.XMLSerializeBatchJob(psTarget, connSource, obj.getJobName());

		} else if (o instanceof ixraren.chs.supervisor.CHSC_REPRESENTATIVES) {
			ixraren.chs.supervisor.CHSC_REPRESENTATIVES obj = (ixraren.chs.supervisor.CHSC_REPRESENTATIVES) o;
			ixraren.chs.supervisor.DBA.XMLSerializeRepresentative(psTarget, connSource, obj.getRepresentativeID());
		}
		// Ends the source connection's current transaction after each exported object, so the
		// locks or snapshots taken by the serializer reads do not last across the whole export.
		if (connSource != null)
			connSource.commit();
		// connTarget is inherited from DataMover. Nothing in this class sets it, so it is
		// committed only if other code has assigned it.
		if (connTarget != null)
			connTarget.commit();
	}

	// ------------------------------------------------------
	@Override
	public void copySequences() throws java.sql.SQLException {
		// This overload serializes all sequences in one call, with no key loop.
		ixraren.chs.supervisor.DBA.XMLSerializeSequence(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyLocations() throws java.sql.SQLException {
		// The two-argument overload writes every location, in contrast to the per-ID overload used
		// in export.
		ixraren.chs.supervisor.DBA.XMLSerializeLocation(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyDepartments() throws java.sql.SQLException {
		ixraren.chs.supervisor.DBA.XMLSerializeDepartment(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyTerritories() throws java.sql.SQLException {
		ixraren.chs.supervisor.DBA.XMLSerializeTerritory(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyStatusControl() throws java.sql.SQLException {
		// Writes the lookup and status tables of every module in a fixed order, all to the same
		// stream, each through its own whole-table serializer.
		ixraren.chs.DBA.XMLSerializePreferences(psTarget, connSource);
		ixraren.chs.contacts.DBA.XMLSerializeSalesStage(psTarget, connSource);
		ixraren.chs.contacts.DBA.XMLSerializeContactGroup(psTarget, connSource);
		ixraren.chs.projects.DBA.XMLSerializeProjectRole(psTarget, connSource);
		ixraren.chs.quotes.DBA.XMLSerializeQuoteStatus(psTarget, connSource);
		ixraren.chs.supervisor.DBA.XMLSerializePhoneKinds(psTarget, connSource);
		ixraren.chs.supervisor.DBA.XMLSerializeCommissionOpportunity(psTarget, connSource);
		ixraren.chs.orders.DBA.XMLSerializePOStatus(psTarget, connSource);
		ixraren.chs.payments.DBA.XMLSerializeInvoiceStatus(psTarget, connSource);
		ixraren.chs.shipments.DBA.XMLSerializeFreightType(psTarget, connSource);
		ixraren.chs.shipments.DBA.XMLSerializeShipmentStatus(psTarget, connSource);
		ixraren.chs.shipments.DBA.XMLSerializeSCAC(psTarget, connSource);
		ixraren.chs.inventory.DBA.XMLSerializeReceivedStatus(psTarget, connSource);
		ixraren.chs.inventory.DBA.XMLSerializeAuditStatus(psTarget, connSource);
		ixraren.chs.inventory.DBA.XMLSerializePickStatus(psTarget, connSource);
		ixraren.chs.plu.DBA.XMLSerializeUnitQuantity(psTarget, connSource);
		ixraren.chs.plu.DBA.XMLSerializePartQuantity(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyAccounts() throws java.sql.SQLException {
		ixraren.chs.supervisor.DBA.XMLSerializeAccounts(psTarget, connSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyUsers() throws java.sql.SQLException {
		// Pattern shared by the copy methods below: stream the key column of a table and serialize
		// each row by key on the same connection while the key result set stays open, so the
		// driver must allow a second query during that iteration.
		java.sql.Statement stmt = connSource.createStatement();
		// Fetching 256 keys per round trip keeps memory bounded for large tables instead of
		// loading every key at once.
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT UserID FROM CHSC_USERS");
		while (resSource.next()) {
			// Users are keyed by the string UserID alone.
			ixraren.chs.supervisor.DBA.XMLSerializeUser(psTarget, connSource, resSource.getString(1));
		}
		// Only the result set is handed to DBObject.close here; the same call follows each key
		// loop below.
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyDistributors() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DistributorID FROM CHSC_DISTRIBUTORS");
		while (resSource.next()) {
			ixraren.chs.supervisor.DBA.XMLSerializeDistributor(psTarget, connSource, resSource.getString(1));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyManufacturers() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT ManufacturerID FROM CHSC_MANUFACTURERS");
		while (resSource.next()) {
			ixraren.chs.supervisor.DBA.XMLSerializeManufacturer(psTarget, connSource, resSource.getString(1));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyManufacturerPartsLists() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Parts lists are keyed by DBID plus the integer PartsListIDN, read from columns 1 and 2.
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, PartsListIDN" + " FROM CHSC_Manufacturer_Parts_List");
		while (resSource.next()) {
			ixraren.chs.supervisor.DBA.XMLSerializeManufacturerPartsList(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyPOs() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, POID FROM CHSC_PO");
		while (resSource.next()) {
			// Full POs use both the detail flag and the attachment flag, as in the single-record
			// PO branch of export.
			ixraren.chs.orders.DBA.XMLSerializePOFull(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bExportAllDetails, bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copySubmittals() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, SubmittalID FROM CHSC_Submittal");
		while (resSource.next()) {
			ixraren.chs.submittals.DBA.XMLSerializeSubmittal(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyInvoices() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, InvoiceID FROM CHSC_Invoice");
		while (resSource.next()) {
			ixraren.chs.payments.DBA.XMLSerializeInvoice(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyPayments() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, PaymentID FROM CHSC_Payment");
		while (resSource.next()) {
			ixraren.chs.payments.DBA.XMLSerializePayment(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyQuotes() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, QuoteID FROM CHSC_Quote");
		while (resSource.next()) {
			ixraren.chs.quotes.DBA.XMLSerializeQuote(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyCatalog() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Catalogs are written per manufacturer, so the keys come from the manufacturers table
		// rather than from a catalog table.
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT ManufacturerID FROM CHSC_MANUFACTURERS");
		while (resSource.next()) {
			ixraren.chs.submittals.DBA.XMLSerializeCatalog(psTarget, connSource, resSource.getString(1));
		}
		DBObject.close(resSource);
		// A fresh statement with the same fetch size is created for the second pass, which writes
		// images after catalogs.
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Images are keyed by DBID and ImageID.
		resSource = stmt.executeQuery("SELECT DBID, ImageID FROM CHSC_IMAGE");
		while (resSource.next()) {
			ixraren.chs.submittals.DBA.XMLSerializeImage(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// The third pass writes HImage rows after catalogs and images.
		resSource = stmt.executeQuery("SELECT DBID, HImageID FROM CHSC_HIMAGE");
		while (resSource.next()) {
			ixraren.chs.submittals.DBA.XMLSerializeHImage(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyBatches() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, BatchID FROM CHSC_BATCH");
		while (resSource.next()) {
			ixraren.chs.payments.DBA.XMLSerializeBatch(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyContacts() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, ContactID FROM CHSC_Contacts");
		while (resSource.next()) {
			ixraren.chs.contacts.DBA.XMLSerializeContact(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyProjects() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, ProjectID FROM CHSC_PROJECT");
		while (resSource.next()) {
			ixraren.chs.projects.DBA.XMLSerializeProject(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyShipments() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, ShipmentID FROM CHSC_Shipment");
		while (resSource.next()) {
			ixraren.chs.shipments.DBA.XMLSerializeShipment(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyReminders() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, ReminderID FROM CHSC_Reminder");
		while (resSource.next()) {
			ixraren.chs.contacts.DBA.XMLSerializeReminder(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyReports() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, ReportID FROM CHSC_Report");
		while (resSource.next()) {
			ixraren.chs.reports.DBA.XMLSerializeReport(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyInventory() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Writes the warehouse data in five passes on new statements: warehouses, then received,
		// audit, pick and transfer records.
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT WarehouseID FROM CHSC_WAREHOUSE");
		while (resSource.next()) {
			ixraren.chs.inventory.DBA.XMLSerializeWarehouse(psTarget, connSource, resSource.getString(1), bAttachments);
		}
		DBObject.close(resSource);
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Received records are keyed by DBID and ReceivedID and carry attachments when enabled.
		resSource = stmt.executeQuery("SELECT DBID, ReceivedID FROM CHSC_WHSE_RECEIVED");
		while (resSource.next()) {
			ixraren.chs.inventory.DBA.XMLSerializeReceived(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		resSource = stmt.executeQuery("SELECT DBID, AuditID FROM CHSC_WHSE_AUDIT");
		while (resSource.next()) {
			ixraren.chs.inventory.DBA.XMLSerializeAudit(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		resSource = stmt.executeQuery("SELECT DBID, PickID FROM CHSC_WHSE_PICK");
		while (resSource.next()) {
			ixraren.chs.inventory.DBA.XMLSerializePick(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
		stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Transfers are written only by this bulk copy; export has no single-record branch for
		// them, and their serializer takes no attachment flag.
		resSource = stmt.executeQuery("SELECT DBID, TransferID FROM CHSC_WHSE_TRANSFER");
		while (resSource.next()) {
			ixraren.chs.inventory.DBA.XMLSerializeTransfer(psTarget, connSource, resSource.getString(1), resSource.getInt(2));
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copySamples() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Sample kits are read from SMPL_ITEM by DBID and SampleKitID and written with the
		// attachment flag.
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT DBID, SampleKitID FROM SMPL_ITEM");
		while (resSource.next()) {
			ixraren.chs.samples.DBA.XMLSerializeSample(psTarget, connSource, resSource.getString(1), resSource.getInt(2), bAttachments);
		}
		DBObject.close(resSource);
	}

	// ------------------------------------------------------
	@Override
	public void copyRepresentatives() throws java.sql.SQLException {
		java.sql.Statement stmt = connSource.createStatement();
		stmt.setFetchSize(256);
		// Representatives are keyed by RepresentativeID alone, matching the single-record branch
		// at the end of export.
		java.sql.ResultSet resSource = stmt.executeQuery("SELECT RepresentativeID FROM CHSC_REPRESENTATIVES");
		while (resSource.next()) {
			ixraren.chs.supervisor.DBA.XMLSerializeRepresentative(psTarget, connSource, resSource.getString(1));
		}
		DBObject.close(resSource);
	}
}
