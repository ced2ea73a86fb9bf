/*
 * Shows the feedback ticket inbox as a list driven by a view model from the activity's feedback
 * feature component. onCreateView inflates the layout through data binding. onViewCreated sets up
 * the list, its decorations and the button listeners. onActivityCreated runs later, attaching the
 * view model and observing its progress and error streams. Every resume starts a fresh ticket
 * search, and ticket taps reach the view model through TicketListener.
 */
package ru.bravania.app.feature.feedback.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.feedbackFeatureComponent
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackInboxBinding
import ru.bravania.app.feature.feedback.model.ItemTicket
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.app.ui.handleFabVisibilityWhenScrolling
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

/**
 * Adapter position of the first ticket, scrolled to whenever items are inserted.
 */
private const val FIRST_POSITION = 0
/**
 * Bottom spacing in dp passed to BottomMarginDecoration.
 */
private const val MARGIN_BOTTOM_DP = 16

class FeedbackInboxFragment : Fragment(), TicketListener {

    private lateinit var binding: FragmentFeedbackInboxBinding
    private lateinit var viewModelFactory: FeedbackInboxViewModelFactory
    private lateinit var viewAdapter: FeedbackInboxAdapter
    /**
     * Assigned in onActivityCreated, after onViewCreated has registered the listeners. Those
     * listeners read it only when tapped.
     */
    private lateinit var viewModel: FeedbackInboxViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_feedback_inbox,
            container,
            false
        )
        // Binds layout LiveData observation to the view lifecycle, so updates stop when the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new view component, and with it a new factory, is built each time the activity is
        // created.
        viewModelFactory = requireActivity().feedbackFeatureComponent
            .feedbackInboxViewComponentBuilder()
            .build()
            .getViewModelFactory()

        viewModel = viewModelFactory.of(this)[FeedbackInboxViewModel::class.java]

        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            // Routes through the dispatcher so registered back callbacks run before default back
            // handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            // Compares to true so a null value closes the dialog instead of failing.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })

        // Only Failed and DemoException show a toast; other results are ignored.
        viewModel.command.observe(viewLifecycleOwner, Observer<ErrorResult> {
            when (it) {
                is ErrorResult.Failed -> {
                    showShortToast(ru.bravania.app.R.string.error_has_occured)
                }
                is ErrorResult.DemoException -> {
                    showShortToast(ru.bravania.app.R.string.demo_exception)
                }
                else -> Unit
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        recyclerView.handleFabVisibilityWhenScrolling(binding.newIssue)
        viewAdapter = FeedbackInboxAdapter(this)

        // Reads the divider color from the current theme attribute, so it follows the active
        // theme.
        val dividerColor = view.context.getThemeColor(ru.bravania.app.R.attr.dividerColor)

        recyclerView.adapter = viewAdapter
        recyclerView.addItemDecoration(
            DividerDecoration(
                context = view.context,
                paddingStart = 0f,
                color = dividerColor
            )
        )

        // Scroll to the top when new tickets are inserted
        viewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Reacts to any insertion regardless of position or count. For example, three tickets
            // added at position 5 still scroll the list to position 0.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                recyclerView.smoothScrollToPosition(FIRST_POSITION)
            }
        })

        // Added after the divider decoration; RecyclerView applies decorations in the order they
        // are added.
        binding.recyclerView.addItemDecoration(
            BottomMarginDecoration(
                view.context,
                MARGIN_BOTTOM_DP
            )
        )

        binding.refresh.setOnClickListener {
            // A manual refresh runs the same search as onResume.
            viewModel.searchTickets()
        }
        binding.logSettings.setOnClickListener{
            viewModel.onLogSettingsClick()
        }
    }

    /**
     * Forwards the tapped ticket unchanged to the view model.
     */
    override fun onItemClick(item: ItemTicket) {
        viewModel.onTicketClick(item)
    }

    override fun onResume() {
        super.onResume()
        // Searches again on every resume, so the list reloads each time the fragment returns to
        // the foreground.
        viewModel.searchTickets()
    }
}
