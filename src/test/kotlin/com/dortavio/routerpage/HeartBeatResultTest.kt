/*
 * Checks that HeartBeatResult equality and hashCode depend only on the user agent and the used
 * dates, so an anonymous subclass with the same values equals a created one. It also checks that
 * create refuses a null agent or a null date list with NullPointerException.
 */
package com.dortavio.routerpage

import app.heartbeat.HeartBeatResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartBeatResultTest {

    @Test
    fun equalByAgentAndDatesWhateverTheClass() {
        val result = HeartBeatResult.create("agent", listOf("2024-01-01", "2024-01-02"))
        val other = object : HeartBeatResult() {
            override fun getUserAgent() = "agent"
            override fun getUsedDates() = arrayListOf("2024-01-01", "2024-01-02")
        }
        assertEquals(result, other)
        // Equal values must give equal hash codes, as the equals contract requires.
        assertEquals(result.hashCode(), HeartBeatResult.create("agent", other.usedDates).hashCode())
        assertNotEquals(result, HeartBeatResult.create("agent", listOf("2024-01-01")))
    }

    @Test
    fun nullAgentOrDatesAreRefused() {
        assertThrows(NullPointerException::class.java) { HeartBeatResult.create(null, listOf()) }
        assertThrows(NullPointerException::class.java) { HeartBeatResult.create("agent", null) }
    }
}
