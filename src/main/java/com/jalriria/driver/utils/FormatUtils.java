/*
 * Static helpers that turn numbers and strings into display text: fixed-decimal formatting where
 * tiny values collapse to "0", percentages capped at "100%", thousandths scaled down with trailing
 * zeros trimmed, thousands grouping, phone numbers split into space-separated groups, and
 * milliseconds spelled out as hours, minutes and seconds. The three DecimalFormat fields are
 * static and shared by every call. formatSingleBit(String) passes its result through setTrimZero,
 * and deleteNumFormat hands its shortened number to phoneNumFormat.
 */
package com.jalriria.driver.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class FormatUtils {

    /**
     * Always prints exactly two decimals using DecimalFormat's default HALF_EVEN rounding and the
     * default locale's separator, e.g. 3.5 gives "3.50".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private static DecimalFormat decimalSixFormat = new DecimalFormat("0.000000");
    private static DecimalFormat decimalSingleBitFormat = new DecimalFormat("0.0");

    /**
     * double类型格式化，保留两位小数
     *
     * @param d
     * @return
     */
    public static String formatDouble(double d) {
        // Zero, negatives and anything up to 0.001 give a bare "0" with no decimals; just above
        // it, 0.002 still formats as "0.00".
        if (d <= 0.001) {
            return "0";
        } else {
            return decimalFormat.format(d);
        }
    }

    /**
     * double保留两位小数（向上取），整数时去掉小数部分
     */
    public static String formatDoubleOrInt(double d) {
        // The double's decimal value is rounded up to two decimals, e.g. 1.234 becomes 1.24.
        BigDecimal b = BigDecimal.valueOf(d);
        // RoundingMode.UP rounds away from zero, so negatives grow in size too: -1.231 becomes
        // -1.24.
        double f1 = b.setScale(2, RoundingMode.UP).doubleValue();
        double f = Math.round(f1);
        // The result is treated as whole when rounding changes nothing: 2.0 gives "2", 2.001
        // becomes 2.01 and gives "2.01". String.valueOf switches to exponent form from 10^7
        // upward, e.g. "1.0E7".
        if (f - f1 == 0) {
            return String.valueOf((long) f1);
        } else {
            return String.valueOf(f1);
        }
    }

    /**
     * double类型格式化，保留六位小数
     *
     * @param d
     * @return
     */
    public static String formatSixDouble(double d) {
        // The cut-off is strict, so exactly 0.000001 prints "0.000001" while anything smaller,
        // zero or negative prints "0".
        if (d < 0.000001) {
            return "0";
        } else {
            return decimalSixFormat.format(d);
        }
    }

    /**
     * 百分比格式化显示
     *
     * @param f
     * @return
     */
    public static String formatPercentage(float f) {
        // Fractions are treated as 0..1. 1 or more gives "100%", below 0.0001 gives "0" without a
        // percent sign, and 0.1234 gives "12.34%".
        if (f >= 1) {
            return "100%";
        } else if (f < 0.0001) {
            return "0";
        } else {
            return decimalFormat.format(f * 100) + "%";
        }
    }

    /**
     * 百分比格式化显示  参数是double类型
     *
     * @param f
     * @return
     */
    public static String formatPercentage(double f) {
        if (f >= 1) {
            return "100%";
        } else if (f < 0.0001) {
            return "0";
        } else {
            return decimalFormat.format(f * 100) + "%";
        }
    }

    /**
     * 百分比数值格式化显示（不带%）
     *
     * @param f
     * @return
     */
    public static String formatPercentageNum(float f) {
        // Same limits as formatPercentage without the sign: 0.5 gives "50.00".
        if (f >= 1) {
            return "100";
        } else if (f < 0.0001) {
            return "0";
        } else {
            return decimalFormat.format(f * 100);
        }
    }

    public static String formatSingleBit(float f) {
        // No threshold here, so negatives pass through. HALF_EVEN applies, so 2.25f gives "2.2".
        return decimalSingleBitFormat.format(f);
    }

    //s除以1000，保留一位小数,去掉末尾的"0"
    public static String formatSingleBit(String s) {
        try {
            // A null string throws inside the try, and non-numeric text makes Float.valueOf throw;
            // both end in the catch and give "0". "1500" becomes 1.5 and "1.5"; "2000" becomes
            // "2.0" and then "2".
            if (s.isEmpty()) {
                return "0";
            } else {
                Float fl_ms = Float.valueOf(s) / 1000;
                //去掉小数点后多余的"0"和"."
                return setTrimZero(decimalSingleBitFormat.format(fl_ms));
            }
        } catch (Exception e) {
            return "0";
        }
    }

    public static String setTrimZero(String s) {
        // Trimming runs only when a '.' sits after the first character, so "100" keeps its zeros.
        // The end anchor makes the reluctant "0+?" still strip every trailing zero: "2.50" gives
        // "2.5", "2.0" gives "2." and then "2".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 阿拉伯数字转千分位
     */
    public static String num2Thousand(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        // Parsing follows the default locale and reads the longest numeric prefix, ignoring
        // trailing text ("123abc" gives 123). Text with no leading number throws ParseException
        // and gives "0". "#,###" drops the fraction with HALF_EVEN rounding: "1234567.5" gives
        // "1,234,568".
        NumberFormat nf = NumberFormat.getInstance();
        try {
            return new DecimalFormat("#,###").format(nf.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 手机号格式化
     *
     * @param number
     * @return
     */
    public static String phoneNumFormat(String number) {
        if (number == null || number.isEmpty()) {
            return number;
        } else {
            // Length is checked after spaces are removed. Numbers starting with 1 group as
            // 3-4-rest ("13812345678" gives "138 1234 5678"); others group as 4-4-rest.
            //先去除所有空格
            number = number.replace(" ", "");
            // Checked after spaces are removed, so "1 2" becomes "12" and is returned without a
            // space.
            if (number.length() <= 3) {
                return number;
            }
            //以1开头
            if (number.startsWith("1")) {
                //3,4,...
                if (number.length() <= 7) {
                    number = number.substring(0, 3) + " " + number.substring(3);
                } else {
                    number = number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
                }

            } else {
                //4,4,...
                if (number.length() <= 7) {
                    number = number.substring(0, 4) + " " + number.substring(4);
                } else {
                    number = number.substring(0, 4) + " " + number.substring(4, 8) + " " + number.substring(8);
                }

            }
            return number;
        }
    }

    /**
     * 去除最后一位数字，然后格式化
     *
     * @param number
     * @return
     */
    public static String deleteNumFormat(String number) {
        if (number == null || number.isEmpty()) {
            //不做处理
            return number;
        } else {
            //去除自带空格
            number = number.replace(" ", "");
            //去除最后一位
            if (number.isEmpty()) {
                // Input made only of spaces ends up here and returns an empty string.
                return number;
            } else {
                // Example: "138 1234 5678" becomes "1381234567" and is regrouped as "138 1234
                // 567".
                number = number.substring(0, number.length() - 1);
                number = phoneNumFormat(number);
                return number;
            }
        }
    }

    /**
     * 毫秒格式化为时分秒
     *
     * @param mSec
     * @return
     */
    public static String parseMSecToStr(int mSec) {
        StringBuffer sb = new StringBuffer();
        // Integer division drops the leftover milliseconds. 3,725,000 gives 3725 s, shown as
        // "1小时2分5秒". Units that come to zero are skipped, so 3,600,000 gives "1小时". Input under
        // 1000 or negative gives an empty string.
        int other = mSec / 1000;
        if (other >= 60 * 60) {
            sb.append(other / (60 * 60));
            sb.append("小时");
            other %= 60 * 60;
        }
        if (other >= 60) {
            sb.append(other / 60);
            sb.append("分");
            other %= 60;
        }
        if (other > 0) {
            sb.append(other);
            sb.append("秒");
        }
        return sb.toString();
    }
}
