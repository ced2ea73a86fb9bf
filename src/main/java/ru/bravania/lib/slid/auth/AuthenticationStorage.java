package ru.bravania.lib.slid.auth;

/**
 * Holds the SLID app token and the signed-in user's token and id. Empty tokens and -1 mean
 * "none".
 */
public interface AuthenticationStorage {

    String getAppToken();

    void setAppToken(String appToken);

    String getUserToken();

    void setUserToken(String userToken);

    long getUserId();

    void setUserId(long userId);

    /**
     * Forgets the user; the app token stays.
     */
    void clear();
}
