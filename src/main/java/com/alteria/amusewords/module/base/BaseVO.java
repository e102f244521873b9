/*
 * Empty marker type returned by BasePO.toVO; it declares no members.
 */
package com.alteria.amusewords.module.base;

public interface BaseVO {
}
