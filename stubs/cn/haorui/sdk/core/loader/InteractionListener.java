// Stand-in for the Haorui SDK's click listener.
package cn.haorui.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
