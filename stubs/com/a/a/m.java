/*
 * Stand-in for Volley's Response listeners under their shortened name com.a.a.m; the requests
 * that call them hand on to com.mcxiaoke.volley:library (see com.a.a.a.i).
 */
package com.a.a;

public final class m {

    /** Error listener: the request failed. */
    public interface a {
        void a();
    }

    /** Response listener: the response body. */
    public interface b {
        void a(Object response);
    }
}
