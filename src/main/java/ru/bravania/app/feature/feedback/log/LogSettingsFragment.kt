/*
 * Shows the log settings screen: it inflates a data-bound layout, gets a LogSettingsViewModel from
 * the feature component's factory, and connects the view model's LiveData to the UI. The progress
 * state opens or closes a progress dialog in the child fragment manager. A true initLogEvent sets
 * up SLog with a file-backed log built from app and device details. The binding is created in
 * onCreateView, so it must exist before onActivityCreated assigns its viewModel and toolbar
 * listener.
 */
package ru.bravania.app.feature.feedback.log

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.databinding.FragmentLogSettingsBinding
import ru.bravania.app.feature.feedback.feedbackFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.log.impl.KotlinLog
import ru.bravania.lib.std.android.versionCode
import ru.bravania.lib.std.android.versionName
import ru.bravania.lib.std.mvvm.of

private const val TAG = "LogSettingsFragment"

class LogSettingsFragment : Fragment() {
    private lateinit var viewModelFactory: LogSettingsViewModelFactory
    private lateinit var viewModel: LogSettingsViewModel
    private lateinit var binding: FragmentLogSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_log_settings,
            container,
            false
        )

        // Ties data-binding LiveData updates to the view's lifetime, so expressions stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().feedbackFeatureComponent
            .feedbackLogSettingsViewComponentBuilder()
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this)
            .get(LogSettingsViewModel::class.java)

        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            // Back navigation goes through the activity's dispatcher, so any registered back
            // callbacks still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value as false, so the dialog is closed.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        viewModel.initLogEvent.observe(viewLifecycleOwner) {
            // A false event only logs a warning; the file log that is already active is left in
            // place.
            if (it == true) {
                initFileLog()
            } else {
                SLog.w(TAG, "[initLogEvent] temporary disabled")
            }
        }
    }

    private fun initFileLog() {
        // When the fragment is detached, context is null and no log is initialized.
        context?.let {
            val rootPath = it.filesDir
            // This may be null when shared storage is unavailable; it is passed to FileLog as is.
            val publicPath = it.getExternalFilesDir(null)
            val versionCode = it.versionCode.toInt()
            val versionName = it.versionName
            val androidVersion = Build.VERSION.SDK_INT
            // The manufacturer and device name joined by one space, for example "Acme alpha".
            val deviceInfo = String.format("%s %s", Build.MANUFACTURER, Build.DEVICE)

            SLog.initialize(
                FileLog(
                    filesDir = rootPath,
                    externalDir = publicPath,
                    versionCode = versionCode,
                    versionName = versionName,
                    sdkVersion = androidVersion,
                    device = deviceInfo,
                    log = KotlinLog()
                )
            )
        }
    }
}
