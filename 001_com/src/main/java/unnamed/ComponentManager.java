package unnamed;

/** Builds and keeps the injection component of one activity. */
public interface ComponentManager {
  Object generatedComponent();
}
