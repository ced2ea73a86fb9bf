/*
 * Shows the multi-select screen for one settings field chosen by navigation arguments.
 * onCreateView inflates the layout, onViewCreated attaches the adapter, and onActivityCreated,
 * which runs after both, builds the view model and subscribes to it, so value updates find the
 * adapter ready. Taps flow from the adapter through FieldsListener to the view model, and new
 * values, the title and errors flow back through LiveData.
 */
package ru.bravania.app.feature.xmlsettings.multiselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import ru.bravania.app.feature.xmlsettings.HasToolbar
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.databinding.FragmentMultiSelectBinding
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class MultiSelectFragment : Fragment() {

    private lateinit var adapter: MultiSelectAdapter
    private lateinit var binding: FragmentMultiSelectBinding
    private lateinit var viewModel: MultiSelectViewModel
    private lateinit var viewModelFactory: MultiSelectViewModelFactory
    private val args by navArgs<MultiSelectFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_select, container, false)
        // Lets data-bound expressions in the layout observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // The factory comes from a subcomponent built for the field id and group name passed in
        // the navigation arguments.
        viewModelFactory = activity.featureComponent
            .multiselectBoxViewComponentBuilder
            .fieldInfo(
                FieldInfo(
                    args.fieldId,
                    args.groupName
                )
            )
            .build()
            .viewModelFactory

        viewModel = of(viewModelFactory, this).get(MultiSelectViewModel::class.java)
        viewModel.title.observe(viewLifecycleOwner, {
            // Throws ClassCastException if the hosting activity does not implement HasToolbar.
            val toolbar: HasToolbar = requireActivity() as HasToolbar
            toolbar.setToolbarTitle(it)
        })
        viewModel.values.observe(viewLifecycleOwner, {
            adapter.setData(it)
        })
        // Every error emission shows the same toast, and the emitted value is ignored.
        viewModel.error.observe(viewLifecycleOwner) {
            this@MultiSelectFragment.showShortToast(
                R.string.settings_gen6_incompatible_value
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MultiSelectAdapter(object : FieldsListener {
            // viewModel is read only when a row is clicked, so the adapter can be created before
            // viewModel is assigned.
            override fun onValueClick(item: ItemFieldUI) {
                viewModel.onValueClick(item)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance() = MultiSelectFragment()
    }
}
