package com.alteria.amusewords.module.user.callback;

/**
 * Fragment相互交互的回调
 */
public interface OnFragmentChangeListener {



    /**
     * Fragment视图切换
     *
     * @param index 视图序号
     */
    void onFragmentChange(int index);
}
