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

/**
 * Before the activity starts: the app as a user left it after signing in on an earlier run (privacy accepted, the
 * dictionary downloaded) and the session as AuthRepositoryImpl.updateSession stores it, with a token the server issued.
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
            .putBoolean("db_initialized", true).putBoolean("full_db_downloaded", true).commit()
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
}
