package unnamed;

/** Checks extensions before use. */
public final class ExtensionRegistry {
  private ExtensionRegistry() {}

  /** The extension as a lite extension (all of them are here); a missing one fails. */
  public static ExtensionType checkIsLite(ExtensionType extension) {
    if (extension == null) {
      throw new IllegalArgumentException("Expected a lite extension.");
    }
    return extension;
  }
}
