/*
 * Fragment view contract that also receives its presenter, typed by T.
 */
package com.alteria.amusewords.module.base;

public interface IBaseFragmentView<T> extends IBaseView {
	void setPresenter(T presenter);
}
