/*
 * Implements the interapp selection service with one modal SelectDialog per call. Each public
 * method hands the dialog a lambda that runs, for the typed pattern, one or more of the static row
 * helpers and concatenates their lists. The helpers turn the pattern into a LIKE prefix, load rows
 * through the factories, then drop rows in memory by account, resale, stock and parent flags. pick
 * converts the dialog's Object[] to the caller's array type, and first reduces that to one row or
 * null.
 */
package ingen.oasis.supervisor.dlg.business;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.TerritorySelector;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import norian.util.NString;

/**
 * The selection dialogs of customers (distributors), manufacturers, representatives and their
 * contacts. Each search lists the rows whose name or display ID starts with the pattern typed
 * ('*' is a wildcard); the "...OrContact" forms also list the contacts whose last name starts
 * with it. Registered by ingen.oasis.supervisor.Boot.
 */
public class Select extends ingen.oasis.interapp.supervisor.Select
{
   /**
    * Every '*' becomes the SQL wildcard '%', and a trailing '%' makes the pattern a prefix match;
    * for example "ab*c" becomes "ab%c%". A blank or null pattern gives null.
    */
   static String like(String strPattern)
   {
      return StringExtras.isBlankNULL(strPattern) ? null : strPattern.replace('*', '%') + "%";
   }

   // ---- rows ------------------------------------------------------------------------------

   /**
    * mfg narrows the list to the customers holding an account with that manufacturer. nRS_C
    * RS_C_RESELL keeps only the customers we may resell to. strRole is the selector's label: trimmed, a
    * project role narrows the list to the customers of that role, any other label (e.g. "Bookings
    * Customer ID") filters nothing.
    */
   static List<DBObject> distributors(UserContext context, String strPattern, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C, boolean bParentsOnly) throws SQLException
   {
      // The role is trimmed before the lookup, so a label with stray spaces still matches its
      // project role code.
      strRole = NString.trim(strRole);
      if (CHSC_PROJECTROLE.getByCode(context.getAnyConnection(), strRole) == null)
         strRole = null;
      CHSC_DISTRIBUTORS_Factory fact = CHSC_DISTRIBUTORS_Factory.getInstance();
      // The territory, the surviving role and the LIKE pattern narrow the query itself. The later
      // checks only filter what it returns.
      CHSC_DISTRIBUTORS[] dists = fact.getDistributors(context, strTerritoryID, strRole, like(strPattern), bActive);
      // Stays null when no manufacturer is given, which the loop below reads as "no account
      // filter".
      ArrayList<String> withAccount = null;
      if (mfg != null)
      {
         withAccount = new ArrayList<String>();
         // Without a territory, accounts are read across all territories; with one, only that
         // territory's accounts count.
         CHSC_DISTRIBUTORS[] accounts = StringExtras.isBlankNULL(strTerritoryID) ? fact.getDistributorsWithAccounts(context, mfg)
               : fact.getDistributorsWithAccounts(context, strTerritoryID, mfg);
         for (CHSC_DISTRIBUTORS d : accounts)
            withAccount.add(d.getDistributorID());
      }
      List<DBObject> al = new ArrayList<DBObject>();
      for (CHSC_DISTRIBUTORS d : dists)
      {
         // contains scans the list, so the cost grows with the number of customers times the
         // number of accounts.
         if (withAccount != null && !withAccount.contains(d.getDistributorID()))
            continue;
         // Only RS_C_RESELL filters customers here; any other nRS_C value keeps them all.
         if (nRS_C == RS_C_RESELL && !d.isResellOk())
            continue;
         if (bParentsOnly && !d.isParent())
            continue;
         al.add(d);
      }
      return al;
   }

