package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

class SplashStepHandler extends Handler {

    final SplashActivity owner;

    SplashStepHandler(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The first two 0 messages only raise curCount to 2. Every one after that cancels the
        // countdown and navigates.
        switch (msg.what) {
            case 0:
                if (owner.curCount == 0) {
                    owner.curCount++;
                } else if (owner.curCount == 1) {
                    owner.curCount++;
                } else if (owner.curCount == 2) {
                    owner.timer.cancel();
                    owner.navigateByStep();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
