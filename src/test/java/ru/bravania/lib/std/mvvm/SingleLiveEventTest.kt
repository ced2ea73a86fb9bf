/*
 * Checks that SingleLiveEvent passes a value to observers active when it is set, and does not
 * replay it to an observer added later.
 */
package ru.bravania.lib.std.mvvm

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    @Test
    fun `each event reaches one observer once and is not replayed to a later observer`() {
        // setup() takes the activity to resumed, so observers are active and get values as soon as
        // they are set.
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val event = SingleLiveEvent<Int>()
        val first = mutableListOf<Int?>()
        val second = mutableListOf<Int?>()
        event.observe(owner) { first += it }

        event.value = 1
        event.observe(owner) { second += it }
        event.call()

        // Together the two lists hold the 1 and a single null from call(), so the 1 was not
        // replayed to the later observer.
        assertEquals(listOf(1, null), first + second)
    }
}
