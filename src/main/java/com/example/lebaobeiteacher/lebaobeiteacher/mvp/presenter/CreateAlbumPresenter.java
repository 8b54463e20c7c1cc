/*
 * Creates a photo album for a class after checking that a title was given, then reports the
 * server's reply, or the error message, to a CreateAlbumView.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.CreateAlbumView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateAlbumPresenter extends BasePresenter<CreateAlbumView> {
    private final ApiStores apiService;
    public CreateAlbumPresenter(CreateAlbumView view){
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void CreateAlbum(String title, String id, String classid, String comid){
        // An empty title stops here with a prompt and sends nothing; a whitespace-only title
        // passes the check, and a null title throws a NullPointerException.
        if (title.isEmpty()){
            mvpView.mytost("请输入相册名称");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("title",title);
        // The id argument is sent under the addman key.
        map.put("addman",id);
        map.put("classid",classid);
        map.put("comid",comid);
        // The map returned by SecretUtil.secret replaces the built one and is what gets sent.
        map = SecretUtil.secret(map);

        apiService.createPhoto(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mode -> {
                            mvpView.getDataSuccess(mode);
                        },
                        e -> {
                            mvpView.getDataFail(e.getMessage());
                        }
                );

    }


}
