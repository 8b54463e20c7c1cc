/*
 * Checks feedback text for a FeedBackView. An empty string shows a toast asking for input;
 * non-empty text leads to no further action here.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FeedBackView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
	private final ApiStores apiService;

	public FeedBackPresenter(FeedBackView feedbackView) {
		attachView(feedbackView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}
	/**
	 * content must be non-null, because isEmpty is called on it directly.
	 */
	public void FeedBackp(String content) {
		if (content.isEmpty()) {
			mvpView.mytost("输入内容不能为空");
		}
	}
}
