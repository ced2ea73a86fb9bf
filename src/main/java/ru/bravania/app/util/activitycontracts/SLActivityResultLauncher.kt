/*
 * Forwards launching, unregistering and contract lookup to the wrapped AndroidX launcher
 * unchanged. Its own type gives the no-argument launch() extension something to target.
 */
package ru.bravania.app.util.activitycontracts

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

class SLActivityResultLauncher(private val delegate: ActivityResultLauncher<Unit>) : ActivityResultLauncher<Unit>() {

    override fun launch(input: Unit, options: ActivityOptionsCompat?) {
        delegate.launch(input, options)
    }

    override fun unregister() {
        delegate.unregister()
    }

    override fun getContract(): ActivityResultContract<Unit, *> {
        return delegate.contract
    }
}
