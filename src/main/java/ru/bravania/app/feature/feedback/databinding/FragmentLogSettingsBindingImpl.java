/*
 * The switch state flows one way, from the LiveData to the view. A new view model, a LiveData
 * change or a full rebind each set a dirty bit and request a rebind, and executeBindings then
 * reads the value again and re-registers the observer. This binding never writes the switch state
 * back to the LiveData; the click callback asks the view model to act, and the switch shows the
 * outcome once logsEnabled posts.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;

/**
 * Binds the log settings switch to LogSettingsViewModel.logsEnabled; a click on the switch goes to
 * onLogsEnabledClick. Dirty bits: 0x1 logsEnabled, 0x2 a replaced view model, 0x4 a full rebind.
 */
public class FragmentLogSettingsBindingImpl extends FragmentLogSettingsBinding implements ru.bravania.app.feature.feedback.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the toolbar is found by id, into slot 2; the switch in slot 1 is found by its
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentLogSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLogSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0, the logsEnabled LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.logsModeSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is not checked in _internalCallbackOnClick, since this is the only callback.
        mCallback1 = new ru.bravania.app.feature.feedback.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit passes the 0x7 mask, so it refreshes the switch and also
                // attaches the click listener.
                mDirtyFlags = 0x4L;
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
        if (7995393 == variableId) {
            setViewModel((ru.bravania.app.feature.feedback.log.LogSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.feedback.log.LogSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only marks the change; the observer is moved to the new model's LiveData in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7995393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change on the logsEnabled slot counts; returning true makes the base
        // class request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogsEnabled = null;
        ru.bravania.app.feature.feedback.log.LogSettingsViewModel viewModel = mViewModel;
        boolean androidSafeUnboxViewModelLogsEnabledGetValue = false;

        // 0x7 is all three bits, so any set bit refreshes the switch. For example, a logsEnabled
        // post sets 0x1: 0x1 & 0x7 is nonzero, while 0x1 & 0x4 is zero, so the listener is left
        // alone.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelLogsEnabled = viewModel.getLogsEnabled();
                }
                // Registering null when the view model is cleared removes the old observer.
                updateLiveDataRegistration(0, viewModelLogsEnabled);
                // A missing LiveData or a null value unboxes to false, which leaves the switch
                // off.
                androidSafeUnboxViewModelLogsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogsEnabled != null ? viewModelLogsEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.logsModeSwitch, androidSafeUnboxViewModelLogsEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, because the callback reads mViewModel at the time of
            // the click.
            this.logsModeSwitch.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ru.bravania.app.feature.feedback.log.LogSettingsViewModel viewModel = mViewModel;
        // A click with no view model set does nothing.
        if ((viewModel) != (null)) {
            viewModel.onLogsEnabledClick();
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logsEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
