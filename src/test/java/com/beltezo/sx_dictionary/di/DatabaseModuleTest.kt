package com.beltezo.sx_dictionary.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        context.deleteDatabase("shanxuejun_main.db")
    }

    @Test
    fun appDatabaseOpensAtSchema19AndRunsAQuery() {
        val db = DatabaseModule.provideAppDatabase(context)
        try {
            val sqlite = db.openHelper.writableDatabase
            assertEquals(19, sqlite.version)
            sqlite.query("SELECT COUNT(*) FROM vocabulary_all").use { cursor ->
                cursor.moveToFirst()
                assertEquals(0, cursor.getInt(0))
            }
        } finally {
            db.close()
        }
    }
}
