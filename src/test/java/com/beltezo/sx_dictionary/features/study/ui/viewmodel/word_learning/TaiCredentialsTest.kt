/*
 * Checks how the word-learning view model gets oral-evaluation credentials, in two test classes.
 * For a signed-in user, the credentials must match what the server recorded under their token,
 * along with the user id, app id and a future expiry. For a guest, who is never signed in, the
 * view model's state must carry the 401 failure and the server must have issued nothing. Each view
 * model comes from ViewModelProvider on the launched activity, and results are polled with
 * runUntil because the fetch is asynchronous.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedInOnProfile
import com.beltezo.sx_dictionary.features.sync.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.SyncArea

/** The word-learning view model (made by the app's Hilt factory, as a study screen makes it) fetches the oral evaluation's temporary credentials. */
@RunWith(RobolectricTestRunner::class)
class TaiCredentialsTest {
    /**
     * Order 0: the server is up before the dictionary rule and the activity.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aSignedInLearnerGetsCredentialsThatTheServerIssuedToThem() {
        val user = compose.signedInOnProfile(server.server)
        // Using the activity as the ViewModelStoreOwner goes through the same factory that screens
        // use.
        val learning = ViewModelProvider(compose.activity)[WordLearningViewModel::class.java]
        compose.runUntil("the credentials") { learning._taiServerCredentials.value != null }

        val got = learning._taiServerCredentials.value!!
        // The server keeps what it issued keyed by token; getValue fails if this token was never
        // issued.
        val issued = server.server.sync.taiCredentials.getValue(got.credentials!!.token)
        assertEquals(user.id, issued.userId)
        assertEquals(issued.secretId, got.credentials!!.tmpSecretId)
        assertEquals(issued.secretKey, got.credentials!!.tmpSecretKey)
        assertEquals(SyncArea.TAI_APP_ID, got.appId)
        // expiredTime is in seconds, so it is multiplied by 1000 to compare with the millisecond
        // clock.
        assertTrue(got.expiredTime!! * 1000 > System.currentTimeMillis())
    }
}

/**
 * A second class with no dictionary rule and no sign-in, so the view model runs as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class TaiCredentialsForAGuestTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aGuestGetsNoCredentialsAndTheLearningStateSaysSo() {
        val learning = ViewModelProvider(compose.activity)[WordLearningViewModel::class.java]
        // A guest's request fails, and the failure shows up in uiState's error.
        compose.runUntil("the error") { learning.uiState.value.error != null }

        // The prefix includes the 401 status the server returns for a request without a signed-in
        // user.
        assertTrue(learning.uiState.value.error!!.startsWith("获取TAI凭证失败: 获取凭证失败: 401"))
        // The failed request must leave the server's issued-credentials map empty.
        assertTrue(server.server.sync.taiCredentials.isEmpty())
    }
}
