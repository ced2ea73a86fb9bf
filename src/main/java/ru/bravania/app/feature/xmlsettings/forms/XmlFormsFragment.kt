/*
 * Shows settings groups in a RecyclerView fed by XmlFormsViewModel and sends group clicks back to
 * that view model. When the view model emits checkBiometryEvent, the fragment shows a biometric
 * prompt and reports the outcome back to it. Load errors are turned into string resources and
 * passed to the activity-scoped XmlSettingsFeatureViewModel, which is also consulted on back press
 * before the activity finishes. The adapter is built in onViewCreated, before onActivityCreated
 * attaches the observers that call it.
 */
package ru.bravania.app.feature.xmlsettings.forms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.biometric.showBiometricPrompt
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.xmlsettings.HasToolbar
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel
import ru.bravania.app.feature.xmlsettings.databinding.FragmentXmlFormsBinding
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.mvvm.of

private const val TAG = "XmlFormsFragment"

class XmlFormsFragment : Fragment() {

    private lateinit var binding: FragmentXmlFormsBinding
    private lateinit var adapter: XmlFormsAdapter
    private lateinit var viewModelFactory: XmlFormsViewModelFactory
    private lateinit var viewModel: XmlFormsViewModel
    private lateinit var featureViewModel: XmlSettingsFeatureViewModel
    /**
     * Kept so onPause can cancel a prompt that is still open; it is null when no prompt is
     * showing.
     */
    private var biometricPrompt: BiometricPrompt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        SLog.d(TAG, "[onCreate] savedInstanceState: %s, this: %s", savedInstanceState, this)
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is always enabled, so every back
        // press comes here instead of the default navigation.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    SLog.w(TAG, "[handleOnBackPressed] no args")
                    // The shared view model decides whether and when the finish lambda runs.
                    featureViewModel.checkUnsavedSettings { requireActivity().finish() }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SLog.d(TAG, "[onCreateView] this: %s", this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_xml_forms, container, false)
        // Lets binding expressions in the layout observe LiveData only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        SLog.d(TAG, "[onActivityCreated] this: %s", this)
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity()
            .featureComponent
            .formsViewComponentBuilder
            .build()
            .viewModelFactory
        // Scoped to this fragment, so its state is not shared with other fragments.
        viewModel = viewModelFactory.of(this)[XmlFormsViewModel::class.java]

        // Scoped to the activity, so every fragment of that activity gets the same instance.
        featureViewModel = requireActivity()
            .featureComponent
            .viewModelFactory
            .of(requireActivity())[XmlSettingsFeatureViewModel::class.java]

        binding.viewModel = viewModel

        viewModel.settings.observe(viewLifecycleOwner) { adapter.setData(it) }
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // A null value fails the true check, so it closes the dialog.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // For example, an XmlStructureException maps to load_structure_error. Any other error,
            // including null, falls to the device-offline message.
            val message = when (it) {
                is XmlNoFirmwareVersionException -> R.string.ble_must_be_connected_message
                is XmlStructureException -> R.string.load_structure_error
                else -> R.string.device_offline_message
            }
            val messageText = getString(message)
            featureViewModel.setOnLoadSettingsError(message = messageText, finishOnDismiss = true)
        }
        viewModel.checkBiometryEvent.observe(viewLifecycleOwner) { showBiometric(it) }
    }

    /**
     * On success the group is handed back through onCategoryClickWithBiometric, and on a failed
     * attempt onBiometricRestricted is called. An error only shows a toast, and runCatching
     * discards any exception thrown while showing it.
     */
    private fun showBiometric(group: GroupItem) {
        biometricPrompt = showBiometricPrompt(
            title = resources.getString(R.string.fingerprint_enter_to_group),
            onAuthenticationSucceeded = { result ->
                SLog.i(TAG, "[showBiometric] access granted: %s", result)
                viewModel.onCategoryClickWithBiometric(group)
            },
            onAuthenticationFailed = {
                SLog.w(TAG, "[showBiometric] access denied")
                viewModel.onBiometricRestricted()
            },
            onAuthenticationError = { errorCode, errorString ->
                SLog.e(TAG, "[showBiometric] errorCode: %s, errorString: %s", errorCode, errorString)
                runCatching { showLongToast(errorString.toString()) }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as HasToolbar).setToolbarTitle(getString(R.string.settings_advanced))
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps a prompt from outliving the visible fragment. Clearing the field
        // stops a later pause from cancelling it again.
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = XmlFormsAdapter(object : SettingsListener {
            // Every clicked item is cast to GroupItem, so any other item type throws
            // ClassCastException.
            override fun onItemClick(item: ItemSettingsUI) = viewModel.onCategoryClick(item as GroupItem)
        })
        binding.recyclerView.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance(): XmlFormsFragment {
            return XmlFormsFragment()
        }
    }
}
