/*
 * Shows a list of other apps under a toolbar that navigates back. Tapping an entry opens its store
 * page, first through a market: link and then through a web link, and shows a not-found message if
 * both fail. The binding is created in onCreateView and must exist before the other callbacks use
 * it.
 */
package ru.bravania.app.feature.appsettings.allapps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentAllAppsBinding
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.startActivityByUrl

class AllAppsFragment : Fragment() {
    private lateinit var binding: FragmentAllAppsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_apps, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back navigation goes through the activity's dispatcher, so any registered back callbacks
        // run before the default behaviour.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keyLayout.setOnClickListener {
            // Each fallback runs only inside the previous attempt's onFailure.
            openLink("market://details?id=ru.gardavex.key").onFailure {
                openLink("http://play.google.com/store/apps/details?id=ru.gardavex.key").onFailure { throwable ->
                    requireContext().defaultActivityNotFoundMessage(throwable)
                }
            }
        }
    }

    private fun openLink(url: String) = requireContext().startActivityByUrl(url)
}
