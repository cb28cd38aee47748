/*
 * Loads a native library into the process by its short name.
 */
package unnamed;

public final class NativeLibraryLoader {
  private NativeLibraryLoader() {}

  public static void load(String name) {
    System.loadLibrary(name);
  }
}
