/*
 * Shows a dialog for picking one of three map providers and hands the choice to the map settings
 * view model. The companion's open and close show or dismiss the dialog by fragment tag, and both
 * do nothing when the manager is null. onCreateView inflates the data-binding layout and stores
 * binding. onActivityCreated runs later, so binding is already set when it fetches the view model
 * and wires the click handlers. Each provider row reports the choice and then closes the dialog;
 * cancel only closes it.
 */
package ru.bravania.app.feature.device.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogMapTypeBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

@Suppress("StaticFieldLeak")
class MapTypeDialogFragment : DialogFragment() {

    companion object {

        private fun newInstance(): MapTypeDialogFragment = MapTypeDialogFragment()

        @JvmStatic
        fun open(fm: FragmentManager?): MapTypeDialogFragment? = open(fm, "MapTypeDialogFragment")

        /**
         * A null manager returns null and shows nothing. Otherwise a new instance is shown under
         * the tag and returned. There is no check for an existing fragment with that tag, so two
         * calls show two dialogs.
         */
        fun open(fm: FragmentManager?, tag: String = "MapTypeDialogFragment"): MapTypeDialogFragment? {

            return fm?.let {

                SLog.v("MapTypeDialogFragment", "[open] tag: %s", tag)

                newInstance().also {
                    it.show(fm, tag)
                }
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "MapTypeDialogFragment")

        /**
         * Returns null when the manager is null, when no fragment has the tag, or when the
         * fragment found is not a DialogFragment. dismissAllowingStateLoss closes the dialog even
         * after the host has saved its state, where plain dismiss would throw.
         */
        fun close(fm: FragmentManager?, tag: String = "MapTypeDialogFragment"): Unit? {

            return fm?.findFragmentByTag(tag)?.let {

                SLog.v("MapTypeDialogFragment", "[close] tag: %s", tag)

                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    private lateinit var viewModelFactory: MapSettingsViewModelFactory
    private lateinit var viewModel: MapSettingsViewModel

    private lateinit var binding: FragmentDialogMapTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A transparent window background lets only the inflated layout's own background show
        // around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return DataBindingUtil.inflate<FragmentDialogMapTypeBinding>(inflater, R.layout.fragment_dialog_map_type, container, false).also {
            binding = it
            // Setting the lifecycle owner lets LiveData bound in the layout update the views while
            // this fragment is active.
            it.lifecycleOwner = this
        }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // The component and factory are built from the activity, and the activity is also passed
        // to of when the view model is looked up. binding.viewModel is assigned only here, so
        // layout expressions have no view model until this runs.
        requireActivity().let { activity ->
            viewModelFactory = activity.getDeviceFeatureComponent().mapSettingsViewComponent.build().mapSettingsViewModelFactory
            viewModel = viewModelFactory.of(activity).get(MapSettingsViewModel::class.java)
            binding.viewModel = viewModel
        }

        // Each provider row notifies the view model before dismiss, so the choice is recorded even
        // though the dialog closes right after.
        binding.googleLayout.setOnClickListener {
            viewModel.onGoogleMapTypeClicked()
            dismiss()
        }

        binding.yandexLayout.setOnClickListener {
            viewModel.onYandexMapTypeClicked()
            dismiss()
        }

        binding.mapboxLayout.setOnClickListener {
            viewModel.onMapboxMapTypeClicked()
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
}
