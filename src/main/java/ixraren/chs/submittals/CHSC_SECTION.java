/*
 * Represents one section of a manufacturer's catalog, identified by manufacturer, catalog and
 * section IDs, which are stored and returned trimmed. equals and hashCode compare those three IDs,
 * and hashCode treats null as blank. Changing or removing a section carries the change over to the
 * image and himage rows that point at it, before the section row itself is written. Each write
 * then sends a change notice.
 */
package ixraren.chs.submittals;

import ixraren.chs.data._CHSC_SECTION;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Objects;
import java.util.Vector;

import norian.util.NString;

public class CHSC_SECTION extends _CHSC_SECTION
{
	@Override
	public String toString()
	{
		// A null description shows as blank, for example "A1 - ".
		return strSectionID + " - " + StringExtras.blankNULL(strDescription);
	}

	@Override
	public void setSectionID(String sectionID)
	{
		if (sectionID == null)
			sectionID = "";
		super.setSectionID(sectionID.trim());
	}

	@Override
	public void setCatalogID(String catalogID)
	{
		if (catalogID == null)
			catalogID = "";
		super.setCatalogID(catalogID.trim());
	}

	@Override
	public String getCatalogID()
	{
		// Trims on read as well as write, so values that were stored untrimmed still compare
		// equal.
		return NString.trim(super.getCatalogID());
	}

	@Override
	public String getSectionID()
	{
		return NString.trim(super.getSectionID());
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof CHSC_SECTION)
		{
			CHSC_SECTION cat = (CHSC_SECTION) other;
			return StringExtras.isEqualNULL(cat.getManufacturerID(), getManufacturerID()) && StringExtras.isEqualNULL(cat.getCatalogID(), getCatalogID()) && StringExtras.isEqualNULL(cat.getSectionID(), getSectionID());
		}
		else
			return false;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(StringExtras.blankNULL(getManufacturerID()), StringExtras.blankNULL(getCatalogID()), StringExtras.blankNULL(getSectionID()));
	}

	/**
	 * Starts a section under the given catalog with the section ID "new" and an empty description.
	 */
	public CHSC_SECTION(CHSC_CATALOG cat) throws SQLException
	{
		setManufacturerID(cat.getManufacturerID());
		setCatalogID(cat.getCatalogID());
		setSectionID("new");
		setDescription("");
	}

	public CHSC_SECTION(String strManufacturerID, String strCatalogID, String strSectionID) throws SQLException
	{
		setManufacturerID(strManufacturerID);
		setCatalogID(strCatalogID);
		setSectionID(strSectionID);
		setDescription("");
	}

	/**
	 * Builds a section from the current result-set row.
	 */
	CHSC_SECTION(ResultSet res) throws SQLException
	{
		set(res);
	}

	@Override
	public void insert(Connection conn) throws SQLException
	{
		super.insert(conn);
		ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_SECTION", getManufacturerID(), 0, 0, 2500, 2);
	}

	@Override
	public void update(Connection conn) throws SQLException
	{
		// The filter is built from the key fields, the IDs the section was stored under, so it
		// still finds the dependent images after the IDs have been edited.
		String strFilter = " SECTIONID = " + quote(conn, strKeySectionID) + " AND CATALOGID = " + quote(conn, strKeyCatalogID) + " AND ManufacturerID = " + quote(conn, strKeyManufacturerID);
		SyncTrigger trigger = new SyncTrigger();
		// Matching rows are gathered before the image rows are rewritten, so they are found under
		// the old IDs. triggerUpdate runs only after the section update has succeeded.
		trigger.addMatching(conn, strFilter);
		try (Statement stmt = conn.createStatement())
		{
			// Moves the image and himage rows onto the section's new IDs so that they stay
			// attached to it.
			stmt.execute("UPDATE CHSC_IMAGE " + " SET SECTIONID = " + quote(conn, getSectionID()) + ",  CATALOGID = " + quote(conn, getCatalogID()) + ",  ManufacturerID = " + quote(conn, getManufacturerID()) + " WHERE " + strFilter);
			stmt.execute("UPDATE CHSC_HIMAGE " + " SET SECTIONID = " + quote(conn, getSectionID()) + ",  CATALOGID = " + quote(conn, getCatalogID()) + ",  ManufacturerID = " + quote(conn, getManufacturerID()) + " WHERE " + strFilter);
		}
		super.update(conn);
		ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_SECTION", getManufacturerID(), 0, 0, 2500, 2);
		trigger.triggerUpdate(conn);
	}

	@Override
	public void delete(Connection conn) throws SQLException
	{
		String strFilter = " SECTIONID = " + quote(conn, strKeySectionID) + " AND CATALOGID = " + quote(conn, strKeyCatalogID) + " AND ManufacturerID = " + quote(conn, strKeyManufacturerID);
		SyncTrigger trigger = new SyncTrigger();
		trigger.addMatching(conn, strFilter);
		try (Statement stmt = conn.createStatement())
		{
			// Dependent images are removed before the section row is removed.
			stmt.execute("DELETE FROM CHSC_IMAGE " + " WHERE " + strFilter);
			stmt.execute("DELETE FROM CHSC_HIMAGE " + " WHERE " + strFilter);
		}
		super.delete(conn);
		try
		{
			// A delete-log entry is written after the row is gone. If writing it fails, the delete
			// still goes ahead.
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		}
		catch (SQLException e)
		{
			// a failed delete log entry is ignored
		}
		ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_SECTION", getManufacturerID(), 0, 0, 2500, 2);
		trigger.triggerDelete(conn);
	}

	public static CHSC_SECTION[] getMatchingRows(Connection conn, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID) throws SQLException
	{
		ResultSet res = getMatchingRowsR(conn, strKeyManufacturerID, strKeyCatalogID, strKeySectionID);
		Vector<CHSC_SECTION> rows = new Vector<CHSC_SECTION>();
		while (res.next())
		{
			CHSC_SECTION node = new CHSC_SECTION(res);
			rows.add(node);
		}
		close(res);
		CHSC_SECTION[] sections = new CHSC_SECTION[rows.size()];
		for (int nIndex = 0; nIndex < rows.size(); nIndex++)
			sections[nIndex] = rows.get(nIndex);
		return sections;
	}

	public static CHSC_SECTION getSection(Connection conn, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID) throws SQLException
	{
		CHSC_SECTION node = null;
		ResultSet res = getMatchingRowsR(conn, strKeyManufacturerID, strKeyCatalogID, strKeySectionID);
		// If several rows match, the last one read is returned. If none match, null is returned.
		while (res.next())
		{
			node = new CHSC_SECTION(res);
		}
		close(res);
		return node;
	}
}
