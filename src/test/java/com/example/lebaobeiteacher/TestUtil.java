package com.example.lebaobeiteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.telbelio.mvplibrary.retrofit.ApiManager;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The test server, shared by all test classes, the wait for replies that land on the main looper, and the
 * user's and the device's answers to a screen (permission dialog, camera, gallery).
 */
public final class TestUtil {
    private static StubServer server;

    private TestUtil() {
    }

    /**
     * The running server, reset to its seed data; the app's server setting points at it. FileProvider forgets
     * the directories it has read, which were an earlier test's (each test has new ones).
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            System.setProperty(ApiManager.SERVER_PROPERTY, server.url());
        }
        server.data.reset();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return server;
    }

    /** Runs what the main looper has queued until done holds (replies arrive from other threads). */
    public static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next request for a result with this action (others are passed over), or null. */
    static Intent request(Activity screen, String action) {
        for (IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** As the user answering the system's dialog: grants, or refuses, the permissions the screen asked for. */
    public static void answerPermissions(Activity screen, boolean grant) {
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (grant) {
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** As the device's camera: writes the picture to the address the screen asked for, then answers OK. */
    public static void takePhoto(Activity screen, byte[] picture) throws IOException {
        Intent request = request(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
    }

    /** As the system gallery: answers the screen's request with the pictures the user chose. */
    public static void pickFromGallery(Activity screen, File... chosen) {
        Intent request = request(screen, Intent.ACTION_GET_CONTENT);
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(chosen[0]));
        for (int i = 1; i < chosen.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(chosen[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }
}
