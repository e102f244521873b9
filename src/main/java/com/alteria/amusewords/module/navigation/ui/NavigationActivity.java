/*
 * Main screen: a toolbar with the app name and a menu, above a ViewPager that holds the study,
 * textbook and statistics pages, with tabs linked to it. Page order comes from the order of the
 * addFragment calls, and the tab labels come from the titles given there. Menu items each open
 * another activity and consume the click; other ids are passed to the superclass.
 */
package com.alteria.amusewords.module.navigation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.app.ui.AboutActivity;
import com.alteria.amusewords.module.app.ui.AppFeedbackActivity;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.dict.ui.DictSearchActivity;
import com.alteria.amusewords.module.navigation.adapter.ViewPagerAdapter;
import com.alteria.amusewords.module.statistics.ui.StatisticsHomeFragment;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.textbook.ui.TextbookHomeFragment;
import com.alteria.amusewords.module.user.ui.UserCenterActivity;

/**
 * 主界面：学习、词书、统计三个标签页；工具栏菜单打开查词、个人中心、反馈和关于。
 */
public class NavigationActivity extends BaseActivity implements INavigationView {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title is set before setSupportActionBar so the action bar shows it.
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes page and tab order: study first, then textbook, then
        // statistics.
        adapter.addFragment("学习", StudyHomeFragment.newInstance());
        adapter.addFragment("词书", TextbookHomeFragment.newInstance());
        adapter.addFragment("统计", StatisticsHomeFragment.newInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With three pages and a limit of 2, every page is within two of the current one, so all
        // three fragments stay created while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.activity_navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each handled item starts its screen and returns true, so the click is not passed on.
            case R.id.dict_search:
                DictSearchActivity.openActivity(this);
                return true;
            case R.id.user_center:
                UserCenterActivity.openActivity(this);
                return true;
            case R.id.app_feedback:
                AppFeedbackActivity.openActivity(this);
                return true;
            case R.id.about:
                AboutActivity.openActivity(this);
                return true;
        }
        // Ids not matched above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
