package ru.bravania.sdk.xmlsettings.data.relation

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue

/**
 * Keeps the relations between fields and runs those of a field when its value changes.
 */
interface XmlSettingsRelationsManager {

    fun addRelation(fieldId: String, relation: Relation)

    /**
     * Runs the relations of every value the user changed.
     */
    fun emitValueChanged()

    /**
     * Runs the relations of the given values.
     */
    fun updateVariables(values: Map<String, Any>)
}

/**
 * A relation run when the value of the field changes.
 */
data class RelationEntry(val fieldId: String, val relation: Relation)

interface Action {

    fun execute()

    companion object {
        val EMPTY: Action = object : Action {
            override fun execute() = Unit
        }
    }
}

/**
 * A number read when needed; null when there is none.
 */
interface NumberValue {
    fun get(): Number?
}

interface WritableNumberValue : NumberValue {
    fun set(value: NumberValue)
}

interface Condition {

    fun match(): Boolean

    object Builder {

        /**
         * The field holds the given number.
         */
        fun eq(context: XmlSettingsContext, fieldId: String, value: Int): Condition = object : Condition {
            override fun match(): Boolean = number(context.getValue(fieldId))?.toLong() == value.toLong()
        }

        /**
         * The first link is not below the second; a missing value counts as a match.
         */
        fun ge(context: XmlSettingsContext, first: LinkValue, second: LinkValue): Condition =
            ge(linkNumber(context, first), linkNumber(context, second))

        fun ge(first: NumberValue, second: NumberValue): Condition = LessOrEqualCondition(second, first)

        fun le(first: NumberValue, second: NumberValue): Condition = LessOrEqualCondition(first, second)

        private fun linkNumber(context: XmlSettingsContext, link: LinkValue) = object : NumberValue {
            override fun get(): Number? = number(link.get(context))
        }

        /**
         * Unsigned values are not Numbers, so they go through their decimal text.
         */
        private fun number(value: Any?): Number? = when (value) {
            is Number -> value
            is UByte, is UShort, is UInt, is ULong -> value.toString().toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }
}

/**
 * Enables the target field while the condition holds, and disables it otherwise.
 */
class SetEnabledRelation private constructor(condition: Condition, success: Action, failure: Action) :
    Relation(condition, success, failure) {

    companion object {
        fun newInstance(context: XmlSettingsContext, condition: Condition, targetFieldId: String) = SetEnabledRelation(
            condition,
            object : Action { override fun execute() = context.setEnabled(targetFieldId, true) },
            object : Action { override fun execute() = context.setEnabled(targetFieldId, false) }
        )
    }
}

/**
 * Shows the target field while the condition holds, and hides it otherwise.
 */
class SetVisibilityRelation private constructor(condition: Condition, success: Action, failure: Action) :
    Relation(condition, success, failure) {

    companion object {
        fun newInstance(context: XmlSettingsContext, condition: Condition, targetFieldId: String) = SetVisibilityRelation(
            condition,
            object : Action { override fun execute() = context.setVisible(targetFieldId, true) },
            object : Action { override fun execute() = context.setVisible(targetFieldId, false) }
        )
    }
}
