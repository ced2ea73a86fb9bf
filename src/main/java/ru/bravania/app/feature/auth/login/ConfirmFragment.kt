/*
 * Shows the confirm screen. It reads phone, contactId and ttl from its navigation arguments,
 * builds a ConfirmViewComponent with them and gets a ConfirmViewModel through that component's
 * factory. The layout binds to the view model, and the progress flag opens or closes a progress
 * dialog. Each error event replaces any open error dialog with one whose message matches the error
 * kind.
 */
package ru.bravania.app.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.databinding.FragmentConfirmBinding
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.std.mvvm.of

private const val TAG = "ConfirmFragment"

/**
 * Takes the code that the server sent to the user's phone to confirm the contact.
 */
class ConfirmFragment : NavFragment() {

    private val args: ConfirmFragmentArgs by navArgs()

    private lateinit var binding: FragmentConfirmBinding

    private lateinit var viewModel: ConfirmViewModel

    private var errorDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm, container, false)
        // Lets binding expressions in the layout observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from a component built from the navigation arguments, so they must
        // be readable here; ConfirmFragmentArgs.fromBundle throws when any of them is missing.
        val viewModelFactory = requireActivity().getAuthFeatureComponent().confirmViewComponent()
            .confirmData(ConfirmData(args.phone, args.contactId, args.ttl))
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(ConfirmViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolbar.setupWithNavController(findNavController())
        binding.authDescription.text = getString(R.string.code_sent, viewModel.phone)

        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) {
                // close is given the same tag that open uses here.
                ProgressDialogFragment.open(childFragmentManager, tag = TAG)
            } else {
                ProgressDialogFragment.close(childFragmentManager, TAG)
            }
        }
        // Any earlier error dialog is dismissed first, so this fragment shows at most one at a
        // time.
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(requireContext())
                .setMessage(
                    when (error!!) {
                        // The when covers all four ConfirmErrors values, so a new value needs its
                        // own message here.
                        ConfirmErrors.EMPTY_CODE -> R.string.empty_code
                        ConfirmErrors.WRONG_CODE -> R.string.wrong_sms_confirm
                        ConfirmErrors.EXPIRED_CODE -> R.string.expired_sms_confirm
                        ConfirmErrors.UNEXPECTED -> R.string.general_sms_confirm
                    }
                )
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the error dialog when the fragment pauses, so it is not left open while the
        // screen is away.
        errorDialog?.dismiss()
    }
}
