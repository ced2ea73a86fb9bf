/*
 * Abstract binding for one access time row, made of a radio button and a title text. It holds the
 * row's ItemAccessTimeInterval as a bindable variable. getItem returns whatever the subclass has
 * put into mItem, and null before that.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of adapter_access_time_item.xml; AdapterAccessTimeItemBindingImpl binds them.
 */
public abstract class AdapterAccessTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton itemBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView itemTitle;

    /**
     * Protected so the subclass that implements setItem can assign it.
     */
    @Bindable
    protected ru.bravania.app.feature.sharing.ItemAccessTimeInterval mItem;

    protected AdapterAccessTimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioButton itemBtn,
        androidx.appcompat.widget.AppCompatTextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBtn = itemBtn;
        this.itemTitle = itemTitle;
    }

    public abstract void setItem(@Nullable ru.bravania.app.feature.sharing.ItemAccessTimeInterval item);

    @Nullable
    public ru.bravania.app.feature.sharing.ItemAccessTimeInterval getItem() {
        return mItem;
    }
}
