/*
 * Indexes a parsed form tree so forms, groups and fields can be looked up directly, and keeps the
 * dirty flags on fields and groups in step with a ValueHolder. The constructor subscribes to the
 * holder, and setForms fills the indexes. Each later value change reaches onValueChanged, which
 * marks the field and then recomputes its group. Lookups return null until setForms has run.
 */
package ru.bravania.sdk.xmlsettings.data.context

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Form
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group

internal class UIStructureHolderImpl(private val valueHolder: ValueHolder) : UIStructureHolder, ValueHolder.Listener {

    private var formsContainer: Forms? = null
    private val forms: MutableMap<String, Form> = HashMap()
    private val groups: MutableMap<String, Group> = HashMap()
    private val fields: MutableMap<String, Field> = HashMap()
    private val fieldToGroup: MutableMap<String, Group> = HashMap()

    init {
        valueHolder.addListener(this)
    }

    /**
     * Adds to the existing indexes without clearing them, so a repeated id or group name replaces
     * the earlier entry. Every form needs an id, every group needs a name and a non-null fields
     * list, and every field needs an id, or the !! throws.
     */
    override fun setForms(forms: Forms) {
        formsContainer = forms
        forms.forms.forEach { form ->
            this.forms[form.id!!] = form
            initGroups(form.groups)
            form.frames.forEach {
                initGroups(it.groups)
            }
        }
    }

    private fun initGroups(groups: List<Group>) {
        groups.forEach { group ->
            this@UIStructureHolderImpl.groups[group.name!!] = group
            group.fields!!.forEach {
                fields[it.id!!] = it
                fieldToGroup[it.id!!] = group
            }
        }
    }

    override fun getForms(): Forms? = formsContainer

    override fun getForm(formId: String): Form? = forms[formId]

    override fun getGroup(name: String): Group? = groups[name]

    /**
     * Searches only this form's own groups and the groups of its frames, so a group name that
     * another form reuses is still found here; the first match wins.
     */
    override fun getGroup(form: Form, name: String): Group? =
        (form.groups + form.frames.flatMap { it.groups }).firstOrNull { it.name == name }

    override fun getField(fieldId: String): Field? = fields[fieldId]

    override fun getFields(): Map<String, Field> = fields

    override fun getFieldIds(): Collection<String> = fields.keys

    override fun onValueChanged(fieldId: String, value: Any) {
        val isDirty = valueHolder.isDirty(fieldId)
        // The field's flag is taken from the holder rather than set to true, so editing a value
        // back to its original clears it.
        fields[fieldId]?.also { it.isDirty = isDirty } ?: SLog.w("UIStructureHolder", "No field for \"%s\"", fieldId)

        // The group is dirty as soon as any of its fields is dirty
        var dirtyFlag = false
        // A field outside every registered group has no group to recheck.
        val group = fieldToGroup[fieldId] ?: return
        // Example: if the group holds fields a and b, only b is dirty, and a was just reset, the
        // loop finds b and the group stays dirty.
        for (groupField in group.fields!!) {
            if (valueHolder.isDirty(groupField.id!!)) {
                dirtyFlag = true
                break
            }
        }

        group.isDirty = dirtyFlag
    }

}
