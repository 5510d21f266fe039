package com.beltezo.sx_dictionary.features.sync

import android.content.Context
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.ReplacementServerRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.features.auth.ui.openLoginScreen
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import org.junit.rules.ExternalResource
import stubserver.AccountsArea
import stubserver.ReplacementServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Before the activity starts: the app as an earlier run left it, with the dictionary files of the server's current
 * version downloaded (their rows come back with the first sync after signing in).
 */
class DictionaryDownloadedRule(private val serverRule: ReplacementServerRule) : ExternalResource() {
    override fun before() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app_status_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("db_initialized", true).putBoolean("full_db_downloaded", true)
            .putInt("db_version", currentDbVersion(serverRule.server)).commit()
    }

    /** The dictionary version that the server's app config names (0 where the server has none). */
    private fun currentDbVersion(server: ReplacementServer): Int {
        val connection = URL(server.baseUrl + "api/v1/app-config").openConnection() as HttpURLConnection
        if (connection.responseCode != 200) return 0
        val config = ReplacementServer.parseObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
        return (config["latestDbVersion"] as Number).toInt()
    }
}

/** A user with one learner on the server, signed in on the login screen (as signInAndOpenProfile does); back on the main screen. */
fun AndroidComposeTestRule<*, *>.signedIn(server: ReplacementServer): AccountsArea.User {
    val user = server.accounts.addUser("13800138000", "pass1234")
    server.accounts.addSubAccount(user, "小明")
    openLoginScreen()
    onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13800138000")
    onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
    onNode(isToggleable()).performScrollTo().performClick()
    onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()
    waitForText("我的")
    return user
}

/** [signedIn], then the profile opened from the tab "我的". */
fun AndroidComposeTestRule<*, *>.signedInOnProfile(server: ReplacementServer): AccountsArea.User =
    signedIn(server).also {
        onNodeWithText("我的").performClick()
        waitForText("小明")
    }
