/*
 * Activity view contract that adds empty-data and no-network states to IBaseView.
 */
package com.alteria.amusewords.module.base;

public interface IBaseActivityView extends IBaseView{
	void showNotData();
	void showNotNet();
}
