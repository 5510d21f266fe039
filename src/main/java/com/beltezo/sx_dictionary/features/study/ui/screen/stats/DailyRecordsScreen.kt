/*
 * Shows one day of study records, driven by the single uiState that DailyRecordsScreen collects
 * from DailyRecordsViewModel. Data flows one way: composables read fields of uiState, and user
 * actions go back through calls on the model, such as toggleCalendarVisibility from the date
 * header, which then emit a new state and recompose the screen. The screen stacks an animated
 * calendar, a clickable date header, a summary card and a weighted list area. DailyRecordItem and
 * StatsTable render one word's card and its per-activity counts. StatsTable maps each numeric
 * activity type id to a LearningStep through learningStepFromId.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.stats

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.study.data.remote.dto.ActivityStat
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailyRecord
import com.beltezo.sx_dictionary.features.study.domain.usecase.stats.DailySummary
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.stats.DailyRecordsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 每日学习记录页面
 *
 * 包含：
 * - 顶部应用栏（标题、导航图标、操作按钮）
 * - 折叠式日历组件
 * - 当前日期显示
 * - 学习摘要统计卡片
 * - 学习记录列表
 *
 * @param navController 导航控制器
 * @param model 每日记录 ViewModel
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DailyRecordsScreen(
    navController: NavController,
    model: DailyRecordsViewModel = hiltViewModel()
) {
    // 收集 UI 状态
    val uiState by model.uiState.collectAsState()

    // 脚手架布局
    Scaffold(
        // 顶部应用栏
        topBar = {
            TopAppBar(
                // 页面标题
                title = { DailyRecordsScreenTitle() },
                // 导航图标
                navigationIcon = { DailyRecordsNavigationIcon(navController) },
                // 操作按钮
                actions = { DailyRecordsActions(model, uiState) }
            )
        }
    ) { paddingValues -> // 内容区域，应用脚手架内边距
        // 内容列，占满全屏
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // 可见性动画容器
            AnimatedVisibility(visible = uiState.isCalendarVisible) {
                // 日历组件
                DailyRecordsCalendar(model, uiState)
            }

            // 当前日期头部组件
            CurrentDateHeader(
                selectedDate = uiState.selectedDate,
                isCalendarVisible = uiState.isCalendarVisible,
                onToggleCalendar = { model.toggleCalendarVisibility() }
            )

            // 摘要卡片区域
            if (!uiState.isLoading) {
                // 摘要数据不为空时的处理
                uiState.summary?.let { summary ->
                    // 显示每日学习摘要
                    DailySummaryCard(summary)
                }
            }

            // 记录列表区域
            Box(
                // 权重1，占满剩余空间
                modifier = Modifier.weight(1f),
                // 内容居中对齐
                contentAlignment = Alignment.Center
            ) {
                // error and records are copied into locals because error belongs to another object
                // and cannot be smart-cast. Inside the when, error can then be passed as a
                // non-null String. The when checks its branches top-down. While isLoading is true
                // the spinner shows even if an error or records are present, and an error hides
                // any records.
                val error = uiState.error
                val records = uiState.records
                // 根据不同状态展示不同内容
                when {
                    // 加载状态：显示进度指示器
                    uiState.isLoading -> CircularProgressIndicator()
                    // 错误状态：显示错误信息
                    error != null -> Text(
                        text = error,
                        color = MaterialTheme.colorScheme.error
                    )
                    // 空状态：显示无记录提示
                    !uiState.isLoading && records.isEmpty() -> Text(
                        text = "本日无学习记录",
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // 有数据状态：显示记录列表
                    !uiState.isLoading && records.isNotEmpty() -> {
                        // 惰性列表，填充最大区域
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            // 项目间垂直间距
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            // 列表内边距
                            contentPadding = PaddingValues(16.dp)
                        ) {
                            // 遍历记录列表渲染每一项
                            items(records) { dailyRecord ->
                                // 单个记录卡片
                                DailyRecordsListItem(dailyRecord)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The whole row is one click target that calls onToggleCalendar, so the date text and the icon
 * open and close the calendar together. The icon shows Close while the calendar is open and
 * DateRange while it is closed. Text and icon both turn primary when the selected day is today.
 */
