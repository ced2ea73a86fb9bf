/*
 * Abstract binding for the ticket list row, exposing its attachment icon, date, header and message
 * views and an ItemTicket variable. Every inflate and bind helper resolves to the same
 * adapter_ticket_item layout. The overloads without a component pass the default binding
 * component, and the deprecated ones let a caller pass one explicitly. The concrete subclass
 * decides how the item is written to the views.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.feedback.R;
import ru.bravania.app.feature.feedback.model.ItemTicket;

public abstract class AdapterTicketItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView feedbackInboxAttach;

  @NonNull
  public final AppCompatTextView feedbackInboxDate;

  @NonNull
  public final AppCompatTextView feedbackInboxHeader;

  @NonNull
  public final AppCompatTextView feedbackInboxMessage;

  /**
   * Held on the base type so getItem works without knowing the subclass; it stays null until an
   * item is set.
   */
  @Bindable
  protected ItemTicket mItem;

  protected AdapterTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView feedbackInboxAttach, AppCompatTextView feedbackInboxDate,
      AppCompatTextView feedbackInboxHeader, AppCompatTextView feedbackInboxMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackInboxAttach = feedbackInboxAttach;
    this.feedbackInboxDate = feedbackInboxDate;
    this.feedbackInboxHeader = feedbackInboxHeader;
    this.feedbackInboxMessage = feedbackInboxMessage;
  }

  public abstract void setItem(@Nullable ItemTicket item);

  @Nullable
  public ItemTicket getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself, as a list adapter does with its rows.
   */
  @NonNull
  public static AdapterTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterTicketItemBinding>inflateInternal(inflater, R.layout.adapter_ticket_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AdapterTicketItemBinding>inflateInternal(inflater, R.layout.adapter_ticket_item, null, false, component);
  }

  @NonNull
  public static AdapterTicketItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // adapter_ticket_item.
    return (AdapterTicketItemBinding)bind(component, view, R.layout.adapter_ticket_item);
  }
}
