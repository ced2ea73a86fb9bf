package ru.bravania.app.demo;

/**
 * Whether the app runs in demo mode, where the servers are answered from bundled files.
 */
public interface DemoManager {

    boolean isDemoEnabled();

    void setDemoEnabled(boolean value);
}
