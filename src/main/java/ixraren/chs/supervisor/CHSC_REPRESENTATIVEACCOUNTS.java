/*
 * Represents the link between a representative and a manufacturer, which carries a discount level.
 * It resolves names and display IDs through the representative and manufacturer factories, using
 * the UserContext kept at construction. Static readers fetch accounts by representative, by
 * manufacturer (cached per manufacturer ID), or by both keys, and getAccount falls back to the
 * manufacturer's parent company. Saving clears the representatives factory cache, writes the row,
 * then signals a sync change for the manufacturer.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPRESENTATIVEACCOUNTS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Primary Key Fields: RepresentativeID, ManufacturerID
 */
public class CHSC_REPRESENTATIVEACCOUNTS extends _CHSC_REPRESENTATIVEACCOUNTS {

    UserContext context;
    public static final int COL2_RepresentativeName = -1;
    public static final int COL2_ManufacturerName = -2;
    public static final int COL2_RepresentativeDisplayID = -3;
    public static final int COL2_ManufacturerDisplayID = -4;

    public CHSC_REPRESENTATIVEACCOUNTS(UserContext context, CHSC_MANUFACTURERS mfg, CHSC_REPRESENTATIVES dist) throws SQLException {
        this.context = context;
        setManufacturerID(mfg.getManufacturerID());
        setRepresentativeID(dist.getRepresentativeID());
        // Starts the discount level at -1, the same value set() stores for the "OPath" label.
        nDiscountLevel = -1;
    }

