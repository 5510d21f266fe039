package com.beltezo.sx_dictionary

import org.junit.rules.ExternalResource
import stubserver.ReplacementServer

/** Starts a fresh replacement server (stubs/server) for each test and points the app at it; put it before the activity's rule. */
class ReplacementServerRule : ExternalResource() {
    lateinit var server: ReplacementServer
        private set

    override fun before() {
        server = ReplacementServer().start()
    }

    override fun after() {
        server.close()
    }
}
