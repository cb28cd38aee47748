package unnamed;

/** An extension field of a message (proto lite, written by hand): its key and its default value. */
public final class ExtensionType {
  public final String descriptor;
  public final Object defaultValue;

  public ExtensionType(String descriptor, Object defaultValue) {
    this.descriptor = descriptor;
    this.defaultValue = defaultValue;
  }

  /** The field's value as the extension's type; message values are stored as they are. */
  public Object convert(Object value) {
    return value;
  }
}
