/*
 * Wraps an inflated marker layout whose root is a LinearLayout holding one text view, giving
 * direct access to both; inflate builds the view tree and hands it to bind, which looks up the
 * child and throws if it is absent.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravania.app.feature.device.R;

public final class DeviceMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView snippetView;

  private DeviceMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView snippetView) {
    this.rootView = rootView;
    this.snippetView = snippetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout parameters from parent; a true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.device_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snippetView;
      AppCompatTextView snippetView = ViewBindings.findChildViewById(rootView, id);
      if (snippetView == null) {
        break missingId;
      }

      return new DeviceMarkerBinding((LinearLayout) rootView, snippetView);
    }
    // Reached only through the break, with id holding the failed lookup; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
