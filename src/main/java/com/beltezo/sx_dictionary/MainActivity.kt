package com.beltezo.sx_dictionary

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel
import com.beltezo.sx_dictionary.features.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    /**
     * Scoped to this activity, so the instance survives configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws edge to edge behind the system bars, so screens must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                AppNavigation(mainViewModel = mainViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
