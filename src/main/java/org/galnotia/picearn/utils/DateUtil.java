package org.galnotia.picearn.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {
    float f=3;

    public static String getDatetime() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a dd-MMMM-yyyy");
        String formattedDate = sdf.format(calendar.getTime());
        return formattedDate;
    }

    public static Long getTimeInMilis(){
       Long currentTime=Calendar.getInstance().getTimeInMillis();
       return currentTime;
    }

}
