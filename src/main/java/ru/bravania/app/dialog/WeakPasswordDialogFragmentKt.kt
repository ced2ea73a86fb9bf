@file:JvmName("WeakPasswordDialogFragmentKt")

package ru.bravania.app.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ru.bravania.lib.log.SLog

/**
 * The same tag is used to add the dialog and to look it up, so a repeat call only logs.
 */
private const val TAG = "WeakPassDialogFragment"

/** Метод показывает диалоговое окно с предложением поменять пароль */
fun Activity.showWeakPasswordDialog(): Unit? {
  // если Activity наследует FragmentActivity
  return (this as? FragmentActivity)?.run {
    // если диалог уже показывали
      supportFragmentManager.findFragmentByTag(TAG)?.let {
    SLog.w(TAG, "[showWeakPasswordDialog] rejected (already shown): %s", it)
  }?: WeakPasswordDialogFragment.showAllowingStateLoss(
      supportFragmentManager,
      TAG)
    // The result is null when the activity is not a FragmentActivity, and Unit otherwise.
    Unit
  }
}
