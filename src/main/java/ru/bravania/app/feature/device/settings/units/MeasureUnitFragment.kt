/*
 * Displays a device's measurement unit and lets the user change it. onCreate rejects a missing
 * device id. onActivityCreated builds a per-screen component from the activity's device feature
 * component, gets the view model through that component's factory and observes its progress and
 * unit data. onViewCreated makes the unit row open the choice dialog. The latest UnitInfo is
 * cached in a field so that the dialog opens with the current selection.
 */
package ru.bravania.app.feature.device.settings.units

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.deviceFeatureComponent
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.databinding.FragmentMeasureUnitBinding
import ru.bravania.lib.std.mvvm.of

/**
 * Matches the -1 default of MeasureUnitFragmentArgs.deviceId, so it means no id was passed.
 */
private const val NULL = -1L

/**
 * Casts the receiver, so any fragment other than MeasureUnitFragment throws ClassCastException.
 * Reading it before onActivityCreated fails because the lateinit field is still unset.
 */
val Fragment.measureUnitViewComponent: MeasureUnitComponent
    get() = (this as MeasureUnitFragment).viewComponent

class MeasureUnitFragment : Fragment() {

    private lateinit var binding: FragmentMeasureUnitBinding

    internal lateinit var viewComponent: MeasureUnitComponent

    private val args: MeasureUnitFragmentArgs by navArgs()
    private lateinit var viewModelFactory: MeasureUnitViewModelFactory
    private lateinit var viewModel: MeasureUnitViewModel

    /**
     * Holds KM with false until the view model first emits, and is what the dialog receives on a
     * tap.
     */
    private var unitInfo: UnitInfo = UnitInfo(UnitType.KM, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // error throws IllegalStateException, so opening this screen without a device id crashes
        // it at creation.
        if (args.deviceId == NULL) {
            error("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_measure_unit, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The component gets a unit name provider built on the application context and the device
        // id from the arguments.
        viewComponent = with(requireActivity().deviceFeatureComponent) {
            measureUnitComponent.unitProvider(UnitNameProviderImpl(requireContext().applicationContext))
                .deviceId(args.deviceId).build()
        }
        viewModelFactory = viewComponent.viewModelFactory

        viewModel = viewModelFactory.of(this).get(MeasureUnitViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // A true value opens the progress dialog, while false or null closes it.
        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
        viewModel.unitInfo.observe(viewLifecycleOwner) {
            unitInfo = it
            // Both when blocks cover every UnitType, so adding a type stops compilation until each
            // block maps it.
            binding.currentUnit.text = when (it.unit) {
                UnitType.KM -> resources.getString(R.string.km_unit)
                UnitType.ML -> resources.getString(R.string.ml_unit)
            }
            binding.indicatorUnit.text = when (it.unit) {
                UnitType.KM -> resources.getString(R.string.km)
                UnitType.ML -> resources.getString(R.string.ml)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs before onActivityCreated, so a tap before the first emission passes
        // the default KM value.
        binding.unitLayout.setOnClickListener {
            MeasureUnitDialogFragment.show(this, unitInfo)
        }
    }
}
