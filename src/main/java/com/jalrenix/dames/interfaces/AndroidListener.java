package com.jalrenix.dames.interfaces;

/**
 * What the game asks of its Android host: ads, links and toasts.
 */
public interface AndroidListener {
    void showInterstitial(int source);

    boolean showMaybeInterstitial();

    void showVideoAds();

    /**
     * CheckersGame checks this before showVideoAds when no undo is left.
     */
    boolean isVideoAdsLoaded();

    void openUri(String uri);

    void makeToast(String msg, int length);

    void openFacebook();

    void openTwitter();
}
