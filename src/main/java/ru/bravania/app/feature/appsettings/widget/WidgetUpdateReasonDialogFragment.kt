/*
 * Shows a dialog where the user picks one of four widget update modes and hands the choice to the
 * WidgetSettingsViewModel of the parent fragment. The current UpdateReason comes in through show()
 * as a fragment argument and is read in onCreate. onViewCreated builds the four items and gives
 * them to an UpdateReasonAdapter. The adapter reports taps back through onItemClick, which stores
 * the tapped item until Accept commits it or Cancel drops it. Two extra buttons open system
 * settings for background data and battery optimization, and each is visible only while that
 * restriction applies to the app.
 */
package ru.bravania.app.feature.appsettings.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.ConnectivityManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentDialogUpdateReasonBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

/**
 * Ids 0 to 3 become the ItemUpdateReason ids, each paired with the UpdateReason of the same name
 * in createUpdateReasonList.
 */
const private val PERIODICALLY = 0
const private val MANUALLY = 1
const private val BY_EVENTS = 2
const private val COMBINED = 3
/**
 * Bundle key under which newInstance stores the current UpdateReason and onCreate reads it back.
 */
const private val EXTRA_UPDATE_REASON = "update_reason"
const private val TAG = "WidgetUpdateReasonFragment"

/**
 * Implements UpdateReasonListener so the adapter, which receives this fragment, can deliver item
 * taps to onItemClick.
 */
class WidgetUpdateReasonDialogFragment : DialogFragment(), UpdateReasonListener {
    private lateinit var binding: FragmentDialogUpdateReasonBinding

    private lateinit var viewModelFactory: WidgetSettingsViewModelFactory
    private lateinit var viewModel: WidgetSettingsViewModel
    private lateinit var updateReason: UpdateReason

    private lateinit var viewAdapter: UpdateReasonAdapter
    /**
     * createUpdateReasonList clears this list before refilling it, so rebuilding the view does not
     * duplicate entries.
     */
    private val reasonsArray = arrayListOf<ItemUpdateReason>()
    /**
     * Stays null until the user taps an item; while it is null, Accept closes the dialog without
     * changing the view model.
     */
    private var updateReasonItem: ItemUpdateReason? = null

    companion object {
        /**
         * The reason goes into the arguments Bundle, so the system can restore it when it
         * recreates the fragment.
         */
        private fun newInstance(reason: UpdateReason): WidgetUpdateReasonDialogFragment {
            return WidgetUpdateReasonDialogFragment().apply {
                arguments = Bundle().also { args ->
                    args.putParcelable(EXTRA_UPDATE_REASON, reason)
                }
            }
        }

        /**
         * The dialog is added to the parent's childFragmentManager, and that is what makes
         * requireParentFragment work in onActivityCreated.
         */
        fun show(parent: Fragment, reason: UpdateReason) {
            newInstance(reason)
                .show(parent.childFragmentManager.beginTransaction(), TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 (TIRAMISU) the class-typed getParcelable overload is used, and older
        // versions use the generic one. checkNotNull throws IllegalStateException with this
        // message when the argument is missing.
        updateReason = checkNotNull(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(EXTRA_UPDATE_REASON, UpdateReason::class.java)
        } else {
            requireArguments().getParcelable<UpdateReason>(EXTRA_UPDATE_REASON)
        }) { "EXTRA_UPDATE_REASON is null" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window lets only the layout's own background show; the !! throws if the
        // dialog or its window is null.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_update_reason, container, false)
        // Binding expressions that observe LiveData need a lifecycle owner before they update.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory comes from the parent fragment's component, and the view model is requested
        // for the parent rather than this dialog. A saved choice therefore reaches the parent's
        // view model.
        viewModelFactory = requireParentFragment().widgetSettingsComponent.viewModelFactory
        viewModel = viewModelFactory.of(requireParentFragment())[WidgetSettingsViewModel::class.java]

        // onActivityCreated runs after onViewCreated, so the binding gets its view model only
        // after the list and listeners are in place.
        binding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createUpdateReasonList()
        viewAdapter = UpdateReasonAdapter(this, updateReason).also {
            it.setItems(reasonsArray)
        }
        binding.recyclerView.adapter = viewAdapter

        binding.accept.setOnClickListener {
            // Only a tapped item is saved; if the user tapped nothing, the previous setting stays.
            updateReasonItem?.let { viewModel.setUpdateReason(it) }
            dismiss()
        }

        binding.backgroundSettings.setOnClickListener {
            backgroundRestrictionsSettings()
        }

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            val restrictBackgroundStatus = ConnectivityManagerCompat.getRestrictBackgroundStatus(connectivityManager)
            // A status of DISABLED (Data Saver off) hides the button, while WHITELISTED or ENABLED
            // shows it. If there is no ConnectivityManager, the layout's default visibility stays.
            binding.backgroundSettings.visibility = if (restrictBackgroundStatus == ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        binding.batteryOptimizationSettings.setOnClickListener {
            batteryOptimizationSettings()
        }

        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (powerManager != null) {
            // The button is shown only while the app is still subject to battery optimization.
            binding.batteryOptimizationSettings.visibility = if (powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The order of the items here sets the display order: periodically, manually, by events,
     * combined.
     */
    private fun createUpdateReasonList() {
        val itemPeriodically = ItemUpdateReason(PERIODICALLY, resources.getString(R.string.widget_update_periodically), UpdateReason.PERIODICALLY)
        val itemManually = ItemUpdateReason(MANUALLY, resources.getString(R.string.widget_update_manually), UpdateReason.MANUALLY)
        val itemByEvents = ItemUpdateReason(BY_EVENTS, resources.getString(R.string.widget_update_by_events), UpdateReason.BY_EVENTS)
        val itemCombined = ItemUpdateReason(COMBINED, resources.getString(R.string.widget_update_combined), UpdateReason.COMBINED)
        reasonsArray.clear()
        reasonsArray.addAll(
            arrayListOf(
                itemPeriodically,
                itemManually,
                itemByEvents,
                itemCombined
            )
        )
    }

    /**
     * Records the item for Accept and moves the visible selection to its reason, without saving
     * anything yet.
     */
    override fun onItemClick(item: ItemUpdateReason) {
        SLog.d(TAG, "[onItemClick] item = ${item.id} ${item.title}")
        updateReasonItem = item
        viewAdapter.selectUpdateReason(item.reason)
    }

    private fun backgroundRestrictionsSettings() {
        // The package: Uri opens this app's own background-data page. Any exception, for example
        // no activity handling the intent, is logged and shown as a short toast instead of ending
        // the app.
        try {
            startActivity(
                Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS).apply {
                    data = Uri.parse("package:${requireContext().packageName}")
                }
            )
        } catch (ex: Exception) {
            SLog.w(TAG, "[backgroundRestrictionsSettings] cannot open app settings")
            showShortToast(ru.bravania.app.R.string.error_has_occured)
        }
    }

    /**
     * Unlike the background-data intent, this intent carries no package Uri, so it opens the
     * general battery optimization list.
     */
    private fun batteryOptimizationSettings() {
        try {
            startActivity(
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            )
        } catch (ex: Exception) {
            SLog.w(TAG, "[batteryOptimizationSettings] cannot open app settings")
            showShortToast(ru.bravania.app.R.string.error_has_occured)
        }
    }

}
