/*
 * Shows the widget command settings screen, bound to a WidgetSettingsViewModel obtained through
 * the activity, and manages a CommandSelectDialog. Tapping the personal choice option dismisses
 * any tracked dialog and opens a new one. Whenever the view model's onCloseSelectCommandDialog
 * emits, the fragment dismisses the tracked dialog. The binding is created in onCreateView, and
 * the view model and dialog reference are set in onActivityCreated. The click handler and observer
 * set up there rely on both of those earlier steps.
 */
package ru.bravania.app.feature.widgetconfig.commands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.getSettingsComponent
import ru.bravania.app.feature.widgetconfig.commands.dialog.CommandSelectDialog
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetConfigCommandSettingsBinding
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel
import ru.bravania.lib.std.mvvm.of

class CommandSettingsFragment : Fragment() {
    private lateinit var binding: FragmentWidgetConfigCommandSettingsBinding
    private lateinit var settingsViewModel: WidgetSettingsViewModel
    /**
     * Holds the dialog opened here or found after recreation. It stays null if neither happened,
     * and then the dismiss calls do nothing.
     */
    private var commandSelectDialog: DialogFragment? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_widget_config_command_settings,
                container,
                false
        )
        // Lets data-bound LiveData in the layout update while this fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Going through the back dispatcher lets any registered back callbacks run before the
        // default back handling.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val settingsComponent = getSettingsComponent(requireActivity())

        settingsViewModel = settingsComponent.getWidgetSettingsViewModelFactory().of(requireActivity())
                .get(WidgetSettingsViewModel::class.java)
        binding.settingsViewModel = settingsViewModel
        // Picks up a dialog that the fragment manager restored after recreation.
        commandSelectDialog = parentFragmentManager.fragments.firstOrNull { it is CommandSelectDialog } as? DialogFragment

        binding.personalChoiceOption.setOnClickListener {
            // Dismissing first keeps repeated taps from leaving an earlier tracked dialog open
            // behind the new one.
            commandSelectDialog?.dismiss()
            commandSelectDialog = CommandSelectDialog.open(fm = parentFragmentManager)
        }

        observeOnCloseSelectCommandDialog()
    }

    private fun observeOnCloseSelectCommandDialog() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        settingsViewModel.onCloseSelectCommandDialog.observe(viewLifecycleOwner) {
            commandSelectDialog?.dismiss()
        }
    }
}
