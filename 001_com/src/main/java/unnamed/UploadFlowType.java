package unnamed;

/** The kind of upload creation flow. */
public enum UploadFlowType {
  UPLOAD_CREATION_FLOW_LEGACY
}
