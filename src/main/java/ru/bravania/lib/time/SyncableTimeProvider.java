package ru.bravania.lib.time;

/**
 * Источник времени, который можно синхронизировать с внешним сервером.
 */
public interface SyncableTimeProvider extends TimeProvider {

    void sync();
}
