package com.beltezo.sx_dictionary.features.sync

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.core.utils.PrefKeys
import com.beltezo.sx_dictionary.di.DatabaseModule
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
 * session as AuthRepositoryImpl.updateSession stores it, with a token the server issued. With a [learner] name the
 * session is that of a learner (sub-account) of the user, chosen as at sign-in.
 */
class SignedInAppRule(private val serverRule: ReplacementServerRule, private val learner: String? = null) : ExternalResource() {
    lateinit var user: AccountsArea.User
        private set

    /** The learner whose session it is (when the rule was given a learner's name). */
    var subAccount: AccountsArea.SubAccount? = null
        private set

    override fun before() {
        val server = serverRule.server
        user = server.accounts.addUser("13800138000", "pass1234")
        subAccount = learner?.let { server.accounts.addSubAccount(user, it) }
        val token = server.accounts.signIn(user, subAccount)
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
                subAccount?.let { sub -> it[PrefKeys.SUB_USER_ID] = sub.id }
            }
            scope.coroutineContext.job.cancelAndJoin()
        }
        subAccount?.let { storeAccounts(context, it) }
    }

    /** The user's and the learner's rows as the sign-in stored them (a learner's study rows refer to them). */
    private fun storeAccounts(context: Context, sub: AccountsArea.SubAccount) {
        val room = DatabaseModule.provideAppDatabase(context)
        try {
            val db = room.openHelper.writableDatabase
            db.execSQL(
                "INSERT INTO users (user_id, username, password, email, phone, nickname, gender, level, experience, " +
                    "create_time, update_time, is_employee, role_id, max_sub_accounts) VALUES (?, ?, '', '', ?, ?, 0, 0, 0, 0, 0, 0, 0, ?)",
                arrayOf<Any?>(user.id, user.phone, user.phone, user.nickname, user.maxSubAccounts)
            )
            db.execSQL(
                "INSERT INTO sub_users (sub_user_id, parent_user_id, sub_user_nickname, status, create_time, update_time) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(sub.id, user.id, sub.nickname, sub.status, sub.createdAt, sub.updatedAt)
            )
        } finally {
            room.close()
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
