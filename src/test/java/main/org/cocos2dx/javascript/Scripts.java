/*
 * Test helpers that first run all work posted to the main looper and then read the log Robolectric
 * captured. sent lists, in order, each message under the bridge tag; logs counts how many messages
 * under a tag match one text exactly.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the bridge handed to the game's script, once the main looper has run what is posted. */
final class Scripts {
    static List<String> sent() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static long logs(String tag, String msg) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }
}
