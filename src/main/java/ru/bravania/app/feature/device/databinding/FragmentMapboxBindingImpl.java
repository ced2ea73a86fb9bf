/*
 * Binds the device map screen's layout to four view models. It looks up the views and four
 * included layouts, tracks which inputs changed in a bit mask, and on each rebind pushes
 * recomputed values into the views and into the included bindings. Setters and LiveData change
 * handlers only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and
 * clears the mask, reads only the LiveData whose bits are set, re-registers observers on them and
 * writes the affected views. Bits 0x1 to 0x2000 stand for the fourteen observed local fields (ids
 * 0 to 13), 0x4000 to 0x20000 for the four view-model variables, and 0x40000 for a full
 * invalidation. Higher bits live only in the local copy during one pass and record which branch of
 * a condition was taken. Clicks come back through _internalCallbackOnClick with a source id from 1
 * to 5 and go to the current view models.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

/**
 * The class is also the target of the five click listeners built in the constructor; each listener
 * reports its fixed source id back to _internalCallbackOnClick on this instance.
 */
public class FragmentMapboxBindingImpl extends FragmentMapboxBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Describes included layouts by binding slot. Slot 0, the root, holds the track_picker,
     * layout_event_history and layers_picker includes at slots 14, 15 and 16. Slot 1 holds the
     * no_gps_module_message include at slot 13. The 38 is the total number of slots, the same
     * count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 17 to 37 for views found by id rather than by a binding tag.
     * These slot numbers are the indexes the private constructor reads from the bindings array;
     * for example R.id.mapboxView goes to slot 17 and arrives there as the MapView, and
     * R.id.findMe goes to slot 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"track_picker", "layout_event_history", "layers_picker"},
            new int[] {14, 15, 16},
            new int[] {R.layout.track_picker,
                R.layout.layout_event_history,
                R.layout.layers_picker});
        sIncludes.setIncludes(1, 
            new String[] {"no_gps_module_message"},
            new int[] {13},
            new int[] {R.layout.no_gps_module_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapboxView, 17);
        sViewsWithIds.put(R.id.findMe, 18);
        sViewsWithIds.put(R.id.period, 19);
        sViewsWithIds.put(R.id.speedTime, 20);
        sViewsWithIds.put(R.id.carInfoLayout, 21);
        sViewsWithIds.put(R.id.routeToCar, 22);
        sViewsWithIds.put(R.id.carName, 23);
        sViewsWithIds.put(R.id.createRoute, 24);
        sViewsWithIds.put(R.id.view, 25);
        sViewsWithIds.put(R.id.copyCoordinates, 26);
        sViewsWithIds.put(R.id.coordinateType1, 27);
        sViewsWithIds.put(R.id.coordinateType2, 28);
        sViewsWithIds.put(R.id.copyImage, 29);
        sViewsWithIds.put(R.id.starlineMapsLogoWrapper, 30);
        sViewsWithIds.put(R.id.starlineMapsLogo, 31);
        sViewsWithIds.put(R.id.fabSpacer, 32);
        sViewsWithIds.put(R.id.mapsLogoSpacer, 33);
        sViewsWithIds.put(R.id.infoLayout, 34);
        sViewsWithIds.put(R.id.lbsInfoLayout, 35);
        sViewsWithIds.put(R.id.lbsInfoView, 36);
        sViewsWithIds.put(R.id.gpsRestoredView, 37);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Progress bar in slot 4, whose visibility follows the track view model's eventsLoading. It is
     * not handed to the super constructor, so this class keeps its own reference to it.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    // OnClickListeners
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Each listener wraps this binding with a fixed source id: mCallback56 uses 1, mCallback57
     * uses 2, mCallback58 uses 3, mCallback59 uses 4 and mCallback60 uses 5, as built in the
     * constructor. That id selects the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once, guided by sIncludes and sViewsWithIds, and returns an
     * array of 38 entries indexed by slot; the private constructor then unpacks that array.
     */
    public FragmentMapboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array and casts each entry to its view or binding type by index. The slot
     * numbers used here must stay in step with the static tables and the layout, or a cast will
     * fail at runtime.
     */
    private FragmentMapboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of observable local fields, matching ids 0 to 13 in onFieldChange.
        // The remaining arguments hand each slot's view or included binding to the parent; names
        // such as findCar, trackEvents and toolbar refer to those parent fields.
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) bindings[15]
            , (android.widget.Space) bindings[32]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageButton) bindings[5]
            , (ru.bravania.app.feature.device.databinding.LayersPickerBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[17]
            , (android.widget.Space) bindings[33]
            , (ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[10]
            , (ru.bravania.app.feature.device.databinding.TrackPickerBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[25]
            );
        // Registers the include as contained in this binding, so a rebind request raised by the
        // include is passed up to this one instead of being scheduled on its own.
        setContainedBinding(this.eventHistoryLayout);
        // Clears the tags used during lookup from each bound view. setRootTag later tags only the
        // root with this binding.
        this.findCar.setTag(null);
        this.layers.setTag(null);
        setContainedBinding(this.layersPickerLayout);
        this.mapLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.noGpsModuleMessage);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        this.toolbar.setTag(null);
        this.trackEvents.setTag(null);
        this.trackPickerAnchorView.setTag(null);
        setContainedBinding(this.trackPickerLayout);
        this.trafficScoreLayout.setTag(null);
        this.trafficScoreProgress.setTag(null);
        this.trafficScoreText.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback56 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        mCallback59 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 4);
        mCallback57 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback60 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 5);
        mCallback58 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // Marks all state dirty and schedules the first full pass, so every view and every include
        // gets its initial values before any variable is set.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-invalidation bit 0x40000 instead of OR-ing it in. Every
     * first-level mask tested in executeBindings contains that bit; for example 0x40000 & 0x44008
     * is nonzero, so each section runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The includes keep their own dirty masks, so each one is invalidated here;
        // executeBindingsOn at the end of executeBindings only runs work an include already has
        // pending.
        noGpsModuleMessage.invalidateAll();
        trackPickerLayout.invalidateAll();
        eventHistoryLayout.invalidateAll();
        layersPickerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask or any of the four includes has unapplied changes. The
     * lock only guards the read of mDirtyFlags; the include checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noGpsModuleMessage.hasPendingBindings()) {
            return true;
        }
        if (trackPickerLayout.hasPendingBindings()) {
            return true;
        }
        if (eventHistoryLayout.hasPendingBindings()) {
            return true;
        }
        if (layersPickerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by id to its typed setter; each setter passes the same id to
     * notifyPropertyChanged. An unknown id leaves all state untouched and returns false. A value
     * of the wrong type makes the cast throw before any field changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060955 == variableId) {
            setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
        }
        else if (8060942 == variableId) {
            setMapSettingsViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the four setters follows the same order: store the reference, set its own dirty bit
     * under the lock, notify the variable id, then request a rebind. No LiveData is read here;
     * executeBindings reads them and moves the observers to the new object. A null view model is
     * accepted and yields defaults in the next pass, such as false, GONE or null text.
     */
    @Override
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            // 0x4000 is part of mask 0x44008, so a new UI-state view model refreshes the toolbar
            // icons and the map container's clickable and focusable state.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    @Override
    public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
        this.mTrackViewModel = TrackViewModel;
        synchronized(this) {
            // 0x8000 appears in masks 0x48001, 0x4a101, 0x48101, 0x6a422 and 0x48000. A new track
            // view model therefore refreshes the loading bar, the events button's state and
            // visibility, and the track view model held by both includes.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8060955);
        super.requestRebind();
    }
    @Override
    public void setMapSettingsViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel MapSettingsViewModel) {
        this.mMapSettingsViewModel = MapSettingsViewModel;
        synchronized(this) {
            // 0x10000 appears only in mask 0x50000, so this setter updates nothing but the layers
            // picker's map settings variable.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(8060942);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.MapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20000 appears in 0x60002, 0x60004, 0x60010, 0x60040, 0x6a422 and 0x60000, which
            // covers every value this binding reads from the map view model.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    /**
     * Passes the owner on to all four includes, so their LiveData observers follow the same
     * lifecycle as this binding's observers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noGpsModuleMessage.setLifecycleOwner(lifecycleOwner);
        trackPickerLayout.setLifecycleOwner(lifecycleOwner);
        eventHistoryLayout.setLifecycleOwner(lifecycleOwner);
        layersPickerLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field changes. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings; ids 7, 9, 11 and 12 are typed as included
     * bindings. Each handler sets bit 1 << localFieldId; for example id 13 sets 0x2000. Returning
     * true asks for a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrackViewModelEventsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTrafficScoreLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUiStateViewModelMapClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelMapState((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState>) object, fieldId);
            case 6 :
                return onChangeViewModelTrafficScore((androidx.lifecycle.LiveData<ru.bravania.sdk.maps.domain.model.TrafficScore>) object, fieldId);
            case 7 :
                return onChangeTrackPickerLayout((ru.bravania.app.feature.device.databinding.TrackPickerBinding) object, fieldId);
            case 8 :
                return onChangeTrackViewModelEventButtonClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeLayersPickerLayout((ru.bravania.app.feature.device.databinding.LayersPickerBinding) object, fieldId);
            case 10 :
                return onChangeTrackViewModelEventHistorySupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeEventHistoryLayout((ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) object, fieldId);
            case 12 :
                return onChangeNoGpsModuleMessage((ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) object, fieldId);
            case 13 :
                return onChangeTrackViewModelSections((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit. A change reported under any other property id is ignored and
     * returns false, so it causes no rebind. Every handler below follows the same pattern with its
     * own bit.
     */
    private boolean onChangeTrackViewModelEventsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice> ViewModelDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsTrafficScoreLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTrafficScoreLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiStateViewModelMapClickable(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelMapClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ViewModelDeviceStatusInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMapState(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState> ViewModelMapState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTrafficScore(androidx.lifecycle.LiveData<ru.bravania.sdk.maps.domain.model.TrafficScore> ViewModelTrafficScore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The include bits 0x80, 0x200, 0x800 and 0x1000 appear in no mask tested in executeBindings.
     * Such a change only leads to a pass in which executeBindingsOn brings the includes up to
     * date.
     */
    private boolean onChangeTrackPickerLayout(ru.bravania.app.feature.device.databinding.TrackPickerBinding TrackPickerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTrackViewModelEventButtonClickable(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventButtonClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayersPickerLayout(ru.bravania.app.feature.device.databinding.LayersPickerBinding LayersPickerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTrackViewModelEventHistorySupported(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventHistorySupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventHistoryLayout(ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding EventHistoryLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNoGpsModuleMessage(ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding NoGpsModuleMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTrackViewModelSections(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections> TrackViewModelSections, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Processes one rebind. It snapshots and clears the mask under the lock, computes values only
     * for sections whose masks meet the snapshot, writes the views, and finally runs the includes.
     * Extra bits set on the local copy during the pass steer later sections and are never written
     * back to mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared at the start, not at the end, so a change that arrives while
            // views are being written keeps its bit, and its setter's rebind request leads to
            // another pass.
            mDirtyFlags = 0;
        }
        // The view models are copied to locals once, so every section of this pass reads from the
        // same objects even if a setter runs meanwhile.
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
        ru.bravania.app.feature.device.map.settings.MapSettingsViewModel mapSettingsViewModel = mMapSettingsViewModel;
        ru.bravania.app.feature.device.map.MapViewModel viewModel = mViewModel;
        // Each local keeps its default of null, false or 0 whenever the section that computes it
        // is skipped.
        androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelMapClickable = null;
        boolean uiStateViewModelMapClickableBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventsLoading = null;
        java.lang.Boolean trackViewModelEventsLoadingValue = null;
        boolean trackViewModelEventsLoadingBoolean = false;
        int trackViewModelEventsLoadingIntVisibleGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventButtonClickable = null;
        boolean trackViewModelEventButtonClickableBoolean = false;
        boolean notTrackViewModelEventButtonClickable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventHistorySupported = null;
        boolean trackViewModelEventHistorySupportedBoolean = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections> trackViewModelSections = null;
        ru.bravania.app.feature.device.map.model.ItemSections trackViewModelSectionsValue = null;
        boolean trackViewModelSectionsDrawEventTooltipsBoolean = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice> viewModelDevice = null;
        ru.bravania.app.feature.device.map.model.ItemDevice viewModelDeviceValue = null;
        java.lang.String viewModelDeviceGetName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTrafficScoreLoading = null;
        boolean viewModelIsTrafficScoreLoadingBoolean = false;
        int viewModelIsTrafficScoreLoadingIntVisibleGONE = 0;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> viewModelDeviceStatusInfo = null;
        ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo viewModelDeviceStatusInfoValue = null;
        java.lang.String viewModelDeviceStatusInfoReason = null;
        ru.bravania.app.feature.device.model.StatusType viewModelDeviceStatusInfoStatus = null;
        boolean viewModelDeviceStatusInfoStatusInstanceOfOfflineStatus = false;
        int viewModelDeviceStatusInfoReasonIntVisibleGONE = 0;
        androidx.lifecycle.LiveData<ru.bravania.sdk.maps.domain.model.TrafficScore> viewModelTrafficScore = null;
        ru.bravania.sdk.maps.domain.model.TrafficScore viewModelTrafficScoreValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState> viewModelMapState = null;
        ru.bravania.app.feature.device.map.model.MapState viewModelMapStateValue = null;
        boolean mapStateIsActiveTrack = false;
        boolean eventHistorySupportedAndActiveTrack = false;
        boolean trackEventsDisabled = false;
        boolean trackEventsClickable = false;
        boolean trackViewModelSectionsNonNull = false;
        boolean eventHistoryActiveTrackWithSections = false;
        ru.bravania.app.feature.device.map.model.ItemGeo viewModelDeviceGeo = null;
        boolean viewModelDeviceGeoIsDefined = false;
        ru.bravania.app.feature.device.map.model.ItemGeoDefined viewModelDeviceGeoDefined = null;
        boolean viewModelDeviceGeoRadiusIsZero = false;
        int trackEventsIntVisibleGONE = 0;

        // 0x44008 combines full invalidation 0x40000, the UI-state view model 0x4000 and its
        // mapClickable LiveData 0x8. A missing view model, a missing LiveData or a null value all
        // unbox to false.
        if ((dirtyFlags & 0x44008L) != 0) {

                if (uiStateViewModel != null) {
                    // read uiStateViewModel.mapClickable
                    uiStateViewModelMapClickable = uiStateViewModel.getMapClickable();
                }
                // Moves local field 3's observer to the current LiveData, or drops it when the
                // value is null, so an old view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(3, uiStateViewModelMapClickable);


                // read uiStateViewModel.mapClickable.getValue()
                uiStateViewModelMapClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModelMapClickable != null ? uiStateViewModelMapClickable.getValue() : null);
        }
        // 0x6a523 is the union of every track-view-model mask below. It also includes device 0x2
        // and mapState 0x20, because both feed the events-button visibility chain.
        if ((dirtyFlags & 0x6a523L) != 0) {


                // 0x48001 combines invalidation, the track view model and eventsLoading 0x1. The
                // repeated test only records the branch in the local copy: 0x1000000000 when
                // loading, 0x800000000 when not.
                if ((dirtyFlags & 0x48001L) != 0) {

                        if (trackViewModel != null) {
                            // read trackViewModel.eventsLoading
                            trackViewModelEventsLoading = trackViewModel.getEventsLoading();
                        }
                        updateLiveDataRegistration(0, trackViewModelEventsLoading);


                        if (trackViewModelEventsLoading != null) {
                            // read trackViewModel.eventsLoading.getValue()
                            trackViewModelEventsLoadingValue = trackViewModelEventsLoading.getValue();
                        }


                        trackViewModelEventsLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelEventsLoadingValue);
                    if((dirtyFlags & 0x48001L) != 0) {
                        if(trackViewModelEventsLoadingBoolean) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                        // read trackViewModel.eventsLoading ? View.VISIBLE : View.GONE
                        trackViewModelEventsLoadingIntVisibleGONE = ((trackViewModelEventsLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x4a101 adds sections 0x2000 and eventButtonClickable 0x100, because this value
                // feeds both the button's selected state and its clickability.
                if ((dirtyFlags & 0x4a101L) != 0) {

                        if (trackViewModel != null) {
                            // read trackViewModel.eventButtonClickable
                            trackViewModelEventButtonClickable = trackViewModel.getEventButtonClickable();
                        }
                        updateLiveDataRegistration(8, trackViewModelEventButtonClickable);


                        // read trackViewModel.eventButtonClickable.getValue()
                        trackViewModelEventButtonClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelEventButtonClickable != null ? trackViewModelEventButtonClickable.getValue() : null);
                    // The value is inverted only when an input of the clickability rule changed
                    // (0x48101). When the button is clickable, bit 0x200000 is set, and that bit
                    // makes the pass read eventsLoading again further down.
                    if((dirtyFlags & 0x48101L) != 0) {
                        // read !trackViewModel.eventButtonClickable
                        notTrackViewModelEventButtonClickable = !trackViewModelEventButtonClickableBoolean;
                        if(notTrackViewModelEventButtonClickable) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
                // 0x6a422 covers every input of the events-button visibility: invalidation, both
                // view models, sections, eventHistorySupported 0x400, mapState 0x20 and device
                // 0x2. Bit 0x100000 records that history is supported and gates the read of the
                // map state.
                if ((dirtyFlags & 0x6a422L) != 0) {

                        if (trackViewModel != null) {
                            // read trackViewModel.eventHistorySupported
                            trackViewModelEventHistorySupported = trackViewModel.getEventHistorySupported();
                        }
                        updateLiveDataRegistration(10, trackViewModelEventHistorySupported);


                        // read trackViewModel.eventHistorySupported.getValue()
                        trackViewModelEventHistorySupportedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelEventHistorySupported != null ? trackViewModelEventHistorySupported.getValue() : null);
                    if((dirtyFlags & 0x6a422L) != 0) {
                        if(trackViewModelEventHistorySupportedBoolean) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                // Sections are read here for the tooltip flag only. A null LiveData or a null
                // value leaves drawEventTooltips false.
                if ((dirtyFlags & 0x4a100L) != 0) {

                        if (trackViewModel != null) {
                            // read trackViewModel.sections
                            trackViewModelSections = trackViewModel.getSections();
                        }
                        updateLiveDataRegistration(13, trackViewModelSections);


                        if (trackViewModelSections != null) {
                            // read trackViewModel.sections.getValue()
                            trackViewModelSectionsValue = trackViewModelSections.getValue();
                        }


                        if (trackViewModelSectionsValue != null) {
                            // read trackViewModel.sections.getValue().getDrawEventTooltips()
                            trackViewModelSectionsDrawEventTooltipsBoolean = trackViewModelSectionsValue.getDrawEventTooltips();
                        }
                }
        }
        // 0x60056 combines invalidation, the map view model, trafficScore 0x40, deviceStatusInfo
        // 0x10, isTrafficScoreLoading 0x4 and device 0x2. Each sub-block below narrows the test to
        // one of these inputs.
        if ((dirtyFlags & 0x60056L) != 0) {


                // Reads the device for the find-car icon and the toolbar title. A null device
                // gives a null name, and that null is passed on as the title.
                if ((dirtyFlags & 0x60002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.device
                            viewModelDevice = viewModel.getDevice();
                        }
                        updateLiveDataRegistration(1, viewModelDevice);


                        if (viewModelDevice != null) {
                            // read viewModel.device.getValue()
                            viewModelDeviceValue = viewModelDevice.getValue();
                        }


                        if (viewModelDeviceValue != null) {
                            // read viewModel.device.getValue().getName()
                            viewModelDeviceGetName = viewModelDeviceValue.getName();
                        }
                }
                if ((dirtyFlags & 0x60004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isTrafficScoreLoading
                            viewModelIsTrafficScoreLoading = viewModel.isTrafficScoreLoading();
                        }
                        updateLiveDataRegistration(2, viewModelIsTrafficScoreLoading);


                        // read viewModel.isTrafficScoreLoading.getValue()
                        viewModelIsTrafficScoreLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTrafficScoreLoading != null ? viewModelIsTrafficScoreLoading.getValue() : null);
                    // Bits 0x4000000000 and 0x2000000000 record which loading branch was taken;
                    // they matter only within this pass.
                    if((dirtyFlags & 0x60004L) != 0) {
                        if(viewModelIsTrafficScoreLoadingBoolean) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                        // read viewModel.isTrafficScoreLoading ? View.VISIBLE : View.GONE
                        viewModelIsTrafficScoreLoadingIntVisibleGONE = ((viewModelIsTrafficScoreLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The offline reason row is VISIBLE only when the status is an instance of
                // StatusType.Offline. A null info or a null status fails the instanceof test and
                // gives GONE; the reason text is still written later and may be null.
                if ((dirtyFlags & 0x60010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.deviceStatusInfo
                            viewModelDeviceStatusInfo = viewModel.getDeviceStatusInfo();
                        }
                        updateLiveDataRegistration(4, viewModelDeviceStatusInfo);


                        if (viewModelDeviceStatusInfo != null) {
                            // read viewModel.deviceStatusInfo.getValue()
                            viewModelDeviceStatusInfoValue = viewModelDeviceStatusInfo.getValue();
                        }


                        if (viewModelDeviceStatusInfoValue != null) {
                            // read viewModel.deviceStatusInfo.getValue().getReason()
                            viewModelDeviceStatusInfoReason = viewModelDeviceStatusInfoValue.getReason();
                            // read viewModel.deviceStatusInfo.getValue().getStatus()
                            viewModelDeviceStatusInfoStatus = viewModelDeviceStatusInfoValue.getStatus();
                        }


                        viewModelDeviceStatusInfoStatusInstanceOfOfflineStatus = (viewModelDeviceStatusInfoStatus instanceof ru.bravania.app.feature.device.model.StatusType.Offline);
                    if((dirtyFlags & 0x60010L) != 0) {
                        if(viewModelDeviceStatusInfoStatusInstanceOfOfflineStatus) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read viewModel.deviceStatusInfo.getValue().getStatus() instanceof StatusType.Offline ? View.VISIBLE : View.GONE
                        viewModelDeviceStatusInfoReasonIntVisibleGONE = ((viewModelDeviceStatusInfoStatusInstanceOfOfflineStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Only the raw TrafficScore value is read. The traffic light and the score text
                // both receive it, even when it is null.
                if ((dirtyFlags & 0x60040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.trafficScore
                            viewModelTrafficScore = viewModel.getTrafficScore();
                        }
                        updateLiveDataRegistration(6, viewModelTrafficScore);


                        if (viewModelTrafficScore != null) {
                            // read viewModel.trafficScore.getValue()
                            viewModelTrafficScoreValue = viewModelTrafficScore.getValue();
                        }
                }
        }
        // Runs only when the button was found clickable (bit 0x200000), and reads eventsLoading
        // even if the 0x48001 section was skipped. When the LiveData is null, the earlier value is
        // unboxed instead, and a null unboxes to false. For example, if only eventButtonClickable
        // changed to true (dirty 0x100), this read supplies the loading flag for the disabled
        // test.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (trackViewModel != null) {
                    // read trackViewModel.eventsLoading
                    trackViewModelEventsLoading = trackViewModel.getEventsLoading();
                }
                updateLiveDataRegistration(0, trackViewModelEventsLoading);


                // read trackViewModel.eventsLoading.getValue()
                trackViewModelEventsLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelEventsLoading != null ? trackViewModelEventsLoading.getValue() : trackViewModelEventsLoadingValue);
            if((dirtyFlags & 0x48001L) != 0) {
                if(trackViewModelEventsLoadingBoolean) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // The map state is read only when event history is supported (bit 0x100000). Otherwise
        // mapStateIsActiveTrack stays false and field 5's observer is not refreshed in this pass.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mapState
                    viewModelMapState = viewModel.getMapState();
                }
                updateLiveDataRegistration(5, viewModelMapState);


                if (viewModelMapState != null) {
                    // read viewModel.mapState.getValue()
                    viewModelMapStateValue = viewModelMapState.getValue();
                }


                // read viewModel.mapState.getValue() instanceof MapStateActiveTrack
                mapStateIsActiveTrack = (viewModelMapStateValue instanceof ru.bravania.app.feature.device.map.model.MapStateActiveTrack);
        }
        // First half of the visibility chain. Bit 0x400000000 records true and bit 0x200000000
        // records false; only the true bit is tested later, to decide whether sections must be
        // read again.
        if ((dirtyFlags & 0x6a422L) != 0) {

                // read trackViewModel.eventHistorySupported && viewModel.mapState instanceof MapStateActiveTrack
                eventHistorySupportedAndActiveTrack = trackViewModelEventHistorySupportedBoolean && mapStateIsActiveTrack;
            if((dirtyFlags & 0x6a422L) != 0) {
                if(eventHistorySupportedAndActiveTrack) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        // The button is disabled when it is not clickable or events are loading. Clickable with
        // loading false gives trackEventsClickable true; clickable with loading true gives false.
        // When it is not clickable, the loading flag makes no difference.
        if ((dirtyFlags & 0x48101L) != 0) {

                // read !trackViewModel.eventButtonClickable || trackViewModel.eventsLoading
                trackEventsDisabled = notTrackViewModelEventButtonClickable || trackViewModelEventsLoadingBoolean;
            if((dirtyFlags & 0x48101L) != 0) {
                if(trackEventsDisabled) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                trackEventsClickable = !trackEventsDisabled;
        }
        // Sections are read a second time, here only to test for a non-null value, and only when
        // history is supported on an active track; otherwise trackViewModelSectionsNonNull stays
        // false.
        if ((dirtyFlags & 0x400000000L) != 0) {

                if (trackViewModel != null) {
                    // read trackViewModel.sections
                    trackViewModelSections = trackViewModel.getSections();
                }
                updateLiveDataRegistration(13, trackViewModelSections);


                if (trackViewModelSections != null) {
                    // read trackViewModel.sections.getValue()
                    trackViewModelSectionsValue = trackViewModelSections.getValue();
                }


                trackViewModelSectionsNonNull = (trackViewModelSectionsValue != null);
        }
        // Adds the sections test to the chain. Bit 0x4000000 records true and gates the read of
        // the device's geo below.
        if ((dirtyFlags & 0x6a422L) != 0) {

                // read trackViewModel.eventHistorySupported && viewModel.mapState instanceof MapStateActiveTrack && trackViewModel.sections.getValue() != null
                eventHistoryActiveTrackWithSections = eventHistorySupportedAndActiveTrack && trackViewModelSectionsNonNull;
            if((dirtyFlags & 0x6a422L) != 0) {
                if(eventHistoryActiveTrackWithSections) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Follows device, then getValue, then getGeo, and tests whether the geo is an
        // ItemGeoDefined. Bit 0x40000000 records a defined geo and gates the radius test.
        if ((dirtyFlags & 0x4000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
                updateLiveDataRegistration(1, viewModelDevice);


                if (viewModelDevice != null) {
                    // read viewModel.device.getValue()
                    viewModelDeviceValue = viewModelDevice.getValue();
                }


                if (viewModelDeviceValue != null) {
                    // read viewModel.device.getValue().getGeo()
                    viewModelDeviceGeo = viewModelDeviceValue.getGeo();
                }


                viewModelDeviceGeoIsDefined = (viewModelDeviceGeo instanceof ru.bravania.app.feature.device.map.model.ItemGeoDefined);
            if((dirtyFlags & 0x4000000L) != 0) {
                if(viewModelDeviceGeoIsDefined) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // The cast follows the instanceof test that set bit 0x40000000. A radius equal to 0 makes
        // the flag true.
        if ((dirtyFlags & 0x40000000L) != 0) {

                if (viewModelDeviceGeo != null) {
                    viewModelDeviceGeoDefined = (ru.bravania.app.feature.device.map.model.ItemGeoDefined) viewModelDeviceGeo;
                }


                // read ((ItemGeoDefined) viewModel.device.getValue().getGeo()).getRadius() == 0
                viewModelDeviceGeoRadiusIsZero = ((viewModelDeviceGeoDefined != null ? viewModelDeviceGeoDefined.getRadius() : 0) == 0);
        }
        // Forces the radius flag to false when the geo section did not run or the geo is not
        // defined, so only the complete chain can make it true.
        if ((dirtyFlags & 0x4000000L) == 0 || !viewModelDeviceGeoIsDefined) {
                viewModelDeviceGeoRadiusIsZero = false;
        }
        // Final gate for the events button. With history supported, an active track, non-null
        // sections and a defined geo of radius 0, the button is VISIBLE. The same inputs with
        // radius 5 give GONE.
        if ((dirtyFlags & 0x6a422L) != 0) {

                if (!eventHistoryActiveTrackWithSections) {
                        viewModelDeviceGeoRadiusIsZero = false;
                }
            if((dirtyFlags & 0x6a422L) != 0) {
                if(viewModelDeviceGeoRadiusIsZero) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // trackEvents is shown only for an active track with sections and a defined geo of zero radius
                trackEventsIntVisibleGONE = ((viewModelDeviceGeoRadiusIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The icon adapter receives the whole device value, null included, and the title follows
        // the device name.
        if ((dirtyFlags & 0x60002L) != 0) {

            ru.bravania.app.feature.device.map.IconBindingKt.setFindIconRes(this.findCar, viewModelDeviceValue);
            this.toolbar.setTitle(viewModelDeviceGetName);
        }
        // Listeners are attached only on full invalidation, because the same listener objects are
        // reused for the binding's lifetime. findCar gets no listener here, and trackEvents gets
        // its listener later together with its clickable state.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.layers.setOnClickListener(mCallback57);
            this.offlineReasonView.setOnClickListener(mCallback60);
            this.trackPickerAnchorView.setOnClickListener(mCallback59);
            this.trafficScoreLayout.setOnClickListener(mCallback58);
        }
        // Both includes receive the track view model only when it is replaced or on full
        // invalidation (mask 0x48000).
        if ((dirtyFlags & 0x48000L) != 0) {

            this.eventHistoryLayout.setTrackViewModel(trackViewModel);
            this.trackPickerLayout.setTrackViewModel(trackViewModel);
        }
        // The layers picker takes two variables under separate masks, so replacing one view model
        // does not push the other again.
        if ((dirtyFlags & 0x50000L) != 0) {

            this.layersPickerLayout.setMapSettingsViewModel(mapSettingsViewModel);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            this.layersPickerLayout.setViewModel(viewModel);
        }
        // The same flag drives the toolbar icons and whether the map container accepts clicks and
        // focus.
        if ((dirtyFlags & 0x44008L) != 0) {

            ru.bravania.app.feature.device.map.IconBindingKt.setMapToolbarIcons(this.toolbar, uiStateViewModelMapClickableBoolean);
            this.mapLayout.setClickable(uiStateViewModelMapClickableBoolean);
            this.mapLayout.setFocusable(uiStateViewModelMapClickableBoolean);
        }
        // The slot-4 progress bar is VISIBLE while events load and GONE otherwise, including when
        // the track view model is null.
        if ((dirtyFlags & 0x48001L) != 0) {

            this.mboundView4.setVisibility(trackViewModelEventsLoadingIntVisibleGONE);
        }
        // The reason text is set even while the row is GONE, so the text is already current when
        // the status turns Offline.
        if ((dirtyFlags & 0x60010L) != 0) {

            this.offlineReasonLayout.setVisibility(viewModelDeviceStatusInfoReasonIntVisibleGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineReasonView, viewModelDeviceStatusInfoReason);
        }
        if ((dirtyFlags & 0x6a422L) != 0) {

            this.trackEvents.setVisibility(trackEventsIntVisibleGONE);
        }
        // The selected state combines the sections' tooltip flag with the button's clickable flag.
        // Each defaults to false when its LiveData or value is null.
        if ((dirtyFlags & 0x4a100L) != 0) {

            ru.bravania.app.feature.device.map.IconBindingKt.setSelected(this.trackEvents, trackViewModelSectionsDrawEventTooltipsBoolean, trackViewModelEventButtonClickableBoolean);
        }
        // setOnClick installs mCallback56 and also sets the view's clickable state, so a disabled
        // button (not clickable, or loading) does not respond to taps.
        if ((dirtyFlags & 0x48101L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.trackEvents, mCallback56, trackEventsClickable);
        }
        // The traffic light and the score text update together from the same value.
        if ((dirtyFlags & 0x60040L) != 0) {

            ru.bravania.app.feature.device.DeviceBindingKt.setTrafficLight(this.trafficScoreLayout, viewModelTrafficScoreValue);
            ru.bravania.app.feature.device.DeviceBindingKt.setTrafficScore(this.trafficScoreText, viewModelTrafficScoreValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            this.trafficScoreProgress.setVisibility(viewModelIsTrafficScoreLoadingIntVisibleGONE);
        }
        // Includes run their own pending bindings last, after they have received the variables set
        // earlier in this pass.
        executeBindingsOn(noGpsModuleMessage);
        executeBindingsOn(trackPickerLayout);
        executeBindingsOn(eventHistoryLayout);
        executeBindingsOn(layersPickerLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // trackViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // trackViewModel
        ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel
        ru.bravania.app.feature.device.map.MapViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;



        // Source ids come from the constructor: 1 is trackEvents through setOnClick, 2 is layers,
        // 3 is trafficScoreLayout, 4 is trackPickerAnchorView and 5 is offlineReasonView. The view
        // models were copied to locals above, and a null view model makes the click do nothing.
        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    // viewModel.onOfflineTooltipClick()
                    viewModel.onOfflineTooltipClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    // viewModel.onTrackPickerAnchorClick()
                    viewModel.onTrackPickerAnchorClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // viewModel.onLayersClick()
                    viewModel.onLayersClick();
                }
                break;
            }
            // The events button is the only source routed to the track view model; every other
            // source goes to the map view model.
            case 1: {
                // trackViewModel != null
                viewModelJavaLangObjectNull = (trackViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // trackViewModel.onMapEventsButtonClick()
                    trackViewModel.onMapEventsButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    // viewModel.onLayersClick()
                    viewModel.onLayersClick();
                }
                break;
            }
        }
    }
}
