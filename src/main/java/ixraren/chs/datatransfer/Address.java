/*
 * Holds one party's postal address together with the role it plays (sold-to, ship-to, bill-to,
 * manufacturer, distributor and so on) and converts it between several representations. Static
 * factories build an Address from a purchase order, a shipment, a territory, a distributor, a
 * manufacturer or a manufacturer warehouse, setting nRole as they go, and setAddress copies one
 * back onto a purchase order. The Node constructor and getXML use the same element names. setData
 * and getHTML render an address for print templates and HTML, and the COL_ indexes give
 * column-wise access through getColumn, getValue and setValue. The getSuggested methods go the
 * other way, matching an address back to a stored manufacturer or distributor record.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_WAREHOUSE_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.print.templates.Document;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fields are package-visible and are assigned directly by the static factories below. Most start
 * as null, so every reader must cope with null values.
 */
public class Address
{
   /**
    * Role codes stored in nRole; 0, the field's initial value, means no role. The switch
    * statements below turn these codes into XML tags, template key prefixes and HTML labels.
    */
   public static final int SOLDTO      = 1;
   public static final int SHIPTO      = 2;
   public static final int BILLTO      = 3;
   public static final int MANUFACTURER= 4;
   public static final int AGENCY		= 5;
   public static final int DISTRIBUTOR	= 6;
   public static final int CONTRACTOR	= 7;
   public static final int ARCHITECT	= 8;
   public static final int WAREHOUSE	= 9;
   public static final int RETURNTO	    = 10;
   public static final int ENGINEER    = 11;

   /**
    * Holds one of the role constants above, or 0. It picks which purchase-order fields getAddress
    * and setAddress use and which key prefix setData writes.
    */
   int			nRole				= 0;
   String		strName;
   String		strLine1;
   String		strLine2;
   String		strLineCO;
   String		strCity;
   String		strState;
   String		strZip;
   String		strCountry;
   String		strCounty;
   String		strIngenID;
   String		strMarkings;
   String		strCallAhead;
   String		strAccount;
   String		strWarehouseID;
   /**
    * Has no COL_ index, so getValue and setValue never reach it.
    */
   String		strDBID;
   String		strManufacturerID;

   /**
    * Column indexes for getColumn, getValue and setValue run from 0 to 14 with no gaps, so a loop
    * from 0 to COLS - 1 visits each column once.
    */
   public static final int COL_Name			= 0;
   public static final int COL_Line1		= 1;
   public static final int COL_Line2		= 2;
   public static final int COL_LineCO		= 3;
   public static final int COL_City			= 4;
   public static final int COL_State		= 5;
   public static final int COL_Zip			= 6;
   public static final int COL_Country		= 7;
   public static final int COL_County		= 8;
   public static final int COL_IngenID		= 9;
   public static final int COL_Markings	= 10;
   public static final int COL_CallAhead	= 11;
   public static final int COL_Account		= 12;
   public static final int COL_WarehouseID= 13;
   public static final int COL_ManufacturerID = 14;
   
   
   /**
    * Number of COL_ indexes. Keep it one past the highest index when a column is added, and add
    * matching cases to getColumn, getValue and setValue.
    */
   public static final int COLS					= 15;
   
   /**
    * Returns the header name for a column index, or null for any index outside 0 to 14, for
    * example -1 or COLS itself.
    */
   public static String getColumn(int nColNumber) {
	   switch (nColNumber) {
	   default:
		   return null;
	   case COL_Name:
		   return "Name";
	   case COL_Line1:
		   return "Line1";
	   case COL_Line2:
		   return "Line2";
	   case COL_LineCO:
		   return "LineCO";
	   case COL_City:
		   return "City";
	   case COL_State:
		   return "State";
	   case COL_Zip:
		   return "Zip";
	   case COL_Country:
		   return "Country";
	   case COL_County:
		   return "County";
	   case COL_IngenID:
		   return "IngenID";
	   case COL_Markings:
		   return "Markings";
	   case COL_CallAhead:
		   return "CallAhead";
	   case COL_Account:
		   return "Account";
	   case COL_WarehouseID:
		   return "WarehouseID";
	   case COL_ManufacturerID:
		   return "ManufacturerID";
	   }   
   }

   /**
    * Reads the field behind a column index through its getter. An unknown index returns null, and
    * so does a field that was never set.
    */
   public String getValue(int nColNumber) {
	   switch (nColNumber) {
	   default:
		   return null;
	   case COL_Name:
		   return getName();
	   case COL_Line1:
		   return getLine1();
	   case COL_Line2:
		   return getLine2();
	   case COL_LineCO:
		   return getLineCO();
	   case COL_City:
		   return getCity();
	   case COL_State:
		   return getState();
	   case COL_Zip:
		   return getZip();
	   case COL_Country:
		   return getCountry();
	   case COL_County:
		   return getCounty();
	   case COL_IngenID:
		   return getIngenID();
	   case COL_Markings:
		   return getMarkings();
	   case COL_CallAhead:
		   return getCallAhead();
	   case COL_Account:
		   return getAccount();
	   case COL_WarehouseID:
		   return getWarehouseID();
	   case COL_ManufacturerID:
		   return getManufacturerID();
	   }
   }
   
