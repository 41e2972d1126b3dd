/*
 * Turns RSS pubDate strings into Dates, and Dates into short phrases relative to now.
 */
package com.obmeno.ankara;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads RSS dates and shows them relative to now.
 */
final class DateHelper {
    /** Parses an RSS (RFC 822) date; returns null when it doesn't parse. */
    static Date parse(String pubDate) {
        try {
            // A new formatter is made on each call, and Locale.US lets English day and month names
            // parse whatever the device language is.
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats date relative to now, for example "2 hours ago". */
    static String format(Date date, Date now) {
        // Because MINUTE_IN_MILLIS is the minimum resolution, spans shorter than a minute are
        // shown in minutes rather than seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
