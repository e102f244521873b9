package com.alteria.amusewords.callback;

/**
 * A screen that can be closed from outside.
 */
public interface UICloseable {
    void uiClose();
}
