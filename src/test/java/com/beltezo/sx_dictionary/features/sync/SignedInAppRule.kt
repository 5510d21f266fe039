package com.beltezo.sx_dictionary.features.sync

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.core.utils.PrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubserver.AccountsArea
import stubserver.ReplacementServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Before the activity starts: the app as a user left it after signing in on an earlier run (privacy accepted, the
 * dictionary files of the server's current version downloaded; their rows come back with the first sync) and the
 * session as AuthRepositoryImpl.updateSession stores it, with a token the server issued.
 */
class SignedInAppRule(private val serverRule: ReplacementServerRule) : ExternalResource() {
    lateinit var user: AccountsArea.User
        private set

    override fun before() {
        val server = serverRule.server
        user = server.accounts.addUser("13800138000", "pass1234")
        val token = server.accounts.signIn(user)
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("app_privacy_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("key_privacy_accepted", true).commit()
        context.getSharedPreferences("app_status_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("db_initialized", true).putBoolean("full_db_downloaded", true)
            .putInt("db_version", currentDbVersion(server)).commit()
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val session = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("user_session_prefs") }
        runBlocking {
            session.edit {
                it[PrefKeys.USER_ID] = user.id
                it[PrefKeys.AUTH_TOKEN] = token
            }
            scope.coroutineContext.job.cancelAndJoin()
        }
    }

    /** The dictionary version that the server's app config names (0 where the server has none). */
    private fun currentDbVersion(server: ReplacementServer): Int {
        val connection = URL(server.baseUrl + "api/v1/app-config").openConnection() as HttpURLConnection
        if (connection.responseCode != 200) return 0
        val config = ReplacementServer.parseObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
        return (config["latestDbVersion"] as Number).toInt()
    }
}
