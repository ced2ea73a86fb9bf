/*
 * Runs the profile editing screen. onCreateView inflates a data-binding layout, and
 * onActivityCreated then gets the view model from the activity's profile feature component and
 * binds it. It also sets up the toolbar so the done item calls save and the navigation icon goes
 * back. Two observers turn the view model's progress flag into a progress dialog. They turn its
 * errors into a dialog for Exception subclasses or a short toast for Error subclasses.
 */
package ru.bravania.app.feature.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModel
import ru.bravania.app.feature.profile.account.editprofile.EditProfileViewModelFactory
import ru.bravania.app.feature.profile.databinding.FragmentEditProfileBinding
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class EditProfileFragment : Fragment() {

    private lateinit var binding: FragmentEditProfileBinding

    private lateinit var viewModel: EditProfileViewModel
    private lateinit var viewModelFactory: EditProfileViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_edit_profile, container, false
        )
        // A lifecycle owner is needed for LiveData used in the layout expressions to refresh the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model depends on the hosting activity's component, so it is created here and
        // not in onCreateView, and only then can binding.viewModel be set.
        viewModelFactory = requireActivity().getProfileFeatureComponent().editProfileComponent
            .build().viewModelFactory
        viewModel = of(viewModelFactory, this).get(EditProfileViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.apply {
            inflateMenu(AppR.menu.done_menu)
            setOnMenuItemClickListener { item ->
                if (item?.itemId == AppR.id.action_done) viewModel.save()
                // Returning true marks every menu click as handled, even items other than done.
                true
            }
            setNavigationOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        observeProgress()
        observeError()
    }

    private fun observeProgress() = viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
        when {
            // A null value falls to else and closes the dialog.
            inProgress == true -> ProgressDialogFragment.open(childFragmentManager)
            else -> ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeError() = viewModel.error.observe(viewLifecycleOwner) { error ->
        val msg = getString(
            when {
                error is ImageLoadError -> R.string.load_error
                // UnknownHostError and LoadDataError are compared by equality rather than type, so
                // each is matched as a single value.
                error is UnknownHostException || error == UnknownHostError -> AppR.string.error_connection
                error is LoadDataException || error == LoadDataError -> R.string.error_load_data_msg
                error is SaveDataError -> R.string.error_save_data_msg
                error is LogoutError -> R.string.error_logout_msg
                error is DemoError -> AppR.string.demo_exception
                else -> AppR.string.error_has_occured
            }
        )
        // An error that is neither an Exception nor an Error, null included, shows nothing even
        // though its message was resolved.
        when (error) {
            is Exception -> { showErrorDialog(msg) }
            is Error -> { showShortToast(msg) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard each time the fragment pauses.
        KeyboardUtil.hideKeyboard(requireActivity(), requireView())
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(AppR.string.error))
            .setPositiveButton(getString(AppR.string.close), null)
            .setMessage(message)
            .show()
    }

}
