/*
 * Connects catalog_characteristics_layout to a VehiclesViewModel. Setting the model marks dirty
 * bit 0x1 and requests a rebind. executeBindings then hooks the select button to onSelectVehicle,
 * observes the model's screen LiveData in slot 0 and, when it holds a value, passes it to
 * setRecyclerViewProperties. A change in that LiveData comes back through onFieldChange, which
 * marks the flags dirty so the list refreshes on the next pass. All these methods share
 * mDirtyFlags under the object's lock.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class CatalogCharacteristicsLayoutBindingImpl extends CatalogCharacteristicsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar (slot 3) and the preview (slot 4) are looked up by id. The recycler
        // (slot 1) and the button (slot 2) carry binding tags, and slot 0 is the root, making 5
        // slots in all.
        sViewsWithIds.put(R.id.characteristicsToolbar, 3);
        sViewsWithIds.put(R.id.previewVehicle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CatalogCharacteristicsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CatalogCharacteristicsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the screen LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags left on the root and on the two bound views once they are
        // mapped.
        this.characteristicsRecyclerView.setTag(null);
        this.selectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and bit 0x1 for a new view model;
                // executeBindings acts when either is set.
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
        // Only BR.vehiclesViewModel is handled; other ids return false. A value of another type
        // fails the cast.
        if (BR.vehiclesViewModel == variableId) {
            setVehiclesViewModel((ru.bravania.app.feature.device.vehicles.VehiclesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel VehiclesViewModel) {
        this.mVehiclesViewModel = VehiclesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vehiclesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. A change there sets both bits, so the next pass
        // re-reads the screen.
        if (localFieldId < 1) {
            synchronized(this) {
                mDirtyFlags |= 0x3L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during the pass
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel = mVehiclesViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.lifecycle.LiveData<ru.bravania.app.feature.device.vehicles.Screen> screen = null;
            if (vehiclesViewModel != null) {
                // The listener captures this view model; each later pass replaces it with one for
                // the model current at that time.
                screen = vehiclesViewModel.getScreen();
                final ru.bravania.app.feature.device.vehicles.VehiclesViewModel vm = vehiclesViewModel;
                this.selectButton.setOnClickListener(v -> vm.onSelectVehicle());
            }
            // Passing null drops the observer on a previous model's screen. LiveData is only
            // watched once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, screen);
            // A screen with no value leaves the list as it was. For example, a model whose screen
            // is still empty gets the click listener but no list update until the LiveData emits.
            if (screen != null && screen.getValue() != null) {
                ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.characteristicsRecyclerView, screen.getValue());
            }
        }
    }
}
