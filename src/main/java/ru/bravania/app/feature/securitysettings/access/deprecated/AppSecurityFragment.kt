/*
 * Screen that checks a password and reports a wrong one. The layout is inflated with data binding.
 * Once the activity exists, a view-model is obtained from the feature component, bound to the
 * layout and observed: its progress flag opens or closes a progress dialog, and an ERROR
 * completion status shows an alert. The continue button calls checkPassword on that same
 * view-model.
 */
package ru.bravania.app.feature.securitysettings.access.deprecated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.mazda.ru.appsettings.R

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.databinding.FragmentAppSecurityBinding
import ru.bravania.app.feature.securitysettings.securitySettingsFeatureComponent
import ru.bravania.lib.std.mvvm.of

class AppSecurityFragment : Fragment() {

    private lateinit var binding: FragmentAppSecurityBinding
    private lateinit var viewModelFactory: AppSecurityViewModelFactory
    private lateinit var viewModel: AppSecurityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_security, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A view component is built on each call and only its factory is kept; that factory then
        // yields the view-model, with this fragment passed as the owner.
        viewModelFactory = requireActivity().securitySettingsFeatureComponent.appSecurityViewComponent.build().viewModelFactory
        viewModel = of(viewModelFactory, this).get(AppSecurityViewModel::class.java)
        binding.viewModel = viewModel

        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        viewModel.apply {
            // A null value counts as false, so the dialog is closed unless the flag is exactly
            // true.
            progress.observe(viewLifecycleOwner) { progress ->
                if (progress == true) {
                    ProgressDialogFragment.open(childFragmentManager)
                } else {
                    ProgressDialogFragment.close(childFragmentManager)
                }
            }

            // Only ERROR triggers a reaction; other statuses leave the screen unchanged. The alert
            // cannot be cancelled, so only its close button dismisses it, and that button has no
            // listener.
            completed.observe(viewLifecycleOwner) { completed ->
                if (completed == ProcessStatus.ERROR) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(resources.getString(ru.bravania.app.R.string.attention))
                        .setPositiveButton(resources.getString(ru.bravania.app.R.string.close), null)
                        .setCancelable(false)
                        .setMessage(resources.getString(ru.bravania.app.R.string.incorrect_password))
                        .show()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is assigned in onActivityCreated, which runs after onViewCreated; the listener
        // reads it only on click, by which time it has been set.
        binding.continueBtn.setOnClickListener {
            viewModel.checkPassword()
        }
    }
}