   /**
    * Writes a field by column index; an unknown index is ignored without error.
    */
   public void setValue(int nColNumber, String strValue) {
	   // The value passes through StringExtras.blankNULL before any field is set, so every column
	   // written here goes through the same step.
	   strValue = StringExtras.blankNULL(strValue);
	   
	   switch (nColNumber) {
	   default:
		   return;
	   case COL_Name:
		   setName(strValue);
		   break;
	   case COL_Line1:
		   setLine1(strValue);
		   break;
	   case COL_Line2:
		   setLine2(strValue);
		   break;
	   case COL_LineCO:
		   setLineCO(strValue);
		   break;
	   case COL_City:
		   setCity(strValue);
		   break;
	   case COL_State:
		   setState(strValue);
		   break;
	   case COL_Zip:
		   setZip(strValue);
		   break;
	   case COL_Country:
		   setCountry(strValue);
		   break;
	   case COL_County:
		   setCounty(strValue);
		   break;
	   case COL_IngenID:
		   setIngenID(strValue);
		   break;
	   case COL_Markings:
		   setMarkings(strValue);
		   break;
	   case COL_CallAhead:
		   setCallAhead(strValue);
		   break;
	   case COL_Account:
		   setAccount(strValue);
		   break;
	   case COL_WarehouseID:
		   setWarehouseID(strValue);
		   break;
	   case COL_ManufacturerID:
		   setManufacturerID(strValue);
		   break;
	   }   

   }
   
   /**
    * Compares the fourteen address fields pair by pair. nRole, strDBID and strManufacturerID take
    * no part, so a SHIPTO and a BILLTO address with the same text compare equal. addrT must not be
    * null, since its fields are read directly.
    */
   public boolean isEqual(Address addrT)
   {
      // The && chain stops at the first pair that Util.isEqual reports as different.
      return Util.isEqual(strName, addrT.strName) &&
             Util.isEqual(strLine1, addrT.strLine1) &&
             Util.isEqual(strLine2, addrT.strLine2) &&
             Util.isEqual(strLineCO, addrT.strLineCO) &&
             Util.isEqual(strCity, addrT.strCity) &&
             Util.isEqual(strState, addrT.strState) &&
             Util.isEqual(strZip, addrT.strZip) &&
             Util.isEqual(strCountry, addrT.strCountry) &&
             Util.isEqual(strCounty, addrT.strCounty) &&
             Util.isEqual(strIngenID, addrT.strIngenID) && 
             Util.isEqual(strMarkings, addrT.strMarkings) && 
             Util.isEqual(strCallAhead, addrT.strCallAhead) &&
             Util.isEqual(strAccount, addrT.strAccount) && 
             Util.isEqual(strWarehouseID, addrT.strWarehouseID);
   }

   public int getRole()
   {
      return nRole;
   }

   /**
    * No check is made, so any int is stored. A value outside the role constants behaves like 0 in
    * every switch-based method below.
    */
   public void setRole(int nRoleA)
   {
      nRole = nRoleA;
   }

   public String getName()
   {
      return strName;
   }

   public void setName(String strNameA)
   {
      strName = strNameA;
   }

   public String getLine1()
   {
      return strLine1;
   }

   public void setLine1(String strLine1A)
   {
      strLine1 = strLine1A;
   }

   public String getLine2()
   {
      return strLine2;
   }

   public String getLineCO()
   {
      return strLineCO;
   }

   public void setLine2(String strLine2A)
   {
      strLine2 = strLine2A;
   }

   public void setLineCO(String strLineCOA)
   {
      strLineCO = strLineCOA;
   }

   public String getCity()
   {
      return strCity;
   }

   public void setCity(String strCityA)
   {
      strCity = strCityA;
   }

   public String getState()
   {
      return strState;
   }

   public void setState(String strStateA)
   {
      strState = strStateA;
   }

   public String getZip()
   {
      return strZip;
   }

   public void setZip(String strZipA)
   {
      strZip = strZipA;
   }

   public String getCountry()
   {
      return strCountry;
   }

   public void setCountry(String strCountryA)
   {
      strCountry = strCountryA;
   }

   public String getCounty()
   {
      return strCounty;
   }

   public void setCounty(String strCountyA)
   {
      strCounty = strCountyA;
   }

   public String getIngenID()
   {
      return strIngenID;
   }

   public void setIngenID(String strIngenIDA)
   {
      strIngenID = strIngenIDA;
   }

   public String getMarkings()
   {
      return strMarkings;
   }

   public void setMarkings(String strMarkingsA)
   {
      strMarkings = strMarkingsA;
   }

   public String getCallAhead()
   {
      return strCallAhead;
   }

   public void setCallAhead(String strCallAheadA)
   {
      strCallAhead = strCallAheadA;
   }
   
   public String getAccount()
   {
      return strAccount;
   }

   public void setAccount(String strAccountA)
   {
      strAccount = strAccountA;
   }
   
   public String getWarehouseID()
   {
      return strWarehouseID;
   }

   public String getManufacturerID() {
	   return strManufacturerID;
   }
   
