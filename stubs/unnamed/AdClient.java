package unnamed;

/** Stand-in for the ads client singleton (an ad service that is not rebuilt here); it holds nothing. */
public final class AdClient {
  private static final AdClient INSTANCE = new AdClient();

  private AdClient() {}

  public static AdClient getInstance() {
    return INSTANCE;
  }
}
