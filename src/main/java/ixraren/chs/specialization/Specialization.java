/*
 * Default specialization, a rep version: it reports the rep role and fixed customer labels, and
 * caches the configured labels read from preferences. One shared instance is reached through
 * getApplication, which creates it lazily, and set can replace it. initAll runs once and tries to
 * load optional subclasses by name through the context class loader, calling register on each; a
 * missing class is skipped without a message. The static getContractorRoleConfigured helpers
 * choose the direct or indirect customer label of the current instance, based on its
 * isDistributor.
 */
package ixraren.chs.specialization;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.util.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Specialization
{
   /**
    * Holds the shared instance; it stays null until set is called or getApplication first runs.
    */
   static Specialization specApplication = null;

   /**
    * Caches for the configured labels, where null means not yet read. The UserContext getters and
    * the preference-only getters fill the same fields, so whichever runs first fixes the value for
    * this object.
    */
   String strDirectCustomerConfigured;
   String strIndirectCustomerConfigured;

   public static void set(Specialization specialization)
   {
      specApplication = specialization;
   }

   public static Specialization getApplication()
   {
      if(specApplication == null)
         specApplication = new Specialization();
      return specApplication;
   }

   public String getReleaseTag()
   {
      return "[R] ";
   }

   public boolean isRep()
   {
      return true;
   }

   public boolean isDistributor()
   {
      return false;
   }

   public boolean isManufacturer()
   {
      return false;
   }

   public String getDirectCustomer()
   {
      return "Distributor";
   }

   public String getDirectCustomerConfigured(UserContext context) throws Exception
   {
      // This reads the DirectCustomer global preference. The fallback is the default label of the
      // current application instance, which may be a different object from this one.
      if(strDirectCustomerConfigured == null)
         strDirectCustomerConfigured = context.getGlobalPreferences(null).get("DirectCustomer", getApplication().getDirectCustomer());


      return strDirectCustomerConfigured;
   }

   public String getIndirectCustomerConfigured(UserContext context) throws Exception
   {
      if(strIndirectCustomerConfigured == null)
         strIndirectCustomerConfigured = context.getGlobalPreferences(null).get("IndirectCustomer", getApplication().getIndirectCustomer());


      return strIndirectCustomerConfigured;
   }


   public String getDirectCustomerConfigured()
   {
      if(strDirectCustomerConfigured == null)
         strDirectCustomerConfigured = CHSC_PREFERENCES.getPreference("DirectCustomer", getApplication().getDirectCustomer());


      return strDirectCustomerConfigured;
   }

   public String getIndirectCustomerConfigured()
   {
      if(strIndirectCustomerConfigured == null)
         strIndirectCustomerConfigured = CHSC_PREFERENCES.getPreference("IndirectCustomer", getApplication().getIndirectCustomer());


      return strIndirectCustomerConfigured;
   }

   public String getIndirectCustomer()
   {
      return "Contractor";
   }

   public void register()
   {
      Debug.log("Using default specialization: rep version");
   }

   /**
    * The default supplies no resources and returns null for every name.
    */
   public static InputStream getStringResource(String name) throws IOException
   {
      return null;
   }

    /**
     * This is cleared on the first initAll call, so every later call returns at once.
     */
    static public boolean bInit = true;
    static public void initAll()
    {
        if(!bInit) return;
        bInit = false;
        // A missing class is ignored. Other failures, such as instantiation, the cast or register,
        // are logged and printed, and loading then goes on with loadOne.
        try
        {
           Class cl = Thread.currentThread().getContextClassLoader().loadClass(
                     "ixraren.chs.specialization.generalization.Specialization");
            Specialization specApplication = (Specialization) cl.newInstance();
            specApplication.register();
        }
        catch(ClassNotFoundException e) { }
        catch (Exception e)
        {
            Debug.log("No specialization module loaded: " + e);
            e.printStackTrace();
        }

        // These two load after the main module, in this order. Each is tried on its own, so one
        // failing does not stop the other.
        loadOne("ixraren.chs.specialization.generalization.SpecializationDefault");
        loadOne("ixraren.chs.specialization.generalization.SpecializationLocal");
    }

    static void loadOne(String className)
    {
        try
        {
            Class cl = Thread.currentThread().getContextClassLoader().loadClass(className);
             Specialization spec = (Specialization) cl.newInstance();
             spec.register();
        }
        catch(ClassNotFoundException e) { }
        catch (Exception e)
        {
            Debug.log(e);
        }
    }

    /**
     * It returns two entries, the JVM version and the OS name with its version, for example "JVM:
     * x" and "Linux: y".
     */
    public static ArrayList<String> getRegisteredSpecializations()
    {
        ArrayList<String> al = new ArrayList<String>();

        al.add("JVM: " + System.getProperty("java.vm.version"));
        al.add(System.getProperty("os.name") + ": " + System.getProperty("os.version"));

        return al;
    }

    public static String getContractorRoleConfigured(UserContext context) throws Exception
    {
        String strContractorRole =  "Contractor";

        // A distributor build takes the direct customer label. Every other build, including this
        // default rep one, takes the indirect label, which defaults to "Contractor".
        if(getApplication().isDistributor())
            strContractorRole = getApplication().getDirectCustomerConfigured(context);
        else
            strContractorRole = getApplication().getIndirectCustomerConfigured(context);

        return strContractorRole;
    }


    public static String getContractorRoleConfigured()
    {
        String strContractorRole =  "Contractor";

        if(getApplication().isDistributor())
            strContractorRole = getApplication().getDirectCustomerConfigured();
        else
            strContractorRole = getApplication().getIndirectCustomerConfigured();

        return strContractorRole;
    }



}
