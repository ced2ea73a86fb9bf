/*
 * Non-cancelable dialog that lists the view model's deviceCommands and sends a tapped row's key to
 * onSelectCmd. Rows come from CommandsAdapter, which calls back into this dialog as its
 * CmdSelectListener. The dialog gets its WidgetSettingsViewModel with the same factory call
 * against the activity that the settings fragment uses. Every stop of the dialog calls
 * cancelCmdSelect, whatever caused it.
 */
package ru.bravania.app.feature.widgetconfig.commands.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kotlin.jvm.JvmStatic

import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.getSettingsComponent
import ru.bravania.app.feature.widgetconfig.databinding.DialogWidgetConfigSelectCommandBinding
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel
import ru.bravania.lib.std.mvvm.of

class CommandSelectDialog : DialogFragment(), CmdSelectListener {
    private lateinit var binding: DialogWidgetConfigSelectCommandBinding
    private lateinit var viewModel: WidgetSettingsViewModel
    private lateinit var adapter: CommandsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is null when the fragment is not shown as a dialog, and then the transparent
        // background is skipped.
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_widget_config_select_command,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = CommandsAdapter(this)
        binding.commands.adapter = adapter

        val settingsComponent = getSettingsComponent(requireActivity())

        viewModel = settingsComponent.getWidgetSettingsViewModelFactory().of(requireActivity())
            .get(WidgetSettingsViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.deviceCommands.observe(viewLifecycleOwner) { commands ->
            adapter.submitList(commands)
        }
    }

    /**
     * Runs before super, and also when the app goes to the background, not just on dismissal.
     */
    override fun onStop() {
        viewModel.cancelCmdSelect()
        super.onStop()
    }

    override fun onCmdSelected(cmdItem: CommandItem) {
        viewModel.onSelectCmd(cmdItem.key)
    }

    companion object {
        /**
         * Back presses and outside touches do not close it, so it must be closed by an explicit
         * dismiss, such as the settings fragment's.
         */
        private fun newInstance() = CommandSelectDialog()
            .apply { isCancelable = false }

        @JvmStatic
        fun open(fm: FragmentManager?, tag: String = "CommandSelectDialog") = fm?.let {
            newInstance().apply {
                show(fm, tag)
            }
        }
    }
}
