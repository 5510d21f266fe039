package com.beltezo.sx_dictionary.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.database.MIGRATION_16_17
import com.beltezo.sx_dictionary.database.MIGRATION_17_18
import com.beltezo.sx_dictionary.database.MIGRATION_18_19
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the single AppDatabase. The file name is the one DatabaseInitializer copies the
 * downloaded database to, so Room opens that file. No write-ahead log: DatabaseInitializer's ATTACH
 * would turn it off and reopen the connection without Room's invalidation tracker.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    private const val DATABASE_NAME = "shanxuejun_main.db"

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19)
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .build()
}
