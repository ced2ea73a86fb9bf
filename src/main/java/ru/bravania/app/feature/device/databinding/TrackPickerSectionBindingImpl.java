/*
 * Keeps the track picker views in step with a TrackViewModel by watching three of its LiveData
 * values: trackDateTime, distanceView and distanceUnit. setTrackViewModel and onFieldChange only
 * OR a bit into mDirtyFlags and let the base class schedule executeBindings. executeBindings reads
 * and clears those bits, re-registers observers for the affected LiveData and writes only the
 * views whose bits were set. Every access to mDirtyFlags happens under the instance lock, so
 * updates from other threads only add bits for the next pass.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

public class TrackPickerSectionBindingImpl extends TrackPickerSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have ids but no binding expression are found by id and stored at fixed slots 7, 8
    // and 9 of the bindings array, which the constructor reads back.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.center, 7);
    sViewsWithIds.put(R.id.datetime_left, 8);
    sViewsWithIds.put(R.id.datetime_right, 9);
  }

  /**
   * Bit set of pending work: 0x1 trackDateTime, 0x2 distanceView, 0x4 distanceUnit, 0x8 the model
   * itself, 0x10 full refresh. It starts as -1L, with every bit set, until the constructor's
   * invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public TrackPickerSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 10-slot array. Indices 0 to 6 are the views with bound
    // values, and 7 to 9 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TrackPickerSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData slots (0, 1, 2) used by onFieldChange and
    // updateLiveDataRegistration. The casts depend on slot order; for example, slot 0 is the root
    // RelativeLayout passed as trackSectionsInfo.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Clears the tags used to find these views during mapping. setRootTag then links the root view
    // to this binding.
    this.dateLeft.setTag(null);
    this.dateRight.setTag(null);
    this.distance.setTag(null);
    this.distanceUnit.setTag(null);
    this.timeLeft.setTag(null);
    this.timeRight.setTag(null);
    this.trackSectionsInfo.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings fill every view even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x10 alone matches every mask in executeBindings, so all three
        // groups run again.
        mDirtyFlags = 0x10L;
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
    // Only this variable id is accepted. Any other id returns false, which tells the caller the
    // variable does not belong to this layout.
    if (8060955 == variableId) {
        setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
    this.mTrackViewModel = TrackViewModel;
    synchronized(this) {
        // 0x8 is part of every mask, so a new model, or null, rereads all three LiveData values
        // and moves the observers to the new model's instances.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8060955);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is trackDateTime, 1 is
    // distanceView and 2 is distanceUnit. Unknown slots report no change.
    switch (localFieldId) {
        case 0 :
            return onChangeTrackViewModelTrackDateTime((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.TrackDateTime>) object, fieldId);
        case 1 :
            return onChangeTrackViewModelDistanceView((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeTrackViewModelDistanceUnit((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTrackViewModelTrackDateTime(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.TrackDateTime> TrackViewModelTrackDateTime, int fieldId) {
    // LiveData changes arrive with fieldId 0. Returning true lets the base class request a rebind;
    // any other id leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrackViewModelDistanceView(androidx.lifecycle.LiveData<java.lang.String> TrackViewModelDistanceView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrackViewModelDistanceUnit(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo> TrackViewModelDistanceUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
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
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass, so it is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String trackViewModelDistanceViewGetValue = null;
    java.lang.String trackViewModelTrackDateTimeEndTime = null;
    ru.bravania.app.feature.device.settings.units.UnitInfo trackViewModelDistanceUnitGetValue = null;
    ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
    ru.bravania.app.feature.device.map.model.TrackDateTime trackViewModelTrackDateTimeGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> trackViewModelDistanceView = null;
    java.lang.String trackViewModelTrackDateTimeEndDate = null;
    androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.units.UnitInfo> trackViewModelDistanceUnit = null;
    java.lang.String trackViewModelTrackDateTimeStartDate = null;
    androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.TrackDateTime> trackViewModelTrackDateTime = null;
    java.lang.String trackViewModelTrackDateTimeStartTime = null;

    // 0x1f covers every flag; with no bit set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is 0x10 | 0x8 | 0x1. For example, a trackDateTime change sets 0x1: 0x1 & 0x19 is
        // nonzero, so this group runs, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the distance
        // views are left alone.
        if ((dirtyFlags & 0x19L) != 0) {
                if (trackViewModel != null) {
                    // read trackViewModel.trackDateTime
                    trackViewModelTrackDateTime = trackViewModel.getTrackDateTime();
                }
                // Observes the current LiveData in slot 0 and replaces any earlier registration; a
                // null LiveData, when there is no model, just drops the observer.
                updateLiveDataRegistration(0, trackViewModelTrackDateTime);


                if (trackViewModelTrackDateTime != null) {
                    // read trackViewModel.trackDateTime.getValue()
                    trackViewModelTrackDateTimeGetValue = trackViewModelTrackDateTime.getValue();
                }


                // If the model, its LiveData or its current value is null, all four strings stay
                // null, and the four text views are given null.
                if (trackViewModelTrackDateTimeGetValue != null) {
                    // read trackViewModel.trackDateTime.getValue().getEndTime()
                    trackViewModelTrackDateTimeEndTime = trackViewModelTrackDateTimeGetValue.getEndTime();
                    // read trackViewModel.trackDateTime.getValue().getEndDate()
                    trackViewModelTrackDateTimeEndDate = trackViewModelTrackDateTimeGetValue.getEndDate();
                    // read trackViewModel.trackDateTime.getValue().getStartDate()
                    trackViewModelTrackDateTimeStartDate = trackViewModelTrackDateTimeGetValue.getStartDate();
                    // read trackViewModel.trackDateTime.getValue().getStartTime()
                    trackViewModelTrackDateTimeStartTime = trackViewModelTrackDateTimeGetValue.getStartTime();
                }
        }
        // 0x1a is 0x10 | 0x8 | 0x2: a full refresh, a new model or a distanceView change.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (trackViewModel != null) {
                    // read trackViewModel.distanceView
                    trackViewModelDistanceView = trackViewModel.getDistanceView();
                }
                updateLiveDataRegistration(1, trackViewModelDistanceView);


                if (trackViewModelDistanceView != null) {
                    // read trackViewModel.distanceView.getValue()
                    trackViewModelDistanceViewGetValue = trackViewModelDistanceView.getValue();
                }
        }
        // 0x1c is 0x10 | 0x8 | 0x4, the same pattern for distanceUnit.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (trackViewModel != null) {
                    // read trackViewModel.distanceUnit
                    trackViewModelDistanceUnit = trackViewModel.getDistanceUnit();
                }
                updateLiveDataRegistration(2, trackViewModelDistanceUnit);


                if (trackViewModelDistanceUnit != null) {
                    // read trackViewModel.distanceUnit.getValue()
                    trackViewModelDistanceUnitGetValue = trackViewModelDistanceUnit.getValue();
                }
        }
    }
    // Uses the same masks as the read phase, so views are written only when their values were just
    // read; otherwise the null locals would blank the views.
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLeft, trackViewModelTrackDateTimeStartDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateRight, trackViewModelTrackDateTimeEndDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLeft, trackViewModelTrackDateTimeStartTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRight, trackViewModelTrackDateTimeEndTime);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, trackViewModelDistanceViewGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // The unit label is set through convertUnitName with the UnitInfo, which is null when
        // there is no model or no value yet.
        ru.bravania.app.feature.device.map.TrackPickerBindingKt.convertUnitName(this.distanceUnit, trackViewModelDistanceUnitGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): trackViewModel.trackDateTime
      flag 1 (0x2L): trackViewModel.distanceView
      flag 2 (0x4L): trackViewModel.distanceUnit
      flag 3 (0x8L): trackViewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
