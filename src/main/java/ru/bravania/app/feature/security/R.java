package ru.bravania.app.feature.security;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int container = 2013331456;

    public static final int message = 2013331457;

    public static final int security = 2013331458;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_security = 2013396992;

    public static final int fragment_security_pin = 2013396993;
  }
}
