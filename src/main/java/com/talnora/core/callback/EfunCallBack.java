package com.talnora.core.callback;

/**
 * The common type of every callback that an SDK entity carries; callers cast it back to the
 * callback type they set.
 */
public interface EfunCallBack {
}
