package com.alteria.amusewords.anim;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * Animations of the study screens.
 */
public class StudyAnim {

    /**
     * Fades the text colour of the view from one colour to another in half a second.
     */
    public static void startTextColorAnimation(TextView view, int fromColor, int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor", fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(500);
        animator.start();
    }
}
