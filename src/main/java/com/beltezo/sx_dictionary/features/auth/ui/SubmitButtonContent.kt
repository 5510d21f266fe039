/*
 * Supplies the inside of a submit button, showing either a spinner or a text label depending on
 * the loading flag in the held RegisterUiState.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltezo.sx_dictionary.features.auth.data.remote.dto.RegisterUiState

/**
 * 【Compose 函数识别】
 * SubmitButtonContent 是一个 Composable lambda，作为 Button 的 content 使用。
 * Button 的 content 在 RowScope 上执行，所以这里接收一个 RowScope 并声明 @Composable。
 * 加载中显示进度圈，否则显示提交文字。
 */
class SubmitButtonContent(
    private val uiState: State<RegisterUiState>
) {
    @Composable
    fun RowScope.Content() {
        // The State is read here, inside the composable, so Compose recomposes this content
        // whenever isLoading changes. Reading it earlier would freeze the choice.
        if (uiState.value.isLoading) {

            // The spinner is 24 dp with a 2 dp stroke and uses onPrimary, the colour scheme's
            // colour for content drawn on primary surfaces.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
        } else {
            Text("提交并认领订单", fontSize = 16.sp)
        }
    }
}
