package com.pelnono.keepsales.mobile.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Re-writes a date string from one pattern into another, for example
     * ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "2023-05-04 13:10:00") gives "2023-05-04". Text that
     * does not match inputFormat throws ParseException.
     */
    public static String formatDateFromDateString(String inputFormat, String outputFormat, String inputDate) throws ParseException {
        Date parsedDate = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(inputDate);
        return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(parsedDate);
    }
}
