package ru.bravania.app.feature;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * An Application that knows which feature activity is in front (null while none is).
 */
public interface FeatureAware {

    @Nullable
    Activity getRunningFeature();
}
