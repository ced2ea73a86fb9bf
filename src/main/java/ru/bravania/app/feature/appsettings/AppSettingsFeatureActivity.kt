/*
 * Hosts the app settings navigation graph and, on first creation, may jump straight to the
 * security or one-time-password feature named in the launching intent. onCreate works in a fixed
 * order: it applies the theme, then builds the feature component that screens reach through the
 * activity. Then it inflates the layout and gets the activity's SettingsViewModel. Up navigation
 * is handed to the graph's controller.
 */
package ru.bravania.app.feature.appsettings

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import ru.bravania.app.feature.appsettings.databinding.ActivitySettingsBinding
import ru.bravania.app.feature.appsettings.navigator.AppSettingsFeatureNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

/**
 * The app settings list and its screens. A destination other than ROOT in the launching intent
 * opens that feature on top of the list, once, when the activity is first created.
 */
class AppSettingsFeatureActivity : BaseActivity(), FeatureActivity {

    internal lateinit var appSettingsFeatureComponent: AppSettingsFeatureComponent

    private lateinit var binding: ActivitySettingsBinding

    private lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the theme is in place before any view is created.
        setTheme(R.style.AppTheme_AppSettings)
        super.onCreate(savedInstanceState)
        // The component must stand before the layout inflates the graph's first fragment, which
        // reads it.
        appSettingsFeatureComponent = DaggerAppSettingsFeatureComponent.builder()
            .appComponent(getAppComponent())
            .navigator(AppSettingsFeatureNavigatorImpl(this, R.id.nav_host_appsettings))
            .build()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        binding.lifecycleOwner = this
        viewModel = of(appSettingsFeatureComponent.viewModelFactory, this).get(SettingsViewModel::class.java)

        // A null bundle means first creation; after recreation the bundle is non-null, so the
        // destination is not launched a second time.
        if (savedInstanceState == null) {
            when (destination()) {
                FeatureDestination.AppSettings.APP_SECURITY -> FeatureLauncher.launchSecuritySettings(this)
                FeatureDestination.AppSettings.OTP -> FeatureLauncher.launchOTP(this)
                else -> Unit
            }
        }
    }

    /**
     * The type-checked getParcelableExtra exists only from API 33, and older systems use the
     * untyped overload. A missing extra yields null, which opens no feature.
     */
    private fun destination(): FeatureDestination.AppSettings? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(FeatureDestination.NAME, FeatureDestination.AppSettings::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(FeatureDestination.NAME)
        }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.nav_host_appsettings).navigateUp()
}
