/*
 * Converts between date strings, Date objects and millisecond timestamps, and turns timestamps
 * into short Chinese display texts such as relative ages or weekday names. Most string helpers
 * parse with one pattern through stringToDate and format the result with another, returning null
 * when parsing fails. The static SimpleDateFormat instances are shared by those helpers, while
 * other methods build a fresh formatter from a pattern string on each call. The calendar helpers
 * roll days and months through Calendar arithmetic.
 */
package com.jalriria.driver.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "TimeUtil";
    /**
     * Default-locale full timestamp pattern used by getMillByDay, getDate, compareDate and
     * delayTime; MIlls_DATE_FORMAT has the same pattern and parses input in the helpers that start
     * from a full timestamp.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MIlls_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat MONTH_DAY_DATE_FORMAT = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat yyyy_MM_dd_POIONT_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat HH_MM_SS_format = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat FORMAT_YEAR_MONTH_ZH = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_YEAR_ZH = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MONTH_ZH = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat FORMAT_MONTH_DAY_HOUR_MINUTE_ZH = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    private TimeUtils() {

    }


    public static String getMillByDate() {
        Date date = new Date();
        return MIlls_DATE_FORMAT.format(date);
    }


    //获取当前天的日期：yyyy-MM-dd
    public static String getDateDay() {
        return getDate("yyyy-MM-dd");
    }

    //按指定格式获取当前的日期
    public static String getDate(String format) {
        return dateToString(new Date(), format);
    }


    /**
     * A new formatter is built on each call, so an invalid pattern throws IllegalArgumentException
     * to the caller rather than being caught.
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * Expands a yyyy-MM-dd day into a full timestamp at 00:00:00 of that day; unparseable input
     * gives null.
     */
    public static String getMillByDay(String day) {
        Date date = stringToDate(day, DAY_DATE_FORMAT);
        return date == null ? null : DEFAULT_DATE_FORMAT.format(date);
    }

    public static String getMonthDayMill(String day) {
        Date date = stringToDate(day, MIlls_DATE_FORMAT);
        return date == null ? null : MONTH_DAY_DATE_FORMAT.format(date);
    }


    /**
     * Parses from the start of the text with the given shared formatter; any failure, including
     * null input, is logged and becomes a null result, so callers check for null rather than
     * catching.
     */
    public static Date stringToDate(String currentTime, SimpleDateFormat format) {
        Date dateTime = null;
        try {
            dateTime = format.parse(currentTime);
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
        }
        return dateTime;
    }


    public static String getDayByMill(String day) {
        Date date = stringToDate(day, MIlls_DATE_FORMAT);
        return date == null ? null : DAY_DATE_FORMAT.format(date);
    }

    public static String getHMSByDefaultFormat(String millDate) {
        Date date = stringToDate(millDate, MIlls_DATE_FORMAT);
        return date == null ? null : HH_MM_SS_format.format(date);
    }


    /**
     * Reformats a yyyy-MM-dd day into dot-separated yyyy.MM.dd, or null if the day cannot be
     * parsed.
     */
    public static String changeFormat(String day) {
        Date date = stringToDate(day, DAY_DATE_FORMAT);
        return date == null ? null : yyyy_MM_dd_POIONT_FORMAT.format(date);
    }


    public static String getDate() {
        return DEFAULT_DATE_FORMAT.format(new Date());
    }

    //比较时间的早晚  true：date1>date2   false：date1<=date2 或无法解析
    public static boolean compareDate(String date1, String date2) {
        // Both strings must be in the full yyyy-MM-dd HH:mm:ss form; a date-only string fails to
        // parse and makes the result false.
        Date dateTime1 = stringToDate(date1, TimeUtils.DEFAULT_DATE_FORMAT);
        if (dateTime1 == null) {
            return false;
        }

        Date dateTime2 = stringToDate(date2, TimeUtils.DEFAULT_DATE_FORMAT);
        if (dateTime2 == null) {
            return false;
        }

        if (dateTime1.getTime() > dateTime2.getTime()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算相隔时间
     */
    public static String intervalTime(long serverSystem) {
        // The argument is an epoch millisecond timestamp; the elapsed time is cut to whole
        // seconds, and a future timestamp gives a negative value that periodTime reports as just
        // now.
        return periodTime((System.currentTimeMillis() - serverSystem) / 1000);
    }

    /**
     * Steps from seconds to minutes, hours and days by integer division, each bucket closed at its
     * upper bound. Example: 90 seconds gives 1 minute; 10 days gives 10 / 7 = 1 week; 100 days
     * gives 100 / 31 = 3 months; 400 days gives 1 year.
     */
    public static String periodTime(long second) {
        if (second <= 10) {
            return "刚刚";
        }
        if (second <= 60) {
            return second + "秒前";
        }
        second /= 60;
        if (second <= 60) {
            return second + "分钟前";
        }
        second /= 60;
        if (second <= 24) {
            return second + "小时前";
        }
        second /= 24;
        if (second <= 7) {
            return second + "天前";
        }
        // From here second holds whole days: weeks cover 8 to 30 days and months 31 to 365 days.
        if (second <= 30) {
            return second / 7 + "周前";
        }
        if (second <= 365) {
            return second / 31 + "月前";
        }
        return second / 365 + "年前";
    }


    /**
     * Returns requestTime minus ztocReadTime in milliseconds; a string that cannot be parsed
     * counts as 0, so one bad side yields roughly plus or minus the other side's epoch value.
     */
    public static long delayTime(String requestTime, String ztocReadTime) {
        try {
            long startTime = stringToLong(requestTime, DEFAULT_DATE_FORMAT);
            long endTime = stringToLong(ztocReadTime, DEFAULT_DATE_FORMAT);
            return delayTime(startTime, endTime);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return 0;
    }

    /**
     * 转换String为long
     */
    public static long stringToLong(String millDate, SimpleDateFormat sdf) throws ParseException {
        // Parse failures come back from stringToDate as null and give 0, so this body does not
        // raise the declared ParseException.
        Date date = stringToDate(millDate, sdf);
        if (date == null) {
            return 0L;
        }
        return date.getTime();
    }


    public static long delayTime(long requestTime, long ztocReadTime) {
        long result = (requestTime - ztocReadTime);
        return result;
    }

    /**
     * 将时间戳转化成日志时间
     *
     * @param time 时间戳
     * @return 转化后的日志时间
     */
    public static String formatTime(long time) {
        return formatTime(time, "HH:mm:ss");
    }

    /**
     * Exactly 0 means no time and gives an empty string, while negative values are still
     * formatted; SimpleDateFormat accepts the long as a Number of milliseconds.
     */
    public static String formatTime(long time, String pattern) {
        if (time == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(time);
    }

    public static long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, new SimpleDateFormat(formatType, Locale.getDefault()));
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }


    public static String longToString(long currentTimeMillis, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType, Locale.getDefault());
        // The timestamp first goes through longToDate, so fields absent from formatType are
        // already dropped; null only if that round trip fails to parse.
        Date date = longToDate(currentTimeMillis, formatType);
        if (date == null) {
            return null;
        }
        return formatter.format(date);
    }


    public static Date longToDate(long currentTime, String formatType) {
        // Formats and then re-parses with the same pattern, discarding anything the pattern omits.
        // Example: with HH:mm, seconds and milliseconds are lost and the calendar date falls back
        // to the parser's defaults.
        Date dateOld = new Date(currentTime);
        String sDateTime = dateToString(dateOld, formatType);
        return stringToDate(sDateTime, formatType);
    }

    //字符串转时间
    public static Date stringToDate(String dateTime, String format) {
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            date = formatter.parse(dateTime);
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
        }
        return date;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatSecondsToMinutes(long time) {
        // Reads time as epoch milliseconds and prints the minute and second of that instant in the
        // default zone; 90000 gives 01:30 where the zone offset is whole hours, and an hour or
        // more wraps around.
        return new SimpleDateFormat("mm:ss").format(new Date(time));
    }

    public static String getNextDate(int year, int month, int day) {
        // month is zero-based as in GregorianCalendar, so January is 0; adding a day rolls over
        // month and year ends, e.g. day 31 of month 0 becomes the first day of month 02 in the
        // output.
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        gc.add(GregorianCalendar.DATE, 1);
        Date dt = gc.getTime();
        return DAY_DATE_FORMAT.format(dt);
    }

    public static String getNextMonth(int year, int month, int day) {
        // Also zero-based: month 11 plus one month becomes January of year + 1, printed with month
        // 01.
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        gc.add(GregorianCalendar.MONTH, 1);
        Date dt = gc.getTime();
        Log.e("TAG_FORMATTER", FORMAT_YEAR_MONTH.format(dt));
        return FORMAT_YEAR_MONTH.format(dt);
    }

    /**
     * 根据当前的年, 月, 增加指定月份后的 自然日
     */
    public static String getMonthByAmount(int year, int month, int increaseAmount) {
        int step = 1;
        // Unlike getNextDate, month here is one-based and is shifted to Calendar's zero-based
        // index; a month of 0 is left as is and so also means January.
        if (month > 0) {
            month = month - step;
        }
        Calendar calendar = Calendar.getInstance();
        // Day is pinned to 1 so adding months never spills past a short month. Example: month 3
        // with increaseAmount 2 sets index 2, adds 2 to reach index 4 and prints month 05.
        calendar.set(year, month, step);
        calendar.add(Calendar.MONTH, increaseAmount);
        Date dt = calendar.getTime();
        return FORMAT_YEAR_MONTH.format(dt);
    }

    public static String getWeekByNumber(String value) {
        // Maps "1" to "7" onto Monday through Sunday; empty, null or any other text gives the
        // unknown label.
        String result = "未知";
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        switch (value) {
            case "1":
                result = "星期一";
                break;
            case "2":
                result = "星期二";
                break;
            case "3":
                result = "星期三";
                break;
            case "4":
                result = "星期四";
                break;
            case "5":
                result = "星期五";
                break;
            case "6":
                result = "星期六";
                break;
            case "7":
                result = "星期日";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 返回从0:00 开始到某个时间点的分钟
     */
    public static long getMinute(String time, boolean offline) {
        // Expects H:mm or HH:mm text; null throws NullPointerException, text without a colon
        // throws ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
        // Fields after the minute are ignored.
        if (time.isEmpty()) {
            return -1;
        }
        String[] s = time.split(":");
        String hour = s[0];
        String minute = s[1];

        int hourT = Integer.parseInt(hour);
        // offline 为 false 时, 超过24点的时间减去24小时
        if (!offline && hourT >= 24) {
            hourT = hourT - 24;
        }
        // Example: "25:30" gives 90 when offline is false and 1530 when offline is true.
        return hourT * 60 + Integer.parseInt(minute);
    }

    /**
     * 将时间戳转化为具体的常用形式
     *
     * @return xx:xx      今天
     * 昨天
     * 前天
     * xx月xx日   今年
     * xxxx年xx月xx日   其他
     */
    public static String formatTime2CommonUse(long time) {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // today is the start of the current local day, found by subtracting the elapsed hours,
        // minutes and seconds from now; each older bucket steps back a further 24 hours, and
        // future times also count as today.
        long today = now - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000;
        if (time >= today) {
            return longToString(time, "HH:mm");
        } else if (time >= today - 24 * 60 * 60 * 1000L) {
            return "昨天";
        } else if (time >= today - 24 * 60 * 60 * 1000L * 2) {
            return "前天";
        } else {
            // getYear values are offsets from 1900 but are only compared, so equal years select
            // the shorter month-day form.
            int year = date.getYear();
            int recve = new Date(time).getYear();
            if (recve == year) {
                return longToString(time, "MM月dd日");
            } else {
                return formatTime(time, "yyyy年MM月dd日");
            }
        }
    }


    /**
     * date -> 年月
     *
     * @param date date
     * @return 年月
     */
    public static String formatYearMonth(Date date) {
        if (date == null) {
            return "";
        }
        return FORMAT_YEAR_MONTH_ZH.format(date);
    }


    /**
     * date -> 年
     *
     * @param date date
     * @return 年
     */
    public static String formatYear(Date date) {
        if (date == null) {
            return "";
        }
        return FORMAT_YEAR_ZH.format(date);
    }


    /**
     * date -> 月
     *
     * @param date date
     * @return 月
     */
    public static String formatMonth(Date date) {
        if (date == null) {
            return "";
        }
        return FORMAT_MONTH_ZH.format(date);
    }


    /**
     * 将时间戳转化为 MM月dd日 HH:mm
     *
     * @param time 时间戳
     * @return 12月22日 02:31
     */
    public static String formatMonthDayHourMinute(long time) {
        // Zero or negative timestamps print as empty text instead of a date near the epoch.
        if (time <= 0) return "";
        Date date = new Date(time);
        return FORMAT_MONTH_DAY_HOUR_MINUTE_ZH.format(date);
    }

}
