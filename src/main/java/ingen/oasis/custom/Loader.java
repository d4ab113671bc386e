/*
 * Loads optional custom modules named by license rows. For each license that is not built in and
 * is valid for the current software, the class named by "ingen.oasis.custom.loader." plus the
 * license's table name is loaded through the context class loader. It is cast to CustomLocal and
 * given the license's tag value through load, with progress printed to standard output.
 * getInstance creates one shared Loader lazily, and setLoader can replace it.
 */
package ingen.oasis.custom;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;

public class Loader {
    static Loader ld;
    public static Loader getInstance() { if(ld==null) ld = new Loader(); return ld; }
    public static void setLoader(Loader ldP) { ld = ldP; }

    public void loadAll(Connection conn) throws SQLException {
        CHSC_SOFTWARE software = DBLogin.getSoftware();
        for (CHSC_SOFTWARE_LICENSES lic : CHSC_SOFTWARE_LICENSES.getAllRows(conn)) {
            if (!lic.isBuiltIn() && lic.isValid(software)) {
                try {
                    String strClass = "ingen.oasis.custom.loader." + lic.getTableName();
                    System.out.println("Loading :" + strClass);
                    Class cl = Thread.currentThread().getContextClassLoader().loadClass(strClass);
                    // The class needs an accessible no-argument constructor and must implement
                    // CustomLocal. Any failure is logged, and the loop goes on to the next
                    // license.
                    CustomLocal custom = (CustomLocal) cl.newInstance();
                    System.out.println("    Name: " + custom.getName() + "  build: " + custom.getBuild());
                    boolean bLoaded = custom.load(lic.getTagValue());
                    if (bLoaded) System.out.println("    Loaded successfully");
                    else System.out.println("    FAILED TO LOAD!");
                } catch (Exception ex) {
                    Debug.log(ex);
                }
            }
        }
    }
}
