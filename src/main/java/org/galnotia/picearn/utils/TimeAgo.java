/*
 * Turns a past timestamp, in seconds or milliseconds since the epoch, into a short English phrase
 * such as "5 minutes ago" or "3 days".
 */
package org.galnotia.picearn.utils;

public class TimeAgo {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time) {
        // Values below 10^12 are read as seconds; for example 1,600,000,000 becomes
        // 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Future times and zero or negative ones give null, so callers must handle a null result.
        if (time > now || time <= 0) {
            return null;
        }

        // elapsed time since the given timestamp
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "now";
        } else if (diff < 2 * SECOND_MILLIS) {
            return "1 second ago";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "1 minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Whole minutes, rounded down: a gap of 5 minutes 40 seconds gives "5 minutes ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "1 hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Rounded down too: a 3.5-hour gap gives "3 hours ago", while 50 to 89 minutes all
            // give "1 hour ago" above.
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            // Gaps from 24 to 47 hours all read "24 hours ago"; longer ones count whole days and
            // drop the word "ago".
            return "24 hours ago";
        } else {
            return (diff / DAY_MILLIS) + " days";
        }
    }
}
