/*
 * Keeps composable navigation destinations, each a lambda taking a NavBackStackEntry, as fields of
 * one internal object, so each lambda is created once when the object initializes; the
 * mistake-book lambda renders MistakeBookScreen and sends word clicks to the "Nav" debug log.
 */
package com.beltezo.sx_dictionary

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.beltezo.sx_dictionary.features.study.ui.screen.mistakebook.MistakeBookScreen

// 存放 MainActivity 导航中使用的可组合 lambda
internal object ComposableSingletonsMainActivityKt {

    // 错题本页面，点击单词时暂不跳转，只记录日志
    internal val mistakeBookDestination: @Composable (NavBackStackEntry) -> Unit =
        {
            MistakeBookScreen(onWordClick = { wordId ->
                Log.d("Nav", "Clicked on word with ID: $wordId, navigation to detail page is pending.")
            })
        }

    internal val searchResultsDestination: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        // 读取查询参数
        val query = backStackEntry.arguments?.getString("query")

    }

    internal val emptyDestination: @Composable (NavBackStackEntry) -> Unit = {
    }
}
