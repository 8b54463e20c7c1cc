/*
 * Uploads a new avatar as a single RxJava chain. Luban compression and form building run on the io
 * scheduler, the upload is flat-mapped from apiService.setHead, and either the result or a fixed
 * failure message reaches the view on the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MeInformationView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;
import com.telbelio.mvplibrary.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class MeInformationPresenter extends BasePresenter<MeInformationView> {
	private final ApiStores apiService;

	public MeInformationPresenter(MeInformationView meInformationView) {
		this.attachView(meInformationView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}
	public void uploadImg(String filePath){
		// The blocking Luban get() runs on the io thread chosen by subscribeOn; it returns a list,
		// and only its first entry is uploaded.
		Observable.just(new File(filePath))
				.subscribeOn(Schedulers.io())
				.map(file -> Luban.with(MyApp.getApp()).load(file).ignoreBy(100).get())
				.map(files -> {
					// uid is read through SPUtils with "" as the default when nothing is stored.
					String uid = (String) SPUtils.get(MyApp.getApp(), "uid", "");
					RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
					return new MultipartBody.Builder()
							.setType(MultipartBody.FORM)
							.addFormDataPart("uid", uid)
							.addFormDataPart("synnum",SecretUtil.getSecret())
							.addFormDataPart("head", files.get(0).getName(), requestBody)
							.build().parts();
				})
				.flatMap(apiService::setHead)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(avatar -> mvpView.upImgSuccess(avatar), e -> mvpView.upImgError("上传头像失败"));
	}
}
