package com.beltezo.sx_dictionary.core.utils

import android.os.Build

object DeviceInfoProvider {

    fun getModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // startsWith is case-sensitive, so manufacturer "abc" with model "Abc 1" gives "Abc Abc
        // 1".
        return if (model.startsWith(manufacturer)) {
            // 如果 model 以 manufacturer 开头，直接返回 model
            // 并确保首字母大写
            model.replaceFirstChar { char -> char.uppercase() }
        } else {
            // 否则，将 manufacturer 首字母大写，然后拼接 model
            manufacturer.replaceFirstChar { char -> char.uppercase() } + " " + model
        }
    }
}
