package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Starts and abandons upload flows; no upload server is reached, so the flows are kept here by id. */
public final class UploadController {
  /** The flows started and not abandoned: upload id to channel id (null for the user's own channel). */
  public final Map<String, String> flows = new LinkedHashMap<>();
  public final Map<String, UploadAbandonReason> abandoned = new HashMap<>();
  private int lastId;

  public String startFlow(UploadFlowType type, Object source, Object options) {
    return startFlowForChannel(type, null, source, options);
  }

  public String startFlowForChannel(UploadFlowType type, String channelId, Object source, Object options) {
    String uploadId = "upload-" + ++lastId;
    flows.put(uploadId, channelId);
    return uploadId;
  }

  public void abandon(String uploadId, UploadAbandonReason reason) {
    flows.remove(uploadId);
    abandoned.put(uploadId, reason);
  }
}
