/*
 * Checks a password-change form and, if every check passes, sends the change request through
 * ApiStores.updatePassword. Empty fields or a mismatched confirmation are reported to the view at
 * once, without a request. The server's code then chooses between the view's mytost and error
 * callbacks, both run on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.ChangePwdView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdPresenter extends BasePresenter<ChangePwdView> {

    private final ApiStores apiService;

    /**
     * The view is attached first, so mvpView is set before changePassword can use it.
     */
    public ChangePwdPresenter(ChangePwdView view) {

        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message reaches
     * the view per call. Every argument must be non-null, because isEmpty on a null String throws
     * NullPointerException.
     */
    public void changePassword(String loginId, String oldPassword, String newPassword, String password2) {

        if (oldPassword.isEmpty()) {
            mvpView.error("请输入原始密码");
            return;
        } else if (newPassword.isEmpty()) {
            mvpView.error("请输入新密码");
            return;
        } else if (password2.isEmpty()) {
            mvpView.error("请输入确认密码");
            return;
        } else if (!newPassword.equals(password2)) {
            mvpView.error("两次密码不一致，请重新输入");
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("loginid", loginId);
            map.put("old_password", oldPassword);
            // Only loginid and old_password go into SecretUtil.secret. new_password is put
            // afterwards into the map it returns, so that map must accept put, and new_password is
            // not part of what secret receives.
            Map<String, String> maps = SecretUtil.secret(map);
            maps.put("new_password", newPassword);
            apiService.updatePassword(maps)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) throws Exception {
                            // Code 1 counts as success and shows the server's message through
                            // mytost. Any other code shows that same message as an error.
                            if (1 == baseResult.getCode()) {
                                mvpView.mytost(baseResult.getMsg());
                            } else {
                                mvpView.error(baseResult.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network or parsing failures replace the throwable's own text with a
                            // fixed failure message.
                            mvpView.error("修改密码失败");
                        }
                    });
        }

    }
}
