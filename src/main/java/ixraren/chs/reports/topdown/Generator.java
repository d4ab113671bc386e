/*
 * Base for report builders that turn a Filter, with an optional ReportTemplate, into a total
 * Element, a Vector along one Column, or a Table across a row Column and a column Column. The
 * shorter overloads pass a null template to the abstract versions, while getTransactions and
 * estimateCounts give null and 0 unless overridden. Helpers map codes to display names through the
 * UserContext and combine BigDecimals that may be null.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

/*
 * Base class for building report totals, vectors and tables
 * from a Filter.
 */
public abstract class Generator
{
    /**
     * Session passed to every manufacturer, distributor and user lookup.
     */
    protected UserContext context;

    public Generator(UserContext context)   {   this.context = context; }

    /**
     * Defaults for builders that list no rows or count nothing: null and 0.
     */
    public DBObject[] getTransactions(Filter filter) throws SQLException {   return null; }
    public int estimateCounts(Filter filter) throws SQLException   { return 0; }
    public Element getTotal(Filter filter) throws SQLException  { return getTotal(filter, null); }
    public abstract Element getTotal(Filter filter, ReportTemplate template) throws SQLException;
    public Vector getVector(Filter filter, Column col) throws SQLException   {   return getVector(filter, null, col);  }
    public abstract Vector getVector(Filter filter, ReportTemplate template, Column col) throws SQLException;
    public Table getTable(Filter filter, Column colRow, Column colColumn) throws SQLException { return getTable(filter, null, colRow, colColumn); }
    public abstract Table getTable(Filter filter, ReportTemplate template, Column colRow, Column colColumn) throws SQLException;

    public String getManufacturerName(String strManufacturer) throws SQLException
    {
        // Returns the code unchanged when no manufacturer matches, else the manufacturer's name.
        CHSC_MANUFACTURERS manufacturer = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(this.context, strManufacturer);
        if (manufacturer == null)
            strManufacturer = strManufacturer;
        else
            strManufacturer = manufacturer.getManufacturerName();
        return strManufacturer;
	}

    public String getDistributorName(String strDistributor) throws SQLException
    {
        // Falls back to the code when no distributor matches.
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(this.context, strDistributor);
        if (dist == null)
            strDistributor = strDistributor;
        else
            strDistributor = dist.getDistributorName();
        return strDistributor;
	}

    public String getUserName(String strUserName) throws SQLException
    {
        // Falls back to the login name when no user matches.
        CHSC_USERS user = CHSC_USERS.getUser(this.context, strUserName);
        if (user == null)
            strUserName = strUserName;
        else
            strUserName = user.getFullName();
        return strUserName;
	}

    public String getUserInitials(String strUserName) throws SQLException
    {
    	CHSC_USERS user = CHSC_USERS.getUser(this.context, strUserName);
    	// Also falls back when StringExtras.isBlankNULL flags the initials, so a user without
    	// initials shows the login name.
    	if (user == null || StringExtras.isBlankNULL(user.getInitials()))
    		strUserName = strUserName;
    	else
    		strUserName = user.getInitials();
    	return strUserName;
    }

    /**
     * A null side counts as absent: add(null, 5) gives 5, and two nulls give null.
     */
    public BigDecimal add(BigDecimal bd1, BigDecimal bd2)
    {
        //dodge null pointers
        if (bd1 == null)
            return bd2;
        if (bd2 == null)
            return bd1;

        return bd1.add(bd2);
    }

    /**
     * subtract(null, 3) gives -3, subtract(4, null) gives 4, and two nulls give null.
     */
    public BigDecimal subtract(BigDecimal bd1, BigDecimal bd2)
    {
        //dodge null pointers
        if (bd1 == null)
            return bd2 == null ? null : bd2.negate();
        if (bd2 == null)
            return bd1;

        return bd1.subtract(bd2);
    }

}
