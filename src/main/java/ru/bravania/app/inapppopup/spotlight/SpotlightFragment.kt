/*
 * Shows an overlay fragment that spotlights targets one at a time over the activity's content
 * view. showIfNecessary removes any fragment already registered under TAG and adds a new one whose
 * arguments carry a ViewModelType. onCreate reads that type back. onActivityCreated takes the
 * spotlight credentials from the host activity, builds the view model through
 * SpotlightViewComponent and starts observing it. Each start emission shows an overlay whose skip
 * and next clicks go back to the view model, and each finish emission ends the layout, whose
 * finish listener removes the fragment.
 */
package ru.bravania.app.inapppopup.spotlight

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.R
import ru.bravania.app.getAppComponent
import ru.bravania.app.databinding.FragmentSpotlightBinding
import ru.bravania.app.inapppopup.CanShowInAppPopup
import ru.bravania.app.inapppopup.model.FragmentLaunchSource
import ru.bravania.app.inapppopup.model.FragmentLaunchSourceDefault
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentials
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentialsScrollable
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManagerImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType
import ru.bravania.app.inapppopup.spotlight.view.SpotlightLayout
import ru.bravania.app.inapppopup.spotlight.view.SpotlightOverlay
import ru.bravania.app.inapppopup.spotlight.vm.SpotlightViewModel
import ru.bravania.app.inapppopup.spotlight.vm.SpotlightViewModelFactory
import ru.bravania.app.inapppopup.spotlight.vm.getByType
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * Fragment that highlights targets with a spotlight overlay.
 */
class SpotlightFragment : Fragment() {

    /**
     * Read from the arguments in onCreate; used in onActivityCreated to choose which view model
     * the factory returns.
     */
    private lateinit var viewModelType: ViewModelType
    private lateinit var binding: FragmentSpotlightBinding
    private lateinit var viewModel: SpotlightViewModel

