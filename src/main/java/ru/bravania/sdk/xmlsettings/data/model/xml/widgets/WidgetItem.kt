/*
 * Pairs a nullable key with a nullable Widget and compares items by both fields, so two items are
 * equal when their keys match and their values match, including when both are null.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.widgets

import java.io.Serializable

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget

/**
 * Java serialization of an item succeeds only if value is null or a serializable Widget.
 */
class WidgetItem(var key: String?, value: Widget?) : Serializable {

    var value: Widget? = value

    override fun toString(): String {
        return "WidgetItem{" +
                "key='" + key + '\''.toString() +
                ", value=" + value +
                '}'.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a plain WidgetItem.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as WidgetItem

        if (if (key != null) key != that.key else that.key != null) return false
        return if (value != null) value == that.value else that.value == null
    }

    /**
     * Null fields count as 0, so key "a" (hash 97) with a null value gives 31 * 97 + 0 = 3007,
     * which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = if (key != null) key!!.hashCode() else 0
        result = 31 * result + if (value != null) value!!.hashCode() else 0
        return result
    }
}