    /**
     * For the four negative derived columns, looks the value up by this row's representative or
     * manufacturer ID. If that lookup throws SQLException, it returns the superclass value for the
     * same column instead of passing the error on. Any other column goes straight to the
     * superclass.
     */
    public String get(int col) {
        String val = null;
        switch (col) {
            case COL2_RepresentativeName:
                try {
                    val = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentativeName(context, getRepresentativeID());
                } catch (SQLException e) {
                    val = super.get(col);
                }
                break;
            case COL2_ManufacturerName:
                try {
                    val = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, getManufacturerID());
                } catch (SQLException e) {
                    val = super.get(col);
                }
                break;
            case COL2_RepresentativeDisplayID:
                try {
                    val = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentativeDisplayID(context, getRepresentativeID());
                } catch (SQLException e) {
                    val = super.get(col);
                }
                break;
            case COL2_ManufacturerDisplayID:
                try {
                    val = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, getManufacturerID());
                } catch (SQLException e) {
                    val = super.get(col);
                }
                break;
            default:
                return super.get(col);
        }
        return val;
    }

    /**
     * Normalizes input before storing it: null becomes empty, "OPath" becomes "-1" and "Book"
     * becomes "0". Any other value longer than two characters is cut to its first two characters
     * and trimmed, so "5 - Special" becomes "5" and "12 Net" becomes "12". Values of two
     * characters or fewer pass unchanged.
     */
    public void set(int col, String val) {
        // column 4 holds the discount level
        if (col == 4) {
            if (val == null)
                val = "";
            if (StringExtras.isEqualNULL(val, "OPath"))
                val = "-1";
            else if (StringExtras.isEqualNULL(val, "Book"))
                val = "0";
            else if (val.length() > 2)
                val = val.substring(0, 2).trim();
            super.set(col, val);
        } else
            super.set(col, val);
    }

    public CHSC_REPRESENTATIVEACCOUNTS(UserContext context, ResultSet rs) throws SQLException {
        this.context = context;
        set(rs);
    }

    /**
     * Reads rows by the representative key with a null manufacturer key; results are read fresh on
     * each call, unlike getManufacturerAccounts.
     */
    public static CHSC_REPRESENTATIVEACCOUNTS[] getRepresentativeAccounts(UserContext context, String strKeyRepresentativeID) throws SQLException {
        ArrayList al = new ArrayList();
        ResultSet rs = getMatchingRowsR(context.getAnyConnection(), strKeyRepresentativeID, null);
        while (rs.next()) al.add(new CHSC_REPRESENTATIVEACCOUNTS(context, rs));
        close(rs);
        CHSC_REPRESENTATIVEACCOUNTS[] accounts = new CHSC_REPRESENTATIVEACCOUNTS[al.size()];
        for (int n = 0; n < al.size(); n++)
            accounts[n] = (CHSC_REPRESENTATIVEACCOUNTS) al.get(n);
        return accounts;
    }

    /**
     * Keyed by manufacturer ID alone; entries stay until the cache is cleared, and cached objects
     * keep the UserContext of the call that loaded them.
     */
    static Cache<CHSC_REPRESENTATIVEACCOUNTS[]> cache = new Cache(CHSC_REPRESENTATIVEACCOUNTS.class);

    public static CHSC_REPRESENTATIVEACCOUNTS[] getManufacturerAccounts(UserContext context, String strKeyManufacturerID) throws SQLException {
        CHSC_REPRESENTATIVEACCOUNTS[] accounts = cache.get(strKeyManufacturerID);
        if (accounts == null) {
            ArrayList al = new ArrayList();
            ResultSet rs = getMatchingRowsR(context.getAnyConnection(), null, strKeyManufacturerID);
            while (rs.next()) al.add(new CHSC_REPRESENTATIVEACCOUNTS(context, rs));
            close(rs);
            accounts = new CHSC_REPRESENTATIVEACCOUNTS[al.size()];
            for (int n = 0; n < al.size(); n++)
                accounts[n] = (CHSC_REPRESENTATIVEACCOUNTS) al.get(n);
            cache.put(strKeyManufacturerID, accounts);
        }
        return accounts;
    }

    public static CHSC_REPRESENTATIVEACCOUNTS[] getAccountI(UserContext context, String strKeyRepresentativeID, String strKeyManufacturerID) throws SQLException {
        ArrayList al = new ArrayList();
        // Blank or null keys skip the query and give an empty array rather than null.
        if (!StringExtras.isBlankNULL(strKeyRepresentativeID) && !StringExtras.isBlankNULL(strKeyManufacturerID)) {
            ResultSet rs = getMatchingRowsR(context.getAnyConnection(), strKeyRepresentativeID, strKeyManufacturerID);
            while (rs.next()) al.add(new CHSC_REPRESENTATIVEACCOUNTS(context, rs));
            close(rs);
        }
        CHSC_REPRESENTATIVEACCOUNTS[] accounts = new CHSC_REPRESENTATIVEACCOUNTS[al.size()];
        for (int n = 0; n < al.size(); n++)
            accounts[n] = (CHSC_REPRESENTATIVEACCOUNTS) al.get(n);
        return accounts;
    }

    public static CHSC_REPRESENTATIVEACCOUNTS getAccount(UserContext context, String strKeyRepresentativeID, String strKeyManufacturerID) throws SQLException {
        if (!StringExtras.isBlankNULL(strKeyRepresentativeID) && !StringExtras.isBlankNULL(strKeyManufacturerID)) {
            CHSC_REPRESENTATIVEACCOUNTS[] accounts = getAccountI(context, strKeyRepresentativeID, strKeyManufacturerID);
            // Only a single exact match is used; zero or several rows fall through to the
            // parent-company lookup.
            if (accounts.length == 1) {
                return accounts[0];
            }
            // fall back to the parent company's account
            CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strKeyManufacturerID);
            if (mfg != null) {
                // Retries with the parent company ID as the manufacturer key; a manufacturer that
                // cannot be found leaves the result null.
                accounts = getAccountI(context, strKeyRepresentativeID, mfg.getParentCompany());
                if (accounts.length == 1)
                    return accounts[0];
            }
        }
        return null;
    }

    public void save(Connection cn) throws SQLException {
        CHSC_REPRESENTATIVES_Factory.getInstance().clearCache();
        super.save(cn);
        // Reports the change under the manufacturers table and this account's manufacturer ID only
        // after the row is written, so a failed save throws before any sync signal.
        SyncTrigger.getInstance().didChange(cn, "CHSC_MANUFACTURERS", getManufacturerID(), 0, 0, 1500, 2);
    }
}
