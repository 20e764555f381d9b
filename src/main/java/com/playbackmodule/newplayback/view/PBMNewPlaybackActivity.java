package com.playbackmodule.newplayback.view;

import android.app.Activity;

/**
 * Playback screen of the playback module, reached through its ARouter group. Playing a recording
 * needs a device and a renderer, which this code does not hold.
 */
public class PBMNewPlaybackActivity extends Activity {
}
