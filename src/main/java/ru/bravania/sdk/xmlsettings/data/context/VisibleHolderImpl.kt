/*
 * Keeps a per-field visibility flag in memory and reports every change to registered listeners. A
 * field that was never set reads as visible.
 */
package ru.bravania.sdk.xmlsettings.data.context

internal class VisibleHolderImpl : VisibleHolder {

    private val visibilityMap: MutableMap<String, Boolean> = HashMap()
    private val listeners: MutableList<VisibleHolder.Listener> = ArrayList()

    override fun setVisible(fieldId: String, visible: Boolean) {
        visibilityMap[fieldId] = visible
        // Listeners are called in the order they were added, on every call, even when the flag is
        // unchanged.
        notifyListeners(fieldId, visible)
    }

    override fun isVisible(fieldId: String): Boolean {
        return visibilityMap[fieldId] ?: true
    }

    override fun addListener(listener: VisibleHolder.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VisibleHolder.Listener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(fieldId: String, visible: Boolean) {
        listeners.forEach {
            it.onVisibilityChanged(fieldId, visible)
        }
    }

}
