/*
 * When run, passes the owner's target and its state's current value to the owner's callback.
 */
package com.ads.wrapper.core;

final class AdTask implements Runnable {

    final AdController owner;

    AdTask(AdController interstitialAd) {
        owner = interstitialAd;
    }

    @Override
    public final void run() {
        owner.callback.deliver(owner.target, owner.state.getValue());
    }

}
