/*
 * Hilt application class whose Hilt_MyApplication3 base sets up app-wide dependency injection.
 */
package com.beltezo.sx_dictionary

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication3 : Hilt_MyApplication3() {

    override fun onCreate() {
        super.onCreate()
    }
}
