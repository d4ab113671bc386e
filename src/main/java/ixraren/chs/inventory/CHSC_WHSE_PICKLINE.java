/*
 * Represents one line of a warehouse pick, bound to the parent pick that supplies its user context
 * and connections. Each line looks up its warehouse location once and caches it for walk-sequence
 * values. Part data fills the freight class from the manufacturer and its parts list, and the
 * fulfilled count is clamped to inventory on hand at the line's location. New lines take their
 * line UID from the pick's counter, and existing lines are loaded for a pick by DBID and pick ID.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_PICKLINE;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_WHSE_PICKLINE extends _CHSC_WHSE_PICKLINE implements LineRecord
{
	public int getMyID() {
	  return getPickID();
  	}

  	public int getMyType() {
	  return 17;
  	}
  	
  	/**
  	 * Parent pick; it supplies the context, connection and line UID counter, so it must be set
  	 * before any lookup.
  	 */
  	CHSC_WHSE_PICK pick;

  	public CHSC_WHSE_PICKLINE(CHSC_WHSE_PICK pick, ResultSet res) throws SQLException
  	{
  	  this.pick = pick;
  	  set(res);
  	}
  	
  	CHSC_WHSE_LOCATION loc = null;
  	CHSC_WHSE_LOCATION getLocation()
  	{
  	   // A failed lookup leaves loc null, so the next call queries again; getWalkSequence and
  	   // getWarehouseWalkSequence treat null as no location.
  	   if(loc==null)
  	   {
  	   	 try{
  	   	   loc = CHSC_WHSE_LOCATION.getLocation(pick.getContext().getAnyConnection(), getWarehouseID(), getWLocationID());
  	     }
         catch(SQLException ex)
         {
          Debug.log(ex);  
         }
  	   }
  	   return loc;
  	}
  	
  	public void insert(Connection conn) throws SQLException
  	{
            // A null warehouse or location ID is replaced with an empty string before the row is
            // written.
            if (getWarehouseID() == null)
            {
                setWarehouseID(".");
                setWarehouseID("");
            }
            if (getWLocationID() == null)
            {
                setWLocationID(".");
                setWLocationID("");
            }
  		super.insert(conn);
  	}
  	
  	public int getWalkSequence()
  	{
  	  if(getLocation()!=null)
  	  {
  	 	return getLocation().getSequence();
  	  }
      // Lines with no resolvable location report -1.
      return -1;
  	}
  	
  	public void set(UserContext context, CHSC_POLINE line) throws SQLException
  	{
  	  // Manufacturer and part number must be copied before setPartData, which looks up the freight
  	  // class from them; the PO line's UID becomes this line's parent link.
  	  setManufacturerID(line.getManufacturerID());
  	  setPartNumber(line.getPartNumber());
  	  setParentLineUID(line.getLineUID());
  	  setNotes(line.getLineNote());
  	  setPartData(context);
  	}
  	
  	public CHSC_WHSE_PICK getPick()
  	{
  	  return pick;
  	}
  	
  	public void setPartData(UserContext context) throws SQLException
  	{
  	  // Assign freight class from the manufacturer, overridden by the parts list entry if it has one
	  CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, this.getManufacturerID());
	  // An unknown manufacturer leaves the freight class unchanged, and the parts list is
	  // consulted only when the manufacturer has a list ID above zero.
	  if (mfg != null)
	  {
	    int nPartsList = mfg.getOrdersPartsListIDN(context);
		this.setFreightClass(mfg.getFreightClass());
		if (nPartsList > 0)
		{
		  // find master record for parts list of manufacturer
		  CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, mfg.getOrdersPartsListDBID(context), nPartsList);
		  // find parts list record for this part
		  CHSC_MANUFACTURERPARTSLISTDATA part = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, this.getPartNumber());
		  if (part != null && part.getFreightClass() != null && part.getFreightClass().length() > 0)
		  {
				this.setFreightClass(part.getFreightClass());
		 	 }
		}
	  }
	}

    public void setFulfilledCount(int count)
    {
        // A positive count on a line with no location gets the location ID "LOC" before the
        // inventory check.
        if (count > 0 && StringExtras.isBlankNULL(this.getWLocationID()))
        {
            this.setWLocationID("LOC");
        }

        // check avail and change count appropriately
        if (!(count == 0 || !StringExtras.isBlankNULL(this.getWLocationID())))
        {
            return;
        }
        try {
            Connection conn = pick.getContext().getAnyConnection();
            CHSC_WHSE_INVENTORY invPart = CHSC_WHSE_INVENTORY.getPartInWarehouse(conn, this.getWarehouseID(), this.getWLocationID(), this.getManufacturerID(), this.getPartNumber());
            // If no inventory row matches, or the lookup throws, the fulfilled count is left as it
            // was. Example: asking for 5 with 3 on hand stores 3.
            if (invPart != null)
            {
                int nCountOnHand = invPart.getCountOnHand();
                // count is # to pick now
                if (count <= nCountOnHand)
                {
                    super.setFulfilledCount(count);
                }
                else
                {
                    // set count to max available
                    super.setFulfilledCount(nCountOnHand);
                }
            }

        } catch (Exception ex) {
            Debug.log(ex);
        }

    }

    /**
     * Stores the count as given, skipping the inventory lookup and the location default.
     */
    public void setFulfilledCountForce(int count)
    {
        super.setFulfilledCount(count);
    }

  	public CHSC_WAREHOUSE getWarehouse(UserContext context) throws SQLException
  	{       
  	 CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(), getWarehouseID());
     // With no matching warehouse, falls back to the first warehouse of kind 2 for a selling PO,
     // or of kind 1 otherwise.
     if(whse==null)
     {
       CHSC_PO po = getPick().getPO(context);
       int nKind = po.isSell() ? 2 : 1;
       CHSC_WAREHOUSE whses[] = CHSC_WAREHOUSE.getWarehouses(context.getAnyConnection(), nKind);
       whse = whses[0];
     }
       return whse;
  	}
    
    public void assignFirst(UserContext context) throws SQLException
    {
        CHSC_WHSE_INVENTORY[] invPart = CHSC_WHSE_INVENTORY.getPartInWarehouse(context.getAnyConnection(), this.getWarehouse(context).getWarehouseID(), null, this.getPartNumber());
        // The location is cleared first, and the loop does not stop at a match, so the last
        // inventory entry with a positive real count sets warehouse and location; with none, the
        // location stays empty.
        this.setWLocationID("");
        for (int i = 0; i < invPart.length; i++) {
            int nCountOnHand = invPart[i].getRealCountOnHand(context.getAnyConnection(), this);
            if(nCountOnHand>0)
            {
                this.setWarehouseID(invPart[i].getWarehouseID());
                this.setWLocationID(invPart[i].getWLocationID());
            }
        }

	}
    
              public String getWarehouseWalkSequence()
		{
		if (getLocation() != null)
		{
			// Joins warehouse ID and sequence as text, so warehouse "A" with sequence 12 gives
			// "A12".
			return getLocation().getWarehouseID() + getLocation().getSequence();		
		}
		else
			return null;
		}


  	public CHSC_WHSE_PICKLINE(CHSC_WHSE_PICK pick) throws SQLException
  	{
  		clear(null);
  		this.pick = pick;
  		
  		setDBID(pick.getDBID());
  		setPickID(pick.getPickID());
        // Taking and then advancing the pick's counter gives each line built from the same pick
        // object a distinct UID.
        setLineUID(pick.getNextLineUID());
        pick.setNextLineUID(pick.getNextLineUID() + 1);
  	}
  	
  	public static Vector getPickLinesV(Connection conn, CHSC_WHSE_PICK pick) throws SQLException
  	{
  		Statement stmt = conn.createStatement();
  		// The pick ID is numeric and written unquoted; each row becomes a line sharing the given
  		// pick.
  		ResultSet res = stmt.executeQuery("SELECT " + getSelectListS() + " FROM CHSC_WHSE_PICKLINE " + 
  				" WHERE DBID = " + quote(pick.getDBID()) + 
  				" AND PICKID = "+ pick.getPickID());
                Vector v = new Vector();
                while(res.next())
                {
                    v.add(new CHSC_WHSE_PICKLINE(pick,res));
                }
  		close(res);
  		return v;
  	}

    
    
    
}
