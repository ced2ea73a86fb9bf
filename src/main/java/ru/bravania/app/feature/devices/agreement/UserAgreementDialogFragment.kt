/*
 * Shows a full-screen dialog that cannot be cancelled by back press or outside taps. It loads a
 * device's user agreement page in a WebView and lets the user accept it, or decline it when the
 * debug flag allows. The device item comes in through fragment arguments, and the listener is
 * resolved when the dialog attaches. Button taps go to UserAgreementViewModel. The dialog observes
 * the view model's userAgreement state: acceptance notifies the listener and dismisses, a decline
 * dismisses, and either failure shows a toast and stays open.
 */
package ru.bravania.app.feature.devices.agreement

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.devices.ItemDeviceList
import ru.bravania.app.feature.devices.R
import ru.bravania.app.feature.devices.databinding.FragmentDialogUserAgreementBinding
import ru.bravania.app.feature.devices.devicesComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class UserAgreementDialogFragment : DialogFragment() {

    interface Listener {
        fun onAccepted(item: ItemDeviceList)
    }

    companion object {

        @JvmStatic
        fun openAllowingStateLoss(fragment: Fragment, itemDevice: ItemDeviceList) {
            openAllowingStateLoss(fragment.childFragmentManager, itemDevice)
        }

        @JvmStatic
        private fun openAllowingStateLoss(fragmentManager: FragmentManager, itemDevice: ItemDeviceList) {
            // The tag check stops repeated calls from adding a second dialog while one is already
            // attached. commitAllowingStateLoss lets the dialog open even after the host's state
            // has been saved.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragmentManager.beginTransaction().add(newInstance(itemDevice), TAG).commitAllowingStateLoss()
            }
        }

        private fun newInstance(itemDevice: ItemDeviceList): UserAgreementDialogFragment {
            return UserAgreementDialogFragment().apply {
                arguments = Bundle().also { it.putParcelable(KEY_ITEM_DEVICE, itemDevice) }
            }
        }
    }

    private lateinit var listener: Listener

    lateinit var binding: FragmentDialogUserAgreementBinding
        private set

    private lateinit var viewModel: UserAgreementViewModel

    private lateinit var viewModelFactory: UserAgreementViewModelFactory

    private lateinit var itemDevice: ItemDeviceList

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host context. If neither implements Listener,
        // attaching throws.
        listener = when {
            parentFragment is Listener -> parentFragment as Listener
            context is Listener -> context
            else -> throw IllegalStateException("no listener found")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable overload is used, and older versions use the
        // deprecated untyped one. A missing argument fails fast in either case.
        itemDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_ITEM_DEVICE, ItemDeviceList::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(KEY_ITEM_DEVICE)
        } ?: throw IllegalStateException("device must be provided")
        SLog.d(TAG, "[onCreate] deviceId: %s, url: %s", itemDevice.id, itemDevice.uaUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_user_agreement,
            container,
            false
        )

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().devicesComponent
            .agreementComponent
            .build()
            .viewModelFactory

        // requireParentFragment throws when the dialog has no parent fragment, so it must be
        // opened through the fragment-based companion function.
        viewModel = viewModelFactory.of(requireParentFragment())
            .get(UserAgreementViewModel::class.java)

        binding.viewModel = viewModel

        // With cancelling disabled, the only exits are the cancel button and the Accepted or
        // Declined states.
        isCancelable = false

        // dialog fill parent
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)

        viewModel.userAgreement.observe(viewLifecycleOwner) { state ->
            when {
                state is UserAgreementState.Accepted -> {
                    listener.onAccepted(state.itemDevice)
                    dismissAllowingStateLoss()
                }

                state is UserAgreementState.Declined -> {
                    dismissAllowingStateLoss()
                }

                // Both failure states keep the dialog open so the user can press the button again.
                state is UserAgreementState.AcceptFailed ||
                        state == UserAgreementState.DeclineFailed -> {
                    showShortToast(R.string.error_agreement)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelBtn.setOnClickListener { close() }
        binding.acceptBtn.setOnClickListener { viewModel.accept(itemDevice) }
        binding.declineBtn.setOnClickListener { viewModel.decline(itemDevice) }
        // The decline button exists in the layout but is shown only when DEBUG_AGREEMENT is true.
        binding.declineBtn.visibility = if (DEBUG_AGREEMENT) VISIBLE else GONE
    }

    override fun onResume() {
        super.onResume()

        // The WebView is built in onResume, but only while webLayout has no child, so coming back
        // to the dialog does not reload the page. The block is posted to the view's queue rather
        // than run at once.
        binding.webLayout.postIfNoChild { viewGroup ->
            val webView = WebView(viewGroup.context)
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            // textZoom is a percentage with 100 as the default, so 300 shows page text at three
            // times normal size.
            webView.settings.textZoom = TEXT_ZOOM
            webView.settings.setSupportZoom(true)
            // Accept stays disabled and the progress indicator stays visible until the page
            // reports it has finished loading, so the user cannot accept a page they have not
            // seen.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideProgress()
                    binding.acceptBtn.isEnabled = true
                }
            }
            showProgress()
            binding.acceptBtn.isEnabled = false
            webView.loadUrl(itemDevice.uaUrl)
            viewGroup.addView(webView)
        }
    }

    private fun showProgress() {
        binding.progress.visibility = VISIBLE
    }

    internal fun hideProgress() {
        binding.progress.visibility = GONE
    }

    private fun close() {
        dismissAllowingStateLoss()
    }
}

/**
 * The empty-group check runs at call time, before the block is posted to run later on the UI
 * thread.
 */
private fun ViewGroup.postIfNoChild(block: (ViewGroup) -> Unit) {
    if (childCount == 0) post { block.invoke(this) }
}

/**
 * Used only to decide whether the decline button is visible.
 */
internal const val DEBUG_AGREEMENT = false

private const val TEXT_ZOOM = 300

private const val TAG = "UserAgreementDialogFragment"

private const val KEY_ITEM_DEVICE = "item_device"
