/*
 * Maps the layout resources of the device feature module to data-binding objects, and maps tag
 * strings and binding-variable ids back to layout ids and names. A static SparseIntArray turns
 * each R.layout id into a dense internal number from 1 to 77. getDataBinder reads the root view's
 * tag, picks a block of 50 from that number, and lets the matching switch compare the tag with the
 * expected "layout/<name>_0" string before it constructs the binding class. getLayoutId runs the
 * reverse path through a string-keyed HashMap, and convertBrIdToString turns binding-variable ids
 * into names. Both nested lookup tables are filled once, on first access, and the shown methods
 * only read them afterward.
 */
package ru.bravania.app.feature.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.device.databinding.ActivityDeviceBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterBleDeviceItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterCharacteristicsItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterCommandItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterControlGeneralItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterControlItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterGroupItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterHistoryItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterNotificationItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterObdErrorItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterReedAlarmItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterReedItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterSimCardItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterSubgroupItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterTelemetryItemBindingImpl;
import ru.bravania.app.feature.device.databinding.AdapterUnitItemBindingImpl;
import ru.bravania.app.feature.device.databinding.CatalogCharacteristicsLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.CatalogGroupsLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.EndPointWithEventsTooltipLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.EventTooltipLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentAutostartBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentBleConnectionBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentBleSettingsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentCatalogBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentCommandsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentControlBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDeviceInfoBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDeviceSettingsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDeviceTransferBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogAutostartDurationBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogBleDisclaimerBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogBleV5BindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogCarStopBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogDistanceToEmptyBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogEngineStartMinutesBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogMapLayerBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogMapTypeBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogOccupiedBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogOverspeedBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogParkingBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogSpeedAboveAvgBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDialogUnitBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentDisableHijackBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentEditDeviceInfoBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentEditTelemetryBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentGoogleMapBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentHistoryBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentMapSettingsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentMapboxBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentMeasureUnitBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentNotificationsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentObdErrorsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentPersonalizationBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentRankBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentRankHistoryBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentRankInfoBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentRankQualityBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentReedBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentReedInstructionBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentSensorsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentSimCardsBindingImpl;
import ru.bravania.app.feature.device.databinding.FragmentYandexMapBindingImpl;
import ru.bravania.app.feature.device.databinding.IncludeCarIndicationBindingImpl;
import ru.bravania.app.feature.device.databinding.InfoWindowLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.LayersPickerBindingImpl;
import ru.bravania.app.feature.device.databinding.LayoutEventHistoryBindingImpl;
import ru.bravania.app.feature.device.databinding.MapsDisabledMessageBindingImpl;
import ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBindingImpl;
import ru.bravania.app.feature.device.databinding.ParkingPointWithEventsTooltipLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.PeriodPickerBindingImpl;
import ru.bravania.app.feature.device.databinding.SpeedTooltipLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.StartPointWithEventsTooltipLayoutBindingImpl;
import ru.bravania.app.feature.device.databinding.StopPointTooltipBindingImpl;
import ru.bravania.app.feature.device.databinding.TrackPickerBindingImpl;
import ru.bravania.app.feature.device.databinding.TrackPickerPeriodBindingImpl;
import ru.bravania.app.feature.device.databinding.TrackPickerSectionBindingImpl;
import ru.bravania.app.feature.device.databinding.YandexMapInfoWindowBindingImpl;

