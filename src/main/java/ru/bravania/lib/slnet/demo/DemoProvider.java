package ru.bravania.lib.slnet.demo;

/**
 * Tells whether SLNet answers from the demo data set instead of the server. It is asked on every
 * call, so switching takes effect at once.
 */
public interface DemoProvider {

    boolean isDemoEnabled();
}
