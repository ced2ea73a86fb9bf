/*
 * Keeps relations keyed by the field id that triggers them, and when that field's value changes it
 * runs each one in the order it was added. Changes arrive through onValueChanged directly, through
 * emitValueChanged, which pulls the context's new values, or through updateVariables with a
 * caller's map. Enabled and visibility changes are only logged. A relation that throws is logged
 * and skipped, so the rest still run.
 */
package ru.bravania.sdk.xmlsettings.data.relation

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext

internal class XmlSettingsRelationsManagerImpl(
    private val context: XmlSettingsContext,
) : XmlSettingsRelationsManager, XmlSettingsContext.Listener {

    /**
     * Maps a field id to its relations. One field can trigger several, and a relation added twice
     * runs twice.
     */
    private val relationsMap = hashMapOf<String, MutableList<Relation>>()

    override fun addRelation(fieldId: String, relation: Relation) {
        val relations = relationsMap[fieldId]?: mutableListOf()
        relations.add(relation)
        relationsMap[fieldId] = relations
    }

    /**
     * The value is only logged: run takes no arguments, so each relation's condition reads its own
     * inputs.
     */
    override fun onValueChanged(fieldId: String, value: Any) {
        val relations = relationsMap[fieldId]
        SLog.d(TAG, "[onValueChanged] fieldId: %s, value: %s relations: %s", fieldId, value, relations?.size)
        relations?.forEach {
            try {
                it.run()
            } catch (t: Exception) {
                SLog.w(TAG, "[onValueChanged] %s fieldId: %s, value: %s relations: %s ", t, fieldId, value, relations.size)
                t.printStackTrace()
            }
        }
    }

    override fun onEnabledChanged(fieldId: String, enabled: Boolean) {
        SLog.d(TAG, "[onEnabledChanged] fieldId: %s, enabled: %s", fieldId, enabled)
    }

    override fun onVisibilityChanged(fieldId: String, visible: Boolean) {
        SLog.d(TAG, "[onVisibilityChanged] fieldId: %s, visible: %s", fieldId, visible)
    }

    override fun emitValueChanged() {
        val newValues = context.getNewValues()
        SLog.d(TAG, "[emitValueChanged] newValues: %s, size: %s", newValues, newValues.size)
        // A null value in the map throws here and stops the remaining fields from being processed.
        newValues.forEach { (fieldId, value) ->
            onValueChanged(fieldId, value!!)
        }
    }

    override fun updateVariables(values: Map<String, Any>) {
        SLog.d(TAG, "[updateVariables] newValues: %s, size: %s", values, values.size)
        values.forEach { (fieldId, value) ->
            onValueChanged(fieldId, value)
        }
    }

    private fun tempRelations() {
        addRelation(
            "guard_auth_enter_ind",
            SetEnabledRelation.newInstance(
                context = context,
                condition = Condition.Builder.eq(context, "guard_auth_enter_ind", 3),
                targetFieldId = "outs_ctrl_siren_enter_vol"
            )
        )
        addRelation(
            "guard_auth_enter_ind",
            SetVisibilityRelation.newInstance(
                context = context,
            condition = Condition.Builder.eq(context, "guard_auth_enter_ind", 3),
                targetFieldId = "guard_auth_alert_ind"
            )
        )
    }

    companion object {
        private const val TAG = "XmlSettingsRelationsManager"
    }
}
