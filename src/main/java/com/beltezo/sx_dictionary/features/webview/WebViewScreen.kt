/*
 * Shows a web page in a Material 3 screen with a top bar, a back arrow and a loading bar. One
 * remembered WebView state supplies the page, the title text and the loading progress. One
 * remembered navigator is shared by the WebView and the system back handler. System back steps
 * through the page history while there is any, and the top-bar arrow leaves the screen by popping
 * the NavController back stack.
 */
package com.beltezo.sx_dictionary.features.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(
    navController: NavController,
    url: String
) {
    // Remembered across recompositions, so the page is not reloaded on each redraw.
    val state = rememberWebViewState(url = url)
    val webViewNavigator = rememberWebViewNavigator()
    // Enabled only while the web history can go back. From the first page, back presses are not
    // caught here, so system back leaves the screen.
    BackHandler(webViewNavigator.canGoBack) {
        webViewNavigator.navigateBack()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        //TODO:to get string resources
                        state.pageTitle ?: "加载中...",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }, navigationIcon = {
                    //To enable this icon button to pop the page
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // This navigator is the same one the BackHandler reads, so canGoBack follows this
            // WebView's history.
            WebView(
                state = state,
                modifier = Modifier.fillMaxSize(),
                navigator = webViewNavigator,
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true //Ability to run Javascripts
                }
            )
            when (val loading = state.loadingState) {
                is LoadingState.Loading -> {
                    // Reading progress in a lambda lets the bar redraw on each update without
                    // recomposing this block.
                    LinearProgressIndicator(
                        progress = { loading.progress },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                else -> {
                    // 当加载完成、加载失败或初始状态时，我们不显示任何加载指示器。
                }
            }

        }
    }
}