   /**
    * There is no matching setter; within this class strDBID is set only by the Node constructor
    * and by getWorkgroup.
    */
   public String getDBID()		{	return strDBID;		}

   public void setWarehouseID(String strWarehouseIDA)
   {
      strWarehouseID = strWarehouseIDA;
   }

   public void setManufacturerID(String strManufacturerIDA) {
	   strManufacturerID = strManufacturerIDA;
   }
   
   /**
    * Creates an empty address with role 0 and every string null, for the static factories to fill
    * in.
    */
   public Address()
   {
   }

   /**
    * Builds an address from the child elements of nodeP, matching each child's name without regard
    * to case. A role element such as <SHIPTO/> sets nRole, and if several appear the last one
    * wins. Each field element goes through Util.get with the field's current value as the second
    * argument. Children with names not listed are skipped.
    */
   public Address(Node nodeP)
   {     
      NodeList lstChildren = nodeP.getChildNodes();
      for(int i = 0; i < lstChildren.getLength(); i++)  
      {  
         // Null children and children without a name are skipped so that the name comparisons
         // below always have a string to work on.
         Node nodeChild = lstChildren.item(i);
         if (nodeChild == null || nodeChild.getNodeName() == null)
            continue;

         // This local shadows the field strName. Inside the loop the element name lives here, so
         // the address name must be set through setName, never by assigning strName.
         String strName = nodeChild.getNodeName();

         // Role tags are checked before field tags. Both lists compare with compareToIgnoreCase,
         // so <ShipTo> and <SHIPTO> both match.
         if (strName.compareToIgnoreCase("SOLDTO") == 0)  
            nRole	= SOLDTO;
         else if (strName.compareToIgnoreCase("SHIPTO") == 0)  
            nRole	= SHIPTO;
         else if (strName.compareToIgnoreCase("BILLTO") == 0)  
            nRole	= BILLTO;
         else if (strName.compareToIgnoreCase("MANUFACTURER") == 0)  
            nRole	= MANUFACTURER;
         else if (strName.compareToIgnoreCase("AGENCY") == 0)  
             nRole	= AGENCY;
         else if (strName.compareToIgnoreCase("DISTRIBUTOR") == 0)  
             nRole	= DISTRIBUTOR;
         else if (strName.compareToIgnoreCase("CONTRACTOR") == 0)  
             nRole	= CONTRACTOR;
         else if (strName.compareToIgnoreCase("ARCHITECT") == 0)  
             nRole	= ARCHITECT;
         else if (strName.compareToIgnoreCase("WAREHOUSE") == 0)  
             nRole	= WAREHOUSE;
         else if (strName.compareToIgnoreCase("RETURNTO") == 0)  
             nRole	= RETURNTO;
         else if (strName.compareToIgnoreCase("NAME") == 0)  
            setName(Util.get(nodeChild, getName()));
         else if (strName.compareToIgnoreCase("LINE1") == 0)  
            setLine1(Util.get(nodeChild, getLine1()));
         else if (strName.compareToIgnoreCase("LINE2") == 0)  
            setLine2(Util.get(nodeChild, getLine2()));
         else if (strName.compareToIgnoreCase("LINECO") == 0)  
            setLineCO(Util.get(nodeChild, getLineCO()));
         else if (strName.compareToIgnoreCase("CITY") == 0)  
            setCity(Util.get(nodeChild, getCity()));
         else if (strName.compareToIgnoreCase("STATE") == 0)  
            setState(Util.get(nodeChild, getState()));
         else if (strName.compareToIgnoreCase("ZIP") == 0)  
            setZip(Util.get(nodeChild, getZip()));
         else if (strName.compareToIgnoreCase("COUNTY") == 0)  
            setCounty(Util.get(nodeChild, getCounty()));
         else if (strName.compareToIgnoreCase("COUNTRY") == 0)  
            setCountry(Util.get(nodeChild, getCountry()));
         else if (strName.compareToIgnoreCase("INGENID") == 0)  
            setIngenID(Util.get(nodeChild, getIngenID()));
         else if (strName.compareToIgnoreCase("MARKINGS") == 0)  
            setMarkings(Util.get(nodeChild, getMarkings()));
         else if (strName.compareToIgnoreCase("CALLAHEAD") == 0)  
            setCallAhead(Util.get(nodeChild, getCallAhead()));
         else if (strName.compareToIgnoreCase("ACCOUNT") == 0)  
            setAccount(Util.get(nodeChild, getAccount()));
         else if (strName.compareToIgnoreCase("WAREHOUSEID") == 0)  
            setWarehouseID(Util.get(nodeChild, getWarehouseID()));
         else if (strName.compareToIgnoreCase("DBID") == 0)  
             strDBID = Util.get(nodeChild, getDBID());
         else if (strName.compareToIgnoreCase("MANUFACTURERID") == 0)
        	 setManufacturerID(Util.get(nodeChild, getManufacturerID()));
      }
   }

