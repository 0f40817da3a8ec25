/*
 * Drives the album, clip and image-browse screens against a test media store. Setup writes three
 * small JPEG files and records their rows in a static list. It then installs a content provider
 * that serves that list, so the album reads real files through ordinary media queries. Album tests
 * open the screen with a starting selection and a limit, tap cells and folders, and read the add
 * and remove lists from the result intent. The clip test compares the saved square with the
 * on-screen view width, and the browser test reads the pager page and checks that only that dot is
 * drawn as current.
 */
package com.brivaza.seller.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.basefunction.picture.activity.ClipImageActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Picking pictures from the device's media store, clipping one and browsing them full screen. */
public class PictureJobsTest extends AppTestBase {

    /** The device's media store: the images the test put on the device. */
    public static class MediaStoreProvider extends ContentProvider {
        static final MatrixCursor.RowBuilder[] NONE = {};
        /**
         * Static so that the provider instance Robolectric creates and the test see the same rows.
         */
        static final ArrayList<Object[]> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Object[] image : images) {
                    cursor.addRow(image);
                }
            }
            return cursor;
        }

        /**
         * Read-only: nothing writes through the provider, so the write methods report no rows and
         * no type.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    private final ArrayList<String> paths = new ArrayList<>();

    @Before
    public void putPictures() throws Exception {
        // Cleared before adding, so rows from an earlier test don't remain.
        MediaStoreProvider.images.clear();
        String[][] pictures = {{"Camera", "a.jpg"}, {"Camera", "b.jpg"}, {"Download", "c.jpg"}};
        for (int i = 0; i < pictures.length; i++) {
            // Files go under the app's external files directory, one sub-folder per bucket name,
            // so each path's folder matches the bucket given in its row.
            File file = new File(app().getExternalFilesDir(null), pictures[i][0] + "/" + pictures[i][1]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 40 by 30 JPEG, so screens that decode the path get a valid image.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // paths keeps creation order (a, b, c at indices 0 to 2), while rows are inserted at
            // the front, so the two lists run in opposite orders.
            paths.add(file.getPath());
            // _id, _data, bucket_display_name, date_added: newest first is c, b, a.
            MediaStoreProvider.images.add(0, new Object[]{i + 1, file.getPath(), pictures[i][0], 1700000000L + i});
        }
        // Registered under the media store authority after the rows exist, so content resolver
        // queries for images reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private void clickCell(GridView grid, int position) throws Exception {
        // A GridView has no child views until it is measured and laid out, so getChildAt would
        // return null without these two calls; the item id passed is simply the position.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void theAlbumListsFoldersAndReturnsTheChangedSelection() throws Exception {
        Intent intent = new Intent(app(), AlbumActivity.class);
        intent.putExtra("selected_item", new ArrayList<>(Arrays.asList(paths.get(0))));
        intent.putExtra("max_select", 2);
        device.open(intent);
        Activity album = device.current();
        GridView grid = (GridView) device.find("gridview");
        // Three cells, one per image in the media store.
        assertEquals(3, grid.getAdapter().getCount());

        // Folders: all pictures first, then each folder of the media store.
        device.step("click all_photo");
        ListView folders = (ListView) device.find("folder_list");
        // One entry for all pictures plus one per folder, which makes three.
        assertEquals(3, folders.getAdapter().getCount());
        // Newest first: Download (c.jpg), then Camera (b.jpg, a.jpg).
        folders.performItemClick(null, 2, 2);
        // Runs the posted main-thread work, so the grid's adapter holds the chosen folder before
        // its count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two: only a.jpg and b.jpg are in the Camera folder.
        assertEquals(2, grid.getAdapter().getCount());
        device.step("click all_photo");
        ((ListView) device.find("folder_list")).performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getCount());

        // a.jpg came in selected (last cell); choose c.jpg, then b.jpg is one too many.
        clickCell(grid, 0);
        clickCell(grid, 1);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        // Cell 2 is a.jpg, so this click unchecks it; the result then reports c.jpg as added and
        // a.jpg as removed, each relative to the selection passed in.
        clickCell(grid, 2);
        device.step("click btn_confirm");
        assertTrue(album.isFinishing());
        Intent result = shadowOf(album).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(Arrays.asList(paths.get(2)), result.getStringArrayListExtra("add"));
        assertEquals(Arrays.asList(paths.get(0)), result.getStringArrayListExtra("remove"));
    }

    @Test
    public void aPictureUncheckedAndCheckedAgainComesBackUnchanged() throws Exception {
        Intent intent = new Intent(app(), AlbumActivity.class);
        intent.putExtra("selected_item", new ArrayList<>(Arrays.asList(paths.get(0))));
        device.open(intent);
        Activity album = device.current();
        GridView grid = (GridView) device.find("gridview");
        // a.jpg came in selected (last cell): its tick unchecked, then checked again.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        android.view.View tick = grid.getChildAt(2).findViewById(com.brivaza.seller.R.id.isselected);
        // Two clicks on the tick box itself, not on the cell, return the picture to its starting
        // state.
        tick.performClick();
        tick.performClick();
        device.step("click btn_confirm");
        assertTrue(album.isFinishing());
        // Both lists are empty, because the result compares the final selection with the one
        // passed in, not with the taps made.
        assertEquals(new ArrayList<String>(), shadowOf(album).getResultIntent().getStringArrayListExtra("add"));
        assertEquals(new ArrayList<String>(), shadowOf(album).getResultIntent().getStringArrayListExtra("remove"));
    }

    @Test
    public void aPictureTappedTwiceIsNoLongerChosen() throws Exception {
        // No starting selection and no limit extras here.
        device.open(new Intent(app(), AlbumActivity.class));
        Activity album = device.current();
        GridView grid = (GridView) device.find("gridview");
        clickCell(grid, 0);
        clickCell(grid, 0);
        device.step("click btn_confirm");
        assertEquals(new ArrayList<String>(), shadowOf(album).getResultIntent().getStringArrayListExtra("add"));
    }

    @Test
    public void aClippedImageComesBackAsTheSquareShown() throws Exception {
        Intent intent = new Intent(app(), ClipImageActivity.class);
        intent.putExtra("image_file", new File(paths.get(0)));
        device.open(intent);
        Activity clip = device.current();
        // The expected side is the source view's width less 100 pixels, read before confirming.
        int side = device.find("src_pic").getWidth() - 100;
        device.step("click 确定");
        device.waitIdle();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File clipped = (File) shadowOf(clip).getResultIntent().getSerializableExtra("image_file");
        Bitmap bitmap = BitmapFactory.decodeFile(clipped.getPath());
        assertEquals(side, bitmap.getWidth());
        assertEquals(side, bitmap.getHeight());

        // A file that isn't there: told, and the screen closes.
        intent.putExtra("image_file", new File(app().getCacheDir(), "gone.jpg"));
        device.open(intent);
        assertEquals("无法打开图片", ShadowToast.getTextOfLatestToast());
        assertTrue(device.current().isFinishing());
    }

    @Test
    public void theBrowserPagesThroughTheImagesWithItsDots() throws Exception {
        // Starts on image 1 of three, and one swipe moves to image 2.
        device.open(ImageBrowseActivity.createIntent2(app(), paths, 1));
        assertEquals(1, currentDot());
        device.step("swipe");
        assertEquals(2, currentDot());

        // An index outside the list opens the first image.
        device.open(ImageBrowseActivity.createIntent2(app(), paths, 7));
        assertEquals(0, currentDot());
    }

    /** The page the pager shows, checked against the one dot marked as current. */
    private int currentDot() {
        // Relies on the browser's layout: the content view's first child holds the pager at index
        // 0 and the dot row at index 1.
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) device.current()
                .findViewById(android.R.id.content)).getChildAt(0);
        int page = ((ViewPager) screen.getChildAt(0)).getCurrentItem();
        LinearLayout dots = (LinearLayout) screen.getChildAt(1);
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The resource id a drawable was created from shows which icon a dot uses; only the
            // dot at the pager's page may use the current-page icon.
            int drawable = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == page ? com.brivaza.seller.R.drawable.icon_progress
                    : com.brivaza.seller.R.drawable.icon_progress_01, drawable);
        }
        return page;
    }
}
