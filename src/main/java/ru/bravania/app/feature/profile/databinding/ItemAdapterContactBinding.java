/*
 * Holds typed references to the views of one contact row, plus the ItemContact it shows. The
 * constructor stores each view, as passed by the subclass, in a final field, so the references are
 * fixed once the row is inflated. The item is kept in a protected field. The abstract setter
 * writes that field and getItem reads it back, and it is null until an item is set. The superclass
 * receives the binding component, the root view and the count of observed local fields.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of item_adapter_contact.xml; ItemAdapterContactBindingImpl binds them.
 */
public abstract class ItemAdapterContactBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmedContactTitle;

    /**
     * Guidelines take no drawing part; they only give other views of the ConstraintLayout a line
     * to be positioned against.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline_bottom;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline_center;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline_left;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline_top;

    @NonNull
    public final android.widget.ImageView moreIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView notConfirmedContactTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notConfirmedLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;

    @Bindable
    protected ru.bravania.app.feature.profile.contacts.ItemContact mItem;

    /**
     * The views arrive in alphabetical order of their field names, and the subclass must pass them
     * in this order, including the four Guideline objects, which share a type.
     */
    protected ItemAdapterContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView confirmedContactTitle,
        androidx.constraintlayout.widget.Guideline guideline_bottom,
        androidx.constraintlayout.widget.Guideline guideline_center,
        androidx.constraintlayout.widget.Guideline guideline_left,
        androidx.constraintlayout.widget.Guideline guideline_top,
        android.widget.ImageView moreIcon,
        androidx.appcompat.widget.AppCompatTextView notConfirmedContactTitle,
        androidx.constraintlayout.widget.ConstraintLayout notConfirmedLayout,
        androidx.appcompat.widget.AppCompatTextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmedContactTitle = confirmedContactTitle;
        this.guideline_bottom = guideline_bottom;
        this.guideline_center = guideline_center;
        this.guideline_left = guideline_left;
        this.guideline_top = guideline_top;
        this.moreIcon = moreIcon;
        this.notConfirmedContactTitle = notConfirmedContactTitle;
        this.notConfirmedLayout = notConfirmedLayout;
        this.status = status;
    }

    /**
     * Abstract: the concrete binding stores the item and rebinds. Null is allowed by the
     * annotation.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.profile.contacts.ItemContact item);

    @Nullable
    public ru.bravania.app.feature.profile.contacts.ItemContact getItem() {
        // Null until an item has been set.
        return mItem;
    }
}
