/*
 * Holds typed references to the views of the fragment_reed_instruction layout, along with the
 * static factories that inflate or bind it. It declares no bindable variable, so it has no setter
 * for a subclass to implement and no getter. A subclass passes in the views it looked up, and the
 * constructor stores each one in a final field. Callers then reach the widgets through those
 * fields after calling inflate or bind. Each factory reaches the data binding library with
 * R.layout.fragment_reed_instruction.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Base binding for the fragment_reed_instruction layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentReedInstructionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descDisconnect;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descMove;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descMoveAlarm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descOpen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descOpenAlarm;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descTemp;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView descVoltage;

  /**
   * Seven ImageView fields. Like the text views, they are plain references that keep no state in
   * this class.
   */
  @NonNull
  public final android.widget.ImageView iconMove;

  @NonNull
  public final android.widget.ImageView iconMoveAlarm;

  @NonNull
  public final android.widget.ImageView iconOffline;

  @NonNull
  public final android.widget.ImageView iconOpen;

  @NonNull
  public final android.widget.ImageView iconOpenAlarm;

  @NonNull
  public final android.widget.ImageView iconTemp;

  @NonNull
  public final android.widget.ImageView iconVoltage;

  /**
   * Seven LinearLayout fields. Nothing here replaces them, so each one keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull
  public final android.widget.LinearLayout moveAlarmLayout;

  @NonNull
  public final android.widget.LinearLayout moveLayout;

  @NonNull
  public final android.widget.LinearLayout offlineLayout;

  @NonNull
  public final android.widget.LinearLayout openAlarmLayout;

  @NonNull
  public final android.widget.LinearLayout openLayout;

  @NonNull
  public final android.widget.LinearLayout tempLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout voltageLayout;

  /**
   * Parameters come in alphabetical order of id, the same order as the assignments below. Swapping
   * two of the same type would still compile but would store the wrong view.
   */
  protected FragmentReedInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView descDisconnect, androidx.appcompat.widget.AppCompatTextView descMove, androidx.appcompat.widget.AppCompatTextView descMoveAlarm, androidx.appcompat.widget.AppCompatTextView descOpen, androidx.appcompat.widget.AppCompatTextView descOpenAlarm, androidx.appcompat.widget.AppCompatTextView descTemp, androidx.appcompat.widget.AppCompatTextView descVoltage, android.widget.ImageView iconMove, android.widget.ImageView iconMoveAlarm, android.widget.ImageView iconOffline, android.widget.ImageView iconOpen, android.widget.ImageView iconOpenAlarm, android.widget.ImageView iconTemp, android.widget.ImageView iconVoltage, android.widget.LinearLayout moveAlarmLayout, android.widget.LinearLayout moveLayout, android.widget.LinearLayout offlineLayout, android.widget.LinearLayout openAlarmLayout, android.widget.LinearLayout openLayout, android.widget.LinearLayout tempLayout, androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout voltageLayout) {
    // _localFieldCount goes to the base class as the number of observable slots; this class
    // registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.descDisconnect = descDisconnect;
    this.descMove = descMove;
    this.descMoveAlarm = descMoveAlarm;
    this.descOpen = descOpen;
    this.descOpenAlarm = descOpenAlarm;
    this.descTemp = descTemp;
    this.descVoltage = descVoltage;
    this.iconMove = iconMove;
    this.iconMoveAlarm = iconMoveAlarm;
    this.iconOffline = iconOffline;
    this.iconOpen = iconOpen;
    this.iconOpenAlarm = iconOpenAlarm;
    this.iconTemp = iconTemp;
    this.iconVoltage = iconVoltage;
    this.moveAlarmLayout = moveAlarmLayout;
    this.moveLayout = moveLayout;
    this.offlineLayout = offlineLayout;
    this.openAlarmLayout = openAlarmLayout;
    this.openLayout = openLayout;
    this.tempLayout = tempLayout;
    this.toolbar = toolbar;
    this.voltageLayout = voltageLayout;
  }

  @NonNull
  public static FragmentReedInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReedInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentReedInstructionBinding>inflateInternal(inflater, R.layout.fragment_reed_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReedInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReedInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<FragmentReedInstructionBinding>inflateInternal(inflater, R.layout.fragment_reed_instruction, null, false, component);
  }

  public static FragmentReedInstructionBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReedInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_reed_instruction.
    return (FragmentReedInstructionBinding)bind(component, view, R.layout.fragment_reed_instruction);
  }
}
