package com.google.android.apps.youtube.app.extensions.upload;

import android.app.Activity;

/** The classic upload screen, a target of the multiple-uploads trampoline; not held in this version. */
public class UploadActivity extends Activity {}
