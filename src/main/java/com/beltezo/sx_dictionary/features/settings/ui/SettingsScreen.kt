/*
 * Builds the settings page in Compose: a scaffold whose top bar holds a back button that pops the
 * navigation stack, above a padded column of action rows split into an account row and an "App
 * Preferences" group. Each row goes through SettingsActionItem, which hands its icon, text and
 * click handler straight to ProfileActionItem, so settings rows share the profile screen's row
 * layout. A preview renders the screen inside MaterialTheme.
 */
package com.beltezo.sx_dictionary.features.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.beltezo.sx_dictionary.features.profile.ui.components.ProfileActionItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavController) {
    // Scaffold passes the space taken by the top bar as padding; the column applies it first so
    // content starts below the bar, then adds 24 dp on every side.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // popBackStack removes the current destination and returns false if there
                        // is nothing to pop.
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp)) {
            
            SettingsActionItem(
                icon = Icons.Default.Person,
                text = "Edit Account",
                onClick = { }
            )
            
            // This gap separates the account row from the preferences group.
            Spacer(modifier = Modifier.height(24.dp))

            // The group heading is followed by a 16 dp gap before its rows.
            Text("App Preferences", style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(16.dp))
            
            SettingsActionItem(
                icon = Icons.Default.Notifications,
                text = "Notifications",
                onClick = { }
            )
            
            SettingsActionItem(
                icon = Icons.Default.DarkMode,
                text = "Dark Mode",
                onClick = { }
            )
        }
    }
}

/**
 * Forwards all three arguments unchanged to ProfileActionItem, so any change to that composable
 * also changes every settings row.
 */
@Composable
fun SettingsActionItem(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit
) {
    ProfileActionItem(
        icon = icon,
        text = text,
        onClick = onClick
    )
}

@Preview(showBackground = true)
@Composable
fun SettingsScreenPreview() {
    MaterialTheme {
        // The preview gets its own controller, so the screen renders without the app's navigation
        // host.
        SettingsScreen(navController = rememberNavController())
    }
}
