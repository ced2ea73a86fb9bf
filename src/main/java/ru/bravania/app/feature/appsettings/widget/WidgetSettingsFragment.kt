/*
 * Shows the widget settings screen: a live preview of the home-screen widget, the chosen update
 * reason with its description, and a button to pin the widget. onCreateView inflates the layout
 * with data binding. onActivityCreated gets the view model from a factory held by a view
 * component, which is built from the activity's feature component, and sets it on the binding.
 * After that, every UI change comes from LiveData observers tied to viewLifecycleOwner, so they
 * stop when the view is destroyed. The binding must exist before onActivityCreated runs, since
 * every observer writes into it.
 */
package ru.bravania.app.feature.appsettings.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentWidgetSettingsBinding
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.util.isAbleToRequestPinAppWidget
import ru.bravania.app.util.requestPinAppWidget
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

class WidgetSettingsFragment : Fragment() {

    private lateinit var viewModelFactory: WidgetSettingsViewModelFactory
    private lateinit var viewModel: WidgetSettingsViewModel
    private lateinit var binding: FragmentWidgetSettingsBinding

    /**
     * Built anew each time onActivityCreated runs. Reading it earlier throws
     * UninitializedPropertyAccessException, as with the other lateinit fields.
     */
    internal lateinit var viewComponent: WidgetSettingsViewComponent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_widget_settings,
            container,
            false
        )
        // Lets expressions in the layout follow LiveData values, bounded by the fragment's own
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewComponent = requireActivity()
            .appsettingsFeatureComponent
            .widgetSettingsViewComponent
            .build()

        viewModelFactory = viewComponent.viewModelFactory
        viewModel = viewModelFactory.of(this).get(WidgetSettingsViewModel::class.java)
        // Gives the layout's bound expressions access to the view model. The binding was created
        // in onCreateView, which runs first.
        binding.viewModel = viewModel

        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Comparing with true means a null value closes the dialog, just as false does.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        viewModel.onError.observe(viewLifecycleOwner) {
            // Only the two ErrorResult cases show a toast. Any other value, null included, does
            // nothing.
            when (it) {
                is ErrorResult.Error -> showShortToast(it.msg)
                is ErrorResult.DemoException -> showShortToast(AppR.string.demo_exception)
                else -> Unit
            }
        }

        viewModel.previewAlpha.observe(viewLifecycleOwner) {
            // Only the background's alpha follows this value, so the preview's text and icons stay
            // fully opaque.
            binding.widgetPreview.widgetBackground.alpha = it
        }

        viewModel.onUpdateReasonClick.observe(viewLifecycleOwner) {
            // Null values are skipped. A non-null reason opens the dialog with this fragment as
            // its host.
            it?.let { reason -> WidgetUpdateReasonDialogFragment.show(this, reason) }
        }

        observeWidgetSettings()
        observeUpdateReason()
        observeAddWidgetButtonVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners do not use the view model, so they can be set here even though
        // onViewCreated runs before onActivityCreated assigns it.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.addWidget.setOnClickListener { requireContext().requestPinAppWidget() }
    }

    private fun observeWidgetSettings() {
        viewModel.widgetSettings.observe(viewLifecycleOwner) { widgetPreviewSettings ->
            binding.widgetPreview.apply {
                // When controlWithoutAuth is true, both command layouts show and the settings
                // control hides. When it is false, all three flip.
                cmdSettingsControl.visibility =
                    if (widgetPreviewSettings.controlWithoutAuth) View.GONE else View.VISIBLE
                cmdSecondLayout.visibility =
                    if (widgetPreviewSettings.controlWithoutAuth) View.VISIBLE else View.GONE
                cmdFirstLayout.visibility =
                    if (widgetPreviewSettings.controlWithoutAuth) View.VISIBLE else View.GONE
                // These fields get fixed sample values formatted into their string resources, not
                // values from widgetPreviewSettings, so they look the same whatever the settings
                // are.
                rStartValue.text =
                    getString(AppR.string.widget_autostart_less_one_minute)
                webastoValue.text =
                    getString(AppR.string.widget_autostart_normal, 10)
                sim1BalanceValue.text = getString(AppR.string.widget_balance_format, 100, "₽")
                batteryValue.text = getString(AppR.string.widget_battery_voltage, "12.1")
                engineTempValue.text = getString(AppR.string.widget_temp_format, 90)
            }
        }

        // Every emission launches the security settings screen. The emitted value itself is not
        // read.
        viewModel.onWidgetControlWithoutAuth.observe(viewLifecycleOwner){
            FeatureLauncher.launchSecuritySettings(requireActivity())
        }
    }

    private fun observeAddWidgetButtonVisibility() {
        viewModel.addWidgetButtonVisible.observe(viewLifecycleOwner) {
            // The button shows only when the device can request a pinned widget and the emitted
            // value is true. If either is false, it is hidden.
            binding.addWidget.visibility = if (requireContext().isAbleToRequestPinAppWidget() && it)
                View.VISIBLE
            else
                View.GONE
        }
    }

    private fun observeUpdateReason() {
        viewModel.updateReason.observe(viewLifecycleOwner) {
            // Each known reason sets a matching title and description pair. Any other value, null
            // included, leaves both texts as they were.
            when (it) {
                UpdateReason.PERIODICALLY -> {
                    binding.updateReason.text =
                        resources.getString(R.string.widget_update_periodically)
                    binding.updateDescription.text =
                        resources.getString(R.string.widget_update_periodically_desc)
                }
                UpdateReason.MANUALLY -> {
                    binding.updateReason.text = resources.getString(R.string.widget_update_manually)
                    binding.updateDescription.text =
                        resources.getString(R.string.widget_update_manually_desc)
                }
                UpdateReason.BY_EVENTS -> {
                    binding.updateReason.text =
                        resources.getString(R.string.widget_update_by_events)
                    binding.updateDescription.text =
                        resources.getString(R.string.widget_update_by_events_desc)
                }
                UpdateReason.COMBINED -> {
                    binding.updateReason.text = resources.getString(R.string.widget_update_combined)
                    binding.updateDescription.text =
                        resources.getString(R.string.widget_update_combined_desc)
                }
                else -> {
                }
            }
        }
    }
}
