/*
 * Renders the listen-and-read step of word learning: it shows the word, runs oral evaluation
 * through WordLearningViewModel, and shows the latest score as a number, five stars and a row of
 * per-phoneme pills. ReadContent collects uiState, isEvaluatingAudio and oralEvaluationError from
 * the model and recomposes when any of them emits. isEvaluating picks one of three middle areas:
 * the result block, the progress block, or an empty weighted spacer. Every button calls a model
 * extension function. The record button first checks RECORD_AUDIO and, if it is missing, only asks
 * for it. SyllableScoreView draws one score-coloured pill per phoneme.
 */
package com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.beltezo.sx_dictionary.features.study.domain.model.WordDisplayData
import com.beltezo.sx_dictionary.features.study.ui.components.word_learning.steps.components.SharedWordDisplaySection
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.WordLearningViewModel
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.cancelOralEvaluation
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.onOralEvaluationAction
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playCurrentWordAudioWithFallback
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning.playUserRecording

/**
 * 听读模式的UI - 整合口语评测
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReadContent(
    modifier: Modifier = Modifier,
    data: WordDisplayData?,
    model: WordLearningViewModel
) {
    // The result, volume, error and last recording path all come from this one state object. Any
    // change to it recomposes the whole step.
    val uiState by model.uiState.collectAsState() // 获取完整的 WordLearningUiState
    // 评测状态
    val isEvaluating by model.isEvaluatingAudio.collectAsState()
    // This error is kept apart from uiState.error and wins over it when both are set; see the
    // message area below.
    val oralEvaluationError by model.oralEvaluationError.collectAsState()
    val latestEvaluationResult = uiState.latestEvaluationResult // 获取解析后的单词评测结果

    // The permission callback below uses this context to show its toasts.
    val context = LocalContext.current // 获取上下文用于权限检查和Toast
    // 录音权限请求启动器
    val requestRecordPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // Granting the permission does not start an evaluation here. The user has to tap the
            // record button again, and this time the permission check passes.
            Log.d("ReadContent", "RECORD_AUDIO permission granted after request.")
            // 用户刚授予权限，提示他们可以再次点击按钮开始评测
            Toast.makeText(context, "录音权限已获取，请再次点击按钮开始评测", Toast.LENGTH_LONG).show()
        } else {
            Log.w("ReadContent", "RECORD_AUDIO permission denied after request.")
            Toast.makeText(context, "录音权限被拒绝，无法进行评测", Toast.LENGTH_LONG).show()
        }
    }

    // The state collection and the permission launcher come before this early return, so they run
    // on every composition whether or not data is present. With null data only the placeholder
    // shows: no buttons and no results.
    if (data == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Word data unavailable.")
        }
        return
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 单词显示区域
        SharedWordDisplaySection(
            wordData = data,
            onPlayWordAudio = { _ -> model.playCurrentWordAudioWithFallback() }
        )
        // Fixed gap between the word section and whichever middle area follows.
        Spacer(Modifier.height(12.dp))

        // 评测结果显示区域（在加载动画之后，按钮之前）
        if (latestEvaluationResult != null && !isEvaluating) { // 确保有结果且不在加载中
            // While a new recording is being evaluated, the previous result is hidden and the
            // progress block replaces it. This branch has no weighted spacer, so the button row
            // sits right under the results instead of being pushed to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 8.dp), // 减少水平内边距，让音节行有更多空间
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 总分
                Text(
                    text = "评分: ${latestEvaluationResult.suggestedScore.toInt()}",
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(4.dp)) // 星级图标和评分文字形成组

                // 星级评定
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // 五分制星级评定，每20分一颗星
                    val maxStars = 5
                    val starThreshold = 20
                    // The score is truncated first and then divided with integer division. For
                    // example, 87.9 becomes 87, and 87 / 20 = 4 stars; 100 gives 5. coerceIn keeps
                    // the count within 0..5, so a score of 130 still gives 5 and -30 gives 0 (-30
                    // / 20 = -1).
                    val filledStars = (latestEvaluationResult.suggestedScore.toInt() / starThreshold).coerceIn(0, maxStars)

                    // Stars with index below filledStars use the primary colour and the rest are
                    // light grey, so 4 filled stars tint indexes 0 to 3.
                    repeat(maxStars) { index ->
                        Icon(
                            imageVector = Icons.Filled.Star,
                            contentDescription = "Star",
                            tint = if (index < filledStars) MaterialTheme.colorScheme.primary else Color.LightGray,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
                Spacer(Modifier.height(10.dp)) // 星级评定和音节评分之间的间距

                // 解析当前单词的音素信息以供评测结果显示使用
                val displayableSyllables = remember(latestEvaluationResult) {
                    // The remember block is keyed on the result object, so the list is rebuilt
                    // only when a new result arrives. Only the first evaluated word is used. If
                    // words or phoneInfos is null, the list is empty and the pill row is skipped.
                    // A referenceLetter with no underscore is kept whole, and one that leaves an
                    // empty prefix, such as "_x", falls back to phone and then to "?". Accuracy is
                    // truncated and then clamped, so 105.7 shows as 100.
                    latestEvaluationResult.words?.firstOrNull()?.phoneInfos?.map { phoneInfo ->
                        // 尝试将 referenceLetter (如 "sun_s" -> "sun") 转换为可读字母
                        val readableLetter = phoneInfo.referenceLetter?.substringBeforeLast('_')?.takeIf { it.isNotEmpty() } ?: phoneInfo.phone ?: "?"
                        // IPA音标显示：使用原始 phone 值，并用 // 包围
                        val ipaPhone = "/${phoneInfo.phone ?: "?"}/"
                        // Each phoneme becomes one display entry in the order the evaluator
                        // returned it. The letter, the slash-wrapped phone and the clamped score
                        // travel together to SyllableScoreView.
                        DisplayableSyllable(
                            letters = readableLetter,
                            phonetic = ipaPhone,
                            score = phoneInfo.pronAccuracy.toInt().coerceIn(0, 100)
                        )
                    } ?: emptyList()
                }

                // With no phoneme data, only the total score and the stars show.
                if (displayableSyllables.isNotEmpty()) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp),
                        horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally), // 行内音节间距
                        verticalArrangement = Arrangement.spacedBy(1.dp) // 行间音节间距 (如果换行)
                    ) {
                        // FlowRow wraps pills onto further centred lines when the word has too
                        // many phonemes for one line.
                        displayableSyllables.forEach { syllable ->
                            SyllableScoreView(
                                letters = syllable.letters,
                                score = syllable.score,
                                phonetic = syllable.phonetic,
                                // 为SyllableScoreView本身添加少量水平内边距，以在音节块之间创造可见间隙
                                modifier = Modifier.padding(horizontal = 1.dp)
                            )
                        }
                    }
                }
            }
        } else if (isEvaluating) {
            // 加载动画
            Spacer(modifier = Modifier.height(16.dp))
            // No progress value is passed, so the bar animates indefinitely until isEvaluating
            // turns false. The volume text below repeats its formatting on every uiState emission
            // during recording.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(6.dp)
            )
            // 实时音量显示
            Text(
                text = "当前音量: %.1f dB".format(uiState.currentVolumeDb),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 4.dp)
            )
            Text(
                text = "请朗读单词或句子...",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 12.dp)
            )
            // Inside the Column, this weighted spacer takes the leftover height and pushes the
            // message, the buttons and the cancel button to the bottom.
            Spacer(Modifier.weight(1f)) // 将按钮推向对齐
        } else {
            // Keeps the buttons at the bottom before the first evaluation as well, so the layout
            // matches the evaluating state.
            Spacer(Modifier.weight(1f)) // 当没有评测结果且没加载时推开按钮
        }

        // 错误/状态信息显示区域
        val displayMessage = oralEvaluationError ?: uiState.error
        // oralEvaluationError takes precedence over uiState.error, and neither is shown while
        // recording, so a stale error does not sit under the progress bar.
        if (displayMessage != null && !isEvaluating) {
            // The prefix depends on which source supplied the message: an evaluation error, or a
            // general hint from uiState.
            val messagePrefix = if (oralEvaluationError != null) "评测错误: " else "提示: "
            Text(
                text = messagePrefix + displayMessage,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
            )
        }

        // 操作按钮区域 (三个按钮)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp), // 给按钮行一些上下边距
            horizontalArrangement = Arrangement.SpaceEvenly, // 三个按钮均分空间
            verticalAlignment = Alignment.CenterVertically // 垂直居中
        ) {
            // 播放音频按钮
            Button(
                onClick = { model.playCurrentWordAudioWithFallback() },
                modifier = Modifier.weight(1f), // 占1份宽度
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp) // 减少内边距以适应更多内容
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Icon-over-label stacking with zero horizontal padding lets the text fit in
                    // the narrow weighted buttons.
                    Icon(imageVector = Icons.AutoMirrored.Filled.VolumeUp, contentDescription = "播放单词")
                    Text("播放", fontSize = 12.sp)
                }
            }
            // After the two fixed 10dp gaps, the weights 1, 1.5 and 1 split the remaining width.
            // The record button gets 1.5 / 3.5, about 43%, and each side button gets about 29%.
            Spacer(Modifier.width(10.dp)) // 播放按钮和评测按钮之间的间距

            // 开始评测/停止评测按钮
            Button(
                onClick = {
                    // 权限检查与请求逻辑
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 权限已授予，直接执行评测操作
                        model.onOralEvaluationAction()
                    } else {
                        // 权限未授予，发起权限请求，等待用户响应
                        requestRecordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                },
                modifier = Modifier.weight(1.5f), // 这个按钮宽一点
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isEvaluating) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primary
                ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp) // 减少内边距
            ) {
                // 垂直排列图标和文字
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Both states use the same click handler, and it calls onOralEvaluationAction
                    // whenever the permission is held. Whether a tap starts or stops is therefore
                    // decided inside that function; the button only changes its icon, label and
                    // colour.
                    Icon(
                        imageVector = if (isEvaluating) Icons.Filled.Stop else Icons.Filled.Mic,
                        contentDescription = if (isEvaluating) "停止评测" else "开始评测"
                    )
                    Text(if (isEvaluating) "停止" else "长按录音", fontSize = 12.sp) // 减小字体大小
                }
            }
            // The replay button after this gap is enabled only when uiState holds a non-empty
            // recording path and no evaluation is running. It stays disabled before the first
            // recording and during a recording.
            Spacer(Modifier.width(10.dp)) // 评测按钮和回放按钮之间的间距

            // 回放按钮
            Button(
                onClick = { model.playUserRecording() }, // 调用 ViewModel 的回放方法
                modifier = Modifier.weight(1f), // 占1份宽度
                enabled = !uiState.lastUserRecordingPath.isNullOrEmpty() && !isEvaluating, // 仅在路径有效且不评测时启用
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp)
            ) {
                // Same compact icon-over-label layout as the play button, so all three buttons
                // have matching heights.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(imageVector = Icons.Filled.Replay, contentDescription = "回放录音")
                    Text("回放", fontSize = 12.sp)
                }
            }

        }
        // This cancel button appears only during evaluation, below the row. It calls
        // cancelOralEvaluation rather than the start/stop action used by the centre button.
        if (isEvaluating) { // 评测中显示取消按钮
            Button(
                onClick = { model.cancelOralEvaluation() },
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(top = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                )
            ) {
                // The text colour is set explicitly to match the secondaryContainer background
                // chosen above.
                Text("取消评测", color = MaterialTheme.colorScheme.onSecondaryContainer)
            }
        }
    }
}

/**
 * 单个音节的视图，垂直排列 [分数, 字母, 音标] 并保持紧凑的胶囊式外观
 */
