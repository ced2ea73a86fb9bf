/*
 * Typed access to the views of the speech dialog layout, plus factories that create it. Every
 * inflate and bind overload ends in the data-binding library with the layout id
 * dialog_speech_info, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). DialogSpeechInfoBindingImpl fills the fields through the
 * protected constructor after finding each view by its id.
 */
package ru.bravania.app.speechwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

/**
 * Holds the id-bearing views of dialog_speech_info, the speech dialog: the listening status, the pulsing microphone, the progress shown while recognizing and the cancel button. It declares no variables.
 */
public abstract class DialogSpeechInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout pulseLayout;

  @NonNull
  public final TextView status;

  /**
   * Each view arrives already cast from its slot in the bindings array (status 1, pulseLayout 2,
   * icon 3, progress 4, cancelButton 5). The subclass passes 0 local fields because nothing
   * observable is bound, and the final fields are set once here.
   */
  protected DialogSpeechInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, ImageView icon, ProgressBar progress, FrameLayout pulseLayout, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.icon = icon;
    this.progress = progress;
    this.pulseLayout = pulseLayout;
    this.status = status;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; either way, root supplies its
   * layout parameters.
   */
  @NonNull
  public static DialogSpeechInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeechInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechInfoBinding>inflateInternal(inflater, R.layout.dialog_speech_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add the returned
   * root itself.
   */
  @NonNull
  public static DialogSpeechInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeechInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechInfoBinding>inflateInternal(inflater, R.layout.dialog_speech_info, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component.
   */
  @NonNull
  public static DialogSpeechInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeechInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. It should be the root of dialog_speech_info.
    return (DialogSpeechInfoBinding)bind(component, view, R.layout.dialog_speech_info);
  }
}
