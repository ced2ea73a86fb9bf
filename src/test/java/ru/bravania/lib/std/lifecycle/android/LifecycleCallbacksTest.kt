/*
 * Builds lifecycle callback objects through their builders and calls their hooks directly, with no
 * real lifecycle behind them, then compares the recorded events. The second test swaps in a
 * recording error reporter on SLog, and tearDown puts a plain logger back after each test. The
 * widget test feeds an update broadcast to a provider and checks that its update hook could call
 * startAsync.
 */
package ru.bravania.lib.std.lifecycle.android

import android.app.Activity
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.log.Reporter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.KotlinLog

@RunWith(RobolectricTestRunner::class)
class LifecycleCallbacksTest {

    @After
    fun tearDown() {
        // This replaces the recording reporter the second test installs, so errors from other
        // tests don't land in it.
        SLog.initialize(KotlinLog(), null)
    }

    @Test
    fun `first and last activity hooks follow the count of started activities`() {
        val events = mutableListOf<String>()
        // Trace: start a makes the count 1, giving "first" and then "started"; start b gives 2 and
        // only "started"; stop a gives 1; stop b gives 0 and "last"; starting a again gives
        // "first" and "started" once more.
        val callbacks = ActivityLifecycleCallbacksBuilder()
            .onFirstActivityStarted { events += "first" }
            .onActivityStarted { events += "started" }
            .onLastActivityStopped { events += "last" }
            .build()
        // get() returns the activity without driving it through onCreate; here it only serves as
        // an argument to the hooks.
        val a = Robolectric.buildActivity(Activity::class.java).get()
        val b = Robolectric.buildActivity(Activity::class.java).get()

        callbacks.onActivityStarted(a)
        callbacks.onActivityStarted(b)
        callbacks.onActivityStopped(a)
        callbacks.onActivityStopped(b)
        callbacks.onActivityStarted(a)

        assertEquals(listOf("first", "started", "started", "last", "first", "started"), events)
    }

    @Test
    fun `components of every kind share one count and a stop without a start is reported`() {
        val reported = mutableListOf<Throwable>()
        SLog.initialize(KotlinLog(), object : Reporter {
            override fun report(e: Throwable) {
                reported += e
            }
        })
        val events = mutableListOf<String>()
        // Trace: activity started gives 1 and "first"; service created gives 2; activity stopped
        // gives 1; the first destroy gives 0 and "last"; the second destroy would go below zero,
        // so it is reported and adds no event.
        val callbacks = ComponentLifecycleCallbacksBuilder()
            .onFirstComponentStarted { events += "first" }
            .onLastComponentStopped { events += "last" }
            .build()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The service is never attached to a context; it only serves as an argument to the hooks.
        val service = object : Service() {
            override fun onBind(intent: android.content.Intent?) = null
        }

        (callbacks as android.app.Application.ActivityLifecycleCallbacks).onActivityStarted(activity)
        callbacks.onServiceCreated(service)
        callbacks.onActivityStopped(activity)
        callbacks.onServiceDestroyed(service)
        callbacks.onServiceDestroyed(service)

        assertEquals(listOf("first", "last"), events)
        assertTrue(reported.single() is NegativeComponentCountException)
    }

    @Test
    fun `a widget provider can keep its broadcast alive from its update hook`() {
        // It stays null unless onUpdate ran inside onReceive and startAsync returned.
        var started: Unit? = null
        val provider = object : LifecycleAsyncAppWidgetProvider() {
            override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
                started = startAsync()
            }
        }
        // The ids extra holds one widget id, and the test relies on onReceive passing this update
        // on to onUpdate.
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))

        provider.onReceive(RuntimeEnvironment.getApplication(), update)

        assertEquals(Unit, started)
    }
}
