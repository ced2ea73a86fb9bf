/*
 * Maps the views of fragment_ble_connection, forwards clicks on the turbo BLE row and switch to
 * the view model, and keeps the switch's checked state equal to the view model's
 * connection-recovery LiveData. setViewModel and LiveData changes set the dirty flag and request a
 * rebind. executeBindings then clears the flag, re-registers the LiveData in slot 0 and writes the
 * switch.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Binding of the fragment_ble_connection layout. Its views are set up in code, so it binds no expressions and only
 * keeps its variables.
 */
public class FragmentBleConnectionBindingImpl extends FragmentBleConnectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each id to its index in the bindings array; index 0 is the root, so mapBindings
        // below asks for 7 entries, the root plus these six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autostartSettingsLayout, 1);
        sViewsWithIds.put(R.id.autostartSettingsView, 2);
        sViewsWithIds.put(R.id.batterySaverSettingsView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.turboBleLayout, 5);
        sViewsWithIds.put(R.id.turboBleSwitch, 6);
    }

    public FragmentBleConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentBleConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; executeBindings uses slot 0 for the recovery
        // LiveData, and onFieldChange accepts only that slot.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The row and the switch both call onTurboBleClick; the lambdas read mViewModel when
        // clicked, so a click with no view model set is ignored.
        this.turboBleLayout.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onTurboBleClick();
        });
        this.turboBleSwitch.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onTurboBleClick();
        });
        // Runs after the field initializers, so it replaces the all-ones starting flags with 0x1
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself; the view refresh comes from the rebind
        // requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData slot redraws the whole layout when its value changes.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the values are read, so a change arriving during this pass
        // sets it again and is bound on the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel viewModel = mViewModel;
        boolean enabled = false;
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.getConnectionRecoveryEnabled());
            // safeUnbox turns a null LiveData value into false, and with no view model enabled
            // stays false, so the switch shows unchecked in both cases.
            enabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getConnectionRecoveryEnabled().getValue());
        }
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.turboBleSwitch, enabled);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
