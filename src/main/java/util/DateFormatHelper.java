package util;

import java.text.SimpleDateFormat;
import java.util.Date;

// Formats the current date and time with the caller's pattern.
public class DateFormatHelper {

    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
