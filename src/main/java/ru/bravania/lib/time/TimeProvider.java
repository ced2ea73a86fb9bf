package ru.bravania.lib.time;

/**
 * Источник текущего времени.
 */
public interface TimeProvider {

    /**
     * @return current time in milliseconds since the epoch.
     */
    long getNow();
}
