/*
 * Base binding for the spotlight screen. Its only field is the SpotlightLayout that forms the
 * root. The inflate overloads inflate fragment_spotlight through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that has already been inflated. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.inapppopup.spotlight.view.SpotlightLayout;

/**
 * Binding for the spotlight tour: the root is the spotlight layout itself.
 */
public abstract class FragmentSpotlightBinding extends ViewDataBinding {
  @NonNull
  public final SpotlightLayout spotlightView;

  /**
   * _localFieldCount goes to ViewDataBinding, and the layout is stored as given.
   */
  protected FragmentSpotlightBinding(Object _bindingComponent, View _root, int _localFieldCount, SpotlightLayout spotlightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotlightView = spotlightView;
  }

  @NonNull
  public static FragmentSpotlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the root is added to it.
    return ViewDataBinding.<FragmentSpotlightBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_spotlight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the root detached, with no layout params from a parent.
    return ViewDataBinding.<FragmentSpotlightBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_spotlight, null, false, component);
  }

  public static FragmentSpotlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotlightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (FragmentSpotlightBinding)bind(component, view, ru.bravania.app.R.layout.fragment_spotlight);
  }
}
