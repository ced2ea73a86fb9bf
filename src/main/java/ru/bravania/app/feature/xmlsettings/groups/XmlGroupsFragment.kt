/*
 * Shows the fields of one settings group, chosen by the groupName navigation argument, in a
 * RecyclerView and reacts to its view model. The fragment callbacks run in order: onCreateView
 * inflates the data-bound layout, onViewCreated creates the adapter, and onActivityCreated builds
 * the view model and subscribes to it. The view model's LiveData drives the UI: the title sets the
 * toolbar, fields feed the adapter, and field events open editor dialogs that get the same group
 * name. Progress shows or hides a dialog, and errors show a toast.
 */
package ru.bravania.app.feature.xmlsettings.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.xmlsettings.HasToolbar
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.combobox.ComboBoxDialogFragment
import ru.bravania.app.feature.xmlsettings.databinding.FragmentXmlGroupsBinding
import ru.bravania.app.feature.xmlsettings.editline.EditLineDialogFragment
import ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderDialogFragment
import ru.bravania.app.feature.xmlsettings.timepicker.TimePickerDialogFragment
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class XmlGroupsFragment : Fragment() {

    private lateinit var binding: FragmentXmlGroupsBinding
    private val args: XmlGroupsFragmentArgs by navArgs()

    private lateinit var viewModel: XmlGroupsViewModel
    private lateinit var viewModelFactory: XmlGroupsViewModelFactory

    private lateinit var adapter: XmlGroupsAdapter

    companion object {
        @JvmStatic
        fun newInstance() = XmlGroupsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_xml_groups, container, false)
        // Ties the layout's LiveData bindings to the view lifecycle, so updates stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new component is built for each group name, so the factory and its view model are
        // scoped to args.groupName.
        viewModelFactory = requireActivity().featureComponent
            .groupViewComponentBuilder
            .groupName(args.groupName)
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(XmlGroupsViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.title.observe(viewLifecycleOwner, Observer { name ->
            (requireActivity() as HasToolbar).setToolbarTitle(name)
        })

        // Only FieldsListImpl values reach the adapter, and any other value is ignored.
        viewModel.fields.observe(viewLifecycleOwner, Observer { fields ->
            if (fields is FieldsListImpl) {
                adapter.setData(fields)
            }
        })

        // Each editor dialog receives the field id and the group name so it acts on the same
        // group.
        viewModel.onLineEditEvent.observe(viewLifecycleOwner, Observer { id ->
            EditLineDialogFragment.open(parentFragmentManager, id, args.groupName)
        })

        viewModel.onTimePickerEvent.observe(viewLifecycleOwner, Observer { id ->
            TimePickerDialogFragment.open(parentFragmentManager, id, args.groupName)
        })

        viewModel.onComboBoxEvent.observe(viewLifecycleOwner, Observer { id ->
            ComboBoxDialogFragment.open(parentFragmentManager, id, args.groupName)
        })

        viewModel.onSmartSliderEvent.observe(viewLifecycleOwner, Observer { id ->
            SmartSliderDialogFragment.open(parentFragmentManager, id, args.groupName)
        })

        // A null value counts as not in progress and closes the dialog.
        viewModel.inProgress.observe(viewLifecycleOwner, Observer { inProgress ->
            if (inProgress == true) {
                // The child manager makes the progress dialog belong to this fragment, while
                // editor dialogs go to the parent manager.
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })

        // The error value is ignored, and every emission shows the same busy message.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            showShortToast(R.string.device_busy_message)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is read only at click time, so its lateinit assignment in onActivityCreated
        // has already run.
        adapter = XmlGroupsAdapter(object: PreferenceListener {
            override fun onItemClick(item: ItemPreferenceUI) {
                viewModel.onFieldClick(item)
            }
        })
        binding.recyclerView.adapter = adapter
    }
}
