/*
 * Shows a static about screen: the app name and version read from the package, a fixed website
 * line and an introduction text, under a toolbar with a back arrow.
 */
package com.alteria.amusewords.module.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.utils.AppUtil;

public class AboutActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.website)
    TextView mWebSite;
    @BindView(R.id.info)
    TextView mInfo;
    @BindView(R.id.app_version_name)
    TextView mAppVersionName;
    @BindView(R.id.app_name)
    TextView mAppName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because both findViewById and ButterKnife.bind
        // look up views in it.
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        initActionBar();
        // Binding after initActionBar works because the toolbar is looked up directly, but binding
        // must come before any use of the bound TextViews.
        ButterKnife.bind(this);
        String appName = AppUtil.getApplicationName(this);
        mAppName.setText(appName);
        // For example, this shows "当前版本：1.2" when the version name is 1.2.
        mAppVersionName.setText("当前版本：" + AppUtil.getVersionName(this));
        mWebSite.setText("http://app.vocabstudio.example");
        // Each paragraph starts with a full-width space indent and ends with CRLF.
        mInfo.setText("　　欢迎您下载和使用" + appName + "，这款APP的开发缘由是我在闲暇之余开发出来给自己记单词用的，里面的每一行代码，每一个功能，" +
                "都是在使用的过程中一点一滴积累起来的。\r\n" +
                "　　自从发布到应用市场后，看着这个APP茁壮成长，同时也看到大家愿意使用它，心中由衷的开心。\r\n" +
                "　　如果您对APP有什么意见或建议，欢迎您提出反馈，也可以到应用市场留言，感谢大家的支持。\r\n" +
                "　　同时，如果您感觉这款APP还不错的话，欢迎您到应用市场给出中肯的评分。");
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("关于我们");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow closes this screen and returns to whatever launched it.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
