/*
 * Shows a non-cancelable dialog that offers a password change. Its yes button opens the profile
 * feature at the change-password destination, then dismisses the dialog. The dialog is shown
 * through a companion helper that commits at once, even after state has been saved.
 */
package ru.bravania.app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.R
import ru.bravania.app.databinding.FragmentDialogWeakPasswordBinding
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher

/** Fragment диалога с запросом о смене пароля */
class WeakPasswordDialogFragment: DialogFragment() {
  companion object {
    private fun newInstance(): WeakPasswordDialogFragment {
      return WeakPasswordDialogFragment()
    }

    @JvmStatic
    fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
      // commitNowAllowingStateLoss adds the fragment synchronously, so a findFragmentByTag with
      // the same tag right afterwards finds it. Allowing state loss lets the commit go through
      // even after onSaveInstanceState.
      fragmentManager
        .beginTransaction()
        .add(newInstance().apply { isCancelable = false }, tag)
        .commitNowAllowingStateLoss()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // A transparent window background leaves only the inflated layout visible.
    dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_weak_password, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  private lateinit var binding: FragmentDialogWeakPasswordBinding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.yesBtn.setOnClickListener {
      FeatureLauncher.launchProfile(requireActivity(), FeatureDestination.Profile.CHANGE_PASSWORD)
      dismiss()
    }
  }

}
