/*
 * Maps an event description to text by calling toString on its own description field.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.slnet.model.event.EventDescriptionV5

internal object DescriptionTextMapper : (EventDescriptionV5) -> String {
    override fun invoke(description: EventDescriptionV5): String = description.description.toString()
}
