/*
 * A dialog that asks for a PIN and sends a disable-hijack request for one device command. open
 * adds it by tag, and newInstance stores the device id and command key in the fragment arguments,
 * which onCreate reads back. onCreateView inflates a data-bound layout on a transparent window.
 * onActivityCreated fetches CommandsViewModel from the device feature component and wires the OK
 * button, so the arguments from onCreate must already be set.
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
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDisableHijackBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class DisableHijackDialog : DialogFragment() {

    private lateinit var binding: FragmentDisableHijackBinding
    private lateinit var viewModelFactory: CommandViewModelFactory
    private lateinit var viewModel: CommandsViewModel

    /**
     * Filled from the arguments in onCreate and read with !! when OK is tapped.
     */
    private var deviceId: Long? = null
    private lateinit var cmdKey: String

    companion object {

        @JvmStatic
        fun open(item: CmdApproveRequired, fm: FragmentManager?, tag: String = "DisableHijackDialog") = fm?.let {
            // The tag check means a second open while one copy is attached does nothing.
            // commitAllowingStateLoss lets the add go through even after the host state was saved.
            if (it.findFragmentByTag(tag) == null) {
                SLog.v("DisableHijackDialog", "[open] tag: %s", tag)
                fm.beginTransaction().add(newInstance(item), tag).commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?, tag: String = "DisableHijackDialog") = fm?.let {
            // A null FragmentManager, no fragment under the tag, or a fragment that is not a
            // DialogFragment all leave nothing to dismiss.
            it.findFragmentByTag(tag)?.let {
                SLog.v("DisableHijackDialog", "[close] tag: %s", tag)
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        fun newInstance(item: CmdApproveRequired): DisableHijackDialog {
            val dialog = DisableHijackDialog()
            val args = Bundle()
            args.putLong("deviceId", item.deviceId)
            args.putString("cmdKey", item.key)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkNotNull guards only the Bundle itself. Bundle.getLong returns 0 when the "deviceId"
        // key is absent.
        deviceId = checkNotNull(arguments) { "deviceId must not ne null" }.getLong("deviceId")
        cmdKey = checkNotNull(arguments?.getString("cmdKey")) { "cmdKey must not ne null" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout's own shape show, not the default dialog
        // frame.
        dialog?.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_disable_hijack,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val deviceFeatureComponent = requireActivity().getDeviceFeatureComponent()
        viewModelFactory = deviceFeatureComponent.commandComponent.build().viewModelFactory
        // The activity, not this dialog, is passed as the view model owner.
        viewModel = viewModelFactory.of(requireActivity()).get(CommandsViewModel::class.java)
        binding.viewModel = viewModel
        binding.ok.setOnClickListener {
            // Whitespace around the typed PIN is trimmed before sending.
            val pinCode = binding.pinCodeEdit.text?.trim().toString()
            // The request is rebuilt from the saved arguments. The dialog closes right away,
            // without waiting for any result.
            viewModel.disableHijack(CmdApproveRequired(deviceId!!, cmdKey), pinCode)
            dismiss()
        }
    }
}
