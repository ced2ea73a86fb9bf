/*
 * Turns an assertion whose left side links to a field's "value" and whose right side adds a
 * constant to another field into two relation entries that bound the two numeric fields against
 * each other. `from` checks that shape, then builds one entry with `ge`, keyed on the right-hand
 * field, and one with `le`, keyed on the left-hand field with the roles swapped. Each entry wraps
 * number views that read live values from the XmlSettingsContext, a condition built over them, and
 * an action that writes the computed bound back through the context. `asNumber` turns stored
 * values into Number for every read.
 */
package ru.bravania.sdk.xmlsettings.data.relation.factory.assertion

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.utils.ValueUtils
import ru.bravania.sdk.xmlsettings.data.relation.Action
import ru.bravania.sdk.xmlsettings.data.relation.Condition
import ru.bravania.sdk.xmlsettings.data.relation.NumberValue
import ru.bravania.sdk.xmlsettings.data.relation.Relation
import ru.bravania.sdk.xmlsettings.data.relation.RelationEntry
import ru.bravania.sdk.xmlsettings.data.relation.WritableNumberValue
import ru.bravania.sdk.xmlsettings.data.relation.factory.FactoryException
import ru.bravania.sdk.xmlsettings.data.relation.factory.IRelationFactory

internal class GERelationFactory : IRelationFactory<Assertion> {

    companion object {
        /**
         * Shared instance; the factory keeps no state of its own, so one object serves every
         * assertion.
         */
        val INSTANCE = GERelationFactory()
    }

