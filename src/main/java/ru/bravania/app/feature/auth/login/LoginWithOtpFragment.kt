/*
 * Runs the one-time-password login screen. It inflates a data-bound layout, then, once the
 * activity exists, gets LoginWithOtpViewModelFactory from the auth feature component, builds the
 * view model and attaches it to the binding. The view model's progress flag opens or closes a
 * progress dialog, and its demo error event opens a non-cancelable alert. onCreateView must run
 * before onActivityCreated, because the latter writes into binding.
 */
package ru.bravania.app.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import ru.bravania.app.R
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.feature.auth.databinding.FragmentLoginWithOtpBinding
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.std.mvvm.of

class LoginWithOtpFragment : NavFragment() {
    
    private lateinit var viewModelFactory: LoginWithOtpViewModelFactory
    
    private lateinit var viewModel: LoginWithOtpViewModel
    
    private lateinit var binding: FragmentLoginWithOtpBinding
    
    /**
     * Keeps the alert that is showing, so that a later error or onPause can dismiss it.
     */
    private var errorDialog: AlertDialog? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            ru.bravania.app.feature.auth.R.layout.fragment_login_with_otp,
            container, 
            false
        )
        // Without a lifecycle owner, LiveData expressions in the layout would not update while the
        // fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        viewModelFactory = activity.getAuthFeatureComponent().loginWithOtpViewComponent()
            .build()
            .viewModelFactory
            
        viewModel = of(viewModelFactory, this)
            .get(LoginWithOtpViewModel::class.java)
            
        binding.viewModel = viewModel
        
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Treats a null value the same as false, so anything other than true closes the progress
        // dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
        observeErrors()
    }
    
    private fun observeErrors() {
        viewModel.demoError.observe(viewLifecycleOwner) {
            showErrorDialog(R.string.demo_exception)
        }
    }
    
    private fun showErrorDialog(@StringRes messageResId: Int) {
        // Dismisses any earlier alert first, so a second demo error replaces the open dialog
        // instead of stacking a new one on top.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(ru.bravania.app.feature.auth.R.string.login_failed))
            .setMessage(messageResId)
            .setPositiveButton(resources.getString(R.string.close), null)
            .setCancelable(false)
            .show()
    }
    
    override fun onPause() {
        super.onPause()
        // Closes the alert when the screen leaves the foreground; it is not shown again on resume.
        errorDialog?.dismiss()
    }
    
}
