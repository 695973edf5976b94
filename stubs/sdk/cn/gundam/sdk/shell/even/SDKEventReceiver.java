// Stand-in for the game SDK (sign-in and billing), which cannot be had here: see README.md.
package cn.gundam.sdk.shell.even;

/**
 * Its private methods annotated with {@link Subscribe} receive the SDK's events.
 */
public abstract class SDKEventReceiver {
}
