/*
 * Shows a scrolling news list whose toolbar menu opens a pop-up to mark every item read, and
 * passes user actions to a NewsViewModel. onCreateView inflates the view and onViewCreated
 * attaches the adapter, divider and scroll listener. onActivityCreated, which Android calls after
 * both, wires the view model and all LiveData observers. The observers use viewLifecycleOwner, so
 * they stop when the view goes away. Scrolling reports positions to the view model, which decides
 * when to load the next page; its progress, error and list updates come back as dialogs, the empty
 * placeholder and toolbar state.
 */
package ru.bravania.app.feature.news.newslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.news.DemoError
import ru.bravania.app.feature.news.LoadError
import ru.bravania.app.feature.news.LoadMoreError
import ru.bravania.app.feature.news.NewsMenuPopUp
import ru.bravania.app.feature.news.NewsPopUpListener
import ru.bravania.app.feature.news.NewsRequestResult
import ru.bravania.app.feature.news.PopUpMenuAdapter
import ru.bravania.app.feature.news.R
import ru.bravania.app.feature.news.databinding.FragmentNewsBinding
import ru.bravania.app.feature.news.newsFeatureComponent
import ru.bravania.app.feature.news.model.ItemNews
import ru.bravania.app.feature.news.newslist.adapter.NewsAdapter
import ru.bravania.app.feature.news.newslist.adapter.NewsListener
import ru.bravania.app.ui.DividerDecoration
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.mvvm.of

class NewsFragment : Fragment(), NewsListener, NewsPopUpListener {

    private lateinit var viewModelFactory: NewsViewModelFactory
    private lateinit var viewModel: NewsViewModel
    private lateinit var adapter: NewsAdapter
    private lateinit var popUpAdapter: PopUpMenuAdapter
    private lateinit var binding: FragmentNewsBinding

    /**
     * Size of the latest page reported by the view model, kept in step by observeNewsPage.
     */
    private var newNewsPageSize = 0
    /**
     * Held so that onNewsPopUpItemClick can dismiss the pop-up it opened.
     */
    private var popUp: NewsMenuPopUp? = null
    /**
     * The error dialog now showing, held so that a new error or the view's destruction can close
     * it first.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false)
        // Lets data-bound expressions in the layout follow LiveData only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NewsAdapter(this)
        val dividerColor = view.context.getThemeColor(ru.bravania.app.R.attr.dividerColor)
        val dividerItemDecoration = DividerDecoration(
            context = view.context,
            paddingStart = 118f,
            color = dividerColor
        )
        with(binding.newsRv) {
            adapter = this@NewsFragment.adapter
            addItemDecoration(dividerItemDecoration)
            // Each scroll hands positions to the view model, which alone decides whether to fetch
            // the next page.
            addOnScrollListener(getScrollListener())
        }
    }

    override fun onDestroyView() {
        // Closed here so the dialog is not left attached to a window whose fragment view is gone.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val feature = requireActivity().newsFeatureComponent
        val component = feature.newsViewComponentBuilder.build()
        viewModelFactory = component.viewModelFactory
        viewModel = viewModelFactory.of(requireActivity()).get(NewsViewModel::class.java)
        // The layout's bindings see the view model only from this point, after the view was
        // created without it.
        binding.viewModel = viewModel

        // A single pop-up entry; a click on it arrives in onNewsPopUpItemClick, which marks all
        // news read.
        val items = arrayListOf(
            getString(R.string.mark_as_read)
        )
        popUpAdapter = PopUpMenuAdapter(items, this)
        // These observers need viewModel, so they are registered only after it is assigned above.
        observeInProgress()
        observeNewsPage()
        observeError()
        observeEmptyList()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.read_all_news -> {
                    // The toolbar's own view for the menu item serves as the pop-up's anchor; the
                    // result is null if the fragment has no view.
                    val listToolbar = view?.findViewById<View>(R.id.read_all_news)
                    popUp = NewsMenuPopUp(binding.toolbar.context, popUpAdapter, listToolbar).also { it.show() }
                }
            }
            // Returning true reports every menu click as handled, including ids other than
            // read_all_news.
            true
        }
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_more_vert_24)
    }

    private fun observeEmptyList() {
        viewModel.newsList.observe(viewLifecycleOwner) { news ->
            binding.toolbar.menu.findItem(R.id.read_all_news).isVisible = news.isNotEmpty()
            binding.newsEmpty.visibility = if (news.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun observeNewsPage() {
        viewModel.newNewsPageSize.observe(viewLifecycleOwner) {
            newNewsPageSize = it
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun showError(error: NewsRequestResult) {
        // DemoError gets the demo text and both load failures share one generic text; any other
        // result gets an empty message under the common title.
        val desc = when (error) {
            is DemoError -> resources.getString(ru.bravania.app.R.string.demo_exception)
            is LoadError -> resources.getString(R.string.smth_went_wrong_desc)
            is LoadMoreError -> resources.getString(R.string.smth_went_wrong_desc)
            else -> ""
        }
        // Only one error dialog is held at a time: a previous one is closed before the new one
        // replaces it.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.smth_went_wrong))
            .setMessage(desc)
            .setCancelable(false)
            .setPositiveButton(resources.getString(ru.bravania.app.R.string.close)) { _, _ ->
                viewModel.onErrorDialogCloseEvent(error)
            }.show()
    }


    private fun observeInProgress() {
        viewModel.inProgress.observe(this.viewLifecycleOwner) {
            when (it) {
                // The progress dialog lives in the child fragment manager, so it belongs to this
                // fragment rather than the activity.
                true -> ProgressDialogFragment.open(childFragmentManager)
                else -> ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun getScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast requires the list to use a LinearLayoutManager and throws for any other
            // layout manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // childCount counts attached rows, roughly those on screen, and itemCount is the
            // adapter's total; together with the first visible position they tell the view model
            // whether the end is in view.
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            viewModel.onScrolled(visibleItemCount, totalItemCount, pastVisibleItems)
        }
    }

    override fun onNewsPopUpItemClick() {
        // The pop-up is closed before the request, so it is not left open behind the progress
        // dialog.
        popUp?.dismiss()
        viewModel.readAllNews()
    }

    override fun onNewsItemClick(item: ItemNews) {
        viewModel.onNewsItemClick(item)
    }
}
