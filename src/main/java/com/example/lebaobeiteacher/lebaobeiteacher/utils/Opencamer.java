package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;

/**
 * Takes one photo: asks the device's camera to write it to a new file in the app's pictures
 * folder, handed over as a Uri of the FileProvider {@code authority}. When the camera answers,
 * the file's path goes to the callback set with {@link #huidiao} (so it may be set right after
 * the call); an invisible fragment receives the answer.
 */
public class Opencamer {
    private static final String TAG = "Opencamer";
    private Huidiao huidiao;

    public void initopencamer(String authority, FragmentActivity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, authority, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        CameraFragment.of(activity).take(this, photo, intent);
    }

    public void huidiao(Huidiao huidiao) {
        this.huidiao = huidiao;
    }

    public interface Huidiao {
        void huidiao(String path);
    }

    /** Invisible fragment that starts the camera and receives its answer. */
    public static class CameraFragment extends Fragment {
        private static final int REQUEST_CAPTURE = 1;
        private Opencamer camera;
        private File photo;

        static CameraFragment of(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            CameraFragment fragment = (CameraFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new CameraFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        void take(Opencamer camera, File photo, Intent intent) {
            this.camera = camera;
            this.photo = photo;
            startActivityForResult(intent, REQUEST_CAPTURE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && camera != null
                    && camera.huidiao != null && photo.length() > 0) {
                camera.huidiao.huidiao(photo.getAbsolutePath());
            }
        }
    }
}
