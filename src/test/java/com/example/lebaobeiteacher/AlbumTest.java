/*
 * Drives the class-album, photo and child-face screens under Robolectric against the stub server
 * from TestUtil.server, then checks both what the screens show and what the server stored. Each
 * test signs in during setUp. It then builds each next activity from the Intent the previous
 * screen started, and calls idleMainUntil until the asynchronous replies have reached the views.
 * Helpers seed photo rows with generated PNGs, lay out a RecyclerView so a row's view exists,
 * press a dialog's positive button and open the albums screen's popup menu. Rows read back through
 * server.data prove that uploads, deletions and registrations reached the server.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.HomeTest.shows;
import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.lebaobeiteacher.activity.ClassPhotoListActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ClassPhotosActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.CreateAlbumActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.FaceregisteredActivityP;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ClassPhotoListAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ChildrenFaceActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import server.Data;
import server.Json;
import server.StubServer;

/**
 * Native graphics makes Bitmap.setPixels and compress produce real PNG bytes, and the size and
 * byte-equality checks below depend on them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * Set again in setUp before every test, so the helpers and tests all talk to the server that
     * signIn used.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        // Signs in before any screen is opened, because every test here starts from a logged-in
        // teacher.
        HomeTest.signIn(server);
    }

    /** A picture of noise, as PNG bytes. */
    static byte[] picture(int width, int height) {
        // Seed 1 makes the noise repeat, so two calls with the same size return identical bytes;
        // noise also keeps the PNG large, which the compression check needs.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The OR forces full opacity, and nextInt(0xffffff) yields 0 to 0xfffffe for the
            // colour bits.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Puts a photo in an album on the server; returns its row. */
    private JsonObject photo(String albumId) {
        // saveUpload stores a 40x30 picture and returns the path that becomes photourl; the row is
        // keyed by "nid", which the delete tests read back.
        return server.data.insert("photos", "nid", Json.obj("albumid", albumId,
                "photourl", server.data.saveUpload("p.png", picture(40, 30))));
    }

    /**
     * RecyclerView only creates view holders during layout, so it is measured and laid out into a
     * 1080x1920 box first; a position that doesn't fit in that box has no holder, and itemView
     * then throws a NullPointerException.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts to the framework AlertDialog, so it works only where the screen shows that class and
     * not the androidx one.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The top menu button shows a PopupWindow, which Robolectric's application shadow records as
     * the latest popup; the item is looked up in that popup's content view.
     */
    private static View menu(ClassPhotosActivity albums, int item) {
        albums.findViewById(R.id.topmenubt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(item);
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle; it waits
     * for a seeded album title, which shows that the first page has loaded.
     */
    private ActivityController<ClassPhotosActivity> openAlbums() throws Exception {
        Intent intent = HomeTest.tapTile(6);
        assertEquals(ClassPhotosActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ClassPhotosActivity> albums = Robolectric.buildActivity(ClassPhotosActivity.class, intent).setup();
        idleMainUntil(() -> shows(albums.get(), "开学第一天"));
        return albums;
    }

    /**
     * Passes the album id extra directly instead of tapping through the albums screen, and does
     * not wait for the load.
     */
    private ClassPhotoListActivity openAlbum(String id) {
        return Robolectric.buildActivity(ClassPhotoListActivity.class,
                new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void aCreatedAlbumIsListed() throws Exception {
        ActivityController<ClassPhotosActivity> albums = openAlbums();
        RecyclerView list = albums.get().findViewById(R.id.class_photo_rc);
        // Nine more albums together with the seeded ones fill the first page to 10 rows on
        // refresh; loading more then adds one more row, for 11.
        for (int i = 1; i <= 9; i++) {
            server.data.insert("albums", "id", Json.obj("comid", "1", "classid", "1", "title", "相册" + i, "addtime", ""));
        }
        ((SmartRefreshLayout) albums.get().findViewById(R.id.refreshLayout)).autoRefresh();
        idleMainUntil(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) albums.get().findViewById(R.id.refreshLayout)).autoLoadmore();
        idleMainUntil(() -> list.getAdapter().getItemCount() == 11);
        menu(albums.get(), R.id.create_album).performClick();
        Intent intent = shadowOf(albums.get()).getNextStartedActivity();
        assertEquals(CreateAlbumActivity.class.getName(), intent.getComponent().getClassName());

        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.et_albumname)).setText("元旦联欢");
        create.findViewById(R.id.done).performClick();
        idleMainUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // Cycling the lifecycle makes the screen reload; the count must drop back to 10, which
        // shows the list was replaced by a fresh first page rather than appended to.
        albums.pause().stop().restart().start().resume();
        idleMainUntil(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
        idleMainUntil(() -> shows(albums.get(), "元旦联欢"));
        // addman is never typed into the form, so this checks that the server recorded the
        // signed-in teacher's name.
        assertEquals("王老师", Data.text(server.data.first("albums", "title", "元旦联欢"), "addman"));
    }

    @Test
    public void anAlbumWithoutANameIsRefused() {
        // Built without an intent; the whitespace-only name must be refused before any request, so
        // the albums table keeps its 3 seeded rows.
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_albumname)).setText("  ");
        create.findViewById(R.id.done).performClick();

        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(3, server.data.table("albums").size());
    }

    @Test
    public void aDeletedAlbumIsGone() throws Exception {
        ClassPhotosActivity albums = openAlbums().get();
        // The delete menu item puts the list into a mode in which each row shows a delete mark.
        menu(albums, R.id.delete_album).performClick();
        View first = row(albums, R.id.class_photo_rc, 0);
        assertEquals("秋季运动会", ((TextView) first.findViewById(R.id.classphoto_item_title)).getText().toString());
        first.findViewById(R.id.delete_markView).performClick();
        confirm();
        idleMainUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(shows(albums, "秋季运动会"));
        assertTrue(server.data.where("albums", "title", "秋季运动会").isEmpty());
    }

    @Test
    public void afterASecondPageATapOpensTheTappedAlbum() throws Exception {
        // The albums are inserted before the screen opens, so the first page already includes
        // them; the wait is for the title of the last one.
        for (int i = 1; i <= 9; i++) {
            server.data.insert("albums", "id", Json.obj("comid", "1", "classid", "1", "title", "相册" + i, "addtime", ""));
        }
        Intent intent = HomeTest.tapTile(6);
        ClassPhotosActivity albums = Robolectric.buildActivity(ClassPhotosActivity.class, intent).setup().get();
        idleMainUntil(() -> shows(albums, "相册9"));
        ((SmartRefreshLayout) albums.findViewById(R.id.refreshLayout)).autoLoadmore();
        idleMainUntil(() -> albums.findViewById(R.id.class_photo_rc) != null
                && ((RecyclerView) albums.findViewById(R.id.class_photo_rc)).getAdapter().getItemCount() == 11);

        // After the second page has been appended, row 0 must still open the album with id 12; the
        // click has to resolve its position against the list as it now stands.
        row(albums, R.id.class_photo_rc, 0).performClick();
        assertEquals("12", shadowOf(albums).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void uploadedPhotosAreCompressedAndListed() throws Exception {
        ClassPhotosActivity albums = openAlbums().get();
        // Row 1 is the album with id 1, which starts empty, so the empty-state text appears first.
        row(albums, R.id.class_photo_rc, 1).performClick();
        Intent intent = shadowOf(albums).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        ClassPhotoListActivity album = Robolectric.buildActivity(ClassPhotoListActivity.class, intent).setup().get();
        idleMainUntil(() -> shows(album, "暂无数据"));

        File picked = new File(album.getCacheDir(), "picked.png");
        // A 400x300 noise picture is written to the cache and handed to the gallery pick that the
        // done button starts.
        byte[] original = picture(400, 300);
        Files.write(picked.toPath(), original);
        album.findViewById(R.id.done).performClick();
        TestUtil.pickFromGallery(album, picked);
        idleMainUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())
                && album.findViewById(R.id.class_photolist_rc) != null
                && ((RecyclerView) album.findViewById(R.id.class_photolist_rc)).getAdapter().getItemCount() == 1);

        String url = Data.text(server.data.first("photos", "albumid", "1"), "photourl");
        assertTrue(server.data.table("photos").size() == 1 && url.startsWith("uploads/"));
        // Fetches the stored file over HTTP; it must be under half the picked file's size, which
        // proves the app compressed the picture before sending it.
        byte[] sent = new java.net.URL(server.url() + url).openStream().readAllBytes();
        assertTrue(sent.length < original.length / 2);
    }

    @Test
    public void uploadedPhotosShowAfterASecondPage() throws Exception {
        // Twelve photos fill a first page of 10; loading more brings the count to 12.
        for (int i = 0; i < 12; i++) {
            photo("1");
        }
        ClassPhotoListActivity album = openAlbum("1");
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null);
        RecyclerView photos = album.findViewById(R.id.class_photolist_rc);
        ((SmartRefreshLayout) album.findViewById(R.id.refreshLayout)).autoLoadmore();
        idleMainUntil(() -> photos.getAdapter().getItemCount() == 12);

        File picked = new File(album.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), picture(40, 30));
        album.findViewById(R.id.done).performClick();
        TestUtil.pickFromGallery(album, picked);
        // After the upload the grid reloads from the first page, so the count becomes 10 instead
        // of 13; nid 13 is taken to be the upload, the key after the twelve seeded rows.
        idleMainUntil(() -> photos.getAdapter().getItemCount() != 12);
        assertEquals(10, photos.getAdapter().getItemCount());
        String uploaded = Data.text(server.data.first("photos", "nid", "13"), "photourl");
        // The adapter's newest-first row 0 must hold the upload; endsWith allows the adapter's url
        // to carry a prefix before the stored path.
        assertTrue(((ClassPhotoListAdapter) photos.getAdapter()).getList().get(0).getPhotourl().endsWith(uploaded));
    }

    @Test
    public void chosenPhotosAreDeleted() throws Exception {
        JsonObject first = photo("1");
        JsonObject second = photo("1");
        JsonObject third = photo("1");
        ClassPhotoListActivity album = openAlbum("1");
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null
                && ((RecyclerView) album.findViewById(R.id.class_photolist_rc)).getAdapter().getItemCount() == 3);

        // A long press enters selection mode and shows the check boxes; rows 0 and 1 hold the two
        // newest photos, third and second.
        row(album, R.id.class_photolist_rc, 0).findViewById(R.id.photolist_img).performLongClick();
        ((CheckBox) row(album, R.id.class_photolist_rc, 0).findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) row(album, R.id.class_photolist_rc, 1).findViewById(R.id.checkBox)).setChecked(true);
        album.findViewById(R.id.button_ok).performClick();
        confirm();
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null
                && ((RecyclerView) album.findViewById(R.id.class_photolist_rc)).getAdapter().getItemCount() == 1);

        List<JsonObject> left = server.data.where("photos", "albumid", "1");
        assertEquals(1, left.size());
        // Only the first-inserted photo survives, which confirms the newest-first order and that
        // exactly the checked rows were sent for deletion.
        assertEquals(Data.text(first, "nid"), Data.text(left.get(0), "nid"));
        assertTrue(server.data.where("photos", "nid", Data.text(third, "nid")).isEmpty()
                && server.data.where("photos", "nid", Data.text(second, "nid")).isEmpty());
    }

    @Test
    public void aChosenPhotoStaysChosenWhenTheGridIsDrawnAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            photo("1");
        }
        ClassPhotoListActivity album = openAlbum("1");
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null
                && ((RecyclerView) album.findViewById(R.id.class_photolist_rc)).getAdapter().getItemCount() == 10);
        RecyclerView photos = album.findViewById(R.id.class_photolist_rc);
        // The nid is taken from the adapter's data rather than from a view, because the views are
        // rebound to other photos when the grid is drawn again.
        String chosen = ((ClassPhotoListAdapter) photos.getAdapter()).getList().get(5).getNid();

        row(album, R.id.class_photolist_rc, 0).findViewById(R.id.photolist_img).performLongClick();
        ((CheckBox) row(album, R.id.class_photolist_rc, 5).findViewById(R.id.checkBox)).setChecked(true);
        // A second long press redraws the grid, which hands its rows on to other photos.
        row(album, R.id.class_photolist_rc, 9).findViewById(R.id.photolist_img).performLongClick();
        // Laying out again binds the recycled rows anew; the choice must be held by photo and not
        // by row view, or the wrong nid would be deleted.
        row(album, R.id.class_photolist_rc, 0);
        album.findViewById(R.id.button_ok).performClick();
        confirm();
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null && photos.getAdapter().getItemCount() == 9);
        assertTrue(server.data.where("photos", "nid", chosen).isEmpty());
    }

    @Test
    public void aPhotoIsSavedToTheDevice() throws Exception {
        JsonObject photo = photo("1");
        ClassPhotoListActivity album = openAlbum("1");
        idleMainUntil(() -> album.findViewById(R.id.class_photolist_rc) != null
                && ((RecyclerView) album.findViewById(R.id.class_photolist_rc)).getAdapter().getItemCount() == 1);

        // A tap opens a preview dialog, and its image view appears only after the dialog's content
        // loads, hence the wait.
        row(album, R.id.class_photolist_rc, 0).findViewById(R.id.photolist_img).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        idleMainUntil(() -> preview.findViewById(R.id.iv_preview) != null);
        preview.findViewById(R.id.iv_preview).performLongClick();
        confirm();
        idleMainUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));

        // The save must create exactly one file in this folder, byte for byte equal to what the
        // server serves.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lbb_teacher").listFiles();
        assertEquals(1, saved.length);
        byte[] served = new java.net.URL(server.url() + Data.text(photo, "photourl")).openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aChildsFaceIsRegistered() throws Exception {
        // Tile 7 opens the children's face list; row 0 starts unregistered and row 1 already
        // registered.
        Intent intent = HomeTest.tapTile(7);
        assertEquals(ChildrenFaceActivity.class.getName(), intent.getComponent().getClassName());
        ChildrenFaceActivity faces = Robolectric.buildActivity(ChildrenFaceActivity.class, intent).setup().get();
        idleMainUntil(() -> shows(faces, "陈乐乐"));
        View first = row(faces, R.id.recyclerView2, 0);
        assertEquals("未注册", ((TextView) first.findViewById(R.id.register_status)).getText().toString());
        assertEquals("注册", ((TextView) row(faces, R.id.recyclerView2, 1).findViewById(R.id.register_status)).getText().toString());

        first.findViewById(R.id.register_add).performClick();
        Intent register = shadowOf(faces).getNextStartedActivity();
        FaceregisteredActivityP face = Robolectric.buildActivity(FaceregisteredActivityP.class, register).setup().get();
        TestUtil.answerPermissions(face, true);
        face.findViewById(R.id.iv).performClick();
        byte[] shot = picture(40, 30);
        TestUtil.takePhoto(face, shot);
        // There is no visible sign that the taken photo is ready, so the test polls the private
        // imguri field by reflection until it is set.
        java.lang.reflect.Field photo = FaceregisteredActivityP.class.getDeclaredField("imguri");
        photo.setAccessible(true);
        idleMainUntil(() -> {
            try {
                return photo.get(face) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        face.findViewById(R.id.sendvideo).performClick();
        idleMainUntil(face::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.data.first("faces", "babyid", "1");
        assertEquals("1-1-1", Data.text(stored, "person_code"));
        // Unlike the album upload, the face photo must reach the server unchanged, byte for byte;
        // the reopened list must then show row 0 as registered.
        assertArrayEquals(shot, new java.net.URL(server.url() + Data.text(stored, "photourl")).openStream().readAllBytes());
        ChildrenFaceActivity again = Robolectric.buildActivity(ChildrenFaceActivity.class).setup().get();
        idleMainUntil(() -> shows(again, "陈乐乐"));
        assertEquals("注册", ((TextView) row(again, R.id.recyclerView2, 0).findViewById(R.id.register_status)).getText().toString());
    }
}
