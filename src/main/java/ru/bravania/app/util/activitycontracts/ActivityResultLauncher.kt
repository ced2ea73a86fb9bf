/*
 * Registers a Unit-input contract on a Fragment and wraps the launcher it returns, so callers can
 * start it with a bare launch().
 */
package ru.bravania.app.util.activitycontracts

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

fun <O> Fragment.registerActivityResult(contract: SLActivityResultContract<O>, callback: ActivityResultCallback<O>): SLActivityResultLauncher {
    val delegate = registerForActivityResult(contract, callback)
    return SLActivityResultLauncher(delegate)
}

fun SLActivityResultLauncher.launch() = launch(Unit)
