/*
 * Declares the typed binding for the device-select screen. Public final fields expose the floating
 * add button, the coordinator root, the device list, the swipe-refresh container and the toolbar,
 * and a protected bindable view model is assigned by subclasses through setViewModel. The static
 * inflate and bind helpers all end in ViewDataBinding calls keyed to the fragment_device_select
 * layout, so the data-binding runtime, not this class, picks the concrete subclass that is
 * returned.
 */
package ru.bravania.app.feature.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravania.app.feature.devices.DevicesViewModel;
import ru.bravania.app.feature.devices.R;

public abstract class FragmentDeviceSelectBinding extends ViewDataBinding {
  /**
   * Read back by getViewModel and written only through a subclass's setViewModel, so it stays null
   * until a view model is bound.
   */
  @Bindable
  protected DevicesViewModel mViewModel;

  public final FloatingActionButton addNewDevice;

  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  protected FragmentDeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addNewDevice, CoordinatorLayout coordinator, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewDevice = addNewDevice;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(DevicesViewModel viewModel);

  public DevicesViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentDeviceSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated overloads that take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentDeviceSelectBinding>inflateInternal(inflater, R.layout.fragment_device_select, root, attachToRoot, component);
  }

  public static FragmentDeviceSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSelectBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the view is inflated detached (root null, attachToRoot false), so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentDeviceSelectBinding>inflateInternal(inflater, R.layout.fragment_device_select, null, false, component);
  }

  public static FragmentDeviceSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSelectBinding bind(View view, Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // fragment_device_select.
    return (FragmentDeviceSelectBinding)bind(component, view, R.layout.fragment_device_select);
  }
}
