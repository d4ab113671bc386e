/*
 * Abstract selection service for distributors, manufacturers, representatives, contacts and
 * territories. It is held in a static slot that stays null until setFactory registers a subclass.
 * Nearly every selector takes the UserContext and a parent Component; single selectors return one
 * object and the plural forms return arrays. The RS_C constants are bit flags passed as nRS_C.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Vector;

public abstract class Select
{
   public static final int RS_C_RESELL = 1;
   public static final int RS_C_COMMISSIONED = 2;
   /**
    * RS_C_RESELL | RS_C_COMMISSIONED is 1 | 2 = 3, setting both bits.
    */
   public static final int RS_C_ANY = RS_C_RESELL | RS_C_COMMISSIONED;

   /**
    * Null until setFactory; unlike CS, getInstance never creates a default.
    */
   static Select factory = null;

   public static Select getInstance()
   {
      return(factory);
   }

   public static void setFactory(Select fact)
   {
      factory = fact;
   }

   // Combination Methods
   public abstract DBObject selectAny(UserContext context, Component dlg, String strCaption, String strName) throws SQLException;

   /**
    * Chooses among a caller-supplied raw Vector of businesses.
    */
   public abstract DBObject selectFromBusinesses(UserContext context, Component dlg, Vector businesses, boolean bShowAddrLine) throws SQLException;

   // Representative Select
   public abstract CHSC_REPRESENTATIVES[] selectRepresentatives(UserContext context, Component dlg, String strRole, boolean bAllowMultiple) throws SQLException;

   /**
    * Same parameters as selectRepresentatives, but typed as DBObject[].
    */
   public abstract DBObject[] selectRepresentativesOrContacts(UserContext context, Component dlg, String strRole, boolean bAllowMultiple) throws SQLException;

   // Distributor Select
   public CHSC_DISTRIBUTORS selectDistributor(UserContext context, Component dlg, String strTerritoryID, CHSC_MANUFACTURERS mfg,
         String strRole, boolean bActive, int nRS_C) throws SQLException
   {
      // The only instance method with a body: it forwards every argument and adds bAllowMultiple =
      // false, so subclasses implement only the eight-argument form.
      return (selectDistributor(context, dlg, strTerritoryID, mfg, strRole, bActive, false, nRS_C));
   }

   /**
    * Takes bAllowMultiple yet returns a single CHSC_DISTRIBUTORS; the plural selectDistributors
    * returns an array.
    */
   public abstract CHSC_DISTRIBUTORS selectDistributor(UserContext context, Component dlg, String strTerritoryID, CHSC_MANUFACTURERS mfg,
         String strRole, boolean bActive, boolean bAllowMultiple, int nRS_C) throws SQLException;

   public abstract CHSC_DISTRIBUTORS[] selectDistributors(UserContext context, Component dlg, String strTerritoryID, CHSC_MANUFACTURERS mfg,
         String strRole, boolean bActive, int nRS_C) throws SQLException;

   public abstract CHSC_DISTRIBUTORS[] selectParentDistributors(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException;

   /**
    * Returned as a DBObject, the common type used by the OrContact selectors.
    */
   public abstract DBObject selectDistributorOrContact(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException;

   public abstract DBObject[] selectDistributorsOrContacts(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException;

   // Manufacturer Select
   public abstract CHSC_MANUFACTURERS selectManufacturer(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException;

   /**
    * Narrowed by territory only, without the bPart, strRole or nRS_C filters.
    */
   public abstract CHSC_MANUFACTURERS selectWarehousedManufacturer(UserContext context, Component dlg, String strTerritoryID) throws SQLException;

   public abstract CHSC_MANUFACTURERS[] selectManufacturers(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException;

   public abstract CHSC_MANUFACTURERS[] selectParentManufacturers(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException;

   /**
    * Overload choosing from a given Vector of manufacturers, with bAllowMultiple in place of the
    * filter flags.
    */
   public abstract CHSC_MANUFACTURERS[] selectManufacturers(UserContext context, Component dlg, Vector manufacturers, boolean bAllowMultiple) throws SQLException;

   public abstract DBObject selectManufacturerOrContact(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException;

   public abstract DBObject[] selectManufacturersOrContacts(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException;

   // Other
   public abstract CHSC_TERRITORY SelectMyWorkgroup(Component dlg);
}