    @Throws(FactoryException::class)
    override fun from(context: XmlSettingsContext, assertion: Assertion): Array<RelationEntry> {
        // A left side that is not a LinkExp fails here with ClassCastException, before the
        // FactoryException below can be reached.
        val left = assertion.left as LinkExp
        val dependantFieldId = left.value.fieldID
        if (left.value.propertyName == "value") {
            val right: Expression? = assertion.right
            if (right is ComplexExp) {
                val operator = right.operator
                when (operator) {
                    Operator.ADD -> {
                        val observableFieldId = (right.left as LinkValue).fieldID
                        // The first entry applies a ge condition to the left field and the right
                        // field plus the constant. The second passes the ids swapped to `le`, so
                        // there the right field is the one written and it is compared with the
                        // left field minus the constant.
                        return arrayOf(
                            ge(context, dependantFieldId, observableFieldId, right.right),
                            le(context, observableFieldId, dependantFieldId, right.right)
                        )
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }
        // Reached when the property is not "value", when the right side is not a ComplexExp, or
        // when its operator is anything other than ADD.
        throw FactoryException("No factory for $assertion")
    }

    private fun ge(
        context: XmlSettingsContext,
        dependantLinkValue: LinkValue,
        observableLinkValue: LinkValue,
        constValue: Value<*, *>?
    ): RelationEntry {
        val condition = Condition.Builder.ge(
            context,
            dependantLinkValue,
            observableLinkValue
        )
        val failureAction = object : Action {
            override fun execute() {
                context.getValue(observableLinkValue.fieldID)?.let {
                    context.putNewValue(dependantLinkValue.fieldID, it)
                }
            }
        }
        return RelationEntry(
            observableLinkValue.fieldID,
            Relation(condition, Action.EMPTY, failureAction)
        )
    }

    /**
     * The entry is keyed by observableFieldId, and its values are recomputed from the context on
     * every get, so nothing is cached between checks.
     */
    private fun ge(
        context: XmlSettingsContext,
        dependantFieldId: String,
        observableFieldId: String,
        constValue: Value<*, *>?
    ): RelationEntry {
        val dependantValue : WritableNumberValue = object : WritableNumberValue {
            override fun set(value: NumberValue) {
                val type: Type<*>? = context.getType(dependantFieldId)
                // The number is truncated to Long and then parsed by the dependant field's own
                // Type, so the stored value keeps that field's type. A missing type or a null
                // number throws NullPointerException through the `!!` operators.
                context.putNewValue(dependantFieldId, type!!.valueOf(value.get()!!.toLong())!!)
            }

            override fun get(): Number? {
                val value = context.getValue(dependantFieldId)
                // Stored values that `asNumber` cannot convert read as null, just like an absent
                // value.
                return if (value != null) asNumber(value) else null
            }
        }

        val observableValue : NumberValue = object : NumberValue {
            override fun get(): Number? {
                val observableValueType = context.getType(observableFieldId)
                val observableValueOld = context.getValue(observableFieldId)
                    ?.let { asNumber(it) }
                // The constant is resolved through ValueUtils and then parsed with the observable
                // field's type. If it resolves to null, the `!!` throws.
                val const = observableValueType?.valueOf(ValueUtils.get(context, constValue)!!)
                // For example, an observable value of 10 and a constant of 5 give 15. A missing
                // constant counts as 0, and a missing observable value makes the result null.
                val newDependantValueValue =  observableValueOld?.let {it.toLong() + (const?.let { c -> asNumber(c) }?.toLong() ?: 0L)}

                // Capped at the slider's maximum; no value without a slider maximum
                return newDependantValueValue?.let {
                    val number = observableValueType?.valueOf(it)?.let { newValue -> asNumber(newValue) }
                    // The raw sum is compared with the max, but the returned value is the typed
                    // `number`. With a sum of 15, a max of 12 returns 12 and a max of 20 returns
                    // 15.
                    context.getField(observableFieldId)?.widget?.smartSlider?.maxValue
                        ?.let { maxValue -> asNumber(maxValue) }
                        ?.let { max ->
                            if (it > max.toLong()) { max } else { number }
                        }
                }
            }
        }

        val condition = Condition.Builder.ge(
            dependantValue,
            observableValue
        )

        val failureAction = object : Action {
            override fun execute() {
                // Writes the capped sum into the dependant field through `set` above.
                dependantValue.set(observableValue)
            }
        }

        return RelationEntry(
            observableFieldId,
            Relation(condition, Action.EMPTY, failureAction)
        )
    }

    /**
     * Mirrors `ge`, but subtracts the constant, floors the result at the slider minimum and builds
     * an le condition.
     */
    private fun le(
        context: XmlSettingsContext,
        dependantFieldId: String,
        observableFieldId: String,
        constValue: Value<*, *>?
    ): RelationEntry {
        val dependantValue : WritableNumberValue = object : WritableNumberValue {
            override fun set(value: NumberValue) {
                val type: Type<*>? = context.getType(dependantFieldId)
                context.putNewValue(dependantFieldId, type!!.valueOf(value.get()!!.toLong())!!)
            }

            override fun get(): Number? {
                val value = context.getValue(dependantFieldId)
                return if (value != null) asNumber(value) else null
            }
        }

        val observableValue : NumberValue = object : NumberValue {
            override fun get(): Number? {
                val observableValueType = context.getType(observableFieldId)
                val observableValueOld = context.getValue(observableFieldId)
                    ?.let { asNumber(it) }
                val const = observableValueType?.valueOf(ValueUtils.get(context, constValue)!!)
                // For example, an observable value of 10 and a constant of 3 give 7. A missing
                // constant counts as 0.
                val newDependantValueValue =  observableValueOld?.let {it.toLong() - (const?.let { c -> asNumber(c) }?.toLong() ?: 0L)}

                // Floored at the slider's minimum; no value without a slider minimum
                return newDependantValueValue?.let {
                    val number = observableValueType?.valueOf(it)?.let { newValue -> asNumber(newValue) }
                    // With a difference of 7, a min of 8 returns 8 and a min of 0 returns 7.
                    context.getField(observableFieldId)?.widget?.smartSlider?.minValue
                        ?.let { minValue -> asNumber(minValue) }
                        ?.let { min ->
                            if (it < min.toLong()) { min } else { number }
                        }
                }
            }
        }

        val condition = Condition.Builder.le(
            dependantValue,
            observableValue
        )

        val failureAction = object : Action {
            override fun execute() {
                // Writes the floored difference into the dependant field.
                dependantValue.set(observableValue)
            }
        }

        return RelationEntry(
            observableFieldId,
            Relation(condition, Action.EMPTY, failureAction)
        )
    }

    /**
     * Unsigned values are converted through their decimal string, so UByte 200 becomes Int 200.
     * ULong, strings and other types give null.
     */
    fun asNumber(value: Any?) : Number? {
        return when (value) {
            is Number -> value
            is UByte, is UShort, is UInt -> value.toString().toInt()
            else -> null
        }
    }
}
