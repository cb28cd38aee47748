package unnamed;

/** A visual element of a screen, by its id. */
public final class VisualElements {
  public final int id;

  private VisualElements(int id) {
    this.id = id;
  }

  public static VisualElements of(int id) {
    return new VisualElements(id);
  }

  @Override
  public String toString() {
    return "ve" + id;
  }
}
