/*
 * Stand-in for Volley's newRequestQueue under its shortened name com.a.a.a.j: hands on to
 * com.android.volley.toolbox.Volley and its RequestQueue.
 */
package com.a.a.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class j {

    private final RequestQueue queue;

    private j(RequestQueue queue) {
        this.queue = queue;
    }

    /** A new request queue, as Volley.newRequestQueue gives. */
    public static j a(Context context) {
        return new j(Volley.newRequestQueue(context));
    }

    /** Sends the request. */
    public void a(Request<?> request) {
        queue.add(request);
    }
}
