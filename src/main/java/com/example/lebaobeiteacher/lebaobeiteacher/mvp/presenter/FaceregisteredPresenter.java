/*
 * Registers a face for a person by compressing a photo with Luban, packing it with identity fields
 * into a multipart form, and posting it through Util's network client. The public faceregistered
 * call hands its arguments to filesToMultipartBody, whose asynchronous compression reports back
 * through the Callback interface. The upload starts only inside that callback, and the server's
 * code field decides whether the view gets success or failure. A second path, faceregisteredadd,
 * builds a form for an extra face with appendFaceToMultipartBody and posts it to a different
 * endpoint. Results reach the view on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FaceregisteredView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.Util;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FaceregisteredPresenter extends BasePresenter<FaceregisteredView> {
	private final ApiStores apiService;

	public FaceregisteredPresenter(FaceregisteredView faceregisteredView) {
		this.attachView(faceregisteredView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}

	/**
	 * Works in two stages, compression first and the upload inside the callback, so when
	 * compression fails nothing is sent and the view gets a failure message instead.
	 */
	public void faceregistered(String type,String comid ,String uid ,String person_name, String person_code, String filePath ,String classid,String loginid) {

		filesToMultipartBody(type,comid,uid,person_name,person_code,filePath,classid,loginid,new Callback() {
			@Override
			public void onFileListener(MultipartBody mMultipartBody) {
				// Subscribing on a new thread keeps the network call off the caller's thread, and
				// observing on the main thread lets the view callbacks touch UI.
				Util.getmInstance().getnetjson().Faceregistered(mMultipartBody.parts())
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(mode -> {
							// Code 0 means failure: the message "1009" is replaced by a fixed
							// already-registered text, and any other message is passed through. A
							// code other than 0 or 1 reaches neither view callback.
							if (mode.getCode() == 0) {
								if ("1009".equals(mode.getMsg())) {
									mvpView.getDataFail("人脸已经注册");
								} else {
									mvpView.getDataFail(mode.getMsg());
								}
							} else if (mode.getCode() == 1) {
								mvpView.getDataSuccess(mode);
							}

						}, e -> {
							// A network or parsing error triggers both a retry toast and a failure
							// carrying the exception message.
							mvpView.mytost("上传失败请重试");
							mvpView.getDataFail(e.getMessage());
						});
			}

			@Override
			public void onFileError(String errorMsg) {
				mvpView.getDataFail(errorMsg);
			}

		});

	}
	/**
	 * Posts an additional face for an existing person. Unlike faceregistered, the body, including
	 * compression, is built on the calling thread before subscribeOn applies. The success and
	 * failure branches check the view for null; the error branch does not.
	 */
	private void faceregisteredadd(String person_id ,String person_face_id, String filePath,String classid) {
		Util.getmInstance().getnetjson().Faceregisteredapp(appendFaceToMultipartBody(person_id,person_face_id,filePath,classid).parts())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mode -> {
					if (mode.getCode() == 1) {
						if (mvpView != null) {
							mvpView.getDataSuccess(mode);
						}
					} else if (mode.getCode() == 0) {
						if (mvpView != null) {
							mvpView.getDataFail(mode.getMsg());
						}
					}
				}, e -> {
					mvpView.getDataFail(e.getMessage());
				});
	}
	private MultipartBody appendFaceToMultipartBody(String person_id, String person_face_id, String filePath,String classid) {
		MultipartBody.Builder mBuilder = new MultipartBody.Builder();
		mBuilder.setType(MultipartBody.FORM);
		mBuilder.addFormDataPart("person_id", person_id)
				.addFormDataPart("classid", classid)
				.addFormDataPart("synnum", SecretUtil.getSecret())
				.addFormDataPart("person_face_id", person_face_id);
		File file = new File(filePath);
		// Luban's get() compresses synchronously, and ignoreBy(100) makes it skip files smaller
		// than 100 KB. On IOException the uncompressed original is sent, so the upload still goes
		// ahead.
		try {
			file = Luban.with(MyApp.getApp()).load(file).ignoreBy(100).get().get(0);
		} catch (IOException e) {
			file = new File(filePath);
		}
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		// Only the "face" part carries file content, under the file's own name; every other part
		// is a plain text field.
		mBuilder.addFormDataPart("face", file.getName(), requestBody);
		return mBuilder.build();    //通过mBuilder得到一个完整请求体
	}
	/**
	 * Carries the result of the asynchronous compression back to faceregistered: onFileListener
	 * receives the finished form body, and onFileError receives a message when compression fails.
	 */
	interface Callback {
		void onFileListener(MultipartBody mMultipartBody);
		void onFileError(String errorMsg);
	}
	/**
	 * 图片压缩处理
	 * 将要上传的文件添加到mMultipartBody中
	 */
	private void filesToMultipartBody(String type,String comid ,String uid ,String person_name, String person_code, String filePath ,String classid,String loginid, final Callback callback) {
		File photo = new File(filePath);
		// launch() runs the compression asynchronously and reports through this listener; onStart
		// does nothing.
		Luban.with(MyApp.getApp()).load(photo).ignoreBy(100).setCompressListener(new OnCompressListener() {
			@Override
			public void onStart() {

			}
			@Override
			public void onSuccess(File file) {
				// The form is built around the compressed file passed to onSuccess, not the
				// original photo path.
				MultipartBody.Builder mBuilder = new MultipartBody.Builder();
				mBuilder.setType(MultipartBody.FORM);
				mBuilder.addFormDataPart("comid", comid)
						.addFormDataPart("type",type)
						.addFormDataPart("uid", uid)
						.addFormDataPart("loginid", loginid)
						.addFormDataPart("classid", classid)
						.addFormDataPart("person_name", person_name)
						.addFormDataPart("synnum", SecretUtil.getSecret())
						.addFormDataPart("person_code", person_code);
				RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
				mBuilder.addFormDataPart("face", file.getName(), requestBody);
				callback.onFileListener(mBuilder.build());    //通过mBuilder得到一个完整请求体
			}
			@Override
			public void onError(Throwable e) {
				// The throwable is discarded, and the callback receives only a fixed
				// compression-failed message.
				callback.onFileError("文件压缩失败");
			}
		}).launch();    //启动压缩
	}

}
