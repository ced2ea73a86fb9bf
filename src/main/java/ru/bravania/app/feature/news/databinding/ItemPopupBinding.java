/*
 * Exposes the image and text views of the item_popup layout, along with the ways to get a binding
 * for it. The inflate overloads inflate R.layout.item_popup through inflateInternal, and bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the two views it is given in
 * final fields, so they are set once and never change.
 */
package ru.bravania.app.feature.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.news.R;

public abstract class ItemPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPopup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPopup;

  protected ItemPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPopup,
      androidx.appcompat.widget.AppCompatTextView tvPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopup = ivPopup;
    this.tvPopup = tvPopup;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupBinding>inflateInternal(inflater, R.layout.item_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached (root null, attachToRoot false), so no
    // parent's layout params are applied to it.
    return ViewDataBinding.<ItemPopupBinding>inflateInternal(inflater, R.layout.item_popup, null, false, component);
  }

  public static ItemPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPopupBinding)bind(component, view, R.layout.item_popup);
  }
}
