/*
 * Turns an epoch timestamp, given in seconds or milliseconds, into a short English phrase for how
 * long ago it was, measured against the current clock.
 */
package com.pelnono.keepsales.mobile.app.util;

public class TimeAgo {



    /**
     * Ints are enough here, since the largest constant, DAY_MILLIS, is 86,400,000.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future times and non-positive times return null, including 0 and negatives, which stay
        // negative after scaling, so callers must handle null.
        if (time > now || time <= 0) {
            return null;
        }

        long diff = now - time;
        // Branches are tested in order, and counts are truncated by integer division: a 45-minute
        // difference gives 45 minutes ago, 150 minutes gives 2 hours ago, 30 hours gives yesterday
        // and 75 hours gives 3 days ago.
        if (diff < MINUTE_MILLIS) {
            return "1 second ago";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
