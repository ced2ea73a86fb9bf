/*
 * Hosts the wizard's intro step. onCreateView creates the layout binding. onActivityCreated then
 * builds the intro view component from the wizard feature component, gets IntroViewModel through
 * that component's factory and gives the view model to the binding.
 */
package ru.bravania.app.feature.wizard.steps.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizIntroBinding
import ru.bravania.lib.std.mvvm.of

class IntroFragment : Fragment() {

    private lateinit var binding: FragmentWizIntroBinding
    private lateinit var viewModel: IntroViewModel
    private lateinit var viewModelFactory: IntroViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_intro, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireActivity throws IllegalStateException if the fragment is detached.
        viewModelFactory = requireActivity()
            .getWizardFeatureComponent()
            .getIntroViewComponentBuilder()
            .build()
            .viewModelFactory

        viewModel = of(viewModelFactory, this)
            .get(IntroViewModel::class.java)

        // This has to come after onCreateView, which runs earlier, or the lateinit binding would
        // throw.
        binding.viewModel = viewModel
    }
}
