/*
 * Screen for the maintenance-finished step, where the driver collects report photos from the
 * gallery or camera and uploads them for the order. onCreate needs an order from the base
 * activity, then wires the buttons, fetches the order detail and sets up the horizontal photo
 * strip. onActivityResult adds bitmaps to the shared PhotoManager.selectedPhotos list, but only
 * while it holds fewer than five. The strip adapter and uploadPhotos both read that same list.
 */
package com.valrania.driver.immediate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.valrania.driver.R;
import com.valrania.driver.photo.PhotoItem;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.bll.UploadPhotoAdapter;
import com.valrania.driver.control.ZjHorizontalScrollView;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.ImageUtils;
import com.valrania.driver.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;

public class S7UploadReportPhotosActivity extends BaseOrderActivity {
	final String logTag = getClass().getSimpleName();
	public Context context = this;
	/**
	 * These are request codes. The gallery reply is recognised by requestCode and resultCode both
	 * equal to 2, and the camera reply by code 1 with RESULT_OK.
	 */
	private final static int CAPTURE_PHOTO_REQUEST = 1;
	final static int SELECT_PHOTOS_REQUEST = 2;
	
	private TextView stateTitleView;
	private ZjHorizontalScrollView photoScrollView;
	private ImageButton previewButton;
	private Button savePhotoButton; 
	private Button confirmButton;
    private ImageButton telButton;
    
	private Bitmap currentBitmap;
	private TextView userNameView;

	/**
	 * It is static so the path chosen in capturePhoto is still available when the camera result
	 * arrives. The result reads it when the camera returns no bitmap in the intent.
	 */
	public static String lastPhotoPath = ""; // remember for onActivityResult
	
	/**
	 * This method needs order to be non-null. It hides the confirm and info buttons, shares one
	 * click listener among the preview, save and telephone buttons, and then requests the order
	 * detail.
	 */
	protected void initReportViews() {
		backButton.setOnClickListener(new FinishClickListener(this));
		
		stateTitleView = (TextView) findViewById(R.id.tvTitle);
		telButton = (ImageButton) findViewById(R.id.ibtnTel);
		userNameView = (TextView) findViewById(R.id.tvUserName);
		
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		savePhotoButton = (Button) findViewById(R.id.btnSavePhoto);
		previewButton = (ImageButton) findViewById(R.id.ibtnPreview);
		
		confirmButton.setVisibility(View.GONE);
		infoButton.setVisibility(View.INVISIBLE);
		
		stateTitleView.setText("保养完毕");
		userNameView.setText(order.getUserName());
		
		ReportPhotosClickListener onClick = new ReportPhotosClickListener(this);
		previewButton.setOnClickListener(onClick);
		savePhotoButton.setOnClickListener(onClick);
		telButton.setOnClickListener(onClick);
		//获取订单信息
		loadOrderDetail(order.getOrderUUid());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("保养完毕(5/7)");
		setContentView(R.layout.s6_uploadreportphotos_activity);
		
		initViews();
		// initReportViews reads order, so a missing order shows a dialog and stops before that call.
		if(order == null){
			FinishDialogListener listener=new FinishDialogListener(this);
			
			DialogUtil.showOneButtonDialog(context, "提示", "抱歉订单对象为空", "确定", listener);
			return;
		}
		
		initReportViews();
		//增加scrollview
		initPhotoScroll();
	}
	/**
	 * Holds every photo accepted by this instance and has no five-photo cap, unlike
	 * selectedPhotos. It is created lazily in onActivityResult.
	 */
	ArrayList<PhotoItem> reportPhotos;
	private UploadPhotoAdapter photoDataSource;
	
	protected void initPhotoScroll() {
		photoDataSource=new UploadPhotoAdapter(context);
		
		photoScrollView=(ZjHorizontalScrollView) findViewById(R.id.id_horizontalScrollView);
		photoScrollView.setCurrentImageChangeListener(new ImageChangeListener(this));
		// Each change calls initDatas again with this adapter, and that is how additions and
		// removals reach the strip.
		photoScrollView.initDatas(photoDataSource);
	}

