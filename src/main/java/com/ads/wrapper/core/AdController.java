package com.ads.wrapper.core;

/**
 * What AdTask delivers: the callback, its target and the state whose value it hands on.
 */
final class AdController {

    interface Callback {
        void deliver(Object target, Object value);
    }

    interface State {
        Object getValue();
    }

    /**
     * These fields are mutable and unchecked, and nothing here guards against null.
     */
    Callback callback;
    Object target;
    State state;
}
