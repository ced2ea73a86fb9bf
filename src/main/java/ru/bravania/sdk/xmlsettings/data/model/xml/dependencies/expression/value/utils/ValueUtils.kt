package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.utils

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.ConstValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

object ValueUtils {

    /**
     * Reads a link from the context and a constant as it is; null for no value.
     */
    fun get(context: XmlSettingsContext, value: Value<*, *>?): Any? = when (value) {
        is LinkValue -> value.get(context)
        is ConstValue<*> -> value.get()
        else -> null
    }
}
