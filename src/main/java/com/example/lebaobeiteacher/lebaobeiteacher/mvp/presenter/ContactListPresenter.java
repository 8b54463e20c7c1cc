/*
 * Looks up users by uid, type and name on a separate chat server and hands the parsed reply, or
 * the error message, to a ContactListView on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ContactListView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.NetUtil;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ContactListPresenter extends BasePresenter<ContactListView> {
    /**
     * Holds no ApiStores field; each call instead gets its service from NetUtil for the base
     * address given there.
     */
    public ContactListPresenter(ContactListView view) {
        attachView(view);
    }

    public void getUser(String uid,String type,String name) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("name", name);
        map = SecretUtil.secret(map);
        // The base address is fixed in the call, so this request goes to that host and not through
        // the ApiManager service the other presenters use.
        NetUtil.getmInstance().getnetjson("http://chat.example:8888/").GetUser(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mode -> {
                            mvpView.getDataSuccess(mode);
                        },
                        e -> {
                            mvpView.getDataFail(e.getMessage());
                        });
    }
}
