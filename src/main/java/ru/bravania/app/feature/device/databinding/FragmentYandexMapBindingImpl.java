/*
 * Binds a map screen layout to three view models (UiStateViewModel, TrackViewModel and
 * MapViewModel) and to three included layouts. Setters and LiveData change callbacks only set bits
 * in mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes
 * and clears those bits, reads only the LiveData values whose bits are set, and writes the results
 * to views. Each observed LiveData is registered under a fixed local index whose change sets the
 * matching low bit, while the three variables and invalidateAll own bits 0x800 to 0x4000. Clicks
 * on three views come back through one callback method, which routes them by source id to the
 * current view model.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click callback interface so the three OnClickListener instances built in the
 * constructor can report clicks back to this object with a numeric source id.
 */
public class FragmentYandexMapBindingImpl extends FragmentYandexMapBinding  implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings where included layouts sit. The view at index 0 holds layout_event_history
     * at slot 11, and the view at index 1 holds no_gps_module_message and track_picker at slots 9
     * and 10. The array has 30 slots in total, the same size mapBindings is asked for.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the fixed slots 12 to 29 of the bindings array, so each argument to the
     * super constructor can be cast from a known index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"layout_event_history"},
            new int[] {11},
            new int[] {ru.bravania.app.feature.device.R.layout.layout_event_history});
        sIncludes.setIncludes(1, 
            new String[] {"no_gps_module_message", "track_picker"},
            new int[] {9, 10},
            new int[] {ru.bravania.app.feature.device.R.layout.no_gps_module_message,
                ru.bravania.app.feature.device.R.layout.track_picker});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.yandexMapView, 12);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.findMe, 13);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.period, 14);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.speedTime, 15);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.carInfoLayout, 16);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.routeToCar, 17);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.carName, 18);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.createRoute, 19);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.view, 20);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.copyDeviceCoordinates, 21);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.coordinateType1, 22);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.coordinateType2, 23);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.copyImage, 24);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.yandexLogo, 25);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.infoLayout, 26);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.lbsInfoLayout, 27);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.lbsInfoView, 28);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.gpsRestoredView, 29);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Progress bar from slot 4, shown only while the track view model reports that events are
     * loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Listener with source id 1, attached to trackEvents through setOnClick so that its clickable
     * state can change between passes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    /**
     * Listener with source id 2, attached to trackPickerAnchorView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    /**
     * Listener with source id 3, attached to offlineReasonView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback96;

    /**
     * Resolves the root's view tree into a 30-slot array using sIncludes and sViewsWithIds, then
     * hands that array to the private constructor, which casts each slot.
     */
    public FragmentYandexMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 11 as the count of observable local fields, matching indices 0 to 10 in
     * onFieldChange. Each slot is cast to the view type the base class expects, so a slot holding
     * a different view type fails with ClassCastException.
     */
    private FragmentYandexMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.ImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.FrameLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (ru.bravania.app.feature.device.databinding.TrackPickerBinding) bindings[10]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (com.yandex.mapkit.mapview.MapView) bindings[12]
            );
        // Links each included binding to this one as its container; their own bindings are run at
        // the end of every executeBindings pass through executeBindingsOn.
        this.setContainedBinding(this.eventHistoryLayout);
        // Clears the tag left on each bound view after the tree has been mapped.
        this.findCar.setTag(null);
        this.mapLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.setContainedBinding(this.noGpsModuleMessage);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        this.toolbar.setTag(null);
        this.trackEvents.setTag(null);
        this.trackPickerAnchorView.setTag(null);
        this.setContainedBinding(this.trackPickerLayout);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback94 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        mCallback95 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback96 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first pass writes every view and attaches the listeners,
        // which are set only when bit 0x4000 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Every top-level mask tested in executeBindings contains 0x4000,
        // so this single bit forces a full recompute and makes any earlier bits unnecessary.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated
        // separately.
        noGpsModuleMessage.invalidateAll();
        trackPickerLayout.invalidateAll();
        eventHistoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and change callbacks use. The included
        // bindings are asked afterwards, so a pending change in any of them also counts.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts the same three ids that the matching setters pass to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false, so the caller knows the
        // variable was not consumed.
        boolean variableSet = true;
        if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060955 == variableId) {
            setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        // The field is written outside the lock and only the dirty bit is set under it. Bit 0x800
        // is part of mask 0x4808, so the next pass rereads mapClickable from the new model, or
        // falls back to false when the model is null.
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Reports the change to anything observing this binding before the rebind is scheduled.
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    @Override
    public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
        // Bit 0x1000 appears in every mask that reads track LiveData (0x5001, 0x5421, 0x5021,
        // 0x74c2 and 0x5420). It is also in 0x5000, which hands the model to the included layouts.
        this.mTrackViewModel = TrackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8060955);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.MapViewModel ViewModel) {
        // Bit 0x2000 is in 0x6002, 0x6010 and 0x74c2, so a new map view model refreshes the title,
        // the find icon, the offline reason and the track events visibility.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings do not share this binding's owner, so each one receives it explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        noGpsModuleMessage.setLifecycleOwner(lifecycleOwner);
        trackPickerLayout.setLifecycleOwner(lifecycleOwner);
        eventHistoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used when the observed object was registered, and each case
        // sets one low dirty bit. Cases 2, 8 and 9 receive an included binding rather than a
        // LiveData. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTrackViewModelEventsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice>) object, fieldId);
            case 2 :
                return onChangeTrackPickerLayout((ru.bravania.app.feature.device.databinding.TrackPickerBinding) object, fieldId);
            case 3 :
                return onChangeUiStateViewModelMapClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 5 :
                return onChangeTrackViewModelEventButtonClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMapState((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState>) object, fieldId);
            case 7 :
                return onChangeTrackViewModelEventHistorySupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeEventHistoryLayout((ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) object, fieldId);
            case 9 :
                return onChangeNoGpsModuleMessage((ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) object, fieldId);
            case 10 :
                return onChangeTrackViewModelSections((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections>) object, fieldId);
        }
        // Indices outside 0 to 10 report no change.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; any other id returns false, so no bit is set and no
     * rebind follows. Index 0 maps to bit 0x1, the events loading state.
     */
    private boolean onChangeTrackViewModelEventsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 1 maps to bit 0x2, which feeds the title, the find icon and the device geo check.
     */
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice> ViewModelDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackPickerLayout(ru.bravania.app.feature.device.databinding.TrackPickerBinding TrackPickerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 3 maps to bit 0x8, which feeds mask 0x4808 for map clickability.
     */
    private boolean onChangeUiStateViewModelMapClickable(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelMapClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 4 maps to bit 0x10, which feeds mask 0x6010 for the offline reason.
     */
    private boolean onChangeViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ViewModelDeviceStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 5 maps to bit 0x20, which feeds masks 0x5421 and 0x5021 for the event button state.
     */
    private boolean onChangeTrackViewModelEventButtonClickable(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventButtonClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 6 maps to bit 0x40, which feeds mask 0x74c2, so a map state change rechecks track
     * events visibility.
     */
    private boolean onChangeViewModelMapState(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState> ViewModelMapState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 7 maps to bit 0x80, which also feeds mask 0x74c2.
     */
    private boolean onChangeTrackViewModelEventHistorySupported(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventHistorySupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHistoryLayout(ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding EventHistoryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoGpsModuleMessage(ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding NoGpsModuleMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 10 maps to bit 0x400, which feeds masks 0x5421, 0x5420 and 0x74c2.
     */
    private boolean onChangeTrackViewModelSections(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections> TrackViewModelSections, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // View models are copied to locals so a setter running at the same time cannot swap them
        // in the middle of a pass.
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
        ru.bravania.app.feature.device.map.MapViewModel viewModel = mViewModel;
        // Each local starts as false or null and is filled only when its mask matches. Each value
        // is computed under a mask that covers the mask of the block writing it to a view, so a
        // view never receives a default from a skipped computation.
        boolean uiStateViewModelMapClickableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventsLoading = null;
        java.lang.Boolean trackViewModelEventsLoadingGetValue = null;
        boolean trackViewModelEventsLoadingGetValue1 = false;
        int mboundView4Visibility = 0;
        boolean trackViewModelEventButtonClickableGetValue = false;
        boolean trackViewModelEventButtonNotClickable = false;
        boolean trackViewModelEventHistorySupportedGetValue = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections> trackViewModelSections = null;
        ru.bravania.app.feature.device.map.model.ItemSections trackViewModelSectionsGetValue = null;
        boolean trackViewModelSectionsDrawEventTooltips = false;
        java.lang.String viewModelDeviceStatusInfoReason = null;
        int offlineReasonLayoutVisibility = 0;
        java.lang.String viewModelDeviceGetValueName = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice> viewModelDevice = null;
        ru.bravania.app.feature.device.map.model.ItemDevice viewModelDeviceGetValue = null;
        boolean viewModelMapStateIsActiveTrack = false;
        boolean eventHistoryOnActiveTrack = false;
        boolean trackEventsClickable = false;
        boolean trackViewModelSectionsNotNull = false;
        boolean trackSectionsAvailable = false;
        ru.bravania.app.feature.device.map.model.ItemGeo viewModelDeviceGetValueGeo = null;
        boolean viewModelDeviceGeoIsDefined = false;
        boolean viewModelDeviceGeoRadiusIsZero = false;
        int trackEventsVisibility = 0;

        // Mask 0x4808 matches invalidateAll, a new UiStateViewModel, or a mapClickable change.
        if ((dirtyFlags & 0x4808L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelMapClickable = null;

                if (uiStateViewModel != null) {
                    // read uiStateViewModel.mapClickable
                    uiStateViewModelMapClickable = uiStateViewModel.getMapClickable();
                }
                // Registering under index 3 replaces any LiveData held at that index, so swapping
                // view models stops observing the old one; passing null just unregisters.
                updateLiveDataRegistration(3, uiStateViewModelMapClickable);


                // read safeUnbox(uiStateViewModel.mapClickable.getValue())
                uiStateViewModelMapClickableGetValue = androidx.databinding.ViewDataBinding.safeUnbox((uiStateViewModelMapClickable != null) ? uiStateViewModelMapClickable.getValue() : null);
        }
        // The outer mask 0x74e3 is exactly the union of the four inner masks below, so it skips
        // only work that none of them needs.
        if ((dirtyFlags & 0x74e3L) != 0) {


            // Runs for invalidateAll, a new track view model, or an eventsLoading change.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (trackViewModel != null) {
                        // read trackViewModel.eventsLoading
                        trackViewModelEventsLoading = trackViewModel.getEventsLoading();
                    }
                    updateLiveDataRegistration(0, trackViewModelEventsLoading);


                    if (trackViewModelEventsLoading != null) {
                        // read trackViewModel.eventsLoading.getValue()
                        trackViewModelEventsLoadingGetValue = trackViewModelEventsLoading.getValue();
                    }


                    // read safeUnbox(trackViewModel.eventsLoading.getValue())
                    trackViewModelEventsLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelEventsLoadingGetValue);
                if((dirtyFlags & 0x5001L) != 0) {
                    if(trackViewModelEventsLoadingGetValue1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
                mboundView4Visibility = ((trackViewModelEventsLoadingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs under 0x5421, which includes a sections change, because setSelected at the end
            // needs both the clickable value and drawEventTooltips.
            if ((dirtyFlags & 0x5421L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventButtonClickable = null;

                    if (trackViewModel != null) {
                        // read trackViewModel.eventButtonClickable
                        trackViewModelEventButtonClickable = trackViewModel.getEventButtonClickable();
                    }
                    updateLiveDataRegistration(5, trackViewModelEventButtonClickable);


                    // read safeUnbox(trackViewModel.eventButtonClickable.getValue())
                    trackViewModelEventButtonClickableGetValue = androidx.databinding.ViewDataBinding.safeUnbox((trackViewModelEventButtonClickable != null) ? trackViewModelEventButtonClickable.getValue() : null);
                // The negated value is needed only under 0x5021, where it decides whether loading
                // must be checked before the click is enabled.
                if ((dirtyFlags & 0x5021L) != 0) {
                    trackViewModelEventButtonNotClickable = !trackViewModelEventButtonClickableGetValue;
                    if((dirtyFlags & 0x5021L) != 0) {
                        // Bit 0x400000 records not clickable. Bit 0x200000 records clickable and
                        // gates the later eventsLoading read.
                        if(trackViewModelEventButtonNotClickable) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }
            }
            // Event history support is read whenever anything feeding track events visibility
            // changed. The result is recorded as bit 0x100000 (supported) or 0x80000, and only
            // 0x100000 unlocks the map state read.
            if ((dirtyFlags & 0x74c2L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelEventHistorySupported = null;

                    if (trackViewModel != null) {
                        // read trackViewModel.eventHistorySupported
                        trackViewModelEventHistorySupported = trackViewModel.getEventHistorySupported();
                    }
                    updateLiveDataRegistration(7, trackViewModelEventHistorySupported);


                    // read safeUnbox(trackViewModel.eventHistorySupported.getValue())
                    trackViewModelEventHistorySupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox((trackViewModelEventHistorySupported != null) ? trackViewModelEventHistorySupported.getValue() : null);
                if((dirtyFlags & 0x74c2L) != 0) {
                    if(trackViewModelEventHistorySupportedGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // Sections are read here only for the tooltip flag; a null LiveData or a null value
            // keeps drawEventTooltips false.
            if ((dirtyFlags & 0x5420L) != 0) {

                    if (trackViewModel != null) {
                        // read trackViewModel.sections
                        trackViewModelSections = trackViewModel.getSections();
                    }
                    updateLiveDataRegistration(10, trackViewModelSections);


                    if (trackViewModelSections != null) {
                        // read trackViewModel.sections.getValue()
                        trackViewModelSectionsGetValue = trackViewModelSections.getValue();
                    }


                    if (trackViewModelSectionsGetValue != null) {
                        // read trackViewModel.sections.getValue().drawEventTooltips
                        trackViewModelSectionsDrawEventTooltips = trackViewModelSectionsGetValue.getDrawEventTooltips();
                    }
            }
        }
        // Outer mask 0x6012 is the union of 0x6002 and 0x6010.
        if ((dirtyFlags & 0x6012L) != 0) {


            // Reads the device value and its name for the toolbar title and the find icon; the geo
            // part is read separately later, and only when it is needed.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.device
                        viewModelDevice = viewModel.getDevice();
                    }
                    updateLiveDataRegistration(1, viewModelDevice);


                    if (viewModelDevice != null) {
                        // read viewModel.device.getValue()
                        viewModelDeviceGetValue = viewModelDevice.getValue();
                    }


                    if (viewModelDeviceGetValue != null) {
                        // read viewModel.device.getValue().name
                        viewModelDeviceGetValueName = viewModelDeviceGetValue.getName();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> viewModelDeviceStatusInfo = null;
                    ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo viewModelDeviceStatusInfoGetValue = null;
                    ru.bravania.app.feature.device.model.StatusType viewModelDeviceStatusInfoStatus = null;

                    if (viewModel != null) {
                        // read viewModel.deviceStatusInfo
                        viewModelDeviceStatusInfo = viewModel.getDeviceStatusInfo();
                    }
                    updateLiveDataRegistration(4, viewModelDeviceStatusInfo);


                    if (viewModelDeviceStatusInfo != null) {
                        // read viewModel.deviceStatusInfo.getValue()
                        viewModelDeviceStatusInfoGetValue = viewModelDeviceStatusInfo.getValue();
                    }


                    if (viewModelDeviceStatusInfoGetValue != null) {
                        // read viewModel.deviceStatusInfo.getValue().reason
                        viewModelDeviceStatusInfoReason = viewModelDeviceStatusInfoGetValue.getReason();
                        // read viewModel.deviceStatusInfo.getValue().status
                        viewModelDeviceStatusInfoStatus = viewModelDeviceStatusInfoGetValue.getStatus();
                    }


                    // read viewModel.deviceStatusInfo.getValue().status is ru.bravania.app.feature.device.model.StatusType.Offline
                    boolean viewModelDeviceStatusInfoStatusIsOffline = viewModelDeviceStatusInfoStatus instanceof ru.bravania.app.feature.device.model.StatusType.Offline;
                if((dirtyFlags & 0x6010L) != 0) {
                    if(viewModelDeviceStatusInfoStatusIsOffline) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Offline is decided by an instanceof test on the status, so a null status info or
                // a null status counts as not offline and hides the reason layout.
                offlineReasonLayoutVisibility = ((viewModelDeviceStatusInfoStatusIsOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // events loading is only needed here when the event button itself is clickable
        if ((dirtyFlags & 0x200000L) != 0) {

                // Example: if only eventButtonClickable changed, to true, then mask 0x5001 did not
                // match above and eventsLoading was never read. This block reads it now, so the
                // enabled state below is not computed from the default false. When the button is
                // not clickable the read is skipped, because the OR below is already true.
                if (trackViewModel != null) {
                    // read trackViewModel.eventsLoading
                    trackViewModelEventsLoading = trackViewModel.getEventsLoading();
                }
                updateLiveDataRegistration(0, trackViewModelEventsLoading);


                // read safeUnbox(trackViewModel.eventsLoading.getValue())
                trackViewModelEventsLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox((trackViewModelEventsLoading != null) ? trackViewModelEventsLoading.getValue() : trackViewModelEventsLoadingGetValue);
            if((dirtyFlags & 0x5001L) != 0) {
                if(trackViewModelEventsLoadingGetValue1) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Map state matters only when event history is supported; otherwise
        // viewModelMapStateIsActiveTrack stays false and this LiveData is not read in this pass.
        if ((dirtyFlags & 0x100000L) != 0) {
                androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState> viewModelMapState = null;

                if (viewModel != null) {
                    // read viewModel.mapState
                    viewModelMapState = viewModel.getMapState();
                }
                updateLiveDataRegistration(6, viewModelMapState);


                // read viewModel.mapState.getValue() is ru.bravania.app.feature.device.map.model.MapStateActiveTrack
                viewModelMapStateIsActiveTrack = ((viewModelMapState != null) ? viewModelMapState.getValue() : null) instanceof ru.bravania.app.feature.device.map.model.MapStateActiveTrack;
        }
        if ((dirtyFlags & 0x74c2L) != 0) {

                // Example: supported true with an active track gives true, which sets 0x10000 and
                // unlocks the sections check. Supported false gives false without looking at the
                // map state.
                eventHistoryOnActiveTrack = ((trackViewModelEventHistorySupportedGetValue) ? (viewModelMapStateIsActiveTrack) : (false));
            if((dirtyFlags & 0x74c2L) != 0) {
                if(eventHistoryOnActiveTrack) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x5021L) != 0) {

                // The event button is enabled only when it is clickable and events are not
                // loading. Example: clickable true and loading true give notClickable false and an
                // OR of true, so trackEventsClickable is false.
                boolean eventsLoadingOrNotClickable = trackViewModelEventButtonNotClickable || trackViewModelEventsLoadingGetValue1;
            if((dirtyFlags & 0x5021L) != 0) {
                if(eventsLoadingOrNotClickable) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                trackEventsClickable = !eventsLoadingOrNotClickable;
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                // Sections are read again because the 0x5420 block skips changes to the device,
                // the map state or event history support, and any of those can make this check
                // necessary. Only the non-null test matters here.
                if (trackViewModel != null) {
                    // read trackViewModel.sections
                    trackViewModelSections = trackViewModel.getSections();
                }
                updateLiveDataRegistration(10, trackViewModelSections);


                // read (trackViewModel.sections.getValue()) != (null)
                trackViewModelSectionsNotNull = ((trackViewModelSections != null) ? trackViewModelSections.getValue() : trackViewModelSectionsGetValue) != null;
        }
        if ((dirtyFlags & 0x74c2L) != 0) {

                // Sections must also be present. True sets 0x4000000 and unlocks the device geo
                // read.
                trackSectionsAvailable = ((eventHistoryOnActiveTrack) ? (trackViewModelSectionsNotNull) : (false));
            if((dirtyFlags & 0x74c2L) != 0) {
                if(trackSectionsAvailable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x4000000L) != 0) {

                // The device LiveData is read again for its geo because the 0x6002 block above
                // does not run when only track state changed.
                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
                updateLiveDataRegistration(1, viewModelDevice);


                if (viewModelDevice != null) {
                    // read viewModel.device.getValue()
                    viewModelDeviceGetValue = viewModelDevice.getValue();
                }


                if (viewModelDeviceGetValue != null) {
                    // read viewModel.device.getValue().geo
                    viewModelDeviceGetValueGeo = viewModelDeviceGetValue.getGeo();
                }


                // read (viewModel.device.getValue().geo) is (ru.bravania.app.feature.device.map.model.ItemGeoDefined)
                viewModelDeviceGeoIsDefined = viewModelDeviceGetValueGeo instanceof ru.bravania.app.feature.device.map.model.ItemGeoDefined;
            if((dirtyFlags & 0x4000000L) != 0) {
                if(viewModelDeviceGeoIsDefined) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags & 0x40000000L) != 0) {

                // read (viewModel.device.getValue().geo) as (ru.bravania.app.feature.device.map.model.ItemGeoDefined)
                ru.bravania.app.feature.device.map.model.ItemGeoDefined viewModelDeviceGeoDefined = ((viewModelDeviceGetValueGeo != null) ? (ru.bravania.app.feature.device.map.model.ItemGeoDefined) (viewModelDeviceGetValueGeo) : (null));


                // read ((viewModel.device.getValue().geo) as (ru.bravania.app.feature.device.map.model.ItemGeoDefined).radius) == (0)
                viewModelDeviceGeoRadiusIsZero = ((viewModelDeviceGeoDefined != null) ? viewModelDeviceGeoDefined.getRadius() : 0) == 0;
        }
        // Forces false unless the geo was read as defined in this pass, so the radius result
        // counts only after the full chain of checks.
        if ((dirtyFlags & 0x4000000L) == 0 || !viewModelDeviceGeoIsDefined) {
                viewModelDeviceGeoRadiusIsZero = false;
        }
        if ((dirtyFlags & 0x74c2L) != 0) {

                // Track events need all of these: history supported, an active track map state,
                // non-null sections, and a defined geo with radius 0. Example: all true but a
                // radius of 5 gives false, so trackEvents is GONE.
                boolean showTrackEvents = ((trackSectionsAvailable) ? (viewModelDeviceGeoRadiusIsZero) : (false));
            if((dirtyFlags & 0x74c2L) != 0) {
                if(showTrackEvents) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                trackEventsVisibility = ((showTrackEvents) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {

            // From here on the values computed above are written to views. Both included layouts
            // receive the same TrackViewModel whenever it is replaced or everything is
            // invalidated.
            this.eventHistoryLayout.setTrackViewModel(trackViewModel);
            this.trackPickerLayout.setTrackViewModel(trackViewModel);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // setFindIconRes receives the whole device value, possibly null, and the toolbar title
            // gets the device name or null.
            ru.bravania.app.feature.device.map.IconBindingKt.setFindIconRes(this.findCar, viewModelDeviceGetValue);
            this.toolbar.setTitle(viewModelDeviceGetValueName);
        }
        if ((dirtyFlags & 0x4808L) != 0) {

            // Clickable and focusable follow the same flag, and the toolbar icons are switched
            // with it.
            this.mapLayout.setClickable(uiStateViewModelMapClickableGetValue);
            this.mapLayout.setFocusable(uiStateViewModelMapClickableGetValue);
            ru.bravania.app.feature.device.map.IconBindingKt.setMapToolbarIcons(this.toolbar, uiStateViewModelMapClickableGetValue);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.offlineReasonLayout.setVisibility(offlineReasonLayoutVisibility);
            // The reason text is set even while the layout is hidden; a missing status info sets
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineReasonView, viewModelDeviceStatusInfoReason);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

            // These listeners never change, so they are attached only on a full invalidation.
            // mCallback94 is handled separately because its enabled state varies.
            this.offlineReasonView.setOnClickListener(mCallback96);
            this.trackPickerAnchorView.setOnClickListener(mCallback95);
        }
        if ((dirtyFlags & 0x74c2L) != 0) {

            this.trackEvents.setVisibility(trackEventsVisibility);
        }
        if ((dirtyFlags & 0x5420L) != 0) {

            // setSelected takes both the tooltip flag and the clickable value; each defaults to
            // false when its source is null.
            ru.bravania.app.feature.device.map.IconBindingKt.setSelected(this.trackEvents, trackViewModelSectionsDrawEventTooltips, trackViewModelEventButtonClickableGetValue);
        }
        if ((dirtyFlags & 0x5021L) != 0) {

            // setOnClick attaches mCallback94, and trackEventsClickable decides whether
            // trackEvents is clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.trackEvents, mCallback94, trackEventsClickable);
        }
        // Included bindings run their own pending bindings on every pass, whatever this binding's
        // flags are.
        executeBindingsOn(noGpsModuleMessage);
        executeBindingsOn(trackPickerLayout);
        executeBindingsOn(eventHistoryLayout);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the three OnClickListener instances in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // trackViewModel
                ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
                // trackViewModel != null
                boolean trackViewModelJavaLangObjectNull = false;



                // The view model is read at click time into a local, so a click before
                // setTrackViewModel, or after it was set to null, does nothing.
                trackViewModelJavaLangObjectNull = (trackViewModel) != (null);
                if (trackViewModelJavaLangObjectNull) {




                    trackViewModel.onMapEventsButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.device.map.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same null guard for the map view model; a click on the picker anchor goes to
                // onTrackPickerAnchorClick.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTrackPickerAnchorClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ru.bravania.app.feature.device.map.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click on the offline reason view reaches onOfflineTooltipClick only while a
                // map view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOfflineTooltipClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