	protected void loadOrderDetail(String orderId) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderId
				+ "/driver-order";

		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.get(url, new ReturnAddressResponseHandler(this, url));
	}
	
	public void showPhotoSourceDialog()
	{
		
		// The dialog listener receives the tapped index, 0 for the album and 1 for the camera.
		CharSequence[] items = { "相册", "拍照" };

		AlertDialog dlg = new AlertDialog.Builder(this).setTitle(("选择图片")).setItems(items,
				new PhotoSourceDialogListener(this))
		.create();
		dlg.show();
		
	}
	
	protected void capturePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// create file object
		String tmpPath = ApiConfig.photoDir;
		File f = new File(tmpPath);
		if (!f.exists()) {
			f.mkdirs(); // create path if necessary
		}
		
		// The file name is the current time in milliseconds, for example photoDir + 123456789 +
		// ".jpg".
		lastPhotoPath = tmpPath + System.currentTimeMillis() + ".jpg";
		Uri imageUri = Uri.fromFile(new File(lastPhotoPath));
		// EXTRA_OUTPUT asks the camera app to write the full image to that file. Cameras that
		// honour it often return no "data" extra, so the result handler falls back to
		// lastPhotoPath.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);		// set high quality
		
		startActivityForResult(intent, CAPTURE_PHOTO_REQUEST);
	}

	/**
	 * position indexes PhotoManager.selectedPhotos, and a position out of range throws. The item
	 * is removed by value, then the strip is rebuilt.
	 */
	public void removePhoto(int position)
	{
		PhotoItem selItem = PhotoManager.selectedPhotos.get(position);
		PhotoManager.selectedPhotos.remove(selItem);
		photoScrollView.initDatas(photoDataSource);
		// More than one adapter item shows the strip. One item or none shows the single preview
		// button instead.
		if (photoDataSource.getCount() > 1) {
			previewButton.setVisibility(View.GONE);
			photoScrollView.setVisibility(View.VISIBLE);
		} else {
			previewButton.setVisibility(View.VISIBLE);
			photoScrollView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(this.reportPhotos == null)
			reportPhotos = new ArrayList<PhotoItem>();
		// The gallery picker signals success with a resultCode equal to SELECT_PHOTOS_REQUEST, not
		// RESULT_OK.
		if (requestCode == SELECT_PHOTOS_REQUEST && resultCode == SELECT_PHOTOS_REQUEST && data != null) {
			try {
				Bundle bundle = data.getExtras();

				String[] lists = bundle.getStringArray("selectsphoto");
				if(lists == null)
					return;
				Log.e(logTag, "lists： " + lists.length);
				
				for (String path : lists) {
					
					currentBitmap = PhotoManager.loadBitmap(path);
				
					if (null == currentBitmap)
						continue;
					
					PhotoItem photoItem = new PhotoItem();
					photoItem.setPath(path);

					if(ImageUtils.needsRotation(path)) {
						currentBitmap = ImageUtils.rotateBitmap(90, currentBitmap);
					}
					photoItem.setBitmap(currentBitmap);
					// picked becomes true if any selected photo already has this path. Picking
					// a.jpg twice therefore adds it only once.
					boolean picked = false;
					for (PhotoItem item : PhotoManager.selectedPhotos)
						picked |= path.equals(item.getPath());
					if(!picked){
						this.reportPhotos.add(photoItem);
						// selectedPhotos stops at five while reportPhotos keeps growing. Once
						// reportPhotos reaches six or more, the toast below appears.
						if (PhotoManager.selectedPhotos.size() < 5)
							PhotoManager.selectedPhotos.add(photoItem);
						
					}
				}
				
				if(this.reportPhotos.size()>5){
					DialogUtil.showToast(context, "抱歉，最多只能上传5张报告图片");
				}

				
				if (photoDataSource.getCount() > 1) {
					previewButton.setVisibility(View.GONE);
					photoScrollView.setVisibility(View.VISIBLE);
				} else {
					previewButton.setVisibility(View.VISIBLE);
					photoScrollView.setVisibility(View.GONE);
				}
				photoScrollView.initDatas(photoDataSource);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else
		if (requestCode == CAPTURE_PHOTO_REQUEST && resultCode == RESULT_OK) {
			//相机返回图片数据
			try {
				// A thumbnail in the "data" extra is used as it is. Otherwise the full image is
				// read from lastPhotoPath and rotated if needed.
				if (data != null && data.hasExtra("data")) {
					Log.e(logTag, "data is NOT null,getdata ok.");
					// 没输出到指定地址，而是在data里
					Bundle extras = data.getExtras();
					currentBitmap = (Bitmap) extras.get("data");

				}else {
						Log.e(logTag, "data IS null, file saved on target position.");
						currentBitmap = PhotoManager.loadBitmap(lastPhotoPath);
						if (ImageUtils.needsRotation(lastPhotoPath)) {
							currentBitmap = ImageUtils.rotateBitmap(90, currentBitmap);
						}
					
				}
				
				PhotoItem photoItem = new PhotoItem();
				photoItem.setBitmap(currentBitmap);
				// Every capture carries the same fixed path value and, unlike gallery picks, goes
				// through no duplicate check.
				photoItem.setPath("capturePath");
				if (PhotoManager.selectedPhotos.size() < 5)
					PhotoManager.selectedPhotos.add(photoItem);
				this.reportPhotos.add(photoItem);
				
				if (photoDataSource.getCount() > 1) {
					previewButton.setVisibility(View.GONE);
					photoScrollView.setVisibility(View.VISIBLE);
				} else {
					previewButton.setVisibility(View.VISIBLE);
					photoScrollView.setVisibility(View.GONE);
				}
				
				photoScrollView.initDatas(photoDataSource);			
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
	}

	void uploadPhotos(String orderUuid) {
		showLoading();
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderUuid + "/upload";
		RequestParams params=new RequestParams();
		
			// Each selected photo becomes one form field named photo0, photo1 and so on. Three
			// photos, for example, give photo0 to photo2, each holding ".jpg" and the base64 of
			// its bitmap.
			for (int ii = 0; ii < PhotoManager.selectedPhotos.size(); ii ++) {
				params.put("photo"+ii, "{'ext':'.jpg', 'base64':'" + CommonUtil.bitmapToBase64(PhotoManager.selectedPhotos.get(ii).getBitmap()) + "'}");
			}
			
			client.addHeader("EVA-ACCESS-TOKEN", getToken());
			client.post(url
						,params
					, new UploadResponseHandler(this)
						);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
		}
		// The loading indicator is hidden when the activity is destroyed.
		this.hideLoading();
	}
	
	@Override   
	public boolean dispatchKeyEvent(KeyEvent event) {   
	    // Only the first down event of the back key goes to handleBackPress and is consumed.
	    // Repeats and up events take the normal dispatch path.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK   
	            && event.getRepeatCount() == 0   
	            && event.getAction() == KeyEvent.ACTION_DOWN) {   
	    	 handleBackPress();
	        return true;   
	    }   
	   
	    return super.dispatchKeyEvent(event);   
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Stores 7 under this preference key each time the screen comes to the front.
		PrefsHelper.putInt(this, "5rR0OW8g3eT1Ma90", 7);
	}
}
