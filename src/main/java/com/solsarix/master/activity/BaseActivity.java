/*
 * Base for every screen that extends it. onCreate runs a fixed order: register the activity and
 * the event bus, read the intent extras, set the layout, bind views, then wire actions. onDestroy
 * undoes both registrations. A touch-down within 350 ms of the previous one is swallowed.
 */
package com.solsarix.master.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.flyco.systembar.SystemBarHelper;
import com.solsarix.master.event.BaseEvent;
import com.solsarix.master.util.ActivityController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    protected Bundle savedInstanceState;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        ActivityController.addActivity(this, this.getClass());
        // EventBus rejects a subscriber class with no @Subscribe method. The empty onEvent below
        // lets subclasses that subscribe to nothing still register.
        EventBus.getDefault().register(this);
        // Runs before setContentView, so initData must not touch views.
        initData(getIntent().getExtras());
        if (getContentLayoutId() != 0) {
            setContentView(getContentLayoutId());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // Exact class-name match, so only SplashActivity itself skips the immersive status bar.
        if (this.getClass().getName().equals(SplashActivity.class.getName())) {

        } else {
            SystemBarHelper.immersiveStatusBar(this);
        }
        // Binding needs the layout set above. initView and initActions run after it, so bound
        // fields are ready.
        ButterKnife.bind(this);
        initView();
        initActions();

    }


    @Subscribe
    public void onEvent(BaseEvent event) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityController.removeActivity(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }



    /**
     * 判断是否双击
     */
    private static long lastClickTime;
    private static final long FAST_CLICK_TIME = 350;

    /**
     * lastClickTime is static, so all activities share it, and every call rewrites it. Example:
     * downs at 1000 and 1200 ms give a gap of 200, a fast click; a down at 1600 then gives 400 and
     * passes. A negative gap, after the clock moves back, counts as slow.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (0 <= timeD && timeD <= FAST_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取内容布局id
     *
     * @return
     */
    public abstract int getContentLayoutId();

    /**
     * 初始化数据
     *
     * @param param
     */
    public abstract void initData(Bundle param);

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化行为事件
     */

    public abstract void initActions();


}
