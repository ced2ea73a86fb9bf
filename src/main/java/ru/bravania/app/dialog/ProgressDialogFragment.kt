/*
 * Shows a non-cancelable progress dialog with an optional title, which the companion opens and
 * closes by tag. newInstance stores the title in the arguments, and onCreate reads it back.
 * onCreateDialog runs after onCreate and puts the title on an AlertDialog that shows the
 * fragment_dialog_progress layout. The destroy overrides log before calling through.
 */
package ru.bravania.app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.R
import ru.bravania.lib.log.SLog

private const val TAG = "ProgressDialogFragment"
private const val KEY_TITLE = "title"

class ProgressDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreate, which runs before onCreateDialog reads it, so the lateinit is initialized
     * by then.
     */
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        SLog.d(TAG, "[onCreate] savedInstanceState: %s, this: %s", savedInstanceState, this)
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments are set, so instances need to come from
        // newInstance; a missing title falls back to an empty string.
        title = requireArguments().getString(KEY_TITLE, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SLog.d(TAG, "[onCreateView] savedInstanceState: %s, this: %s", savedInstanceState, this)
        // Clears the window background so only the layout's own drawing shows.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_progress, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SLog.d(TAG, "[onCreateDialog] savedInstanceState: %s", savedInstanceState)
        // Both the dialog and, through the apply block, the fragment are marked non-cancelable, so
        // back presses and outside taps do not dismiss it.
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setCancelable(false)
            .setView(R.layout.fragment_dialog_progress)
            .create()
            .apply { isCancelable = false }
    }

    override fun onDestroyView() {
        SLog.d(TAG, "[onDestroyView] this: %s", this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        SLog.d(TAG, "[onDestroy] this: %s", this)
        super.onDestroy()
    }

    companion object {
        /**
         * Java-callable form that uses the default tag.
         */
        @JvmStatic
        fun open(fm: FragmentManager?, title: String) = open(fm, title, TAG)

        /**
         * Nothing is added if a fragment already holds the tag, so repeated calls do not stack
         * dialogs. State loss is allowed, so calls after state is saved do not throw. The add is
         * committed at once, so a close or another open right after finds it; a manager that is
         * running its own transactions refuses that, and then runs the add right after them.
         */
        fun open(fm: FragmentManager?, title: String = "", tag: String = TAG) {
            val fragment = fm?.findFragmentByTag(tag)
            SLog.d(TAG, "/open/ tag: %s, fragment: %s", tag, fragment)
            if (fragment == null) {
                val transaction = fm
                    ?.beginTransaction()
                    ?.add(newInstance(title), tag)
                try {
                    transaction?.commitNowAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    transaction?.commitAllowingStateLoss()
                }
                SLog.v(TAG, "/open/ tag: %s", tag)
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?) = close(fm, TAG)

        /**
         * Dismisses whatever AppCompatDialogFragment holds the tag, allowing state loss; a null
         * manager, a free tag or another fragment type does nothing.
         */
        fun close(fm: FragmentManager?, tag: String = TAG) {
            val fragment = fm?.findFragmentByTag(tag)
            SLog.d(TAG, "/close/ tag: %s, fragment: %s", tag, fragment)
            (fragment as? AppCompatDialogFragment)?.dismissAllowingStateLoss()
        }

        /**
         * Keeps the title in the arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(title: String): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