@Composable
fun CurrentDateHeader(selectedDate: Long, isCalendarVisible: Boolean, onToggleCalendar: () -> Unit) {
    // 创建格式化日期的格式类，用于显示
    val dateFormat = SimpleDateFormat("yyyy年 M月 d日", Locale.getDefault())
    // Today's check compares day keys and not raw timestamps, so any two instants on the same
    // calendar day match. For example, 08:00 and 23:30 on one date both format to the same
    // "yyyy-MM-dd" key. Both formatters use the device's default time zone and are built fresh on
    // each recomposition, so no instance is shared.
    val dayKeyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // 格式化当前日期
    val todayDate = dayKeyFormat.format(Date())

    // selectedDate is read as epoch milliseconds, which is what the Date(Long) constructor
    // expects. Passing seconds would land on a day in early 1970.
    val date = Date(selectedDate)
    // 格式化选中的日期
    val selectedDateStr = dateFormat.format(date)
    // 判断是否是今天
    val isToday = todayDate == dayKeyFormat.format(date)

    // 水平布局，包含日期文本和日历图标
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggleCalendar)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 显示日期文本
        Text(
            text = selectedDateStr,
            // 针对今天的特殊颜色显示
            color = if (isToday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            // 字体加粗
            fontWeight = FontWeight.Bold,
            // 样式为中号标题
            style = MaterialTheme.typography.titleMedium
        )
        // 间距空间
        Spacer(modifier = Modifier.width(8.dp))
        // 日期图标
        Icon(
            // 根据日历显示状态切换图标
            imageVector = if (isCalendarVisible) Icons.Filled.Close else Icons.Filled.DateRange,
            // 图标描述
            contentDescription = "选择日期",
            tint = if (isToday) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * One word's card shows the word text, the meaning of its first definition and a details button,
 * with StatsTable below. If the word has no definitions, firstOrNull yields null and the
 * placeholder "暂无释义" is shown instead. This composable does not navigate itself; the caller's
 * onDetailsClick decides what happens.
 */
@Composable
fun DailyRecordItem(
    // 每日记录
    record: DailyRecord,
    // 详情点击事件
    onDetailsClick: (wordId: Int) -> Unit
) {
    // 创建卡片容器
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 垂直布局，包含单词信息和统计数据
        Column(modifier = Modifier.padding(16.dp)) {
            // 第一行：单词信息和详情按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 单词信息列
                Column(modifier = Modifier.weight(1f)) {
                    // 显示单词文本
                    Text(text = record.word.text, style = MaterialTheme.typography.titleMedium)
                    // 获取并显示第一个释义
                    val meaning = record.word.definitions.firstOrNull()?.meaning ?: "暂无释义"
                    // 副标题，显示单词释义
                    Text(
                        text = meaning,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // 水平间距
                Spacer(modifier = Modifier.width(8.dp))
                // 详情按钮
                Button(onClick = { onDetailsClick(record.word.id) }) {
                    // The button click passes only record.word.id to onDetailsClick and not the
                    // whole record, so the receiver must look the word up again if it needs more.
                    Text("详情")
                }
            }
            // 垂直间距
            Spacer(modifier = Modifier.height(12.dp))
            // 显示学习统计表格
            StatsTable(record.stats)
        }
    }
}

/**
 * Draws a three-column table (type, correct, incorrect) in which every cell has weight 1f, so the
 * columns stay equal width. A stat gets a row only when its activity_type_id maps to a
 * LearningStep whose activityTypeId is not -1. Stats that fail this check add neither a divider
 * nor a row. If the list is non-empty but no entry maps, only the header is drawn.
 */
@Composable
fun StatsTable(stats: List<ActivityStat>) {
    // An empty list gets a single hint line instead of an empty table with only a header.
    if (stats.isEmpty()) {
        // 如果没有统计数据，显示提示文本
        Text(
            text = "暂无详细统计",
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodySmall
        )
        // Returning early from the composable emits nothing after the hint, so the header Column
        // is never composed for empty stats.
        return
    }

    // 垂直布局，包含统计表格内容
    Column {
        // 表头行
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
                ).padding(
                    // 表头内边距水平4dp，垂直8dp
                    horizontal = 4.dp,
                    vertical = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 显示类型标题，权重为1
            Text("类型", modifier = Modifier.weight(1f), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
            // 显示正确次数标题，权重为1
            Text("正确次数", modifier = Modifier.weight(1f), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
            // 显示错误次数标题，权重为1
            Text("错误次数", modifier = Modifier.weight(1f), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
        }
        // 遍历统计数据列表
        stats.forEach { stat ->
            // 根据活动类型ID查找对应的学习步骤
            val step = learningStepFromId(stat.activity_type_id)

            // 只有当步骤不为null且活动类型ID不为-1时才显示
            if (step != null && step.activityTypeId != -1) {
                // 分隔线
                Divider()

                // 数据行
                Row(
                    modifier = Modifier.fillMaxWidth()
                        // 数据行内边距水平4dp，垂直8dp
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 显示学习步骤中文名称
                    Text(step.chineseName, modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
                    // 显示正确次数，绿色文字
                    Text(
                        text = stat.correct_count.toString(),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = Color(0xFF4CAF50)
                    )
                    // 显示错误次数，错误颜色文字
                    Text(
                        text = stat.incorrect_count.toString(),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}

// 根据活动类型ID查找学习步骤，找不到时返回null
private fun learningStepFromId(activityTypeId: Int): LearningStep? {
    // The lookup scans the enum constants in declaration order and returns the first one whose
    // activityTypeId matches. If two steps shared an id, the one declared earlier would win.
    // values() returns a new array on each call, and this runs once per stat on every
    // recomposition.
    for (step in LearningStep.values()) {
        if (step.activityTypeId == activityTypeId) {
            return step
        }
    }
    // null means the id matched no step, and StatsTable then skips that stat.
    return null
}

/**
 * Shows three totals side by side, spaced with SpaceAround. Each number gets a unit suffix by
 * string interpolation; for example, totalDurationMinutes = 45 shows as "45分钟" and newWordsCount =
 * 3 as "3个". The screen composes this card only when loading has finished and summary is non-null.
 */
@Composable
fun DailySummaryCard(summary: DailySummary) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        // 添加阴影效果
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // 水平布局，均匀分布摘要项
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // 显示总学习时长
            SummaryItem("学习时长", "${summary.totalDurationMinutes}分钟")
            // 显示学习新词数量
            SummaryItem("学习新词", "${summary.newWordsCount}个")
            // 显示复习单词数量
            SummaryItem("复习单词", "${summary.reviewedWordsCount}个")
        }
    }
}

/**
 * Stacks the bold value above the smaller, muted label, centered horizontally, so all three
 * summary items line up along their top edge inside the card's Row.
 */
@Composable
fun SummaryItem(label: String, value: String) {
    // 垂直布局，居中对齐
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // 显示数值，加粗样式
        Text(
            text = value,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // 显示标签，次要颜色
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
