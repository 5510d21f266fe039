package com.beltezo.sx_dictionary.features.auth.ui

/**
 * 定义登录屏幕的模式。
 */
enum class LoginMode {
    /**
     * 密码模式，用于输入密码。
     */
    PASSWORD,

    /**
     * 短信验证码模式，用于输入验证码。
     */
    SMS
}
