package unnamed;

import android.app.Activity;

/** The base of the VR screens: a plain activity (no app bar). */
public class VrBaseActivity extends Activity {}
