/*
 * Formats dates relative to the current day and formats times of day, for display.
 * getDate(Calendar) returns "today" for the current date. It returns the weekday name for other
 * days of the current month fewer than six days apart, and MM/dd/yyyy otherwise. Times use the
 * h:mm a pattern. The Date overloads rebuild a GregorianCalendar from the Date's fields and
 * delegate to the Calendar overloads. A single shared instance, created on the first getInstance
 * call, holds both SimpleDateFormat objects.
 */
package ingen.oasis.swing.attachments.v2.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RelativeDateFormat {
    private static RelativeDateFormat rdf;
    private SimpleDateFormat formatDate = new SimpleDateFormat("MM/dd/yyyy");
    private SimpleDateFormat formatTime = new SimpleDateFormat("h:mm a");
    private RelativeDateFormat(){        
    }
    public static RelativeDateFormat getInstance(){
        if (rdf == null) rdf = new RelativeDateFormat();
        return rdf;
    }
    public String getDate(Date dtDate){
        if (dtDate != null){
            // Date.getYear counts from 1900 and getMonth is zero-based, the same as Calendar, so
            // adding 1900 gives the calendar year. Time fields are left out, which sets the
            // calendar to midnight of that day.
            Calendar cal = new GregorianCalendar(dtDate.getYear() + 1900, dtDate.getMonth(), dtDate.getDate());            
            return getDate(cal);
        }
        else return "";
    }
    public String getTime(Date dtDate){
        if (dtDate != null){
            Calendar cal = new GregorianCalendar(dtDate.getYear() + 1900, dtDate.getMonth(), dtDate.getDate(), dtDate.getHours(), dtDate.getMinutes(), dtDate.getSeconds());
            return getTime(cal);
        }
        else return "";
    }
    public String getDateTime(Date dtDate){
        if (dtDate != null){
            Calendar cal = new GregorianCalendar(dtDate.getYear() + 1900, dtDate.getMonth(), dtDate.getDate(), dtDate.getHours(), dtDate.getMinutes(), dtDate.getSeconds());
            return getDateTime(cal);
        }
        else return "";
    }
    /**
     * Both parts are computed from the same calendar, giving for example "today at 3:05 PM".
     */
    public String getDateTime(Calendar cal){
        String strDate = getDate(cal);
        String strTime = getTime(cal);
        return strDate + " at " + strTime;
    }
    public String getDate(Calendar cal){
        String strDate = "";
        Calendar today = new GregorianCalendar();
        if (cal != null){
            // Relative wording applies only inside the current year and month. With today the
            // 10th, the 5th gives 10 - 5 = 5, which is under 6, so the weekday is shown, while the
            // 4th gives 6 and falls to MM/dd/yyyy. Later days of this month give a negative
            // difference and also show a weekday.
            if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)){
                if (cal.get(Calendar.DATE) == today.get(Calendar.DATE)){
                    strDate = "today";
                }
                else if (today.get(Calendar.DATE) - cal.get(Calendar.DATE) < 6){
                    strDate = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                }
                else{
                    strDate = formatDate.format(cal.getTime());
                }
            }
            else{
                // Any date in another month uses the numeric format, even if it was only a day
                // ago.
                strDate = formatDate.format(cal.getTime());
            }
        }
        return strDate;
    }
    public String getTime(Calendar cal){
        String strTime = "";
        Calendar today = new GregorianCalendar();
        if (cal != null){
            strTime = formatTime.format(cal.getTime());            
        }
        return strTime;
    }
}
