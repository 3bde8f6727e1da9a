/*
 * Restricts typed text to a non-negative decimal with at most decimalDigits digits after a single
 * dot (2 by default) and a value no larger than Integer.MAX_VALUE.
 */
package com.welmebex.ep.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private int decimalDigits = 2; // 小数点后的位数

    Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*\\.?[0-9]*");

    private static final String DOT = ".";
    private static final String ZERO = "0";
    private static final int MAX_NUMBER=Integer.MAX_VALUE;   //最大单次金额

    public DecimalInputFilter(int digits) {
        this.decimalDigits = digits;
    }

    public DecimalInputFilter() {
    }

    /**
     * Returning "" rejects the typed text, while returning dest's replaced range keeps the old
     * text; an empty source, as in a deletion, returns "" so the deletion goes through.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = NUMBER_PATTERN.matcher(source);
        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(DOT)) { // 只能输入一个小数点
                    return "";
                }
                // 验证小数位精度是否正确
                if ((dend - destText.indexOf(DOT)) > decimalDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A leading dot is refused, and after a lone "0" only a dot may follow, so "05"
                // cannot be typed but "0.5" can.
                if (DOT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!DOT.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }

        // The check appends source to the end of dest whatever the cursor position; with dest
        // "2147483647", typing "0" gives 21474836470 and is refused.
        if(Double.parseDouble(destText+sourceText)>MAX_NUMBER){
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }

}
