/*
 * Gives typed access to the views of the fragment_obd_errors layout and holds its
 * ObdErrorViewModel variable. Callers get an instance in one of two ways: a static inflate
 * overload inflates the layout and binds it in one step, and bind wraps a view already inflated
 * from that layout. Both pass the layout id, which the library uses to choose the concrete binding
 * to build. The view fields are final and set once in the constructor; the view model changes only
 * through the abstract setViewModel.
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
 * Base binding for the fragment_obd_errors layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentObdErrorsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView canInfoDescription;

  @NonNull
  public final android.widget.TextView noObdErrorsMsg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView obdInfoMessage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until a view model is set; getViewModel hands back whatever is stored here, null
   * included.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.can.ObdErrorViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable-field slots the base class reserves for change
   * listeners; the five views are stored as given.
   */
  protected FragmentObdErrorsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView canInfoDescription, android.widget.TextView noObdErrorsMsg, androidx.appcompat.widget.AppCompatTextView obdInfoMessage, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canInfoDescription = canInfoDescription;
    this.noObdErrorsMsg = noObdErrorsMsg;
    this.obdInfoMessage = obdInfoMessage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.can.ObdErrorViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.can.ObdErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentObdErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObdErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as Object; with attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return ViewDataBinding.<FragmentObdErrorsBinding>inflateInternal(inflater, R.layout.fragment_obd_errors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObdErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObdErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters and comes back
    // detached.
    return ViewDataBinding.<FragmentObdErrorsBinding>inflateInternal(inflater, R.layout.fragment_obd_errors, null, false, component);
  }

  public static FragmentObdErrorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentObdErrorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_obd_errors, because the layout id decides which binding is
    // built for it.
    return (FragmentObdErrorsBinding)bind(component, view, R.layout.fragment_obd_errors);
  }
}
