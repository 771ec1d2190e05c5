/*
 * Callback for the activity's static messageHandler. It returns false for every message, so
 * Handler passes each one on to its own default handleMessage.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.os.Message;

final class MessageHandlerCallback implements android.os.Handler.Callback {

    final ScrollableTabsActivity1 activity;

    MessageHandlerCallback(ScrollableTabsActivity1 scrollableTabsActivity1) {
        super();
        activity = scrollableTabsActivity1;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
