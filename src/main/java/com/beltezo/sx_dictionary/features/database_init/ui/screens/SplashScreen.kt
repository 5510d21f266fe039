/*
 * Runs the app's startup screen as a chain of three effects keyed on state collected from two Hilt
 * view models. Database initialization starts once; when the init state reaches Success or
 * AlreadyInitialized, an app version check is requested. When that check ends in Success or Error,
 * the screen may start the database update and personal sync, then navigates to the main flow.
 * Each step runs only after the state change it depends on causes a recomposition. The body shows
 * a title and a status area chosen by the current init state, with a retry button on failure.
 */
package com.beltezo.sx_dictionary.features.database_init.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.BuildConfig
import com.beltezo.sx_dictionary.features.database_init.domain.InitState
import com.beltezo.sx_dictionary.features.database_init.presentation.SplashViewModel
import com.beltezo.sx_dictionary.features.sync.ui.AppUpdateScreenState
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    navController: NavController,
    viewModel: SplashViewModel = hiltViewModel(),
    updateViewModel: UpdateViewModel = hiltViewModel()
) {
    // Collecting as state makes every emission recompose the screen, and the new value drives both
    // the UI branches and the second effect.
    val initState by viewModel.initState.collectAsState()
    val updateState by updateViewModel.updateState.collectAsState() // <-- 监听更新状态

    // 任务1：启动初始化
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition; retry goes
        // through the button below instead.
        viewModel.startInitialization()
    }

    // 任务2：当初始化成功后，检查App版本更新
    LaunchedEffect(initState) {
        // The effect restarts on every change of initState, and Idle, Downloading, Processing and
        // Error do nothing here, so the version check waits for initialization to finish.
        if (initState is InitState.Success || initState is InitState.AlreadyInitialized) {
            // 调用 UpdateViewModel 来检查更新
            updateViewModel.checkForUpdate()
        }
    }

    // 任务3：在App版本检查完成后，根据结果决定是否检查DB更新
    LaunchedEffect(updateState) {
        // A new updateState value cancels the running block, including any pending delay, and
        // restarts it. Only Success and Error reach the navigation below. That call pops up to and
        // including splash_screen, so the back button does not return here.
        when (val state = updateState) {
            is AppUpdateScreenState.Success -> {
                // With a current version code of 12, a latest version code of 12 or 11 runs the
                // database check. A latest code of 13 skips it, but the screen still navigates
                // afterwards.
                val latestVersionCode = state.data.versionCode
                // 如果无需更新 (版本号不大于当前版本)
                if (latestVersionCode <= BuildConfig.VERSION_CODE) {
                    // 调用新方法，检查数据库更新
                    updateViewModel.checkForDbUpdateAndTriggerPersonalSync()
                    // Keeps the splash visible for 500 ms before navigating.
                    delay(500)
                } else {
                    // App需要更新，不进行DB检查. The update dialog is shown over every screen, so the
                    // main screen still opens behind it.
                }
            }
            is AppUpdateScreenState.Error -> {
                // 如果 App 更新检查失败，我们假定无需更新，然后继续检查 DB 更新
                updateViewModel.checkForDbUpdateAndTriggerPersonalSync()
                // A failed app update check takes the same path as a version that is not newer.
                delay(500)
            }
            else -> {
                // 其他状态忽略，等待结果
                return@LaunchedEffect
            }
        }
        // 进入主页
        navController.navigate("main_app_flow") { popUpTo("splash_screen") { inclusive = true } }
    }

    // --- UI 渲染 ---
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("闪学单词，想你所想！", fontSize = 32.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(64.dp))

            // AlreadyInitialized shows the same spinner as Idle, because the screen stays up only
            // until the update check finishes and navigation happens.
            when (val state = initState) {
                is InitState.Idle, is InitState.AlreadyInitialized -> {
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("正在启动...", style = MaterialTheme.typography.bodyMedium)
                }
                is InitState.Downloading -> {
                    // Progress is treated as a percentage, so a value of 45 becomes a fraction of
                    // 0.45 for the bar and is shown as "45%" in the text below.
                    LinearProgressIndicator(
                        progress = { state.progress / 100f },
                        modifier = Modifier.width(200.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("${state.message} ${state.progress}%", style = MaterialTheme.typography.bodyMedium)
                }
                is InitState.Processing -> {
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(state.message, style = MaterialTheme.typography.bodyMedium)
                }
                is InitState.Success -> {
                    // Stays on screen from the moment initialization succeeds until the version
                    // check result triggers navigation.
                    Icon(Icons.Default.CheckCircle, contentDescription = "Success", tint = Color.Green)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("准备完成！", style = MaterialTheme.typography.bodyMedium)
                }
                is InitState.Error -> {
                    Text("初始化失败: ${state.message}", color = MaterialTheme.colorScheme.error)
                    Spacer(modifier = Modifier.height(16.dp))
                    // Restarting initialization sends the state through its stages again, and the
                    // effect keyed on initState requests the update check once it reaches Success.
                    Button(onClick = { viewModel.startInitialization() }) {
                        Text("重试")
                    }
                }
            }
        }
    }
}
