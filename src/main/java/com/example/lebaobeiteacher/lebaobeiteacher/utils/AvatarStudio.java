/*
 * Builds a bottom-aligned dialog of three text rows; tapping any row dismisses the dialog and then
 * runs that row's action. The camera row hands the stored FileProvider authority to a fresh
 * Opencamer and forwards its path to the caller's callback. The gallery row goes through a
 * headless PickFragment attached to the activity. That fragment starts the pick request, copies
 * the returned content into a cache file and passes the file's path on. The builder keeps labels
 * and authority until show, so setText comes before show.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a new avatar picture: {@link Builder#show} opens a bottom menu to take a photo (through
 * {@link Opencamer}), choose one from the gallery, or cancel. The picture's file path goes to the
 * {@link CallBack}. A gallery choice is copied into the app's cache first, since the gallery
 * answers with a content address, not a file. Pictures are used as they are (no crop).
 */
public class AvatarStudio {

    public interface CallBack {
        void callback(String path);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String cameraText;
        private String galleryText;
        private String cancelText;
        private String authority;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Whether to crop the picture. Cropping is not offered: pictures are always used whole. */
        public Builder needCrop(boolean needCrop) {
            // The argument is not stored; the builder is returned so the call can stay in a chain.
            return this;
        }

        /** The three menu labels and the FileProvider authority used for the camera's file. */
        public Builder setText(String camera, String gallery, String cancel, String authority) {
            cameraText = camera;
            galleryText = gallery;
            cancelText = cancel;
            this.authority = authority;
            return this;
        }

        public void show(CallBack callBack) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout menu = new LinearLayout(activity);
            menu.setOrientation(LinearLayout.VERTICAL);
            menu.setBackgroundColor(Color.WHITE);
            menu.addView(item(cameraText, () -> {
                // A new Opencamer for each tap. The callback is attached right after the camera is
                // started, which works because the answer arrives later through the fragment.
                Opencamer camera = new Opencamer();
                camera.initopencamer(authority, activity);
                camera.huidiao(callBack::callback);
            }, dialog));
            menu.addView(item(galleryText, () -> PickFragment.pick(activity, callBack), dialog));
            // The cancel row's action is empty: only the dismiss done in item() happens.
            menu.addView(item(cancelText, () -> { }, dialog));
            dialog.setContentView(menu);
            // Window settings come after setContentView: the dialog sits at the bottom, full width
            // and as tall as its rows.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        private TextView item(String text, Runnable action, Dialog dialog) {
            TextView item = new TextView(activity);
            // 14 dp of padding turned into pixels: at density 3 that is 42 px on each side.
            int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad, pad, pad);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(Color.BLACK);
            item.setText(text);
            item.setOnClickListener(v -> {
                // The dialog is dismissed before the action runs, so it is already closing when
                // the camera or gallery activity starts.
                dialog.dismiss();
                action.run();
            });
            return item;
        }
    }

    /** Invisible fragment that asks the gallery for one image and receives its answer. */
    public static class PickFragment extends Fragment {
        private static final String TAG = "AvatarStudio";
        private static final int REQUEST_PICK = 1;
        private CallBack callBack;

        static void pick(FragmentActivity activity, CallBack callBack) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // The fragment is reused by its tag, so repeated picks do not stack fragments.
            // commitNow attaches it at once, so it can start the gallery request in the same call.
            PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Each pick replaces the callback, so only the latest caller hears the answer.
            fragment.callBack = callBack;
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, another request code or an answer without a content address
            // returns with no callback at all.
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                    || data.getData() == null || callBack == null) {
                return;
            }
            try {
                callBack.callback(copyToCache(data.getData()));
            } catch (IOException e) {
                // A read failure is only logged; the callback is not called.
                Log.e(TAG, "cannot read the chosen picture", e);
            }
        }

        private String copyToCache(Uri uri) throws IOException {
            // A millisecond-time name gives each pick its own file in the cache folder. Nothing
            // here deletes older copies.
            File file = new File(requireContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // openInputStream may return null; that is turned into an IOException, so it takes
                // the same logged-failure path.
                if (in == null) {
                    throw new IOException("no data at " + uri);
                }
                // The copy goes 8 KB at a time until read returns -1 at the end of the content.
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