   /**
    * Serializes the address as an Address element holding an empty role tag followed by one tag
    * per field. The element names match those the Node constructor recognizes. A role value not in
    * the switch, such as 0, writes no role tag.
    */
   public String getXML()
   {
      StringBuffer sbXML = new StringBuffer();
      Util.startTag(sbXML, "Address");
      switch (nRole)		  
      {
         case SOLDTO:
            Util.addTag(sbXML, "SOLDTO");
            break;
         case SHIPTO:
            Util.addTag(sbXML, "SHIPTO");
            break;
         case BILLTO:
            Util.addTag(sbXML, "BILLTO");
            break;
         case MANUFACTURER:
             Util.addTag(sbXML, "MANUFACTURER");
             break;
         case AGENCY:
             Util.addTag(sbXML, "AGENCY");
             break;
         case DISTRIBUTOR:
             Util.addTag(sbXML, "DISTRIBUTOR");
             break;
         case CONTRACTOR:
             Util.addTag(sbXML, "CONTRACTOR");
             break;
         case ARCHITECT:
             Util.addTag(sbXML, "ARCHITECT");
             break;
         case WAREHOUSE:
        	 Util.addTag(sbXML, "WAREHOUSE");
        	 break;
         case RETURNTO:
        	 Util.addTag(sbXML, "RETURNTO");             
            break;
      }
      // Fields are written in a fixed order with DBID last. The constructor matches by name, so
      // this order doesn't matter when reading.
      Util.addTag(sbXML, "NAME", strName);
      Util.addTag(sbXML, "LINE1", strLine1);
      Util.addTag(sbXML, "LINE2", strLine2);
      Util.addTag(sbXML, "LINECO", strLineCO);
      Util.addTag(sbXML, "CITY", strCity);
      Util.addTag(sbXML, "STATE", strState);
      Util.addTag(sbXML, "ZIP", strZip);
      Util.addTag(sbXML, "COUNTY", strCounty);
      Util.addTag(sbXML, "COUNTRY", strCountry);
      Util.addTag(sbXML, "INGENID", strIngenID);
      Util.addTag(sbXML, "MARKINGS", strMarkings);
      Util.addTag(sbXML, "CALLAHEAD", strCallAhead);
      Util.addTag(sbXML, "ACCOUNT", strAccount);
      Util.addTag(sbXML, "WAREHOUSEID", strWarehouseID);
      Util.addTag(sbXML, "MANUFACTURERID", strManufacturerID);
      Util.addTag(sbXML, "DBID", strDBID);

      Util.endTag(sbXML, "Address");
      return sbXML.toString();
   }


   /**
    * Builds an address for the territory's organization from the territory's mail fields. Returns
    * null when strTerritoryID is blank or no territory is found.
    */
   public static Address getWorkgroup(UserContext ctxU, String strTerritoryID) throws SQLException
   {
      Address			addrW = null;

      if (!StringExtras.isBlankNULL(strTerritoryID))
      {
     	 // The territory lookup uses the user context; a missing territory leaves addrW null.
     	 CHSC_TERRITORY 	terW  = CHSC_TERRITORY.getTerritory(ctxU, strTerritoryID);
         if (terW != null)
         {
            addrW = new Address();
            
            // The role follows the application type, checked in the order rep, distributor,
            // manufacturer. The first match wins, and if none matches, nRole stays 0.
            if (Specialization.getApplication().isRep())
               addrW.nRole = Address.AGENCY;
            else if (Specialization.getApplication().isDistributor())
                addrW.nRole = Address.DISTRIBUTOR;
            else if (Specialization.getApplication().isManufacturer())
                addrW.nRole = Address.MANUFACTURER;
            
            addrW.strName			= terW.getMailName();
            addrW.strLine1 		= terW.getMailLine1();
            addrW.strLine2 		= terW.getMailLine2();
            addrW.strCity			= terW.getMailCity();
            addrW.strState 		= terW.getMailState();
            addrW.strZip			= terW.getMailZip();
            addrW.strCountry		= terW.getMailCountry();
            addrW.strCounty 		= terW.getMailCounty();
            // DBID comes from the user context, not the territory; this is the only factory here
            // that sets it.
            addrW.strDBID			= ctxU.getDBID();
         }
      }

      return addrW;
   }

