/*
 * Shows a dialog with two actions: close it, or open the app's security settings. Any dismissal
 * finishes the hosting activity and removes its task. The companion's open and close find the
 * dialog by fragment tag, so both calls must use the same tag; the default tag is shared.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.cmdconfirmation.databinding.DialogNotificationControlsDeniedFragmentBinding
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog

class ControlsDeniedDialog : DialogFragment() {

	companion object {

		/**
		 * Returns null and shows nothing when no FragmentManager is given. show() commits a
		 * transaction, so the dialog appears asynchronously.
		 */
		@JvmStatic
		fun open(fm: FragmentManager?, tag: String = "ControlsDeniedDialog"): ControlsDeniedDialog?{
			if (fm != null) {
				val frg = newInstance()
				frg.show(fm, tag)
				return frg
			}
			return null
		}

		/**
		 * Yields null when fm is null or nothing is registered under the tag. A fragment under the
		 * tag that is not a DialogFragment is logged but left open. dismissAllowingStateLoss lets
		 * this run even after the host's state has been saved.
		 */
		@JvmStatic
		fun close(fm: FragmentManager?, tag: String = "ControlsDeniedDialog"): Unit? {
			return fm?.findFragmentByTag(tag)?.let {
				SLog.v("ControlsDeniedDialog", "[close] tag: %s", tag)
				(it as? DialogFragment)?.dismissAllowingStateLoss()
			}
		}

		private fun newInstance(): ControlsDeniedDialog {
			return ControlsDeniedDialog()
		}
	}

	private lateinit var binding: DialogNotificationControlsDeniedFragmentBinding

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		// Clears the window background so only the inflated layout's own drawing shows around the
		// content.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.dialog_notification_controls_denied_fragment,
			container,
			false
		)
		// Lets LiveData expressions in the layout refresh with this fragment's lifecycle.
		binding.lifecycleOwner = this
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.cancel.setOnClickListener {
			dismiss()
		}
		binding.goToSettings.setOnClickListener {
			FeatureLauncher.launchAppSettings(
				requireActivity().applicationContext, FeatureDestination.AppSettings.APP_SECURITY
			)
		}
	}

	/**
	 * Runs for the cancel button, back and outside taps alike, so leaving the dialog ends the
	 * whole task, not just the dialog.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		activity?.finishAndRemoveTask()
	}

}
