/*
 * Stores an enabled flag per field id and lets listeners subscribe to its changes, given the field
 * id and new flag.
 */
package ru.bravania.sdk.xmlsettings.data.context;

/**
 * Keeps whether each field is enabled.
 */
public interface EnabledHolder {

    void setEnabled(String fieldId, boolean enabled);

    boolean isEnabled(String fieldId);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onEnabledChanged(String fieldId, boolean enabled);
    }
}
