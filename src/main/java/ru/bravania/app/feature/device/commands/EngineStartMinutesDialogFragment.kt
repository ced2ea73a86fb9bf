/*
 * A dialog for choosing how many minutes an engine start should run, for a command that awaits
 * approval. It uses two view models. EngineStartMinutesViewModel is owned by this fragment: it
 * supplies the picker range and labels, emits the chosen minutes, and signals when to close.
 * CommandsViewModel is owned by the activity and sends the command. The arguments parsed in
 * onCreate become the CmdApproveRequired that goes out with each minutes value.
 */
package ru.bravania.app.feature.device.commands

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogEngineStartMinutesBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class EngineStartMinutesDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogEngineStartMinutesBinding

    private lateinit var viewModelFactory: EngineStartMinutesViewModelFactory
    private lateinit var viewModel: EngineStartMinutesViewModel

    private lateinit var commandsViewModelFactory: CommandViewModelFactory
    private lateinit var commandsViewModel: CommandsViewModel

    /**
     * Built once in onCreate and passed unchanged with every minutes value the view model emits.
     */
    private lateinit var approveRequired: CmdApproveRequired

    companion object {

        @JvmStatic
        fun open(
            item: CmdApproveRequired,
            fm: FragmentManager?,
            tag: String = "EngineStartMinutesDialogFragment"
        ) = fm?.let {
            // Unlike close, open does not look up the tag first, so each call shows and returns a
            // new instance. It returns null when fm is null.
            SLog.v("EngineStartMinutesDialogFragment", "[open] tag: %s", tag)
            val fragment = newInstance(item)
            fragment.show(it, tag)
            fragment
        }

        @JvmStatic
        fun close(
            fm: FragmentManager?,
            tag: String = "EngineStartMinutesDialogFragment"
        ) = fm?.let {
            it.findFragmentByTag(tag)?.let {
                SLog.v("EngineStartMinutesDialogFragment", "[close] tag: %s", tag)
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        /**
         * Writes the same "deviceId" and "cmdKey" keys that onCreate reads.
         */
        private fun newInstance(item: CmdApproveRequired): EngineStartMinutesDialogFragment {
            val fragment = EngineStartMinutesDialogFragment()
            val args = Bundle()
            args.putLong("deviceId", item.deviceId)
            args.putString("cmdKey", item.key)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Bundle or command key throws. A missing device id reads as 0, because that is
        // what getLong returns for an absent key.
        approveRequired = CmdApproveRequired(
            checkNotNull(arguments) { "deviceId must not ne null" }.getLong("deviceId"),
            checkNotNull(arguments?.getString("cmdKey")) { "cmdKey must not ne null" }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here a null dialog or window skips the background change instead of throwing.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_engine_start_minutes,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val commandComponent = requireActivity().getDeviceFeatureComponent().commandComponent.build()
        commandsViewModelFactory =
            commandComponent.viewModelFactory
        commandsViewModel = commandsViewModelFactory
            .of(requireActivity())
            .get(CommandsViewModel::class.java)

        viewModelFactory = requireActivity().getDeviceFeatureComponent()
            .commandComponent
            .build()
            .engineStartMinutesViewModelFactory
        // Owned by this fragment, so the picker state belongs to this dialog, while
        // commandsViewModel is shared through the activity.
        viewModel = viewModelFactory.of(this).get(EngineStartMinutesViewModel::class.java)
        binding.viewModel = viewModel

        // Observers use viewLifecycleOwner, so they stop once the dialog's view is destroyed. Each
        // emitted minutes value triggers one startEngineMinutes call.
        viewModel.onNeedPostCommand.observe(viewLifecycleOwner, Observer { minutes ->
            commandsViewModel.startEngineMinutes(approveRequired, minutes)
        })

        // The view model, not a button handler here, decides when the dialog closes.
        viewModel.dismiss.observe(viewLifecycleOwner, Observer {
            dismissAllowingStateLoss()
        })


        // Applies each picker configuration the view model emits to the minutes picker.
        viewModel.engineStartMinutes.observe(viewLifecycleOwner, Observer {
            binding.minutesPicker.apply {
                // The bounds are set before value, so NumberPicker clamps the value into the new
                // range. displayedValues must hold at least maxValue - minValue + 1 labels. For
                // example, with minValue 0 and maxValue 2, three labels are needed, and label i is
                // shown for value minValue + i.
                minValue = it.minValue
                maxValue = it.maxValue
                value = it.currentValue
                displayedValues = it.displayedValues
            }
        })
    }
}
