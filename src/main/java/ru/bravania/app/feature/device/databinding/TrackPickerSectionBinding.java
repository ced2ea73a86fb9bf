/*
 * Holds typed references to the views of the track_picker_section layout and to the TrackViewModel
 * they display, and offers static factories that inflate that layout or attach to an existing
 * view. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding's inflateInternal or bind. A
 * subclass supplies setTrackViewModel and the logic that writes the views. Every view field is set
 * once in the constructor and never reassigned.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.TrackViewModel;

public abstract class TrackPickerSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout center;

  @NonNull
  public final AppCompatTextView dateLeft;

  @NonNull
  public final AppCompatTextView dateRight;

  @NonNull
  public final LinearLayout datetimeLeft;

  @NonNull
  public final LinearLayout datetimeRight;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatTextView distanceUnit;

  @NonNull
  public final AppCompatTextView timeLeft;

  @NonNull
  public final AppCompatTextView timeRight;

  @NonNull
  public final RelativeLayout trackSectionsInfo;

  /**
   * Written by the subclass's setTrackViewModel and read back by getTrackViewModel; null means no
   * model is attached, and the getter then returns null.
   */
  @Bindable
  protected TrackViewModel mTrackViewModel;

  /**
   * The view arguments must already be resolved from the inflated root. _localFieldCount tells the
   * base class how many observable slots the subclass may register.
   */
  protected TrackPickerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout center, AppCompatTextView dateLeft, AppCompatTextView dateRight,
      LinearLayout datetimeLeft, LinearLayout datetimeRight, AppCompatTextView distance,
      AppCompatTextView distanceUnit, AppCompatTextView timeLeft, AppCompatTextView timeRight,
      RelativeLayout trackSectionsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.datetimeLeft = datetimeLeft;
    this.datetimeRight = datetimeRight;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.trackSectionsInfo = trackSectionsInfo;
  }

  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  @Nullable
  public TrackViewModel getTrackViewModel() {
    return mTrackViewModel;
  }

  @NonNull
  public static TrackPickerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates track_picker_section into root, attaching only when attachToRoot is
    // true, and returns the binding for the new views.
    return ViewDataBinding.<TrackPickerSectionBinding>inflateInternal(inflater, R.layout.track_picker_section, root, attachToRoot, component);
  }

  @NonNull
  public static TrackPickerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPickerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<TrackPickerSectionBinding>inflateInternal(inflater, R.layout.track_picker_section, null, false, component);
  }

  public static TrackPickerSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackPickerSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from track_picker_section, since bind picks
    // the binding class from that layout id.
    return (TrackPickerSectionBinding)bind(component, view, R.layout.track_picker_section);
  }
}