   /**
    * strTerritoryID (the callers hand their territory in the role argument) keeps the
    * manufacturers repped in it. nRS_C RS_C_RESELL keeps those we may resell, RS_C_COMMISSIONED
    * drops the resale-only ones. bStockedOnly keeps those stocked at the agency.
    */
   static List<DBObject> manufacturers(UserContext context, String strPattern, boolean bActive, boolean bStockedOnly,
         String strTerritoryID, int nRS_C, boolean bParentsOnly) throws SQLException
   {
      List<DBObject> al = new ArrayList<DBObject>();
      // The territory goes to the factory query, while the stock, resale and parent flags are
      // checked per row afterwards.
      for (CHSC_MANUFACTURERS m : CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, strTerritoryID, like(strPattern), bActive))
      {
         if (bStockedOnly && !m.isStockedLocally())
            continue;
         // RS_C_RESELL and RS_C_COMMISSIONED filter in opposite directions. Any other value, such
         // as RS_C_ANY, keeps every manufacturer.
         if (nRS_C == RS_C_RESELL && !m.isResaleOk())
            continue;
         if (nRS_C == RS_C_COMMISSIONED && m.isResaleOnly())
            continue;
         if (bParentsOnly && !m.isParent())
            continue;
         al.add(m);
      }
      return al;
   }

   static List<DBObject> representatives(UserContext context, String strPattern) throws SQLException
   {
      // Copied into an ArrayList because Arrays.asList is fixed-size, and callers addAll contacts
      // onto this list. The true argument is the same flag that manufacturers and distributors
      // pass as bActive.
      return new ArrayList<DBObject>(Arrays.asList(CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentatives(context, like(strPattern), true)));
   }

   /**
    * Contacts whose last name starts with the pattern, of customers ('D'), manufacturers ('M'),
    * representatives ('R') or any of them (null). None for a blank pattern.
    */
   static List<DBObject> contacts(UserContext context, String strPattern, String strKind) throws SQLException
   {
      List<DBObject> al = new ArrayList<DBObject>();
      // Returns an empty list early, so a blank pattern never lists all contacts.
      if (StringExtras.isBlankNULL(strPattern))
         return al;
      // The raw pattern is passed, not the like() form.
      for (CHSC_CONTACTS c : CHSC_CONTACTS_Factory.getInstance().getContacts(context, null, strPattern, null, null))
      {
         // An unknown kind code matches no contact; null keeps every contact.
         if (strKind == null
               || (strKind.equals("D") && !StringExtras.isBlankNULL(c.getDistributorID()))
               || (strKind.equals("M") && !StringExtras.isBlankNULL(c.getManufacturerID()))
               || (strKind.equals("R") && !StringExtras.isBlankNULL(c.getRepresentativeID())))
            al.add(c);
      }
      return al;
   }

   /**
    * Returns null when the dialog yields nothing. Otherwise it copies the picked rows into an
    * array of type's element type, which throws ArrayStoreException if a picked row is not of that
    * type.
    */
   static <T> T[] pick(Component dlg, String strTitle, boolean bAllowMultiple, SelectDialog.Search search, T[] type)
   {
      Object[] objs = SelectDialog.select(dlg, strTitle, bAllowMultiple, search, null);
      if (objs == null)
         return null;
      return Arrays.asList(objs).toArray(type);
   }

   static <T> T first(T[] objs)
   {
      // Null and empty arrays both give null, so callers of first see a cancelled dialog as null.
      return objs == null || objs.length == 0 ? null : objs[0];
   }

   // ---- Combination Methods ---------------------------------------------------------------

   public DBObject selectAny(UserContext context, Component dlg, String strCaption, String strName) throws SQLException
   {
      // Lists rows in a fixed order: customers, then manufacturers, representatives and contacts,
      // all active and unfiltered by resale.
      return first(pick(dlg, "Select customer, manufacturer, representative or contact", false, p -> {
         List<DBObject> al = distributors(context, p, null, null, null, true, RS_C_ANY, false);
         al.addAll(manufacturers(context, p, true, false, null, RS_C_ANY, false));
         al.addAll(representatives(context, p));
         al.addAll(contacts(context, p, null));
         return al;
      }, new DBObject[0]));
   }

   public DBObject selectFromBusinesses(UserContext context, Component dlg, Vector businesses, boolean bShowAddrLine) throws SQLException
   {
      // No search is given, so the dialog lists the businesses as they stand and the pattern field
      // is disabled.
      Object[] objs = SelectDialog.select(dlg, "Select", false, null, businesses);
      // Single selection, so objs[0] is the only row picked.
      return objs == null ? null : (DBObject) objs[0];
   }

   // ---- Representative Select -------------------------------------------------------------

   public CHSC_REPRESENTATIVES[] selectRepresentatives(UserContext context, Component dlg, String strRole, boolean bAllowMultiple) throws SQLException
   {
      // Lists only representatives matched by the pattern.
      return pick(dlg, "Select representative", bAllowMultiple, p -> representatives(context, p), new CHSC_REPRESENTATIVES[0]);
   }

   public DBObject[] selectRepresentativesOrContacts(UserContext context, Component dlg, String strRole, boolean bAllowMultiple) throws SQLException
   {
      // Representatives come first, then contacts that carry a representative ID.
      return pick(dlg, "Select representative or contact", bAllowMultiple, p -> {
         List<DBObject> al = representatives(context, p);
         al.addAll(contacts(context, p, "R"));
         return al;
      }, new DBObject[0]);
   }

   // ---- Distributor Select ----------------------------------------------------------------

   public CHSC_DISTRIBUTORS selectDistributor(UserContext context, Component dlg, String strTerritoryID, CHSC_MANUFACTURERS mfg,
         String strRole, boolean bActive, boolean bAllowMultiple, int nRS_C) throws SQLException
   {
      // The parent-only flag is false, so parents and children both appear.
      return first(pick(dlg, "Select customer", bAllowMultiple,
            p -> distributors(context, p, strTerritoryID, mfg, strRole, bActive, nRS_C, false), new CHSC_DISTRIBUTORS[0]));
   }

   public CHSC_DISTRIBUTORS[] selectDistributors(UserContext context, Component dlg, String strTerritoryID, CHSC_MANUFACTURERS mfg,
         String strRole, boolean bActive, int nRS_C) throws SQLException
   {
      return pick(dlg, "Select customers", true,
            p -> distributors(context, p, strTerritoryID, mfg, strRole, bActive, nRS_C, false), new CHSC_DISTRIBUTORS[0]);
   }

   public CHSC_DISTRIBUTORS[] selectParentDistributors(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException
   {
      // The same customer search, but with bParentsOnly true, so only parent customers are kept.
      return pick(dlg, "Select parent customers", true,
            p -> distributors(context, p, strTerritoryID, mfg, strRole, bActive, nRS_C, true), new CHSC_DISTRIBUTORS[0]);
   }

   public DBObject selectDistributorOrContact(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException
   {
      // Forces single selection, then takes the one row or null.
      return first(selectDistributorsOrContacts(context, dlg, strTerritoryID, mfg, strRole, bActive, nRS_C, false));
   }

   public DBObject[] selectDistributorsOrContacts(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C) throws SQLException
   {
      // The public multi-select form; the package-private overload does the work for both.
      return selectDistributorsOrContacts(context, dlg, strTerritoryID, mfg, strRole, bActive, nRS_C, true);
   }

   DBObject[] selectDistributorsOrContacts(UserContext context, Component dlg, String strTerritoryID,
         CHSC_MANUFACTURERS mfg, String strRole, boolean bActive, int nRS_C, boolean bAllowMultiple) throws SQLException
   {
      // Customers come first, then contacts that carry a customer ID.
      return pick(dlg, "Select customer or contact", bAllowMultiple, p -> {
         List<DBObject> al = distributors(context, p, strTerritoryID, mfg, strRole, bActive, nRS_C, false);
         al.addAll(contacts(context, p, "D"));
         return al;
      }, new DBObject[0]);
   }

   // ---- Manufacturer Select ---------------------------------------------------------------

   /**
    * bPart: the callers pass their active-only choice here. strRole: the callers pass their
    * territory here. bWarehoused doesn't narrow the list: the general selectors pass true as well,
    * and selectWarehousedManufacturer is the one that lists only the stocked manufacturers.
    */
   public CHSC_MANUFACTURERS selectManufacturer(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException
   {
      // bPart becomes the active-only flag and strRole the territory passed to manufacturers.
      // Stock and parent filters stay off.
      return first(pick(dlg, "Select manufacturer", false,
            p -> manufacturers(context, p, bPart, false, strRole, nRS_C, false), new CHSC_MANUFACTURERS[0]));
   }

   public CHSC_MANUFACTURERS selectWarehousedManufacturer(UserContext context, Component dlg, String strTerritoryID) throws SQLException
   {
      // Active, stocked-only and RS_C_ANY: this is the only selector here with stock filtering on.
      return first(pick(dlg, "Select manufacturer", false,
            p -> manufacturers(context, p, true, true, strTerritoryID, RS_C_ANY, false), new CHSC_MANUFACTURERS[0]));
   }

   public CHSC_MANUFACTURERS[] selectManufacturers(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException
   {
      return pick(dlg, "Select manufacturers", true,
            p -> manufacturers(context, p, bPart, false, strRole, nRS_C, false), new CHSC_MANUFACTURERS[0]);
   }

   /**
    * Same as selectManufacturers, but with bParentsOnly true.
    */
   public CHSC_MANUFACTURERS[] selectParentManufacturers(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException
   {
      return pick(dlg, "Select parent manufacturers", true,
            p -> manufacturers(context, p, bPart, false, strRole, nRS_C, true), new CHSC_MANUFACTURERS[0]);
   }

   public CHSC_MANUFACTURERS[] selectManufacturers(UserContext context, Component dlg, Vector manufacturers, boolean bAllowMultiple) throws SQLException
   {
      // Lists the given vector without a search.
      Object[] objs = SelectDialog.select(dlg, "Select manufacturers", bAllowMultiple, null, manufacturers);
      // A cancelled dialog gives null, not an empty array.
      return objs == null ? null : Arrays.asList(objs).toArray(new CHSC_MANUFACTURERS[0]);
   }

   public DBObject selectManufacturerOrContact(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException
   {
      // Forces single selection, then takes the one row or null.
      return first(selectManufacturersOrContacts(context, dlg, bPart, bWarehoused, strRole, nRS_C, false));
   }

   public DBObject[] selectManufacturersOrContacts(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C) throws SQLException
   {
      return selectManufacturersOrContacts(context, dlg, bPart, bWarehoused, strRole, nRS_C, true);
   }

   DBObject[] selectManufacturersOrContacts(UserContext context, Component dlg, boolean bPart, boolean bWarehoused, String strRole, int nRS_C,
         boolean bAllowMultiple) throws SQLException
   {
      // Manufacturers come first, then contacts that carry a manufacturer ID.
      return pick(dlg, "Select manufacturer or contact", bAllowMultiple, p -> {
         List<DBObject> al = manufacturers(context, p, bPart, false, strRole, nRS_C, false);
         al.addAll(contacts(context, p, "M"));
         return al;
      }, new DBObject[0]);
   }

   // ---- Other -----------------------------------------------------------------------------

   /** The territories the user works in, as the territory selector lists them. */
   public CHSC_TERRITORY SelectMyWorkgroup(Component dlg)
   {
      // Returns whatever the territory selector gives back.
      return TerritorySelector.activate(dlg);
   }
}
