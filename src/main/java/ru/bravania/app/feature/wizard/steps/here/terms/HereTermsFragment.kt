/*
 * Shows the wizard's here-terms screen by binding a view model to its layout. onCreateView creates
 * the binding first, and onActivityCreated, which runs later, gets a factory from the wizard
 * feature component, obtains HereTermsViewModel through it and sets it on the binding.
 */
package ru.bravania.app.feature.wizard.steps.here.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereTermsBinding
import ru.bravania.lib.std.mvvm.of

class HereTermsFragment : Fragment() {

    private lateinit var binding: FragmentWizHereTermsBinding
    private lateinit var viewModel: HereTermsViewModel
    private lateinit var viewModelFactory: HereTermsViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The false argument means the fragment manager attaches the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wiz_here_terms, container, false)
        // Bound LiveData follows the view's lifecycle rather than the fragment's, so updates stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity()
            .getWizardFeatureComponent()
            .getHereTermsViewComponentBuilder()
            .build()
            .viewModelFactory

        viewModel = of(viewModelFactory, this)
            .get(HereTermsViewModel::class.java)
        binding.viewModel = viewModel
    }
}