   /**
    * Reads one party of a purchase order. SOLDTO, SHIPTO and BILLTO copy the order's matching
    * address fields, while MANUFACTURER and DISTRIBUTOR look the party up by the IDs stored on the
    * order. Any other role, for example AGENCY, returns null.
    */
   public static Address getAddress(UserContext ctxU, CHSC_PO poT, int nRole) throws SQLException
   {
      Address			addrT = null;

      switch (nRole)		  
      {
         case SOLDTO:
            addrT = new Address();
            addrT.nRole						= nRole;
            addrT.strName					= poT.getSoldName();
            addrT.strLine1 				= poT.getSoldLine1();
            addrT.strLine2 				= poT.getSoldLine2();
            addrT.strCity					= poT.getSoldCity();
            addrT.strState 				= poT.getSoldState();
            addrT.strZip					= poT.getSoldZip();
            addrT.strCountry				= poT.getSoldCountry();
            addrT.strCounty 				= poT.getSoldCounty();
            break;
         // Only the ship-to case also copies the care-of line, markings and call-ahead.
         case SHIPTO:
            addrT = new Address();
            addrT.nRole						= nRole;
            addrT.strName					= poT.getShipName();
            addrT.strLine1 				= poT.getShipLine1();
            addrT.strLine2 				= poT.getShipLine2();
            addrT.strLineCO 				= poT.getShipCO();
            addrT.strCity					= poT.getShipCity();
            addrT.strState 				= poT.getShipState();
            addrT.strZip					= poT.getShipZip();
            addrT.strCountry				= poT.getShipCountry();
            addrT.strCounty 				= poT.getShipCounty();
            addrT.setMarkings				(poT.getShipMark());
            addrT.setCallAhead			(poT.getShipCallAhead());
            break;
         case BILLTO:
            addrT = new Address();
            addrT.nRole						= nRole;
            addrT.strName					= poT.getBillName();   
            addrT.strLine1 				= poT.getBillLine1();
            addrT.strLine2 				= poT.getBillLine2();
            addrT.strCity					= poT.getBillCity();
            addrT.strState 				= poT.getBillState();
            addrT.strZip					= poT.getBillZip();
            addrT.strCountry				= poT.getBillCountry();
            addrT.strCounty 				= poT.getBillCounty();
            break;
         // Returns whatever getManufacturer gives, so a blank or unknown manufacturer ID yields
         // null; the MANUFACTURER role is set there.
         case MANUFACTURER:
            addrT = Address.getManufacturer(ctxU, poT.getManufacturerID());
            break;
         // Goes through getCustomer, which also fills in the account number the distributor holds
         // with this order's manufacturer.
         case DISTRIBUTOR:
             addrT = Address.getCustomer(ctxU, poT.getDistributorID(), poT.getManufacturerID());
             break;
      }

      return addrT;  		
   }   

   /**
    * Writes this address back onto the purchase-order fields chosen by nRole, mirroring the first
    * three cases of getAddress(UserContext, CHSC_PO, int). For any other role the order is left
    * unchanged. Every field is passed as is, so null fields reach the order's setters as null.
    */
   public void setAddress(CHSC_PO poT)  throws SQLException
   {
      Address			addrT = null;

      switch (nRole)		  
      {
         case SOLDTO:
            poT.setSoldName(strName);
            poT.setSoldLine1(strLine1);
            poT.setSoldLine2(strLine2);
            poT.setSoldCity(strCity);
            poT.setSoldState(strState);
            poT.setSoldZip(strZip);
            poT.setSoldCountry(strCountry);
            poT.setSoldCounty(strCounty);
            break;
         case SHIPTO:
            poT.setShipName(strName);
            poT.setShipLine1(strLine1);
            poT.setShipLine2(strLine2);
            poT.setShipCO(strLineCO);
            poT.setShipCity(strCity);
            poT.setShipState(strState);
            poT.setShipZip(strZip);
            poT.setShipCountry(strCountry);
            poT.setShipCounty(strCounty);
            poT.setShipCallAhead(strCallAhead);
            poT.setShipMark(strMarkings);
            break;
         case BILLTO:
            poT.setBillName(strName);
            poT.setBillLine1(strLine1);
            poT.setBillLine2(strLine2);
            poT.setBillCity(strCity);
            poT.setBillState(strState);
            poT.setBillZip(strZip);
            poT.setBillCountry(strCountry);
            poT.setBillCounty(strCounty);
            break;
      }
   }   
   
   /**
    * Reads one party of a shipment. Only SHIPTO and MANUFACTURER are handled, and every other role
    * returns null. Unlike the purchase-order version, the ship-to copy has no care-of line,
    * markings or call-ahead.
    */
   public static Address getAddress(UserContext ctxU, CHSC_SHIPMENT sipT, int nRole)  throws SQLException
   {
      Address			addrT = null;

      switch (nRole)		  
      {
         case SHIPTO:
            addrT = new Address();
            addrT.nRole						= nRole;
            addrT.strName					= sipT.getShipName();
            addrT.strLine1 				= sipT.getShipLine1();
            addrT.strLine2 				= sipT.getShipLine2();
            addrT.strCity					= sipT.getShipCity();
            addrT.strState 				= sipT.getShipState();
            addrT.strZip					= sipT.getShipZip();
            addrT.strCountry				= sipT.getShipCountry();
            addrT.strCounty 				= sipT.getShipCounty();
            break;
         case MANUFACTURER:
            addrT = Address.getManufacturer(ctxU, sipT.getManufacturerID());
            break;
      }

      return addrT;  		
   }   

