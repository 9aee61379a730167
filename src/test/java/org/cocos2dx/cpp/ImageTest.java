/*
 * Robolectric tests of saving and sharing an image in the app's files folder, and of the in-app
 * review request. Saving and sharing first ask for the storage permissions with request code 101.
 * Each test answers through onRequestPermissionsResult, and only then is the file copied or
 * shared, so both calls are made in that order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    /**
     * The order here must match the grant results each test passes alongside it.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Launch.start();
        // A small 4 by 4 PNG gives the save and share calls a real file to copy.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "shot.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void savedImageIsCopiedToExternalStorageAndScanned() {
        AppActivity.SaveImageAndroidJNI("shot.png");
        // Nothing is copied before the grant; the permission request is expected with code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, GRANTED});

        // Exactly one file lands in a folder named after the app label under external storage,
        // with a .png name and some bytes copied.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Daycare").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        // The copy is announced to the media scanner by its file URI, and the success toast is
        // shown.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("Image Save successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionSavesNothing() {
        AppActivity.SaveImageAndroidJNI("shot.png");
        // One denied permission out of two is enough to refuse: the toast shows and the folder is
        // never created.
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "Daycare").exists());
    }

    @Test
    public void failedWriteIsNeitherReportedAsSavedNorScanned() throws Exception {
        // A plain file where the app's folder should be makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Daycare").createNewFile());
        AppActivity.SaveImageAndroidJNI("shot.png");
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, GRANTED});
        // Idled so that a toast or broadcast posted later would still be seen; neither appears, so
        // a failed copy reports nothing at all.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void sharedImageGoesToAChooserAsAContentUri() {
        AppActivity.ShareImageAndroidJNI("shot.png");
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, GRANTED});

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and its stream is a content URI under the
        // package-named authority rather than a file URI.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse("content://com.aurora.labrador.daycare/files/shot.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals("Download Daycare !", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.aurora.labrador.daycare",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewFlowLaunchesWhenTheRequestSucceedsAndFailuresAreIgnored() {
        AtomicBoolean launched = new AtomicBoolean();
        // A FakeReviewManager answers the request with success; overriding launchReviewFlow
        // records that Review_Popup went on to launch the flow.
        AppActivity.manager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(android.app.Activity flowActivity, ReviewInfo info) {
                launched.set(true);
                return super.launchReviewFlow(flowActivity, info);
            }
        };
        AppActivity.Review_Popup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launched.get());

        // With the factory's manager nothing is asserted: this part passes as long as Review_Popup
        // and the looper run without throwing, whatever the request answers.
        AppActivity.manager = ReviewManagerFactory.create(activity);
        AppActivity.Review_Popup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
