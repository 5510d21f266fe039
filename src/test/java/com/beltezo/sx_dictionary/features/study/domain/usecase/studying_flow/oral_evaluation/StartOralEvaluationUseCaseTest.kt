package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.oral_evaluation

import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.core.di.NetworkModule
import com.beltezo.sx_dictionary.features.study.domain.model.read.OralEvaluationEvent
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Oral evaluation (the read step): without credentials it ends in an error before the microphone is opened. */
@RunWith(RobolectricTestRunner::class)
class StartOralEvaluationUseCaseTest {
    private val useCase = StartOralEvaluationUseCase(ApplicationProvider.getApplicationContext(), NetworkModule.provideMoshi())

    @After
    fun tearDown() {
        useCase.releaseController()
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
