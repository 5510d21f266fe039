package com.beltezo.sx_dictionary

import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.database.AppDatabase
import javax.inject.Provider

/**
 * The app's own AppDatabase, the one its Hilt component holds, so that tests read and write on the app's connection.
 * A second instance would meet the app's locks: the database keeps no write-ahead log (see DatabaseModule).
 */
fun theAppsDatabase(): AppDatabase {
    val component = ApplicationProvider.getApplicationContext<MyApplication3>().generatedComponent()
    val provider = component.javaClass.getDeclaredField("provideAppDatabaseProvider").apply { isAccessible = true }.get(component)
    return (provider as Provider<*>).get() as AppDatabase
}
