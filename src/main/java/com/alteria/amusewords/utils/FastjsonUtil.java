/*
 * Declares a class with no fields or methods, so it holds no state or behavior.
 */
package com.alteria.amusewords.utils;

public class FastjsonUtil {

}
