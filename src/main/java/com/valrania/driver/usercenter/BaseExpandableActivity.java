/*
 * Gives an ExpandableListActivity the same helpers as BaseActivity: a title bar whose back button
 * finishes the screen through ExpandableBackClickListener, a network check that toasts when
 * offline, token and driver-name reads from PrefsHelper, and one loading dialog kept in
 * loadingDialog. initTitleBar needs a content view that already contains ibtnBack and tvBackTitle.
 * This class does not override onResume or onPause, so no MobclickAgent calls are made for these
 * screens.
 */
package com.valrania.driver.usercenter;

import android.app.Dialog;
import android.app.ExpandableListActivity;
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

public class BaseExpandableActivity extends ExpandableListActivity {

    private final String tag = this.getClass().getSimpleName();
    /**
     * Null until showLoading builds a dialog, and reset to null by hideLoading so the next show
     * rebuilds it.
     */
    Dialog loadingDialog = null;

    /** 返回按钮 */
    public ImageButton backButton;

    /** 顶部头名称 */
    public TextView titleText;

    private String name;

    public BaseExpandableActivity()
    {
        this.name="ValraNia";
    }
    /**
     * findViewById returns null before setContentView, so calling this earlier makes setText
     * throw.
     */
    public void initTitleBar(String name)
    {
        this.name = name;
        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        titleText = (TextView) findViewById(R.id.tvBackTitle);
        titleText.setText(name);
        backButton.setOnClickListener(new ExpandableBackClickListener(this));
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
        // The toast appears only when offline; the boolean is returned either way for the caller
        // to act on.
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

        // Reads the key that UserCenterDriverInfoResponseHandler fills with the driver name.
        return PrefsHelper.getString(this.getApplicationContext(),
                "W4wM5Ya8vQ6Xd0hZz");
    }

    /**
     * 得到自定义的加载对话框
     */
    private Dialog createLoadingDialog(Context context, String msg) {

        // Builds but does not show the dialog: inflates cl_dialog_loading, animates its image with
        // loading1, sets the message and makes it non-cancelable.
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

        // Reuses the current dialog, so calling showLoading twice before hideLoading shows one
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this, "正在加载中....");
        }
        loadingDialog.show();
    }

    public void hideLoading() {

        // Dismiss, then null, so a second hideLoading does nothing and the next showLoading starts
        // a fresh animation.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
