/*
 * Turns a layout resource id and an inflated view into the generated binding class for one of the
 * wizard screens. At class load, a static table maps each R.layout id to a private index from 1 to
 * 27. getDataBinder looks up that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * tag to R.layout id, through a nested table that is loaded only when first used.
 * convertBrIdToString turns BR ids into variable names. The multi-view overload and
 * collectDependencies never produce a binding or another mapper.
 */
package ru.bravania.app.feature.wizard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.wizard.databinding.ActivityScannerBindingImpl;
import ru.bravania.app.feature.wizard.databinding.ActivityWizardBindingImpl;
import ru.bravania.app.feature.wizard.databinding.AdapterWizBleDeviceItemBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentBleTermsBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizActivationCodeInputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconInfoBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconInputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13InputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13PhoneBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13RequestImeiBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconM13TermsBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconMonitoringBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconPassBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconPhoneBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconRequestImeiBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconTermsBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBeaconTypeBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizBleDevicesBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereDoneBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereInputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereTermsBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizIntroBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmAddTypeBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmInputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizSmRequestPinBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizTransferInputBindingImpl;
import ru.bravania.app.feature.wizard.databinding.FragmentWizTypeBindingImpl;

/**
 * Every table in this class must list the same 27 layouts. A layout added to one table but not the
 * others makes getDataBinder return null for it, or makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The private indices run from 1 to 27 with no gaps. 0 is never used because
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of these.
     */
    private static final int LAYOUT_ACTIVITYSCANNER = 1;

    private static final int LAYOUT_ACTIVITYWIZARD = 2;

    private static final int LAYOUT_ADAPTERWIZBLEDEVICEITEM = 3;

    private static final int LAYOUT_FRAGMENTBLETERMS = 4;

    private static final int LAYOUT_FRAGMENTWIZACTIVATIONCODEINPUT = 5;

    private static final int LAYOUT_FRAGMENTWIZBEACONINFO = 6;

    private static final int LAYOUT_FRAGMENTWIZBEACONINPUT = 7;

    private static final int LAYOUT_FRAGMENTWIZBEACONM13INPUT = 8;

    private static final int LAYOUT_FRAGMENTWIZBEACONM13PHONE = 9;

    private static final int LAYOUT_FRAGMENTWIZBEACONM13REQUESTIMEI = 10;

    private static final int LAYOUT_FRAGMENTWIZBEACONM13TERMS = 11;

    private static final int LAYOUT_FRAGMENTWIZBEACONMONITORING = 12;

    private static final int LAYOUT_FRAGMENTWIZBEACONPASS = 13;

    private static final int LAYOUT_FRAGMENTWIZBEACONPHONE = 14;

    private static final int LAYOUT_FRAGMENTWIZBEACONREQUESTIMEI = 15;

    private static final int LAYOUT_FRAGMENTWIZBEACONTERMS = 16;

    private static final int LAYOUT_FRAGMENTWIZBEACONTYPE = 17;

    private static final int LAYOUT_FRAGMENTWIZBLEDEVICES = 18;

    private static final int LAYOUT_FRAGMENTWIZHEREDONE = 19;

    private static final int LAYOUT_FRAGMENTWIZHEREINPUT = 20;

    private static final int LAYOUT_FRAGMENTWIZHERETERMS = 21;

    private static final int LAYOUT_FRAGMENTWIZINTRO = 22;

    private static final int LAYOUT_FRAGMENTWIZSMADDTYPE = 23;

    private static final int LAYOUT_FRAGMENTWIZSMINPUT = 24;

    private static final int LAYOUT_FRAGMENTWIZSMREQUESTPIN = 25;

    private static final int LAYOUT_FRAGMENTWIZTRANSFERINPUT = 26;

    private static final int LAYOUT_FRAGMENTWIZTYPE = 27;

    /**
     * Maps R.layout ids to the private indices above and is sized for the 27 entries put in the
     * static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

    static {
        // The values here are literal numbers, not the LAYOUT_ constants, so renumbering a
        // constant means changing its put as well, or the switch picks the wrong case. Example:
        // R.layout.fragment_wiz_intro maps to 22, which matches LAYOUT_FRAGMENTWIZINTRO.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wizard, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_wiz_ble_device_item, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ble_terms, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_activation_code_input, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_info, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_input, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_m13_input, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_m13_phone, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_m13_request_imei, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_m13_terms, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_monitoring, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_pass, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_phone, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_request_imei, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_terms, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_beacon_type, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_ble_devices, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_here_done, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_here_input, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_here_terms, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_intro, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_sm_add_type, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_sm_input, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_sm_request_pin, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_transfer_input, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wiz_type, 27);
    }

    /**
     * Builds the binding for a single root view in three steps: layout id to index, index to
     * expected tag, then tag to binding class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table comes back as 0, the SparseIntArray default.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layouts not in the table skip straight to the null return.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in the table, so a view from
            // another layout that has no tag does not throw.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag ending in _0 for its own layout; any other tag means
            // the view does not carry the tag this layoutId expects. Trace: layoutId
            // R.layout.fragment_wiz_intro gives 22, the tag must equal
            // "layout/fragment_wiz_intro_0", and a FragmentWizIntroBindingImpl comes back.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSCANNER: {
                    // The string literal is the receiver of equals, so a tag of any type is
                    // compared without a cast; a tag that is not a String simply fails the test.
                    if("layout/activity_scanner_0".equals(tag)) {
                        return new ActivityScannerBindingImpl(component, view);
                    }
                    // Throwing here, rather than returning null, stops a view with a mismatched
                    // tag from being handed this layout's binding class.
                    throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWIZARD: {
                    if("layout/activity_wizard_0".equals(tag)) {
                        return new ActivityWizardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERWIZBLEDEVICEITEM: {
                    if("layout/adapter_wiz_ble_device_item_0".equals(tag)) {
                        return new AdapterWizBleDeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_wiz_ble_device_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBLETERMS: {
                    if("layout/fragment_ble_terms_0".equals(tag)) {
                        return new FragmentBleTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ble_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZACTIVATIONCODEINPUT: {
                    if("layout/fragment_wiz_activation_code_input_0".equals(tag)) {
                        return new FragmentWizActivationCodeInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_activation_code_input is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONINFO: {
                    if("layout/fragment_wiz_beacon_info_0".equals(tag)) {
                        return new FragmentWizBeaconInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONINPUT: {
                    if("layout/fragment_wiz_beacon_input_0".equals(tag)) {
                        return new FragmentWizBeaconInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_input is invalid. Received: " + tag);
                }
                // Index 8 begins the m13 group, 8 to 11, which is numbered apart from the other
                // beacon layouts at 6, 7 and 12 to 17.
                case  LAYOUT_FRAGMENTWIZBEACONM13INPUT: {
                    if("layout/fragment_wiz_beacon_m13_input_0".equals(tag)) {
                        return new FragmentWizBeaconM13InputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_m13_input is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONM13PHONE: {
                    if("layout/fragment_wiz_beacon_m13_phone_0".equals(tag)) {
                        return new FragmentWizBeaconM13PhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_m13_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONM13REQUESTIMEI: {
                    if("layout/fragment_wiz_beacon_m13_request_imei_0".equals(tag)) {
                        return new FragmentWizBeaconM13RequestImeiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_m13_request_imei is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONM13TERMS: {
                    if("layout/fragment_wiz_beacon_m13_terms_0".equals(tag)) {
                        return new FragmentWizBeaconM13TermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_m13_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONMONITORING: {
                    if("layout/fragment_wiz_beacon_monitoring_0".equals(tag)) {
                        return new FragmentWizBeaconMonitoringBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_monitoring is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONPASS: {
                    if("layout/fragment_wiz_beacon_pass_0".equals(tag)) {
                        return new FragmentWizBeaconPassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONPHONE: {
                    if("layout/fragment_wiz_beacon_phone_0".equals(tag)) {
                        return new FragmentWizBeaconPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONREQUESTIMEI: {
                    if("layout/fragment_wiz_beacon_request_imei_0".equals(tag)) {
                        return new FragmentWizBeaconRequestImeiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_request_imei is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONTERMS: {
                    if("layout/fragment_wiz_beacon_terms_0".equals(tag)) {
                        return new FragmentWizBeaconTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBEACONTYPE: {
                    if("layout/fragment_wiz_beacon_type_0".equals(tag)) {
                        return new FragmentWizBeaconTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_beacon_type is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZBLEDEVICES: {
                    if("layout/fragment_wiz_ble_devices_0".equals(tag)) {
                        return new FragmentWizBleDevicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_ble_devices is invalid. Received: " + tag);
                }
                // Indices 19 to 21 are the here_ layouts; they pass the caller's component through
                // to the binding unchanged, as every case does.
                case  LAYOUT_FRAGMENTWIZHEREDONE: {
                    if("layout/fragment_wiz_here_done_0".equals(tag)) {
                        return new FragmentWizHereDoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_here_done is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZHEREINPUT: {
                    if("layout/fragment_wiz_here_input_0".equals(tag)) {
                        return new FragmentWizHereInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_here_input is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZHERETERMS: {
                    if("layout/fragment_wiz_here_terms_0".equals(tag)) {
                        return new FragmentWizHereTermsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_here_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZINTRO: {
                    if("layout/fragment_wiz_intro_0".equals(tag)) {
                        return new FragmentWizIntroBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_intro is invalid. Received: " + tag);
                }
                // Indices 23 to 25 are the sm_ layouts and follow the same tag check as all the
                // others.
                case  LAYOUT_FRAGMENTWIZSMADDTYPE: {
                    if("layout/fragment_wiz_sm_add_type_0".equals(tag)) {
                        return new FragmentWizSmAddTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_sm_add_type is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZSMINPUT: {
                    if("layout/fragment_wiz_sm_input_0".equals(tag)) {
                        return new FragmentWizSmInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_sm_input is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZSMREQUESTPIN: {
                    if("layout/fragment_wiz_sm_request_pin_0".equals(tag)) {
                        return new FragmentWizSmRequestPinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_sm_request_pin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWIZTRANSFERINPUT: {
                    if("layout/fragment_wiz_transfer_input_0".equals(tag)) {
                        return new FragmentWizTransferInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_transfer_input is invalid. Received: " + tag);
                }
                // Index 27 is the highest. A new layout would take 28 here, in the constants, in
                // the static block and in InnerLayoutIdLookup.
                case  LAYOUT_FRAGMENTWIZTYPE: {
                    if("layout/fragment_wiz_type_0".equals(tag)) {
                        return new FragmentWizTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wiz_type is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case either
        // returns or throws; null tells the caller this mapper has no binding for the layout.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. None of the 27 layouts is built here, so
     * every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so the read of views[0] below never
        // goes out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a known layout id. A missing tag
            // throws; any tag that is present falls through to null.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same value as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup triggers its static initializer, so the 27-entry
        // HashMap is built on the first call rather than when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Checking for null before returning avoids unboxing a missing entry, which would throw
        // NullPointerException. Example: "layout/fragment_wiz_type_0" gives
        // R.layout.fragment_wiz_type, while "layout/fragment_wiz_type_1" gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in InnerBrLookup, and that null is passed
        // straight back. Example: 7733248 gives "item", while 1 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call creates a new empty list, so this mapper reports no other mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
        return result;
    }

    /**
     * Reverse of BR: each BR value is keyed to its own field name. The table is built when
     * convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Keys must match the values in BR exactly; a BR id changed there but not here makes
            // convertBrIdToString return null for it.
            sKeys.put(0, "_all");
            sKeys.put(7733248, "item");
            sKeys.put(7733249, "viewModel");
        }
    }

    /**
     * Tag-to-layout table for getLayoutId. Its keys are the same strings that getDataBinder's
     * switch compares against, so any tag accepted there also resolves here.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

        static {
            // Each key is "layout/" plus the layout name plus "_0", the form getDataBinder
            // expects. The value is the R.layout id, not the private index, so getLayoutId's
            // result can be passed back into getDataBinder as layoutId.
            sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
            sKeys.put("layout/activity_wizard_0", R.layout.activity_wizard);
            sKeys.put("layout/adapter_wiz_ble_device_item_0", R.layout.adapter_wiz_ble_device_item);
            sKeys.put("layout/fragment_ble_terms_0", R.layout.fragment_ble_terms);
            sKeys.put("layout/fragment_wiz_activation_code_input_0", R.layout.fragment_wiz_activation_code_input);
            sKeys.put("layout/fragment_wiz_beacon_info_0", R.layout.fragment_wiz_beacon_info);
            sKeys.put("layout/fragment_wiz_beacon_input_0", R.layout.fragment_wiz_beacon_input);
            sKeys.put("layout/fragment_wiz_beacon_m13_input_0", R.layout.fragment_wiz_beacon_m13_input);
            sKeys.put("layout/fragment_wiz_beacon_m13_phone_0", R.layout.fragment_wiz_beacon_m13_phone);
            sKeys.put("layout/fragment_wiz_beacon_m13_request_imei_0", R.layout.fragment_wiz_beacon_m13_request_imei);
            sKeys.put("layout/fragment_wiz_beacon_m13_terms_0", R.layout.fragment_wiz_beacon_m13_terms);
            sKeys.put("layout/fragment_wiz_beacon_monitoring_0", R.layout.fragment_wiz_beacon_monitoring);
            sKeys.put("layout/fragment_wiz_beacon_pass_0", R.layout.fragment_wiz_beacon_pass);
            sKeys.put("layout/fragment_wiz_beacon_phone_0", R.layout.fragment_wiz_beacon_phone);
            sKeys.put("layout/fragment_wiz_beacon_request_imei_0", R.layout.fragment_wiz_beacon_request_imei);
            sKeys.put("layout/fragment_wiz_beacon_terms_0", R.layout.fragment_wiz_beacon_terms);
            sKeys.put("layout/fragment_wiz_beacon_type_0", R.layout.fragment_wiz_beacon_type);
            sKeys.put("layout/fragment_wiz_ble_devices_0", R.layout.fragment_wiz_ble_devices);
            sKeys.put("layout/fragment_wiz_here_done_0", R.layout.fragment_wiz_here_done);
            sKeys.put("layout/fragment_wiz_here_input_0", R.layout.fragment_wiz_here_input);
            sKeys.put("layout/fragment_wiz_here_terms_0", R.layout.fragment_wiz_here_terms);
            sKeys.put("layout/fragment_wiz_intro_0", R.layout.fragment_wiz_intro);
            sKeys.put("layout/fragment_wiz_sm_add_type_0", R.layout.fragment_wiz_sm_add_type);
            sKeys.put("layout/fragment_wiz_sm_input_0", R.layout.fragment_wiz_sm_input);
            sKeys.put("layout/fragment_wiz_sm_request_pin_0", R.layout.fragment_wiz_sm_request_pin);
            sKeys.put("layout/fragment_wiz_transfer_input_0", R.layout.fragment_wiz_transfer_input);
            sKeys.put("layout/fragment_wiz_type_0", R.layout.fragment_wiz_type);
        }
    }
}
