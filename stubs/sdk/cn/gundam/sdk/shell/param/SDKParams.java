// Stand-in for the game SDK (sign-in and billing), which cannot be had here: see README.md.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
