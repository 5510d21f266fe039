/*
 * Turns UpdateViewModel's update state into a toast or a dialog. Only a Success state does
 * anything: its versionCode is compared with the running build's, and each path that finishes with
 * the result calls resetStateToIdle. Choosing Later, or dismissing a non-forced dialog, also
 * stores the version in UpdatePrefs. A forced update drops the Later button and blocks back-press
 * and outside-tap dismissal.
 */
package com.beltezo.sx_dictionary.features.sync.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.beltezo.sx_dictionary.BuildConfig
import com.beltezo.sx_dictionary.core.prefs.UpdatePrefs

/**
 * 根据 UpdateViewModel 的检查结果显示更新对话框。
 * 有新版本时：自动检查只在 UpdatePrefs 允许时显示（用户 24 小时内忽略过的版本不再显示），
 * 手动检查和强制更新总是显示；手动检查没有新版本时提示已是最新版本。
 */
@Composable
fun HandleUpdateCheck(viewModel: UpdateViewModel) {
    val context = LocalContext.current
    val updatePrefs = remember { UpdatePrefs(context.applicationContext) }
    val updateState by viewModel.updateState.collectAsState()

    val state = updateState as? AppUpdateScreenState.Success ?: return
    val info = state.data
    // Equal codes count as no update: server 42 against installed 42 shows nothing, while 43
    // against 42 goes on.
    val hasUpdate = info.versionCode > BuildConfig.VERSION_CODE

    if (!hasUpdate) {
        if (state.isManualCheck) {
            // Keyed on state, so the toast shows once per Success result rather than on every
            // recomposition.
            LaunchedEffect(state) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show()
                viewModel.resetStateToIdle()
            }
        }
        return
    }

    // Remembered per state, so UpdatePrefs is read once per result; a forced update shows even for
    // an ignored version.
    val showDialog = remember(state) {
        state.isManualCheck || info.forceUpdate || updatePrefs.shouldShowUpdateDialog(info.versionCode)
    }
    if (!showDialog) return

    // Used both by the Later button and by dismissal, so both record the version as ignored before
    // resetting.
    val onLater = {
        updatePrefs.setIgnoredVersion(info.versionCode)
        viewModel.resetStateToIdle()
    }

    AlertDialog(
        onDismissRequest = { if (!info.forceUpdate) onLater() },
        title = { Text("发现新版本 ${info.versionName}") },
        text = { Text(info.updateLog) },
        confirmButton = {
            Button(
                onClick = {
                    info.apkUrl?.let { url ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // With a null apkUrl nothing opens, and FLAG_ACTIVITY_NEW_TASK lets the
                        // start work even if context is not an Activity. A forced update never
                        // resets the state, so the dialog stays up after the user returns.
                        context.startActivity(intent)
                    }
                    if (!info.forceUpdate) viewModel.resetStateToIdle()
                },
                content = ComposableSingletonsUpdateUIKt.updateNowLabel
            )
        },
        dismissButton = if (info.forceUpdate) null else {
            {
                TextButton(onClick = onLater, content = ComposableSingletonsUpdateUIKt.laterLabel)
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = !info.forceUpdate,
            dismissOnClickOutside = !info.forceUpdate
        )
    )
}
