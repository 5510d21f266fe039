/*
 * Dagger module that builds the sync and update API interfaces from a Retrofit instance supplied
 * elsewhere in the graph; each is created at most once per singleton component.
 */
package com.beltezo.sx_dictionary.features.sync.di

import android.util.Log
import com.beltezo.sx_dictionary.features.sync.data.remote.SyncApiService
import com.beltezo.sx_dictionary.features.sync.data.remote.UpdateApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object SyncNetworkModule {
    /**
     * Provides a Singleton instance of SyncApiService.
     */
    @Provides
    @Singleton
    fun provideSyncApiService(retrofit: Retrofit): SyncApiService {
        return retrofit.create(SyncApiService::class.java)
    }

    /**
     * Logs each time Dagger invokes this provider, which with the Singleton scope should happen
     * once per component.
     */
    @Provides
    @Singleton
    fun provideUpdateApiService(retrofit: Retrofit): UpdateApiService {
        // 使用一个唯一的 Tag 来确保日志能被看到
        Log.d("UpdateCheck_DI", ">>>>>>>>>> provideUpdateApiService called! Creating instance... <<<<<<<<<<")
        return retrofit.create(UpdateApiService::class.java)
    }
}