    private lateinit var viewModelFactory: SpotlightViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkNotNull throws IllegalStateException when the arguments or the parcelable are
        // missing, so instances must come from newInstance.
        viewModelType = checkNotNull(
            arguments?.let { args ->
                when {
                    // From API 33 the typed getParcelable overload is used; older releases fall
                    // back to the untyped one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        args.getParcelable(KEY_VM_TYPE, ViewModelType::class.java)
                    }
                    else -> {
                        args.getParcelable<ViewModelType>(KEY_VM_TYPE)
                    }
                }
            }
        ) { "viewModelType must be provided" }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_spotlight, container, false
        )
        // Lets LiveData used in the layout's binding expressions follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This listener is the only caller of removeFragment, so the fragment is detached only
        // when the layout reports that it has finished.
        binding.spotlightView.setListener(
            object : SpotlightLayout.FinishListener {
                override fun onFinish() {
                    removeFragment()
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws ClassCastException if the host is not a CanShowInAppPopup, and first()
        // throws NoSuchElementException when no SpotlightAdditionalCredentials is present.
        val credentials =
            (requireActivity() as CanShowInAppPopup).inAppCredentials()
                .additionalCredentials
                .filterIsInstance<SpotlightAdditionalCredentials>()
                .first()

        // Only the scrollable variant needs extra wiring; any other credentials type matches no
        // branch and nothing happens.
        when (credentials) {
            is SpotlightAdditionalCredentialsScrollable -> {
                binding.spotlightView.apply {
                    setScrollHeight(credentials.scrollHeight)
                    // Scroll offsets are passed to the credentials, then the scrolled view is
                    // invalidated so that it redraws.
                    setScrollListener { view, scrollX, scrollY, _, _ ->
                        credentials.onScroll(scrollX, scrollY)
                        view.invalidate()
                    }
                }
            }
        }

        // A new subcomponent is built with an anchor manager made from the host activity and these
        // credentials, and only its view model factory is kept.
        viewModelFactory = requireActivity().getAppComponent().spotlightViewComponent()
            .spotlightTargetAnchorManager(
                spotlightTargetAnchorManager = SpotlightTargetAnchorManagerImpl(
                    requireActivity() as AppCompatActivity,
                    credentials
                )
            )
            .build()
            .viewModelFactory

        // getByType picks the view model for viewModelType, and the cast fails if it is not a
        // SpotlightViewModel. The observers are registered after this assignment because they read
        // viewModel.
        viewModel = of(viewModelFactory, this).getByType(viewModelType) as SpotlightViewModel
        observeStart()
        observeFinish()
    }

    /**
     * Creates a new overlay for each target, filled from targetInfo, whose buttons pass clicks
     * straight to the view model.
     */
    private fun getOverlay(targetInfo: TargetInfo): SpotlightOverlay {
        return SpotlightOverlay(requireContext()).apply {
            setInfo(targetInfo)
            setClickListener(object : SpotlightOverlay.ClickListener {
                override fun onSkipClick() {
                    viewModel.onSkipClick()
                }

                override fun onNextClick() {
                    viewModel.onNextClick()
                }
            })
        }
    }

    private fun observeStart() {
        // Each emitted target gets a new overlay drawn with that target's shape at its
        // coordinates.
        viewModel.start.observe(viewLifecycleOwner) { targetInfo ->
            SLog.v(TAG, "[observeStart] no args")
            binding.spotlightView.show(
                overlay = getOverlay(targetInfo), shape = targetInfo.uiInfo.shape,
                targetCoordinates = targetInfo.coordinates
            )
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go ahead even after the host's state has been
     * saved; when the fragment is not added, the method only logs a warning.
     */
    private fun removeFragment() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            SLog.v(TAG, "[removeFragment] removing spotlight fragment")
        } else if (!isAdded) {
            SLog.w(TAG, "[removeFragment] fragment not attached to a fragment manager")
        }
    }

    private fun observeFinish() {
        // Only tells the layout to finish; the fragment itself is removed through the
        // FinishListener set in onViewCreated.
        viewModel.finish.observe(viewLifecycleOwner) {
            SLog.v(TAG, "[finish] no args")
            binding.spotlightView.finish()
        }
    }

    companion object {

        /**
         * Also used as the fragment-manager tag, which showIfNecessary uses to find an earlier
         * instance.
         */
        private const val TAG = "SpotlightFragment"
        private const val KEY_VM_TYPE = "vmType"

        /**
         * The type is stored in the arguments so that onCreate can read it, including when the
         * fragment is recreated.
         */
        private fun newInstance(viewModelType: ViewModelType) = SpotlightFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_VM_TYPE, viewModelType)
            }
        }

        /**
         * Replaces any existing spotlight fragment with a new one; returns the commit id,
         * or null when the launch source is not a [FragmentLaunchSourceDefault].
         */
        fun showIfNecessary(launchSource: FragmentLaunchSource?, viewModelType: ViewModelType): Int? =
            (launchSource as? FragmentLaunchSourceDefault)?.let { source ->
                val fm = source.fm
                SLog.v(TAG, "[showIfNecessary] tag: %s", TAG)
                // An instance already registered under TAG is removed first, then the new one is
                // added; the two transactions are queued in that order.
                fm.findFragmentByTag(TAG)?.let { existing ->
                    SLog.v(TAG, "[showIfNecessary] fragment already exists: %s", existing)
                    fm.beginTransaction().remove(existing).commitAllowingStateLoss()
                }
                val fragment = newInstance(viewModelType)
                SLog.v(TAG, "[showIfNecessary] new fragment: %s", fragment.toString())
                // The fragment is added to android.R.id.content so that it covers the activity's
                // content, and the commit id becomes showIfNecessary's result.
                fm.beginTransaction().add(android.R.id.content, fragment, TAG)
                    .commitAllowingStateLoss()
            }
    }
}
