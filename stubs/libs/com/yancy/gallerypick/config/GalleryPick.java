// Stands in for GalleryPick (com.yancy.gallerypick, not served by the registry).
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no picker screen of its own: open() asks the system gallery for pictures (several when the
 * config allows more than one) and openCamera() asks the device's camera for a photo, written
 * under the app's files at the config's filePath through its FileProvider. The callback gets the
 * config's pathList plus the new pictures' files (the gallery's are copied into the app's cache),
 * up to maxSize; a cancelled answer reports onCancel, an unreadable one onError.
 */
public class GalleryPick {

    private static final String TAG = "GalleryPick";
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Uses the system's ACTION_GET_CONTENT picker instead of GalleryPick's own picture screen, so
     * the picker app alone decides what the user can choose.
     */
    public void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxSize() > 1);
        PickFragment.of(activity).start(config, intent, null);
    }

    public void openCamera(Activity activity) {
        File dir = new File(activity.getExternalFilesDir(null), config.getFilePath());
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            config.getIHandlerCallBack().onError();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, config.getProvider(), photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PickFragment.of(activity).start(config, intent, photo);
    }

    /** Invisible fragment that starts the gallery or the camera and receives its answer. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST = 1;
        private GalleryConfig config;
        private File photo;

        static PickFragment of(Activity activity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        void start(GalleryConfig config, Intent intent, File photo) {
            this.config = config;
            this.photo = photo;
            config.getIHandlerCallBack().onStart();
            try {
                startActivityForResult(intent, REQUEST);
            } catch (ActivityNotFoundException e) {
                config.getIHandlerCallBack().onError();
                config.getIHandlerCallBack().onFinish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST || config == null) {
                return;
            }
            IHandlerCallBack callBack = config.getIHandlerCallBack();
            List<String> picked = new ArrayList<>();
            try {
                if (resultCode == Activity.RESULT_OK && photo != null && photo.length() > 0) {
                    picked.add(photo.getAbsolutePath());
                } else if (resultCode == Activity.RESULT_OK && photo == null && data != null) {
                    ClipData clip = data.getClipData();
                    for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                        picked.add(copyToCache(clip.getItemAt(i).getUri(), i));
                    }
                    if (clip == null && data.getData() != null) {
                        picked.add(copyToCache(data.getData(), 0));
                    }
                }
                List<String> result = new ArrayList<>(config.getPathList());
                for (String path : picked) {
                    if (result.size() < config.getMaxSize()) {
                        result.add(path);
                    }
                }
                if (picked.isEmpty()) {
                    callBack.onCancel();
                } else {
                    callBack.onSuccess(result);
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot read the chosen picture", e);
                callBack.onError();
            }
            callBack.onFinish();
        }

        /**
         * Copies each chosen picture into the app's cache, because the system picker answers with
         * content URIs; GalleryPick's own screen reports the original files' paths instead.
         */
        private String copyToCache(Uri uri, int index) throws IOException {
            File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("no data at " + uri);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        }
    }
}
