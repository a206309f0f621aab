// Stand-in for the Haorui SDK's platform error.
package cn.haorui.sdk.core.loader;

public class AdPlatformError {
}
