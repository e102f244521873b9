/*
 * Plays short reward effects on study screens. The gold and experience methods inflate a
 * "+quantity" label into a container and share one private routine that moves it upward for one
 * second and then removes it. addAwardAnimation separately pulses a TextView's scale and counts
 * its number up from startNum to startNum + addNum. It times the count on a worker thread and
 * updates the text through a Handler on the calling thread.
 */
package com.alteria.amusewords.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;

public class StudyAnimationUtil {

    /**
     * 金币
     */
    public static void showAwardGoldAnimation(Context context, ViewGroup mAnimContainer, int quantity) {
        // Inflated with a null root, so layout params from the XML root are ignored and the
        // container applies its defaults in addView.
        View targetView = LayoutInflater.from(context).inflate(R.layout.layout_get_award_gold, null, false);
        TextView tv = (TextView) targetView.findViewById(R.id.text);
        tv.setText("+" + quantity);
        mAnimContainer.addView(targetView);
        // The translation runs from (100, 30) to (100, -170): the label rises 200 pixels with no
        // horizontal change.
        float startX = 100;
        float startY = 30;
        float endX = 100;
        float endY = -170;
        handlerAwardAnimation(startX, startY, endX, endY, targetView, mAnimContainer);
    }

    /**
     * 经验
     */
    public static void showAwardExperienceAnimation(Context context, ViewGroup mAnimContainer, int quantity) {
        View targetView = LayoutInflater.from(context).inflate(R.layout.layout_get_award_experience, null, false);
        TextView tv = (TextView) targetView.findViewById(R.id.text);
        tv.setText("+" + quantity);
        mAnimContainer.addView(targetView);
        // The experience label starts 100 pixels left of its layout position and rises from 0 to
        // -200, so it moves 200 pixels, like gold, but sits on the opposite side.
        float startX = -100;
        float startY = 0;
        float endX = -100;
        float endY = -200;
        handlerAwardAnimation(startX, startY, endX, endY, targetView, mAnimContainer);
    }

    /**
     * X and Y translations run together for 1000 ms. The end listener hides the view and removes
     * it from the container, so repeated awards do not leave labels behind. Cancelling the set
     * leaves the view in place, because onAnimationCancel does nothing.
     */
    private static void handlerAwardAnimation(float startX, float startY, float endX, float endY
            , final View targetView, final ViewGroup mAnimContainer) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, "TranslationX", new float[]{startX, endX});
        animatorX.setDuration(1000);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, "TranslationY", new float[]{startY, endY});
        animatorY.setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {//监听动画的执行情况
            @Override//动画开始时执行
            public void onAnimationStart(Animator animation) {
            }

            @Override//动画结束时执行
            public void onAnimationEnd(Animator animation) {
                targetView.setVisibility(View.GONE);
                mAnimContainer.removeView(targetView);
            }

            @Override//动画取消时执行
            public void onAnimationCancel(Animator animation) {

            }

            @Override//动画重复时执行，即如果有循环
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.playTogether(animatorX, animatorY);
        set.start();
    }

    /**
     * Each axis grows from 1 to 1.3 over 1000 ms, then shrinks back over 100 ms. playSequentially
     * is called once per axis, which gives two chains that both start when the set starts, so X
     * and Y scale in step. setAutoCancel stops an earlier pulse on the same view and property when
     * a new one starts.
     */
    public static void addAwardAnimation(final TextView targetView, final int startNum, final int addNum) {
        //放大效果 ，放大并缩小还原
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(targetView, "ScaleX", new float[]{1f, 1.3f});
        animatorX.setDuration(1000);
        animatorX.setAutoCancel(true);
        ObjectAnimator animatorXBack = ObjectAnimator.ofFloat(targetView, "ScaleX", new float[]{1.3f, 1f});
        animatorXBack.setDuration(100);
        animatorXBack.setAutoCancel(true);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, "ScaleY", new float[]{1f, 1.3f});
        animatorY.setDuration(1000);
        animatorY.setAutoCancel(true);
        ObjectAnimator animatorYBack = ObjectAnimator.ofFloat(targetView, "ScaleY", new float[]{1.3f, 1f});
        animatorYBack.setDuration(100);
        animatorYBack.setAutoCancel(true);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animatorX, animatorXBack);//顺序播放动画
        set.playSequentially(animatorY, animatorYBack);
        set.start();
        //加1动画
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                targetView.setText(startNum + msg.arg1 + "");
            }
        };
        // The worker sleeps 1000 / addNum ms before each step and sends step i, so the counter
        // finishes in about one second. For startNum 10 and addNum 4, it shows 11, 12, 13 and 14
        // at 250 ms intervals. With addNum 0 the loop never runs, so there is no division, and
        // with addNum above 1000 the integer sleep is 0.
        new Thread() {
            public void run() {
                for (int i = 1; i <= addNum; i++) {
                    try {
                        Thread.sleep(1000 / addNum);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }
}
