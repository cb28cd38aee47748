package unnamed;

/** The gallery's configuration, handed to the gallery peer. */
public final class GalleryConfig {}
