/*
 * Declares the minutes NumberPicker of fragment_dialog_engine_start_minutes and an
 * EngineStartMinutesViewModel variable, and creates bindings for that layout. The two buttons of
 * the layout are not exposed here; the concrete subclass keeps them privately and wires them to
 * the model. Overloads without a component fall back to DataBindingUtil's default component and
 * hand this layout's id to ViewDataBinding, which builds the subclass.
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

public abstract class FragmentDialogEngineStartMinutesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.NumberPicker minutesPicker;

  /**
   * Set only through the subclass setter; it stays null until a model is supplied, and until then
   * no listeners are installed.
   */
  @Bindable
  protected ru.bravania.app.feature.device.commands.EngineStartMinutesViewModel mViewModel;

  /**
   * The subclass passes the picker it found by id; the local field count is 0 there, since nothing
   * observable is watched.
   */
  protected FragmentDialogEngineStartMinutesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.NumberPicker minutesPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesPicker = minutesPicker;
  }

  /**
   * The subclass stores the model, raises bit 0x1 and schedules the rebind that installs the
   * picker and button listeners.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.commands.EngineStartMinutesViewModel viewModel);

  /**
   * Returns the last model set, or null.
   */
  @Nullable
  public ru.bravania.app.feature.device.commands.EngineStartMinutesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogEngineStartMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogEngineStartMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentDialogEngineStartMinutesBinding>inflateInternal(inflater, R.layout.fragment_dialog_engine_start_minutes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogEngineStartMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogEngineStartMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree comes back detached.
    return ViewDataBinding.<FragmentDialogEngineStartMinutesBinding>inflateInternal(inflater, R.layout.fragment_dialog_engine_start_minutes, null, false, component);
  }

  public static FragmentDialogEngineStartMinutesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogEngineStartMinutesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the top of a fragment_dialog_engine_start_minutes tree.
    return (FragmentDialogEngineStartMinutesBinding)bind(component, view, R.layout.fragment_dialog_engine_start_minutes);
  }
}
