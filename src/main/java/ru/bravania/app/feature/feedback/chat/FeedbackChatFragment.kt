/*
 * Shows a feedback chat screen for the key passed in the navigation arguments. The title comes
 * from those arguments. The view model comes from a Dagger subcomponent built with the same key
 * and is bound into the layout through data binding. The recycler view is set up in onViewCreated,
 * while the view model, progress dialog and click handlers are wired in onActivityCreated, which
 * runs after it. onResume asks the view model to load comments, so it relies on viewModel having
 * been set earlier.
 */
package ru.bravania.app.feature.feedback.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackChatBinding
import ru.bravania.app.feature.feedback.feedbackFeatureComponent
import ru.bravania.app.ui.BottomMarginDecoration
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.mvvm.of

/**
 * Margin in dp handed to BottomMarginDecoration for the list.
 */
private const val MARGIN_BOTTOM_DP = 16

class FeedbackChatFragment : Fragment() {

    private val args: FeedbackChatFragmentArgs by navArgs()

    private lateinit var title: String

    private lateinit var binding: FragmentFeedbackChatBinding
    private lateinit var viewModel: FeedbackChatViewModel
    private lateinit var viewModelFactory: FeedbackChatViewModelFactory
    private lateinit var viewAdapter: FeedbackChatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty summary falls back to the generic compose string. For example, a summary of ""
        // shows the feedback_compose text, while "Delivery" is shown as is.
        title = if (args.summary.isEmpty()) {
            resources.getString(R.string.feedback_compose)
        } else {
            args.summary
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned root itself. Setting
        // viewLifecycleOwner lets LiveData bound in the layout stop updating when the view is
        // destroyed.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_chat, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // args.key is bound into the subcomponent, so the factory it exposes can build a view
        // model for that key.
        viewModelFactory = requireActivity()
            .feedbackFeatureComponent
            .feedbackChatViewComponentBuilder()
            .key(args.key)
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(FeedbackChatViewModel::class.java)

        binding.viewModel = viewModel

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // A null value counts as not in progress, so both null and false close the dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        // Uses the same load call as onResume, so a manual refresh behaves like returning to the
        // screen.
        binding.refresh.setOnClickListener { viewModel.loadComments() }
        binding.reply.setOnClickListener { viewModel.clickReply() }
        binding.showAttachments.setOnClickListener { viewModel.attachmentsClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewAdapter = FeedbackChatAdapter()

        val context = view.context
        val dividerColor = context.getThemeColor(ru.bravania.app.R.attr.dividerColor)
        binding.recyclerView.apply {
            adapter = viewAdapter
            addItemDecoration(
                DividerDecoration(
                    context = context,
                    startOffset = 0f,
                    color = dividerColor
                )
            )
            addItemDecoration(BottomMarginDecoration(context, MARGIN_BOTTOM_DP))
        }
    }

    /**
     * onResume follows onActivityCreated, so viewModel is initialised here. The comments are
     * reloaded on every resume, including when the user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()
        /* Обновляем сообщения. */
        viewModel.loadComments()
    }
}
