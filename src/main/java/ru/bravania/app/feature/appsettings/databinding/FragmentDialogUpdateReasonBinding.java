/*
 * Holds typed references to the update-reason dialog layout's five text views and its
 * RecyclerView, a bindable WidgetSettingsViewModel, and static factories that inflate or attach
 * fragment_dialog_update_reason. The view fields are final and are assigned once by the
 * constructor, which a subclass calls with the views it maps. The model is stored through the
 * abstract setViewModel and read by getViewModel. Factories that take no component forward to the
 * overloads that use DataBindingUtil's default component.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class FragmentDialogUpdateReasonBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView accept;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView backgroundSettings;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView batteryOptimizationSettings;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * Bindable field that subclasses write through setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel mViewModel;

  protected FragmentDialogUpdateReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView accept,
      androidx.appcompat.widget.AppCompatTextView backgroundSettings,
      androidx.appcompat.widget.AppCompatTextView batteryOptimizationSettings,
      androidx.appcompat.widget.AppCompatTextView cancel,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatTextView title) {
    // The base class uses _localFieldCount to size its table of observed fields before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.backgroundSettings = backgroundSettings;
    this.batteryOptimizationSettings = batteryOptimizationSettings;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Left abstract so the subclass can record a dirty bit and request a rebind along with storing
   * the model.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogUpdateReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the binding gets whatever component the app
    // registered as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUpdateReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // detached.
    return ViewDataBinding.<FragmentDialogUpdateReasonBinding>inflateInternal(inflater, R.layout.fragment_dialog_update_reason, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogUpdateReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUpdateReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentDialogUpdateReasonBinding>inflateInternal(inflater, R.layout.fragment_dialog_update_reason, null, false, component);
  }

  public static FragmentDialogUpdateReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUpdateReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built for the given view; the result is cast to
    // this class.
    return (FragmentDialogUpdateReasonBinding)bind(component, view, R.layout.fragment_dialog_update_reason);
  }
}
