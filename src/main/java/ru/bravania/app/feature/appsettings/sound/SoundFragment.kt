/*
 * Hosts the sound settings screen. It inflates the data-bound layout and makes the toolbar's
 * navigation button trigger back navigation. It also links a tab layout to a ViewPager2 that shows
 * the two sound pages. The binding is created in onCreateView and used only afterwards, in
 * onActivityCreated.
 */
package ru.bravania.app.feature.appsettings.sound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentSoundBinding

class SoundFragment : Fragment() {

    private lateinit var binding: FragmentSoundBinding

    private lateinit var pagerAdapter: SectionsPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sound, container, false)
        // Lets LiveData bindings in the layout follow this fragment's view lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        initPagerAdapter()
    }

    private fun initPagerAdapter() {
        // Built from this fragment, so the page fragments are managed as its children.
        pagerAdapter = SectionsPagerAdapter(this)

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = pagerAdapter.getTabTitle(position)
        }

        with(binding.viewPager) {
            adapter = pagerAdapter
        }

        // Called only after the pager has its adapter, because TabLayoutMediator.attach throws
        // when the ViewPager2 has no adapter. Tab titles then come from pagerAdapter.getTabTitle.
        tabLayoutMediator.attach()
    }

}
