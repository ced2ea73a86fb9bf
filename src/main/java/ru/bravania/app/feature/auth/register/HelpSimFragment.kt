/*
 * Fragment that inflates the SIM step layout, gets its view model through a freshly built SIM
 * subcomponent and forwards the register button's clicks to it. onRegisterClick in the view model
 * asks the auth navigator for the registration form, so this fragment never navigates by itself.
 * The toolbar follows the fragment's NavController for up navigation.
 */
package ru.bravania.app.feature.auth.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.std.mvvm.of

/**
 * Second registration screen: the SIM card step, leading to the registration form.
 */
class HelpSimFragment : NavFragment() {

    private lateinit var viewModel: HelpSimViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_help_sim, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = requireActivity().getAuthFeatureComponent().helpSimViewComponent().build().viewModelFactory
        // viewModel is lateinit and assigned only here, so it must not be read before
        // onViewCreated.
        viewModel = viewModelFactory.of(this).get(HelpSimViewModel::class.java)
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setupWithNavController(findNavController())
        // requireViewById throws when the layout has no registerEmail view, failing at view
        // creation instead of leaving the button without a listener.
        ViewCompat.requireViewById<View>(view, R.id.registerEmail).setOnClickListener { viewModel.onRegisterClick() }
    }
}
