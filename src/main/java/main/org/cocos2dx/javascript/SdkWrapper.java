/*
 * Offers one shared instance whose life-cycle methods the activity can call at each stage. Every
 * body is empty, so calls in any order or any number leave no trace and have no effect.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Relays the activity's life cycle to the SDK plug-ins that the game registers. This game registers
 * none beyond the SDKs that AppActivity calls itself, so the relays have nothing to pass on.
 */
public class SdkWrapper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and always returns
     * the same object.
     */
    private static final SdkWrapper sInstance = new SdkWrapper();

    public static SdkWrapper getInstance() {
        return sInstance;
    }

    /**
     * init and setGLSurfaceView keep no reference to their arguments, so nothing is held past the
     * call.
     */
    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
