/*
 * Hosts the feedback feature. onCreate inflates the data-bound layout, builds the Dagger feature
 * component with a navigator tied to the nav host, and gets the view model from that component's
 * factory. Fragments reach the component through featureComponent, so it must be built before they
 * ask for it. Up navigation goes to the same nav host.
 */
package ru.bravania.app.feature.feedback

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import ru.bravania.app.appComponent
import ru.bravania.app.feature.feedback.databinding.ActivityFeedbackBinding
import ru.bravania.app.feature.feedback.navigator.FeedbackFeatureNavigatorImpl
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class FeedbackFeatureActivity : BaseActivity(), FeatureActivity {

    private lateinit var binding: ActivityFeedbackBinding

    private lateinit var viewModel: FeedbackFeatureViewModel
    private lateinit var viewModelFactory: FeedbackViewModelFactory

    internal lateinit var featureComponent: FeedbackFeatureComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        // This lets the layout's bindings follow LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this

        featureComponent = DaggerFeedbackFeatureComponent.builder()
            .module(FeedbackFeatureModule())
            .navigator(FeedbackFeatureNavigatorImpl(this, R.id.nav_host_feedback))
            .appComponent(appComponent)
            .build()

        viewModelFactory = featureComponent.viewModelFactory

        viewModel = viewModelFactory.of(this).get(FeedbackFeatureViewModel::class.java)
        binding.viewModel = viewModel
    }

    override fun onSupportNavigateUp(): Boolean = findNavController(R.id.nav_host_feedback).navigateUp()
}
