/*
 * Hosts the sharing feature for one device. It reads a device id from the launch intent and builds
 * a Dagger feature component from that id, a navigator bound to the nav host and the app
 * component. It then inflates the layout and may jump to the trunk sharing screen. Fragments reach
 * the component through the featureComponent extension, which casts the host activity. A new
 * intent delivered to a running instance goes through the same destination check, and the
 * component is not rebuilt.
 */
package ru.bravania.app.feature.sharing

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.sharing.databinding.ActivitySharingBinding
import ru.bravania.app.feature.sharing.di.DaggerSharingFeatureComponent
import ru.bravania.app.feature.sharing.di.SharingFeatureComponent
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigatorImpl
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.getDeviceId
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity

class SharingFeatureActivity : BaseActivity(), FeatureActivity {

    private lateinit var binding: ActivitySharingBinding
    /**
     * This is set only in onCreate. If the activity finished early it stays unset, and reading it
     * throws.
     */
    internal lateinit var featureComponent: SharingFeatureComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 means no device was passed to the feature
        val deviceId = intent.getDeviceId()
        // Finishing before the component is built means no sharing screen ever runs without a
        // device.
        if (deviceId == -1L) {
            finish()
            return
        }

        featureComponent = DaggerSharingFeatureComponent.builder()
            .navigator(
                SharingFeatureNavigatorImpl(
                    context = this,
                    viewId = R.id.nav_host_sharing
                )
            )
            .deviceId(deviceId)
            .appComponent(getAppComponent())
            .build()

        // The layout must be set before checkDestinations, because findNavController looks up the
        // nav host view in it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sharing)
        binding.lifecycleOwner = this
        checkDestinations(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkDestinations(intent)
    }

    private fun checkDestinations(intent: Intent?) {
        // From API 33 (TIRAMISU) the typed overload is used, and older versions use the generic
        // one. Both read the same extra key.
        val destination =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    "destination",
                    FeatureDestination.Sharing::class.java
                )
            } else {
                intent?.getParcelableExtra<FeatureDestination.Sharing>("destination")
            }

        // Any other value, or a missing extra, leaves the current screen as it is.
        if (destination == FeatureDestination.Sharing.TRUNK) {
            findNavController(R.id.nav_host_sharing)
                .navigate(R.id.trunkSharingFragment)
        }
    }
}
