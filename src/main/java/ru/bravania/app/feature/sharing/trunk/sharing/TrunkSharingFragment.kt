/*
 * Drives the trunk sharing screen as a thin view over TrunkSharingViewModel. It builds the view
 * model from the feature component and forwards input to it: back presses, toolbar clicks and two
 * fragment results (a Confirmation and a picked expiration time). In return it renders the view
 * model's LiveData as a progress dialog, a time picker, a name-field error, an error dialog or a
 * toast. The viewModel is assigned only in onActivityCreated, so the back callback and every
 * observer depend on that method having run first.
 */
package ru.bravania.app.feature.sharing.trunk.sharing

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.sharing.EndTimeLessThanBeginTimeError
import ru.bravania.app.feature.sharing.GenerateLinkError
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.UnknownHostException
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkSharingBinding
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimePickerDialogFragment
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ItemTrunkExpirationTime
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ItemTrunkExpirationTimeEmpty
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ItemTrunkExpirationTimeImpl
import ru.bravania.app.feature.sharing.trunk.utils.DescriptionValidationEmpty
import ru.bravania.app.feature.sharing.trunk.utils.DescriptionValidationOk
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

internal class TrunkSharingFragment : Fragment() {

    private lateinit var viewModelFactory: TrunkSharingViewModelFactory
    private lateinit var viewModel: TrunkSharingViewModel
    private lateinit var binding: FragmentTrunkSharingBinding

    private var dialog: AlertDialog? = null
    private var dialogFragment: DialogFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The enabled callback is bound to this fragment's lifecycle. It takes every back press
        // while the fragment is started, including the ones sent by the toolbar navigation and the
        // error dialog button, so the view model decides what back does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_trunk_sharing,
            container,
            false
        )
        // Scopes the layout's LiveData bindings to the view lifecycle, so they stop when the view
        // is destroyed even though the fragment stays alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.menu_trunk)
        // Returning true marks every menu click as handled, including items other than
        // action_info, which do nothing.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_info) {
                viewModel.onInfoClick()
            }

            true
        }

        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher so the same viewModel.onBackPressed path runs as for the
            // system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val factory = requireActivity().getFeatureComponent().trunkSharingComponent.build().viewModelFactory

        viewModelFactory = factory
        // The view model is requested with this fragment as its owner, and the layout binding gets
        // it right afterwards.
        viewModel = of(factory, this).get(TrunkSharingViewModel::class.java)
        binding.viewModel = viewModel

        // The observers read viewModel, so they must be registered after the assignment above.
        observeProgress()
        observeShowTimePickerDialog()
        observeValidation()
        observeError()

        // The confirmation result is taken from the activity's fragment manager, while the time
        // picker result below comes from parentFragmentManager. Each sender must post its key to
        // the matching manager. A bundle without a "confirmed" Confirmation is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "confirmation",
            viewLifecycleOwner
        ) { _, bundle ->
            val confirmation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("confirmed", Confirmation::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Confirmation>("confirmed")
            }
            confirmation?.let { viewModel.onOpenAccessConfirm(confirmation) }
        }

        parentFragmentManager.setFragmentResultListener(
            "trunkTimePicker",
            viewLifecycleOwner
        ) { _, bundle ->
            val itemTrunkExpirationTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("expirationTime", ItemTrunkExpirationTime::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ItemTrunkExpirationTime>("expirationTime")
            }
            // An Impl result passes day, hour and minute on, and an Empty result goes to the no-op
            // cancel handler. A null or any other subtype is dropped.
            itemTrunkExpirationTime?.let {
                if (it is ItemTrunkExpirationTimeImpl) {
                    onExpirationTimeSelected(it.day, it.hour, it.minute)
                } else if (it is ItemTrunkExpirationTimeEmpty) {
                    onExpirationTimeCancelled()
                }
            }
        }
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // Only true opens the progress dialog; false or null closes it.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeError() {
        // Works in two steps. First the message is chosen by the specific error type, and then the
        // display is chosen by the base type: an Exception opens a blocking dialog and an Error
        // shows a toast. For example, EndTimeLessThanBeginTimeError gets the trunk_time_error
        // text. A value of neither base type shows nothing.
        viewModel.onError.observe(viewLifecycleOwner) { sharingEx ->
            val errorMessage = when(sharingEx) {
                is UnknownHostException, is UnknownHostError -> getString(ru.bravania.app.R.string.error_connection)
                is EndTimeLessThanBeginTimeError -> getString(R.string.trunk_time_error)
                is GenerateLinkError -> getString(R.string.trunk_generate_link_failed)
                else -> {
                    getString(ru.bravania.app.R.string.error_has_occured)
                }
            }

            when (sharingEx) {
                is ru.bravania.app.feature.sharing.Exception -> showErrorDialog(errorMessage)
                is ru.bravania.app.feature.sharing.Error ->  showShortToast(this, errorMessage)
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // Dismisses any earlier dialog so at most one is shown. Because it cannot be cancelled,
        // the only way out is Close, which sends a back press.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(ru.bravania.app.R.string.error)
            .setMessage(message)
            .setPositiveButton(ru.bravania.app.R.string.close) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    private fun observeShowTimePickerDialog() {
        // Replaces any open picker and passes mills to the new one. It opens on
        // parentFragmentManager, the same manager the "trunkTimePicker" listener uses.
        viewModel.showTimePickerDialog.observe(viewLifecycleOwner) { mills ->
            dialogFragment?.dismiss()
            dialogFragment = TrunkTimePickerDialogFragment.open(parentFragmentManager, mills)
        }
    }

    private fun observeValidation() {
        // Empty puts the empty-name message on the name field, and Ok clears it.
        viewModel.descriptionValidation.observe(viewLifecycleOwner) { descriptionValidation ->
            when(descriptionValidation) {
                is DescriptionValidationEmpty -> binding.name.error = getString(R.string.trunk_empty_car_name)
                is DescriptionValidationOk -> binding.name.error = null
            }
        }
    }

    private fun onExpirationTimeSelected(day: Int, hour: Int, minute: Int) {
        // Forwards the picked values unchanged, so the view model checks the range.
        viewModel.onDateTimeSelected(day, hour, minute)
    }

    // Nothing to do when the time selection is cancelled
    private fun onExpirationTimeCancelled() {
    }

    override fun onDestroyView() {
        // Dismisses the dialog and clears the reference before the view goes, so no window stays
        // tied to a destroyed view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
