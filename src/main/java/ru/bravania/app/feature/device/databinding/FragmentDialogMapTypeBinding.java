/*
 * Declares the typed view handles and the view-model slot for the fragment_dialog_map_type layout,
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. The data-binding library builds the concrete subclass, which finds the four text views and
 * passes them to the protected constructor. setViewModel is left to that subclass so it can mark
 * the binding dirty when the value changes. Callers inflate or bind first, then set the view
 * model.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;

public abstract class FragmentDialogMapTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView googleLayout;

  @NonNull
  public final TextView mapboxLayout;

  @NonNull
  public final TextView yandexLayout;

  /**
   * Holds the value given to setViewModel; getViewModel only reads it back, so it stays null until
   * a view model is set.
   */
  @Bindable
  protected MapSettingsViewModel mViewModel;

  protected FragmentDialogMapTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView googleLayout,
      TextView mapboxLayout,
      TextView yandexLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.googleLayout = googleLayout;
    this.mapboxLayout = mapboxLayout;
    this.yandexLayout = yandexLayout;
  }

  public abstract void setViewModel(@Nullable MapSettingsViewModel viewModel);

  @Nullable
  public MapSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component; passing a parent with attachToRoot false lets the parent
   * supply layout parameters without adding the view to it.
   */
  @NonNull
  public static FragmentDialogMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogMapTypeBinding>inflateInternal(inflater, R.layout.fragment_dialog_map_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view comes back detached.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogMapTypeBinding>inflateInternal(inflater, R.layout.fragment_dialog_map_type, null, false, component);
  }

  public static FragmentDialogMapTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogMapTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogMapTypeBinding)bind(component, view, R.layout.fragment_dialog_map_type);
  }
}
