package unnamed;

/** Checks extensions before use. */
public final class ExtensionRegistry {
  private ExtensionRegistry() {}

  /** The extension as a lite extension (all of them are here); a missing one fails. */
  public static ExtensionType _$$Nest$smcheckIsLite(ExtensionType extension) {
    if (extension == null) {
      throw new IllegalArgumentException("Expected a lite extension.");
    }
    return extension;
  }
}
