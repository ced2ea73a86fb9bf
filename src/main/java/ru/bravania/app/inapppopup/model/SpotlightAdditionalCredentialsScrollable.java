package ru.bravania.app.inapppopup.model;

/**
 * Targets sit in a scrolling view: the spotlight scrolls along with it.
 */
public abstract class SpotlightAdditionalCredentialsScrollable extends SpotlightAdditionalCredentials {

    public abstract int getScrollHeight();

    public abstract int getScrollMargin();

    public abstract void onScroll(int scrollX, int scrollY);
}
