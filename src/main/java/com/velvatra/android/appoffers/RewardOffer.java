/*
 * Activity showing the user's points balance from a points SDK manager. It registers as the change
 * listener in onCreate and unregisters in onDestroy. It queries the balance on each resume,
 * displays pushed changes, and wires three buttons to click-listener classes that receive this
 * activity.
 */
package com.velvatra.android.appoffers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;

public class RewardOffer extends BaseActivity implements PointsChangeNotify {

    // 用于展示积分
    private TextView pointsView;

    // 用户当前积分
    private int points;

    // 获取积分按钮
    Button button;

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    /**
     * 刷新积分
     */
    void refreshPoints() {
        // Any query failure is swallowed, so the view keeps its previous text.
        try {
            // 查询积分
            points = PointsManager.getInstance(this).queryPoints();
            pointsView.setText(points + "");
        } catch (Exception e) {

        }
    }

    public void backFinich(View view){
    	finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.layout_reward_offer);

        // 注册 积分改变通知消息
        PointsManager.getInstance(this).registerNotify(this);

        // Mode 0 is private mode; the preferences and editor are public fields, created before the
        // click listeners are built.
        sharedPreferences = getSharedPreferences("MyPrefsFile", 0);
        editor = sharedPreferences.edit();

        pointsView = (TextView) findViewById(R.id.point);
        button = (Button) findViewById(R.id.getPoint);

        button.setOnClickListener(new GetPointClickListener(this));
        findViewById(R.id.shop).setOnClickListener(
                new ShopClickListener(this));
        findViewById(R.id.logs).setOnClickListener(
                new LogsClickListener(this));

    }

    // Activity 销毁时,取消消息注册
    @Override
    protected void onDestroy() {
        PointsManager.getInstance(this).unRegisterNotify(this);
        super.onDestroy();
    }

    @Override
    public void onPointBalanceChange(int pointBalance) {
    	
        this.pointsView.setText(String.valueOf(pointBalance));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume refreshes the balance after the user returns from another
        // screen.
        refreshPoints();
    }
}
