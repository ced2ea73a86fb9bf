/*
 * Shows one news item in full, with a toolbar share action, a progress dialog and an error dialog
 * driven by NewsFullInfoViewModel. onCreateView inflates the data-bound layout. onViewCreated sets
 * up the toolbar. onActivityCreated then builds the view models from the news feature component,
 * marks the item read and attaches the observers. Toolbar clicks go to the view model, and its
 * LiveData comes back as a share chooser, a browser launch, progress toggles or an error dialog.
 * The binding exists from onCreateView, but viewModel only exists from onActivityCreated.
 */
package ru.bravania.app.feature.news.news_full_info

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.news.R
import ru.bravania.app.feature.news.databinding.FragmentNewsFullInfoBinding
import ru.bravania.app.feature.news.newsFeatureComponent
import ru.bravania.app.feature.news.newslist.NewsViewModel
import ru.bravania.app.feature.news.newslist.NewsViewModelFactory
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.of

class NewsFullInfoFragment : Fragment() {

	/**
	 * Holds the item passed by the list screen's navigation action.
	 */
	private val args: NewsFullInfoFragmentArgs by navArgs()

	private lateinit var viewModelFactory: NewsFullInfoViewModelFactory
	private lateinit var viewModel: NewsFullInfoViewModel
	private lateinit var binding: FragmentNewsFullInfoBinding

	private lateinit var newsViewModelFactory: NewsViewModelFactory
	private lateinit var newsViewModel: NewsViewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_full_info, container, false)
		// Lets LiveData bound in the layout update with this fragment's view lifecycle.
		binding.lifecycleOwner = viewLifecycleOwner
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The menu must be inflated here because observeNewsItem later looks up the share item in
		// it.
		binding.toolbar.inflateMenu(R.menu.menu_news_full_info)
		binding.toolbar.setOnMenuItemClickListener {
			if(it.itemId == R.id.share) {
				viewModel.onShareEvent()
			}
			// Returns true for every item, so all clicks count as handled.
			true
		}
		binding.toolbar.setNavigationOnClickListener {
			// Going through the back dispatcher lets registered back callbacks run.
			requireActivity().onBackPressedDispatcher.onBackPressed()
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// The item is passed into the component, so this factory is built for this one news item.
		viewModelFactory = requireActivity().newsFeatureComponent
			.newsFullInfoViewComponentBuilder
			.news(args.news)
			.build()
			.viewModelFactory
		viewModel = viewModelFactory.of(this).get(NewsFullInfoViewModel::class.java)

		newsViewModelFactory = requireActivity().newsFeatureComponent.newsViewComponentBuilder
			.build()
			.viewModelFactory
		// This view model is scoped to the activity, so it is shared with any fragment that
		// requests it from the activity.
		newsViewModel = newsViewModelFactory.of(requireActivity()).get(NewsViewModel::class.java)
		// Runs each time onActivityCreated runs, including when the activity is recreated.
		newsViewModel.markNewsItemAsRead(args.news.id)

		binding.viewModel = viewModel
		observeLearnMore()
		observeShare()
		observeProgress()
		observeNewsItem()
		observeError()
	}

	private fun observeError() {
		viewModel.error.observe(viewLifecycleOwner) {
			showErrorDialog()
		}
	}

	private fun showErrorDialog() {
		// Because the dialog cannot be cancelled, its close button is the only way out, and that
		// button always reports onErrorDialogCloseEvent.
		AlertDialog.Builder(requireContext())
			.setTitle(resources.getString(R.string.smth_went_wrong))
			.setMessage(resources.getString(R.string.cant_open_news))
			.setCancelable(false)
			.setPositiveButton(resources.getString(ru.bravania.app.R.string.close)) { _, _ ->
				viewModel.onErrorDialogCloseEvent()
			}
			.show()
	}

	private fun observeNewsItem() {
		val share = binding.toolbar.menu.findItem(R.id.share)
		viewModel.newsItem.observe(viewLifecycleOwner) {
			// An item whose reference is empty hides the share action.
			share.isVisible = !it.reference.isEmpty()
		}
	}

	private fun observeProgress() {
		viewModel.inProgress.observe(viewLifecycleOwner) { value ->
			SLog.d("NewsFullInfoFragment", "[observeProgress] value: %s", value)
			// A null value counts as not in progress and closes the dialog.
			if (value == true) {
				ProgressDialogFragment.open(childFragmentManager)
			} else {
				ProgressDialogFragment.close(childFragmentManager)
			}
		}
	}

	private fun observeShare() {
		viewModel.shareEvent.observe(viewLifecycleOwner) {
			shareLink(it)
		}
	}

	private fun observeLearnMore() {
		viewModel.learnMoreEvent.observe(viewLifecycleOwner) {
			openBrowser(it)
		}
	}

	private fun shareLink(link: String) {
		val sendIntent: Intent = Intent().apply {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_TEXT, link)
			type = "text/plain"
		}

		// A null title leaves the chooser with its default heading.
		val shareIntent = Intent.createChooser(sendIntent, null)
		startActivity(shareIntent)
	}

	private fun openBrowser(link: String) {
		requireContext().apply {
			startActivityByUrl(link)
				.onFailure {
					defaultActivityNotFoundMessage(it)
				}
		}
	}
}
