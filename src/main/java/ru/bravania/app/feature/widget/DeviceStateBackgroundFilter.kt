/*
 * A predicate over device states that ignores the state and passes only while appInBackground
 * returns true.
 */
package ru.bravania.app.feature.widget

import ru.bravania.sdk.device.domain.model.State

internal class DeviceStateBackgroundFilter(private val appInBackground: () -> Boolean) :
    (State) -> Boolean {
    override fun invoke(state: State): Boolean = appInBackground()
}
