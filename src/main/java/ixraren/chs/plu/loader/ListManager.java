/*
 * Loads prices and attributes into one manufacturer parts list, one part row at a time. The
 * constructor gives the list an effective window from database time to one year later. It also
 * builds sixteen column definitions: slot 0 for book price and slots 1 to 15 for the list's
 * levels, each indexed by its upper-cased label. A caller first selects the current row with
 * getPartNumber, setPartNumber, getOrClone or getMaterialNumber, each of which replaces the shared
 * data field. The price, quote and attribute methods then write to that row, and save stores it
 * and the list in one transaction. Found customer accounts are cached by ID across calls.
 */
package ixraren.chs.plu.loader;

import ixraren.chs.UserContext;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTEX;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ListManager {

    // Column names in the parts list, and the results of getOrClone.
    public static final String COL_BOOK = "Book Price";
    public static final String COL_COST = "Cost";
    /**
     * getOrClone returns one of these three codes.
     */
    public static final int CLONE_NEW_EXISTS = 0;
    public static final int CLONE_CREATED = 1;
    public static final int CLONE_NO_ORIGINAL = 2;
    UserContext context;
    CHSC_MANUFACTURERS mfg;
    CHSC_MANUFACTURER_PARTS_LIST list;
    /**
     * The current part row. It is null until a lookup succeeds, and a lookup that misses sets it
     * back to null, so any method that dereferences it needs a row selected first.
     */
    CHSC_MANUFACTURERPARTSLISTDATA data = null;
    /**
     * Maps upper-cased non-blank labels to definitions. When two levels share a label, the later
     * put wins.
     */
    HashMap<String, ColumnDef> hColumns = new HashMap<>();
    /**
     * Indexed by column number. The constructor fills all sixteen slots, so no entry is null
     * afterwards.
     */
    ColumnDef[] defs = new ColumnDef[16];
    /**
     * Only accounts that were found are cached. A missing ID is looked up again on every call.
     */
    HashMap<String, CHSC_DISTRIBUTORACCOUNTS> hCustomer = new HashMap<>();
    /**
     * Database time at construction. setPrice stamps it on every row it prices.
     */
    Date dateStart;

    /**
     * Resolves the customer ID to an account by manufacturer ID and account number, then prices
     * through that account's distributor ID. When no account exists, it logs the ID and writes
     * nothing.
     */
    public void setCustomerPrice(String strCustomerID, String strQuote, BigDecimal bdPrice, BigDecimal bdCommission,
            Date dateEffectiveEnd) throws SQLException {
        CHSC_DISTRIBUTORACCOUNTS act = hCustomer.get(strCustomerID);
        if (act == null) {
            // get the account
            act = CHSC_DISTRIBUTORACCOUNTS.getAccountByMFGIDAndNumber(context, list.getManufacturerID(), strCustomerID);
            if (act == null) {
                Debug.log("Account not found for '" + strCustomerID + "'");
            } else {
                hCustomer.put(strCustomerID, act);
            }
        }
        if (act != null) {
            setCustomerPriceUsingDistributorID(act.getDistributorID(), strQuote, bdPrice, bdCommission, dateEffectiveEnd);
        }
    }

    public void setCustomerPriceUsingDistributorID(String strDistributorID, String strQuote, BigDecimal bdPrice,
            BigDecimal bdCommission, Date dateEffectiveEnd) throws SQLException {
        // The exception row is keyed by the list's DB ID, the list IDN, the current part number
        // and the distributor. A missing row is created in memory with the distributor and part
        // number filled in.
        CHSC_MANUFACTURERPARTSLISTEX ex = CHSC_MANUFACTURERPARTSLISTEX.getException(context, list.getDBID(),
                list.getPartsListIDN(), data.getPartNumber(), strDistributorID);
        if (ex == null) {
            ex = new CHSC_MANUFACTURERPARTSLISTEX(context, list);
            ex.setDistributorID(strDistributorID);
            ex.setPartNumber(data.getPartNumber());
        } else {
            // Existing agency quotes are left alone.
            if (ex.getMFGQuote() != null && ex.getMFGQuote().compareToIgnoreCase("Agency") == 0) {
                return;
            }
        }
        ex.setMFGQuote(strQuote);
        ex.setPrice(bdPrice);
        ex.setCommission(bdCommission);
        // The effective end date passed in is stored as the row's update date.
        ex.setUpdateDate(dateEffectiveEnd);
        // The row is written only when a setter changed something. A new row is written as long as
        // the setters leave it dirty.
        if (ex.isDirty()) {
            ex.save(context.getAnyConnection());
        }
    }

    // CONSTRUCTOR
    public ListManager(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
        this.context = context;
        this.list = list;
        mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, list.getManufacturerID());
        // The list's effective window runs from database time to one year later, taken from that
        // same instant. These values are held on the list object until save stores them.
        Date dateStartLocal = DBObject.getDBTime(context.getAnyConnection());
        dateStart = dateStartLocal;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateStartLocal);
        cal.add(Calendar.YEAR, 1);
        Date dateEnd = cal.getTime();
        list.setEffectiveStart(dateStartLocal);
        list.setEffectiveEnd(dateEnd);
        // Definitions
        eval(0, list.getBookCode(), COL_BOOK, "");
        eval(1, list.getLevel1Code(), list.getLevel1Label(), list.getLevel1MFGQuote());
        eval(2, list.getLevel2Code(), list.getLevel2Label(), list.getLevel2MFGQuote());
        eval(3, list.getLevel3Code(), list.getLevel3Label(), list.getLevel3MFGQuote());
        eval(4, list.getLevel4Code(), list.getLevel4Label(), list.getLevel4MFGQuote());
        eval(5, list.getLevel5Code(), list.getLevel5Label(), list.getLevel5MFGQuote());
        eval(6, list.getLevel6Code(), list.getLevel6Label(), list.getLevel6MFGQuote());
        eval(7, list.getLevel7Code(), list.getLevel7Label(), list.getLevel7MFGQuote());
        eval(8, list.getLevel8Code(), list.getLevel8Label(), list.getLevel8MFGQuote());
        eval(9, list.getLevel9Code(), list.getLevel9Label(), list.getLevel9MFGQuote());
        eval(10, list.getLevel10Code(), list.getLevel10Label(), list.getLevel10MFGQuote());
        eval(11, list.getLevel11Code(), list.getLevel11Label(), list.getLevel11MFGQuote());
        eval(12, list.getLevel12Code(), list.getLevel12Label(), list.getLevel12MFGQuote());
        eval(13, list.getLevel13Code(), list.getLevel13Label(), list.getLevel13MFGQuote());
        eval(14, list.getLevel14Code(), list.getLevel14Label(), list.getLevel14MFGQuote());
        eval(15, list.getLevel15Code(), list.getLevel15Label(), list.getLevel15MFGQuote());
    }

    public CHSC_MANUFACTURER_PARTS_LIST getList() {
        return list;
    }

    /**
     * Builds a fresh definition, so its update count starts at zero, and replaces whatever
     * occupied defs[nColumn]. nColumn must be 0 to 15, the bounds of defs. A blank label leaves
     * the slot out of hColumns, so it can only be found through defs.
     */
    final void eval(int nColumn, int nCode, String strName, String strQuote) {
        ColumnDef def = new ColumnDef(nColumn, nCode, strName, strQuote);
        if (!StringExtras.isBlankNULL(strName)) {
            hColumns.put(strName.toUpperCase(), def);
        }
        defs[nColumn] = def;
    }
    int nNewEntries = 0;
    int nUpdatedEntries = 0;

    // Returns true if found
    public boolean getPartNumber(String strPart) throws SQLException {
        // On a miss, data becomes null, so attribute setters called afterwards have no row to
        // write to.
        data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, strPart);
        if (data == null) {
            return false;
        }
        return true;
    }

    // Returns true if the part already existed
    public boolean setPartNumber(String strPart) throws SQLException {
        boolean bExisting = true;
        data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, strPart);
        if (data == null) {
            // The new row exists only in memory until save writes it.
            data = new CHSC_MANUFACTURERPARTSLISTDATA(list, strPart);
            bExisting = false;
        }
        return bExisting;
    }

    // Makes a CLONE!
    public int getOrClone(String strOldPartNumber, String strNewPartNumber) throws SQLException {
        int nAction = CLONE_NEW_EXISTS;
        data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, strNewPartNumber);
        if (data == null) {
            // There isn't a current Wholesale Price, so we want to CREATE one!
            CHSC_MANUFACTURERPARTSLISTDATA dataOld = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(),
                    list, strOldPartNumber);
            if (dataOld != null) {
                // There is a OLD Wholesale Price!
                data = new CHSC_MANUFACTURERPARTSLISTDATA(list, strNewPartNumber);
                data.copyAll(dataOld);
                // copyAll also brings over the old part number, so the new one must be set after
                // it.
                data.setPartNumber(strNewPartNumber);
                nAction = CLONE_CREATED;
            } else {
                nAction = CLONE_NO_ORIGINAL;
            }
        }
        return nAction;
    }

    // Returns true if found
    public boolean getMaterialNumber(String strMatner) throws SQLException {
        // N.b., we match MFGPartNumber!
        data = CHSC_MANUFACTURERPARTSLISTDATA.getOnePartByMFGPartNumber(context.getAnyConnection(), list, strMatner);
        if (data == null) {
            return false;
        }
        return true;
    }

    public void save() throws SQLException {
        try (UserContext contextT = context.startTransaction();) {
            if (data != null && data.isDirty()) {
                // The row is recalculated before being written, so derived fields reflect the
                // latest prices.
                data.recalculate();
                try {
                    data.save(contextT.getAnyConnection());
                } catch (SQLException ex) {
                    data.update(contextT.getAnyConnection());
                }
            }
            // The list carries the effective window set in the constructor and any level labels
            // claimed by getDefinition, so it is saved whenever those changed it.
            if (list.isDirty()) {
                list.save(contextT);
            }
        } catch (Exception ex) {
            norian.util.Debug.getInstance().log(ex);
            // Every failure is logged once and surfaces as an SQLException, with other exceptions
            // wrapped as the cause.
            throw (ex instanceof SQLException) ? (SQLException) ex : new SQLException(ex);
        }
    }

    /**
     * The label lookup ignores case. An unknown label claims the first slot from 1 to 15 that
     * isUsed reports as open; slot 0 is never claimed. For example, if levels 1 and 2 have labels
     * and "Net" is unknown, slot 3 gets the label "Net" and is registered, so later rows find it
     * directly. A null name, or no open slot, returns null.
     */
    public ColumnDef getDefinition(String strName) {
        ColumnDef def = null;
        if (strName != null) {
            def = hColumns.get(strName.toUpperCase());
            if (def == null) {
                // The specific name of the column was not found, so take the first open level.
                for (int nIndex = 1; nIndex < defs.length; nIndex++) {
                    if (!defs[nIndex].isUsed()) { // look for an open slot!
                        // Force the label on the level and do it immediately so other rows pick up on it.
                        list.setLevelName(nIndex, strName);
                        // Replacing the definition sets its code to 0 and its count to 0, so a
                        // slot that had only a code loses that code.
                        eval(nIndex, 0, strName, "");
                        def = defs[nIndex];
                        return def;
                    }
                }
            }
        }
        return def;
    }

    public BigDecimal getPrice(String strName) {
        BigDecimal bd = null;
        // Even a read can claim a level slot, because getDefinition assigns a slot to an unknown
        // label.
        ColumnDef def = getDefinition(strName);
        if (def != null) {
            bd = data.getPriceAtLevel(def.nColumn);
        }
        return bd;
    }

    public BigDecimal getCommission(String strName) {
        BigDecimal bd = null;
        ColumnDef def = getDefinition(strName);
        if (def != null) {
            bd = data.getCommissionAtLevel(def.nColumn);
        }
        return bd;
    }

    /**
     * A resale-only manufacturer under the rep application, or any distributor application, has
     * the price written into the row's expense, and the commission is dropped. Otherwise the price
     * and commission go to the column's level. Every matched name also stamps dateStart and bumps
     * the column's update count.
     */
    public void setPrice(String strName, BigDecimal bdPrice, BigDecimal bdComm) {
        ColumnDef def = getDefinition(strName);
        if (def != null) {
            if ((mfg.isResaleOnly() && Specialization.getApplication().isRep())
                    || Specialization.getApplication().isDistributor()) {

                // Resale-only reps and distributors set the expense directly.
                data.setExpense(bdPrice);
            } else {
                data.setPriceAtLevel(def.nColumn, bdPrice);
                data.setCommissionAtLevel(def.nColumn, bdComm);
            }
            data.setEffectiveStart(dateStart);
            def.nUpdated++;
        } else {
            Debug.log("NO DEF");
        }
    }

    /**
     * Unlike the three-argument form, only the manufacturer's resale-only flag picks the expense
     * path here, whatever the application type. The overage split is stored only on the level
     * path.
     */
    public void setPrice(String strName, BigDecimal bdPrice, BigDecimal bdComm, BigDecimal bdOverSplit) {
        ColumnDef def = getDefinition(strName);
        if (def != null) {
            if (mfg.isResaleOnly()) {
                data.setExpense(bdPrice);
            } else {
                data.setPriceAtLevel(def.nColumn, bdPrice);
                data.setOverageSplitAtLevel(def.nColumn, bdOverSplit);
                data.setCommissionAtLevel(def.nColumn, bdComm);
            }
            data.setEffectiveStart(dateStart);
            def.nUpdated++;
        } else {
            Debug.log("NO DEF");
        }
    }

    public void setMFGQuote(String strName, String strMFGQuote) {
        // The quote is written to the list's level field, not to the part row. It persists only
        // when save writes the list.
        ColumnDef col = getDefinition(strName);
        // No column for the name (a null name, or every level slot in use) changes nothing.
        if (col == null) {
            return;
        }
        // Column 0, the book price, matches no case, so a name that resolves to it changes
        // nothing.
        switch (col.getColumn()) {
            case 1:
                list.setLevel1MFGQuote(strMFGQuote);
                break;
            case 2:
                list.setLevel2MFGQuote(strMFGQuote);
                break;
            case 3:
                list.setLevel3MFGQuote(strMFGQuote);
                break;
            case 4:
                list.setLevel4MFGQuote(strMFGQuote);
                break;
            case 5:
                list.setLevel5MFGQuote(strMFGQuote);
                break;
            case 6:
                list.setLevel6MFGQuote(strMFGQuote);
                break;
            case 7:
                list.setLevel7MFGQuote(strMFGQuote);
                break;
            case 8:
                list.setLevel8MFGQuote(strMFGQuote);
                break;
            case 9:
                list.setLevel9MFGQuote(strMFGQuote);
                break;
            case 10:
                list.setLevel10MFGQuote(strMFGQuote);
                break;
            case 11:
                list.setLevel11MFGQuote(strMFGQuote);
                break;
            case 12:
                list.setLevel12MFGQuote(strMFGQuote);
                break;
            case 13:
                list.setLevel13MFGQuote(strMFGQuote);
                break;
            case 14:
                list.setLevel14MFGQuote(strMFGQuote);
                break;
            case 15:
                list.setLevel15MFGQuote(strMFGQuote);
                break;
        }
    }

    //=========
    // The following methods work on the current wholesale data object.
    //
    public CHSC_MANUFACTURERPARTSLISTDATA getDataObject() {
        // May be null when no lookup has selected a row.
        return data;
    }

    public void setLeadTime(String strValue) {
        data.setLeadTimeT(strValue);
    }

    public void setStock(String strValue) {
        data.setStock(strValue);
    }

    public void setUnitQuantity(String strValue) {
        data.setUnitQuantity(strValue);
    }

    public void setMFGClassID(String strValue) {
        data.setMFGClassID(strValue);
    }

    public void setMFGBrand(String strValue) {
        data.setMFGBrand(strValue);
    }

    public void setMFGPartNumber(String strValue) {
    	data.setMFGPartNumber(strValue);
    }
    
    public String getMFGPartNumber() {
        return data.getMFGPartNumber();
    }

    public void setFreightClass(String strValue) {
        data.setFreightClass(strValue);
    }

    public void setUPC(String strValue) {
        data.setUPC(strValue);
    }

    public void setVoltage(String strValue) {
        data.setVoltage(strValue);
    }

    public void setFinish(String strValue) {
        data.setFinish(strValue);
    }

    public void setWLamp(String strValue) {
        data.setWLamp(strValue);
    }

    public void setSKU(String strValue) {
        data.setSKU(strValue);
    }

    public void setAdderCodes(String strValue) {
        data.setAdderCodes(strValue);
    }

    public void setPartQuantity(String strValue) {
        data.setPartQuantity(strValue);
    }

    public void setMFGWarehouse(String strValue) {
        data.setMFGWarehouse(strValue);
    }

    /**
     * This overload writes the quote onto the current part row. The two-argument form writes it
     * onto a list level instead.
     */
    public void setMFGQuote(String strValue) {
        data.setMFGQuote(strValue);
    }

    public void setProgram(String strValue) {
        data.setProgram(strValue);
    }

    public void setShowInPriceBook(String strValue) {
        data.setShowInPriceBook(strValue);
    }

    public void setOverageSplit(BigDecimal bdValue) {
        data.setOverageSplit(bdValue);
    }

    public void setCartonLength(BigDecimal bdValue) {
        data.setCartonLength(bdValue);
    }

    public void setCartonWidth(BigDecimal bdValue) {
        data.setCartonWidth(bdValue);
    }

    public void setCartonHeight(BigDecimal bdValue) {
        data.setCartonHeight(bdValue);
    }

    public void setEffectiveEnd(Date dateValue) {
        data.setEffectiveEnd(dateValue);
    }

    /**
     * This overwrites the start date stamped by setPrice, but a later setPrice call stamps
     * dateStart again, so call order decides which value is kept.
     */
    public void setEffectiveStart(Date dateValue) {
        data.setEffectiveStart(dateValue);
    }

    public void setDescription(String strValue) {
        data.setDescription(strValue);
    }

    public void setSubstitutionNotes(String strValue) {
        data.setSubstitutionNotes(strValue);
    }

    public void setStandardCarton(BigDecimal bdValue) {
        data.setStandardCarton(bdValue);
    }

    public void setUnitWeight(BigDecimal bdValue) {
        data.setUnitWeight(bdValue);
    }

    public void setBookPrice(BigDecimal bdValue) {
        data.setBookPrice(bdValue);
    }

    public void setExpense(BigDecimal bdValue) {
        data.setExpense(bdValue);
    }

    public void setBookCommission(BigDecimal bdValue) {
        data.setBookCommission(bdValue);
    }

    /**
     * Levels 1 to 15 set that level's cost on the current row. Any other level lands in the
     * default branch.
     */
    public void setLevelCost(int Level, BigDecimal bd) {
        switch (Level) {
            case 1:
                data.setLevel1Cost(bd);
                break;
            case 2:
                data.setLevel2Cost(bd);
                break;
            case 3:
                data.setLevel3Cost(bd);
                break;
            case 4:
                data.setLevel4Cost(bd);
                break;
            case 5:
                data.setLevel5Cost(bd);
                break;
            case 6:
                data.setLevel6Cost(bd);
                break;
            case 7:
                data.setLevel7Cost(bd);
                break;
            case 8:
                data.setLevel8Cost(bd);
                break;
            case 9:
                data.setLevel9Cost(bd);
                break;
            case 10:
                data.setLevel10Cost(bd);
                break;
            case 11:
                data.setLevel11Cost(bd);
                break;
            case 12:
                data.setLevel12Cost(bd);
                break;
            case 13:
                data.setLevel13Cost(bd);
                break;
            case 14:
                data.setLevel14Cost(bd);
                break;
            case 15:
                data.setLevel15Cost(bd);
                break;
            default:
                // Invalid level!
                data.setDescription(bd.toPlainString());    // Again, this is a fixup hack.
        // Note: this hack does not affect the commission.

        }
    }

}
