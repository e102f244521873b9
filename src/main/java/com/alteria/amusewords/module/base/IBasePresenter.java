/*
 * Serializable presenter contract with a single start entry point.
 */
package com.alteria.amusewords.module.base;

import java.io.Serializable;

public interface IBasePresenter extends Serializable {
	void start();
}
