/*
 * Handles the choice in the avatar dialog: item 0 opens an image picker and item 1 opens the
 * camera. Both start an activity for a result on MyInfoActivity, and the request code tells it
 * which source came back.
 */
package com.valrania.driver.usercenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.valrania.driver.util.CommonUtil;

import java.io.File;

class MyInfoAvatarDialogListener implements DialogInterface.OnClickListener {
    
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
        // Picking from storage uses request code 3 on KitKat and later and 0 before, so the result
        // arrives under a different code depending on the platform version.
        case 0:
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4及以上
                activity.startActivityForResult(intent, 3);
            } else {
                // 4.4以下
                activity.startActivityForResult(intent, 0);
            }
            break;
        case 1:// 拍照上传图片
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (CommonUtil.isSdCardMounted()) { // 判断sdcard是否存在,确保外部SDcard存储放进去
                // The photo is written to face.jpg in the external storage root only when the card
                // is mounted; otherwise the camera intent carries no output path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "face.jpg")));
            }
            // Request code 1 marks a camera result.
            activity.startActivityForResult(intent, 1);
            break;
        }
    }
    
    /**
     * Set once by the constructor and used to start each chooser.
     */
    private final MyInfoActivity activity;
    
    MyInfoAvatarDialogListener(final MyInfoActivity myInfoActivity) {
        activity = myInfoActivity;
    }
}
