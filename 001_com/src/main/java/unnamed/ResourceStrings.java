package unnamed;

/** A string of the app's string table, by its key. */
public final class ResourceStrings {
  public final int key;

  private ResourceStrings(int key) {
    this.key = key;
  }

  public static ResourceStrings of(int key) {
    return new ResourceStrings(key);
  }
}
