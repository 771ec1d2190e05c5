/*
 * Stand-in for Volley's StringRequest under its shortened name com.a.a.a.i: a GET request for a
 * string, handed on to com.android.volley.toolbox.StringRequest, which delivers on the main thread.
 */
package com.a.a.a;

import com.a.a.m;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class i extends StringRequest {

    public i(String url, final m.b listener, final m.a errorListener, byte unused) {
        super(Request.Method.GET, url, listener::a, error -> errorListener.a());
    }
}
