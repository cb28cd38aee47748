package unnamed;

import android.view.MotionEvent;

/** Observes the touch events that a layout intercepts. */
public interface TouchListener {
  boolean onTouchEvent(MotionEvent event);
}
