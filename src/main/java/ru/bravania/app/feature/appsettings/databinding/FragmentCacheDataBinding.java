/*
 * Holds typed references to the two size labels, two clean buttons and the toolbar of the
 * fragment_cache_data layout, along with a bindable CacheDataViewModel. The static inflate methods
 * build the view tree from that layout id, and bind wraps a tree that already exists. Each
 * overload without a component fills in DataBindingUtil's default and forwards to the deprecated
 * overload. setViewModel is left to the subclass, and getViewModel reads mViewModel.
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

public abstract class FragmentCacheDataBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cacheSize;

  @NonNull
  public final android.widget.Button cleanCache;

  @NonNull
  public final android.widget.Button cleanLocalDb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView localDbSize;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Set through the subclass's setViewModel; null until then, in which case getViewModel returns
   * null.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.cache.CacheDataViewModel mViewModel;

  /**
   * The view arguments must arrive in this exact order; cacheSize and localDbSize share a type, as
   * do cleanCache and cleanLocalDb, so a swap would compile but bind the wrong widget.
   */
  protected FragmentCacheDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView cacheSize,
      android.widget.Button cleanCache,
      android.widget.Button cleanLocalDb,
      androidx.appcompat.widget.AppCompatTextView localDbSize,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cacheSize = cacheSize;
    this.cleanCache = cleanCache;
    this.cleanLocalDb = cleanLocalDb;
    this.localDbSize = localDbSize;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.cache.CacheDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCacheDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCacheDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentCacheDataBinding>inflateInternal(inflater, R.layout.fragment_cache_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCacheDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCacheDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCacheDataBinding>inflateInternal(inflater, R.layout.fragment_cache_data, null, false, component);
  }

  public static FragmentCacheDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCacheDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_cache_data.
    return (FragmentCacheDataBinding)bind(component, view, R.layout.fragment_cache_data);
  }
}
