package unnamed;

/** The camera endpoint message: the channel to upload to; bit 16 of bitField0 tells that channelId is set. */
public final class EndpointResponse {
  public int bitField0;
  public String channelId = "";
}
