package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.databinding.FragmentDeviceSelectBinding


/**
 * The device list asked of a server that is out of service: the screen stops its refresh and keeps
 * the list the app had stored; pulling the list down asks again, and the server's list shows once it
 * answers. In a class of its own, so in a JVM of its own: the stand-in is taken out of service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesListFailedTest {

    private val app = AppUnderTest()

    /** The list screen's view model, as its layout is bound to it. */
    private fun Activity.viewModel(): DevicesViewModel {
        val host = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_devices)!!
        val screen = host.childFragmentManager.fragments.first()
        return DataBindingUtil.getBinding<FragmentDeviceSelectBinding>(screen.requireView())!!.viewModel!!
    }

    /**
     * The user pulls the list down: once the spinner settles the layout calls the listener that the
     * screen set on it (the settling is an animation, which is not drawn here).
     */
    private fun pullDown(view: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun `a failed list request keeps the stored list, and pulling the list down asks again`() {
        app.registerAndSignIn("listfail@example.com", "secret-42")
        app.addDevice("310101")
        // The list, once shown, is stored; a second car added later is on the server only.
        val shown = app.startDeviceList().findViewById<RecyclerView>(R.id.recyclerView)!!
        app.awaitMain { shown.adapter?.itemCount == 1 }
        app.addDevice("310102")

        app.standIns.slnet.outOfService = true
        val activity = app.startDeviceList()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!
        // The request has ended when the screen stops its progress.
        app.awaitMain { activity.viewModel().inProgress.value == false }
        // The list takes the stored list once its adapter has diffed it on a background thread.
        app.awaitMain { !refresh.isRefreshing && list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        app.standIns.slnet.outOfService = false
        pullDown(refresh)
        app.awaitMain { list.adapter!!.itemCount == 2 }
        app.awaitMain { !refresh.isRefreshing }
    }
}
