/*
 * Settings screen that shows how much space the local database and the cache take, and lets the
 * user clear either one. onCreateView inflates the layout with data binding. The view model is
 * wired up later, in onActivityCreated, so the binding must already exist by then. The view
 * model's inProgress flag opens and closes a progress dialog. The two buttons only open
 * confirmation dialogs and clear nothing themselves.
 */
package ru.bravania.app.feature.appsettings.cache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentCacheDataBinding
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.lib.std.mvvm.of

class CacheDataFragment : Fragment() {

    private lateinit var binding: FragmentCacheDataBinding
    private lateinit var viewModel: CacheDataViewModel
    private lateinit var viewModelFactory: CacheDataViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cache_data,
            container,
            false
        )
        // Without a lifecycle owner, LiveData used in the layout expressions is not observed, and
        // the bound sizes would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().appsettingsFeatureComponent
            .cacheDataViewComponent.build().viewModelFactory
        viewModel = viewModelFactory.of(requireActivity()).get(CacheDataViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        viewModel.inProgress.observe(viewLifecycleOwner, {
            // The value is compared with true so that a null value also closes the dialog.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        })
        binding.cleanLocalDb.setOnClickListener {
            ClearDatabaseDialogFragment.open(parentFragmentManager)
        }
        binding.cleanCache.setOnClickListener {
            ClearCacheDialogFragment.open(parentFragmentManager)
        }
    }
}