@Composable
fun SyllableScoreView(
    letters: String,
    score: Int,
    phonetic: String,
    modifier: Modifier = Modifier
) {
    // 根据分数确定背景色
    val backgroundColor = when {
        // Thresholds are checked from the top and the first match wins. For example, 95 is green,
        // 85 is light green and 72 is yellow.
        score >= 90 -> Color(0xFF4CAF50) // Green
        score >= 80 -> Color(0xFF8BC34A) // LightGreen
        score >= 70 -> Color(0xFFFFEB3B) // Yellow
        // Scores of 60 to 69 are amber and anything lower is red. Text is black for scores of 70
        // to 89, which are the yellow and light-green pills, and white for all other scores; a
        // score of 65 gets white text on amber.
        score >= 60 -> Color(0xFFFFC107) // Amber
        else -> Color(0xFFEF5350)       // Red
    }
    // 根据背景色亮度确定文字颜色 (简单判断)
    val textColor = if (score >= 70 && score < 90 || backgroundColor == Color(0xFFFFEB3B)) Color.Black else Color.White

    // 主容器Column，用于垂直排列内容并设定整体背景和形状
    Column(
        modifier = modifier // 应用外部传入的 modifier
            .defaultMinSize(minWidth = 28.dp) // 较小的最小宽度，使其更紧凑
            .width(IntrinsicSize.Min) // 宽度自适应内容，但不小于minWidth
            .clip(RoundedCornerShape(8.dp)) // 圆角
            .background(backgroundColor)
            .padding(horizontal = 2.dp, vertical = 4.dp), // 较小的内边距
        verticalArrangement = Arrangement.Center, // 内容垂直居中
        horizontalAlignment = Alignment.CenterHorizontally // 内容水平居中
    ) {
        // 1. 分数 (Score) - 位于顶部
        Text(
            text = "$score",
            color = textColor,
            fontSize = 10.sp, // 分数字号
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // 2. 字母 (Letters) - 居中
        Text(
            text = letters,
            color = textColor,
            fontSize = 16.sp, // 字母字号
            fontWeight = FontWeight.Thin, // 较细的字母字重
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier.padding(vertical = 1.dp) // 字母垂直方向稍微留点空间
        )
        // 3. 音标 (Phonetic)
        Text(
            text = phonetic,
            color = textColor.copy(alpha = 0.85f), // 略微调整透明度
            fontSize = 10.sp, // 音标字号
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
