package ru.bravania.app.feature.device.settings

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.startDeviceScreen

/**
 * The device screen for this device, picked as the device list picks it and started with the intent
 * that FeatureLauncher.launchDevice gives, on its settings tab.
 */
internal fun AppUnderTest.openDeviceSettings(deviceId: Long): Activity {
    app.appComponent.userInteractor.select(deviceId).blockingGet()
    return startDeviceScreen().also { openSettingsTab(it) }
}

/** Opens the device screen's settings tab, as its bottom navigation does, and waits until it shows. */
internal fun AppUnderTest.openSettingsTab(activity: Activity) {
    awaitMain(20) { activity.findViewById<BottomNavigationView>(R.id.bottomNavigation) != null }
    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.settingsFragment
    awaitMain(20) { activity.findViewById<View>(R.id.deviceLayout)?.isShown == true }
}

/** Taps the settings row with this id and waits until the section's screen shows [shown]. */
internal fun AppUnderTest.openSection(activity: Activity, row: Int, shown: Int) {
    activity.findViewById<View>(row)!!.performClick()
    awaitMain(20) { activity.findViewById<View>(shown)?.isShown == true }
}

/** The fragment on top of the device screen's navigation host. */
internal fun Activity.topFragment(): Fragment =
    (this as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        ?: supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

/** Taps the toolbar menu item of the section's screen. */
internal fun Activity.tapMenu(item: Int) {
    val toolbar = topFragment().requireView().findViewById<Toolbar>(R.id.toolbar)!!
    toolbar.menu.performIdentifierAction(item, 0)
}

/** The view with this id on the section's screen (the device screen holds more views with the same ids). */
internal fun <T : View> Activity.sectionView(id: Int): T = topFragment().requireView().findViewById<T>(id)!!

/** The section's list. */
internal fun Activity.sectionList(): RecyclerView = sectionView(R.id.recyclerView)
