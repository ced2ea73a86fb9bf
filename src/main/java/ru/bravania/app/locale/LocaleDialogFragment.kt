/*
 * Shows a non-cancelable dialog that lists languages in a RecyclerView, backed by a
 * LocaleViewModel whose factory comes from the locale Dagger subcomponent. A row tap goes through
 * onItemClick to selectLanguage. The view model then emits either closeDialog or applyNewLanguage.
 * applyNewLanguage hands the chosen code to LocaleManager.changeLanguage, and that call's callback
 * sends statistics and calls FeatureLauncher. onCreateView must create the binding before
 * onActivityCreated assigns the view model to it.
 */
package ru.bravania.app.locale

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentDialogLocaleBinding
import ru.bravania.app.getAppComponent
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.lib.std.mvvm.of

class LocaleDialogFragment : DialogFragment(), LocListener {

    lateinit var viewModel: LocaleViewModel

    private lateinit var viewModelFactory: LocaleViewModelFactory
    private lateinit var binding: FragmentDialogLocaleBinding
    private lateinit var viewAdapter: LocaleAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the dialog window's default background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_locale, container, false)
        // Data-bound LiveData expressions in the layout only update while the binding has a
        // lifecycle owner.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The language in effect when the dialog opens is bound into the subcomponent, and the
        // view model later compares the user's choice against it.
        viewModelFactory = requireActivity().getAppComponent()
            .localeViewComponent()
            .currentLanguage(LocaleManager.getLanguage()).build()
            .getViewModelFactory()

        viewModel = viewModelFactory.of(this).get(LocaleViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.applyNewLanguage.observe(
            viewLifecycleOwner,
            Observer { newLang ->
                LocaleManager.changeLanguage(
                    requireActivity(),
                    newLang
                ) { systemLanguage, previousLanguage, newLanguage ->
                    viewModel.sendLocaleStatistics(systemLanguage, previousLanguage, newLanguage)
                    // Runs inside the changeLanguage callback, after the statistics are sent, so
                    // requireActivity is evaluated when the callback fires.
                    FeatureLauncher.launchDeviceAndClearTask(requireActivity())
                }
                // Dismisses right after changeLanguage returns, without waiting for its callback;
                // the state-loss variant avoids an exception if the fragment state is already
                // saved.
                dismissAllowingStateLoss()
            })

        viewModel.closeDialog.observe(viewLifecycleOwner, Observer { dismissAllowingStateLoss() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAdapter = LocaleAdapter(this)
        binding.recyclerView.adapter = viewAdapter

        binding.cancel.setOnClickListener { dismiss() }
    }

    override fun onItemClick(item: ItemLocale) {
        viewModel.selectLanguage(item.lang)
    }

    companion object {
        private fun newInstance(): LocaleDialogFragment = LocaleDialogFragment()

        fun show(parent: Fragment) {
            // Uses the parent's child fragment manager, so the dialog belongs to that parent
            // fragment.
            val transaction = parent.childFragmentManager.beginTransaction()
            newInstance().apply {
                // Back press and outside taps cannot close it; only the cancel button or the view
                // model's events dismiss it.
                isCancelable = false
                show(transaction, "LocaleDialogFragment")
            }
        }
    }
}
