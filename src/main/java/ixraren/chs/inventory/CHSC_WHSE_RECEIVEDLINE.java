/*
 * Holds one line of a warehouse receipt and adds a computed open quantity, exposed as
 * pseudo-column -1 or as the column name "OpenQTY". Open quantity is the PO's total quantity for
 * the part minus the accepted count already recorded on every receipt for the same parent. The
 * line's warehouse and location live in fields and are validated when set. They are remembered in
 * Preferences under keys split by resell or consigned receipts, and on insert are written as a
 * separate received-line-location row. A line with no location held loads both from its first
 * stored location row.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.data._CHSC_WHSE_RECEIVEDLINE;
import ixraren.chs.dba.LineRecord;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_WHSE_RECEIVEDLINE extends _CHSC_WHSE_RECEIVEDLINE implements LineRecord
{
    /**
     * Pseudo-column number that get answers from getOpenQuantity instead of from a stored field.
     */
    final static public int COL_FAKE_OPENQTY = -1;
	public String get(int col)
	{
		switch(col)
		{
		case COL_FAKE_OPENQTY:
			return String.valueOf(getOpenQuantity());
		default:
			return super.get(col);
		}
	}

  public String get(String columnName)
  {
	// Column names are matched ignoring case, so "openqty" also returns the computed value.
	if (columnName.compareToIgnoreCase("OpenQTY") == 0)
	  return String.valueOf(getOpenQuantity());
	else
	return super.get(columnName);
  }

	/**
	 * -1 marks the value as not yet computed; once computed, even as 0, it is cached for the life
	 * of the object.
	 */
	private int nOpenQTY = -1;
	public int getOpenQuantity()
	{
		if (nOpenQTY <= -1)
		{
			// Starting at 0 means a receipt without a full parent reference, or a failed query,
			// yields 0 and caches it.
			nOpenQTY = 0;
			if (rcv.getParentType() > 0 && rcv.getParentID() > 0 && rcv.getParentDBID() != null)
			{
				int nOnPO = 0;
				int nUsedQTY = 0;
				nOpenQTY = 0;
				// Sums accepted counts across all receipts with the same parent type, DBID and ID,
				// including lines already saved on this receipt.
				String strQueryUsed =
						" SELECT SUM(AcceptedCount) FROM CHSC_WHSE_RECEIVEDLINE l, CHSC_WHSE_RECEIVED r " +
						" WHERE l.DBID = r.DBID " +
						" AND l.ReceivedID = r.ReceivedID " +
						" AND r.ParentType = " + quote(rcv.getParentType()) +
						" AND r.ParentDBID = " + quote(rcv.getParentDBID()) +
						" AND r.ParentID = " + quote(rcv.getParentID()) +
						" AND l.PartNumber = " + quote(getPartNumber());
				String strQueryPO =
						" SELECT SUM(Quantity) FROM CHSC_POLINE l " +
						" WHERE l.DBID = " + quote(rcv.getParentDBID()) +
						" AND l.POID = " + quote(rcv.getParentID()) +
						" AND l.PartNumber = " + quote(getPartNumber());
				try (Statement stmtUsed = rcv.getContext().getAnyConnection().createStatement();
					Statement stmtPO = rcv.getContext().getAnyConnection().createStatement())
				{
					ResultSet resUsed = stmtUsed.executeQuery(strQueryUsed);
					if (resUsed.next())
					{
						// A SUM over no rows is SQL NULL, which getInt reads as 0.
						nUsedQTY = resUsed.getInt(1);
					}
					resUsed.close();
					ResultSet resPO = stmtPO.executeQuery(strQueryPO);
					if (resPO.next())
					{
						nOnPO = resPO.getInt(1);
					}
					resPO.close();
					// Example: 10 on the PO with 4 already accepted gives 6; receiving more than
					// ordered gives a negative result.
					nOpenQTY = nOnPO - nUsedQTY;
					rcv.getContext().commit();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
		}
		return nOpenQTY;
	}
	
	public int getMyID() {
	return getReceivedID();
}

  public int getMyType()	{
      return 18;
  }

    @Override
    public int getLineUID( ) { return -1; }

    @Override
    public int getParentLineUID( ) { return -1; }

	CHSC_WHSE_RECEIVED rcv;

	CHSC_WHSE_RECEIVEDLINE(CHSC_WHSE_RECEIVED rcv, ResultSet res) throws SQLException
	{
		this.rcv = rcv;
		set(res);
	}


	public void setAcceptedCount(int count)
	{
		// The document count takes the accepted count only while it is zero or negative.
		if(getDocumentCount()<=0)
		  setDocumentCount(count);
		super.setAcceptedCount(count);
	}

	public boolean isBlank()
{
	return getPartNumber() == null || getPartNumber().length() == 0;
}

  public CHSC_WHSE_RECEIVEDLINE(CHSC_WHSE_RECEIVED rcv) throws SQLException
	{
		clear(null);
		this.rcv = rcv;
		setDBID(rcv.getDBID());
		// The keys are set first; getDefaults then fills warehouse and location from the
		// remembered preferences.
		setReceivedID(rcv.getReceivedID());
		//get recent preferences
		getDefaults();
	}

	void getDefaults()
	{
		String strBase = "ixraren.chs.inventory.CHSC_WHSE_RECEIVEDLINE";
		if(rcv.isResell())
		  strBase+= ".Resell";
		else
		  strBase+= ".Consigned";
		// Only blank fields are filled, so values already chosen are kept; keys take the form
		// ixraren.chs.inventory.CHSC_WHSE_RECEIVEDLINE.Resell.WHSE.
		if(StringExtras.isBlankNULL(strWarehouse))
		  strWarehouse = Preferences.get(strBase+".WHSE", "");
		if(StringExtras.isBlankNULL(strLocation))
		  strLocation = Preferences.get(strBase+".LOC", "");
	}

	public void setWarehouse(String warehouse)
	{
		if(warehouse==null||warehouse.length()==0)
		{
			strWarehouse = null;
		}
		else
		{
			//check valid warehouse
			try{
			  // Names are upper-cased and trimmed; a name with no matching warehouse leaves the
			  // previous value in place.
			  warehouse = warehouse.toUpperCase().trim();
			  CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse(rcv.getContext().getAnyConnection(), warehouse);
			  if(whse!=null)
			    strWarehouse = warehouse;
			}
			catch(Exception ex)
			{
			  Debug.log(ex);
			}
		}
		// Clearing the warehouse here refills it from the remembered preference, if one is stored.
		getDefaults();
	}

	void setDefaults()
	{
		String strBase = "ixraren.chs.inventory.CHSC_WHSE_RECEIVEDLINE";
		if(rcv.isResell())
		  strBase+= ".Resell";
		else
		  strBase+= ".Consigned";
		//set defaults
		Preferences.set(strBase+".WHSE", getWarehouse());
		// getWarehouse and getLocation may load from the stored location row before the values are
		// saved.
		Preferences.set(strBase+".LOC", getLocation());
	}

	public void setLocation(String location)
	{
		// A location is accepted only when a warehouse is already set, and it is checked against
		// that warehouse on a separate connection from DBLogin.
		if(location==null || location.length()==0 || strWarehouse==null||strWarehouse.length()==0)
		{
			strLocation = null;
		}
		else
		{
			//check valid location
			try{
			 location = location.toUpperCase().trim();
			  Connection conn = DBLogin.getConnection(null, 131072, 2);
			  CHSC_WHSE_LOCATION whse = CHSC_WHSE_LOCATION.getLocation(conn, strWarehouse, location);
			  if(whse!=null)
				  strLocation = location;
			}
			catch(Exception ex)
			{
			  Debug.log(ex);
			}
		}
		// Each setLocation call writes the current warehouse and location back as the remembered
		// defaults.
		setDefaults();
	}

    public void setPartNumber(String partNumber) {
        if (partNumber != null)
        {
            // Part numbers are stored in upper case.
            partNumber = partNumber.toUpperCase();
        }

        super.setPartNumber(partNumber);
    }

	void loadWarehouseLocation()
	{
		// Runs only while no location is held; the first stored location row for this line
		// supplies both location and warehouse, overwriting the warehouse field.
		if(strLocation==null)
		{
		  try{
			  CHSC_WHSE_RECEIVEDLINELOC loc[] = CHSC_WHSE_RECEIVEDLINELOC.getLocations(
			    DBLogin.getConnection(null, 131072, -1), this.getDBID(), getReceivedID(), this.getLineNumber(), null, null);
				if(loc!=null && loc.length>0)
				{
				  strLocation = loc[0].getWLocationID();
				  strWarehouse = loc[0].getWarehouseID();
				}
		  }
		  catch(SQLException ex)
		  {
			Debug.log(ex);
		  }
		  catch(NoAccessException nae)
		  {
			Debug.log(nae);
		  }
		}
	}

	String strWarehouse = null;
	String strLocation = null;

	public String getLocation()
	{
		loadWarehouseLocation();
		return strLocation;
	}

	public String getWarehouse()
	{
		loadWarehouseLocation();
		return strWarehouse;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		// The line row is written first; the location row follows only when warehouse and location
		// are both non-empty.
		super.insert(conn);
//insert location info if set
		if(strWarehouse!=null && strWarehouse.length()>0 && strLocation!=null && strLocation.length()>0)
		{
			CHSC_WHSE_RECEIVEDLINELOC loc = new CHSC_WHSE_RECEIVEDLINELOC(this);
			loc.setWarehouseID(strWarehouse);
			loc.setWLocationID(strLocation);
			loc.save(conn);
		}
	}

	  public static Vector getDeliveryParts(Connection conn,CHSC_WHSE_RECEIVED rcv)
	  throws SQLException
	  {
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_WHSE_RECEIVEDLINE " + 
		  " WHERE DBID = " + quote(rcv.getDBID()) + " AND RECEIVEDID = " + rcv.getReceivedID();
		// Each row becomes a line tied to the given receipt.
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while(res.next())
		{
		  v.addElement(new CHSC_WHSE_RECEIVEDLINE(rcv,res));
		}
		close(res);
		return v;
	  }
}
