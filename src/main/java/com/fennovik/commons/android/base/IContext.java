/*
 * Empty marker type; IViewHandle.onBind receives its context as one.
 */
package com.fennovik.commons.android.base;

public interface IContext {
}
