/*
 * A screen that inflates a data-bound rank info layout and fills it with fixed demo content.
 * onCreateView must run first because it assigns the lateinit binding that the later callbacks
 * read. onViewCreated then gives each of three progress bars a theme drawable and a fixed level,
 * and shows or hides the rating description from a boolean resource. onActivityCreated wires the
 * toolbar's navigation icon to back navigation.
 */
package ru.bravania.app.feature.device.rank.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentRankInfoBinding
import ru.bravania.lib.std.android.getThemeDrawable

class RankInfoFragment : Fragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRankInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rank_info,
            container,
            false
        )

        // Any LiveData expressions in the layout then observe this fragment's lifecycle and update
        // the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment has no activity, the safe call yields null and that null is what gets
        // assigned.
        binding.helpInfoExcellentPrb.progressDrawable = activity?.getThemeDrawable(R.attr.progressBarExcellent)
        // The levels here are constants and do not come from any data source.
        binding.helpInfoExcellentPrb.progress = 87

        binding.helpInfoGoodPrb.progressDrawable = activity?.getThemeDrawable(R.attr.progressBarNormal)
        binding.helpInfoGoodPrb.progress = 60

        binding.helpInfoBadPrb.progressDrawable = activity?.getThemeDrawable(R.attr.progressBarBad)
        binding.helpInfoBadPrb.progress = 45

        // The flag comes from the app module's resources, not from this feature module's R.
        binding.ratingPlaceDescr.isVisible = resources.getBoolean(ru.bravania.app.R.bool.share_info_visible)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets registered back callbacks handle the press before
            // the default behaviour.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
