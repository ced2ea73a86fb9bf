/*
 * Gives typed access to the adapter_chat_item layout: three TextViews for the date, header and
 * message, and a bindable ItemComment. The concrete subclass fills these fields and implements
 * setItem. Every static inflate and bind method goes to ViewDataBinding with
 * R.layout.adapter_chat_item; they differ only in the parent and the binding component.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import ru.bravania.app.feature.feedback.model.ItemComment;
import ru.bravania.app.feature.feedback.R;

public abstract class AdapterChatItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, from the views found in the
   * inflated layout.
   */
  @NonNull
  public final TextView feedbackChatDate;

  @NonNull
  public final TextView feedbackChatHeader;

  @NonNull
  public final TextView feedbackChatMessage;

  /**
   * Set through setItem and read by getItem. It stays null until a row is bound.
   */
  @Bindable
  protected ItemComment mItem;

  /**
   * The local field count is the number of observable fields the base class watches for this
   * binding. The concrete subclass passes 0.
   */
  protected AdapterChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedbackChatDate,
      TextView feedbackChatHeader,
      TextView feedbackChatMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackChatDate = feedbackChatDate;
    this.feedbackChatHeader = feedbackChatHeader;
    this.feedbackChatMessage = feedbackChatMessage;
  }

  public abstract void setItem(@Nullable ItemComment item);

  @Nullable
  public ItemComment getItem() {
    return mItem;
  }

  /**
   * When a RecyclerView will attach the row itself, attachToRoot must be false.
   */
  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterChatItemBinding>inflateInternal(inflater, R.layout.adapter_chat_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterChatItemBinding>inflateInternal(inflater, R.layout.adapter_chat_item, null, false, component);
  }

  /**
   * Binds a view that already exists. The view must come from adapter_chat_item, because the
   * result is cast to this binding type.
   */
  @NonNull
  public static AdapterChatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterChatItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterChatItemBinding)bind(component, view, R.layout.adapter_chat_item);
  }
}
