/*
 * Hosts the OTP feature. It builds the feature's Dagger component, gets the view model from that
 * component's factory, binds it to the layout, and starts OTP generation when launched through a
 * matching view link. Links arrive either at first creation or later through onNewIntent, and both
 * paths go through autoGenerate. The component must be built in onCreate before anything reads
 * featureComponent.
 */
package ru.bravania.app.feature.otp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.mazda.ru.appsettings.R
import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.appsettings.databinding.ActivityOtpBinding
import ru.bravania.app.feature.otp.navigator.OTPFeatureNavigatorImpl
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.security.WhiteListedActivity

class OTPFeatureActivity : BaseActivity(), FeatureActivity, WhiteListedActivity  {

    private lateinit var binding: ActivityOtpBinding
    private lateinit var viewModel: OTPFeatureViewModel
    private lateinit var viewModelFactory: OTPFeatureViewModelFactory


    /**
     * Fragments read this through the otpFeatureComponent extension. It is lateinit, so any access
     * before onCreate throws.
     */
    internal lateinit var featureComponent: OTPFeatureComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to every view inflated afterward.
        setTheme(R.style.AppTheme_AppSettings)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)
        // Binding expressions that observe LiveData update only once a lifecycle owner is set.
        binding.lifecycleOwner = this

        featureComponent = DaggerOTPFeatureComponent.builder()
            .appComponent(getAppComponent())
            .navigator(OTPFeatureNavigatorImpl(this, R.id.nav_host_otp))
            .build()

        // The factory comes from the component, so this step must follow the component build.
        viewModelFactory = featureComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(OTPFeatureViewModel::class.java)

        binding.viewModel = viewModel

        // On recreation, such as after rotation, the saved state is non-null and the link is not
        // handled again, so onCreate triggers generation at most once per launch.
        if (savedInstanceState == null) {
            autoGenerate(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_otp).navigateUp()
    }

    /**
     * A running instance that receives a new intent handles the link here. The activity's intent
     * property keeps the old intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        autoGenerate(intent)
    }

    /**
     * Generation starts only if the action is ACTION_VIEW, data is present, and both the scheme
     * and the host equal their string resources. A matching scheme with a different host does
     * nothing.
     */
    private fun autoGenerate(intent: Intent?) {
        if(intent != null) {
            if (intent.action == Intent.ACTION_VIEW) {
                intent.data?.let {
                    if (it.isBravaNiaScheme() && it.isRequestOtpHost()) {
                        viewModel.onAutoGenerateOtp()
                    }
                }
            }
        }
    }

    private fun Uri.isBravaNiaScheme(): Boolean {
       return this.scheme == resources.getString(ru.bravania.app.R.string.starline_scheme)
    }

    private fun Uri.isRequestOtpHost(): Boolean {
        return this.host == resources.getString(ru.bravania.app.R.string.request_otp_host)
    }

}
