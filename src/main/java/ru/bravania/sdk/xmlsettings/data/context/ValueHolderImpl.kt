/*
 * Stores two layers of field values: the originals that were loaded, and the edits made since.
 * Reads prefer the edit over the original. putNewValue records an edit and then notifies
 * listeners, so a listener that calls isDirty already sees the new value.
 */
package ru.bravania.sdk.xmlsettings.data.context

import java.util.Collections

internal class ValueHolderImpl : ValueHolder {

    private val listeners: MutableList<ValueHolder.Listener> = ArrayList()
    private val origValues: MutableMap<String, Any> = HashMap()
    private val newValues: MutableMap<String, Any> = HashMap()

    override fun putOrigValues(variables: Map<String, Any>) {
        origValues.putAll(variables)
    }

    override fun hasOrigValues(): Boolean {
        return origValues.isNotEmpty()
    }

    /**
     * This is a read-only view, so later edits show through, but callers cannot change the map.
     */
    override fun getNewValues(): Map<String, Any> = Collections.unmodifiableMap(newValues)

    override fun clearNewValues() = newValues.clear()

    /**
     * Values are compared through toString, so an original of 5 and an edit of "5" count as equal
     * and the field is not dirty. A field with no edit is never dirty, while an edit with no
     * original always is.
     */
    override fun isDirty(fieldId: String): Boolean {
        val origValue = origValues[fieldId]
        val newValue = newValues[fieldId]
        if (origValue == null && newValue == null) {
            return false
        }
        if (origValue != null && newValue == null) {
            return false
        }
        return origValue == null || origValue.toString() != newValue.toString()
    }

    override fun isDirty(): Boolean {
        // Only edited keys are checked, because a key missing from newValues can never be dirty.
        if (newValues.isEmpty()) return false
        newValues.keys.forEach {
            if (isDirty(it)) {
                return true
            }
        }
        return false
    }

    override fun putNewValue(fieldId: String, value: Any) {
        newValues[fieldId] = value
        notifyListeners(fieldId, value)
    }

    override fun getValue(fieldId: String): Any? {
        return newValues[fieldId] ?: origValues[fieldId]
    }

    override fun getOrigValue(fieldId: String): Any? {
        return origValues[fieldId]
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(fieldId: String, aClass: Class<T>): T? {
        return (newValues[fieldId] ?: origValues[fieldId]) as T?
    }

    override fun addListener(listener: ValueHolder.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ValueHolder.Listener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(fieldId: String, value: Any) {
        listeners.forEach {
            it.onValueChanged(fieldId, value)
        }
    }

}