   /**
    * Builds a DISTRIBUTOR address from the distributor's sold-to fields and, when a manufacturer
    * ID is given, adds an account number. The account is looked up first for the manufacturer
    * itself and then for its parent company. If neither exists, strAccount stays null. A blank
    * distributor ID or an unknown distributor returns null.
    */
   public static Address getCustomer(UserContext ctxU, String strDistributorID, String strManufacturerID) throws SQLException
   {
      Address			addrT = null;

      if (!StringExtras.isBlankNULL(strDistributorID))
      {
         CHSC_DISTRIBUTORS         		dstW = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctxU, strDistributorID);
         if (dstW != null)
         {
            addrT = new Address();
            addrT.nRole						= Address.DISTRIBUTOR;
            addrT.strName					= dstW.getSoldName();
            addrT.strLine1 				= dstW.getSoldLine1();
            addrT.strLine2 				= dstW.getSoldLine2();
            addrT.strCity					= dstW.getSoldCity();
            addrT.strState 				= dstW.getSoldState();
            addrT.strZip					= dstW.getSoldZip();
            addrT.strCountry				= dstW.getSoldCountry();
            addrT.strCounty 				= dstW.getSoldCounty();
            
            // With a blank manufacturer ID no account lookup is made, and the address is returned
            // without an account.
            if (!StringExtras.isBlankNULL(strManufacturerID))
            {
            	CHSC_DISTRIBUTORACCOUNTS      actW;
               // First choice is an account keyed by this distributor and the manufacturer itself.
               actW = CHSC_DISTRIBUTORACCOUNTS.getAccount(ctxU, strDistributorID, strManufacturerID);
               if (actW != null)
                  addrT.strAccount = actW.getAccountNumber();
               else
               {
                  // fall back to the account held with the manufacturer's parent company
                  CHSC_MANUFACTURERS				mfgW;
                  mfgW = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(ctxU, strManufacturerID);
                  // The parent lookup runs only when the manufacturer exists and names a non-blank
                  // parent company.
                  if (mfgW != null && !StringExtras.isBlankNULL(mfgW.getParentCompany()))
                  {
                     actW = CHSC_DISTRIBUTORACCOUNTS.getAccount(ctxU, strDistributorID, mfgW.getParentCompany());
                     if (actW != null)
                        addrT.strAccount = actW.getAccountNumber();
                     }
               }
            }
         }
      }

