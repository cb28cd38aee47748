package unnamed;

/** The video settings of an ad request, which VideoOptionsParcel carries. */
public final class VideoConfig {
  public boolean startMuted;
  public boolean customControlsRequested;
  public boolean clickToExpandRequested;
}
