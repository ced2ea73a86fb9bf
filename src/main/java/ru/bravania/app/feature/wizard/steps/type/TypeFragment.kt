/*
 * Shows the node-type step of the wizard. onCreateView inflates the layout through data binding,
 * and onActivityCreated then builds the view model from the wizard feature component and sets it
 * on the binding. onCreateView must run first, because onActivityCreated writes into the binding
 * that onCreateView creates.
 */
package ru.bravania.app.feature.wizard.steps.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.FragmentWizTypeBinding
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.lib.std.mvvm.of

class TypeFragment : Fragment() {

    private lateinit var binding: FragmentWizTypeBinding
    private lateinit var viewModelFactory: TypeViewModelFactory
    private lateinit var viewModel: TypeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wiz_type,
            container,
            false
        )
        // Tying the binding to the view lifecycle makes LiveData in the layout stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new view component is built on each call, and only its factory is kept.
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getTypeViewComponentBuilder()
            .build()
            .viewModelFactory

        // The view model is scoped to this fragment, so the provider returns the same instance
        // across configuration changes instead of calling the factory again.
        viewModel = of(viewModelFactory, this).get(TypeViewModel::class.java)
        binding.viewModel = viewModel
    }
}
