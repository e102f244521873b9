/*
 * Activity behind the my-book view contract. It sets the my-book layout and answers the contract's
 * context request with itself. Messages are shown as toasts through that same context.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.ui.base.IMyBookView;
import com.alteria.amusewords.utils.ToastUtil;

public class MyBookActivity extends BaseActivity implements IMyBookView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book);
    }

    @Override
    public void showMyBookList() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        // The activity itself is the toast context, reached through getContextFromView as the
        // other views do.
        ToastUtil.showToast(getContextFromView(),message);
    }
}
