/*
 * Abstract binding for the access rights fragment layout. It exposes the description text and the
 * toolbar as non-null fields, which are set once in the constructor, and it declares no bindable
 * variables.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_access_rights.xml; FragmentAccessRightsBindingImpl binds them.
 */
public abstract class FragmentAccessRightsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The views arrive as description, then toolbar, and the subclass passes its mapped slots in
     * that order.
     */
    protected FragmentAccessRightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView description,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.toolbar = toolbar;
    }
}
