/*
 * Modal dialog for picking a measure unit: it reads a UnitInfo from its arguments, lists KM and ML
 * with the current unit selected, and keeps row clicks as a pending copy in unitInfo. Accept
 * passes that copy to the view model obtained through the parent fragment, while Cancel closes
 * without saving. The dialog must be shown from a parent fragment because the view model lookup
 * requires one.
 */
package ru.bravania.app.feature.device.settings.units

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.UnitType
import ru.bravania.app.feature.device.databinding.FragmentDialogUnitBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

private const val EXTRA_UNIT = "unit"

internal class MeasureUnitDialogFragment : DialogFragment(), UnitListener {
    private val unitArray: ArrayList<ItemUnit> = arrayListOf()

    private lateinit var unitInfo: UnitInfo

    private lateinit var viewModelFactory: MeasureUnitViewModelFactory

    private lateinit var viewModel: MeasureUnitViewModel

    private lateinit var binding: FragmentDialogUnitBinding

    private lateinit var viewAdapter: MeasureUnitAdapter

    companion object {

        private fun newInstance(unit: UnitInfo): MeasureUnitDialogFragment {
            val fragment = MeasureUnitDialogFragment()

            val bundle = Bundle()
            bundle.putParcelable(EXTRA_UNIT, unit)

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Adds the dialog through the parent's child fragment manager, so requireParentFragment
         * later resolves to that parent; back press and outside taps do not dismiss it.
         */
        fun show(parent: Fragment, unit: UnitInfo) {
            val ft = parent.childFragmentManager.beginTransaction()

            newInstance(unit).apply {
                isCancelable = false
                show(ft, "MeasureUnitDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or an absent unit entry throw here, so every later use of unitInfo can
        // assume it is set; API 33 and above use the typed getter.
        unitInfo = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_UNIT, UnitInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(EXTRA_UNIT)
            }
        } ?: throw IllegalStateException("EXTRA_UNIT is null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the layout's own shape show; the !! throws if there
        // is no dialog window.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_unit,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onViewCreated, yet the click handlers only touch viewModel when tapped,
        // by which time it is set.
        viewModelFactory = requireParentFragment().measureUnitViewComponent.viewModelFactory
        viewModel = of(viewModelFactory, requireParentFragment())[MeasureUnitViewModel::class.java]

        binding.viewModel = viewModel
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createUnitsList()
        viewAdapter = MeasureUnitAdapter(this)
        viewAdapter.setData(unitArray)
        binding.recyclerView.adapter = viewAdapter

        // Commits the pending unit chosen through onItemClick; if no row was tapped, the original
        // UnitInfo is passed back unchanged.
        binding.accept.setOnClickListener {
            viewModel.setUnits(unitInfo)
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun createUnitsList() {
        val km = ItemUnit(
            UnitType.KM,
            unitInfo.unit == UnitType.KM
        )
        val ml = ItemUnit(
            UnitType.ML,
            unitInfo.unit == UnitType.ML
        )

        unitArray.addAll(arrayListOf(km, ml))
    }

    /**
     * Only the local copy changes here; e.g. tapping ML while unitInfo.unit is KM moves the check
     * to ML but saves nothing until Accept.
     */
    override fun onItemClick(item: ItemUnit) {
        SLog.d("MeasureUnitDialogFragment", "[onItemClick] item = %s", item)
        this.unitInfo = unitInfo.copy(unit = item.unit)
        viewAdapter.selectUnit(item.unit)
    }

}
