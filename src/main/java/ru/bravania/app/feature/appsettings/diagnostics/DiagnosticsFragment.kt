/*
 * Shows a diagnostics screen and passes logs or client data to other apps through the system share
 * sheet. onCreateView inflates the data-bound layout, then onActivityCreated gets the view model
 * from the activity's feature component, binds it with the client info, and subscribes to three
 * view model events. A share-logs event turns a file into a URI inside a send intent, a share-data
 * event sends text, and a clear-logs event shows a toast. Both share paths log any error and
 * swallow it.
 */
package ru.bravania.app.feature.appsettings.diagnostics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.android.getUriForFile
import ru.bravania.app.client.ClientInfoProvider
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.databinding.FragmentDiagnosticsBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import java.io.File

class DiagnosticsFragment : Fragment() {

    private lateinit var binding: FragmentDiagnosticsBinding

    private lateinit var viewModel: DiagnosticsViewModel

    private lateinit var viewModelFactory: DiagnosticsViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_diagnostics, container, false)

        // Setting the lifecycle owner lets LiveData bound in the layout refresh the views while
        // the fragment is active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fields are assigned in order: binding comes from onCreateView, which runs first,
        // then the factory, then the view model that uses it.
        viewModelFactory = requireActivity().appsettingsFeatureComponent
            .diagnosticsViewComponent.build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(DiagnosticsViewModel::class.java)
        binding.viewModel = viewModel
        binding.clientInfo = ClientInfoProvider(requireContext()).clientInfo

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Observing with viewLifecycleOwner ties each subscription to the current view, so a
        // recreated view does not pile up earlier observers.
        viewModel.onShareLogsEvent.observe(viewLifecycleOwner) { logsFile ->
            shareLogs(logsFile)
        }
        viewModel.onClearLogsEvent.observe(viewLifecycleOwner) {
            showShortToast(ru.bravania.app.R.string.clear_logs_complete)
        }
        viewModel.onShareDataEvent.observe(viewLifecycleOwner) { clientInfo ->
            shareData(clientInfo)
        }
    }

    private fun shareLogs(logFile: File) {
        try {
            // getUriForFile gives a URI another app can read, and the read-grant flag below lets
            // the chosen app open it.
            val uri: Uri? = context?.getUriForFile(logFile)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "*/*"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(shareIntent, getString(ru.bravania.app.R.string.share_logs)))
        } catch (error: Throwable) {
            SLog.e("DiagnosticsFragment", "[shareLogs] failed: %s", error)
        }
    }

    /**
     * Sends the text as EXTRA_TEXT and reuses the share_logs chooser title.
     */
    private fun shareData(data: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(android.content.Intent.EXTRA_TEXT, data)
                type = "*/*"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(shareIntent, getString(ru.bravania.app.R.string.share_logs)))
        } catch (error: Throwable) {
            SLog.e("DiagnosticsFragment", "[shareData] failed: %s", error)
        }
    }

}
