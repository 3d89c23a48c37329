// Stand-in for IAudioPlayListener of com.lqr.audio (not served here): what AudioPlayManager tells
// about the clip it plays.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    /**
     * Playback was stopped (or could not start) before the end.
     */
    void onStop(Uri uri);

    void onComplete(Uri uri);
}
