/*
 * Holds typed references to the radio button and title of the adapter_choice_item layout, whose
 * root is a ConstraintLayout. The inflate methods build the view tree and pass its root to bind.
 * bind looks up each child by id and either returns a binding or throws, naming the first id it
 * could not find.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravania.app.feature.device.R;

public final class AdapterChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemBtn;

  @NonNull
  public final AppCompatTextView itemTitle;

  private AdapterChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton itemBtn,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the root passed to bind is
    // the layout's own root rather than the parent. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChoiceItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id of that view
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. itemBtn is checked before itemTitle, so the error names the first missing child.
    missingId: {
      id = R.id.itemBtn;
      RadioButton itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdapterChoiceItemBinding((ConstraintLayout) rootView, itemBtn, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
