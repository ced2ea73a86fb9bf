/*
 * Shows a device's SIM cards and connects the toolbar menu, the card list and an optional plans
 * link to SimViewModel and to an activity-scoped CommandsViewModel. The layout is inflated in
 * onCreateView, but both view models are created later in onActivityCreated, and their observers
 * are attached only there. Back presses from the system and from the toolbar go to
 * viewModel.onBackPressed. Row actions arrive through SimListener: payment opens a URL, balance
 * update posts the command named by the cmdKey argument, copy writes the number to the clipboard,
 * and help is passed to the view model.
 */
package ru.bravania.app.feature.device.sim

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.commands.CmdValidationTimeoutGetBalance
import ru.bravania.app.feature.device.commands.CommandViewModelFactory
import ru.bravania.app.feature.device.commands.CommandsViewModel
import ru.bravania.app.feature.device.databinding.FragmentSimCardsBinding
import ru.bravania.app.feature.device.sim.model.DeviceIdNotFoundException
import ru.bravania.app.feature.device.sim.model.NotAllowedInDemoException
import ru.bravania.app.feature.device.sim.model.SimInfo
import ru.bravania.app.feature.device.sim.model.SimNumberImpl
import ru.bravania.app.feature.device.sim.model.SimPaymentUrlImpl
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.std.strings.applyIfNotBlank

class SimFragment : Fragment(), SimListener {
    private val args: SimFragmentArgs by navArgs()

    private lateinit var viewModelFactory: SimViewModelFactory
    private lateinit var viewModel: SimViewModel

    private lateinit var cmdViewModelFactory: CommandViewModelFactory
    private lateinit var cmdViewModel: CommandsViewModel

    private lateinit var binding: FragmentSimCardsBinding

    private var dialog: AlertDialog? = null

    companion object {
        fun newInstance(): SimFragment =
            SimFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed. It reads viewModel, which is assigned only in
        // onActivityCreated.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails with IllegalStateException on a blank argument, because onUpdateBalanceClick posts
        // this key unchanged.
        check(args.cmdKey.isNotBlank()) { "invalid cmdKey: ${args.cmdKey}" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToParent leaves adding the returned root to the container to the
        // fragment manager.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sim_cards,
            container,
            false
        )

        // Lets LiveData bound in the layout update with this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            inflateMenu(R.menu.sim_menu)

            // Returning true marks every menu click as handled, including ids not matched here.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.edit_sim_number_action -> viewModel.navigateToEditInfo()
                    R.id.sim_xml_settings_action -> viewModel.navigateToSimSettings()
                }

                true
            }

            setNavigationOnClickListener {
                viewModel.onBackPressed()
            }
        }

        // The fragment itself is the SimListener, so row clicks come back to the on...Click
        // methods below.
        binding.simList.adapter = SimAdapter(this)

        val url = getString(R.string.sim_plans_link_url)
        // The description is parsed as HTML so its markup renders in the link view. A failed
        // launch is reported through defaultActivityNotFoundMessage.
        url.applyIfNotBlank {
            binding.plansLink.apply {
                text = HtmlCompat.fromHtml(getString(R.string.sim_plans_link_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
                setOnClickListener {
                    requireContext().startActivityByUrl(url).onFailure {
                        requireContext().defaultActivityNotFoundMessage(it)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps a balance dialog from outliving the view it was shown over, and
        // clearing the field drops the reference to it.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new component is built on each call. The SIM view model is scoped to this fragment,
        // while the commands view model is scoped to the activity, so its events are shared with
        // other fragments of that activity.
        viewModelFactory = requireActivity().getDeviceFeatureComponent().simCardsComponent.build().viewModelFactory
        viewModel = of(viewModelFactory, this).get(SimViewModel::class.java)
        binding.viewModel = viewModel

        cmdViewModelFactory = requireActivity().getDeviceFeatureComponent().commandComponent.build().viewModelFactory
        cmdViewModel = of(cmdViewModelFactory, requireActivity()).get(CommandsViewModel::class.java)

        // All four observers use viewLifecycleOwner, so they stop when the view is destroyed.
        observeSimInfoState()
        observeCmdValidationTimeout()
        observeSimError()
        observeCmdError()
    }

    private fun observeSimInfoState() {
        viewModel.state.observe(viewLifecycleOwner) {
            SLog.d("SimFragment", "[observeSimInfoState] state: %s", it)
            binding.toolbar.apply {
                // The settings item is visible only when the current state allows it. invalidate
                // then redraws the toolbar.
                menu.findItem(R.id.sim_xml_settings_action).isVisible = it.settingsAllowed
                invalidate()
            }
        }
    }

    private fun observeCmdValidationTimeout() {
        cmdViewModel.cmdValidationTimeout.observe(viewLifecycleOwner) {
            when (it) {
                is CmdValidationTimeoutGetBalance -> {
                    // Any earlier dialog is dismissed first, so repeated timeout events leave at
                    // most one dialog on screen.
                    dialog?.dismiss()

                    dialog = AlertDialog.Builder(requireContext())
                        .setTitle(ru.bravania.app.R.string.attention)
                        .setMessage(getString(R.string.balance_interval_info, it.timeLeft))
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
                else -> Unit
            }
        }
    }

    private fun observeSimError() {
        viewModel.error.observe(viewLifecycleOwner) {
            // This when is an expression with no else branch, so the compiler requires these cases
            // to cover every error type. A new subtype needs a branch here.
            val messageRes = when (it) {
                is NotAllowedInDemoException -> ru.bravania.app.R.string.demo_exception
                is DeviceIdNotFoundException -> R.string.device_unavailable
            }

            showShortToast(messageRes)
        }
    }

    private fun observeCmdError() {
        cmdViewModel.onError.observe(viewLifecycleOwner) {
            when (it) {
                // Only the demo error is shown on this screen; other command errors are ignored.
                ErrorResult.DemoException -> showShortToast(ru.bravania.app.R.string.demo_exception)
                else -> Unit
            }
        }
    }

    override fun onMakePaymentClick(item: SimInfo) {
        // Only a SimPaymentUrlImpl is opened; any other value is just logged. The context?.let
        // step skips the launch when the fragment is detached.
        when (val url = item.paymentUrl) {
            is SimPaymentUrlImpl -> {
                context?.let {
                    it.startActivityByUrl(url.url).onFailure {
                        requireContext().defaultActivityNotFoundMessage(it)
                    }
                }
            }
            else -> SLog.e("SimFragment", "[onMakePaymentClick] url is empty")
        }
    }

    override fun onUpdateBalanceClick() {
        cmdViewModel.postCmd(args.cmdKey)
    }

    override fun onHelpButtonClick(item: SimInfo) = viewModel.onHelpButtonClick(item)

    override fun onCopyPhoneClick(item: SimInfo) {
        // The success message is chosen only when the context exists, the clipboard service casts
        // to ClipboardManager and the clip is set. A null anywhere in that chain falls through to
        // the failure message, the same one used for a phone that is not SimNumberImpl.
        val messageRes = when (val phone = item.phone) {
            is SimNumberImpl -> context
                ?.let { it.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager }
                ?.also { it.setPrimaryClip(ClipData.newPlainText("", phone.number)) }
                ?.let { R.string.copied_to_clipboard_phone }
                ?: R.string.unable_to_copy_phone_number
            else -> R.string.unable_to_copy_phone_number
        }

        showShortToast(messageRes)
    }
}
