/*
 * Declares the typed binding for fragment_news: the empty-state view, the news RecyclerView, the
 * toolbar and the bound NewsViewModel. setViewModel is left to the concrete subclass, and
 * getViewModel returns the field it keeps, which is null until a model is set. Each static inflate
 * and bind overload uses R.layout.fragment_news and passes the default binding component when none
 * is supplied.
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

public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View newsEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsRv;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Marked bindable so that replacing the view model can be observed; it is protected, so only
   * subclasses assign it.
   */
  @Bindable
  protected ru.bravania.app.feature.news.newslist.NewsViewModel mViewModel;

  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View newsEmpty,
      androidx.recyclerview.widget.RecyclerView newsRv,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsEmpty = newsEmpty;
    this.newsRv = newsRv;
    this.toolbar = toolbar;
  }

  /**
   * The concrete subclass stores the model and connects it to the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.news.newslist.NewsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.news.newslist.NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding mapped to the view's layout, so the view must come from fragment_news.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
