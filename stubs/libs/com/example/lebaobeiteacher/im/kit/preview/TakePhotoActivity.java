// Stand-in for the camera screen (the camera is a device): "拍照" writes a JPEG it draws, "录像" an
// empty .mp4 placeholder; the file goes back as result extra "path", with "take_photo" = photo or not.
package com.example.lebaobeiteacher.im.kit.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button photo = new Button(this);
        photo.setText("拍照");
        photo.setOnClickListener(v -> take(true));
        Button video = new Button(this);
        video.setText("录像");
        video.setOnClickListener(v -> take(false));
        layout.addView(photo);
        layout.addView(video);
        setContentView(layout);
    }

    private void take(boolean isPhoto) {
        File file = new File(getCacheDir(), System.currentTimeMillis() + (isPhoto ? ".jpg" : ".mp4"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (isPhoto) {
                Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.LTGRAY);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Toast.makeText(this, "拍摄失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        data.putExtra("take_photo", isPhoto);
        setResult(RESULT_OK, data);
        finish();
    }
}
