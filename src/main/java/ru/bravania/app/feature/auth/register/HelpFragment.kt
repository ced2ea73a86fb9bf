/*
 * Fragment that inflates the help layout, gets its view model through a freshly built help
 * subcomponent and forwards the no-card button's clicks to it. The view model, not the fragment,
 * decides where to go next: onNextClick asks the auth navigator for the SIM step. The toolbar is
 * bound to the fragment's NavController so its up button follows the navigation graph.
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
 * First registration screen: explains the activation card and leads a user without one on.
 */
class HelpFragment : NavFragment() {

    private lateinit var viewModel: HelpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory = requireActivity().getAuthFeatureComponent().helpViewComponent().build().viewModelFactory
        // viewModel is lateinit and assigned only here, so nothing may read it before
        // onViewCreated has run.
        viewModel = viewModelFactory.of(this).get(HelpViewModel::class.java)
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setupWithNavController(findNavController())
        // requireViewById throws when the layout lacks the id, so renaming noCardButton in the
        // layout breaks this screen at view creation.
        ViewCompat.requireViewById<View>(view, R.id.noCardButton).setOnClickListener { viewModel.onNextClick() }
    }
}
