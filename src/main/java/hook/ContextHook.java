/*
 * An empty entry point for the base context: calling attach changes nothing, whatever the context.
 */
package hook;

import android.content.Context;

/**
 * Called with the application's base context. It hooks nothing: no system service, package
 * manager, package info or signature is replaced.
 */
public class ContextHook {
    public static void attach(Context base) {
    }
}
