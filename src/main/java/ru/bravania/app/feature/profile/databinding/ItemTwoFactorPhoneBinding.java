/*
 * Holds typed references to one row of the two-factor phone list and the ItemTwoFactorPhone it
 * shows. The constructor stores the layout, the number text and the radio button in final fields.
 * The item is written through the abstract setItem and read back through getItem, which returns
 * null until an item is given.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of item_two_factor_phone.xml; ItemTwoFactorPhoneBindingImpl binds them.
 */
public abstract class ItemTwoFactorPhoneBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneNumber;

    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;

    @Bindable
    protected ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone mItem;

    /**
     * Views arrive in alphabetical order of their names.
     */
    protected ItemTwoFactorPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
        androidx.appcompat.widget.AppCompatTextView phoneNumber,
        androidx.appcompat.widget.AppCompatRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.phoneNumber = phoneNumber;
        this.radioButton = radioButton;
    }

    public abstract void setItem(@Nullable ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone item);

    @Nullable
    public ru.bravania.app.feature.profile.twofactor.ItemTwoFactorPhone getItem() {
        return mItem;
    }
}
