/*
 * Holds four views of the fragment_ble_terms layout and declares no bindable variable, so nothing
 * has to be assigned after inflation. FragmentBleTermsBindingImpl finds the views and passes them
 * to the constructor. Every inflate and bind overload ends in a ViewDataBinding call with this
 * layout id. DataBindingUtil's default component is used when none is given.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

/**
 * There is no variable to set, so an instance is ready to show as soon as it is inflated.
 */
public abstract class FragmentBleTermsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView infoIcon;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView2;

  /**
   * FragmentBleTermsBindingImpl passes the views it mapped from slots 4, 3, 1 and 2, in this
   * parameter order.
   */
  protected FragmentBleTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView infoIcon, android.widget.LinearLayout infoLayout, androidx.appcompat.widget.AppCompatTextView textView, androidx.appcompat.widget.AppCompatTextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.infoLayout = infoLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static FragmentBleTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBleTermsBinding>inflateInternal(inflater, R.layout.fragment_ble_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBleTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBleTermsBinding>inflateInternal(inflater, R.layout.fragment_ble_terms, null, false, component);
  }

  /**
   * The view must come from fragment_ble_terms, since no new views are built.
   */
  @NonNull
  public static FragmentBleTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBleTermsBinding)bind(component, view, R.layout.fragment_ble_terms);
  }
}
