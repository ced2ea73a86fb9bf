/*
 * Runs the app-access settings screen: a data-bound layout backed by a view model built from the
 * activity's security-settings feature component. The view is inflated first. The toolbar back
 * action is wired once the view exists. In onActivityCreated the view model is attached to the
 * binding, and its error and stay-in-app-disabled events are shown as short toasts. The binding
 * must already be inflated when onActivityCreated runs, because it is assigned there without a
 * check.
 */
package ru.bravania.app.feature.securitysettings.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mazda.ru.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentAppAccessBinding
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModelFactory
import ru.bravania.app.feature.securitysettings.securitySettingsFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

class AppAccessFragment : Fragment() {

    private lateinit var binding: FragmentAppAccessBinding
    private lateinit var viewModelFactory: SecuritySettingsFeatureViewModelFactory
    private lateinit var viewModel: SecuritySettingsFeatureViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_app_access,
            container,
            false
        )

        // Using the view lifecycle rather than the fragment's lets LiveData expressions in the
        // layout start and stop with the view itself.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The navigation icon goes through the activity's back dispatcher, so it behaves like
        // system back; it does nothing if the fragment has no activity.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws IllegalStateException with "activity is null" rather than going on without a
        // feature component.
        val activity = checkNotNull(activity) { "activity is null" }
        val component = activity.securitySettingsFeatureComponent

        viewModelFactory = component.viewModelFactory
        viewModel = of(
            viewModelFactory,
            activity
        ).get(SecuritySettingsFeatureViewModel::class.java)

        // Setting this after inflation is what lets the layout's expressions read the view model.
        binding.viewModel = viewModel

        // Only ErrorResult.Error values produce a toast with their message; any other ErrorResult
        // value is ignored.
        viewModel.onError.observe(
            viewLifecycleOwner,
            { error ->
                if (error is ErrorResult.Error) {
                    showShortToast(
                        this,
                        error.msg
                    )
                }
            }
        )

        // The event's payload is only logged; the user always sees the fixed
        // enable_stay_in_app_error text.
        viewModel.onStayInAppDisabledEvent.observe(viewLifecycleOwner) {
            SLog.v("AppAccessFragment", "[onStayInAppDisabledEvent] no args", it)

            showShortToast(this, R.string.enable_stay_in_app_error)
        }
    }
}
