/*
 * Supplies a fallback description text, read from string resources on every access.
 */
package ru.bravania.app.feature.device.control

import android.content.Context
import ru.bravania.app.feature.device.R

class LastEventProviderImpl(
  private val context: Context
) : LastEventProvider {
  override val descriptionUnavailable: String
    get() = context.getString(R.string.description_is_unavailable)
}
