/*
 * Connects the notification sounds layout to its binding fields. It maps eighteen view slots,
 * passes seventeen of them to the base constructor, and keeps the root ScrollView itself. No
 * binding expression reads the view model here: setViewModel only stores the reference, and
 * executeBindings only clears the pending flag. Because of that, the views are never changed by
 * data binding, and the screen code configures them directly through the base class fields.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsettings.R;

public class FragmentNotificationSoundsBindingImpl extends FragmentNotificationSoundsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // left for the root view, so the ids take slots 1 through 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notificationsLayout, 1);
        sViewsWithIds.put(R.id.alarmItem, 2);
        sViewsWithIds.put(R.id.arbOffItem, 3);
        sViewsWithIds.put(R.id.arbOnItem, 4);
        sViewsWithIds.put(R.id.armOnItem, 5);
        sViewsWithIds.put(R.id.armOffItem, 6);
        sViewsWithIds.put(R.id.balanceItem, 7);
        sViewsWithIds.put(R.id.commonItem, 8);
        sViewsWithIds.put(R.id.ignOffItem, 9);
        sViewsWithIds.put(R.id.ignOnItem, 10);
        sViewsWithIds.put(R.id.outOffItem, 11);
        sViewsWithIds.put(R.id.outOnItem, 12);
        sViewsWithIds.put(R.id.smartPushItem, 13);
        sViewsWithIds.put(R.id.controlChannelItem, 14);
        sViewsWithIds.put(R.id.reedItem, 15);
        sViewsWithIds.put(R.id.parkingItem, 16);
        sViewsWithIds.put(R.id.reset_sound_settings, 17);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with the single bit 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentNotificationSoundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover the root in slot 0 plus the seventeen slots listed in
        // sViewsWithIds. The filled array then goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationSoundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot numbers. For
        // example, armOffItem is the fourth parameter and takes bindings[6], while armOnItem is
        // the fifth and takes bindings[5], matching the slots assigned in the static block.
        super(bindingComponent, root, 0
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[2]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[3]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[4]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[6]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[5]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[7]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[8]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[14]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[9]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[11]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[12]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[16]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root view. setRootTag then marks the
        // root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses. Setting it and calling requestRebind
                // leads to one executeBindings pass, which clears the flag again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7929870 is the viewModel variable id
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewModel ViewModel) {
        // The value is stored without setting a dirty flag, notifying the property or requesting a
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags to 0 makes hasPendingBindings return false. No view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
