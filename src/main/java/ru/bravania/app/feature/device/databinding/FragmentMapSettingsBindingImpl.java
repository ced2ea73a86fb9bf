/*
 * Keeps the map settings views in step with two view models through the bit flags in mDirtyFlags.
 * Setters and LiveData change callbacks set bits and ask for a rebind. executeBindings takes and
 * clears the flags under the lock, recomputes only the values whose inputs are flagged, and writes
 * them into the views. The map-type label is chosen through a chain of branch bits, and one click
 * listener forwards taps on the phone location row to the settings view model. The LiveData read
 * during a pass is observed in slots 0 to 2, which onFieldChange maps back to flag bits.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.model.ItemMapType;
import ru.bravania.app.feature.device.map.model.ItemMapTypes;
import ru.bravania.app.feature.device.map.model.ItemPhoneLocation;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel;

/**
 * Implements the click Listener so the OnClickListener built in the constructor can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentMapSettingsBindingImpl extends FragmentMapSettingsBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means this layout has no included sub-layouts to bind.
        sIncludes = null;
        // Maps view ids to slots 7 to 23 of the bindings array, so these views are found by id;
        // slots 0 to 6 are filled from binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.mapSectionTitle, 8);
        sViewsWithIds.put(R.id.mapLayer, 9);
        sViewsWithIds.put(R.id.phoneLocationTitle, 10);
        sViewsWithIds.put(R.id.phoneLocationDescr, 11);
        sViewsWithIds.put(R.id.journeySectionTitle, 12);
        sViewsWithIds.put(R.id.carStopLayout, 13);
        sViewsWithIds.put(R.id.carStop, 14);
        sViewsWithIds.put(R.id.parkingLayout, 15);
        sViewsWithIds.put(R.id.parking, 16);
        sViewsWithIds.put(R.id.trackInfo, 17);
        sViewsWithIds.put(R.id.speedSectionTitle, 18);
        sViewsWithIds.put(R.id.aboveAverageLayout, 19);
        sViewsWithIds.put(R.id.aboveAverageSpeed, 20);
        sViewsWithIds.put(R.id.overSpeedLayout, 21);
        sViewsWithIds.put(R.id.overSpeed, 22);
        sViewsWithIds.put(R.id.speedInfo, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds a 24-slot view array from the root, one more than the highest slot (23) in
     * sViewsWithIds.
     */
    public FragmentMapSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMapSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields and matches LiveData slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange; each cast fixes which array slot feeds
        // which superclass view field.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Views in slots 0 to 6 were located through their binding tags, and each of those tags is
        // cleared once the view is held in a field.
        this.mapLayerLayout.setTag(null);
        this.mapType.setTag(null);
        this.mapTypeLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneLocationLayout.setTag(null);
        this.phoneLocationSwitch.setTag(null);
        this.trackColorLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback53 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        // Starts with the full-refresh bit set, so the first executeBindings pass writes every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 mapTypes LiveData, 0x2 phoneLocation LiveData, 0x4
                // speedLimitVisible LiveData, 0x8 speed-limit model, 0x10 settings model, 0x20
                // full refresh; every mask tested in executeBindings contains 0x20, so this one
                // bit recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending change bit means the views still show old values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged; any other id
        // changes nothing and returns false, so the caller learns the variable does not belong to
        // this layout.
        if (8060951 == variableId) {
            setSpeedLimitViewModel((ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeedLimitViewModel(@Nullable ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel SpeedLimitViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x8 also sees the new
        // model.
        this.mSpeedLimitViewModel = SpeedLimitViewModel;
        synchronized(this) {
            // 0x8 is only in mask 0x2c, so just the track colour row visibility is recomputed: 0x8
            // & 0x2c = 0x8, while 0x8 & 0x31 = 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8060951);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in masks 0x31, 0x32 and 0x33 but not 0x2c, so a new settings model
            // refreshes the map-type and phone-location views and leaves trackColorLayout alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 mapTypes, 1
        // phoneLocation, 2 speedLimitVisible; an unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMapTypes((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemMapTypes>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneLocation((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemPhoneLocation>) object, fieldId);
            case 2 :
                return onChangeSpeedLimitViewModelSpeedLimitVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMapTypes(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemMapTypes> ViewModelMapTypes, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind, which then sees bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLocation(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemPhoneLocation> ViewModelPhoneLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives only the phone location switch, through masks 0x32 and 0x33.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeedLimitViewModelSpeedLimitVisible(androidx.lifecycle.LiveData<java.lang.Boolean> SpeedLimitViewModelSpeedLimitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 drives only trackColorLayout visibility, through mask 0x2c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its false, null or 0 default whenever its model, LiveData or value is
        // null, and the views are then written from those defaults.
        LiveData<Boolean> speedLimitViewModelSpeedLimitVisible = null;
        boolean speedLimitVisibleValue = false;
        int speedLimitVisibleViewVISIBLEViewGONE = 0;
        LiveData<ItemMapTypes> viewModelMapTypes = null;
        ItemMapTypes viewModelMapTypesValue = null;
        boolean viewModelMapTypesMapsEnabled = false;
        ItemMapType viewModelMapTypesGoogle = null;
        boolean viewModelMapTypesOnlyOneMapVisible = false;
        int viewModelMapTypesMapsEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelMapTypesOnlyOneMapVisibleNot = false;
        boolean viewModelMapTypesGoogleVisible = false;
        boolean viewModelMapTypesGoogleSelected = false;
        boolean viewModelMapTypesGoogleVisibleAndSelected = false;
        int viewModelMapTypesGoogleVisibleAndSelectedViewVISIBLEViewGONE = 0;
        LiveData<ItemPhoneLocation> viewModelPhoneLocation = null;
        ItemPhoneLocation viewModelPhoneLocationValue = null;
        boolean viewModelPhoneLocationValuePhoneLocationEnabled = false;
        ItemMapType viewModelMapTypesYandex = null;
        boolean viewModelMapTypesYandexSelected = false;
        String mapTypeStarlineMapsText = null;
        String mapTypeYandexText = null;
        String mapTypeText = null;
        SpeedLimitViewModel speedLimitViewModel = mSpeedLimitViewModel;
        MapSettingsViewModel viewModel = mViewModel;

        // 0x2c = 0x4 | 0x8 | 0x20: recompute when the LiveData value changed, the speed-limit
        // model was replaced, or a full refresh was asked for.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (speedLimitViewModel != null) {
                    // read speedLimitViewModel.speedLimitVisible
                    speedLimitViewModelSpeedLimitVisible = speedLimitViewModel.getSpeedLimitVisible();
                }
            // Moves observer slot 2 to the current LiveData, so its later value changes come back
            // through onFieldChange with localFieldId 2.
            updateLiveDataRegistration(2, speedLimitViewModelSpeedLimitVisible);


            // read ViewDataBinding.safeUnbox(speedLimitViewModel.speedLimitVisible.getValue())
            speedLimitVisibleValue = ViewDataBinding.safeUnbox(speedLimitViewModelSpeedLimitVisible != null ? speedLimitViewModelSpeedLimitVisible.getValue() : null);
            if ((dirtyFlags & 0x2cL) != 0) {
                if (speedLimitVisibleValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read safeUnbox(speedLimitViewModel.speedLimitVisible.getValue()) ? View.VISIBLE : View.GONE
            speedLimitVisibleViewVISIBLEViewGONE = speedLimitVisibleValue ? View.VISIBLE : View.GONE;
        }
        // 0x33 covers either settings LiveData, the settings model and full refresh; the inner
        // masks 0x31 and 0x32 split this into map-type work and phone-location work.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mapTypes
                        viewModelMapTypes = viewModel.getMapTypes();
                    }
                // Slot 0 follows whatever mapTypes LiveData the current model returns, so
                // replacing the model moves the observer too.
                updateLiveDataRegistration(0, viewModelMapTypes);


                if (viewModelMapTypes != null) {
                    // read viewModel.mapTypes.getValue()
                    viewModelMapTypesValue = viewModelMapTypes.getValue();
                }


                // A null value leaves mapsEnabled, onlyOneMapVisible and the getGoogle() entry at
                // false, false and null.
                if (viewModelMapTypesValue != null) {
                    // read viewModel.mapTypes.getValue().getMapsEnabled()
                    viewModelMapTypesMapsEnabled = viewModelMapTypesValue.getMapsEnabled();
                    // read viewModel.mapTypes.getValue().getGoogle()
                    viewModelMapTypesGoogle = viewModelMapTypesValue.getGoogle();
                    // read viewModel.mapTypes.getValue().isOnlyOneMapVisible()
                    viewModelMapTypesOnlyOneMapVisible = viewModelMapTypesValue.isOnlyOneMapVisible();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelMapTypesMapsEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (viewModelMapTypesMapsEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.mapTypes.getValue().getMapsEnabled() ? View.VISIBLE : View.GONE
                viewModelMapTypesMapsEnabledViewVISIBLEViewGONE = viewModelMapTypesMapsEnabled ? View.VISIBLE : View.GONE;
                // read !viewModel.mapTypes.getValue().isOnlyOneMapVisible()
                viewModelMapTypesOnlyOneMapVisibleNot = !viewModelMapTypesOnlyOneMapVisible;


                if (viewModelMapTypesGoogle != null) {
                    // read viewModel.mapTypes.getValue().getGoogle().getVisible()
                    viewModelMapTypesGoogleVisible = viewModelMapTypesGoogle.getVisible();
                    // read viewModel.mapTypes.getValue().getGoogle().getSelected()
                    viewModelMapTypesGoogleSelected = viewModelMapTypesGoogle.getSelected();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelMapTypesGoogleVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0x10000 is set when the getGoogle() entry is unselected or absent, and it is the
                // bit that enables the getYandex() lookup further down.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelMapTypesGoogleSelected) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneLocation
                        viewModelPhoneLocation = viewModel.getPhoneLocation();
                    }
                // Slot 1 follows the current phoneLocation LiveData in the same way.
                updateLiveDataRegistration(1, viewModelPhoneLocation);


                if (viewModelPhoneLocation != null) {
                    // read viewModel.phoneLocation.getValue()
                    viewModelPhoneLocationValue = viewModelPhoneLocation.getValue();
                }


                // A null value leaves the switch unchecked.
                if (viewModelPhoneLocationValue != null) {
                    // read viewModel.phoneLocation.getValue().getPhoneLocationEnabled()
                    viewModelPhoneLocationValuePhoneLocationEnabled = viewModelPhoneLocationValue.getPhoneLocationEnabled();
                }
            }
        }
        // The layer row shows only when the getGoogle() entry is both visible and selected, so
        // visible true with selected false gives GONE.
        if ((dirtyFlags & 0x31L) != 0) {

                // read google.getVisible() && google.getSelected()
                viewModelMapTypesGoogleVisibleAndSelected = viewModelMapTypesGoogleVisible ? viewModelMapTypesGoogleSelected : false;
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelMapTypesGoogleVisibleAndSelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // read (google.getVisible() && google.getSelected()) ? View.VISIBLE : View.GONE
            viewModelMapTypesGoogleVisibleAndSelectedViewVISIBLEViewGONE = viewModelMapTypesGoogleVisibleAndSelected ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

                // Reached only when 0x10000 is set; mapTypes is read again here and slot 0 is
                // registered to the same LiveData.
                if (viewModel != null) {
                    // read viewModel.mapTypes
                    viewModelMapTypes = viewModel.getMapTypes();
                }
            updateLiveDataRegistration(0, viewModelMapTypes);


                if (viewModelMapTypes != null) {
                    // read viewModel.mapTypes.getValue()
                    viewModelMapTypesValue = viewModelMapTypes.getValue();
                }


                if (viewModelMapTypesValue != null) {
                    // read viewModel.mapTypes.getValue().getYandex()
                    viewModelMapTypesYandex = viewModelMapTypesValue.getYandex();
                }


                // A null getYandex() entry counts as unselected, which sets 0x40000 and leads on
                // to the maps-enabled text.
                if (viewModelMapTypesYandex != null) {
                    // read viewModel.mapTypes.getValue().getYandex().getSelected()
                    viewModelMapTypesYandexSelected = viewModelMapTypesYandex.getSelected();
                }
            if ((dirtyFlags & 0x10000L) != 0) {
                    if (viewModelMapTypesYandexSelected) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40000L) != 0) {

                // Reached only when the getYandex() entry is unselected, to pick between the maps
                // string and an empty label.
                if (viewModelMapTypesValue != null) {
                    // read viewModel.mapTypes.getValue().getMapsEnabled()
                    viewModelMapTypesMapsEnabled = viewModelMapTypesValue.getMapsEnabled();
                }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelMapTypesMapsEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    if (viewModelMapTypesMapsEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }


                // read viewModel.mapTypes.getValue().getMapsEnabled() ? @string/starline_maps : ""
                mapTypeStarlineMapsText = viewModelMapTypesMapsEnabled ? mapType.getResources().getString(R.string.starline_maps) : "";
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

                // read viewModel.mapTypes.getValue().getYandex().getSelected() ? @string/yandex : (starline maps text)
                mapTypeYandexText = viewModelMapTypesYandexSelected ? mapType.getResources().getString(R.string.yandex) : mapTypeStarlineMapsText;
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.mapTypes.getValue().getGoogle().getSelected() ? @string/google : (yandex text)
                mapTypeText = viewModelMapTypesGoogleSelected ? mapType.getResources().getString(R.string.google) : mapTypeYandexText;
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

                this.mapLayerLayout.setVisibility(viewModelMapTypesGoogleVisibleAndSelectedViewVISIBLEViewGONE);
                // mapTypeText checks getGoogle(), then getYandex(), then getMapsEnabled(): google
                // unselected and yandex selected gives the yandex string, and all three false
                // gives "". With a null view model every flag stays false, so the label is empty.
                TextViewBindingAdapter.setText(this.mapType, mapTypeText);
                // The row can be tapped and focused only when isOnlyOneMapVisible() is false.
                this.mapTypeLayout.setClickable(viewModelMapTypesOnlyOneMapVisibleNot);
                this.mapTypeLayout.setFocusable(viewModelMapTypesOnlyOneMapVisibleNot);
                // The whole map-type row is GONE when getMapsEnabled() is false.
                this.mapTypeLayout.setVisibility(viewModelMapTypesMapsEnabledViewVISIBLEViewGONE);
        }
        // The click listener never changes, so it is attached only on a full refresh (0x20).
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

                this.phoneLocationLayout.setOnClickListener(mCallback53);
        }
        // The switch follows getPhoneLocationEnabled(); a missing model or value unchecks it.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

                CompoundButtonBindingAdapter.setChecked(this.phoneLocationSwitch, viewModelPhoneLocationValuePhoneLocationEnabled);
        }
        // safeUnbox turns a null Boolean into false, so the row stays GONE unless
        // speedLimitVisible holds true.
        if ((dirtyFlags & 0x2cL) != 0) {
            // api target 1

                this.trackColorLayout.setVisibility(speedLimitVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.device.map.settings.MapSettingsViewModel viewModel = mViewModel;
        // mViewModel is read once into a local, so the null check and the call use the same object
        // even if setViewModel runs at the same time.
        boolean viewModelNotNull = false;



        // sourceId is not checked because mCallback53, created with id 1, is the only callback.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            // With no view model set, the tap is dropped.
            viewModel.onPhoneLocationClick();
        }
    }
}
