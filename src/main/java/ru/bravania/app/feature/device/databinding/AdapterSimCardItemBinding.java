/*
 * Declares view references for a SIM card item and two bindable variables: the SimInfo item and a
 * nullable Boolean named for a one-active-SIM description. The static inflate and bind factories
 * load or attach the adapter_sim_card_item layout. The short overloads delegate to those that take
 * DataBindingUtil's default component. A subclass implements the two abstract setters and the
 * binding logic; this class keeps the views handed to its constructor and the two variable fields.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterSimCardItemBinding extends ViewDataBinding {
    /**
     * The seventeen view fields are final and set once from constructor arguments, in the same
     * order as the constructor parameters a subclass must fill from its binding slots.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout balanceHolder;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView balanceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton copyPhoneButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout helpButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView helpButtonIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpButtonText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lastSyncText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView oneSimActiveDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView operatorIcon;
    @NonNull
    public final com.google.android.material.button.MaterialButton paymentButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneNumberText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView simActiveStatus;
    @NonNull
    public final androidx.cardview.widget.CardView simCardview;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout simHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout simLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView syncButton;
    /**
     * Holds the item a subclass stores; getItem returns it unchanged and it may be null.
     */
    @Bindable
    protected ru.bravania.app.feature.device.sim.model.SimInfo mItem;
    /**
     * Boxed Boolean, so three values reach the layout: true, false and null; the field starts as
     * null.
     */
    @Bindable
    protected java.lang.Boolean mShowOneSimActiveDesc;
    /**
     * Every view argument is stored as given; _localFieldCount goes to the base class for its
     * observed-field tracking.
     */
    protected AdapterSimCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout balanceHolder
        , androidx.appcompat.widget.AppCompatTextView balanceText
        , androidx.appcompat.widget.AppCompatImageButton copyPhoneButton
        , androidx.appcompat.widget.AppCompatTextView errorText
        , androidx.constraintlayout.widget.ConstraintLayout helpButton
        , androidx.appcompat.widget.AppCompatImageView helpButtonIcon
        , androidx.appcompat.widget.AppCompatTextView helpButtonText
        , androidx.appcompat.widget.AppCompatTextView lastSyncText
        , androidx.appcompat.widget.AppCompatTextView oneSimActiveDesc
        , androidx.appcompat.widget.AppCompatImageView operatorIcon
        , com.google.android.material.button.MaterialButton paymentButton
        , androidx.appcompat.widget.AppCompatTextView phoneNumberText
        , androidx.appcompat.widget.AppCompatTextView simActiveStatus
        , androidx.cardview.widget.CardView simCardview
        , androidx.constraintlayout.widget.ConstraintLayout simHeader
        , androidx.constraintlayout.widget.ConstraintLayout simLayout
        , androidx.appcompat.widget.AppCompatImageView syncButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceHolder = balanceHolder;
        this.balanceText = balanceText;
        this.copyPhoneButton = copyPhoneButton;
        this.errorText = errorText;
        this.helpButton = helpButton;
        this.helpButtonIcon = helpButtonIcon;
        this.helpButtonText = helpButtonText;
        this.lastSyncText = lastSyncText;
        this.oneSimActiveDesc = oneSimActiveDesc;
        this.operatorIcon = operatorIcon;
        this.paymentButton = paymentButton;
        this.phoneNumberText = phoneNumberText;
        this.simActiveStatus = simActiveStatus;
        this.simCardview = simCardview;
        this.simHeader = simHeader;
        this.simLayout = simLayout;
        this.syncButton = syncButton;
    }
    /**
     * Abstract; getItem only reflects a new value if the implementation writes it into mItem.
     */
    public abstract void setItem(@Nullable ru.bravania.app.feature.device.sim.model.SimInfo Item);
    @Nullable
    public ru.bravania.app.feature.device.sim.model.SimInfo getItem() {
        return mItem;
    }
    /**
     * Abstract; null is allowed by the signature, and getShowOneSimActiveDesc reads back
     * mShowOneSimActiveDesc.
     */
    public abstract void setShowOneSimActiveDesc(@Nullable java.lang.Boolean ShowOneSimActiveDesc);
    @Nullable
    public java.lang.Boolean getShowOneSimActiveDesc() {
        return mShowOneSimActiveDesc;
    }
    @NonNull
    public static AdapterSimCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated card is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSimCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for adapter_sim_card_item is of this type.
        return (AdapterSimCardItemBinding)ViewDataBinding.inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.adapter_sim_card_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSimCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the card is detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSimCardItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false here give the detached case of the overload above.
        return (AdapterSimCardItemBinding)ViewDataBinding.inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.adapter_sim_card_item, null, false, bindingComponent);
    }
    @NonNull
    public static AdapterSimCardItemBinding bind(@NonNull android.view.View view) {
        // Binds a view that already holds the adapter_sim_card_item layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSimCardItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast expects view to be the root of an adapter_sim_card_item layout.
        return (AdapterSimCardItemBinding)bind(bindingComponent, view, ru.bravania.app.feature.device.R.layout.adapter_sim_card_item);
    }
}
