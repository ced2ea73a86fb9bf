/*
 * Binds fragment_catalog, a FrameLayout holding two included bindings. Setting either view model,
 * or a change in the vehicles screen-type LiveData, sets dirty bits and requests a rebind.
 * executeBindings then shows exactly one include based on the screen type, hands the view models
 * to the includes and finally runs the includes' own bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are forwarded to both includes so the parent and its children stay in
 * step.
 */
package ru.bravania.app.feature.device.databinding;
import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class FragmentCatalogBindingImpl extends FragmentCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes sit in the root view at index 0; the index array puts characteristics at
        // bindings[2] and groups at bindings[1], which is why the constructor reads them in that
        // order and mapBindings asks for 3 entries.
        sIncludes.setIncludes(0, 
            new String[] {"catalog_characteristics_layout", "catalog_groups_layout"},
            new int[] {2, 1},
            new int[] {ru.bravania.app.feature.device.R.layout.catalog_characteristics_layout, ru.bravania.app.feature.device.R.layout.catalog_groups_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ru.bravania.app.feature.device.databinding.CatalogCharacteristicsLayoutBinding) bindings[2]
            , (ru.bravania.app.feature.device.databinding.CatalogGroupsLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is a bit no setter uses, but it lies inside the 0x1f mask checked in
                // executeBindings, so a full invalidation always runs the binding block.
                mDirtyFlags = 0x10L;
        }
        characteristicsLayout.invalidateAll();
        groupLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only an include is dirty, because this binding's
        // executeBindings is what runs them.
        if (characteristicsLayout.hasPendingBindings()) {
            return true;
        }
        if (groupLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.marketViewModel == variableId) {
            setMarketViewModel((ru.bravania.app.feature.device.vehicles.MarketViewModel) variable);
        }
        else if (BR.vehiclesViewModel == variableId) {
            setVehiclesViewModel((ru.bravania.app.feature.device.vehicles.VehiclesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMarketViewModel(@Nullable ru.bravania.app.feature.device.vehicles.MarketViewModel MarketViewModel) {
        this.mMarketViewModel = MarketViewModel;
        synchronized(this) {
            // Market sets bit 0x1 and vehicles sets bit 0x2; both fall inside 0x1f, so either one
            // reruns the whole block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.marketViewModel);
        super.requestRebind();
    }

    public void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel VehiclesViewModel) {
        this.mVehiclesViewModel = VehiclesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vehiclesViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the includes observe their LiveData with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        characteristicsLayout.setLifecycleOwner(lifecycleOwner);
        groupLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the screen-type LiveData, is the only registered slot; a change there sets all
        // five bits and reports the change as handled.
        if (localFieldId < 1) {
            synchronized(this) {
                mDirtyFlags |= 0x1fL;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // sets them again and gets a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.vehicles.MarketViewModel marketViewModel = mMarketViewModel;
        ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel = mVehiclesViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {
            androidx.lifecycle.LiveData<ru.bravania.app.feature.device.vehicles.ScreenType> type = vehiclesViewModel != null ? vehiclesViewModel.getScreenType() : null;
            updateLiveDataRegistration(0, type);
            ru.bravania.app.feature.device.vehicles.ScreenType screenType = type != null ? type.getValue() : null;
            // CHARACTERISTICS shows characteristics and hides groups; any other value, including
            // null from a missing view model or an unset LiveData, shows groups and hides
            // characteristics, so exactly one include is visible.
            this.characteristicsLayout.getRoot().setVisibility(screenType == ru.bravania.app.feature.device.vehicles.ScreenType.CHARACTERISTICS ? View.VISIBLE : View.GONE);
            this.groupLayout.getRoot().setVisibility(screenType == ru.bravania.app.feature.device.vehicles.ScreenType.CHARACTERISTICS ? View.GONE : View.VISIBLE);
            // The groups include gets both view models; the characteristics include gets only the
            // vehicles one.
            this.groupLayout.setVehiclesViewModel(vehiclesViewModel);
            this.groupLayout.setMarketViewModel(marketViewModel);
            this.characteristicsLayout.setVehiclesViewModel(vehiclesViewModel);
        }
        // Runs after the variables are pushed, so the includes bind with the new view models in
        // this same pass.
        executeBindingsOn(characteristicsLayout);
        executeBindingsOn(groupLayout);
    }
}
