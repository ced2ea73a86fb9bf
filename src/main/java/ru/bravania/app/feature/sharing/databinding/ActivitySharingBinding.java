/*
 * Abstract binding for the sharing activity layout. It declares no views or variables of its own
 * and only hands the binding component, the root view and the count of observed fields up to
 * ViewDataBinding.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of activity_sharing.xml; ActivitySharingBindingImpl binds them.
 */
public abstract class ActivitySharingBinding extends ViewDataBinding {
    protected ActivitySharingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