/**
 * Subclass of the data binding library's DataBinderMapper. The four overridden lookups below are
 * its whole contract. It declares no instance fields, so every instance answers every call the
 * same way, and concurrent callers share nothing but the read-only static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal layout numbers run from 1 through 77 with no gaps, one per layout in this module.
   * They are private switch keys and are unrelated to the R.layout resource values. Zero must
   * never be used: SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any
   * result not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDEVICE = 1;

  /**
   * The adapter item layouts take the consecutive numbers 2 through 16. The value, not the
   * position of the declaration, decides which switch case and which block of 50 handles the
   * layout.
   */
  private static final int LAYOUT_ADAPTERBLEDEVICEITEM = 2;

  private static final int LAYOUT_ADAPTERCHARACTERISTICSITEM = 3;

  private static final int LAYOUT_ADAPTERCOMMANDITEM = 4;

  private static final int LAYOUT_ADAPTERCONTROLGENERALITEM = 5;

  private static final int LAYOUT_ADAPTERCONTROLITEM = 6;

  private static final int LAYOUT_ADAPTERGROUPITEM = 7;

  private static final int LAYOUT_ADAPTERHISTORYITEM = 8;

  private static final int LAYOUT_ADAPTERNOTIFICATIONITEM = 9;

  private static final int LAYOUT_ADAPTEROBDERRORITEM = 10;

  private static final int LAYOUT_ADAPTERREEDALARMITEM = 11;

  private static final int LAYOUT_ADAPTERREEDITEM = 12;

  private static final int LAYOUT_ADAPTERSIMCARDITEM = 13;

  private static final int LAYOUT_ADAPTERSUBGROUPITEM = 14;

  private static final int LAYOUT_ADAPTERTELEMETRYITEM = 15;

  private static final int LAYOUT_ADAPTERUNITITEM = 16;

  /**
   * Numbers 17 to 20 cover the catalog layouts and the tooltip layouts. They fall in the first
   * block because (20 - 1) / 50 = 0.
   */
  private static final int LAYOUT_CATALOGCHARACTERISTICSLAYOUT = 17;

  private static final int LAYOUT_CATALOGGROUPSLAYOUT = 18;

  private static final int LAYOUT_ENDPOINTWITHEVENTSTOOLTIPLAYOUT = 19;

  private static final int LAYOUT_EVENTTOOLTIPLAYOUT = 20;

  /**
   * The fragment layouts begin at 21. Numbers 21 through 50 still belong to
   * internalGetViewDataBinding0, so every fragment up to LAYOUT_FRAGMENTMEASUREUNIT is resolved
   * there.
   */
  private static final int LAYOUT_FRAGMENTAUTOSTART = 21;

  private static final int LAYOUT_FRAGMENTBLECONNECTION = 22;

  private static final int LAYOUT_FRAGMENTBLESETTINGS = 23;

  private static final int LAYOUT_FRAGMENTCATALOG = 24;

  private static final int LAYOUT_FRAGMENTCOMMANDS = 25;

  private static final int LAYOUT_FRAGMENTCONTROL = 26;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 27;

  private static final int LAYOUT_FRAGMENTDEVICESETTINGS = 28;

  private static final int LAYOUT_FRAGMENTDEVICETRANSFER = 29;

  /**
   * The dialog fragment layouts occupy 30 through 42. They are handled by the same switch as the
   * other first-block layouts, and no special path exists for dialogs.
   */
  private static final int LAYOUT_FRAGMENTDIALOGAUTOSTARTDURATION = 30;

  private static final int LAYOUT_FRAGMENTDIALOGBLEDISCLAIMER = 31;

  private static final int LAYOUT_FRAGMENTDIALOGBLEV5 = 32;

  private static final int LAYOUT_FRAGMENTDIALOGCARSTOP = 33;

  private static final int LAYOUT_FRAGMENTDIALOGDISTANCETOEMPTY = 34;

  private static final int LAYOUT_FRAGMENTDIALOGENGINESTARTMINUTES = 35;

  private static final int LAYOUT_FRAGMENTDIALOGMAPLAYER = 36;

  private static final int LAYOUT_FRAGMENTDIALOGMAPTYPE = 37;

  private static final int LAYOUT_FRAGMENTDIALOGOCCUPIED = 38;

  private static final int LAYOUT_FRAGMENTDIALOGOVERSPEED = 39;

  private static final int LAYOUT_FRAGMENTDIALOGPARKING = 40;

  private static final int LAYOUT_FRAGMENTDIALOGSPEEDABOVEAVG = 41;

  private static final int LAYOUT_FRAGMENTDIALOGUNIT = 42;

  private static final int LAYOUT_FRAGMENTDISABLEHIJACK = 43;

  private static final int LAYOUT_FRAGMENTEDITDEVICEINFO = 44;

  private static final int LAYOUT_FRAGMENTEDITTELEMETRY = 45;

  private static final int LAYOUT_FRAGMENTGOOGLEMAP = 46;

  private static final int LAYOUT_FRAGMENTHISTORY = 47;

  /**
   * 49 is declared before 48 here, and the lookup still works because only the value matters.
   * LAYOUT_FRAGMENTMAPBOX and LAYOUT_FRAGMENTMAPSETTINGS keep distinct numbers, and Java matches
   * case labels by value, so the declaration order has no effect on dispatch.
   */
  private static final int LAYOUT_FRAGMENTMAPBOX = 49;

  /**
   * 48 belongs to fragment_map_settings. The static block and internalGetViewDataBinding0 both
   * refer to it by this name, so its value has to stay unique among the 77 constants, or two cases
   * would collide and the switch would not compile.
   */
  private static final int LAYOUT_FRAGMENTMAPSETTINGS = 48;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_FRAGMENTMEASUREUNIT = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 = 1. LAYOUT_FRAGMENTNOTIFICATIONS and every
   * constant after it must therefore have a case in internalGetViewDataBinding1, not in the first
   * switch.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 51;

  private static final int LAYOUT_FRAGMENTOBDERRORS = 52;

  private static final int LAYOUT_FRAGMENTPERSONALIZATION = 53;

  private static final int LAYOUT_FRAGMENTRANK = 54;

  private static final int LAYOUT_FRAGMENTRANKHISTORY = 55;

  private static final int LAYOUT_FRAGMENTRANKINFO = 56;

  private static final int LAYOUT_FRAGMENTRANKQUALITY = 57;

  private static final int LAYOUT_FRAGMENTREED = 58;

  private static final int LAYOUT_FRAGMENTREEDINSTRUCTION = 59;

  private static final int LAYOUT_FRAGMENTSENSORS = 60;

  private static final int LAYOUT_FRAGMENTSIMCARDS = 61;

  /**
   * 62 sits in the second block, so the fragment_yandex_map binding is looked up in
   * internalGetViewDataBinding1, even though the other map fragments are in the first.
   */
  private static final int LAYOUT_FRAGMENTYANDEXMAP = 62;

  private static final int LAYOUT_INCLUDECARINDICATION = 63;

  private static final int LAYOUT_INFOWINDOWLAYOUT = 64;

  private static final int LAYOUT_LAYERSPICKER = 65;

  private static final int LAYOUT_LAYOUTEVENTHISTORY = 66;

  private static final int LAYOUT_MAPSDISABLEDMESSAGE = 67;

  private static final int LAYOUT_NOGPSMODULEMESSAGE = 68;

  private static final int LAYOUT_PARKINGPOINTWITHEVENTSTOOLTIPLAYOUT = 69;

  private static final int LAYOUT_PERIODPICKER = 70;

  private static final int LAYOUT_SPEEDTOOLTIPLAYOUT = 71;

  private static final int LAYOUT_STARTPOINTWITHEVENTSTOOLTIPLAYOUT = 72;

  private static final int LAYOUT_STOPPOINTTOOLTIP = 73;

  private static final int LAYOUT_TRACKPICKER = 74;

  private static final int LAYOUT_TRACKPICKERPERIOD = 75;

  private static final int LAYOUT_TRACKPICKERSECTION = 76;

  /**
   * 77 is the highest number and matches both capacity hints of 77. Adding a layout takes four
   * coordinated edits: a constant 78, a put in the static block below, a case in
   * internalGetViewDataBinding1 and an entry in InnerLayoutIdLookup. Numbers 101 and up would also
   * need a new block case in getDataBinder.
   */
  private static final int LAYOUT_YANDEXMAPINFOWINDOW = 77;

  /**
   * The map runs from R.layout resource id to internal number. The 77 passed in is only an initial
   * capacity, which lets all the puts below fit without the arrays growing. Lookups are binary
   * searches over the sorted resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any method can read it. Each put pairs one resource id with one internal number. If two
    // resource ids were equal, the later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ble_device_item, LAYOUT_ADAPTERBLEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_characteristics_item, LAYOUT_ADAPTERCHARACTERISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_command_item, LAYOUT_ADAPTERCOMMANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_control_general_item, LAYOUT_ADAPTERCONTROLGENERALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_control_item, LAYOUT_ADAPTERCONTROLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_group_item, LAYOUT_ADAPTERGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_history_item, LAYOUT_ADAPTERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notification_item, LAYOUT_ADAPTERNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_obd_error_item, LAYOUT_ADAPTEROBDERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_reed_alarm_item, LAYOUT_ADAPTERREEDALARMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_reed_item, LAYOUT_ADAPTERREEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sim_card_item, LAYOUT_ADAPTERSIMCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_subgroup_item, LAYOUT_ADAPTERSUBGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_telemetry_item, LAYOUT_ADAPTERTELEMETRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_unit_item, LAYOUT_ADAPTERUNITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_characteristics_layout, LAYOUT_CATALOGCHARACTERISTICSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_groups_layout, LAYOUT_CATALOGGROUPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.end_point_with_events_tooltip_layout, LAYOUT_ENDPOINTWITHEVENTSTOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_tooltip_layout, LAYOUT_EVENTTOOLTIPLAYOUT);
    // Fragment resource ids map to 21 and up. A layout whose put is missing here would make
    // getDataBinder return null, even though a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_autostart, LAYOUT_FRAGMENTAUTOSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ble_connection, LAYOUT_FRAGMENTBLECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ble_settings, LAYOUT_FRAGMENTBLESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commands, LAYOUT_FRAGMENTCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_settings, LAYOUT_FRAGMENTDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_transfer, LAYOUT_FRAGMENTDEVICETRANSFER);
    // Each dialog layout is paired with its own constant. Mixing up two constants here would build
    // the wrong binding class, or throw because the tag check in the switch would fail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_autostart_duration, LAYOUT_FRAGMENTDIALOGAUTOSTARTDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ble_disclaimer, LAYOUT_FRAGMENTDIALOGBLEDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ble_v5, LAYOUT_FRAGMENTDIALOGBLEV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_car_stop, LAYOUT_FRAGMENTDIALOGCARSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_distance_to_empty, LAYOUT_FRAGMENTDIALOGDISTANCETOEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_engine_start_minutes, LAYOUT_FRAGMENTDIALOGENGINESTARTMINUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_map_layer, LAYOUT_FRAGMENTDIALOGMAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_map_type, LAYOUT_FRAGMENTDIALOGMAPTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_occupied, LAYOUT_FRAGMENTDIALOGOCCUPIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_overspeed, LAYOUT_FRAGMENTDIALOGOVERSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_parking, LAYOUT_FRAGMENTDIALOGPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_speed_above_avg, LAYOUT_FRAGMENTDIALOGSPEEDABOVEAVG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_unit, LAYOUT_FRAGMENTDIALOGUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disable_hijack, LAYOUT_FRAGMENTDISABLEHIJACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_device_info, LAYOUT_FRAGMENTEDITDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_telemetry, LAYOUT_FRAGMENTEDITTELEMETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_map, LAYOUT_FRAGMENTGOOGLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    // fragment_map_settings maps to 48 and fragment_mapbox to 49. The order of the puts is
    // irrelevant, because a SparseIntArray keeps its keys sorted whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_settings, LAYOUT_FRAGMENTMAPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mapbox, LAYOUT_FRAGMENTMAPBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_unit, LAYOUT_FRAGMENTMEASUREUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_obd_errors, LAYOUT_FRAGMENTOBDERRORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personalization, LAYOUT_FRAGMENTPERSONALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_history, LAYOUT_FRAGMENTRANKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_info, LAYOUT_FRAGMENTRANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_quality, LAYOUT_FRAGMENTRANKQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reed, LAYOUT_FRAGMENTREED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reed_instruction, LAYOUT_FRAGMENTREEDINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensors, LAYOUT_FRAGMENTSENSORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sim_cards, LAYOUT_FRAGMENTSIMCARDS);
    // fragment_yandex_map maps to 62, which routes it to the second block through (62 - 1) / 50 =
    // 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yandex_map, LAYOUT_FRAGMENTYANDEXMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_car_indication, LAYOUT_INCLUDECARINDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_window_layout, LAYOUT_INFOWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layers_picker, LAYOUT_LAYERSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_history, LAYOUT_LAYOUTEVENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_disabled_message, LAYOUT_MAPSDISABLEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_gps_module_message, LAYOUT_NOGPSMODULEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_point_with_events_tooltip_layout, LAYOUT_PARKINGPOINTWITHEVENTSTOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.period_picker, LAYOUT_PERIODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speed_tooltip_layout, LAYOUT_SPEEDTOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_point_with_events_tooltip_layout, LAYOUT_STARTPOINTWITHEVENTSTOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stop_point_tooltip, LAYOUT_STOPPOINTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_picker, LAYOUT_TRACKPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_picker_period, LAYOUT_TRACKPICKERPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_picker_section, LAYOUT_TRACKPICKERSECTION);
    // The final put maps to 77. After this block the table holds exactly 77 pairs, one per
    // constant declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yandex_map_info_window, LAYOUT_YANDEXMAPINFOWINDOW);
  }

  /**
   * Single-root lookup. It translates the resource id into an internal number, insists that the
   * root view carries a tag, and delegates to one of two switches by block. The result is a new
   * binding on a tag match, null for a layout this module does not know, and an exception for a
   * known layout whose root view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.fragment_history yields 47. Any resource id not put in the static
    // block yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips all tag handling and falls through to return null. A view from an
    // unrelated layout with no tag therefore does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, and it is passed
      // down as a plain Object for the string comparison in the switches.
      final Object tag = view.getTag();
      // A known layout whose root view lacks a tag is treated as a hard error rather than a miss.
      // This RuntimeException is thrown before any switch is consulted.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method.
      switch((localizedLayoutId-1)/50) {
        // Block 0 covers internal numbers 1 to 50. For example, 47 gives (47 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers 51 to 77. Numbers 78 to 100 would also land here, but with no matching
        // case they would come back as null from the switch.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the resource id is unknown, or when the block index has no case. That is a
    // negative number, or 101 and above, which the static block never stores.
    return null;
  }

  /**
   * Resolves internal numbers 1 through 50. Every case has the same shape: it compares the
   * expected tag literal with the received tag, returns a new binding for that layout on a match,
   * and otherwise throws an IllegalArgumentException naming the layout and quoting the tag it got.
   * Calling equals on the literal means a tag that is not a String just fails the match, instead
   * of raising a cast error.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.activity_device gives 1, which goes to block 0 and lands here. The tag
      // "layout/activity_device_0" returns ActivityDeviceBindingImpl. The tag
      // "layout/fragment_control_0" on this view throws, with that string in the message.
      case  LAYOUT_ACTIVITYDEVICE: {
        if ("layout/activity_device_0".equals(tag)) {
          return new ActivityDeviceBindingImpl(component, view);
        }
        // A known layout with a wrong tag is reported by throwing instead of returning null. The
        // caller cannot mistake a mismatched view for a layout that simply has no binding.
        throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
      }
      // Item layouts for lists follow the same rule. The root of each inflated row must carry
      // exactly this tag, or creating its binding fails with an exception.
      case  LAYOUT_ADAPTERBLEDEVICEITEM: {
        if ("layout/adapter_ble_device_item_0".equals(tag)) {
          return new AdapterBleDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ble_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCHARACTERISTICSITEM: {
        if ("layout/adapter_characteristics_item_0".equals(tag)) {
          return new AdapterCharacteristicsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_characteristics_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOMMANDITEM: {
        if ("layout/adapter_command_item_0".equals(tag)) {
          return new AdapterCommandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_command_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCONTROLGENERALITEM: {
        if ("layout/adapter_control_general_item_0".equals(tag)) {
          return new AdapterControlGeneralItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_control_general_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCONTROLITEM: {
        if ("layout/adapter_control_item_0".equals(tag)) {
          return new AdapterControlItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_control_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERGROUPITEM: {
        if ("layout/adapter_group_item_0".equals(tag)) {
          return new AdapterGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHISTORYITEM: {
        if ("layout/adapter_history_item_0".equals(tag)) {
          return new AdapterHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNOTIFICATIONITEM: {
        if ("layout/adapter_notification_item_0".equals(tag)) {
          return new AdapterNotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROBDERRORITEM: {
        if ("layout/adapter_obd_error_item_0".equals(tag)) {
          return new AdapterObdErrorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_obd_error_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREEDALARMITEM: {
        if ("layout/adapter_reed_alarm_item_0".equals(tag)) {
          return new AdapterReedAlarmItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reed_alarm_item is invalid. Received: " + tag);
      }
      // adapter_reed_item and adapter_reed_alarm_item are separate cases with separate tags. A row
      // inflated from one cannot be bound as the other, because the string comparison would fail.
      case  LAYOUT_ADAPTERREEDITEM: {
        if ("layout/adapter_reed_item_0".equals(tag)) {
          return new AdapterReedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSIMCARDITEM: {
        if ("layout/adapter_sim_card_item_0".equals(tag)) {
          return new AdapterSimCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sim_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSUBGROUPITEM: {
        if ("layout/adapter_subgroup_item_0".equals(tag)) {
          return new AdapterSubgroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_subgroup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTELEMETRYITEM: {
        if ("layout/adapter_telemetry_item_0".equals(tag)) {
          return new AdapterTelemetryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_telemetry_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERUNITITEM: {
        if ("layout/adapter_unit_item_0".equals(tag)) {
          return new AdapterUnitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_unit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGCHARACTERISTICSLAYOUT: {
        if ("layout/catalog_characteristics_layout_0".equals(tag)) {
          return new CatalogCharacteristicsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_characteristics_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGGROUPSLAYOUT: {
        if ("layout/catalog_groups_layout_0".equals(tag)) {
          return new CatalogGroupsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_groups_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ENDPOINTWITHEVENTSTOOLTIPLAYOUT: {
        if ("layout/end_point_with_events_tooltip_layout_0".equals(tag)) {
          return new EndPointWithEventsTooltipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for end_point_with_events_tooltip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTTOOLTIPLAYOUT: {
        if ("layout/event_tooltip_layout_0".equals(tag)) {
          return new EventTooltipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_tooltip_layout is invalid. Received: " + tag);
      }
      // First fragment case, number 21. Fragment roots go through the same tag test as item rows,
      // with no extra checks.
      case  LAYOUT_FRAGMENTAUTOSTART: {
        if ("layout/fragment_autostart_0".equals(tag)) {
          return new FragmentAutostartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_autostart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLECONNECTION: {
        if ("layout/fragment_ble_connection_0".equals(tag)) {
          return new FragmentBleConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ble_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLESETTINGS: {
        if ("layout/fragment_ble_settings_0".equals(tag)) {
          return new FragmentBleSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ble_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATALOG: {
        if ("layout/fragment_catalog_0".equals(tag)) {
          return new FragmentCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMANDS: {
        if ("layout/fragment_commands_0".equals(tag)) {
          return new FragmentCommandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_commands is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTROL: {
        if ("layout/fragment_control_0".equals(tag)) {
          return new FragmentControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEINFO: {
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESETTINGS: {
        if ("layout/fragment_device_settings_0".equals(tag)) {
          return new FragmentDeviceSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICETRANSFER: {
        if ("layout/fragment_device_transfer_0".equals(tag)) {
          return new FragmentDeviceTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_transfer is invalid. Received: " + tag);
      }
      // Number 30 is the first dialog layout. Only the tag string distinguishes it from the
      // fragment cases around it.
      case  LAYOUT_FRAGMENTDIALOGAUTOSTARTDURATION: {
        if ("layout/fragment_dialog_autostart_duration_0".equals(tag)) {
          return new FragmentDialogAutostartDurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_autostart_duration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGBLEDISCLAIMER: {
        if ("layout/fragment_dialog_ble_disclaimer_0".equals(tag)) {
          return new FragmentDialogBleDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_ble_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGBLEV5: {
        if ("layout/fragment_dialog_ble_v5_0".equals(tag)) {
          return new FragmentDialogBleV5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_ble_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGCARSTOP: {
        if ("layout/fragment_dialog_car_stop_0".equals(tag)) {
          return new FragmentDialogCarStopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_car_stop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGDISTANCETOEMPTY: {
        if ("layout/fragment_dialog_distance_to_empty_0".equals(tag)) {
          return new FragmentDialogDistanceToEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_distance_to_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGENGINESTARTMINUTES: {
        if ("layout/fragment_dialog_engine_start_minutes_0".equals(tag)) {
          return new FragmentDialogEngineStartMinutesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_engine_start_minutes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGMAPLAYER: {
        if ("layout/fragment_dialog_map_layer_0".equals(tag)) {
          return new FragmentDialogMapLayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_map_layer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGMAPTYPE: {
        if ("layout/fragment_dialog_map_type_0".equals(tag)) {
          return new FragmentDialogMapTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_map_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGOCCUPIED: {
        if ("layout/fragment_dialog_occupied_0".equals(tag)) {
          return new FragmentDialogOccupiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_occupied is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGOVERSPEED: {
        if ("layout/fragment_dialog_overspeed_0".equals(tag)) {
          return new FragmentDialogOverspeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_overspeed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGPARKING: {
        if ("layout/fragment_dialog_parking_0".equals(tag)) {
          return new FragmentDialogParkingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_parking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGSPEEDABOVEAVG: {
        if ("layout/fragment_dialog_speed_above_avg_0".equals(tag)) {
          return new FragmentDialogSpeedAboveAvgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_speed_above_avg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGUNIT: {
        if ("layout/fragment_dialog_unit_0".equals(tag)) {
          return new FragmentDialogUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISABLEHIJACK: {
        if ("layout/fragment_disable_hijack_0".equals(tag)) {
          return new FragmentDisableHijackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disable_hijack is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITDEVICEINFO: {
        if ("layout/fragment_edit_device_info_0".equals(tag)) {
          return new FragmentEditDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITTELEMETRY: {
        if ("layout/fragment_edit_telemetry_0".equals(tag)) {
          return new FragmentEditTelemetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_telemetry is invalid. Received: " + tag);
      }
      // Number 46. Its tag literal must match the key stored for it in InnerLayoutIdLookup, so
      // that getLayoutId and this check agree on the same string.
      case  LAYOUT_FRAGMENTGOOGLEMAP: {
        if ("layout/fragment_google_map_0".equals(tag)) {
          return new FragmentGoogleMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_google_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      // This case is matched by its value, 48, even though the constant is declared after
      // LAYOUT_FRAGMENTMAPBOX.
      case  LAYOUT_FRAGMENTMAPSETTINGS: {
        if ("layout/fragment_map_settings_0".equals(tag)) {
          return new FragmentMapSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_settings is invalid. Received: " + tag);
      }
      // The value 49 is handled in this first switch because (49 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTMAPBOX: {
        if ("layout/fragment_mapbox_0".equals(tag)) {
          return new FragmentMapboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mapbox is invalid. Received: " + tag);
      }
      // The last case of this block, number 50. Anything higher must be handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTMEASUREUNIT: {
        if ("layout/fragment_measure_unit_0".equals(tag)) {
          return new FragmentMeasureUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_measure_unit is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above, so this null is returned only for a value
    // outside that range.
    return null;
  }

  /**
   * Resolves internal numbers 51 through 77 with 27 cases that have the same tag-match-or-throw
   * shape as the first block. A number in the block's range without a case, such as 78, falls
   * through to the null at the end.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.fragment_notifications gives 51, then (51 - 1) / 50 = 1 sends it here. A
      // matching tag builds FragmentNotificationsBindingImpl.
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOBDERRORS: {
        if ("layout/fragment_obd_errors_0".equals(tag)) {
          return new FragmentObdErrorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_obd_errors is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALIZATION: {
        if ("layout/fragment_personalization_0".equals(tag)) {
          return new FragmentPersonalizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personalization is invalid. Received: " + tag);
      }
      // Number 54. fragment_rank and its rank_history, rank_info and rank_quality siblings each
      // require their own tag string; a shared prefix does not match.
      case  LAYOUT_FRAGMENTRANK: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new FragmentRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKHISTORY: {
        if ("layout/fragment_rank_history_0".equals(tag)) {
          return new FragmentRankHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKINFO: {
        if ("layout/fragment_rank_info_0".equals(tag)) {
          return new FragmentRankInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKQUALITY: {
        if ("layout/fragment_rank_quality_0".equals(tag)) {
          return new FragmentRankQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_quality is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREED: {
        if ("layout/fragment_reed_0".equals(tag)) {
          return new FragmentReedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREEDINSTRUCTION: {
        if ("layout/fragment_reed_instruction_0".equals(tag)) {
          return new FragmentReedInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reed_instruction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENSORS: {
        if ("layout/fragment_sensors_0".equals(tag)) {
          return new FragmentSensorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sensors is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMCARDS: {
        if ("layout/fragment_sim_cards_0".equals(tag)) {
          return new FragmentSimCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim_cards is invalid. Received: " + tag);
      }
      // Number 62. The Yandex map fragment is bound here, while the Google and Mapbox map
      // fragments are bound in the first block.
      case  LAYOUT_FRAGMENTYANDEXMAP: {
        if ("layout/fragment_yandex_map_0".equals(tag)) {
          return new FragmentYandexMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yandex_map is invalid. Received: " + tag);
      }
      // Number 63. This layout is checked and bound exactly like a top-level layout, with the tag
      // literal below.
      case  LAYOUT_INCLUDECARINDICATION: {
        if ("layout/include_car_indication_0".equals(tag)) {
          return new IncludeCarIndicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_car_indication is invalid. Received: " + tag);
      }
      case  LAYOUT_INFOWINDOWLAYOUT: {
        if ("layout/info_window_layout_0".equals(tag)) {
          return new InfoWindowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_window_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYERSPICKER: {
        if ("layout/layers_picker_0".equals(tag)) {
          return new LayersPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layers_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTHISTORY: {
        if ("layout/layout_event_history_0".equals(tag)) {
          return new LayoutEventHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_history is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSDISABLEDMESSAGE: {
        if ("layout/maps_disabled_message_0".equals(tag)) {
          return new MapsDisabledMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for maps_disabled_message is invalid. Received: " + tag);
      }
      case  LAYOUT_NOGPSMODULEMESSAGE: {
        if ("layout/no_gps_module_message_0".equals(tag)) {
          return new NoGpsModuleMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_gps_module_message is invalid. Received: " + tag);
      }
      case  LAYOUT_PARKINGPOINTWITHEVENTSTOOLTIPLAYOUT: {
        if ("layout/parking_point_with_events_tooltip_layout_0".equals(tag)) {
          return new ParkingPointWithEventsTooltipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for parking_point_with_events_tooltip_layout is invalid. Received: " + tag);
      }
      // Number 70. The period_picker tag differs from the track_picker_period tag, and they
      // resolve to different binding classes.
      case  LAYOUT_PERIODPICKER: {
        if ("layout/period_picker_0".equals(tag)) {
          return new PeriodPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for period_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_SPEEDTOOLTIPLAYOUT: {
        if ("layout/speed_tooltip_layout_0".equals(tag)) {
          return new SpeedTooltipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for speed_tooltip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STARTPOINTWITHEVENTSTOOLTIPLAYOUT: {
        if ("layout/start_point_with_events_tooltip_layout_0".equals(tag)) {
          return new StartPointWithEventsTooltipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_point_with_events_tooltip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STOPPOINTTOOLTIP: {
        if ("layout/stop_point_tooltip_0".equals(tag)) {
          return new StopPointTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stop_point_tooltip is invalid. Received: " + tag);
      }
      // Numbers 74 to 76 are the three track picker layouts. Each needs its exact tag, so
      // inflating track_picker_section under the track_picker id would throw.
      case  LAYOUT_TRACKPICKER: {
        if ("layout/track_picker_0".equals(tag)) {
          return new TrackPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKPICKERPERIOD: {
        if ("layout/track_picker_period_0".equals(tag)) {
          return new TrackPickerPeriodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_picker_period is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKPICKERSECTION: {
        if ("layout/track_picker_section_0".equals(tag)) {
          return new TrackPickerSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_picker_section is invalid. Received: " + tag);
      }
      // The last case, number 77, which is also the highest value stored in the lookup table.
      case  LAYOUT_YANDEXMAPINFOWINDOW: {
        if ("layout/yandex_map_info_window_0".equals(tag)) {
          return new YandexMapInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for yandex_map_info_window is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number of 78 or above, which the static block never produces.
    return null;
  }

  /**
   * Multi-root lookup for layouts inflated as an array of views. It rejects a null or empty array,
   * requires a tag on the first view for any known layout, and in every case that does not throw
   * it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before any lookup or indexing, so views[0] below is only read on a non-empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray translation as the single-view overload. An unknown resource id
    // gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The tags on the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      // Same rule as the single-view path: a known layout without a tag on its first root raises a
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this mapper never builds a binding from a view
    // array.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource id. The result is the resource id,
   * not the internal number, so it can be passed straight back to getDataBinder. Missing or
   * unknown tags yield 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so the holder class and its map
    // are not initialized by this call.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its map. Example:
    // "layout/fragment_rank_0" gives R.layout.fragment_rank, while "layout/fragment_rank_1" finds
    // nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards the unboxing, since converting a null Integer to int would throw a
    // NullPointerException. A miss becomes 0, the same sentinel the null-tag branch uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup. Example: 8060939 gives "item", 0 gives
   * "_all", and any other key gives the null that SparseArray.get returns for a missing entry.
   * There is no null guard, so callers have to handle null themselves.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This mapper declares no other mappers to chain to. Each call allocates a fresh empty list with
   * zero initial capacity, so a caller that adds to the result does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initializes a nested class on its first use, so
   * this map is filled only when convertBrIdToString is first called, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 34 entries: key 0 plus the 33 consecutive keys from 8060928 through 8060960. The
     * capacity hint matches that count exactly. SparseArray keeps its keys sorted and finds them
     * by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Key 0 is the only key outside the consecutive run and maps to "_all".
      sKeys.put(0, "_all");
      // The names rise alphabetically along the increasing keys, from "autostartViewModel" at
      // 8060928 onward. Inserting a name in the middle would shift every later key by one.
      sKeys.put(8060928, "autostartViewModel");
      sKeys.put(8060929, "cmdViewModel");
      sKeys.put(8060930, "connectionStatusViewModel");
      sKeys.put(8060931, "controlViewModel");
      sKeys.put(8060932, "deviceFeatureViewModel");
      sKeys.put(8060933, "distance");
      sKeys.put(8060934, "engineDuration");
      sKeys.put(8060935, "engineViewModel");
      sKeys.put(8060936, "guardViewModel");
      sKeys.put(8060937, "headerViewModel");
      sKeys.put(8060938, "indicatorsViewModel");
      // 8060939 maps to "item", the example used for convertBrIdToString above.
      sKeys.put(8060939, "item");
      sKeys.put(8060940, "lastEventViewModel");
      sKeys.put(8060941, "liters");
      sKeys.put(8060942, "mapSettingsViewModel");
      sKeys.put(8060943, "mapViewSettingsModel");
      sKeys.put(8060944, "marketViewModel");
      sKeys.put(8060945, "modeViewModel");
      sKeys.put(8060946, "reedAlarmViewModel");
      sKeys.put(8060947, "rideViewModel");
      sKeys.put(8060948, "sensorViewModel");
      sKeys.put(8060949, "sharingVisible");
      sKeys.put(8060950, "showOneSimActiveDesc");
      sKeys.put(8060951, "speedLimitViewModel");
      sKeys.put(8060952, "telemetryViewModel");
      sKeys.put(8060953, "timerViewModel");
      sKeys.put(8060954, "tooltipsViewModel");
      sKeys.put(8060955, "trackViewModel");
      sKeys.put(8060956, "uiStateViewModel");
      sKeys.put(8060957, "unreadMessagesViewModel");
      sKeys.put(8060958, "vehicleViewModel");
      sKeys.put(8060959, "vehiclesViewModel");
      // The last key, 8060960, maps to "viewModel". Together with 8060928 it bounds the run of 33
      // consecutive ids.
      sKeys.put(8060960, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout map. It is initialized only on the first non-null
   * getLayoutId call. Its keys are exactly the tag literals compared in the two switches, so any
   * change to a tag string must be made in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 77, HashMap uses a 128-slot table with a resize threshold of 128
     * * 0.75 = 96. All 77 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // The value stored is the R.layout resource id, not the internal number. Example:
      // "layout/activity_device_0" maps to R.layout.activity_device, which the SparseIntArray then
      // turns into 1.
      sKeys.put("layout/activity_device_0", R.layout.activity_device);
      sKeys.put("layout/adapter_ble_device_item_0", R.layout.adapter_ble_device_item);
      sKeys.put("layout/adapter_characteristics_item_0", R.layout.adapter_characteristics_item);
      sKeys.put("layout/adapter_command_item_0", R.layout.adapter_command_item);
      sKeys.put("layout/adapter_control_general_item_0", R.layout.adapter_control_general_item);
      sKeys.put("layout/adapter_control_item_0", R.layout.adapter_control_item);
      sKeys.put("layout/adapter_group_item_0", R.layout.adapter_group_item);
      sKeys.put("layout/adapter_history_item_0", R.layout.adapter_history_item);
      sKeys.put("layout/adapter_notification_item_0", R.layout.adapter_notification_item);
      sKeys.put("layout/adapter_obd_error_item_0", R.layout.adapter_obd_error_item);
      sKeys.put("layout/adapter_reed_alarm_item_0", R.layout.adapter_reed_alarm_item);
      sKeys.put("layout/adapter_reed_item_0", R.layout.adapter_reed_item);
      sKeys.put("layout/adapter_sim_card_item_0", R.layout.adapter_sim_card_item);
      sKeys.put("layout/adapter_subgroup_item_0", R.layout.adapter_subgroup_item);
      sKeys.put("layout/adapter_telemetry_item_0", R.layout.adapter_telemetry_item);
      sKeys.put("layout/adapter_unit_item_0", R.layout.adapter_unit_item);
      sKeys.put("layout/catalog_characteristics_layout_0", R.layout.catalog_characteristics_layout);
      sKeys.put("layout/catalog_groups_layout_0", R.layout.catalog_groups_layout);
      sKeys.put("layout/end_point_with_events_tooltip_layout_0", R.layout.end_point_with_events_tooltip_layout);
      sKeys.put("layout/event_tooltip_layout_0", R.layout.event_tooltip_layout);
      sKeys.put("layout/fragment_autostart_0", R.layout.fragment_autostart);
      sKeys.put("layout/fragment_ble_connection_0", R.layout.fragment_ble_connection);
      sKeys.put("layout/fragment_ble_settings_0", R.layout.fragment_ble_settings);
      sKeys.put("layout/fragment_catalog_0", R.layout.fragment_catalog);
      sKeys.put("layout/fragment_commands_0", R.layout.fragment_commands);
      sKeys.put("layout/fragment_control_0", R.layout.fragment_control);
      sKeys.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
      sKeys.put("layout/fragment_device_settings_0", R.layout.fragment_device_settings);
      sKeys.put("layout/fragment_device_transfer_0", R.layout.fragment_device_transfer);
      sKeys.put("layout/fragment_dialog_autostart_duration_0", R.layout.fragment_dialog_autostart_duration);
      sKeys.put("layout/fragment_dialog_ble_disclaimer_0", R.layout.fragment_dialog_ble_disclaimer);
      sKeys.put("layout/fragment_dialog_ble_v5_0", R.layout.fragment_dialog_ble_v5);
      sKeys.put("layout/fragment_dialog_car_stop_0", R.layout.fragment_dialog_car_stop);
      sKeys.put("layout/fragment_dialog_distance_to_empty_0", R.layout.fragment_dialog_distance_to_empty);
      sKeys.put("layout/fragment_dialog_engine_start_minutes_0", R.layout.fragment_dialog_engine_start_minutes);
      sKeys.put("layout/fragment_dialog_map_layer_0", R.layout.fragment_dialog_map_layer);
      sKeys.put("layout/fragment_dialog_map_type_0", R.layout.fragment_dialog_map_type);
      sKeys.put("layout/fragment_dialog_occupied_0", R.layout.fragment_dialog_occupied);
      sKeys.put("layout/fragment_dialog_overspeed_0", R.layout.fragment_dialog_overspeed);
      sKeys.put("layout/fragment_dialog_parking_0", R.layout.fragment_dialog_parking);
      sKeys.put("layout/fragment_dialog_speed_above_avg_0", R.layout.fragment_dialog_speed_above_avg);
      sKeys.put("layout/fragment_dialog_unit_0", R.layout.fragment_dialog_unit);
      sKeys.put("layout/fragment_disable_hijack_0", R.layout.fragment_disable_hijack);
      sKeys.put("layout/fragment_edit_device_info_0", R.layout.fragment_edit_device_info);
      sKeys.put("layout/fragment_edit_telemetry_0", R.layout.fragment_edit_telemetry);
      sKeys.put("layout/fragment_google_map_0", R.layout.fragment_google_map);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      // The map_settings and mapbox tags map to their own resource ids. Insertion order has no
      // effect on a HashMap, so the internal values 48 and 49 play no part here.
      sKeys.put("layout/fragment_map_settings_0", R.layout.fragment_map_settings);
      sKeys.put("layout/fragment_mapbox_0", R.layout.fragment_mapbox);
      sKeys.put("layout/fragment_measure_unit_0", R.layout.fragment_measure_unit);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_obd_errors_0", R.layout.fragment_obd_errors);
      sKeys.put("layout/fragment_personalization_0", R.layout.fragment_personalization);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_rank_history_0", R.layout.fragment_rank_history);
      sKeys.put("layout/fragment_rank_info_0", R.layout.fragment_rank_info);
      sKeys.put("layout/fragment_rank_quality_0", R.layout.fragment_rank_quality);
      sKeys.put("layout/fragment_reed_0", R.layout.fragment_reed);
      sKeys.put("layout/fragment_reed_instruction_0", R.layout.fragment_reed_instruction);
      sKeys.put("layout/fragment_sensors_0", R.layout.fragment_sensors);
      sKeys.put("layout/fragment_sim_cards_0", R.layout.fragment_sim_cards);
      // The Yandex map tag is stored like every other tag. Its binding is resolved in the second
      // block only once getDataBinder translates the resource id.
      sKeys.put("layout/fragment_yandex_map_0", R.layout.fragment_yandex_map);
      sKeys.put("layout/include_car_indication_0", R.layout.include_car_indication);
      sKeys.put("layout/info_window_layout_0", R.layout.info_window_layout);
      sKeys.put("layout/layers_picker_0", R.layout.layers_picker);
      sKeys.put("layout/layout_event_history_0", R.layout.layout_event_history);
      sKeys.put("layout/maps_disabled_message_0", R.layout.maps_disabled_message);
      sKeys.put("layout/no_gps_module_message_0", R.layout.no_gps_module_message);
      sKeys.put("layout/parking_point_with_events_tooltip_layout_0", R.layout.parking_point_with_events_tooltip_layout);
      sKeys.put("layout/period_picker_0", R.layout.period_picker);
      sKeys.put("layout/speed_tooltip_layout_0", R.layout.speed_tooltip_layout);
      sKeys.put("layout/start_point_with_events_tooltip_layout_0", R.layout.start_point_with_events_tooltip_layout);
      sKeys.put("layout/stop_point_tooltip_0", R.layout.stop_point_tooltip);
      sKeys.put("layout/track_picker_0", R.layout.track_picker);
      sKeys.put("layout/track_picker_period_0", R.layout.track_picker_period);
      sKeys.put("layout/track_picker_section_0", R.layout.track_picker_section);
      // The last of the 77 puts, matching the 77 internal numbers one to one.
      sKeys.put("layout/yandex_map_info_window_0", R.layout.yandex_map_info_window);
    }
  }
}
