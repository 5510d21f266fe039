package com.beltezo.sx_dictionary

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication3 : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
