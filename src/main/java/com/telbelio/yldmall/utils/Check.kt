/*
 * Validates a phone number as exactly 11 digits starting with 1, and a password as 6 to 16
 * characters long.
 */
package com.telbelio.yldmall.utils

object Check{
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


}
