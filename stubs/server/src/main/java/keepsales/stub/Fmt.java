// Part of the stand-in backend: number, money and date formats used on the wire.
package keepsales.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class Fmt {

    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final DateTimeFormatter FULL_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter EXPIRY_LOOSE = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US);

    private Fmt() {
    }

    /** Plain decimal with two places, e.g. "12.50". */
    static String num(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Shortest plain form, e.g. 10 -> "10", 2.5 -> "2.5". */
    static String plain(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(String symbol, double value) {
        return symbol + num(value);
    }

    static Double parseAmount(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim().replace(",", "");
        int start = 0;
        while (start < t.length() && !Character.isDigit(t.charAt(start)) && t.charAt(start) != '-'
                && t.charAt(start) != '.') {
            start++;
        }
        t = t.substring(start);
        if (t.isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(t);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return null;
            }
            return d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer parseWhole(String s) {
        Double d = parseAmount(s);
        if (d == null || d != Math.rint(d) || Math.abs(d) > Integer.MAX_VALUE) {
            return null;
        }
        return (int) Math.rint(d);
    }

    static Integer parseId(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String ts(LocalDateTime t) {
        return t == null ? null : TIMESTAMP.format(t);
    }

    static String date(LocalDate d) {
        return d == null ? null : DATE.format(d);
    }

    static String fullDate(LocalDateTime t) {
        return t == null ? null : FULL_DATE.format(t);
    }

    static String time(LocalDateTime t) {
        return t == null ? null : TIME.format(t);
    }

    static LocalDate parseDate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        try {
            return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" taken at the current time of day. */
    static LocalDateTime parseDateTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        try {
            return LocalDateTime.parse(t, TIMESTAMP);
        } catch (DateTimeParseException e) {
            LocalDate d = parseDate(t);
            if (d == null || t.length() != 10) {
                return null;
            }
            return LocalDateTime.of(d, LocalTime.now().withNano(0));
        }
    }

    /** Expiry dates come as "MM/dd/yyyy" or unpadded "M/d/yyyy"; stored as "MM/dd/yyyy". */
    static LocalDate parseExpiry(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim(), EXPIRY_LOOSE);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(s.trim(), EXPIRY);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    static String expiry(LocalDate d) {
        return d == null ? null : EXPIRY.format(d);
    }

    static String ago(LocalDateTime t) {
        if (t == null) {
            return "";
        }
        long seconds = Math.max(0, Duration.between(t, LocalDateTime.now()).getSeconds());
        if (seconds < 60) {
            return "just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours == 1 ? "1 hour ago" : hours + " hours ago";
        }
        long days = hours / 24;
        if (days < 30) {
            return days == 1 ? "1 day ago" : days + " days ago";
        }
        long months = days / 30;
        if (months < 12) {
            return months == 1 ? "1 month ago" : months + " months ago";
        }
        long years = days / 365;
        return years <= 1 ? "1 year ago" : years + " years ago";
    }

    static String slug(String s) {
        if (s == null) {
            return null;
        }
        return s.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static boolean contains(String haystack, String needle) {
        return haystack != null && needle != null
                && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }
}
