/*
 * Gives typed access to the views of the notification sounds screen layout and holds its
 * NotificationSoundsViewModel. The static inflate and bind methods build an instance from
 * R.layout.fragment_notification_sounds, either by inflating that layout or by attaching to a view
 * that already exists. The concrete subclass supplies setViewModel and does the view lookup, then
 * hands every found view to the protected constructor, which stores it in a final field. Callers
 * read the item fields to configure each sound row, and getViewModel returns whatever the subclass
 * last stored.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewModel;
import ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout;

/**
 * Abstract base whose public final fields are fixed once construction ends, so a view reference
 * cannot change for the life of the binding.
 */
public abstract class FragmentNotificationSoundsBinding extends ViewDataBinding {

    public final CmdSoundLayout alarmItem;

    public final CmdSoundLayout arbOffItem;

    public final CmdSoundLayout arbOnItem;

    public final CmdSoundLayout armOffItem;

    public final CmdSoundLayout armOnItem;

    public final CmdSoundLayout balanceItem;

    public final CmdSoundLayout commonItem;

    public final CmdSoundLayout controlChannelItem;

    public final CmdSoundLayout ignOffItem;

    public final CmdSoundLayout ignOnItem;

    public final ConstraintLayout notificationsLayout;

    public final CmdSoundLayout outOffItem;

    public final CmdSoundLayout outOnItem;

    public final CmdSoundLayout parkingItem;

    public final CmdSoundLayout reedItem;

    public final MaterialButton resetSoundSettings;

    public final CmdSoundLayout smartPushItem;

    @Bindable
    protected NotificationSoundsViewModel mViewModel;

    /**
     * The arguments must arrive in exactly this parameter order, because each one is assigned to
     * the field with the same name. The three leading values go to ViewDataBinding unchanged.
     */
    protected FragmentNotificationSoundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CmdSoundLayout alarmItem, CmdSoundLayout arbOffItem, CmdSoundLayout arbOnItem,
        CmdSoundLayout armOffItem, CmdSoundLayout armOnItem, CmdSoundLayout balanceItem,
        CmdSoundLayout commonItem, CmdSoundLayout controlChannelItem, CmdSoundLayout ignOffItem,
        CmdSoundLayout ignOnItem, ConstraintLayout notificationsLayout,
        CmdSoundLayout outOffItem, CmdSoundLayout outOnItem, CmdSoundLayout parkingItem,
        CmdSoundLayout reedItem, MaterialButton resetSoundSettings,
        CmdSoundLayout smartPushItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmItem = alarmItem;
        this.arbOffItem = arbOffItem;
        this.arbOnItem = arbOnItem;
        this.armOffItem = armOffItem;
        this.armOnItem = armOnItem;
        this.balanceItem = balanceItem;
        this.commonItem = commonItem;
        this.controlChannelItem = controlChannelItem;
        this.ignOffItem = ignOffItem;
        this.ignOnItem = ignOnItem;
        this.notificationsLayout = notificationsLayout;
        this.outOffItem = outOffItem;
        this.outOnItem = outOnItem;
        this.parkingItem = parkingItem;
        this.reedItem = reedItem;
        this.resetSoundSettings = resetSoundSettings;
        this.smartPushItem = smartPushItem;
    }

    /**
     * Abstract so that the subclass decides how a new view model is stored and whether assigning
     * one schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NotificationSoundsViewModel viewModel);

    @Nullable
    public NotificationSoundsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default binding component and then calls the four-argument overload, which
     * inflates the fixed layout resource into root.
     */
    @NonNull
    public static FragmentNotificationSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_notification_sounds and returns a binding
        // object for it, cast to this type.
        return ViewDataBinding.<FragmentNotificationSoundsBinding>inflateInternal(inflater, R.layout.fragment_notification_sounds, root, attachToRoot, component);
    }

    /**
     * With no parent given, the layout is inflated with a null root and attachToRoot set to false,
     * so the caller has to add the returned root view to the hierarchy.
     */
    @NonNull
    public static FragmentNotificationSoundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationSoundsBinding>inflateInternal(inflater, R.layout.fragment_notification_sounds, null, false, component);
    }

    /**
     * Use this for a view hierarchy that was already inflated from fragment_notification_sounds.
     * It passes the default component to the two-argument form.
     */
    public static FragmentNotificationSoundsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationSoundsBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected bind with the layout id so that the binding for that
        // layout is created on the given view, then casts the result to this type.
        return (FragmentNotificationSoundsBinding)bind(component, view, R.layout.fragment_notification_sounds);
    }
}
