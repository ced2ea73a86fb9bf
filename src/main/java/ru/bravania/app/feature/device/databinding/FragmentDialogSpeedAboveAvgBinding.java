/*
 * Provides the typed views of fragment_dialog_speed_above_avg, namely its title text and its speed
 * number picker, along with a slot for a SpeedLimitViewModel. The static inflate and bind
 * factories look the layout up by id and let the data-binding library create the subclass, which
 * fills the two view fields through the protected constructor. setViewModel is abstract so the
 * subclass can flag the change and rebind. That rebind is where the picker and buttons get their
 * listeners.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.device.R;

public abstract class FragmentDialogSpeedAboveAvgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView speedAboveAvgTitle;

  @NonNull
  public final android.widget.NumberPicker speedPicker;

  /**
   * Null until setViewModel runs; the subclass reads it when it installs listeners, not at
   * construction.
   */
  @Bindable
  protected ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel mViewModel;

  /**
   * Parameters arrive title first, then picker, matching slots 3 and 4 in the subclass.
   */
  protected FragmentDialogSpeedAboveAvgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView speedAboveAvgTitle,
      android.widget.NumberPicker speedPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedAboveAvgTitle = speedAboveAvgTitle;
    this.speedPicker = speedPicker;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with DataBindingUtil's default component; the deprecated overload does the actual
   * inflation.
   */
  @NonNull
  public static FragmentDialogSpeedAboveAvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSpeedAboveAvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogSpeedAboveAvgBinding>inflateInternal(inflater, R.layout.fragment_dialog_speed_above_avg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogSpeedAboveAvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSpeedAboveAvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogSpeedAboveAvgBinding>inflateInternal(inflater, R.layout.fragment_dialog_speed_above_avg, null, false, component);
  }

  public static FragmentDialogSpeedAboveAvgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogSpeedAboveAvgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogSpeedAboveAvgBinding)bind(component, view, R.layout.fragment_dialog_speed_above_avg);
  }
}
