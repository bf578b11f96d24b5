/*
 * Feedback screen that sends the driver's text for the order whose id arrives in the orderUUid
 * intent extra. The submit listener passes the text to submitSuggestion, which sends it with a PUT
 * request as a JSON body to the suggestion endpoint using the access token.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;

import org.apache.http.entity.StringEntity;

public class SuggestionActivity extends BaseOrderActivity {
	EditText suggestionInput;
	private Button submitButton;
	
	private final String className = getClass().getSimpleName();
	public Context context = this;
	String orderUuid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("意见反馈");
		setContentView(R.layout.activity_suggestion);

		initViews();
		
		initSuggestionViews();
		
		backButton.setVisibility(View.VISIBLE);
	}

	protected void initSuggestionViews() {
		orderUuid = this.getIntent().getStringExtra("orderUUid");
		backButton.setOnClickListener(new SuggestionBackListener(this));
		
		infoButton.setVisibility(View.INVISIBLE);
		suggestionInput = (EditText) findViewById(R.id.txtSuggestion);
		
		
		submitButton = (Button) findViewById(R.id.btnConfirm);
		submitButton.setText("提交");
		submitButton.setOnClickListener(new SuggestionSubmitListener(this));
		
	}
	
	final void submitSuggestion(String s) {
		// Empty text or no network returns before the loading indicator is shown.
		if(s.isEmpty()) {
			return;
		}
		if(!checkNetwork()) {
			return;
		}
		showLoading();
		
		// The body is built by hand as {"suggestion":"..."}, with the text passed through
		// filterJsonChar before it is placed inside the quotes.
		String suggestionJson = "{" + "\"suggestion\":\"" 
									+ StringUtils.filterJsonChar(s)
									+ "\"" 
							+ "}";
		
		AsyncHttpClient client = new AsyncHttpClient();
		StringEntity entity = null;
		try {
			// The utf-8 encoding here matches the charset in the content type given to put below.
			entity = new StringEntity(suggestionJson, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		String url = ApiConfig.getBaseUrl() + "/mobile/order/suggestion/" + orderUuid;
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		
		client.put(context
				, url
				, entity
				, "application/json;charset=UTF-8"
				, new SuggestionResponseHandler(this));
	}
}
