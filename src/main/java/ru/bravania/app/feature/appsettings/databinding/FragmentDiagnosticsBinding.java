/*
 * Declares typed references to the diagnostics layout's three buttons and toolbar, two bindable
 * variables, and static factories that inflate or attach that layout. The view fields are final
 * and are set once by the constructor, which a subclass calls with the mapped views. The variables
 * are stored by the subclass's setters and read back through the getters. Each factory without a
 * component forwards to the overload that takes DataBindingUtil's default component, which hands
 * the fragment_diagnostics layout id to ViewDataBinding.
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

public abstract class FragmentDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button clearLogs;

  @NonNull
  public final android.widget.Button shareData;

  @NonNull
  public final android.widget.Button shareLogs;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Stored only through the abstract setViewModel, so the subclass can flag and request a rebind
   * when it changes.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel mViewModel;

  /**
   * Kept alongside the model; the subclass passes it into the share-data click rather than drawing
   * it into a view.
   */
  @Bindable
  protected ru.bravania.sdk.client.ClientInfo mClientInfo;

  protected FragmentDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button clearLogs,
      android.widget.Button shareData,
      android.widget.Button shareLogs,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearLogs = clearLogs;
    this.shareData = shareData;
    this.shareLogs = shareLogs;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClientInfo(@Nullable ru.bravania.sdk.client.ClientInfo clientInfo);

  @Nullable
  public ru.bravania.sdk.client.ClientInfo getClientInfo() {
    return mClientInfo;
  }

  @NonNull
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<FragmentDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_diagnostics, null, false, component);
  }

  public static FragmentDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiagnosticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding type to build for this view; the result is cast
    // to this class.
    return (FragmentDiagnosticsBinding)bind(component, view, R.layout.fragment_diagnostics);
  }
}
