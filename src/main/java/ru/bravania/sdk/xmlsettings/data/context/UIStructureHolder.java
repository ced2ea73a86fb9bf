/*
 * Holds the parsed forms with lookups into them: a form by id, a group by name across all forms or
 * within one, a field by id, and all fields and their ids; setForms supplies what the lookups
 * read.
 */
package ru.bravania.sdk.xmlsettings.data.context;

import java.util.Collection;
import java.util.Map;
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field;
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Form;
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms;
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Group;

/**
 * Indexes the forms, groups and fields of the settings.
 */
public interface UIStructureHolder {

    void setForms(Forms forms);

    Forms getForms();

    Form getForm(String formId);

    Group getGroup(String name);

    Group getGroup(Form form, String name);

    Field getField(String fieldId);

    Map<String, Field> getFields();

    Collection<String> getFieldIds();
}
