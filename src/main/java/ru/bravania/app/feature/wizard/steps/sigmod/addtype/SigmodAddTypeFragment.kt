/*
 * Shows the add-type step screen by inflating its data-bound layout and attaching a view model
 * made by the wizard feature's injected factory. The view is built in onCreateView and the view
 * model is wired in onActivityCreated, so the binding must already exist when the second method
 * runs.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.addtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmAddTypeBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

class SigmodAddTypeFragment : Fragment() {

    private lateinit var binding: FragmentWizSmAddTypeBinding
    private lateinit var viewModelFactory: SigmodAddTypeViewModelFactory
    private lateinit var viewModel: SigmodAddTypeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_sm_add_type, container, false)
        // Lets LiveData bindings follow the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().getWizardFeatureComponent().getSigmodAddTypeViewComponentBuilder().build().viewModelFactory
        viewModel = viewModelFactory.of(this).get(SigmodAddTypeViewModel::class.java)

        // Exposes the view model to the layout's binding expressions.
        binding.viewModel = viewModel
    }
}
