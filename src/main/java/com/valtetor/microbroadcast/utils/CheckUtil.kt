/*
 * Validates phone numbers and password lengths with the same rules as Check, and adds a check for
 * money amounts.
 */
package com.valtetor.microbroadcast.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

object CheckUtil {


    /**
     * 验证手机号码
     */
    fun checkCellphone(cellphone: String): Boolean {
        val regex = Regex("^(1[0-9])\\d{9}\$")
        return regex.matches(cellphone)
    }

    /**
     * 密码长度必须在6-16位
     */
    fun checkPswLength(psw: String): Boolean {
        return psw.length in 6..16
    }

    /**
     * 是否正常金额格式
     */
    fun checkMoney(money: String): Boolean {
        // Accepts 0 or a number with no leading zero, optionally followed by a dot and up to two
        // decimals: 12.34, 0.5 and 7. match, while 012 and 1.234 do not.
        val pattern: Pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$")
        val matcher: Matcher = pattern.matcher(money)
        return matcher.matches()
    }


}
