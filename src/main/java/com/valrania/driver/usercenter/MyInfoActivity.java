/*
 * Shows the driver's profile screen: each time it comes to the front it requests the current
 * driver info with the stored token, and updateDriverInfo fills the avatar, star level, licence
 * and a three-row list from a DriverInfoModel. The avatar button opens a chooser whose results
 * come back through onActivityResult and are only shown on this device. Once a picture is shown,
 * the avatarPicked flag stops later profile reloads from overwriting it. Clicks are handled by
 * separate listener classes that hold this activity.
 */
package com.valrania.driver.usercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.bll.UserInfoAdapter;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 个人信息：头像、星级、驾驶证，姓名、手机号码和修改密码列表，以及切换用户。
 * The rows keep the positions MyInfoItemClickListener expects: 0 name, 2 change password.
 */
public class MyInfoActivity extends BaseActivity {
	final String className = this.getClass().getSimpleName();
	/**
	 * Kept as a field so the listener classes can use the activity as a Context.
	 */
	Context context = this;
	private ImageView faceImage;
	private TextView levelText;
	private TextView licenseText;
	private ListView infoList;
	/** A picture picked here stays shown when the profile reloads: it is never uploaded. */
	private boolean avatarPicked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		initTitleBar("\u4e2a\u4eba\u4fe1\u606f");
		initViews();
	}

	/**
	 * The profile is loaded each time the screen shows, so a name changed in ModifyInfoActivity
	 * shows on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadDriverInfo();
	}

	protected void initViews() {
		faceImage = (ImageView) findViewById(R.id.ivFace);
		levelText = (TextView) findViewById(R.id.tvUserType);
		licenseText = (TextView) findViewById(R.id.tvInfo);
		infoList = (ListView) findViewById(R.id.lvUserInfoList);
		// One listener serves both buttons and tells them apart by view ID.
		MyInfoButtonClickListener listener = new MyInfoButtonClickListener(this);
		findViewById(R.id.ibtnUploadFace).setOnClickListener(listener);
		findViewById(R.id.btnChangeUser).setOnClickListener(listener);
	}

	/**
	 * 加载司机信息
	 */
	protected void loadDriverInfo() {
		// A new client is built for each load, and the token header is added to that client.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/current-info";
		httpClient.addHeader("EVA-ACCESS-TOKEN", getToken());
		httpClient.get(url, new MyInfoResponseHandler(this, url));
	}

	void updateDriverInfo(DriverInfoModel model) {
		// The network avatar is skipped after a local pick, so a reload cannot replace the picked
		// picture.
		if (!avatarPicked) {
			KJBitmap kjb = new KJBitmap();
			kjb.displayWithErrorBitmap(faceImage, model.getAvatarLink(), R.drawable.user_driver_default);
		}
		// The cast drops any fraction, so a level of 4.7 shows as 4.
		levelText.setText("\u661f\u7ea7\uff1a" + (int) model.getLevel());
		licenseText.setText("\u9a7e\u9a76\u8bc1\uff1a" + model.getLicense());

		List<IconKeyValueModel> items = new ArrayList<IconKeyValueModel>();
		items.add(createItem("\u59d3\u540d", model.getDriverName()));
		items.add(createItem("\u624b\u673a\u53f7\u7801", model.getPhoneNumber()));
		items.add(createItem("\u4fee\u6539\u5bc6\u7801", ""));
		// The adapter and the item listener are replaced on each reload, so the listener holds the
		// latest model; the third row has an empty description.
		infoList.setAdapter(new UserInfoAdapter(context, items));
		infoList.setOnItemClickListener(new MyInfoItemClickListener(this, model));
	}

	private IconKeyValueModel createItem(String title, String description) {
		IconKeyValueModel item = new IconKeyValueModel();
		item.setTitle(title);
		item.setDescription(description);
		return item;
	}

	/**
	 * 选择头像来源：相册或拍照
	 */
	void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u8bbe\u7f6e\u5934\u50cf");
		builder.setItems(new String[] { "\u76f8\u518c", "\u62cd\u7167" },
				new MyInfoAvatarDialogListener(this));
		builder.setNegativeButton("\u53d6\u6d88", new MyInfoDialogCancelListener(this));
		builder.show();
	}

	/**
	 * Shows the picked or taken picture as the avatar. The code names no upload request, so it is
	 * only shown here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// This is set before the request code is checked, so any OK result, even one with an
		// unmatched code, stops later reloads from changing the avatar.
		avatarPicked = true;
		switch (requestCode) {
		case 0:
		// Codes 0 and 3 are both read as a content URI from the returned intent.
		case 3:
			// 相册
			if (data != null && data.getData() != null) {
				try {
					// If the file is missing, the trace is printed and the avatar stays as it was.
					faceImage.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:
			// 拍照：有SD卡时写在face.jpg，否则在返回的data中
			if (CommonUtil.isSdCardMounted()) {
				File face = new File(Environment.getExternalStorageDirectory(), "face.jpg");
				faceImage.setImageBitmap(CommonUtil.decodeSampledBitmap(face.getAbsolutePath()));
			} else if (data != null && data.getExtras() != null) {
				faceImage.setImageBitmap((Bitmap) data.getExtras().get("data"));
			}
			break;
		default:
			break;
		}
	}
}
