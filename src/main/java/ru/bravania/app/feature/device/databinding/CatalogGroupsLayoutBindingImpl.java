/*
 * Connects a catalog screen layout to two view models: a vehicles model whose two LiveData values
 * drive the list contents and the visibility of a button container, and a market model whose click
 * handler the market button calls. Setters and LiveData change callbacks only set bits in a shared
 * dirty mask under the object lock and request a rebind. executeBindings later takes and clears
 * that mask and updates just the views whose bits are set. The bits are 0x1 screen data changed,
 * 0x2 button availability changed, 0x4 vehicles model replaced, 0x8 market model replaced and 0x10
 * full refresh.
 */
package ru.bravania.app.feature.device.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class CatalogGroupsLayoutBindingImpl extends CatalogGroupsLayoutBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the bindings array receives the view found by this id; the private constructor
        // reads the toolbar from that slot.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.button.MaterialButton marketButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    // dirty flag
    private long mDirtyFlags = -1L;

    public CatalogGroupsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Passes 5 as the slot count: root, list, button container, market button and toolbar at
        // indexes 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CatalogGroupsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed fields: the screen LiveData at local id 0 and the button
        // availability LiveData at local id 1, the ids used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.buttonLayout.setTag(null);
        this.groupsRecyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marketButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.marketButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings pass evaluates every expression
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because every view update in executeBindings tests
                // 0x10, so older bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a LiveData change, means executeBindings still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable does not belong to this
        // layout.
        if (8060959 == variableId) {
            setVehiclesViewModel((ru.bravania.app.feature.device.vehicles.VehiclesViewModel) variable);
        }
        else if (8060944 == variableId) {
            setMarketViewModel((ru.bravania.app.feature.device.vehicles.MarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehiclesViewModel(@Nullable ru.bravania.app.feature.device.vehicles.VehiclesViewModel VehiclesViewModel) {
        // Bit 0x4 makes executeBindings re-read both LiveData properties from the new model and
        // move its observers onto them.
        this.mVehiclesViewModel = VehiclesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8060959);
        super.requestRebind();
    }
    @Override
    public void setMarketViewModel(@Nullable ru.bravania.app.feature.device.vehicles.MarketViewModel MarketViewModel) {
        this.mMarketViewModel = MarketViewModel;
        synchronized(this) {
            // No check in executeBindings tests 0x8; the click callback reads mMarketViewModel
            // when the click happens, so a new model takes effect without a view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8060944);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateLiveDataRegistration: 0 for the screen
        // LiveData, 1 for the availability LiveData; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVehiclesViewModelScreen((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.vehicles.Screen>) object, fieldId);
            case 1 :
                return onChangeVehiclesViewModelMarketButtonAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehiclesViewModelScreen(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.vehicles.Screen> VehiclesViewModelScreen, int fieldId) {
        // Only fieldId 0 marks the screen bit; other ids return false, leave the mask unchanged
        // and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehiclesViewModelMarketButtonAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> VehiclesViewModelMarketButtonAvailable, int fieldId) {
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
            // Taking and clearing the mask in one locked step means a bit set by another thread
            // after this point stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.vehicles.Screen> vehiclesViewModelScreen = null;
        java.lang.Boolean vehiclesViewModelMarketButtonAvailableGetValue = null;
        ru.bravania.app.feature.device.vehicles.Screen vehiclesViewModelScreenGetValue = null;
        ru.bravania.app.feature.device.vehicles.MarketViewModel marketViewModel = mMarketViewModel;
        ru.bravania.app.feature.device.vehicles.VehiclesViewModel vehiclesViewModel = mVehiclesViewModel;
        java.lang.Boolean vehiclesViewModelMarketButtonAvailableGetValueJava_langBooleanVehiclesViewModelMarketButtonAvailableGetValue = false;
        int vehiclesViewModelMarketButtonAvailableViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vehiclesViewModelMarketButtonAvailable = null;

        // 0x15 is full refresh, vehicles model replaced or screen data changed; any of them
        // recomputes the list data.
        if ((dirtyFlags & 0x15L) != 0) {

                    if (vehiclesViewModel != null) {
                        // read vehiclesViewModel.screen
                        vehiclesViewModelScreen = vehiclesViewModel.getScreen();
                    }
                    // Moves observer id 0 onto the current LiveData, dropping any earlier
                    // registration; with no model the registration is cleared and the list
                    // receives null.
                    updateLiveDataRegistration(0, vehiclesViewModelScreen);


                    if (vehiclesViewModelScreen != null) {
                        // read vehiclesViewModel.screen.getValue()
                        vehiclesViewModelScreenGetValue = vehiclesViewModelScreen.getValue();
                    }
        }
        // 0x16 is full refresh, vehicles model replaced or availability changed.
        if ((dirtyFlags & 0x16L) != 0) {

                    if (vehiclesViewModel != null) {
                        // read vehiclesViewModel.marketButtonAvailable
                        vehiclesViewModelMarketButtonAvailable = vehiclesViewModel.getMarketButtonAvailable();
                    }
                    updateLiveDataRegistration(1, vehiclesViewModelMarketButtonAvailable);


                    if (vehiclesViewModelMarketButtonAvailable != null) {
                        // read vehiclesViewModel.marketButtonAvailable.getValue()
                        vehiclesViewModelMarketButtonAvailableGetValue = vehiclesViewModelMarketButtonAvailable.getValue();
                    }


                    // safeUnbox turns a null Boolean (no model, no LiveData or no value yet) into
                    // false. So null gives GONE and true gives VISIBLE for the button container.
                    vehiclesViewModelMarketButtonAvailableGetValueJava_langBooleanVehiclesViewModelMarketButtonAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vehiclesViewModelMarketButtonAvailableGetValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(vehiclesViewModelMarketButtonAvailableGetValueJava_langBooleanVehiclesViewModelMarketButtonAvailableGetValue) {
                            // These bits only record the chosen branch in the local copy; nothing
                            // later reads 0x20 or 0x40.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read vehiclesViewModel.marketButtonAvailable.getValue() ? View.VISIBLE : View.GONE
                    vehiclesViewModelMarketButtonAvailableViewGONEViewVISIBLE = ((vehiclesViewModelMarketButtonAvailableGetValueJava_langBooleanVehiclesViewModelMarketButtonAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.buttonLayout.setVisibility(vehiclesViewModelMarketButtonAvailableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.groupsRecyclerView, vehiclesViewModelScreenGetValue);
        }
        // The listener is attached only on a full refresh, since mCallback never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.marketButton.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time; with no market model set the click does nothing.
        ru.bravania.app.feature.device.vehicles.MarketViewModel marketViewModel = mMarketViewModel;
        // marketViewModel != null
        boolean marketViewModelJavaLangObjectNull = false;



        marketViewModelJavaLangObjectNull = (marketViewModel) != (null);
        if (marketViewModelJavaLangObjectNull) {


            marketViewModel.onMarketClick();
        }
    }
}
