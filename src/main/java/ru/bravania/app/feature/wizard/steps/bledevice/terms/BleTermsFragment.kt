/*
 * Shows the BLE terms screen from a data-bound layout. A tap on its info area opens the BLE
 * settings dialog, and the fragment keeps a reference to the dialog it opened last.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.bravania.app.dialog.BleSettingsV6DialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentBleTermsBinding

class BleTermsFragment : Fragment() {

    private lateinit var binding: FragmentBleTermsBinding
    private var dialog: DialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_terms, container, false)
        // Lets data-bound LiveData in the layout follow this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoLayout.setOnClickListener {
            // Dismissing the previous dialog first stops repeated taps from stacking copies of the
            // settings dialog.
            dialog?.dismiss()
            dialog = BleSettingsV6DialogFragment.open(this)
        }
    }
}
