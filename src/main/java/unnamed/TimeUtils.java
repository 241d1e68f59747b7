/*
 * Static helpers that turn epoch milliseconds into date strings with a new SimpleDateFormat per
 * call, turn durations into clock or unit strings by integer division, parse a date string back
 * into milliseconds, and fetch a time value from a network server on a background thread. Date
 * formatting and parsing use the default locale and time zone, while the signed duration
 * formatters pin digits to Locale.US. No state is shared, so the methods may be called in any
 * order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welravel.component.R;

import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;
    public static final int SECONDS_PER_HOUR = 60 * 60;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int MINUTES_PER_HOUR = 60;
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String formatDate(long time, String format) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Whole hours are dropped first; e.g. 3,725,000 ms becomes 125,000 ms after the modulo, giving
     * "02:05".
     */
    public static String formatMinutesSecondsClock(long millis) {
        if (millis <= 0) {
            return "00:00";
        } else {
            millis %= MILLIS_PER_HOUR;
            long minutes = millis / MILLIS_PER_MINUTE;
            millis %= MILLIS_PER_MINUTE;
            long seconds = millis / MILLIS_PER_SECOND;

            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * The argument is divided by 1000 first, so it is read as milliseconds and values under 1000
     * give "00:00"; minutes are not wrapped, so 3,725,000 gives "62:05".
     */
    public static String formatSecondsAsClock(long seconds) {
        seconds = seconds / MILLIS_PER_SECOND;
        if (seconds <= 0) {
            return "00:00";
        } else {
            return String.format("%02d:%02d", seconds / SECONDS_PER_MINUTE, seconds % SECONDS_PER_MINUTE);
        }
    }

    /**
     * Zero and negative input both give "0s".
     */
    public static String formatSecondsSuffix(long seconds) {
        if (seconds <= 0) {
            return "0s";
        }
        return seconds + "s";
    }

    /**
     * Minutes are not wrapped: 3725 gives "62:05".
     */
    public static String formatSecondsAsMinutesClock(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            return String.format("%02d:%02d", seconds / SECONDS_PER_MINUTE, seconds % SECONDS_PER_MINUTE);
        }
    }

    /**
     * Leftover seconds are dropped; e.g. 90,061,000 ms is 90,061 s, giving 1 day, 1 hour and 1
     * minute, each followed by its string resource.
     */
    public static String formatRemainingTime(Context context, long millis) {
        StringBuffer sb = new StringBuffer();
        long totalSeconds = millis / 1000L;
        if (totalSeconds <= 0) {
            return context.getString(R.string.text_under_way);
        } else {
            long mins = totalSeconds % 3600L / 60L;
            long hours = totalSeconds % 86400L / 3600L;
            long days = totalSeconds / 86400L;
            if (days > 0L) {
                sb.append(days + context.getString(R.string.text_day_1));
            }

            if (hours > 0L) {
                sb.append(hours + context.getString(R.string.text_hour));
            }

            if (mins > 0L) {
                sb.append(mins + context.getString(R.string.text_minute));
            }

            // Positive durations under a minute, such as 45,000 ms, leave the buffer empty and
            // fall back to text_under_way.
            return sb.toString().isEmpty() ? context.getString(R.string.text_under_way) : sb.toString();
        }
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatMinutesSecondsChinese(long millis) {
        long minutes = millis / MILLIS_PER_MINUTE;
        millis %= MILLIS_PER_MINUTE;
        long seconds = millis / 1000L;

        return String.format("%d分%d秒", minutes, seconds);
    }

    public static String formatHourMinute(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Traced: 3,725,000 ms gives 3725 s, 62 minutes, then 1 hour, 2 minutes and 5 seconds, printed
     * "01:02:05".
     */
    public static String formatHourMinuteSecond(long millis) {
        millis = millis / MILLIS_PER_SECOND;
        long minutes = millis / SECONDS_PER_MINUTE;
        long hours = (minutes / MINUTES_PER_HOUR) % MINUTES_PER_HOUR;
        minutes = minutes % MINUTES_PER_HOUR;
        long seconds = millis % SECONDS_PER_MINUTE;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The response's Date header is read through getDate(), which is 0 when the header is absent;
     * any exception is printed and the callback is then not called.
     */
    public static void fetchNetworkTime(NetworkTimeCallback callback) {
        // Runs on a new thread, and the callback is invoked on that thread, not the
        // caller's.
        new Thread(() -> {
            URL url;//取得资源对象
            try {
                url = new URL("http://www.baidu.com");
                URLConnection uc;//生成连接对象
                uc = url.openConnection();
                uc.connect();//发出连接
                long ld = uc.getDate();//取得网站日期时间
                if (null != callback) {
                    callback.onTimeReceived(ld);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String formatDateSlash(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM/dd");
        return dateFormat.format(date);
    }

    public static String formatDateShortTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
        return dateFormat.format(date);
    }

    public static String currentTimeMillisString() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * Uses the colon style of formatSignedTimeDetailed.
     */
    public static String formatSignedTime(long timeMillis) {
        return formatSignedTimeDetailed(timeMillis, false);
    }

    /**
     * Takes the sign first and works on the absolute value. With showUint false it prints an
     * unpadded hour, then two-digit minutes and seconds, e.g. -3,725,000 gives "-1:02:05" and
     * 65,000 gives "1:05". With it true, 3,725,000 gives "1h02min" (seconds dropped).
     */
    public static String formatSignedTimeDetailed(long timeMillis, boolean showUint) {
        if (!showUint) {
            boolean isNegative = false;
            if (timeMillis < 0.0) {
                isNegative = true;
            }

            timeMillis = Math.abs(timeMillis);
            int seconds = (int) (timeMillis / 1000L % 60L);
            int minutes = (int) (timeMillis / 1000L / 60L % 60L);
            long hours = timeMillis / 1000L / 60L / 60L;
            // Locale.US keeps the "00" padding in ASCII digits whatever the device locale is.
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            format.applyPattern("00");
            if (hours > 0L) {
                return (isNegative ? "-" : "") + (int) hours + ":" + format.format((long) minutes) + ":" + format.format((long) seconds);
            } else {
                return (isNegative ? "-" : "") + minutes + ":" + format.format((long) seconds);
            }
        } else {
            boolean isNegative = false;
            if (timeMillis < 0L) {
                isNegative = true;
            }

            timeMillis = Math.abs(timeMillis);
            int seconds = (int) (timeMillis / 1000L % 60L);
            int minutes = (int) (timeMillis / 1000L / 60L % 60L);
            long hours = timeMillis / 1000L / 60L / 60L;
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            format.applyPattern("00");
            if (hours > 0L) {
                return (isNegative ? "-" : "") + (int) hours + "h" + format.format((long) minutes) + "min";
            } else {
                // With zero minutes it falls back to seconds, e.g. -45,000 gives "-45s".
                return (long) minutes > 0L ? (isNegative ? "-" : "") + minutes + "min" : (isNegative ? "-" : "") + seconds + "s";
            }
        }
    }

    /**
     * The pattern has no hour field, so hours are dropped; 65,123 gives "01:05:123" when the
     * default zone offset is a whole number of hours.
     */
    public static String formatMillisTimer(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss:SSS");
        return dateFormat.format(date);
    }

    /**
     * Same layout as the colon style above, but the input is already in seconds: -3725 gives
     * "-1:02:05" and 75 gives "1:15".
     */
    public static String formatSignedSeconds(int seconds) {
        boolean isNegative = false;
        if (seconds < 0.0) {
            isNegative = true;
        }

        seconds = Math.abs(seconds);
        int forSeconds = seconds % 60;
        int forMinutes = seconds / 60 % 60;
        int forHours = seconds / 60 / 60;
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern("00");
        return forHours > 0 ? (isNegative ? "-" : "") + forHours + ":" + format.format((long) forMinutes) + ":" + format.format((long) forSeconds) : (isNegative ? "-" : "") + forMinutes + ":" + format.format((long) forSeconds);
    }

    /**
     * On a ParseException it prints the stack trace and returns -1 instead of throwing.
     */
    public static long parseTimeMillis(String time, String format) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);

        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return date.getTime();
    }

    // 毫秒转分秒
    public static String formatMillisClock(int totalMillis) {
        // Minutes of 60 or more are reduced modulo 60, so whole hours are lost: 3,725,000 ms gives
        // 3725 s, 62 minutes, then "02:05".
        int secondTotal = totalMillis / 1000;
        int minute = secondTotal / 60;
        if (minute >= 60) {
            int hour = minute / 60;
            minute = minute % 60;
        }

        int second = secondTotal % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Same wrapping with input in seconds: 3725 gives "02:05".
     */
    public static String formatSecondsClockInt(int secondTotal) {
        int minute = secondTotal / 60;
        if (minute >= 60) {
            int hour = minute / 60;
            minute = minute % 60;
        }

        int second = secondTotal % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Receives the server's Date value in milliseconds, on the background thread that
     * fetchNetworkTime starts.
     */
    public interface NetworkTimeCallback {
        void onTimeReceived(long timeMillis);
    }
}
