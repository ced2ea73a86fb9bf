/*
 * Drives a track picker panel from a track view model. It shows or hides an empty-state text, a
 * progress frame and a scroller, passes a section count to a SectionsView, and hands the same view
 * model to two included bindings: a period picker inside the content layout and a section picker
 * inside the scroller. Each observed LiveData has its own slot and dirty bit (scrollerVisible 0x1,
 * trackDataEmpty 0x2, sectionCount 0x10, inProgress 0x20), with 0x40 for a new view model and 0x80
 * for a full invalidate. executeBindings snapshots and clears the bits, recomputes only the values
 * whose mask is hit, applies them to the views, and then runs the children's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach into both children, so parent
 * and children stay in step.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class TrackPickerBindingImpl extends TrackPickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight mapped entries: six views of this layout plus the roots of the two included
        // bindings at indexes 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Layout index 1 (trackPickerContent) holds the track_picker_period include, which is
        // mapped to index 7.
        sIncludes.setIncludes(1, 
            new String[] {"track_picker_period"},
            new int[] {7},
            new int[] {R.layout.track_picker_period});
        // Layout index 2 (trackPickerScroller) holds the track_picker_section include, which is
        // mapped to index 6.
        sIncludes.setIncludes(2, 
            new String[] {"track_picker_section"},
            new int[] {6},
            new int[] {R.layout.track_picker_section});
        sViewsWithIds = null;
    }

    public TrackPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrackPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, dispatched in onFieldChange: 0 scrollerVisible, 1 trackDataEmpty,
        // 2 the period child, 3 the section child, 4 sectionCount and 5 inProgress. The casts fix
        // each field's index: trackPicker 0, trackPickerContent 1, trackPickerScroller 2,
        // trackSections 3, trackPickerEmpty 4 and trackPickerProgress 5.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (ru.bravania.app.feature.device.databinding.TrackPickerPeriodBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (ru.bravania.app.feature.device.databinding.TrackPickerSectionBinding) bindings[6]
            , (ru.bravania.app.feature.device.map.support.SectionsView) bindings[3]
            );
        this.trackPicker.setTag(null);
        this.trackPickerContent.setTag(null);
        this.trackPickerEmpty.setTag(null);
        // Included bindings are registered as contained bindings instead of having their tags
        // cleared, so the base class treats them as children of this one.
        setContainedBinding(this.trackPickerPeriod);
        this.trackPickerProgress.setTag(null);
        this.trackPickerScroller.setTag(null);
        setContainedBinding(this.trackPickerSection);
        this.trackSections.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidate bit set, so the first pass reads every LiveData and
        // runs the touch-listener step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask used in executeBindings (0x80, 0xc0, 0xc1, 0xc2, 0xd0
                // and 0xe0), so assigning it alone forces every view update.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, because their state is kept apart from this binding's
        // flags.
        trackPickerSection.invalidateAll();
        trackPickerPeriod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or if either child still does; the children
            // are checked after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (trackPickerSection.hasPendingBindings()) {
            return true;
        }
        if (trackPickerPeriod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; other ids return false and change nothing.
        if (8060955 == variableId) {
            setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
        this.mTrackViewModel = TrackViewModel;
        synchronized(this) {
            // 0x40 is in every value mask, so a new view model re-reads all four LiveData and
            // passes itself to the children again; it does not re-run the touch-listener step,
            // which needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8060955);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData observers follow the same lifecycle
        // as this binding's.
        trackPickerSection.setLifecycleOwner(lifecycleOwner);
        trackPickerPeriod.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 3 receive change notices from the child bindings; slots 0, 1, 4 and 5
        // receive them from the view model's LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeTrackViewModelTrackScrollerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTrackViewModelTrackDataEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTrackPickerPeriod((ru.bravania.app.feature.device.databinding.TrackPickerPeriodBinding) object, fieldId);
            case 3 :
                return onChangeTrackPickerSection((ru.bravania.app.feature.device.databinding.TrackPickerSectionBinding) object, fieldId);
            case 4 :
                return onChangeTrackViewModelSectionCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeTrackViewModelInProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackViewModelTrackScrollerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelTrackScrollerVisible, int fieldId) {
        // Only field id 0, the LiveData value itself, counts as a change; returning true asks the
        // base class for a rebind. The other handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelTrackDataEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelTrackDataEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackPickerPeriod(ru.bravania.app.feature.device.databinding.TrackPickerPeriodBinding TrackPickerPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackPickerSection(ru.bravania.app.feature.device.databinding.TrackPickerSectionBinding TrackPickerSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelSectionCount(androidx.lifecycle.LiveData<java.lang.Integer> TrackViewModelSectionCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelInProgress(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step, so a change during this pass
            // sets new bits and triggers another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelTrackScrollerVisible = null;
        int trackPickerEmptyVisibility = 0;
        boolean trackViewModelTrackScrollerVisibleAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackScrollerVisibleGetValue = false;
        boolean trackViewModelTrackDataEmptyAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackDataEmptyGetValue = false;
        int trackSectionCount = 0;
        int trackPickerScrollerVisibility = 0;
        ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> trackViewModelSectionCount = null;
        java.lang.Boolean trackViewModelTrackScrollerVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelInProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> trackViewModelTrackDataEmpty = null;
        java.lang.Boolean trackViewModelInProgressGetValue = null;
        java.lang.Boolean trackViewModelTrackDataEmptyGetValue = null;
        int trackPickerProgressVisibility = 0;
        boolean trackViewModelInProgressAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelInProgressGetValue = false;
        java.lang.Integer trackViewModelSectionCountGetValue = null;

        // 0xf3 is the union of the four value masks below and only decides whether any LiveData
        // needs reading. For example, a sectionCount update sets 0x10: 0x10 & 0xf3 is non-zero,
        // but of the inner masks only 0xd0 matches, so only the section count is read and only
        // setSectionCount runs later.
        if ((dirtyFlags & 0xf3L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (trackViewModel != null) {
                        // read trackViewModel.trackScrollerVisible
                        trackViewModelTrackScrollerVisible = trackViewModel.getTrackScrollerVisible();
                    }
                    // Called even with a null view model, so slot 0 always observes the current
                    // LiveData, or none.
                    updateLiveDataRegistration(0, trackViewModelTrackScrollerVisible);


                    if (trackViewModelTrackScrollerVisible != null) {
                        // read trackViewModel.trackScrollerVisible.getValue()
                        trackViewModelTrackScrollerVisibleGetValue = trackViewModelTrackScrollerVisible.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // scroller with GONE.
                    trackViewModelTrackScrollerVisibleAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackScrollerVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelTrackScrollerVisibleGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(trackViewModelTrackScrollerVisibleAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackScrollerVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(trackViewModel.trackScrollerVisible.getValue()) ? View.VISIBLE : View.GONE
                    trackPickerScrollerVisibility = ((trackViewModelTrackScrollerVisibleAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackScrollerVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                // read trackViewModel.trackDataEmpty


                    if (trackViewModel != null) {
                        // read trackViewModel.trackDataEmpty
                        trackViewModelTrackDataEmpty = trackViewModel.getTrackDataEmpty();
                    }
                    updateLiveDataRegistration(1, trackViewModelTrackDataEmpty);


                    if (trackViewModelTrackDataEmpty != null) {
                        // read trackViewModel.trackDataEmpty.getValue()
                        trackViewModelTrackDataEmptyGetValue = trackViewModelTrackDataEmpty.getValue();
                    }


                    // The same rule applies: a null or false value makes the empty text GONE, and
                    // true makes it VISIBLE.
                    trackViewModelTrackDataEmptyAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackDataEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelTrackDataEmptyGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(trackViewModelTrackDataEmptyAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackDataEmptyGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(trackViewModel.trackDataEmpty.getValue()) ? View.VISIBLE : View.GONE
                trackPickerEmptyVisibility = ((trackViewModelTrackDataEmptyAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelTrackDataEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With no view model or a null value, safeUnbox yields 0 and the section view receives
            // a count of 0.
            if ((dirtyFlags & 0xd0L) != 0) {


                // read trackViewModel.sectionCount


                    if (trackViewModel != null) {
                        // read trackViewModel.sectionCount
                        trackViewModelSectionCount = trackViewModel.getSectionCount();
                    }
                    updateLiveDataRegistration(4, trackViewModelSectionCount);


                    if (trackViewModelSectionCount != null) {
                        // read trackViewModel.sectionCount.getValue()
                        trackViewModelSectionCountGetValue = trackViewModelSectionCount.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(trackViewModel.sectionCount.getValue())
                    trackSectionCount = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelSectionCountGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                // read trackViewModel.inProgress


                    if (trackViewModel != null) {
                        // read trackViewModel.inProgress
                        trackViewModelInProgress = trackViewModel.getInProgress();
                    }
                    updateLiveDataRegistration(5, trackViewModelInProgress);


                    if (trackViewModelInProgress != null) {
                        // read trackViewModel.inProgress.getValue()
                        trackViewModelInProgressGetValue = trackViewModelInProgress.getValue();
                    }


                    // A null or false inProgress hides the progress frame.
                    trackViewModelInProgressAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelInProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(trackViewModelInProgressGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(trackViewModelInProgressAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelInProgressGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(trackViewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
                trackPickerProgressVisibility = ((trackViewModelInProgressAndroidDatabindingViewDataBindingSafeUnboxTrackViewModelInProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only when bit 0x80 is set, that is after the constructor or invalidateAll, and
            // it always passes null as the listener argument.
            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setSectionTouchListener(this.trackPicker, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.trackPickerEmpty.setVisibility(trackPickerEmptyVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The view model reaches the children here, before executeBindingsOn below, so their
            // pass sees the new model; setSectionListener also runs only on a model change or a
            // full invalidate.
            this.trackPickerPeriod.setTrackViewModel(trackViewModel);
            this.trackPickerSection.setTrackViewModel(trackViewModel);
            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setSectionListener(this.trackSections, trackViewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.trackPickerProgress.setVisibility(trackPickerProgressVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.trackPickerScroller.setVisibility(trackPickerScrollerVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setSectionCount(this.trackSections, trackSectionCount);
        }
        // The children execute after this binding has applied its own values, and they run on
        // every pass, because their own dirty flags decide whether they do any work.
        executeBindingsOn(trackPickerSection);
        executeBindingsOn(trackPickerPeriod);
    }
    // dirty flag
    private  long mDirtyFlags = -1;
}
