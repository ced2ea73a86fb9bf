/*
 * Hosts the news feature screen. onCreate sets up the data-bound layout and builds the Dagger
 * feature component from the app component, with a navigator tied to the nav_host_news container.
 * It then gets the feature view model through the component's factory. The component is kept in a
 * field so fragments can reach it through the FragmentActivity extension property. Up navigation
 * goes to the same nav host's controller.
 */
package ru.bravania.app.feature.news

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import ru.bravania.app.feature.news.databinding.ActivityNewsBinding
import ru.bravania.app.feature.news.navigator.NewsNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class NewsFeatureActivity : BaseActivity(), FeatureActivity {

    private lateinit var binding: ActivityNewsBinding
    internal lateinit var newsFeatureComponent: NewsFeatureComponent

    private lateinit var viewModelFactory: NewsViewModelFactory

    private lateinit var viewModel: NewsFeatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news)
        // Setting the lifecycle owner lets LiveData-backed bindings in the layout update while the
        // activity is active.
        binding.lifecycleOwner = this
        newsFeatureComponent = DaggerNewsFeatureComponent.builder()
            .appComponent(appComponent = getAppComponent())
            .module(NewsFeatureModule())
            .navigator(
                navigator = NewsNavigatorImpl(
                    this,
                    R.id.nav_host_news
                )
            )
            .build()
        viewModelFactory = newsFeatureComponent.viewModelFactory
        viewModel = of(viewModelFactory, this)
            .get(NewsFeatureViewModel::class.java)
    }

    override fun onSupportNavigateUp() =
        findNavController(R.id.nav_host_news).navigateUp()
}

/**
 * Throws ClassCastException when the host is not a NewsFeatureActivity, and throws
 * UninitializedPropertyAccessException if read before onCreate has built the component.
 */
val FragmentActivity.newsFeatureComponent: NewsFeatureComponent
    get() = (this as NewsFeatureActivity).newsFeatureComponent
