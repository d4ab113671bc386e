/*
 * Offers a captioned combo box of named reporting periods and turns the selected label into an
 * inclusive start and end Date. getStartDate and getEndDate both read the selected label and take
 * today's date from DBObject.getDBTime. Each builds its result on a Calendar whose time of day is
 * fixed first: midnight for starts, 23:59:59 for ends. The year, month and day are then set from
 * the label. The label strings added in the constructor must stay identical to the strings
 * compared in both methods, because a label that matches no branch leaves the result null.
 */
package ixraren.chs.swing;

import ixraren.sql.DBObject;
import ixraren.swing.LabeledComboBox;

import java.util.Calendar;
import java.util.Date;

public class LabeledTimeframeComboBox extends LabeledComboBox {
    /**
     * Caption first, then the labels in display order. An exception during setup is printed rather
     * than thrown, which can leave the box with fewer or no items.
     */
    public LabeledTimeframeComboBox() {
        try {
            jbInit();
            this.addItem("This Week");
            this.addItem("Last Week");
            this.addItem("This Month");
            this.addItem("This Year");
            this.addItem("Q1 This Year");
            this.addItem("Q2 This Year");
            this.addItem("Q3 This Year");
            this.addItem("Q4 This Year");
            this.addItem("Last Year");
            this.addItem("Q1 Last Year");
            this.addItem("Q2 Last Year");
            this.addItem("Q3 Last Year");
            this.addItem("Q4 Last Year");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setCaption("Timeframe:  ");
    }

    /**
     * Computes the inclusive start of the selected period. cal starts at the local current time,
     * but its hour, minute, second, millisecond, year, month and day are all overwritten before
     * getTime. Year, month and day are always taken from calToday, the database-time calendar.
     */
    public Date getStartDate() {
        String timeframe = (String)this.getSelectedItem();
        Date dateToday = null;
        dateToday = DBObject.getDBTime(null);

        Calendar calToday = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();

        Date date = null;

        calToday.setTime(dateToday);
        // HOUR is the 12-hour field, so HOUR 0 paired with AM_PM AM gives midnight, 00:00:00.000.
        cal.set(cal.HOUR, 0);
        cal.set(cal.MINUTE, 0);
        cal.set(cal.SECOND, 0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.AM_PM, cal.AM);
        // The week options are rolling windows, not calendar weeks: This Week starts at midnight
        // seven days before today and Last Week fourteen days before. add carries across month and
        // year boundaries, e.g. seven days back from day 3 of month index 0 lands in December of
        // the previous year.
        if (timeframe.equals("This Week")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            cal.set(cal.DATE, calToday.get(cal.DATE));
            cal.add(cal.DAY_OF_YEAR, -7);
            date = cal.getTime();
        } else if (timeframe.equals("Last Week")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            cal.set(cal.DATE, calToday.get(cal.DATE));
            cal.add(cal.DAY_OF_YEAR, -14);
            date = cal.getTime();
        } else if (timeframe.equals("This Month")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 0);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q1 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 0);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q2 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 3);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q3 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 6);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q4 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 9);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 0);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q1 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 0);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q2 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 3);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q3 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 6);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        } else if (timeframe.equals("Q4 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 9);
            cal.set(cal.DATE, 1);
            date = cal.getTime();
        }

        // Still null when the label matched none of the branches.
        return date;
    }

    /**
     * Computes the inclusive end of the selected period, following the same branch layout as
     * getStartDate but with an end-of-day time.
     */
    public Date getEndDate() {
        String timeframe = (String)this.getSelectedItem();
        Date dateToday = null;
        dateToday = DBObject.getDBTime(null);

        Calendar calToday = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();

        Date date = null;

        calToday.setTime(dateToday);
        // Hour 11 with PM and 59 minutes and seconds gives 23:59:59. Milliseconds are zeroed, so
        // fractions within that last second fall after the end.
        cal.set(cal.HOUR, 11);
        cal.set(cal.MINUTE, 59);
        cal.set(cal.SECOND, 59);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.AM_PM, cal.PM);
        // This Week ends tonight and Last Week ends seven days ago at 23:59:59. Last Week
        // therefore spans 14 to 7 days back and This Week 7 days back to today, so the day seven
        // days back falls in both windows.
        if (timeframe.equals("This Week")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            cal.set(cal.DATE, calToday.get(cal.DATE));
            date = cal.getTime();
        } else if (timeframe.equals("Last Week")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            cal.set(cal.DATE, calToday.get(cal.DATE));
            cal.add(cal.DAY_OF_YEAR, -7);
            date = cal.getTime();
        } else if (timeframe.equals("This Month")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, calToday.get(cal.MONTH));
            // getActualMaximum gives the selected month's real length, e.g. 30 for April, or 28 or
            // 29 for February.
            cal.set(cal.DATE, cal.getActualMaximum(cal.DATE));
            date = cal.getTime();
        } else if (timeframe.equals("This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 11);
            // getMaximum returns the largest DATE any month can have, 31 in the Gregorian
            // calendar, which matches December's length.
            cal.set(cal.DATE, cal.getMaximum(cal.DATE));
            date = cal.getTime();
        } else if (timeframe.equals("Q1 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 3);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q2 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 6);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q3 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 9);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q4 This Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR));
            cal.set(cal.MONTH, 11);
            cal.set(cal.DATE, cal.getMaximum(cal.DATE));
            date = cal.getTime();
        } else if (timeframe.equals("Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 11);
            cal.set(cal.DATE, cal.getMaximum(cal.DATE));
            date = cal.getTime();
        } else if (timeframe.equals("Q1 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 3);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q2 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 6);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q3 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 9);
            cal.set(cal.DATE, 1);
            cal.add(cal.DAY_OF_YEAR, -1);
            date = cal.getTime();
        } else if (timeframe.equals("Q4 Last Year")) {
            cal.set(cal.YEAR, calToday.get(cal.YEAR) - 1);
            cal.set(cal.MONTH, 11);
            cal.set(cal.DATE, cal.getMaximum(cal.DATE));
            date = cal.getTime();
        }
        return date;
    }

}