      return addrT;
   }

   /**
    * Returns null for a blank ID. Otherwise the looked-up record, which may be null, goes to
    * getAddress(CHSC_MANUFACTURERS), which returns null for a null record.
    */
   public static Address getManufacturer(UserContext ctxU, String strManufacturerID) throws SQLException
   {
      Address			addrT = null;

      if (!StringExtras.isBlankNULL(strManufacturerID))
      {
    	  CHSC_MANUFACTURERS    mfgW = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(ctxU, strManufacturerID);
         addrT = getAddress(mfgW);
      }

      return addrT;
   }

   /**
    * Maps a manufacturer record to a MANUFACTURER address from its name and mail fields. It keeps
    * the ingen ID and manufacturer ID, the values getSuggestedManufacturer later tries first. Null
    * input gives null.
    */
   public static Address getAddress(CHSC_MANUFACTURERS mfgA)
   {
      Address			addrT = null;

      if (mfgA != null)
      {
         addrT = new Address();
         addrT.nRole						= Address.MANUFACTURER;
         addrT.strName					= mfgA.getManufacturerName();
         addrT.strLine1 				= mfgA.getMailLine1();
         addrT.strLine2 				= mfgA.getMailLine2();
         addrT.strCity					= mfgA.getMailCity();
         addrT.strState 				= mfgA.getMailState();
         addrT.strZip					= mfgA.getMailZip();
         addrT.strCountry				= mfgA.getMailCountry();
         addrT.strCounty 				= mfgA.getMailCounty();
         addrT.strIngenID				= mfgA.getIngenID();
         addrT.strManufacturerID		= mfgA.getManufacturerID();
      }

      return addrT;
   }

   /**
    * Maps a territory's mail address to an address with role MANUFACTURER and no DBID.
    * getWorkgroup reads the same fields but picks the role from the application type. Null input
    * gives null.
    */
   public static Address getAddress(CHSC_TERRITORY mfgA)
   {
      Address			addrT = null;

      if (mfgA != null)
      {
         addrT = new Address();
         addrT.nRole						= Address.MANUFACTURER;
         addrT.strName					= mfgA.getMailName();
         addrT.strLine1 				= mfgA.getMailLine1();
         addrT.strLine2 				= mfgA.getMailLine2();
         addrT.strCity					= mfgA.getMailCity();
         addrT.strState 				= mfgA.getMailState();
         addrT.strZip					= mfgA.getMailZip();
         addrT.strCountry				= mfgA.getMailCountry();
         addrT.strCounty 				= mfgA.getMailCounty();
      }

      return addrT;
   }

   /**
    * Copies one of a distributor's three addresses. BILLTO uses the bill-to fields, SHIPTO the
    * ship-to fields, and any other role, SOLDTO and DISTRIBUTOR included, falls to the sold-to
    * fields. nRole is kept as passed, so a call with DISTRIBUTOR returns sold-to text with role
    * DISTRIBUTOR. Null input gives null.
    */
   public static Address getAddress(CHSC_DISTRIBUTORS dstA, int nRole)
   {
      Address			addrT = null;

      if (dstA != null)
      {
         addrT = new Address();
         addrT.nRole						= nRole;
         switch (nRole)		  
         {
            case BILLTO:
               addrT.strName					= dstA.getBillName();
               addrT.strLine1 				= dstA.getBillLine1();
               addrT.strLine2 				= dstA.getBillLine2();
               addrT.strCity					= dstA.getBillCity();
               addrT.strState 				= dstA.getBillState();
               addrT.strZip					= dstA.getBillZip();
               addrT.strCountry				= dstA.getBillCountry();
               addrT.strCounty 				= dstA.getBillCounty();
               break;
            case SHIPTO:
               addrT.strName					= dstA.getShipName();
               addrT.strLine1 				= dstA.getShipLine1();
               addrT.strLine2 				= dstA.getShipLine2();
               addrT.strCity					= dstA.getShipCity();
               addrT.strState 				= dstA.getShipState();
               addrT.strZip					= dstA.getShipZip();
               addrT.strCountry				= dstA.getShipCountry();
               addrT.strCounty 				= dstA.getShipCounty();
               break;
            default:
               addrT.strName					= dstA.getSoldName();
               addrT.strLine1 				= dstA.getSoldLine1();
               addrT.strLine2 				= dstA.getSoldLine2();
               addrT.strCity					= dstA.getSoldCity();
               addrT.strState 				= dstA.getSoldState();
               addrT.strZip					= dstA.getSoldZip();
               addrT.strCountry				= dstA.getSoldCountry();
               addrT.strCounty 				= dstA.getSoldCounty();
         }
      }

      return addrT;
   }

   /**
    * Looks up a manufacturer's warehouse through a Connection rather than a user context. It
    * returns the warehouse's ship-to address with role WAREHOUSE, carrying both the warehouse and
    * the manufacturer IDs. Either ID blank, or no warehouse found, returns null.
    */
   public static Address getMFGWarehouse(Connection cnxnW, String strManufacturerID, String strMFGWHSID) throws SQLException
   {
      Address								addrT = null;

      if (!StringExtras.isBlankNULL(strManufacturerID) && !StringExtras.isBlankNULL(strMFGWHSID))
      {
    	  CHSC_MANUFACTURER_WAREHOUSE						mwhW;
         mwhW = CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().getManufacturerWarehouse(cnxnW, strManufacturerID, strMFGWHSID);
         if (mwhW != null)
         {
            addrT = new Address();
            addrT.nRole						= Address.WAREHOUSE;
            addrT.strName					= mwhW.getShipName();
            addrT.strLine1 				= mwhW.getShipLine1();
            addrT.strLine2 				= mwhW.getShipLine2();
            addrT.strCity					= mwhW.getShipCity();
            addrT.strState 				= mwhW.getShipState();
            addrT.strZip					= mwhW.getShipZip();
            addrT.strCountry				= mwhW.getShipCountry();
            addrT.strCounty 				= mwhW.getShipCounty();
            addrT.strWarehouseID			= mwhW.getMFGWHSEID();
            addrT.strManufacturerID		= mwhW.getManufacturerID();
            
         }
      }

      return addrT;
   }

   /**
    * Puts each field into the print document under a key made of a role prefix and the field name;
    * for example, a SHIPTO address sets ShipToCity and ShipToZip. Any role value not listed,
    * including 0, leaves the prefix empty, so the keys become plain City, Zip and so on.
    */
   public void setData(Document docT)
   {
      String strRole = "";
      switch (nRole)
      {
      case SOLDTO:
         strRole = "SoldTo";
         break;
      case SHIPTO:
         strRole = "ShipTo";
         break;
      case BILLTO:
         strRole = "BillTo";
         break;
      case MANUFACTURER:
         strRole = "Manufacturer";
         break;
      case AGENCY:
          strRole = "Agency";
          break;
      case DISTRIBUTOR:
          strRole = "Distributor";
          break;
      case CONTRACTOR:
          strRole = "Contractor";
          break;
      case ARCHITECT:
          strRole = "Architect";
          break;
      case WAREHOUSE:
    	  strRole = "Warehouse";
    	  break;
      case RETURNTO:
    	  strRole = "ReturnTo";
    	  break;      
      }
      
      // All sixteen keys are set on every call, DBID and ManufacturerID included, whether or not
      // the values are null.
      docT.setData(strRole + "Name", strName);
      docT.setData(strRole + "Line1", strLine1);
      docT.setData(strRole + "Line2", strLine2);
      docT.setData(strRole + "LineCO", strLineCO);
      docT.setData(strRole + "City", strCity);
      docT.setData(strRole + "State", strState);
      docT.setData(strRole + "Zip", strZip);
      docT.setData(strRole + "Country", strCountry);
      docT.setData(strRole + "County", strCounty);
      docT.setData(strRole + "IngenID", strIngenID);
      docT.setData(strRole + "Markings", strMarkings);
      docT.setData(strRole + "CallAhead", strCallAhead);
      docT.setData(strRole + "Account", strAccount);
      docT.setData(strRole + "WarehouseID", strWarehouseID);
      docT.setData(strRole + "DBID", strDBID);
      docT.setData(strRole + "ManufacturerID", strManufacturerID);
   }

   /**
    * Renders the address as HTML paragraphs headed by a bold role label. The name, the three
    * street lines and a city-state-zip line are always written, even when empty. Account, markings
    * and call-ahead lines appear only when non-blank. Country and county are not shown, and
    * WAREHOUSE or any unlisted role gets an empty label.
    */
   public String getHTML()
   {
      StringBuffer       sbHTML = new StringBuffer();
      String strRole = "";
      switch (nRole)
      {
      case SOLDTO:
         strRole = "Sold To:";
         break;
      case SHIPTO:
         strRole = "Ship To:";
         break;
      case BILLTO:
         strRole = "Bill To:";
         break;
      case MANUFACTURER:
         strRole = "Manufacturer:";
         break;
      case AGENCY:
          strRole = "Agency:";
          break;
      case DISTRIBUTOR:
          strRole = "Distributor:";
          break;
      case CONTRACTOR:
          strRole = "Contractor:";
          break;
      case ARCHITECT:
          strRole = "Architect:";
          break;
      case RETURNTO:
    	  strRole = "Return To:";
    	  break;
      }
      
      // Each value goes through Internet.normalize before it is placed in the markup.
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><b><span style=\'font-family:Arial\'>" + Internet.normalize(strRole) + "</span></b></p>\n");
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><span style=\'font-family:Arial\'>" + Internet.normalize(getName()) + "</span></p>\n");
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><span style=\'font-family:Arial\'>" + Internet.normalize(getLine1()) + "</span></p>\n");
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><span style=\'font-family:Arial\'>" + Internet.normalize(getLine2()) + "</span></p>\n");
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><span style=\'font-family:Arial\'>" + Internet.normalize(getLineCO()) + "</span></p>\n");
      // City, state and zip share one paragraph separated by single spaces, e.g. Springfield IL
      // 62701.
      sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><span style=\'font-family:Arial\'>" + Internet.normalize(getCity()) + " " + Internet.normalize(getState()) + " " + Internet.normalize(getZip()) + "</span></p>\n");
      if (!StringExtras.isBlankNULL(getAccount()))
         sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><b><span style=\'font-family:Arial\'>Account: " + Internet.normalize(getAccount()) + "</span></b></p>\n");
      if (!StringExtras.isBlankNULL(getMarkings()))
         sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><b><span style=\'font-family:Arial\'>Mark: " + Internet.normalize(getMarkings()) + "</span></b></p>\n");
      if (!StringExtras.isBlankNULL(getCallAhead()))
         sbHTML.append("  <p class=MsoNormal style=\'text-autospace:none\'><b><span style=\'font-family:Arial\'>Call Ahead: " + Internet.normalize(getCallAhead()) + "</span></b></p>\n");

      return sbHTML.toString();
   }

   /**
    * Finds the stored manufacturer this address most likely names, only when nRole is
    * MANUFACTURER; other roles return null. It tries the ingen code (skipped when blank), then the
    * manufacturer ID, then the name, and stops at the first lookup that returns a record.
    */
   public CHSC_MANUFACTURERS getSuggestedManufacturer(UserContext ctxU) throws SQLException
   {
	   CHSC_MANUFACTURERS            mfgT = null;

	   if (nRole == MANUFACTURER)
	   {
		   if (!StringExtras.isBlankNULL(strIngenID))
			   mfgT = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByIngenCode(ctxU, strIngenID, false);
		   if (mfgT == null)
			   mfgT = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(ctxU, strManufacturerID);
		   if (mfgT == null)
			   mfgT = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByName(ctxU, strName);
	   }

	   return mfgT;
   }

   /**
    * Finds a stored distributor for this address. The name lookup runs only for role DISTRIBUTOR.
    * The ingen ID fallback runs for any role whenever the name step found nothing, so a SHIPTO
    * address with an ingen ID can still return a distributor.
    */
   public CHSC_DISTRIBUTORS getSuggestedDistributor(UserContext ctxU) throws SQLException
   {
	   CHSC_DISTRIBUTORS     dstT = null;

	   if (nRole == DISTRIBUTOR)
		   dstT = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorByName(ctxU, strName);
	   if (dstT == null)
	   {
		   // The ingen ID is passed to getDistributor in the place of a distributor ID.
		   if (!StringExtras.isBlankNULL(strIngenID))
			   dstT = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctxU, strIngenID);
	   }

	   return dstT;
   }

   /**
    * Matches the address to a distributor through its account number with the given manufacturer.
    * If mfgP is null, the account is blank or nothing matches, it falls back to the ingen ID as
    * the single-argument version does. nRole is not checked here.
    */
   public CHSC_DISTRIBUTORS getSuggestedDistributor(UserContext ctxU, CHSC_MANUFACTURERS mfgP) throws SQLException
   {
	   CHSC_DISTRIBUTORS			dstT = null;

	   if (mfgP != null && !StringExtras.isBlankNULL(strAccount))
	   {
		   CHSC_DISTRIBUTORACCOUNTS             actT;
		   // The manufacturer ID and account number together select the account record whose
		   // distributor ID is then looked up.
		   actT = CHSC_DISTRIBUTORACCOUNTS.getAccountByMFGIDAndNumber(ctxU, mfgP.getManufacturerID(), strAccount);
		   if (actT != null)
			   dstT = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctxU, actT.getDistributorID());
	   }
	   if (dstT == null)
	   {
		   if (!StringExtras.isBlankNULL(strIngenID))
			   dstT = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(ctxU, strIngenID);
	   }

	   return dstT;
   }

}
