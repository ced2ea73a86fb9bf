/*
 * Shows the done screen of the here wizard step. The view comes from a data-bound layout. Once the
 * activity is created, the fragment builds a view component from the wizard feature component,
 * takes its view model factory, gets HereDoneViewModel through it and binds that view model to the
 * layout.
 */
package ru.bravania.app.feature.wizard.steps.here.done

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereDoneBinding
import ru.bravania.lib.std.mvvm.of

class HereDoneFragment : Fragment() {

    private lateinit var viewModel: HereDoneViewModel
    private lateinit var viewModelFactory: HereDoneViewModelFactory
    private lateinit var binding: FragmentWizHereDoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_here_done, container, false)
        // Lets data-bound LiveData in the layout follow this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getHereDoneViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this)
            .get(HereDoneViewModel::class.java)
        // The binding was set in onCreateView, which runs before this callback. Until this line
        // the layout has no view model to read from.
        binding.viewModel = viewModel
    }
}
