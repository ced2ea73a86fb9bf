package ru.bravania.lib.slnet.auth;

/**
 * Holds the SLNet user id; -1 means that no id is stored.
 */
public interface UserIdStorage {

    long getUserId();

    void setUserId(long value);

    /**
     * @return true, if the storage was cleared.
     */
    boolean clear();
}
