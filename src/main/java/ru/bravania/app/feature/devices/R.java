package ru.bravania.app.feature.devices;

public final class R {
  private R() {}

  public static final class id {
    public static final int acceptBtn = 2080440320;

    public static final int action_profile = 2080440321;

    public static final int addNewDevice = 2080440322;

    public static final int cancelBtn = 2080440323;

    public static final int container = 2080440324;

    public static final int coordinator = 2080440325;

    public static final int declineBtn = 2080440326;

    public static final int deviceName = 2080440327;

    public static final int deviceStatus = 2080440328;

    public static final int deviceStatusDescr = 2080440329;

    public static final int deviceType = 2080440330;

    public static final int devicesFragment = 2080440331;

    public static final int divider = 2080440332;

    public static final int moreIcon = 2080440333;

    public static final int nav_graph_devices = 2080440334;

    public static final int nav_host_devices = 2080440335;

    public static final int progressBar = 2080440336;

    public static final int recyclerView = 2080440337;

    public static final int refreshLayout = 2080440338;

    public static final int sharedIcon = 2080440339;

    public static final int toolbar = 2080440340;

    public static final int webLayout = 2080440341;

    private id() {}
  }

  public static final class layout {
    public static final int activity_devices = 2080505856;

    public static final int fragment_device_select = 2080505857;

    public static final int fragment_dialog_user_agreement = 2080505858;

    public static final int item_adapter_device = 2080505859;

    private layout() {}
  }

  public static final class menu {
    public static final int devices_menu = 2080571392;

    private menu() {}
  }

  public static final class navigation {
    public static final int nav_graph_devices = 2080636928;

    private navigation() {}
  }

  public static final class string {
    public static final int accept_agreement = 2080702464;

    public static final int action_remove = 2080702465;

    public static final int devices_title = 2080702466;

    public static final int error_agreement = 2080702467;

    public static final int error_agreement_loading = 2080702468;

    public static final int load_devices_failed = 2080702469;

    public static final int no_devices = 2080702470;

    public static final int offline = 2080702471;

    public static final int offline_since = 2080702472;

    public static final int online = 2080702473;

    private string() {}
  }
}
