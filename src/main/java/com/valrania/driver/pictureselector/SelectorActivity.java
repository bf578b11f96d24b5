/*
 * Scans the media library for images on a background thread, then shows the folder chosen by the
 * scan in a grid. A bottom bar opens a popup that lists the scanned folders, and picking one
 * rebuilds the grid for that folder. The picks live in PictureAdapter's static selection, which is
 * shared across folders and cleared only in onCreate.
 */
package com.valrania.driver.pictureselector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多图选择：扫描媒体库中的图片文件夹，默认显示图片最多的文件夹，底栏可切换文件夹。
 * ConfirmClickListener returns the picks with result code 2 under "selectsphoto".
 */
public class SelectorActivity extends Activity implements View.OnClickListener,
		FolderPopupWindow.OnFolderSelectedListener {

	Context context = this;
	PictureAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * 已扫描的文件夹路径，防止重复；扫描结束后置为null
	 */
	Set<String> folderPaths = new HashSet<String>();
	/**
	 * 扫描到的图片总数
	 */
	int scanCount = 0;
	List<ImageFolder> folders = new ArrayList<ImageFolder>();
	/**
	 * 图片最多的文件夹中的图片数，与currentFolder一起由扫描任务设置
	 */
	int maxCount = 0;
	File currentFolder;
	/**
	 * 扫描完毕后由MediaScanTask通知（0x110）
	 */
	Handler handler = new DismissHandler(this);

	private GridView gridView;
	private TextView folderText;
	private FolderPopupWindow folderPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector);
		gridView = (GridView) findViewById(R.id.id_gridView);
		folderText = (TextView) findViewById(R.id.tvInfo);
		findViewById(R.id.btnSubmit).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.rlBox).setOnClickListener(this);
		// The selection is static; each visit starts empty so earlier picks are not returned again.
		PictureAdapter.selectedPictures.clear();
		scanImages();
	}

	private void scanImages() {
		// Without mounted storage, no dialog opens and no scan starts, so the grid stays empty and
		// currentFolder stays null.
		if (!CommonUtil.isSdCardMounted()) {
			DialogUtil.showToast(context, "暂无外部存储");
			return;
		}
		progressDialog = ProgressDialog.show(context, null, "正在加载...");
		// The scan runs off the UI thread and reports back through handler; showImageGrid
		// afterwards reads the fields the scan set.
		new Thread(new MediaScanTask(this)).start();
	}

	/**
	 * 显示当前文件夹中的图片
	 */
	void showImageGrid() {
		if (currentFolder == null) {
			DialogUtil.showToast(context, "没有扫描到图片");
			return;
		}
		// File.list returns bare names, so the folder's absolute path is passed to the adapter
		// alongside them.
		List<String> files = Arrays.asList(currentFolder.list(new ImageFileFilter(this)));
		adapter = new PictureAdapter(context, files, R.layout.cc_photo_selector_grid_item,
				currentFolder.getAbsolutePath());
		gridView.setAdapter(adapter);
		// For a folder named Camera with 12 files, the label reads Camera（12张）.
		folderText.setText(currentFolder.getName() + "（" + files.size() + "张）");
	}

	/**
	 * 底栏：弹出文件夹列表
	 */
	@Override
	public void onClick(View v) {
		if (folders.isEmpty()) {
			return;
		}
		// The popup and its names are built on the first tap and then reused, so the counts shown
		// are those from that first tap.
		if (folderPopup == null) {
			List<String> names = new ArrayList<String>();
			for (ImageFolder folder : folders) {
				names.add(new File(folder.getPath()).getName() + "（" + folder.getCount() + "张）");
			}
			// The list is the popup's content view; its rows follow the order of folders.
			ListView listView = new ListView(context);
			listView.setBackgroundColor(Color.WHITE);
			listView.setAdapter(new ArrayAdapter<String>(context,
					android.R.layout.simple_list_item_1, names));
			// Three fifths of the screen height: a 1920-pixel screen gives 1152.
			int height = getResources().getDisplayMetrics().heightPixels * 3 / 5;
			folderPopup = new FolderPopupWindow(getResources().getDisplayMetrics().widthPixels,
					height, folders, listView);
			folderPopup.setListener(this);
		}
		folderPopup.showAsDropDown(v);
	}

	@Override
	public void onFolderSelected(ImageFolder folder) {
		// Only the grid changes; picks made in other folders stay in the shared selection.
		currentFolder = new File(folder.getPath());
		showImageGrid();
		folderPopup.dismiss();
	}
}
