package com.google.android.apps.youtube.app.extensions.creationmodes.main;

import android.app.Activity;

/** The creation-modes upload screen, a target of the multiple-uploads trampoline; not held in this version. */
public class CreationModesActivity extends Activity {}
