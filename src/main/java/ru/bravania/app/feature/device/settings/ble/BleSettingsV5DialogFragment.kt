/*
 * Non-cancelable dialog that sends the user to the system Bluetooth settings screen; the settings
 * fragment shows it for the V5 add flow. Continue first starts the settings activity by explicit
 * component, falls back to the generic Bluetooth settings action, and if both throw, logs and
 * shows a toast. The dialog is dismissed in every case, and also on Cancel.
 */
package ru.bravania.app.feature.device.settings.ble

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
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogBleV5Binding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast

class BleSettingsV5DialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogBleV5Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so only the inflated layout's own shape is drawn.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ble_v5, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val cn = ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings")
                intent.component = cn
                // Any failure to start this explicit activity is caught and handled by the
                // fallback below.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this@BleSettingsV5DialogFragment.startActivity(intent)
            } catch (t: Throwable) {
                try {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                } catch (t: Throwable) {
                    SLog.e(TAG, "[openBluetoothSettings] failed: %s", t)
                    showShortToast(ru.bravania.app.R.string.cannot_open_bluetooth_settings)
                }
            }
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val TAG = "BleSettingsV5DialogFragment"

        /**
         * Shown in the parent's childFragmentManager under TAG, which is how close finds it again;
         * cancelable false blocks dismissal by back press or outside touch.
         */
        fun open(parent: Fragment): BleSettingsV5DialogFragment = newInstance().also {
            it.isCancelable = false
            it.show(parent.childFragmentManager, TAG)
        }

        /**
         * Returns null when the parent is null or no fragment has TAG; dismissAllowingStateLoss
         * also works after state has been saved.
         */
        fun close(parent: Fragment?): Unit? =
            parent?.childFragmentManager?.findFragmentByTag(TAG)?.let { (it as? DialogFragment)?.dismissAllowingStateLoss() }

        private fun newInstance() = BleSettingsV5DialogFragment()
    }
}
