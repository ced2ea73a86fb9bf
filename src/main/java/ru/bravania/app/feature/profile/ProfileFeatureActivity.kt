/*
 * Hosts the profile feature. It reads an optional destination from the launching intent and builds
 * a ProfileFeatureComponent bound to this activity's navigation host. It then binds the
 * ProfileFeatureViewModel to the layout. On the first creation only, the view model is asked on
 * start to jump to the requested destination.
 */
package ru.bravania.app.feature.profile

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ru.bravania.app.feature.profile.account.picker.ImageLoaderImpl
import ru.bravania.app.feature.profile.databinding.ActivityProfileBinding
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class ProfileFeatureActivity : BaseActivity(), FeatureActivity {

    private lateinit var binding: ActivityProfileBinding
    private lateinit var viewModelFactory: ProfileFeatureViewModelFactory
    private lateinit var viewModel: ProfileFeatureViewModel
    internal lateinit var profileFeatureComponent: ProfileFeatureComponent
    /**
     * Set in onCreate and cleared in onStart. It is true only when the activity was created
     * without saved state.
     */
    private var pendingDestinationCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the layout is inflated by setContentView, so the profile theme applies to the
        // inflated views.
        setTheme(R.style.AppTheme_Profile)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding.lifecycleOwner = this
        // API 33 has a typed getParcelableExtra, and older versions use the deprecated untyped
        // form. A missing extra yields null, which falls back to ROOT below.
        val destination: FeatureDestination.Profile? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("destination", FeatureDestination.Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("destination")
        }
        // A new component is built per activity instance. Its navigator is tied to this activity
        // and the nav_host_profile view, and every screen of the feature reaches its subcomponent
        // builders through it.
        profileFeatureComponent = DaggerProfileFeatureComponent
            .builder()
            .imageLoader(ImageLoaderImpl())
            .destination(
                destination ?: FeatureDestination.Profile.ROOT
            )
            .navigator(ProfileFeatureNavigatorImpl(this, R.id.nav_host_profile))
            .appComponent(getAppComponent())
            .build()
        viewModelFactory = profileFeatureComponent.viewModelFactory
        viewModel = viewModelFactory.of(this)[ProfileFeatureViewModel::class.java]
        binding.viewModel = viewModel
        // Skipped on recreation, for example after rotation or a restore, where saved state is
        // non-null, so the redirect is not repeated.
        pendingDestinationCheck = savedInstanceState == null
    }

    override fun onStart() {
        super.onStart()
        // Runs only on the first start, so a CHANGE_PASSWORD or ADD_EMAIL destination
        // is navigated to once.
        if (pendingDestinationCheck) {
            // Cleared before the call, so a second onStart never triggers navigation again.
            pendingDestinationCheck = false
            viewModel.checkDestination()
        }
    }
}
