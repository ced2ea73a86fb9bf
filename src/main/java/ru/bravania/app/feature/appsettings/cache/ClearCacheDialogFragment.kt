/*
 * Shows a confirmation dialog for clearing the cache and closes it once the clear has happened.
 * onCreateView inflates the data-bound layout, onViewCreated wires the cancel button, and
 * onActivityCreated attaches a CacheDataViewModel to the binding and observes its
 * onClearCacheEvent. When that event fires, the dialog shows a completion toast and dismisses
 * itself. The companion's open and close add or dismiss the dialog by fragment tag, and both
 * return null when no FragmentManager is given.
 */
package ru.bravania.app.feature.appsettings.cache

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.DialogClearCacheFragmentBinding
import ru.bravania.app.feature.appsettings.appsettingsFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class ClearCacheDialogFragment: DialogFragment() {

    private lateinit var binding: DialogClearCacheFragmentBinding

    private lateinit var viewModel: CacheDataViewModel
    private lateinit var viewModelFactory: CacheDataViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the default dialog window background so only the inflated layout is drawn; the !!
        // throws if the fragment has no dialog window.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_clear_cache_fragment, container, false)
        // Needed for LiveData expressions in the layout to update the views while this fragment is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new component is built every time onActivityCreated runs, and only its factory is
        // kept.
        val component = requireActivity().appsettingsFeatureComponent
.cacheDataViewComponent.build()
        viewModelFactory = component.viewModelFactory
        viewModel = of(viewModelFactory, requireActivity()).get(CacheDataViewModel::class.java)
        binding.viewModel = viewModel

        // Bound to viewLifecycleOwner, so the observer is removed when the dialog's view is
        // destroyed; each emitted event shows the toast and dismisses.
        viewModel.onClearCacheEvent.observe(viewLifecycleOwner, Observer {
            SLog.w(TAG, "onClearCacheEvent")
            showShortToast(R.string.cache_clear_complete)
            dismiss()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel only dismisses; nothing is cleared from here.
        binding.cancel.setOnClickListener { dismiss() }
    }

    companion object {

        private const val TAG = "ClearCacheDialogFragment"

        @JvmStatic
        @JvmOverloads
        fun open(fm: FragmentManager?, tag: String = TAG): Unit? {
            // The tag check keeps a second dialog from being added under the same tag.
            // commitAllowingStateLoss does not throw if the host's state is already saved.
            return fm?.let {
                if (it.findFragmentByTag(tag) == null) {
                    SLog.v(TAG, "[open] tag: %s", tag)
                    it.beginTransaction().add(newInstance(), tag).commitAllowingStateLoss()
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            return fm?.let {
                // If the fragment found under the tag is not a DialogFragment, the safe cast
                // yields null and nothing is dismissed.
                it.findFragmentByTag(tag)?.let { fragment ->
                    SLog.v(TAG, "[close] tag: %s", tag)
                    (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                }
            }
        }

        fun newInstance() = ClearCacheDialogFragment()
    }
}
