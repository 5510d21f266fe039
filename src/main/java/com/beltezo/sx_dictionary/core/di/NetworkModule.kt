/*
 * Builds the networking stack for the singleton component: one Moshi, one OkHttpClient carrying
 * the injected interceptors, a Retrofit built on those two, and a separate downloader client under
 * a name qualifier. Retrofit's base URL is chosen when it is built: the system property if it is
 * set, otherwise the build config value.
 */
package com.beltezo.sx_dictionary.core.di

import com.beltezo.sx_dictionary.BuildConfig
import com.beltezo.sx_dictionary.core.utils.BigDecimalAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 应用级网络模块：提供 Moshi、OkHttpClient 与 Retrofit。
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * 设置此 JVM 系统属性后，它取代 BuildConfig.API_BASE_URL 作为 API 的根地址。
     */
    const val API_BASE_URL_PROPERTY = "sx.api.base.url"

    const val DOWNLOADER_CLIENT = "DownloaderOkHttpClient"

    /**
     * BigDecimal 以字符串读写；带 @JsonClass(generateAdapter = true) 的类由 KotlinJsonAdapterFactory
     * 交给生成的 Adapter，其余 Kotlin 类用反射。
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Moshi tries adapters in the order they were added, so the BigDecimal adapter is chosen
        // before the Kotlin reflection factory is consulted.
        return Moshi.Builder()
            .add(BigDecimal::class.java, BigDecimalAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * 拦截器按集合的顺序加入：先 AuthInterceptor，后 UnauthorizedInterceptor。
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(interceptors: Set<@JvmSuppressWildcards Interceptor>): OkHttpClient {
        // Connect, read and write each fail after 30 seconds, so a stalled call errors out instead
        // of hanging.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // Each element of the injected set becomes an application interceptor; its position
        // follows the set's iteration order.
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // Read once, when the singleton Retrofit is built; setting the property afterwards does
        // not change it. Retrofit rejects a base URL whose path does not end in '/'.
        val baseUrl = System.getProperty(API_BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * 下载数据库文件用的客户端：不带拦截器（不加认证头），读超时更长。
     */
    @Provides
    @Singleton
    @Named(DOWNLOADER_CLIENT)
    fun provideDownloaderOkHttpClient(): OkHttpClient {
        // Write timeout is left at OkHttp's default; connect matches the main client at 30 s,
        // while a single read may wait up to 5 minutes.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .build()
    }
}
