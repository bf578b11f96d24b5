package com.valrania.driver.pictureselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.immediate.S7UploadReportPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Job 19: the picture selector that S7's "相册" opens. */
public class SelectorActivityTest extends AppTestBase {

    /** The phone's media store: one table of images, queried and filled through the ContentResolver. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The in-memory database is created in onCreate and lasts only as long as this provider
         * instance.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database with no file behind it.
            db = SQLiteDatabase.create(null);
            // The columns match those image inserts: the file path, the MIME type and the
            // modification time in seconds.
            db.execSQL("create table images (_id integer primary key, _data text, mime_type text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query reads the single images table, with the caller's
            // projection, selection, arguments and sort order passed through.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri, so the caller gets a content uri for the
            // inserted row.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a small image file and registers it in the media store, as the phone's scanner does. */
    void image(File dir, String name, String mime) throws Exception {
        File file = new File(dir, name);
        // The folder is created before the write, because ImageIO cannot open an output file in a
        // missing directory.
        dir.mkdirs();
        // A PNG MIME type writes a PNG, and every other type, GIF included, writes JPEG data.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), mime.endsWith("png") ? "png" : "jpg", file);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.MIME_TYPE, mime);
        // The file's time is in milliseconds, and the column takes seconds, hence the division by
        // 1000.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Taps the picture at this grid position; returns its path. */
    static String tap(SelectorActivity selector, int position) {
        GridView grid = selector.findViewById(R.id.id_gridView);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.id_item_image).performClick();
        // The returned path joins the adapter's folder path and the item, so the items are file
        // names relative to that folder.
        return selector.adapter.folderPath + "/" + selector.adapter.getItem(position);
    }

    @Test
    public void selectorListsFoldersSwitchesThemAndReturnsOneToFivePictures() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering the provider under MediaStore.AUTHORITY sends the selector's media queries
        // to it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(app.getCacheDir(), "DCIM/Camera"), shots = new File(app.getCacheDir(), "Pictures/Screenshots");
        // The store ends up with six camera images, two screenshots, one GIF and one row whose
        // file does not exist.
        for (int i = 0; i < 6; i++) {
            image(camera, "IMG_" + i + ".jpg", "image/jpeg");
        }
        image(shots, "s1.png", "image/png");
        image(shots, "s2.png", "image/png");
        image(new File(app.getCacheDir(), "Gifs"), "a.gif", "image/gif");
        // This row has no file and no date. The folder count of 2 checked below shows that both
        // this folder and the GIF folder are left out of the list.
        ContentValues gone = new ContentValues(); // a picture whose folder was deleted since
        gone.put(MediaStore.Images.Media.DATA, new File(app.getCacheDir(), "Gone/x.jpg").getAbsolutePath());
        gone.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);

        SelectorActivity selector = Robolectric.buildActivity(SelectorActivity.class,
                new Intent(app, SelectorActivity.class)).setup().get();
        waitFor("the media scan", () -> selector.adapter != null);
        // The selector opens on the Camera folder and shows its six pictures.
        assertEquals("Camera（6张）", ((TextView) selector.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(2, selector.folders.size());

        selector.findViewById(R.id.rlBox).performClick();
        FolderPopupWindow popup = ReflectionHelpers.getField(selector, "folderPopup");
        assertTrue(popup.isShowing());
        ListView folders = (ListView) popup.getContentView();
        // The folder order is not fixed, so the Screenshots row is looked up before it is clicked.
        int shotsRow = selector.folders.get(0).getPath().endsWith("Screenshots") ? 0 : 1;
        // Choosing a row switches the grid to that folder and closes the popup.
        folders.performItemClick(null, shotsRow, 0);
        assertFalse(popup.isShowing());
        assertEquals("Screenshots（2张）", ((TextView) selector.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(2, selector.adapter.getCount());

        // Submitting with nothing selected is refused.
        selector.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        List<String> picked = new ArrayList<>();
        // One screenshot is picked, then the test switches back to Camera and picks five more.
        // That makes six across two folders, which shows a selection is kept when the folder
        // changes.
        picked.add(tap(selector, 0));
        selector.findViewById(R.id.rlBox).performClick();
        folders.performItemClick(null, 1 - shotsRow, 0);
        for (int i = 0; i < 5; i++) {
            picked.add(tap(selector, i));
        }
        selector.findViewById(R.id.btnSubmit).performClick();
        // Six is over the limit of five, so submitting is refused and the selector stays open.
        assertEquals("最多只能选择5张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(selector.isFinishing());
        // Tapping Camera item 4 again deselects it. That was the sixth pick, at list index 5, so
        // removing it leaves the screenshot and Camera items 0 to 3.
        tap(selector, 4);
        picked.remove(5);

        selector.findViewById(R.id.btnSubmit).performClick();
        assertTrue(selector.isFinishing());
        // Result code 2 comes with an intent aimed at S7's class, carrying the paths in the order
        // they were picked.
        assertEquals(2, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(S7UploadReportPhotosActivity.class.getName(), result.getComponent().getClassName());
        assertArrayEquals(picked.toArray(new String[0]), result.getStringArrayExtra("selectsphoto"));
    }
}
