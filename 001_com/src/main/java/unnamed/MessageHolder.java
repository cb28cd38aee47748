package unnamed;

import java.util.HashMap;
import java.util.Map;

/** An extendable message (proto lite, written by hand): the screen's navigation endpoint. */
public final class MessageHolder {
  public final Extensions extensions = new Extensions();

  /** Extensions of this message are keyed by descriptor; one without a key is not one of them. */
  public void verifyExtension(ExtensionType extension) {
    if (extension.descriptor == null) {
      throw new IllegalArgumentException("This extension is for a different message type.");
    }
  }

  /** The extension fields set on the message. */
  public static final class Extensions {
    private final Map<String, Object> fields = new HashMap<>();

    public boolean hasField(String descriptor) {
      return fields.containsKey(descriptor);
    }

    public Object getField(String descriptor) {
      return fields.get(descriptor);
    }

    public void setField(String descriptor, Object value) {
      fields.put(descriptor, value);
    }
  }
}
