/*
 * Base screen that other activities extend for a shared title bar, a network check, reads of two
 * values from PrefsHelper and one reusable loading dialog. initTitleBar must run after the
 * subclass has set a layout containing ibtnBack and tvBackTitle, since it looks both up with
 * findViewById; the back button then finishes the screen through BaseBackClickListener.
 * showLoading and hideLoading share the loadingDialog field. onResume and onPause forward each
 * lifecycle step to MobclickAgent after calling super.
 */
package com.valrania.driver.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

public  class BaseActivity extends Activity  {


    private final String tag = this.getClass().getSimpleName();
    /**
     * Holds the dialog between showLoading and hideLoading; null means none is built, so the next
     * showLoading creates a fresh one.
     */
    Dialog loadingDialog = null;

    /** 返回按钮 */
    public ImageButton backButton;

    /** 顶部头名称 */
    public TextView titleText;

    private String name;

    public BaseActivity()
    {
        this.name="ValraNia";
    }
    /**
     * Call only after setContentView with a layout that holds both ids; otherwise findViewById
     * returns null and setText throws NullPointerException.
     */
    public void initTitleBar(String name)
    {
        this.name = name;
        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        titleText = (TextView) findViewById(R.id.tvBackTitle);
        titleText.setText(name);
        backButton.setOnClickListener(new BaseBackClickListener(this));
    }


    /**
     * 获取sp中保存的值
     */
    public String getToken() {
        return PrefsHelper.getString(this.getApplicationContext(),
                "Os3J2PuS4WCQQlvqj");
    }

    /**
     * 检查网络连接
     */
    public boolean checkNetwork() {
        // The connectivity result is returned unchanged so callers can stop early; the toast is
        // shown only when it is false.
        boolean res = CommonUtil.isNetworkConnected(this.getApplicationContext());
        if (!res) {
            DialogUtil.showToast(this.getApplicationContext(), "请检查您的网络");

        }
        return res;
    }

    /**
     * 获取保存的车工姓名
     */
    public String getDriverName() {

        // UserCenterDriverInfoResponseHandler writes the driver name under this same key through
        // putString.
        return PrefsHelper.getString(this.getApplicationContext(),
                "W4wM5Ya8vQ6Xd0hZz");
    }

    /**
     * 得到自定义的加载对话框
     */
    private Dialog createLoadingDialog(Context context, String msg) {

        // Inflates cl_dialog_loading, starts the loading1 animation on its image, sets the tip
        // text and wraps the dialog_view layout in a non-cancelable styled Dialog; the dialog is
        // not shown here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.cl_dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        // 加载图片
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading1);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }

    public void showLoading() {

        // An existing dialog is reused, so repeated calls without hideLoading show the same
        // instance instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this, "正在加载中....");
        }
        loadingDialog.show();
    }

    public void hideLoading() {

        // Clearing the field after dismiss makes repeated hideLoading calls harmless and makes the
        // next showLoading build a new dialog, restarting its animation.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        // The MobclickAgent calls here and in onPause run on every resume and pause, so they stay
        // paired with the visible period of each screen.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
