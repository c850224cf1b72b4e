/*
 * A Runnable that starts the given Animation when it runs. This lets the start be posted to run
 * later instead of happening at once.
 */
package cn.selraria.pd.fragment;

import android.view.animation.Animation;

class StartAnimationRunnable implements Runnable {
    private final Animation animation;
    final FragmentPersonalCenter owner;

    StartAnimationRunnable(FragmentPersonalCenter fragmentpersonalcenter, Animation animation1) {
        owner = fragmentpersonalcenter;
        animation = animation1;
    }

    @Override
    public void run() {
        animation.start();
    }
}
