package unnamed;

/** The entry point to the hooks of the activity being injected. */
public interface ComponentEntryPoint {
  ActivityComponent activityHooks();
}
