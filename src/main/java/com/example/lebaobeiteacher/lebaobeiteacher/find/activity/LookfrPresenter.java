/*
 * Loads one page of resources for a LookFragment, either for a single column or, with a resource
 * name added, as a search. Both methods build a map of string parameters, call resourceshow on the
 * service from NetUtil and run it on a new thread. They report to the ResourcesView on the main
 * thread and discard any exception the view throws. Nothing here cancels an earlier request, so
 * two calls in a row each deliver their own result to the view.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import com.example.lebaobeiteacher.lebaobeiteacher.utils.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LookfrPresenter  {
    private ResourcesView resourcesView;

    public LookfrPresenter(ResourcesView resourcesView) {
        this.resourcesView=resourcesView;
    }

    /**
     * 查看资源
     */
    public void UpdataResources(String column_id, String page) {
        Map<String, String> params = new HashMap<>();
        //请求所用到的参数
        params.put("column_id", column_id);
        // The page goes out as text, e.g. "2" for the second page; the caller keeps the counter.
        params.put("page", page);

        NetUtil.getmInstance().getnetjson("https://app.school.example/").resourceshow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourcesMode -> {

                    try {
                        resourcesView.getDataSuccess(resourcesMode);
                    }catch (Exception e){}
                }, e -> {

                    try {
                        resourcesView.getDataFail(e.getMessage());
                    }catch (Exception a){}
                });
    }
    public void UpdataResourcessousuo(String column_id, String page, String resource_name) {
        Map<String, String> params = new HashMap<>();
        //请求所用到的参数
        params.put("column_id", column_id);
        params.put("page", page);
        // Same request as UpdataResources with resource_name added; LookFragment always passes
        // column "-1" and page "1" here.
        params.put("resource_name",resource_name);

        NetUtil.getmInstance().getnetjson("https://app.school.example/").resourceshow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourcesMode -> {

                    try {
                        resourcesView.getDataSuccess(resourcesMode);
                    }catch (Exception e){}
                }, e -> {

                    try {
                        resourcesView.getDataFail(e.getMessage());
                    }catch (Exception a){}
                });
    }

}
