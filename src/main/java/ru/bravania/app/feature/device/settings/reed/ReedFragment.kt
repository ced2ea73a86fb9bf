/*
 * Shows the reed list screen. It inflates a data-bound layout, fills a RecyclerView through
 * ReedAdapter and passes user actions to ReedViewModel. Taps on row icons arrive through
 * Listener.onItemClick and open a single tooltip above the tapped view. tooltipView holds the
 * tooltip on screen and is set and cleared by the ViewTooltipExt callbacks this fragment
 * registers. Back presses, toolbar taps, the info menu item and onStop each dismiss that tooltip.
 */
package ru.bravania.app.feature.device.settings.reed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentReedBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.map.support.ThemeUtil
import ru.bravania.app.ui.BottomDividerDecoration
import ru.bravania.lib.std.mvvm.of
import viewtooltip.ViewTooltipExt

private const val TAG = "ReedFragment"

/**
 * Passed to FadeTooltipAnimation for the tooltip's fade.
 */
private const val FADE_DURATION = 350L
/**
 * Corner value passed to the tooltip builder.
 */
private const val CORNER = 30

internal class ReedFragment :
    Fragment(), Listener, ViewTooltipExt.TooltipListener {

    /**
     * Non-null only between onTooltipAdded and onTooltipRemoved, and it blocks a second tooltip in
     * showTooltipView.
     */
    private var tooltipView: ViewTooltipExt.TooltipView? = null
    private lateinit var binding: FragmentReedBinding
    private lateinit var adapter: ReedAdapter
    private lateinit var viewModel: ReedViewModel

    private lateinit var viewModelFactory: ReedViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is always enabled, so it takes
        // every back press while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    tooltipView?.remove()
                    // Back handling goes to the view model, which only exists after
                    // onActivityCreated has run.
                    viewModel.onBackPressed()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentReedBinding>(
            inflater,
            R.layout.fragment_reed,
            container,
            false
        )
        this.binding = binding
        // Lets LiveData in the layout follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.reed_menu)
        binding.toolbar.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                R.id.action_info -> {
                    tooltipView?.remove()
                    viewModel.onInfoClick()
                }
            }
            // Returning true marks every menu click as handled, including ids other than
            // action_info.
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher, so the toolbar arrow takes the same path as a system
            // back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.setOnClickListener {
            tooltipView?.remove()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment itself is the adapter's Listener, so row icon taps come to onItemClick.
        adapter = ReedAdapter(this)
        binding.reed.adapter = adapter
        binding.reed.addItemDecoration(BottomDividerDecoration(requireContext()))

        val component = requireActivity().getDeviceFeatureComponent()
        viewModelFactory = component.reedComponent.build().viewModelFactory
        // The factory comes from the activity's device feature component and builds a fresh reed
        // component each time.
        viewModel = viewModelFactory.of(this)[ReedViewModel::class.java]

        // Hands the view model to the layout, which binds its data from there.
        binding.viewModel = viewModel
    }

    override fun onStop() {
        super.onStop()
        // Closes the tooltip when the screen stops, so none is left showing when the user returns.
        tooltipView?.close()
    }

    override fun onItemClick(item: Reed, type: ReedIconType, view: View) {
        // Each icon type maps to its own tooltip string, all placed above the anchor, and NONE
        // only hides the current tooltip.
        when (type) {
            ReedIconType.TEMPERATURE -> {
                val tooltip = getString(R.string.reed_temp_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.VOLTAGE -> {
                val tooltip = getString(R.string.reed_voltage_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.ALARM_OPEN -> {
                val tooltip = getString(R.string.reed_alarm_open_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.ALARM_MOVE -> {
                val tooltip = getString(R.string.reed_alarm_move_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.OPEN -> {
                val tooltip = getString(R.string.reed_open_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.MOVE -> {
                val tooltip = getString(R.string.reed_move_tooltip)
                showTooltip(view, tooltip, ViewTooltipExt.Position.TOP)
            }
            ReedIconType.NONE -> {
                hideTooltip()
            }
        }
    }

    private fun showTooltip(
        view: View,
        textId: String,
        position: ViewTooltipExt.Position,
        onClick: (() -> Unit)? = null
    ) {
        // The existing tooltip is removed first, since showTooltipView does nothing while
        // tooltipView is still set.
        hideTooltip()
        // A tap on the tooltip dismisses it and then runs the optional onClick; no caller here
        // passes one.
        showTooltipView(view, textId, position,  onClickTooltipView = {
            hideTooltip()
            onClick?.invoke()
        })
    }

    private fun hideTooltip() {
        tooltipView?.remove()
    }

    /**
     * Called through setTooltipListener(this) once the tooltip is shown.
     */
    override fun onTooltipAdded(view: ViewTooltipExt.TooltipView) {
        tooltipView = view
    }

    override fun onTooltipRemoved() {
        tooltipView = null
    }

    private fun showTooltipView(
        anchor: View,
        textId: String,
        position: ViewTooltipExt.Position,
        onClickTooltipView: () -> Unit
    ): ViewTooltipExt.TooltipView? {
        // Returns null without showing anything if a tooltip is still registered.
        if (tooltipView != null) return null
        // autoHide and clickToHide are off, so the tooltip stays until its own click handler,
        // hideTooltip or onStop removes it. Both colours are read from theme attributes.
        return ViewTooltipExt.on(anchor)
            .color(
                ThemeUtil.getColor(
                    anchor.context,
                    R.attr.tooltipsColor
                )
            )
            .autoHide(false, 0)
            .clickToHide(false)
            .corner(CORNER)
            .withShadow(false)
            .animation(ViewTooltipExt.FadeTooltipAnimation(FADE_DURATION))
            .textColor(
                ThemeUtil.getColor(
                    anchor.context,
                    R.attr.tooltipsTextColor
                )
            )
            .position(position)
            .text(textId)
            .show()
            .setTooltipListener(this)
            .also {
                it.setOnClickListener {
                    onClickTooltipView.invoke()
                }
            }
    }
}
