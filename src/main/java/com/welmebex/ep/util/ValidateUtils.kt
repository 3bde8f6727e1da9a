/*
 * Input checks built on regular expressions, plus screen-size extensions, helpers that space out
 * or mask strings, and access to the top activity. Each validator returns true only when the whole
 * string matches, because Pattern.matches and Regex.matches require a full match.
 */
package com.welmebex.ep.util

import android.app.Activity
import android.content.Context
import java.util.regex.Pattern

object ValidateUtils {

/**
 * 获取屏幕高度(px)
 */
fun Context.getScreenHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

/**
 * 获取屏幕宽度(px)
 */
fun Context.getScreenWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

/**
 * 验证身份证
 */
fun isIdCard(id: String): Boolean {
    // The first pattern accepts 18 characters: a six-digit region not starting with 0, a year from
    // 1800 to 3999, month, day, three digits and a digit or X. The second pattern accepts the
    // 15-character form with a two-digit year.
    return Pattern.matches("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$",
            id)
            || Pattern.matches("^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$", id)
}

/**
 * 验证验证码
 */
fun isFourAlnum(code: String): Boolean {
    return Pattern.matches("^[0-9A-Za-z]{4}$", code)
}

/**
 * 验证1-10位字母或数字
 */
fun isUpTo10Alnum(bankCard: String): Boolean {
    return Pattern.matches("^[0-9A-Za-z]{1,10}$", bankCard)
}

/**
 * 验证手机
 */
fun isMobilePhone(tel: String): Boolean {
    return Pattern.matches("^[1][0-9]{10}$", tel)
}

/**
 * 验证邮编
 */
fun isPostCode(code: String): Boolean {
    return Pattern.matches("^[0-9]{6}$", code)
}

/**
 * 验证商品价格(2位小数)
 */
fun isAmount2(goodPrice: String): Boolean {
    // The whole group is optional, so an empty string passes. Otherwise it accepts 0, "0." with up
    // to two decimals, or up to eleven integer digits without a leading zero; "12." also passes
    // because the fraction may be empty.
    return Pattern.matches("(([0]|(0[.]\\d{0,2}))|([1-9]\\d{0,10}(([.]\\d{0,2})?)))?", goodPrice)
}

/**
 * 验证密码(8-16位数字和字母组合)
 */
fun isPasswordValid(password: String): Boolean {
    // The two lookaheads reject all-digit and all-letter input, so the 8 to 16 alphanumerics must
    // mix both.
    return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", password)
}

/**
 * 6位数字
 */
fun isSixDigits(value: String): Boolean {
    return Pattern.matches("^[0-9]{6}$", value)
}

/**
 * 验证商品价格(2位小数)
 */
fun isAmountValid(goodPrice: String): Boolean {
    return Pattern.matches("(([0]|(0[.]\\d{0,2}))|([1-9]\\d{0,10}(([.]\\d{0,2})?)))?", goodPrice)
}

/**
 * 验证数值(最多4位小数)
 */
fun isAmount4(goodPrice: String): Boolean {
    // Same shape as isAmountValid, but allows up to four decimals.
    return Pattern.matches("(([0]|(0[.]\\d{0,4}))|([1-9]\\d{0,10}(([.]\\d{0,4})?)))?", goodPrice)
}

//中文姓名
fun isChineseName(name: String): Boolean {
    // Accepts 2 to 15 characters from U+4E00 to U+9FA5 or the middle dot.
    return Pattern.matches("^([\\u4e00-\\u9fa5·]{2,15})\$", name)
}

fun isRepeatOrSequential(str: String): Boolean {
    // 检查连续重复字符：
    // (\d): 捕获任何数字
    // \1+: 后面跟上一个或多个相同的字符
    // $: 字符串结束
    val repeatingPattern = Regex("^(\\d)\\1+$").matches(str)

    // 检查6位递增或递减序列 (例如, 123456 或 654321)
    val incrementingPattern = Regex("^(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5})\\d$").matches(str)

    // 返回重复或连续的情况
    return repeatingPattern || incrementingPattern
}

fun isEmail(email: String): Boolean {
    return Pattern.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", email)
}

/**
 * Only origin is split. With interval 4, "1234567890" gives "1234  5678  90", while "12345678"
 * gives "1234  5678", with no trailing spaces after a final full chunk.
 */
fun String.addBlank(interval: Int, origin: String): String {
    var result = ""
    var startIndex = 0
    while (true) {
        val endIndex = startIndex + interval
        if (endIndex >= origin.length) {
            break
        }
        val segment = origin.substring(startIndex, endIndex)
        result += "$segment  "
        startIndex = endIndex
    }
    result += origin.substring(startIndex, origin.length)
    return result
}

fun String.replaceStart(start: Int, end: Int, origin: String): String {
    var result = ""
    // replaceRange throws if start..end lies outside origin. With start 3 and end 7, "13812345678"
    // becomes "138****5678".
    val replacementCount = (end - start)
    for (i in 0 until replacementCount) {
        result += "*"
    }
    return origin.replaceRange(start, end, result)
}

fun getCurrentActivity(): Activity {
    // Returns whatever activity ActivityStackManager reports as topmost.
    return ActivityStackManager.getInstance().getTopActivity()
}
}
