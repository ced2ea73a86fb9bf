/*
 * Shows a non-cancelable dialog that sends the user to Bluetooth settings. open attaches it to a
 * parent fragment's child manager under a fixed tag, and close finds and dismisses it by that tag.
 * The continue button tries the system Bluetooth settings screen by explicit component, then the
 * generic settings action, and shows a toast if both fail.
 */
package ru.bravania.app.dialog

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentDialogBleV6Binding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

class BleSettingsV6DialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogBleV6Binding
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the layout's own shape shows; the !! throws if the
        // fragment has no dialog window.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_ble_v6,
            container,
            false
        )
        // Lets lifecycle-aware bindings in the layout observe this fragment.
        binding.lifecycleOwner = this
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.continueBtn.setOnClickListener {
            // Try the Bluetooth settings activity directly, then fall back to the generic settings action
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.bluetooth.BluetoothSettings"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Throwable) {
                try {
                    // Reached when the explicit component cannot be started, for example on
                    // devices whose settings app uses another class name.
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                } catch (e: Throwable) {
                    SLog.e("BleSettingsV6DialogFragment", "[openBluetoothSettings] failed: %s", e)
                    showShortToast(R.string.cannot_open_bluetooth_settings)
                }
            }

            // Runs after every outcome, including failure, so the dialog closes once continue is
            // pressed.
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
    
    companion object {
        private const val TAG = "BleSettingsV6DialogFragment"
        
        fun newInstance() = BleSettingsV6DialogFragment()
        
        fun open(parent: Fragment) = newInstance().apply {
            // Back press and outside taps cannot dismiss it; only the buttons or close do.
            isCancelable = false
            show(parent.childFragmentManager, TAG)
        }
        
        /**
         * Does nothing when parent is null or no dialog with the tag exists; allowing state loss
         * lets this run after the parent's state is saved.
         */
        fun close(parent: Fragment?) = (parent
            ?.childFragmentManager
            ?.findFragmentByTag(TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
