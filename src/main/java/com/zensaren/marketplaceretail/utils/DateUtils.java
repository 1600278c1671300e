/*
 * Static helpers that convert times and dates between strings and Date objects with English-locale
 * SimpleDateFormat patterns, and count whole days between two dates; parse failures are printed
 * and give null.
 */
package com.zensaren.marketplaceretail.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class DateUtils {

    public static String convert24To12Hr(String timeIn) {
        try {

            // Parses 24-hour input such as 13:05 and reformats it as 01:05 PM.
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm", Locale.ENGLISH);
            Date date;
            date = sdf.parse(timeIn);
            if(date != null)
                return new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String convertDateToString(Date date) {
        if(date != null) {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date);
        }
        return null;
    }

    public static Date convertStringToDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String convertDateToString(Date date, String formateString) {
        if(date != null) {
            return new SimpleDateFormat(formateString, Locale.ENGLISH).format(date);
        }
        return null;
    }

    public static int diffInDays(Date d1, Date d2) {
        long diffInMillisec = d2.getTime() - d1.getTime();

        // DAYS.convert truncates toward zero: dates 36 hours apart give 1, and d2 before d1 gives
        // a negative count.
        return (int) TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
    }
}
