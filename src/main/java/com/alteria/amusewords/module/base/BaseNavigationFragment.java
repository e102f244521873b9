package com.alteria.amusewords.module.base;

/**
 * 主界面各标签页的 Fragment 基类。
 */
public abstract class BaseNavigationFragment extends BaseFragment {
}
