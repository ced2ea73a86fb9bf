/*
 * Keeps a per-field enabled flag in memory and reports every change to registered listeners. A
 * field that was never set reads as enabled.
 */
package ru.bravania.sdk.xmlsettings.data.context

internal class EnabledHolderImpl : EnabledHolder {

    private val enabledMap: MutableMap<String, Boolean> = HashMap()
    private val listeners: MutableList<EnabledHolder.Listener> = ArrayList()

    override fun setEnabled(fieldId: String, enabled: Boolean) {
        enabledMap[fieldId] = enabled
        // Listeners are called in the order they were added, on every call, even when the flag is
        // unchanged.
        notifyListeners(fieldId, enabled)
    }

    override fun isEnabled(fieldId: String): Boolean {
        return enabledMap[fieldId] ?: true
    }

    override fun addListener(listener: EnabledHolder.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: EnabledHolder.Listener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(fieldId: String, enabled: Boolean) {
        listeners.forEach {
            it.onEnabledChanged(fieldId, enabled)
        }
    }

}
