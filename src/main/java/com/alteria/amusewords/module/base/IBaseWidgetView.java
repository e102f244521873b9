package com.alteria.amusewords.module.base;

/**
 * UI组件最基本的数据
 */
public interface IBaseWidgetView extends IBaseView {

}
