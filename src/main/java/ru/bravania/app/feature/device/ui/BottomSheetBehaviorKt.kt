/*
 * Extension helpers that move a Material BottomSheetBehavior between expanded and hidden, plus a
 * factory for a callback that logs each state change and fires a hook when the sheet reaches
 * hidden. The hide variant that takes a hook registers that callback before requesting the hidden
 * state, so the hook runs once the sheet settles hidden, and the callback then unregisters itself.
 */
package ru.bravania.app.feature.device.ui

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ru.bravania.lib.log.SLog

fun BottomSheetBehavior<View>.hide() {
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<View>.hide(onHidden: () -> Unit) {
    when (state) {
        // Do nothing if already hidden
        BottomSheetBehavior.STATE_HIDDEN -> Unit
        // Hide and remove the callback when hidden
        else -> {
            // Declared before the callback is built so the lambda can capture it and remove
            // itself. It is assigned in also before the callback is added, so it is already set
            // when the callback fires.
            var callback: BottomSheetBehavior.BottomSheetCallback? = null
            getBottomSheetCallbackInstance {
                callback?.let { removeBottomSheetCallback(it) }
                onHidden()
            }.also {
                callback = it
                addBottomSheetCallback(it)
            }
        }
    }
    // Runs in both branches, but when the sheet is already hidden no callback was added, so
    // onHidden is not called.
    hide()
}

fun BottomSheetBehavior<View>.show() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun getBottomSheetCallbackInstance(
    onHidden: () -> Unit,
): BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    // Calls onHidden on every transition into STATE_HIDDEN for as long as the callback stays
    // registered, then logs a readable state name.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val readableState = when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> "Dragging"
            BottomSheetBehavior.STATE_SETTLING -> "Settling"
            BottomSheetBehavior.STATE_EXPANDED -> "Expanded"
            BottomSheetBehavior.STATE_HALF_EXPANDED -> "Half-expanded"
            BottomSheetBehavior.STATE_COLLAPSED -> "Collapsed"
            BottomSheetBehavior.STATE_HIDDEN -> {
                onHidden()
                "Hidden"
            }
            else -> "Undefined($newState)"
        }
        SLog.v(TAG, "[onStateChanged] state: %s", readableState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

private const val TAG = "BottomSheetBehavior"
