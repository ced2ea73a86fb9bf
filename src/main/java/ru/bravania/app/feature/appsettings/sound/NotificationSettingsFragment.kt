/*
 * Shows the sound settings for one notification key received through navigation arguments.
 * onCreate picks the toolbar title and onCreateView inflates the data-binding layout.
 * onViewCreated then applies the title and back navigation. onActivityCreated builds the view
 * component for args.key and gets the view model from it. It also wires the sound row to the
 * inherited readStorage launcher and shows error commands as short toasts.
 */
package ru.bravania.app.feature.appsettings.sound

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.app.feature.appsettings.databinding.FragmentNotificationSettingsBinding
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

class NotificationSettingsFragment :
    FragmentWithRingtonePermission<
        NotificationSettingsViewModelFactory,
        NotificationSettingsViewModel
    >() {
    private lateinit var binding: FragmentNotificationSettingsBinding
    private val args: NotificationSettingsFragmentArgs by navArgs()
    private var title: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_settings,
            container,
            false
        )
        // Makes the binding lifecycle-aware, so LiveData used in layout expressions refreshes the
        // views while the fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty title argument falls back to the generic notification sound string, so the
        // toolbar is never blank.
        title = if (args.title.isEmpty()) {
            resources.getString(R.string.notification_sound)
        } else {
            args.title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The ringtone name provider gets the application context rather than the fragment, so it
        // is not tied to this fragment's lifetime.
        val component = requireActivity()
            .appsettingsFeatureComponent
            .notificationSettingsViewComponent
            .ringtoneNameProvider(RingtoneNameProviderImpl(requireContext().applicationContext))
            .key(args.key)
            .build()

            // The factory and view model are both assigned before the superclass onActivityCreated
            // runs.
            viewModelFactory = component.viewModelFactory
        viewModel = viewModelFactory.of(this)
            .get(NotificationSettingsViewModel::class.java)

        super.onActivityCreated(savedInstanceState)
        // Exposes the view model to layout expressions.
        binding.viewModel = viewModel

        // Tapping the sound row launches readStorage, which is inherited from
        // FragmentWithRingtonePermission.
        binding.notificationSoundLayout.setOnClickListener {
            readStorage.launch()
        }

        // The observer is bound to the view lifecycle, so it detaches when the view is destroyed.
        // Only ErrorResult.Error produces a toast, and every other command is ignored here.
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorResult.Error -> showShortToast(it.msg)
                else -> Unit
            }
        }
    }
}
