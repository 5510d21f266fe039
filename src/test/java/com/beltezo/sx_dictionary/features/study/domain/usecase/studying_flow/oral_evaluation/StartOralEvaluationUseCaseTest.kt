package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation

import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.core.di.NetworkModule
import com.beltezo.sx_dictionary.features.study.domain.model.read.OralEvaluationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

/**
 * Oral evaluation (the read step): the SDK's result, from what the microphone gave, reaches the app's parser and
 * comes out as its EvaluationSuccess.
 */
@RunWith(RobolectricTestRunner::class)
class StartOralEvaluationUseCaseTest {
    private val useCase = StartOralEvaluationUseCase(ApplicationProvider.getApplicationContext(), NetworkModule.provideMoshi())

    @After
    fun tearDown() {
        useCase.releaseController()
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun aSpokenWordThenSilenceEndsInAParsedResultForTheReferenceWord() {
        var samplesRead = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // half a second of a 440 Hz tone, then silence until the SDK's voice detection stops the recording
                for (i in 0 until sizeInShorts) {
                    val t = samplesRead + i
                    audioData[offsetInShorts + i] = if (t < 8_000) (8_000 * Math.sin(2 * Math.PI * 440 * t / 16_000)).toInt().toShort() else 0
                }
                samplesRead += sizeInShorts
                return sizeInShorts
            }
        })

        val event = runBlocking {
            withTimeout(30_000) {
                useCase("apple", appId = "1300000000", secretId = "id", secretKey = "key", token = "token")
                    .first { it is OralEvaluationEvent.EvaluationSuccess || it is OralEvaluationEvent.EvaluationError }
            }
        }

        assertTrue("$event", event is OralEvaluationEvent.EvaluationSuccess)
        val words = (event as OralEvaluationEvent.EvaluationSuccess).result.words!!
        assertEquals("apple", words.single().word)
        assertTrue(words.single().pronAccuracy > 50.0)
    }

    @Test
    fun missingCredentialsWithoutATokenEndInAnErrorBeforeRecording() {
        val events = runBlocking {
            withTimeout(10_000) {
                val list = mutableListOf<OralEvaluationEvent>()
                useCase("apple", appId = "", secretId = "", secretKey = "", token = null).collect { list += it }
                list
            }
        }

        assertEquals(2, events.size)
        assertTrue(events[0] is OralEvaluationEvent.Preparing)
        assertEquals("评测服务凭证配置不正确", (events[1] as OralEvaluationEvent.EvaluationError).errorMessage)
    }
}
