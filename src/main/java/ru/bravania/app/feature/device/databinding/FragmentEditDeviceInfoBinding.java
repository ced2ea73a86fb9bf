/*
 * Holds the five id views of fragment_edit_device_info, set once through the protected
 * constructor: the name and VIN fields, their titles and the toolbar. It also keeps the
 * EditDeviceInfoViewModel, which the subclass's setViewModel assigns and its rebind reads. Callers
 * obtain an instance from inflate, which inflates the layout resource, or from bind, which wraps a
 * view already inflated from it. Both cast the library's result to this type.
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
 * Base binding for the fragment_edit_device_info layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentEditDeviceInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText nameEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameTitle;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText vinEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView vinTitle;

  /**
   * Returned by getViewModel and read by the subclass on each rebind. It stays null until
   * setViewModel or setVariable runs.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel mViewModel;

  /**
   * The Impl subclass passes 3 as _localFieldCount, one slot for each LiveData it observes.
   */
  protected FragmentEditDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText nameEdit, androidx.appcompat.widget.AppCompatTextView nameTitle, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatEditText vinEdit, androidx.appcompat.widget.AppCompatTextView vinTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.toolbar = toolbar;
    this.vinEdit = vinEdit;
    this.vinTitle = vinTitle;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.EditDeviceInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component rather than the @Deprecated component-taking form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view to a
    // parent itself.
    return ViewDataBinding.<FragmentEditDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_edit_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view unattached, so the caller must put getRoot() into a
    // container itself.
    return ViewDataBinding.<FragmentEditDeviceInfoBinding>inflateInternal(inflater, R.layout.fragment_edit_device_info, null, false, component);
  }

  public static FragmentEditDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from fragment_edit_device_info; the result of the library's
    // bind is cast to this type.
    return (FragmentEditDeviceInfoBinding)bind(component, view, R.layout.fragment_edit_device_info);
  }
}
