/*
 * Binds the notification settings layout to its view model: the ringtone-name LiveData fills a
 * text view, the vibration LiveData drives a switch, and a tap on the vibration row calls back
 * into the view model. Each LiveData has its own dirty bit and observer slot (slot 0 for the
 * ringtone, slot 1 for vibration), so a change to one rebinds only its own view. Setting the view
 * model sets 0x4, which both read masks include. executeBindings takes and clears the bits under
 * the lock, then reads, registers and applies each value according to its mask.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.generated.callback.OnClickListener;

public class FragmentNotificationSettingsBindingImpl extends FragmentNotificationSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings is sized 8. Slot 0 is the root, slots 1 to 3 are the bound ringtone text,
        // vibration row and switch, and these ids fill slots 4 to 7.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.notificationSoundLayout, 5);
        sViewsWithIds.put(R.id.itemTitle, 6);
        sViewsWithIds.put(R.id.vibro, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback43;

    public FragmentNotificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1 for the two LiveData fields.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationRingtone.setTag(null);
        this.vibroLayout.setTag(null);
        this.vibroSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces a full pass: it is in both the 0xd and 0xe masks, and it is the only
                // bit that attaches the row's click listener.
                mDirtyFlags = 0x8L;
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
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model causes both LiveData fields to be re-read
            // and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateLiveDataRegistration calls in executeBindings, and
        // each handler sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRingtoneName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVibroAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRingtoneName(androidx.lifecycle.LiveData<java.lang.String> ViewModelRingtoneName, int fieldId) {
        // A fieldId of 0 means the LiveData value changed. Other ids are ignored and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVibroAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVibroAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so bits set by a change during this
            // pass trigger another rebind.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelRingtoneName = null;
        ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelRingtoneNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVibroAllowed = null;
        boolean viewModelVibroAllowedGetValue = false;

        // 0xd combines ringtone 0x1, view model 0x4 and full 0x8. A vibration change alone (0x2)
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.ringtoneName
                    viewModelRingtoneName = viewModel.getRingtoneName();
                }
                // When the view model or its LiveData is missing, null is passed, which drops any
                // earlier observer in slot 0.
                updateLiveDataRegistration(0, viewModelRingtoneName);


                if (viewModelRingtoneName != null) {
                    // read viewModel.ringtoneName.getValue()
                    viewModelRingtoneNameGetValue = viewModelRingtoneName.getValue();
                }
        }
        // 0xe combines vibration 0x2, view model 0x4 and full 0x8. A ringtone change alone skips
        // this block.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.vibroAllowed
                    viewModelVibroAllowed = viewModel.getVibroAllowed();
                }
                updateLiveDataRegistration(1, viewModelVibroAllowed);


                if (viewModelVibroAllowed != null) {
                    // read viewModel.vibroAllowed.getValue()
                    viewModelVibroAllowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVibroAllowed.getValue());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null name, whether from a missing view model, a missing LiveData or an unset
            // value, is passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationRingtone, viewModelRingtoneNameGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.vibroLayout.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: a vibroAllowed value of TRUE checks the switch, and null or FALSE unchecks
            // it.
            CompoundButtonBindingAdapter.setChecked(this.vibroSwitch, viewModelVibroAllowedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel viewModel = mViewModel;


                // The view model is read at tap time; when none is set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onVibroAllowedClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ringtoneName
        flag 1 (0x2L): viewModel.vibroAllowed
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
