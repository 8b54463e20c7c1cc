/*
 * Registers a face linked to a baby record by posting the photo file and identity fields as a
 * multipart form through NetUtil, with a fixed base address. Unlike the Luban-based presenter, it
 * builds the body synchronously on the caller's thread, does no compression and adds no "synnum"
 * part. The response is handled the same way: code 0 fails, with "1009" mapped to an
 * already-registered message, and code 1 succeeds.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FaceregisteredViewP;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.NetUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceregisteredPresenterP extends BasePresenter<FaceregisteredViewP> {

	public FaceregisteredPresenterP(FaceregisteredViewP faceregisteredView) {
		this.attachView(faceregisteredView);
		// The service is held only in a local variable; the requests in this class go through
		// NetUtil.
		ApiStores apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}

	public void faceregistered(String comid,String type,String uid ,String person_name, String person_code, String filePath ,String classid,String loginid,String babyname,String babyid) {

		MultipartBody bodyModel=filesToMultipartBody(comid,type,uid,person_name,person_code,filePath,classid,loginid,babyname,babyid);

			// getnetjson receives the base address for this call, and results are observed on the
			// main thread.
			NetUtil.getmInstance().getnetjson("https://attendance.example/api/").FaceregisteredP(bodyModel.parts())
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mode -> {
						// A code other than 0 or 1 reaches neither getDataFail nor getDataSuccess.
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
						// On a network or parse error the view gets both a retry toast and the
						// exception message.
						mvpView.mytost("上传失败请重试");
						mvpView.getDataFail(e.getMessage());
					});
	}

	/**
	 * 将要上传的文件添加到mMultipartBody中
	 */
	private MultipartBody filesToMultipartBody(String comid,String type,String uid ,String person_name, String person_code, String filePath ,String classid,String loginid,String babyname,String babyid) {
				MultipartBody.Builder mBuilder = new MultipartBody.Builder();
				mBuilder.setType(MultipartBody.FORM);
				mBuilder.addFormDataPart("comid", comid)
						.addFormDataPart("uid", uid)
						.addFormDataPart("loginid", loginid)
						.addFormDataPart("person_name", person_name)
						.addFormDataPart("person_code", person_code)
						.addFormDataPart("classid", classid)
						.addFormDataPart("type", type)
						.addFormDataPart("babyname", babyname)
						.addFormDataPart("babyid",babyid);
		// The photo is sent exactly as it sits at filePath. OkHttp reads a file body when the
		// request is written, so the file must still exist at that point.
		File file = new File(filePath);
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		mBuilder.addFormDataPart("face", file.getName(), requestBody);
		return mBuilder.build();    //通过mBuilder得到一个完整请求体
	}
}
