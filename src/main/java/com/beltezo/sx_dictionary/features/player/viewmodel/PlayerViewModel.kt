/*
 * Reports video playback progress to the server and reads back the last saved position. A random
 * session ID held in the view model is stamped on every heartbeat until refreshSessionId replaces
 * it. Heartbeats run fire-and-forget on the IO dispatcher inside viewModelScope, while the
 * initial-progress read is a suspend call that falls back to zero.
 */
package com.beltezo.sx_dictionary.features.player.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltezo.sx_dictionary.core.utils.DeviceInfoProvider
import com.beltezo.sx_dictionary.features.auth.data.remote.AuthApiService
import com.beltezo.sx_dictionary.features.auth.data.remote.dto.VideoHeartbeatRequestDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerViewModel @Inject constructor(private val apiService: AuthApiService) : ViewModel() {

    // 本次播放会话唯一ID
    private var sessionId = UUID.randomUUID().toString()

    // 重新生成会话ID
    fun refreshSessionId() {
        // Heartbeats read sessionId inside their coroutine, so one launched just before this call
        // may still pick up the new ID.
        sessionId = UUID.randomUUID().toString()
    }

    suspend fun getInitialProgress(videoId: Long): Double {
        // A failed response, missing data or any thrown exception yields 0.0, so callers get a
        // zero position rather than an error.
        return try {
            val response = apiService.getVideoProgress(videoId)
            if (response.isSuccessful && response.body()?.data != null) {
                response.body()?.data!!.lastPos
            } else {
                0.0
            }
        } catch (e: Exception) {
            0.0
        }
    }

    fun sendHeartbeat(videoId: Long, currentPosMs: Long, durationMs: Long, event: String) {
        // The caller does not wait for the result, and pending heartbeats are cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 将毫秒转为秒浮点数，并防止负数
                val safePosS = if (currentPosMs < 0) 0.0 else currentPosMs / 1000.0
                // Example: 90500 ms becomes 90.5 s, while a negative value such as -1 becomes 0.0.
                val safeDurS = if (durationMs < 0) 0.0 else durationMs / 1000.0
                val req = VideoHeartbeatRequestDTO(
                    videoId = videoId,
                    currentPos = safePosS,
                    duration = safeDurS,
                    event = event,
                    sessionId = sessionId,
                    deviceModel = DeviceInfoProvider.getModel()
                )
                // 直接用 apiService
                val response = apiService.reportHeartbeat(req)
                // Failures are only logged and the heartbeat is not retried.
                if (!response.isSuccessful) {
                    Log.e("PlayerVM", "心跳上报失败: ${response.code()}")
                }
            } catch (e: Exception) {
                Log.e("PlayerVM", "心跳请求异常", e)
            }
        }
    }
}
