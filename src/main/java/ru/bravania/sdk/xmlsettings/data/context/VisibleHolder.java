/*
 * Stores a visible flag per field id and lets listeners subscribe to its changes, given the field
 * id and new flag.
 */
package ru.bravania.sdk.xmlsettings.data.context;

/**
 * Keeps whether each field is visible.
 */
public interface VisibleHolder {

    void setVisible(String fieldId, boolean visible);

    boolean isVisible(String fieldId);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onVisibilityChanged(String fieldId, boolean visible);
    }
}
