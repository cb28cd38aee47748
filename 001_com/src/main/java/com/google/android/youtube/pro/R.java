package com.google.android.youtube.pro;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black            = 0x7f010000;
    public static final int colorAccent      = 0x7f010001;
    public static final int colorControlHighlight = 0x7f010002;
    public static final int colorControlNormal = 0x7f010003;
    public static final int colorPrimary     = 0x7f010004;
    public static final int colorPrimaryDark = 0x7f010005;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon         = 0x7f020000;
    public static final int default_image    = 0x7f020001;
    public static final int ic_pause_white   = 0x7f020002;
    public static final int ic_play_arrow_white = 0x7f020003;
    public static final int ic_skip_next_white = 0x7f020004;
    public static final int ic_skip_previous_white = 0x7f020005;
  }

  public static final class id {
    private id() {}

    public static final int web              = 0x7f030000;
  }

  public static final class layout {
    private layout() {}

    public static final int main             = 0x7f040000;
  }

  public static final class string {
    private string() {}

    public static final int app_name         = 0x7f050000;
    public static final int dl               = 0x7f050001;
    public static final int dl_started       = 0x7f050002;
    public static final int grant_mic        = 0x7f050003;
    public static final int grant_storage    = 0x7f050004;
    public static final int no_pip           = 0x7f050005;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme         = 0x7f060000;
    public static final int NoStatusBar      = 0x7f060001;
  }
}
