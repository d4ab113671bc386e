/*
 * Loads manufacturer warehouse rows by building SELECT statements and sending every one through
 * loadObjects, which caches each result array under its full query text. The three query methods
 * differ only in their WHERE clause: all warehouses of a manufacturer, one warehouse by both keys,
 * or a LIKE search on the warehouse ID. The instance and the cache are both static, so all callers
 * share them. Cached results stay until clearCache is called, as warehouse save does.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import norian.sql.Quote;

/**
 * Primary Key Fields: ManufacturerID, MFGWHSEID
 */
public class CHSC_MANUFACTURER_WAREHOUSE_Factory {

    static CHSC_MANUFACTURER_WAREHOUSE_Factory fact;
    static Cache<CHSC_MANUFACTURER_WAREHOUSE[]> cache = new Cache(CHSC_MANUFACTURER_WAREHOUSE_Factory.class);

    public static CHSC_MANUFACTURER_WAREHOUSE_Factory getInstance() {
        if (fact == null)
            fact = new CHSC_MANUFACTURER_WAREHOUSE_Factory();
        return fact;
    }

    /**
     * Replaces the shared instance that getInstance returns; the static cache is kept whichever
     * instance is set.
     */
    public static void setFactory(CHSC_MANUFACTURER_WAREHOUSE_Factory newf) {
        fact = newf;
    }

    public void clearCache() {
        cache.clear();
    }

    public CHSC_MANUFACTURER_WAREHOUSE[] getManufacturerWarehouses(Connection cn, String strKeyManufacturerID) throws SQLException {
        String strQuery = " SELECT " + CHSC_MANUFACTURER_WAREHOUSE.getSelectListS();

        strQuery += " FROM CHSC_MANUFACTURER_WAREHOUSE ";
        strQuery += " WHERE ManufacturerID = " + DBObject.quote(strKeyManufacturerID);

        return loadObjects(cn, strQuery);
    }


    /**
     * On a cache miss this runs the query, builds one object per row and stores the array. A query
     * with no rows caches and returns an empty array, not null. The same query text, quoted keys
     * included, returns the same cached array.
     */
    public CHSC_MANUFACTURER_WAREHOUSE[] loadObjects(Connection cn, String strQuery) throws SQLException {
        CHSC_MANUFACTURER_WAREHOUSE[] warehouses = cache.get(strQuery);
        if (warehouses == null) {
            ResultSet rs = cn.createStatement().executeQuery(strQuery);
            Vector<CHSC_MANUFACTURER_WAREHOUSE> v = new Vector();
            while (rs.next()) v.add(new CHSC_MANUFACTURER_WAREHOUSE(rs));
            DBObject.close(rs);
            warehouses = new CHSC_MANUFACTURER_WAREHOUSE[v.size()];
            for (int n = 0; n < v.size(); n++) warehouses[n] = v.get(n);
            cache.put(strQuery, warehouses);
        }

        return warehouses;
    }

    public CHSC_MANUFACTURER_WAREHOUSE getManufacturerWarehouse(Connection cn, String strKeyManufacturerID, String strKeyWarehouseID) throws SQLException {
        String strQuery = " SELECT " + CHSC_MANUFACTURER_WAREHOUSE.getSelectListS();

        strQuery += " FROM CHSC_MANUFACTURER_WAREHOUSE ";
        strQuery += " WHERE ManufacturerID = " + DBObject.quote(strKeyManufacturerID);
        strQuery += " AND MFGWHSEID = " + DBObject.quote(strKeyWarehouseID);

        CHSC_MANUFACTURER_WAREHOUSE[] warehouses = loadObjects(cn, strQuery);
        // Zero matches and several matches both give null.
        if (warehouses != null && warehouses.length == 1)
            return warehouses[0];
        else return null;
    }


    public CHSC_MANUFACTURER_WAREHOUSE[] getWarehouses(UserContext context, String strKeyManufacturerID, String strSearch) throws SQLException {
        Quote quoter = Quote.getInstance(context.getAnyConnection());
        quoter.startLiguisticCompare(context.getAnyConnection());

        String strQuery = " SELECT " + CHSC_MANUFACTURER_WAREHOUSE.getSelectListS();

        strQuery += " FROM CHSC_MANUFACTURER_WAREHOUSE ";
        strQuery += " WHERE ManufacturerID = " + quoter.quote(strKeyManufacturerID);
        // Asterisks become SQL wildcards, so a search of "W1*" matches every ID starting with W1;
        // a null search string throws NullPointerException.
        strQuery += " AND MFGWHSEID " + quoter.getLIKE() + quoter.quote(strSearch.replace('*', '%'));

        try {
            return loadObjects(context.getAnyConnection(), strQuery);
        } finally {
            // Ends linguistic comparison on the connection whether loading returns or throws.
            quoter.endLiguisticCompare(context.getAnyConnection());
        }
    }
}
