/*
 * Shows a bottom sheet offering an app update and binds its layout to an UpdateAvailableViewModel
 * built from the app component. The companion's open and close add or dismiss the sheet by
 * fragment tag and do nothing when the FragmentManager is null. At runtime, onCreateDialog runs
 * first, then onCreateView inflates the binding, and then onViewCreated attaches the view model.
 * The view model's two events then drive the sheet: the close event dismisses it, and the update
 * event starts the update flow, with opening the market as the fallback.
 */
package ru.bravania.app.inapppopup.appupdate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.bravania.app.R
import ru.bravania.app.appupdate.openMarket
import ru.bravania.app.databinding.FragmentDialogAppUpdateAvailableBinding
import ru.bravania.app.getAppComponent
import ru.bravania.appupdate.model.AppUpdateActivityParam
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class UpdateAvailableDialog : BottomSheetDialogFragment() {

    companion object {

        private fun newInstance() = UpdateAvailableDialog()

        @JvmStatic
        @JvmOverloads
        fun open(fm: FragmentManager?, tag: String = "UpdateAvailableDialog"): UpdateAvailableDialog? =
            fm?.let {
                SLog.v("UpdateAvailableDialog", "[open] tag: %s", tag)
                newInstance().also { dialog -> dialog.show(it, tag) }
            }

        @JvmStatic
        @JvmOverloads
        fun close(fm: FragmentManager?, tag: String = "UpdateAvailableDialog"): Unit? =
            fm?.findFragmentByTag(tag)
                ?.let { fragment ->
                    SLog.v("UpdateAvailableDialog", "[close] tag: %s", tag)
                    (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                }

    }

    private lateinit var binding: FragmentDialogAppUpdateAvailableBinding

    private lateinit var viewModel: UpdateAvailableViewModel
    private lateinit var viewModelFactory: UpdateAvailableViewModelFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The container is only reachable once the sheet is shown, so its background is cleared
        // here rather than while the dialog is being created.
        dialog.setOnShowListener {
            (view?.parent as? ViewGroup)?.background = ColorDrawable(Color.TRANSPARENT)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside the sheet cancels it, just like the "not now" path but without calling
        // the view model.
        this.dialog?.setCanceledOnTouchOutside(true)

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_app_update_available, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        this.binding.lifecycleOwner = this

        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        val appComponent = getAppComponent(activity)

        this.viewModelFactory = appComponent.inAppPopupComponent()
            .build()
            .updateAvailableViewModelFactory
        // The factory is handed the activity, not this fragment, when the view model is fetched.
        this.viewModel = this.viewModelFactory
            .of(activity)
            .get(UpdateAvailableViewModel::class.java)

        this.binding.viewModel = this.viewModel

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        this.viewModel.onCloseUpdateAvailable.observe(viewLifecycleOwner) {
            this.dismissAllowingStateLoss()
        }

        // An update click fires the close event before this one, so the sheet is dismissed and the
        // update starts from the same click.
        this.viewModel.onAppUpdate.observe(viewLifecycleOwner) {
            val ac = requireActivity()
            val appUpdateStartManager = getAppComponent(ac).appUpdateStartManager
            // The fallback uses the activity captured here, so it does not depend on this
            // fragment still being attached when it is invoked.
            val params = AppUpdateActivityParam(ac) { ac.openMarket() }
            appUpdateStartManager.startAppUpdate(params)
        }
    }

}
