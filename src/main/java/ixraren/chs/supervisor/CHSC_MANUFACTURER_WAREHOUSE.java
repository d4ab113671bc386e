/*
 * Wraps one manufacturer warehouse row, keyed by manufacturer and warehouse ID, and exposes it as
 * a code/description pair: the warehouse ID is the code and the ship city is the description.
 * Saving first clears the shared warehouse factory cache, so later factory lookups reread the
 * table.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_MANUFACTURER_WAREHOUSE;
import ixraren.util.Dual;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Primary Key Fields: ManufacturerID, MFGWHSEID
 */
public class CHSC_MANUFACTURER_WAREHOUSE extends _CHSC_MANUFACTURER_WAREHOUSE implements Dual {

    public String toString() {
        return getShipCity() + " " + getMFGWHSEID();
    }

    CHSC_MANUFACTURER_WAREHOUSE(ResultSet rs) throws SQLException {
        set(rs);
    }


    /**
     * Only an exact "Y" counts as default; null or any other value gives false.
     */
    public boolean isDefault() {
        return StringExtras.isEqualNULL(getDefaultWHSE(), "Y");
    }

    public CHSC_MANUFACTURER_WAREHOUSE(CHSC_MANUFACTURERS mfg) throws SQLException {
        setManufacturerID(mfg.getManufacturerID());
    }

    public boolean isBlank() {
        return getMFGWHSEID() == null || getMFGWHSEID().trim().length() == 0;
    }

    public String getCode() {
        return getMFGWHSEID();
    }

    public String getDescription() {
        return super.getShipCity();
    }


    public void save(Connection cn) throws SQLException {
        CHSC_MANUFACTURER_WAREHOUSE_Factory.getInstance().clearCache();
        super.save(cn);
    }
}
