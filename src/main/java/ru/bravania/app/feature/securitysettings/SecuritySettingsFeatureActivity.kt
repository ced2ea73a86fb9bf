/*
 * Hosts the security settings screen. onCreate builds the Dagger component, gets the view model
 * through its factory and binds it to the layout; fragments read the component back through the
 * activity. Each onPause saves settings through the view model. inAppCredentials tells the in-app
 * popup code which destination may show a spotlight, and how to find, scroll to and measure the
 * views for the screen-lock and unauthorized-control steps.
 */
package ru.bravania.app.feature.securitysettings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.mazda.ru.appsettings.R
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.feature.appsettings.databinding.ActivitySettingsSecurityBinding
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.app.inapppopup.CanShowInAppPopup
import ru.bravania.app.inapppopup.model.AffectedViews
import ru.bravania.app.inapppopup.model.FragmentLaunchSource
import ru.bravania.app.inapppopup.model.FragmentLaunchSourceDefault
import ru.bravania.app.inapppopup.model.InAppCredentials
import ru.bravania.app.inapppopup.model.NavControlViews
import ru.bravania.app.inapppopup.model.PopupType
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentialsScrollable
import ru.bravania.app.inapppopup.spotlight.model.ViewId
import ru.bravania.app.inapppopup.spotlight.model.ViewIdCommon
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class SecuritySettingsFeatureActivity : BaseActivity(), FeatureActivity, CanShowInAppPopup {

    internal lateinit var securitySettingsFeatureComponent: SecuritySettingsFeatureComponent

    private lateinit var binding: ActivitySettingsSecurityBinding

    private lateinit var viewModelFactory: SecuritySettingsFeatureViewModelFactory
    private lateinit var viewModel: SecuritySettingsFeatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before setContentView, so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme_AppSettings)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_security)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this

        // The navigator is bound to the nav host id, so navigation requested through it acts on
        // this activity's nav graph.
        securitySettingsFeatureComponent = DaggerSecuritySettingsFeatureComponent.builder()
                .appComponent(getAppComponent(this))
                .navigator(SecuritySettingsFeatureNavigatorImpl(this, R.id.nav_host_securitysettings))
                .build()

        viewModelFactory = securitySettingsFeatureComponent.viewModelFactory
        // Creation goes through the factory, which rejects any class other than
        // SecuritySettingsFeatureViewModel.
        viewModel = viewModelFactory.of(this).get(SecuritySettingsFeatureViewModel::class.java)
        binding.viewModel = viewModel
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is delegated to the settings nav host's controller; its result says
        // whether anything was navigated.
        return findNavController(R.id.nav_host_securitysettings).navigateUp()
    }

    /**
     * Saving on pause stores changes whenever the user leaves the screen, not only when the
     * activity finishes.
     */
    override fun onPause() {
        super.onPause()
        // сохраняем настройки
        viewModel.save()
    }

    override fun inAppCredentials(): InAppCredentials {
        // Spotlight popups are allowed only on the appAccessFragment destination.
        val affectedViews: AffectedViews =
                NavControlViews(mapOf(R.id.appAccessFragment to arrayOf(PopupType.SPOTLIGHT)))

        return InAppCredentials(
                affectedViews,
                binding.root,
                arrayOf(
                        object : SpotlightAdditionalCredentialsScrollable() {
                            override fun getViewModelType(): ViewModelType {
                                return ViewModelType.SECURITY
                            }

                            override fun getFragmentLaunchSource(): FragmentLaunchSource {
                                return FragmentLaunchSourceDefault(supportFragmentManager)
                            }

                            // Only the SCREEN_LOCK and UNAUTHORIZED_CONTROL steps map to a view;
                            // any other step throws IllegalStateException.
                            override fun getViewIdByStep(type: SpotlightStepType): ViewId {
                                return when (type) {
                                    SpotlightStepType.SCREEN_LOCK -> ViewIdCommon(R.id.accessToAppLayout)
                                    SpotlightStepType.UNAUTHORIZED_CONTROL -> ViewIdCommon(R.id.cmdRunningLayout)
                                    else -> throw IllegalStateException("Invalid step: $type")
                                }
                            }

                            override fun onScroll(scrollX: Int, scrollY: Int) {
                                // If the scroll view is not in the current layout, the call does
                                // nothing.
                                findViewById<ScrollView>(R.id.appAccessScroll)?.smoothScrollTo(scrollX, scrollY)
                            }

                            override fun getScrollHeight(): Int {
                                // The height is the toolbar height plus the height of the scroll
                                // view's first child. For example, a 56 px toolbar and 1200 px
                                // content give 1256. It throws if the toolbar or scroll view is
                                // missing or if the scroll view has no children.
                                return findViewById<View>(R.id.toolbar)!!.height +
                                        findViewById<ViewGroup>(R.id.appAccessScroll)!!
                                                .children
                                                .first()
                                                .height
                            }

                            override fun getScrollMargin(): Int {
                                // The margin equals the toolbar height, for example 56 px.
                                return findViewById<View>(R.id.toolbar)!!.height
                            }
                        }
                )
        )
    }
}
