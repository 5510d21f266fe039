/*
 * Streams one URL into a file as a cold Flow. The blocking OkHttp call and the copy loop run on
 * the IO dispatcher, and progress is emitted as whole percentages while bytes arrive. A final
 * Success or Error is emitted after the copy; cancellation is rethrown instead.
 */
package com.beltezo.sx_dictionary.features.database_init.data.downloader

import com.beltezo.sx_dictionary.core.di.NetworkModule
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 把一个 URL 的内容流式写入文件，过程中发出下载进度，最后发出成功或失败。
 */
@Singleton
class DatabaseDownloader @Inject constructor(
    @Named(NetworkModule.DOWNLOADER_CLIENT) private val okHttpClient: OkHttpClient
) {

    sealed class DownloadState {
        /** progress: 0..100 */
        data class Downloading(val progress: Int) : DownloadState()
        object Success : DownloadState()
        data class Error(val message: String) : DownloadState()
    }

    fun downloadFile(url: String, destination: File): Flow<DownloadState> = flow {
        val result = try {
            val request = Request.Builder().url(url).build()
            // use closes the response, and with it the body stream, on every exit path.
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body
                // A non-2xx status or a missing body yields an Error carrying the status code,
                // without touching the destination file.
                if (!response.isSuccessful || body == null) {
                    DownloadState.Error("下载失败: ${response.code}")
                } else {
                    // contentLength is -1 when the server sends no length; then only
                    // Downloading(0) is reported before the result.
                    val totalBytes = body.contentLength()
                    emit(DownloadState.Downloading(0))
                    destination.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        FileOutputStream(destination).use { output ->
                            val buffer = ByteArray(8 * 1024)
                            var downloadedBytes = 0L
                            var lastProgress = 0
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                downloadedBytes += read
                                if (totalBytes > 0) {
                                    // Integer percent, emitted only when it rises. With totalBytes
                                    // 200000, three 8 KiB reads make 24576 bytes, which is 12
                                    // percent. At most 100 progress updates follow the initial 0.
                                    val progress = (downloadedBytes * 100 / totalBytes).toInt()
                                    if (progress > lastProgress) {
                                        lastProgress = progress
                                        emit(DownloadState.Downloading(progress))
                                    }
                                }
                            }
                        }
                    }
                    DownloadState.Success
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector stops the flow instead of being reported
            // as an Error.
            throw e
        } catch (e: Exception) {
            // Removes the partial file left by a failed copy.
            destination.delete()
            DownloadState.Error(e.message ?: "下载失败")
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
