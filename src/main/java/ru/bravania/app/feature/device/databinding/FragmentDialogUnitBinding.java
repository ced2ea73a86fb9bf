/*
 * Holds the accept and cancel buttons and the recycler view of fragment_dialog_unit as final
 * fields, plus a MeasureUnitViewModel slot. All creation goes through the static factories. The
 * plain inflate overloads add the library's default component and call inflateInternal with this
 * layout id, while bind wraps a view already inflated from it. In both cases the library builds
 * the concrete subclass, which hands the three views to the protected constructor, and the view
 * model is later set through the abstract setViewModel.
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

/**
 * Base binding for the fragment_dialog_unit layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDialogUnitBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button accept;

  @NonNull
  public final android.widget.Button cancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stays null until setViewModel runs; nothing in this class reads it except getViewModel.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel mViewModel;

  /**
   * View arguments must come as accept, cancel, recyclerView, the order in which the fields are
   * assigned.
   */
  protected FragmentDialogUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button accept, android.widget.Button cancel, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogUnitBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a root view that is not yet in any hierarchy.
    return ViewDataBinding.<FragmentDialogUnitBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit, null, false, component);
  }

  public static FragmentDialogUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component; the one-argument bind forwards here with the default
   * component.
   */
  @Deprecated
  public static FragmentDialogUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogUnitBinding)bind(component, view, R.layout.fragment_dialog_unit);
  }
}
