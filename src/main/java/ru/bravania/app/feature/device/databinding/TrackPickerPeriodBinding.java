/*
 * Exposes the views of track_picker_period, a LinearLayout and three text views, together with the
 * TrackViewModel field that the layout reads. TrackPickerBinding uses it nested, holding one as
 * trackPickerPeriod. The views are stored once by the constructor. The view model is assigned
 * through the abstract setter and read back through getTrackViewModel. The inflate and bind entry
 * points follow the same pattern as the other bindings, using R.layout.track_picker_period.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.TrackViewModel;

public abstract class TrackPickerPeriodBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout trackPickerTime;

  @NonNull
  public final AppCompatTextView trackPickerTimeView1;

  @NonNull
  public final AppCompatTextView trackPickerTimeView2;

  @NonNull
  public final AppCompatTextView trackPickerTimeView3;

  /**
   * This field belongs to this binding alone and is distinct from the mTrackViewModel of
   * TrackPickerBinding; it is null until a model is assigned.
   */
  @Bindable
  protected TrackViewModel mTrackViewModel;

  protected TrackPickerPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout trackPickerTime,
      AppCompatTextView trackPickerTimeView1,
      AppCompatTextView trackPickerTimeView2,
      AppCompatTextView trackPickerTimeView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackPickerTime = trackPickerTime;
    this.trackPickerTimeView1 = trackPickerTimeView1;
    this.trackPickerTimeView2 = trackPickerTimeView2;
    this.trackPickerTimeView3 = trackPickerTimeView3;
  }

  /**
   * Implemented by the concrete subclass; null is an accepted argument.
   */
  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  @Nullable
  public TrackViewModel getTrackViewModel() {
    // Null before any model is assigned.
    return mTrackViewModel;
  }

  @NonNull
  public static TrackPickerPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackPickerPeriodBinding>inflateInternal(inflater, R.layout.track_picker_period, root, attachToRoot, component);
  }

  @NonNull
  public static TrackPickerPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root unattached and without parent layout params.
    return ViewDataBinding.<TrackPickerPeriodBinding>inflateInternal(inflater, R.layout.track_picker_period, null, false, component);
  }

  public static TrackPickerPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackPickerPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of track_picker_period.
    return (TrackPickerPeriodBinding)bind(component, view, R.layout.track_picker_period);
  }
}
