/*
 * Date copying helper that passes null through.
 */
package app.util;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class DateUtils {
    static {
        TimeZone.getTimeZone("GMT");
        new HashMap<>();
    }

    public static Date copyDate(Date date) {
        if (date == null) {
            return null;
        }
        // A new Date with the same millisecond value, so a later setTime on either leaves the
        // other unchanged.
        return new Date(date.getTime());
    }
}
