// Stand-in for the game SDK (sign-in and billing), which cannot be had here: see README.md.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
