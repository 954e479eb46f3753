/*
 * Gives the current time from the device clock, either as display text or as epoch milliseconds.
 */
package org.galnotia.picearn.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {
    float f=3;

    public static String getDatetime() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());
        // Hour without leading zero, minutes, AM/PM marker, then day, full month name and year, in
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a dd-MMMM-yyyy");
        return sdf.format(calendar.getTime());
    }

    public static Long getTimeInMilis(){
       return Calendar.getInstance().getTimeInMillis();
    }

}
