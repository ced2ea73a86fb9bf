/*
 * Declares the typed binding for adapter_news_item: the date and title text views, the read
 * indicator view and the bound news item. Storing the item is left to the concrete subclass
 * through setItem, while getItem returns the field it keeps, which is null until an item is set.
 * Each static inflate and bind overload resolves to R.layout.adapter_news_item and fills in the
 * default binding component when none is passed.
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

public abstract class AdapterNewsItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView newsDate;

  @NonNull
  public final android.view.View newsReadIndicator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView newsTitle;

  /**
   * Marked bindable so that changes to item can be observed; it is protected, so only subclasses
   * write it.
   */
  @Bindable
  protected ru.bravania.app.feature.news.model.ItemNewsFullInfo mItem;

  protected AdapterNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView newsDate,
      android.view.View newsReadIndicator,
      androidx.appcompat.widget.AppCompatTextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsDate = newsDate;
    this.newsReadIndicator = newsReadIndicator;
    this.newsTitle = newsTitle;
  }

  /**
   * The concrete subclass stores the item and decides how it reaches the views; null is accepted.
   */
  public abstract void setItem(@Nullable ru.bravania.app.feature.news.model.ItemNewsFullInfo item);

  @Nullable
  public ru.bravania.app.feature.news.model.ItemNewsFullInfo getItem() {
    // Returns the last item set, not a value read back from the views.
    return mItem;
  }

  @NonNull
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true, which is the usual
    // choice for a list row.
    return ViewDataBinding.<AdapterNewsItemBinding>inflateInternal(inflater, R.layout.adapter_news_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no parent layout parameters.
    return ViewDataBinding.<AdapterNewsItemBinding>inflateInternal(inflater, R.layout.adapter_news_item, null, false, component);
  }

  public static AdapterNewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding mapped to the view's layout, so the view must come from adapter_news_item.
    return (AdapterNewsItemBinding)bind(component, view, R.layout.adapter_news_item);
  }
}
