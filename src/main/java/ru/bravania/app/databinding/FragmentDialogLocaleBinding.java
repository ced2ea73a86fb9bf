/*
 * Base binding for the language dialog. It holds the accept and cancel texts, the RecyclerView
 * listing languages and a title, all as public final fields set once. One bindable variable, a
 * LocaleViewModel, is kept in mViewModel; its setter is abstract and its getter just returns the
 * field. The inflate overloads inflate fragment_dialog_locale, and the bind overloads wrap a view
 * that already exists. Overloads without a component argument use the default component.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravania.app.locale.LocaleViewModel;

/**
 * Binding for the language dialog: the list of languages with accept and cancel.
 */
public abstract class FragmentDialogLocaleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accept;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Starts as null; getViewModel returns it unchanged.
   */
  @Bindable
  protected LocaleViewModel mViewModel;

  /**
   * The four views are positional and must follow this order. _localFieldCount is passed through
   * to ViewDataBinding.
   */
  protected FragmentDialogLocaleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView accept, AppCompatTextView cancel, RecyclerView recyclerView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Abstract, so how the view model reaches the views lies in the concrete binding.
   */
  public abstract void setViewModel(@Nullable LocaleViewModel viewModel);

  @Nullable
  public LocaleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogLocaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLocaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent gives the root its layout params, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.<FragmentDialogLocaleBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_locale, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLocaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root stays detached and takes no layout params from a
    // parent.
    return ViewDataBinding.<FragmentDialogLocaleBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_locale, null, false, component);
  }

  public static FragmentDialogLocaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogLocaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (FragmentDialogLocaleBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_locale);
  }
}
