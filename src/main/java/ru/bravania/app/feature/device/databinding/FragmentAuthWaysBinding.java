/*
 * Holds the views of a screen for choosing an authentication method: a title, a description, a
 * radio group with five radio buttons, a select button and a toolbar under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up each child by id in
 * a fixed order and builds the binding only when all ten are found. The first id not found becomes
 * a NullPointerException naming that resource, so a layout lacking several views reports only the
 * earliest one in lookup order.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravania.app.feature.device.R;

public final class FragmentAuthWaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authDescr;

  @NonNull
  public final AppCompatTextView authTitle;

  @NonNull
  public final AppCompatRadioButton fingerprint;

  @NonNull
  public final AppCompatRadioButton noAuth;

  @NonNull
  public final AppCompatRadioButton password;

  @NonNull
  public final AppCompatRadioButton patternLock;

  @NonNull
  public final AppCompatRadioButton pin;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button select;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthWaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authDescr, @NonNull AppCompatTextView authTitle,
      @NonNull AppCompatRadioButton fingerprint, @NonNull AppCompatRadioButton noAuth,
      @NonNull AppCompatRadioButton password, @NonNull AppCompatRadioButton patternLock,
      @NonNull AppCompatRadioButton pin, @NonNull RadioGroup radioGroup, @NonNull Button select,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.authDescr = authDescr;
    this.authTitle = authTitle;
    this.fingerprint = fingerprint;
    this.noAuth = noAuth;
    this.password = password;
    this.patternLock = patternLock;
    this.pin = pin;
    this.radioGroup = radioGroup;
    this.select = select;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthWaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters for it, but attaching is done by hand
    // below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auth_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthWaysBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // naming the missing view; if authTitle is absent, id holds R.id.authTitle and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.authDescr;
      AppCompatTextView authDescr = ViewBindings.findChildViewById(rootView, id);
      if (authDescr == null) {
        break missingId;
      }

      id = R.id.authTitle;
      AppCompatTextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      AppCompatRadioButton fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.noAuth;
      AppCompatRadioButton noAuth = ViewBindings.findChildViewById(rootView, id);
      if (noAuth == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatRadioButton password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.patternLock;
      AppCompatRadioButton patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      id = R.id.pin;
      AppCompatRadioButton pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.select;
      Button select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child is present.
      return new FragmentAuthWaysBinding((ConstraintLayout) rootView, authDescr, authTitle,
          fingerprint, noAuth, password, patternLock, pin, radioGroup, select, toolbar);
    }
    // Reached only through a break; the message is the fixed text followed by the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
