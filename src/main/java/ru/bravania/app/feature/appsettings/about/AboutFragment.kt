/*
 * Runs the about screen: it inflates a data-bound layout, connects an about view model and a
 * diagnostics view model, and turns their events into browser or store launches, toasts and a
 * progress dialog. onCreateView creates the binding. onViewCreated fills in visibility flags and
 * the version text. onActivityCreated, which the lifecycle calls after onViewCreated, gets the
 * view models from the feature component and subscribes to their events. Every link goes through
 * openBrowser, whose Result failure shows the shared activity-not-found message.
 */
package ru.bravania.app.feature.appsettings.about

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.databinding.FragmentAboutBinding
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.std.android.getVersionName
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.startActivityByUri
import ru.bravania.lib.std.mvvm.of
import java.util.Locale
import ru.bravania.app.R as AR

class AboutFragment : Fragment() {

    /**
     * These lateinit fields are set in onCreateView and onActivityCreated, so reading them before
     * those callbacks throws.
     */
    private lateinit var binding: FragmentAboutBinding
    private lateinit var viewModelFactory: AboutViewModelFactory
    private lateinit var viewModel: AboutViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_about,
            container,
            false,
        )
        // Without a lifecycle owner, LiveData bound in the layout expressions would not push
        // updates into the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory =
            requireActivity().appsettingsFeatureComponent.aboutViewComponent.build()
                .viewModelFactory
        // This view model is scoped to the fragment, so it is recreated when the fragment goes
        // away.
        viewModel = of(viewModelFactory, this).get(AboutViewModel::class.java)
        binding.viewModel = viewModel
        // The diagnostics view model is scoped to the activity, so other owners that ask the same
        // activity for it get the same instance and its state.
        val diagnosticsViewModel =
            of(
                requireActivity().appsettingsFeatureComponent.diagnosticsViewComponent.build()
                    .viewModelFactory,
                requireActivity(),
            ).get(
                DiagnosticsViewModel::class.java,
            )
        binding.diagnosticsViewModel = diagnosticsViewModel
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Both null and false close the dialog. It lives in childFragmentManager, so it is tied to
        // this fragment.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
        viewModel.onBrowseSiteEvent.observe(viewLifecycleOwner) {
            openBrowser(getString(AR.string.site)).onFailure {
                requireContext().defaultActivityNotFoundMessage(it)
            }
        }
        viewModel.onWebVersionEvent.observe(viewLifecycleOwner) { onWebVersionIntent() }
        viewModel.onRateUsEvent.observe(viewLifecycleOwner) { onRateUsIntent() }
        viewModel.onPrivacyPolicyEvent.observe(viewLifecycleOwner) { onPrivacyPolicyIntent() }
        viewModel.onYandexMapsTermsEvent.observe(viewLifecycleOwner) { onYandexMapsTermsIntent() }
        diagnosticsViewModel.onDiagnosticEnabledEvent.observe(viewLifecycleOwner) {
            showLongToast(AR.string.diagnostics_enabled)
        }
        diagnosticsViewModel.onDiagnosticDisabledEvent.observe(viewLifecycleOwner) {
            // Disabling diagnostics replaces the global logger with a CompositeLog created with no
            // arguments before the toast is shown.
            SLog.initialize(CompositeLog())
            showLongToast(AR.string.diagnostics_disabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These boolean resources can differ per build or configuration, which hides rows without
        // any code changes.
        binding.siteLayout.isVisible = resources.getBoolean(AR.bool.site_visible)
        binding.webVersionLayout.isVisible = resources.getBoolean(AR.bool.web_version_visible)
        binding.rateUsLayout.isVisible = resources.getBoolean(AR.bool.rate_us_visible)
        // Both values go into the version format string. The safe calls pass null into the format
        // if the fragment has no context.
        binding.version.text = resources.getString(
            R.string.version,
            this.context?.getVersionName(),
            context?.resources?.getString(AR.string.market_name),
        )
        binding.rateUsTitle.text = resources.getString(
            R.string.rate_us,
            context?.resources?.getString(AR.string.market_name),
        )
    }

    private fun onWebVersionIntent() {
        // The choice depends on the default locale's language code. "ru" selects the first
        // address, and any other code, such as "en", selects the second.
        val url = if (Locale.getDefault().language == "ru") {
            "https://webapp-ru.example/"
        } else {
            "https://webapp.example/"
        }
        openBrowser(url).onFailure {
            requireContext().defaultActivityNotFoundMessage(it)
        }
    }

    private fun onRateUsIntent() {
        // The context is captured once, so the nested fallback and the error message use the same
        // context.
        val context = requireContext()
        /* Open application page in the app store. */
        openBrowser(context.getString(AR.string.rate)).onFailure {
            /* Fall back to the web page if the store link can't be opened */
            openBrowser(context.getString(AR.string.http_rate)).onFailure { throwable ->
                context.defaultActivityNotFoundMessage(
                    throwable,
                )
            }
        }
    }

    private fun onPrivacyPolicyIntent() {
        // The language code is appended as a query parameter. For example, "de" adds locale=de to
        // the policy address, and existing parameters are kept by buildUpon.
        val locale = Locale.getDefault().language
        openBrowser(
            getString(AR.string.privacy_policy_url)
                .toUri()
                .buildUpon()
                .appendQueryParameter("locale", locale)
                .build(),
        ).onFailure {
            requireContext().defaultActivityNotFoundMessage(it)
        }
    }

    private fun onYandexMapsTermsIntent() {
        openBrowser(getString(AR.string.yandex_maps_terms_url)).onFailure {
            requireContext().defaultActivityNotFoundMessage(it)
        }
    }

    /**
     * Launch failures come back as a failed Result rather than being thrown, so each caller
     * decides how to react through onFailure.
     */
    private fun openBrowser(uri: Uri): Result<Unit> =
        requireContext().startActivityByUri(uri = uri)

    /**
     * The string is parsed with toUri, and then the Uri overload handles the launch.
     */
    private fun openBrowser(url: String): Result<Unit> = openBrowser(url.toUri())
}
