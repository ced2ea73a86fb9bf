/*
 * Maps field ids to value types, given either as a ready map or through memory views; the second
 * getType asks for the type of a given value class.
 */
package ru.bravania.sdk.xmlsettings.data.context;

import java.util.List;
import java.util.Map;
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView;
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type;

/**
 * Keeps the value type of each field.
 */
public interface ValueTypeHolder {

    void setMemoryViews(List<MemoryView> memoryViews);

    void setTypes(Map<String, Type<?>> fieldTypes);

    Type<?> getType(String fieldId);

    <T> Type<T> getType(String fieldId, Class<T> aClass);
}
