/*
 * Replacement written from this project's callers: the shared formats for money, numbers,
 * percentages and dates that screens, reports and print templates use.
 */
package ixraren.print;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats values for display and print. A null value gives "" (currency, numbers, dates) or
 * "0%" for a percentage with a missing or zero base. Percent formats take a fraction
 * (0.25 gives "25%"); the ...100 forms take values already in percent units (25 gives "25%").
 */
public class Styles {

    static final DecimalFormatSymbols US = DecimalFormatSymbols.getInstance(Locale.US);

    public Styles() {
    }

    public static Styles getInstance() {
        return new Styles();
    }

    static BigDecimal bd(Object o) {
        if (o == null)
            return null;
        if (o instanceof BigDecimal)
            return (BigDecimal) o;
        if (o instanceof Number)
            return new BigDecimal(o.toString());
        String str = o.toString().trim();
        if (str.length() == 0)
            return null;
        boolean neg = str.startsWith("(") && str.endsWith(")");
        str = str.replace("$", "").replace(",", "").replace("%", "").replace("(", "").replace(")", "").trim();
        try {
            BigDecimal b = new BigDecimal(str);
            return neg ? b.negate() : b;
        } catch (Exception ex) {
            return null;
        }
    }

    static String fmt(String pattern, BigDecimal value) {
        DecimalFormat df = new DecimalFormat(pattern, US);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    // ---------------------------------------------------------------- currency

    /** "$1,234.50"; negatives in brackets "($1,234.50)"; null gives "". */
    public String CFormat(BigDecimal value) {
        return CFormat(value, false, true);
    }

    /**
     * @param bNoDecimals whole dollars only ("$1,235")
     * @param bShow00     when false a zero amount gives ""
     */
    public String CFormat(BigDecimal value, boolean bNoDecimals, boolean bShow00) {
        if (value == null)
            return "";
        if (!bShow00 && value.signum() == 0)
            return "";
        String str = fmt(bNoDecimals ? "$#,##0" : "$#,##0.00", value.abs());
        if (value.setScale(bNoDecimals ? 0 : 2, RoundingMode.HALF_UP).signum() < 0)
            return "(" + str + ")";
        return str;
    }

    public String CFormat(double value) {
        return CFormat(BigDecimal.valueOf(value));
    }

    public String CFormat(double value, boolean bNoDecimals, boolean bShow00) {
        return CFormat(BigDecimal.valueOf(value), bNoDecimals, bShow00);
    }

    public String CFormat(Object value) {
        return CFormat(bd(value));
    }

    /** Currency without decimals. */
    public String CFormatND(BigDecimal value) {
        return CFormat(value, true, true);
    }

    public String CFormatND(double value) {
        return CFormatND(BigDecimal.valueOf(value));
    }

    public String CFormatND(Object value) {
        return CFormatND(bd(value));
    }

    // ---------------------------------------------------------------- numbers

    /** "1,234.5" -- grouping, up to four decimals, no trailing zeros; null gives "". */
    public String NFormat(BigDecimal value) {
        if (value == null)
            return "";
        return fmt("#,##0.####", value);
    }

    public String NFormat(double value) {
        return NFormat(BigDecimal.valueOf(value));
    }

    public String NFormat(long value) {
        return NFormat(BigDecimal.valueOf(value));
    }

    public String NFormat(Object value) {
        return NFormat(bd(value));
    }

    // ---------------------------------------------------------------- percent

    static BigDecimal ratio(BigDecimal part, BigDecimal whole) {
        if (part == null || whole == null || whole.signum() == 0)
            return null;
        return part.divide(whole, 10, RoundingMode.HALF_UP);
    }

    /** A fraction as a whole percent: 0.25 gives "25%"; null gives "0%". */
    public String PFormat(BigDecimal fraction) {
        if (fraction == null)
            return "0%";
        return fmt("#,##0'%'", fraction.movePointRight(2));
    }

    public String PFormat(double fraction) {
        return PFormat(BigDecimal.valueOf(fraction));
    }

    public String PFormat(Object fraction) {
        return PFormat(bd(fraction));
    }

    /** part / whole as a whole percent; a null or zero base gives "0%". */
    public String PFormat(BigDecimal part, BigDecimal whole) {
        return PFormat(ratio(part, whole));
    }

    public String PFormat(double part, double whole) {
        if (whole == 0)
            return "0%";
        return PFormat(part / whole);
    }

    /** A fraction with two decimals: 0.625 gives "62.50%"; null gives "0.00%". */
    public String P2Format(BigDecimal fraction) {
        if (fraction == null)
            return "0.00%";
        return fmt("#,##0.00'%'", fraction.movePointRight(2));
    }

    public String P2Format(double fraction) {
        return P2Format(BigDecimal.valueOf(fraction));
    }

    public String P2Format(Object fraction) {
        return P2Format(bd(fraction));
    }

    public String P2Format(BigDecimal part, BigDecimal whole) {
        if (ratio(part, whole) == null)
            return "0.00%";
        return P2Format(ratio(part, whole));
    }

    public String P2Format(double part, double whole) {
        if (whole == 0)
            return "0.00%";
        return P2Format(part / whole);
    }

    public String P2Format(int part, int whole) {
        return P2Format((double) part, (double) whole);
    }

    /** A value in percent units: 25 gives "25%". */
    public String PFormat100(BigDecimal percent) {
        if (percent == null)
            return "0%";
        return fmt("#,##0'%'", percent);
    }

    public String PFormat100(double percent) {
        return PFormat100(BigDecimal.valueOf(percent));
    }

    public String PFormat100(Object percent) {
        return PFormat100(bd(percent));
    }

    /** A value in percent units with two decimals: 12.5 gives "12.50%". */
    public String P2Format100(BigDecimal percent) {
        if (percent == null)
            return "0.00%";
        return fmt("#,##0.00'%'", percent);
    }

    public String P2Format100(double percent) {
        return P2Format100(BigDecimal.valueOf(percent));
    }

    public String P2Format100(Object percent) {
        return P2Format100(bd(percent));
    }

    /** A value in percent units with four decimals: 12.5 gives "12.5000%". */
    public String P4Format100(BigDecimal percent) {
        if (percent == null)
            return "0.0000%";
        return fmt("#,##0.0000'%'", percent);
    }

    public String P4Format100(double percent) {
        return P4Format100(BigDecimal.valueOf(percent));
    }

    public String P4Format100(Object percent) {
        return P4Format100(bd(percent));
    }

    // ---------------------------------------------------------------- dates

    static String date(String pattern, Date date) {
        if (date == null)
            return "";
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** "12/31/2026"; null gives "". */
    public String DFormat(Date date) {
        return date("MM/dd/yyyy", date);
    }

    /** "12/31/2026 02:05 PM". */
    public String DTFormat(Date date) {
        return date("MM/dd/yyyy hh:mm a", date);
    }

    /** Date and time of day, as DTFormat. */
    public String DFormatTime(Date date) {
        return date("MM/dd/yyyy hh:mm a", date);
    }

    /** A sortable date, "2026/12/31". */
    public String SDFormat(Date date) {
        return date("yyyy/MM/dd", date);
    }

    /** Short date and time, "12/31/26 2:05 PM". */
    public String SDateTimeFormat(Date date) {
        return date("M/d/yy h:mm a", date);
    }

    /** Short time of day, "2:05 PM". */
    public String STimeFormat(Date date) {
        return date("h:mm a", date);
    }

    static final String[] PARSE = { "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy",
            "M/d/yy h:mm a", "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM-dd-yyyy", "yyyyMMdd" };

    /**
     * Reads a date written by DFormat, DTFormat, SDFormat or a few common forms (two-digit years
     * too). Blank or unreadable text gives null.
     */
    public Date DParse(String str) {
        if (str == null || str.trim().length() == 0)
            return null;
        str = str.trim();
        for (String pattern : PARSE) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = sdf.parse(str, pos);
            if (d != null && pos.getIndex() == str.length()) {
                if (pattern.startsWith("MM/dd/yyyy") || pattern.startsWith("M/d/yy")) {
                    // two-digit years: "1/2/26" reads as 2026
                    String[] parts = str.split("[/ ]");
                    if (parts.length >= 3 && parts[2].length() <= 2 && pattern.startsWith("MM/dd/yyyy"))
                        continue;
                }
                return d;
            }
        }
        for (String pattern : new String[] { "M/d/yy", "M/d/yyyy" }) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            ParsePosition pos = new ParsePosition(0);
            Date d = sdf.parse(str, pos);
            if (d != null)
                return d;
        }
        return null;
    }
}
