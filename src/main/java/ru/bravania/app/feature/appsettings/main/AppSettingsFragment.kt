/*
 * Shows the app settings screen. The layout is inflated with data binding, then click handlers and
 * resource-driven flags are set, and after that five view models are fetched from Dagger-built
 * components and bound to the layout. Android calls onCreateView, then onViewCreated, then
 * onActivityCreated, so the binding must exist before both later methods, and onViewCreated runs
 * before any view model is attached. The main and unread-messages view models use this fragment as
 * owner, while the update, diagnostics and cache view models use the hosting activity.
 */
package ru.bravania.app.feature.appsettings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.cache.CacheDataViewModel
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSettingsBinding
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel
import ru.bravania.app.appupdate.openMarket
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel
import ru.bravania.app.locale.LocaleDialogFragment
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.unreadmessages.FeedbackMessagesSource
import ru.bravania.app.unreadmessages.UnreadMessagesViewModel
import ru.bravania.appupdate.model.AppUpdateActivityParam
import ru.bravania.lib.std.mvvm.of

class AppSettingsFragment : Fragment() {

    private lateinit var binding: FragmentAppSettingsBinding

    private lateinit var viewModelFactory: AppSettingsViewModelFactory
    private lateinit var viewModel: AppSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_settings, container, false)

        binding.run {
            // Bound observable data follows the view's lifecycle rather than the fragment's, which
            // can outlive its view.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new view subcomponent is built on each call, and its factory is kept in a field for
        // the owner-scoped lookup below.
        val appsettingsComponent = requireActivity().appsettingsFeatureComponent
                .appSettingsViewComponent
                .build()
        viewModelFactory = appsettingsComponent.viewModelFactory
        val viewModelProvider = of(viewModelFactory, this)
        viewModel = viewModelProvider.get(AppSettingsViewModel::class.java)
        binding.viewModel = viewModel


        val unreadMessagesViewModel = requireActivity().getAppComponent().unreadMessagesComponent()
                .feedbackMessagesSource(FeedbackMessagesSource.OBSERVE)
                .build()
                .run {
                    // Inside run the built component is the innermost receiver, so a
                    // viewModelFactory member on it, if there is one, is used before the
                    // fragment's field; the owner is this fragment.
                    of(viewModelFactory, this@AppSettingsFragment).get(UnreadMessagesViewModel::class.java)
                }
        binding.unreadMessagesViewModel = unreadMessagesViewModel

        val updateReadyToInstallViewModel = requireActivity().getAppComponent().inAppPopupComponent().build()
                .updateReadyToInstallViewModelFactory.run {
                    // The activity, not this fragment, is passed as owner here and for the
                    // diagnostics and cache view models below.
                    of(this, requireActivity()).get(UpdateReadyToInstallViewModel::class.java)
                }
        binding.updateReadyToInstallViewModel = updateReadyToInstallViewModel

        val diagnosticsViewModel = requireActivity().appsettingsFeatureComponent.diagnosticsViewComponent
                .build()
                .viewModelFactory.run {
                    of(this, requireActivity()).get(DiagnosticsViewModel::class.java)
                }
        binding.diagnosticsViewModel = diagnosticsViewModel

        val cacheViewModel = requireActivity().appsettingsFeatureComponent.cacheDataViewComponent
                .build()
                .viewModelFactory.run {
                    of(this, requireActivity()).get(CacheDataViewModel::class.java)
                }
        binding.cacheDataViewModel = cacheViewModel

        // Going through the dispatcher lets registered back callbacks handle the press before the
        // default back behavior.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No view model is attached yet at this point, so the current language title is written
        // straight to the view.
        val localeComponent = requireActivity().getAppComponent().localeSelectionManager
        binding.currentLanguage.text = localeComponent.languageTitle
        // The install button gives the update manager the activity and a callback that calls
        // openMarket; that lambda uses requireContext, so it must run while the fragment is
        // attached.
        binding.appUpdateReadySection.yesBtn.setOnClickListener {
            val activity = requireActivity()
            activity.getAppComponent().appUpdateStartManager
                .installAppUpdate(
                    AppUpdateActivityParam(
                        activity,
                        openMarketCallback = { requireContext().openMarket() }
                    )
                )
        }

        binding.run {
            // A boolean resource from the app module either shows the help block or removes it
            // from the layout entirely.
            helpLayout.visibility = if (resources.getBoolean(ru.bravania.app.R.bool.phones_visible))
                View.VISIBLE
            else
                View.GONE
            // The default Russian locale gets the help string, and every other locale gets the
            // support phone title.
            helpTitle.text = if (localeComponent.isDefaultRussianLocale) resources.getString(R.string.help)
            else
                resources.getString(R.string.support_phone_title)
            // These flags and the forced language come from app module resources and are set as
            // binding variables for the layout to read.
            helpVisible = resources.getBoolean(ru.bravania.app.R.bool.help_visible)
            allStarlineAppsVisible = resources.getBoolean(ru.bravania.app.R.bool.all_apps_visible)
            otpVisible = resources.getBoolean(ru.bravania.app.R.bool.otp_visible)
            feedbackVisible = resources.getBoolean(ru.bravania.app.R.bool.feedback_visible)
            newsVisible = resources.getBoolean(ru.bravania.app.R.bool.news_visible)
            languageForced = resources.getString(ru.bravania.app.R.string.default_app_lang)
            newsLayout.setOnClickListener {
                FeatureLauncher.launchNews(requireActivity())
            }
            accountLayout.setOnClickListener {
                FeatureLauncher.launchProfile(requireActivity())
            }
            securityLayout.setOnClickListener {
                FeatureLauncher.launchSecuritySettings(requireActivity())
            }
            feedbackLayout.setOnClickListener {
                FeatureLauncher.launchFeedback(requireActivity())
            }
            onBoardingLayout.setOnClickListener {
                FeatureLauncher.launchAppSupport(requireActivity())
            }
            // Language changes go through LocaleDialogFragment, which is opened for this fragment.
            localeLayout.setOnClickListener {
                LocaleDialogFragment.show(this@AppSettingsFragment)
            }
        }


    }
}
