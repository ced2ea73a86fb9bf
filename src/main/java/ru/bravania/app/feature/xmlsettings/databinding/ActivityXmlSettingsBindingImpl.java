/*
 * Concrete binding for the settings activity that keeps deviceOffline visible only while the view
 * model's deviceAvailable LiveData holds false. A new view model or a change of that LiveData sets
 * a dirty bit and requests a rebind. executeBindings then clears the bits, re-registers the
 * LiveData in observer slot 0 and recomputes the visibility. Dirty bits: 0x1 LiveData change, 0x2
 * new view model, 0x4 invalidate-all.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.xmlsettings.BR;
import ru.bravania.app.feature.xmlsettings.R;

public class ActivityXmlSettingsBindingImpl extends ActivityXmlSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to fixed slots 1 to 3 of the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_offline, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityXmlSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views to collect: the root plus the three with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityXmlSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the notice's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is scheduled, not run here; executePendingBindings forces it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.deviceAvailable.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureViewModel viewModel = mViewModel;
        Boolean available = null;
        if (viewModel != null) {
            // Registering under slot 0 makes a later deviceAvailable change arrive in
            // onFieldChange and set 0x1.
            updateLiveDataRegistration(0, viewModel.getDeviceAvailable());
            // Example: null before any report gives GONE, false gives VISIBLE and true gives GONE;
            // a null view model also leaves null and hides the notice.
            available = viewModel.getDeviceAvailable().getValue();
        }
        // The notice shows only once the device is known to be out of reach.
        this.deviceOffline.setVisibility(Boolean.FALSE.equals(available) ? View.VISIBLE : View.GONE);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
