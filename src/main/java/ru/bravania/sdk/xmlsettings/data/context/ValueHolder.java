/*
 * Keeps two sets of field values, originals stored by putOrigValues and user edits by putNewValue;
 * dirtiness is asked per field or overall, clearNewValues drops the edits, and listeners hear of
 * value changes.
 */
package ru.bravania.sdk.xmlsettings.data.context;

import java.util.Map;

/**
 * Keeps the values read from the device and the values the user entered.
 */
public interface ValueHolder {

    void putOrigValues(Map<String, Object> variables);

    boolean hasOrigValues();

    Map<String, Object> getNewValues();

    void clearNewValues();

    boolean isDirty(String fieldId);

    boolean isDirty();

    void putNewValue(String fieldId, Object value);

    Object getValue(String fieldId);

    Object getOrigValue(String fieldId);

    <T> T getValue(String fieldId, Class<T> aClass);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onValueChanged(String fieldId, Object value);
    }
}
