package ru.bravania.app.feature.securitysettings.access.pin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mazda.ru.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentPinBinding
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel
import ru.bravania.app.feature.securitysettings.securitySettingsFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

private const val PIN_SIZE = 4

/**
 * Sets a PIN lock: the PIN is entered, then repeated; only a repeat that matches reaches the model,
 * as the pattern screen does with a pattern.
 */
class SetPinFragment : Fragment() {

    private lateinit var binding: FragmentPinBinding
    private lateinit var viewModel: SecuritySettingsFeatureViewModel

    /** The first entry, kept until the repeat is checked against it. */
    private var firstPin: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pin, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.pinTitle.setText(R.string.settings_application_enter_pin)
        binding.pin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val pin = s?.toString().orEmpty()
                if (pin.length == PIN_SIZE) onPinEntered(pin)
            }
        })
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // The activity's model, so the new PIN reaches the settings that the activity saves.
        viewModel = of(activity.securitySettingsFeatureComponent.viewModelFactory, activity)
            .get(SecuritySettingsFeatureViewModel::class.java)
        binding.viewModel = viewModel
    }

    private fun onPinEntered(pin: String) {
        val first = firstPin
        binding.pin.text?.clear()
        when {
            first == null -> {
                firstPin = pin
                binding.pinTitle.setText(R.string.settings_application_confirm_pin)
            }
            first == pin -> viewModel.onPinCreated(pin)
            else -> {
                // A repeat that differs starts over from the first entry.
                firstPin = null
                binding.pinTitle.setText(R.string.settings_application_enter_pin)
                showShortToast(this, R.string.auth_pin_do_not_match)
            }
        }
    }
}
