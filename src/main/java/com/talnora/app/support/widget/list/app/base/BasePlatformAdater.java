package com.talnora.app.support.widget.list.app.base;

import android.widget.BaseAdapter;

/** An adapter of the platform's own lists; getItem gives the row's object. */
public abstract class BasePlatformAdater extends BaseAdapter {
}
