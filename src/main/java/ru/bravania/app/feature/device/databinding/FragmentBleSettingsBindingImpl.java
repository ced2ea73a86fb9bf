/*
 * Maps the four id views of fragment_ble_settings and sends clicks on the add-device button and
 * the BLE connection text to the view model. It also feeds the view model's device LiveData into
 * the RecyclerView through setRecyclerViewProperties. setViewModel or a LiveData change sets the
 * dirty flag and requests a rebind. executeBindings then re-registers slot 0 and pushes the
 * current list.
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
 * Binding of the fragment_ble_settings layout. Its views are set up in code, so it binds no expressions and only
 * keeps its variables.
 */
public class FragmentBleSettingsBindingImpl extends FragmentBleSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is the view's index in the bindings array; index 0 is the root LinearLayout,
        // hence 5 entries in mapBindings.
        sViewsWithIds.put(R.id.addNewDevice, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.bleConnection, 4);
    }

    public FragmentBleSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentBleSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the indexes: bleConnection is index 4
        // but the second argument, so reordering entries here would cast the wrong view.
        super(bindingComponent, root, 1
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listeners check mViewModel at click time, so clicks are ignored while no view model
        // is set.
        this.addNewDevice.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.addNewDeviceClick();
        });
        this.bleConnection.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onBleConnectionClick();
        });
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
            setViewModel((ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the binding; the view update comes from the rebind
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel viewModel = mViewModel;
        java.util.List<ru.bravania.app.feature.device.settings.ble.ItemBle> devices = null;
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.getBleDevices());
            // The list is null when there is no view model or the LiveData holds no value yet, and
            // that null is passed to the adapter helper as is.
            devices = viewModel.getBleDevices().getValue();
        }
        ru.bravania.app.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, devices);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
