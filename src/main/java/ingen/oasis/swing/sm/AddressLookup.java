/*
 * Looks up email recipients from business records. getAddress gathers the manufacturer,
 * distributor and representative named by the constructor's IDs and lets the user pick among them,
 * or from any record when none is found. getAddressLike returns active contacts in the user's
 * territories and active users matching a typed prefix. Each call works on its own cloned
 * connection, closed by try-with-resources even when a lookup throws.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import norian.email.IAddress;
import norian.email.IAddressLookup;

public class AddressLookup implements IAddressLookup
{
   UserContext context;
   String strManufacturerID;
   String strDistributorID;
   String strRepresentativeID;
   
   public AddressLookup(UserContext context, String strManufacturerID, String strDistributorID, String strRepresentativeID)
   {
      this.context = context;
      this.strManufacturerID = strManufacturerID;
      this.strDistributorID = strDistributorID;
      this.strRepresentativeID = strRepresentativeID;
   }
   
   public ArrayList<IAddress> getAddress(Component cmp) throws Exception
   {
      ArrayList<IAddress> al = new ArrayList<>();

      try (UserContext contextL = context.cloneNewConnection())
      {
         DBObject obj = null;
         // Holds only the records that were found; a factory returning null for an ID leaves that
         // kind out.
         Vector v = new Vector();
         
         CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(contextL, strManufacturerID);
         if (mfg != null)
            v.add(mfg);
         
         CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(contextL, strDistributorID);
         if (dist != null)
            v.add(dist);
         
         CHSC_REPRESENTATIVES rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(contextL, strRepresentativeID);
         if (rep != null)
            v.add(rep);
         
         // With at least one business found the choice is limited to them; with none, for example
         // when all three IDs are unknown, the user may select any record.
         if (v.size() > 0)
            obj = Select.getInstance().selectFromBusinesses(contextL, cmp, v, true);
         else
            obj = Select.getInstance().selectAny(contextL, cmp, null, null);
         
         // A null selection or one that is not an IAddress leaves the list empty, so the result
         // holds zero or one address.
         if (obj instanceof IAddress)
         {
            IAddress addr = (IAddress) obj;
            al.add(addr);
         }
      }
      
      return al;
   }
   
   public ArrayList<IAddress> getAddressLike(Component cmp, String strStartsWith) throws Exception
   {
      ArrayList<IAddress> al = new ArrayList<>();
      
      try (UserContext contextL = context.cloneNewConnection())
      {
         // Contacts come first, then users, each in the order its query returns them; the
         // territory set limits contacts to those the user may access.
         CHSC_CONTACTS[] cnts = CHSC_CONTACTS_Factory.getInstance().getSimilarActiveContactsInTerritories(contextL, strStartsWith, contextL.getTerritoryIDAccessHashSet());
         for (CHSC_CONTACTS cnt : cnts)
            al.add(cnt);
         
         CHSC_USERS[] users = CHSC_USERS.getSimilarActiveUsers(contextL, strStartsWith);
         for (CHSC_USERS user : users)
            al.add(user);
      }
      
      return al;
   }
}
