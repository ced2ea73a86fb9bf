/*
 * Abstract binding for one row in the list of users who have shared access. It exposes four views
 * (the title, abilities and time interval texts and a remove image) and holds the row's
 * ItemUserWithSharedDevice as a bindable variable. setItem is left to the implementing subclass.
 * getItem returns mItem as it stands, which is null until something assigns it.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of adapter_access_shared_item.xml; AdapterAccessSharedItemBindingImpl binds them.
 */
public abstract class AdapterAccessSharedItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView abilities;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView remove;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeInterval;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    @Bindable
    protected ru.bravania.app.feature.sharing.ItemUserWithSharedDevice mItem;

    protected AdapterAccessSharedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView abilities,
        androidx.appcompat.widget.AppCompatImageView remove,
        androidx.appcompat.widget.AppCompatTextView timeInterval,
        androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abilities = abilities;
        this.remove = remove;
        this.timeInterval = timeInterval;
        this.title = title;
    }

    /**
     * Accepts null, so a row can be bound with no item.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.sharing.ItemUserWithSharedDevice item);

    @Nullable
    public ru.bravania.app.feature.sharing.ItemUserWithSharedDevice getItem() {
        return mItem;
    }
}
