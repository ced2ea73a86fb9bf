/*
 * Shows a ticket's attachments in a pager. The URL array from the navigation arguments becomes a
 * list, and each page inflates its own binding and loads one URL into its image view. The
 * toolbar's back button defers to the activity's back dispatcher.
 */
package ru.bravania.app.feature.feedback.attach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackAttachBinding
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackViewAttachBinding

/** A ticket's attached pictures, one a page. */
class FeedbackAttachFragment : Fragment() {

    private val args: FeedbackAttachFragmentArgs by navArgs()

    private lateinit var binding: FragmentFeedbackAttachBinding

    /**
     * The binding is created here and read in onViewCreated, so it must not be touched before
     * onCreateView. The lifecycle owner is the view's, not the fragment's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_attach, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Going through the dispatcher lets any registered back callbacks run before the screen is
        // left.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Copies the array into a list. An empty array gives a pager with no pages.
        binding.pager.adapter = AttachmentPagesAdapter(args.urls.toList())
    }

    private class AttachmentPagesAdapter(private val urls: List<String>) : RecyclerView.Adapter<AttachmentPagesAdapter.Page>() {

        override fun getItemCount(): Int = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page =
            Page(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.fragment_feedback_view_attach, parent, false))

        override fun onBindViewHolder(holder: Page, position: Int) {
            // Page n shows urls[n]. The URL string is handed straight to the image view without
            // conversion.
            holder.binding.feedbackViewAttachImage.setImageURI(urls[position])
        }

        class Page(val binding: FragmentFeedbackViewAttachBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
