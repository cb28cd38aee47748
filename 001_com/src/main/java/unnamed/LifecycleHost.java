package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** An activity whose lifecycle scopes the work it starts. */
public interface LifecycleHost extends LifecycleOwner {}
