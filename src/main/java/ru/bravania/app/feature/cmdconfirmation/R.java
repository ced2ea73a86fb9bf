package ru.bravania.app.feature.cmdconfirmation;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int colorAccent = 0x71010000;

    public static final int colorPrimary = 0x71010001;

    public static final int colorPrimaryDark = 0x71010002;

    private color() {
    }
  }

  public static final class id {
    public static final int cancel = 0x71020000;

    public static final int cmdConfirmationDeviceName = 0x71020001;

    public static final int cmdConfirmationText = 0x71020002;

    public static final int cmdConfirmationTitle = 0x71020003;

    public static final int controlsDeniedDescription = 0x71020004;

    public static final int controlsDeniedTitle = 0x71020005;

    public static final int done = 0x71020006;

    public static final int goToSettings = 0x71020007;

    private id() {
    }
  }

  public static final class layout {
    public static final int dialog_cmd_confirmation_fragment = 0x71030000;

    public static final int dialog_notification_controls_denied_fragment = 0x71030001;

    private layout() {
    }
  }

  public static final class string {
    public static final int cmd_already_running = 0x71040000;

    public static final int confirmation_title = 0x71040001;

    public static final int controls_denied = 0x71040002;

    public static final int controls_denied_description = 0x71040003;

    public static final int controls_denied_title = 0x71040004;

    public static final int controls_restricted = 0x71040005;

    public static final int device_access_rejected = 0x71040006;

    public static final int error_command_not_supported = 0x71040007;

    private string() {
    }
  }

  public static final class style {
    public static final int AppTheme = 0x71050000;

    private style() {
    }
  }
}
