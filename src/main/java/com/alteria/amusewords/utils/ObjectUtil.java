/*
 * Declares a final class with no members, so it cannot be subclassed and holds nothing.
 */
package com.alteria.amusewords.utils;

public final class ObjectUtil {

}
