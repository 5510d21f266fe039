/*
 * Hosts a Compose screen whose function buttons pass a label string back to the activity, which
 * maps known labels to opening HistoryActivity or HeatmapActivity or to clearing records.
 */
package com.beltezo.sx_dictionary.features.plantraining

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ActivityPlan : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // remember keeps the same callback instances across recompositions, so ScreenPlan receives
        // stable lambdas; the function callback is keyed on the activity.
        setContent {
            // 直接渲染 Screen 级别的 Composable
            PlanScreen(
                onItemSelected = remember {
                    { position: Int ->
                    }
                },
                onFunctionClick = remember(this) {
                    { function: String ->
                        handleFunctionClick(function)
                    }
                }
            )
        }
    }

    // 处理功能按钮点击事件的普通方法
    private fun handleFunctionClick(function: String) {
        // Labels are matched exactly, and any label not listed falls through the when and does
        // nothing.
        when (function) {
            "学习记录" -> {
                startActivity(
                    Intent(this, HistoryActivity::class.java)
                )
            }
            "清空记录" -> {
                clearLearningRecords()
            }
            "考频热力图" -> {
                startActivity(
                    Intent(this, HeatmapActivity::class.java)
                )
            }
        }
    }

    @Composable
    private fun PlanScreen(
        onItemSelected: (Int) -> Unit,
        onFunctionClick: (String) -> Unit
    ) {
        // Thin wrapper that forwards both callbacks unchanged to ScreenPlan.
        ScreenPlan(onItemSelected, onFunctionClick)
    }

    private fun clearLearningRecords() {



    }
}
