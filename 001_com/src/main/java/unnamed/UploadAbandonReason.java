package unnamed;

/** Why an upload flow was abandoned. */
public enum UploadAbandonReason {
  UPLOAD_PROCESSOR_ABANDONMENT_REASON_CANCELLED_CREATION
}
