/*
 * Builds report grouping columns for a user context. getByName builds one column from its display
 * key, and addValues fills a Swing combo box with one new instance of each offered column.
 * Date-based columns are added only when the caller asks for them. Both methods call
 * getAnyConnection on the context before they build any column.
 */
package ixraren.chs.reports.summary;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.columns.AccountColumn;
import ixraren.chs.reports.summary.columns.CSRColumn;
import ixraren.chs.reports.summary.columns.CustomerColumn;
import ixraren.chs.reports.summary.columns.DayColumn;
import ixraren.chs.reports.summary.columns.ManufacturerColumn;
import ixraren.chs.reports.summary.columns.ManufacturerResellColumn;
import ixraren.chs.reports.summary.columns.MonthColumn;
import ixraren.chs.reports.summary.columns.OrderStatus;
import ixraren.chs.reports.summary.columns.OrderType;
import ixraren.chs.reports.summary.columns.ParentCustomerColumn;
import ixraren.chs.reports.summary.columns.ParentManufacturerColumn;
import ixraren.chs.reports.summary.columns.QuoterColumn;
import ixraren.chs.reports.summary.columns.ReleaseMonthColumn;
import ixraren.chs.reports.summary.columns.Workgroup;
import ixraren.chs.reports.summary.columns.YearColumn;

import javax.swing.JComboBox;

public class ColumnFactory
{
   UserContext context;

    public ColumnFactory(UserContext context)
    {
       this.context = context;
    }

    /**
     * Returns a new column for each call, so filter state is never shared between callers; an
     * unrecognised key returns null.
     */
    public Column getByName(String strColumn)
    {
        context.getAnyConnection();
        // A null key throws NullPointerException here, because equals is called on it.
        if (strColumn.equals("Account"))
           return new AccountColumn(context);
        else
        if (strColumn.equals("CSR"))
           return new CSRColumn(context);
        else
        if (strColumn.equals("Customer"))
           return new CustomerColumn(context);
        else
        if (strColumn.equals("Day"))
           return new DayColumn();
        else
        if (strColumn.equals("Manufacturer"))
           return new ManufacturerColumn(context);
        else
        if (strColumn.equals("Manufacturer RS"))
           return new ManufacturerResellColumn(context);
        else
        if (strColumn.equals("Month"))
           return new MonthColumn();
        else
        if (strColumn.equals("ReleaseMonth"))
           return new ReleaseMonthColumn();
        else
        if (strColumn.equals("OrderStatus"))
           return new OrderStatus(context);
        else
        if (strColumn.equals("OrderType"))
           return new OrderType();
        else
        if (strColumn.equals("Parent Customer"))
           return new ParentCustomerColumn(context);
        else
        if (strColumn.equals("Parent Manufacturer"))
           return new ParentManufacturerColumn(context);
        else
        if (strColumn.equals("Quoter"))
           return new QuoterColumn(context);
        else
        if (strColumn.equals("Workgroup"))
           return new Workgroup(context);
        else
        if (strColumn.equals("Year"))
           return new YearColumn();
        else
           return null;
   }

    /**
     * Adds new column objects; the combo box shows each one through toString, which returns the
     * column name.
     */
    public void addValues(javax.swing.JComboBox cmb, boolean bIncludeTime)
    {
      context.getAnyConnection();
      cmb.addItem(new ManufacturerColumn(context));
      cmb.addItem(new ManufacturerResellColumn(context));
      cmb.addItem(new CustomerColumn(context));
      cmb.addItem(new ParentManufacturerColumn(context));
      cmb.addItem(new ParentCustomerColumn(context));
      cmb.addItem(new AccountColumn(context));
      cmb.addItem(new QuoterColumn(context));
      cmb.addItem(new CSRColumn(context));
      cmb.addItem(new OrderStatus(context));
      cmb.addItem(new OrderType());
      // Day, Month, ReleaseMonth and Year need no context and are listed only when bIncludeTime is
      // true.
      if(bIncludeTime)
      {
          cmb.addItem(new DayColumn());
          cmb.addItem(new MonthColumn());
          cmb.addItem(new ReleaseMonthColumn());
          cmb.addItem(new YearColumn());
      }
      // Workgroup is added after the date-based columns, so it is always the last entry whether or
      // not they are shown.
      cmb.addItem(new Workgroup(context));
    }
}
