/*
 * Serializable root model the forms parser fills through setters: version strings, device id, the
 * forms and their dependencies. forms starts as an empty list so callers can add to it at once,
 * but setForms may put any list, or null, in its place. dependencies stays null until set;
 * XmlFormsParser.parseDependencies works on forms already parsed, so this part can be added after
 * the forms themselves.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui;

import java.io.Serializable;
import java.util.ArrayList;
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Dependencies;

/**
 * The root of a forms document: its version attributes, forms and dependencies.
 */
public class Forms implements Serializable {

    private String settingsVersion;
    private String minVersion;
    private String deviceID;
    private String parserVersion;
    /**
     * The getter returns this list itself, so a caller that changes it changes the model.
     */
    private ArrayList<Form> forms = new ArrayList<>();
    /**
     * Null until setDependencies is called.
     */
    private Dependencies dependencies;

    public String getSettingsVersion() {
        return settingsVersion;
    }

    public void setSettingsVersion(String settingsVersion) {
        this.settingsVersion = settingsVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getParserVersion() {
        return parserVersion;
    }

    public void setParserVersion(String parserVersion) {
        this.parserVersion = parserVersion;
    }

    public ArrayList<Form> getForms() {
        return forms;
    }

    public void setForms(ArrayList<Form> forms) {
        this.forms = forms;
    }

    public Dependencies getDependencies() {
        return dependencies;
    }

    public void setDependencies(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public String toString() {
        // Prints every form and the dependencies in full, so the text can be long.
        return "Forms{settingsVersion='" + settingsVersion + "', minVersion='" + minVersion
                + "', deviceID='" + deviceID + "', parserVersion='" + parserVersion
                + "', forms=" + forms + ", dependencies=" + dependencies + '}';
    }
}
