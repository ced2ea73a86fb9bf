/*
 * Shows the sound settings screen for one command, identified by the key in the navigation
 * arguments. It builds its view model factory from the feature component for that key. It assigns
 * the factory and the view model before calling the base class's onActivityCreated, because that
 * method subscribes to the view model's picker events. Tapping the custom layout starts the base
 * class's audio-read permission request. Errors from the view model's command stream are shown as
 * short toasts.
 */
package ru.bravania.app.feature.appsettings.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentCmdSoundsBinding
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

class CmdSoundFragment : FragmentWithRingtonePermission<CmdSoundViewModelFactory, CmdSoundViewModel>() {
    private lateinit var binding: FragmentCmdSoundsBinding
    private val args: CmdSoundFragmentArgs by navArgs()
    private var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_sounds, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty title argument falls back to the generic command sounds string, so the toolbar
        // never shows a blank title.
        title = if (args.title.isEmpty()) resources.getString(R.string.cmd_sounds) else args.title
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.title = title
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        requireActivity().let {
            viewModelFactory = it.appsettingsFeatureComponent
.appSoundViewComponent
                .key(args.key)
                .build()
                .viewModelFactory
            viewModel = of(viewModelFactory, this)[CmdSoundViewModel::class.java]
        }
        // This call must come after viewModel is assigned: the base implementation observes
        // viewModel.soundPickerEvent and would otherwise touch an uninitialized lateinit property.
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            viewModel = this@CmdSoundFragment.viewModel
            customLayout.setOnClickListener { readStorage.launch() }
        }
        viewModel.command.observe(
            viewLifecycleOwner, { command ->
                when (command) {
                    is ErrorResult.Error -> showShortToast(command.msg)
                    else -> Unit
                }
            }
        )
    }
}
