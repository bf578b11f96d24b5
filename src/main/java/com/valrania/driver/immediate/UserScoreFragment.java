/*
 * Shows the customer's name and avatar with a whole-star rating bar, and lets the driver rate the
 * customer, send a suggestion or share through UserScoreClickListener. Submitting builds a small
 * JSON body and PUTs it to the order's driver evaluation endpoint. EvaluationHandler then reports
 * the result and closes the loading indicator opened here. onResume stores 9 under the same
 * preference key that the return-car screen sets to 8.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.control.RoundAngleImageView;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;
import com.valrania.driver.util.ShareHelper;

import org.apache.http.entity.StringEntity;
import org.kymjs.kjframe.KJBitmap;

public class UserScoreFragment extends BaseFragment {
	/**
	 * Set to the host activity in onCreateView; EvaluationHandler and the click listener read it.
	 */
	public Context context = getActivity();
	
	private final String logTag = "S9UserScoreFragmentView";
	
	private TextView titleText;
	private TextView userNameText;
	private RoundAngleImageView avatarView;
	private Button confirmButton;
	private Button suggestButton;
	private Button shareButton;
    View rootView;
	RatingBar ratingBar;
	/**
	 * Built in initViews with the host activity, and used by the share button.
	 */
	ShareHelper shareHelper;
	
	@Override	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.s8_userscore, container, false);
		initViews(rootView);
		return rootView;
	}
		
	protected void initViews (View view) {
		shareHelper = new ShareHelper(getActivity());
		
		titleText = (TextView) view
				.findViewById(R.id.tvTitle);
		userNameText = (TextView) view.findViewById(R.id.tvUserName);
		confirmButton = (Button) view
				.findViewById(R.id.btnConfirm);
		suggestButton = (Button) view
				.findViewById(R.id.btnSuggest);
		shareButton = (Button) view
				.findViewById(R.id.btnShare);
		ratingBar = (RatingBar) view.findViewById(R.id.rbUserScore);
		avatarView = (RoundAngleImageView) view
				.findViewById(R.id.ivFace);

		// A step of 1.0 and a start of 0 make the rating a whole number starting at 0.
		ratingBar.setStepSize(1.0f);
		ratingBar.setRating(0);
		
		titleText.setText("服务完毕，请评价");
		// model must already be set when the view is built; this class never assigns it.
		userNameText.setText(model.getUserName());
		confirmButton.setText("确认");		
		
		
		KJBitmap kjb = new KJBitmap();
		kjb.displayWithErrorBitmap(avatarView, model.getUserFace(), R.drawable.user_driver_default);
		
		UserScoreClickListener listener = new UserScoreClickListener(this);				
		confirmButton.setOnClickListener(listener);
		suggestButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);
	}

    @Override
	public void onResume() {
		super.onResume();
		PrefsHelper.putInt(this.getActivity(), "5rR0OW8g3eT1Ma90", 9);
	}
	
	protected void submitEvaluation(int level) {
		// With no network nothing happens at all: no loading indicator, no request and no message.
		if (CommonUtil.isNetworkConnected(getActivity())) {
			showLoading();
			
			// The level is sent as a JSON string, for example 4 gives {"ownerLevel":"4"}.
			String body = "{\"ownerLevel\":\""
					+ level	+ "\"}";	
			
			AsyncHttpClient httpClient = new AsyncHttpClient();
			StringEntity entity = null;
			try {
				entity = new StringEntity(body);					
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			
			// For example, order abc gives base/mobile/order/abc/driver/evaluation.
			String url = ApiConfig.getBaseUrl()
					+ "/mobile/order/" + model.getOrderUUid()+"/driver/evaluation";			 				  
			httpClient.addHeader("EVA-ACCESS-TOKEN", getUserToken());
			// Sent as application/json with the token header. EvaluationHandler closes the loading
			// indicator shown above.
			httpClient.put(context, url, entity,"application/json",
					new EvaluationHandler(this));
		}


	}
}
