/*
 * Hosts a data-bound form with name and surname fields, and binds it to an EditProfileViewModel
 * taken from the profile feature component so the layout reads and writes the view model directly.
 * Saving starts from two places, the toolbar done item and the keyboard done action on the surname
 * field, and both call save(). The fragment then only reacts to the view model's streams. Progress
 * opens or closes a shared progress dialog, an error becomes a toast or a blocking dialog, and a
 * keyboard signal hides the soft keyboard.
 */
package ru.bravania.app.feature.profile.account.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.Error
import ru.bravania.app.feature.profile.account.Exception
import ru.bravania.app.feature.profile.account.ImageLoadError
import ru.bravania.app.feature.profile.account.LoadDataError
import ru.bravania.app.feature.profile.account.LoadDataException
import ru.bravania.app.feature.profile.account.LogoutError
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.SaveDataError
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.account.UnknownHostException
import ru.bravania.app.feature.profile.databinding.FragmentEditProfileBinding
import ru.bravania.app.feature.profile.utils.setOnKeyboardDoneButtonClick
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class EditProfileFragment : Fragment() {

    /**
     * Assigned in onActivityCreated, which runs after onViewCreated. The surname listener set
     * there reads this field only when it fires.
     */
    private lateinit var viewModel: EditProfileViewModel
    private lateinit var viewModelFactory: EditProfileViewModelFactory
    private lateinit var binding: FragmentEditProfileBinding

    /**
     * Kept so at most one error dialog is open at a time and so it can be dismissed when the view
     * is destroyed.
     */
    private var errorDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)
        // Ties the binding's LiveData to the view lifecycle, so bound values stop updating after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtil.showSoftKeyboard(binding.nameEdit)

        binding.toolbar.inflateMenu(ru.bravania.app.R.menu.done_menu)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.surnameEdit.setOnKeyboardDoneButtonClick {
            viewModel.save()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new component is built on each call, and its factory is passed with this fragment to
        // of to obtain the view model.
        viewModelFactory = getProfileFeatureComponent(requireActivity()).editProfileComponent.build().viewModelFactory
        viewModel = of(viewModelFactory, this).get(EditProfileViewModel::class.java)
        // Until this line the layout expressions have no view model to bind to.
        binding.viewModel = viewModel

        binding.toolbar.setOnMenuItemClickListener {
            if (it?.itemId == ru.bravania.app.R.id.action_done) {
                viewModel.save()
            }
            // Returning true consumes every menu click, not only the done item.
            true
        }

        observeProgress()
        observeError()
        observeKeyboard()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value like false, so the dialog is closed.
            if (it == true) {
                ProgressDialogFragment.open(parentFragmentManager)
            } else {
                ProgressDialogFragment.close(parentFragmentManager)
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            // Branches are checked top to bottom and the first match wins, mixing type checks with
            // equality against single values. For example, an UnknownHostException gives
            // error_connection, and an unmatched value gives error_has_occured.
            val msgRes = when {
                it is ImageLoadError -> R.string.load_error
                it is UnknownHostException || it == UnknownHostError -> ru.bravania.app.R.string.error_connection
                it is LoadDataException || it == LoadDataError -> R.string.error_load_data_msg
                it is SaveDataError -> R.string.error_save_data_msg
                it is LogoutError -> R.string.error_logout_msg
                else -> ru.bravania.app.R.string.error_has_occured
            }
            val msg = getString(msgRes)
            // Errors are shown as a toast, exceptions as a blocking dialog
            when {
                // A value that is neither an Error nor an Exception gets its message resolved, but
                // nothing is shown.
                it is Error -> showShortToast(msg)
                it is Exception -> showErrorDialog(msg)
            }
        }
    }

    private fun observeKeyboard() {
        // The emitted value is ignored, so any emission hides the keyboard.
        viewModel.hideKeyboard.observe(viewLifecycleOwner) {
            KeyboardUtil.hideKeyboard(requireActivity(), requireView())
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses, whatever the view model state.
        KeyboardUtil.hideKeyboard(requireActivity(), requireView())
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive it.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }

    @Suppress("SameParameterValue")
    private fun showErrorDialog(message: String) {
        // A new exception replaces any open dialog instead of stacking a second one.
        errorDialog?.dismiss()
        // The dialog cannot be cancelled, so the Close button is the only way out, and it triggers
        // a back press that leaves the screen.
        errorDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(ru.bravania.app.R.string.error))
            .setPositiveButton(getString(ru.bravania.app.R.string.close)) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .setMessage(message)
            .show()
    }
}
