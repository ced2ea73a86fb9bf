/*
 * Fragment that shows the advice popup in a container the caller chooses and removes itself when
 * the view model emits onClose. showIfNecessary adds a fresh instance under a fixed tag, first
 * removing any fragment already under that tag. It returns the commit id, or null when the launch
 * source does not define a container. The view model comes from the app component's factory and is
 * built with the activity as its owner. Binding is wired in onActivityCreated, after onCreateView
 * has inflated the layout.
 */
package ru.bravania.app.inapppopup.advice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentAdviceBinding
import ru.bravania.app.getAppComponent
import ru.bravania.app.inapppopup.model.FragmentLaunchContainerDefined
import ru.bravania.app.inapppopup.model.FragmentLaunchSource
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

internal class AdviceFragment : Fragment() {

    private lateinit var viewModelFactory: AdviceViewModelFactory
    private lateinit var viewModel: AdviceViewModel
    private lateinit var binding: FragmentAdviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_advice,
            container,
            false
        )
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getAppComponent(requireActivity()).inAppPopupComponent()
            .build()
            .adviceViewModelFactory
        // The activity, not this fragment, is passed as the owner when obtaining the view model.
        viewModel = of(viewModelFactory, requireActivity())[AdviceViewModel::class.java]
        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner stops close events from reaching a fragment whose view
        // is already destroyed.
        viewModel.onClose.observe(viewLifecycleOwner, Observer { removeFragment() })
    }

    private fun removeFragment() {
        val added = isAdded
        if (added) {
            // commitAllowingStateLoss lets the removal go through even after state is saved, at
            // the risk that it is not kept across a restore.
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
            SLog.v(TAG, "[removeFragment] removing advice fragment")
        } else if (!added) {
            SLog.w(TAG, "[removeFragment] fragment not attached to a fragment manager")
        }
    }

    companion object {
        private fun newInstance() = AdviceFragment()

        fun showIfNecessary(launchSource: FragmentLaunchSource): Int? =
            (launchSource as? FragmentLaunchContainerDefined)?.let {
                val fm = it.fm
                SLog.v(TAG, "[showIfNecessary] tag: %s", TAG)
                val existsFragment = fm.findFragmentByTag(TAG)
                if (existsFragment != null) {
                    SLog.v(TAG, "[showIfNecessary] fragment already exists: %s", existsFragment)
                    // The stale instance is removed in its own transaction before the new one is
                    // added under the same tag.
                    fm.beginTransaction().remove(existsFragment).commitAllowingStateLoss()
                }
                val adviceFragment = newInstance()
                SLog.v(TAG, "[showIfNecessary] new fragment: %s", adviceFragment.toString())
                fm.beginTransaction().add(it.containerId, adviceFragment, TAG)
                    .commitAllowingStateLoss()
            }

        private const val TAG = "AdviceFragment"
    }
}
