/*
 * Exposes the help-phones layout's views as final fields: three rows, each made of a layout, an
 * image and a phone text view, plus a toolbar. Static inflate and bind factories build the binding
 * for fragment_help_phones. The layout declares no bindable variables, so callers fill these views
 * directly through the fields. Factories without a component forward to the overloads that take
 * DataBindingUtil's default component.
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

public abstract class FragmentHelpPhonesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emergencyLayout;

  @NonNull
  public final android.widget.ImageView emergencyMoreImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView emergencyPhone;

  @NonNull
  public final android.widget.ImageView helpMoreImage;

  @NonNull
  public final android.widget.LinearLayout helpOnTheRoadLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpPhone;

  @NonNull
  public final android.widget.LinearLayout supportLayout;

  @NonNull
  public final android.widget.ImageView supportMoreImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView supportPhone;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The parameters come in the order the subclass reads bindings slots 1 to 10, which is also the
   * order of its view id map.
   */
  protected FragmentHelpPhonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout emergencyLayout,
      android.widget.ImageView emergencyMoreImage,
      androidx.appcompat.widget.AppCompatTextView emergencyPhone,
      android.widget.ImageView helpMoreImage,
      android.widget.LinearLayout helpOnTheRoadLayout,
      androidx.appcompat.widget.AppCompatTextView helpPhone,
      android.widget.LinearLayout supportLayout,
      android.widget.ImageView supportMoreImage,
      androidx.appcompat.widget.AppCompatTextView supportPhone,
      androidx.appcompat.widget.Toolbar toolbar) {
    // The base class takes the count of observed fields; the subclass passes 0, as nothing here is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencyLayout = emergencyLayout;
    this.emergencyMoreImage = emergencyMoreImage;
    this.emergencyPhone = emergencyPhone;
    this.helpMoreImage = helpMoreImage;
    this.helpOnTheRoadLayout = helpOnTheRoadLayout;
    this.helpPhone = helpPhone;
    this.supportLayout = supportLayout;
    this.supportMoreImage = supportMoreImage;
    this.supportPhone = supportPhone;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentHelpPhonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpPhonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated view is
    // not attached.
    return ViewDataBinding.<FragmentHelpPhonesBinding>inflateInternal(inflater, R.layout.fragment_help_phones, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpPhonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<FragmentHelpPhonesBinding>inflateInternal(inflater, R.layout.fragment_help_phones, null, false, component);
  }

  public static FragmentHelpPhonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpPhonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding type to build for the view; the result is cast
    // to this class.
    return (FragmentHelpPhonesBinding)bind(component, view, R.layout.fragment_help_phones);
  }
}
