/*
 * Shows a dialog for picking the map layer (scheme, satellite or hybrid) and writes the choice
 * into a MapSettingsViewModel scoped to the host activity, so other screens of that activity using
 * the same view model see the change. When the activity is created, the view model's current layer
 * checks the matching button, and its list of supported layers reveals their rows. A row tap
 * stores that layer and dismisses the dialog. The companion opens and closes the dialog by
 * fragment tag.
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
import ru.bravania.app.feature.device.databinding.FragmentDialogMapLayerBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.map.model.ItemMapLayer
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class MapLayerDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogMapLayerBinding

    private lateinit var viewModel: MapSettingsViewModel
    private lateinit var viewModelFactory: MapSettingsViewModelFactory

    /* Overridden methods ******************************************************************************************** */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window's default background so only the inflated layout is drawn.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate<FragmentDialogMapLayerBinding>(inflater, R.layout.fragment_dialog_map_layer, container, false)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getDeviceFeatureComponent().mapSettingsViewComponent.build().mapSettingsViewModelFactory
        // Scoping to requireActivity() returns the activity's shared instance rather than one
        // owned by this dialog.
        viewModel = viewModelFactory.of(requireActivity()).get(MapSettingsViewModel::class.java)
        binding.viewModel = viewModel

        // Runs again on every layer change, keeping exactly one button checked.
        viewModel.mapLayer.observe(viewLifecycleOwner) { layer ->
            when (layer!!) {
                ItemMapLayer.SCHEME -> selectScheme()
                ItemMapLayer.SATELLITE -> selectSatellite()
                ItemMapLayer.HYBRID -> selectHybrid()
                else -> Unit
            }
        }

        // Only sets listed layers VISIBLE and never hides any, so rows not in the list keep their
        // visibility from the layout.
        viewModel.supportedMapLayers.observe(viewLifecycleOwner) { list ->
            list.forEach { layer ->
                when (layer) {
                    ItemMapLayer.SCHEME -> binding.schemeLayout.visibility = View.VISIBLE
                    ItemMapLayer.SATELLITE -> binding.satelliteLayout.visibility = View.VISIBLE
                    ItemMapLayer.HYBRID -> binding.hybridLayout.visibility = View.VISIBLE
                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners are attached before onActivityCreated assigns viewModel; this works
        // because each lambda reads the field only when tapped.
        binding.schemeLayout.setOnClickListener {
            viewModel.setMapLayer(ItemMapLayer.SCHEME)
            dismiss()
        }
        binding.satelliteLayout.setOnClickListener {
            viewModel.setMapLayer(ItemMapLayer.SATELLITE)
            dismiss()
        }
        binding.hybridLayout.setOnClickListener {
            viewModel.setMapLayer(ItemMapLayer.HYBRID)
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }

    /* Internal methods ********************************************************************************************** */

    private fun selectScheme() {
        // Each select method checks one button and clears the other two.
        binding.schemeBtn.isChecked = true
        binding.satelliteBtn.isChecked = false
        binding.hybridBtn.isChecked = false
    }

    private fun selectSatellite() {
        binding.schemeBtn.isChecked = false
        binding.satelliteBtn.isChecked = true
        binding.hybridBtn.isChecked = false
    }

    private fun selectHybrid() {
        binding.schemeBtn.isChecked = false
        binding.satelliteBtn.isChecked = false
        binding.hybridBtn.isChecked = true
    }

    companion object {

        @JvmStatic
        fun open(fm: FragmentManager?, tag: String = "MapLayerDialogFragment") = fm?.run {
            SLog.v("MapLayerDialogFragment", "[open] tag: %s", tag)
            return@run MapLayerDialogFragment.newInstance().also {
                it.show(fm, tag)
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?, tag: String = "MapLayerDialogFragment") = fm?.run {
            findFragmentByTag(tag)?.let { tagged ->
                SLog.v("MapLayerDialogFragment", "[close] tag: %s", tag)
                (tagged as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

        private fun newInstance() = MapLayerDialogFragment()
    }
}
