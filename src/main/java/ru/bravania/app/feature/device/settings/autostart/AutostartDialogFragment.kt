/*
 * Presents a dialog for choosing the autostart duration of one device. open builds the fragment
 * with the device id in its arguments and shows it, and onCreate reads the id back and rejects a
 * missing one. onActivityCreated then gets the view model from the parent fragment's store, so the
 * dialog edits the same state the parent screen shows. Done reports the choice to that shared view
 * model before closing; cancel only closes.
 */
package ru.bravania.app.feature.device.settings.autostart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentDialogAutostartDurationBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * Dialog for selecting the autostart duration
 */
class AutostartDialogFragment : DialogFragment() {

    /**
     * -1 marks a missing id and onCreate refuses it, so a device whose real id is -1 cannot be
     * opened either.
     */
    private var deviceId: Long = -1

    private lateinit var viewModelFactory: AutostartViewModelFactory
    private lateinit var viewModel: SettingsAutostartViewModel
    private lateinit var binding: FragmentDialogAutostartDurationBinding

    companion object {

        @JvmStatic
        @JvmOverloads
        fun open(
                fm: FragmentManager?,
                deviceId: Long,
                tag: String = "AutostartDialogFragment"
        ): AutostartDialogFragment? {
            // A null manager makes open do nothing and return null, so callers must handle a null
            // result.
            return fm?.let {
                SLog.v("AutostartDialogFragment", "[open] tag: %s", tag)
                val dialogFragment = newInstance(deviceId)
                dialogFragment.show(it, tag)
                dialogFragment
            }
        }

        private fun newInstance(deviceId: Long): AutostartDialogFragment {
            val dialogFragment = AutostartDialogFragment()
            val args = Bundle()
            // Kept in the arguments bundle rather than a field, so the id survives the system
            // recreating the fragment.
            args.putLong("device_id", deviceId)
            dialogFragment.arguments = args
            return dialogFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments also fall back to -1 and reach the exception below.
        deviceId = arguments?.getLong("device_id", -1L) ?: -1L
        if (this.deviceId == -1L)
            throw IllegalStateException("invalid deviceId == NULL")

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflate the layout using data binding
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dialog_autostart_duration,
                container, false
        )

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
                .autostartComponent
                .deviceId(this.deviceId)
                .build()
                .viewModelFactory

        // Shares the view model with the parent fragment
        viewModel = viewModelFactory.of(requireParentFragment())
                .get(SettingsAutostartViewModel::class.java)

        // Assigned here because the view model only exists once this method builds it, and binding
        // was already inflated in onCreateView.
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.done.setOnClickListener {
            // The view model is told before dismissing, so the chosen duration is reported while
            // the fragment is still attached.
            viewModel.onDurationDoneClick()
            dismiss()
        }
    }
}
