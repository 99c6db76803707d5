/*
 * Splash screen that waits three seconds and then opens LeaderActivity when the IsFirst flag is
 * set, otherwise MainActivity, finishing itself so back does not return to it. Pressing back first
 * cancels that pending navigation and posts a BaseResponse(0) on EventBus.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.jk724.health.R;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.fragment.CommonCDVFragment;
import com.jk724.health.utils.MyUtils;

import de.greenrobot.event.EventBus;

public class SplashActivity extends Activity{

    private Handler handler = new Handler();
    private Runnable runnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // create the shared fragment instance up front
        CommonCDVFragment.getInstance();
        checkIsFirstTimeOpen();
    }

    private void checkIsFirstTimeOpen() {
        boolean isFirst = MyUtils.getConfigBoolean(this, "IsFirst");
        if (isFirst) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    MyUtils.startActivity(SplashActivity.this, LeaderActivity.class);
                    SplashActivity.this.finish();
                }
            };
        }else{
            runnable = new Runnable() {
                @Override
                public void run() {
                    MyUtils.startActivity(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.finish();
                }
            };
        }
        // onBackPressed removes this same runnable from the handler, which is why it is kept in a
        // field.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; removing the runnable stops it from opening
        // the next screen afterwards.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().post(new BaseResponse(0));
    }
}
