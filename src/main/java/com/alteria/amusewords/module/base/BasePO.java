/*
 * Serializable contract whose implementers convert themselves into a BaseVO.
 */
package com.alteria.amusewords.module.base;

import java.io.Serializable;

public interface BasePO extends Serializable {

    BaseVO toVO();

}
