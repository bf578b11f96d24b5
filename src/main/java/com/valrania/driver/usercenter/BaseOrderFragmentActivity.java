/*
 * Base activity that other screens can extend to share three things: a text title bar, the order
 * passed in the launching intent, and one blocking loading dialog. onCreate reads the order extra,
 * which getOrderTypeCode then uses. showLoading and hideLoading share the loadingDialog field, so
 * each show should be paired with a hide.
 */
package com.valrania.driver.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

public class BaseOrderFragmentActivity extends FragmentActivity {

	private TextView topTitleView;
	private ImageView titleImage;
	/**
	 * Null when the launching intent carried no order; getOrderTypeCode and subclasses read it.
	 */
	public NewOrderModel orderModel;
	private final String tagName = getClass().getSimpleName();
	Dialog loadingDialog = null;
	private String logTag = "ValraNia";

	public BaseOrderFragmentActivity() {
	}

	/**
	 * Needs a content view holding tvTopTitle and tvTitle, or findViewById returns null and the
	 * calls below throw. The text view is shown and the image view hidden.
	 */
	public void setTopTitle(String title) {
		topTitleView = (TextView) this.findViewById(R.id.tvTopTitle);
		titleImage = (ImageView) this.findViewById(R.id.tvTitle);
		topTitleView.setVisibility(View.VISIBLE);
		titleImage.setVisibility(View.GONE);
		topTitleView.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null when the extra is absent. LoginBindPushResponseHandler puts null under this key
		// on purpose.
		orderModel = (NewOrderModel) getIntent().getSerializableExtra("iO0G7lo4qjB62qVK");
	}

	/**
	 * With no order the type code falls back to 1; otherwise OrderParser computes it from the
	 * order type and service type.
	 */
	public int getOrderTypeCode() {
		if (orderModel != null) {
		    return OrderParser.getOrderTypeCode(orderModel.getOrderType(), orderModel.getServiceType());
		} else {
			return 1;
		}
	}

	/**
	 * Builds a dialog that cannot be cancelled. Its content is the dialog_view layout, with the
	 * img view running the loading1 animation and msg as the text. The local loadingDialog here is
	 * separate from the field; showLoading stores the result.
	 */
	private Dialog createLoadingDialog(Context context, String msg) {
		// 首先得到整个View
		View view = LayoutInflater.from(context).inflate(R.layout.cl_dialog_loading, null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
		// 页面中显示的动画图片
		ImageView img = (ImageView) view.findViewById(R.id.img);
		// 页面中显示文本
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading1));
		tipTextView.setText(msg);// 设置加载信息
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Reuses an existing dialog, so two calls in a row show one dialog; after hideLoading the next
	 * call builds a fresh one.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(BaseOrderFragmentActivity.this, "正在加载中....");
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			// Clearing the field after dismiss makes a second hideLoading do nothing and lets the
			// next showLoading build a new dialog.
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

}
