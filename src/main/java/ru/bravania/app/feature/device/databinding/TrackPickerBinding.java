/*
 * Exposes the views of track_picker, including two bindings of layouts nested in it, and holds the
 * TrackViewModel that the layout reads. The views are handed to the constructor once and stay
 * fixed. The view model is assigned through the abstract setTrackViewModel, and getTrackViewModel
 * returns the mTrackViewModel field. As in the other bindings, inflate without a component
 * supplies the default one and ends in inflateInternal with R.layout.track_picker, and bind wraps
 * an existing view.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.TrackViewModel;
import ru.bravania.app.feature.device.map.support.SectionsView;

public abstract class TrackPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout trackPicker;

  @NonNull
  public final LinearLayout trackPickerContent;

  @NonNull
  public final AppCompatTextView trackPickerEmpty;

  /**
   * A binding of the nested period layout rather than a view, so its views are reached through it,
   * for example trackPickerPeriod.trackPickerTimeView1.
   */
  @NonNull
  public final TrackPickerPeriodBinding trackPickerPeriod;

  @NonNull
  public final FrameLayout trackPickerProgress;

  @NonNull
  public final LinearLayout trackPickerScroller;

  /**
   * A binding of the nested section layout; its views are reached through it in the same way.
   */
  @NonNull
  public final TrackPickerSectionBinding trackPickerSection;

  @NonNull
  public final SectionsView trackSections;

  @Bindable
  protected TrackViewModel mTrackViewModel;

  protected TrackPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout trackPicker,
      LinearLayout trackPickerContent,
      AppCompatTextView trackPickerEmpty,
      TrackPickerPeriodBinding trackPickerPeriod,
      FrameLayout trackPickerProgress,
      LinearLayout trackPickerScroller,
      TrackPickerSectionBinding trackPickerSection,
      SectionsView trackSections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackPicker = trackPicker;
    this.trackPickerContent = trackPickerContent;
    this.trackPickerEmpty = trackPickerEmpty;
    this.trackPickerPeriod = trackPickerPeriod;
    this.trackPickerProgress = trackPickerProgress;
    this.trackPickerScroller = trackPickerScroller;
    this.trackPickerSection = trackPickerSection;
    this.trackSections = trackSections;
  }

  /**
   * Implemented by the concrete subclass; null is an accepted argument.
   */
  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  @Nullable
  public TrackViewModel getTrackViewModel() {
    // Returns the field as it stands, which is null before any model is assigned.
    return mTrackViewModel;
  }

  @NonNull
  public static TrackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument variant, both of which pass
    // R.layout.track_picker.
    return ViewDataBinding.<TrackPickerBinding>inflateInternal(inflater, R.layout.track_picker, root, attachToRoot, component);
  }

  @NonNull
  public static TrackPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached and without layout params from a parent.
    return ViewDataBinding.<TrackPickerBinding>inflateInternal(inflater, R.layout.track_picker, null, false, component);
  }

  public static TrackPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TrackPickerBinding)bind(component, view, R.layout.track_picker);
  }
}
