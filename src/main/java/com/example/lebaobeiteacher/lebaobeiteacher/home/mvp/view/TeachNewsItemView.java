/*
 * Same callbacks as ClassNewsItemView except that the detail pair delivers TeachNews instead of
 * StudentNewsDetail.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;

public interface TeachNewsItemView {
    void getDataSuccess(TeachNews data);
    void getDataFail(String errorMsg);

    void dataSuccess(CzMode data);//赞
    void getzanDataSuccess(GetZanMode data);
    void getzanDataFail(String errorMsg);
//发表评论
    void addzanDataSuccess(CzMode data);
    void addzanDataFail(String errorMsg);
   //评论列表
    void  getPlDataSuccess(Plmode data);
    void  getPlDataFail(String errorMsg);
    /**
     * getDetailSuccess and getDataSuccess both take TeachNews, so an implementation tells them
     * apart only by which method was called.
     */
    void getDetailSuccess(TeachNews data);
    void getDetailFail(String errorMsg);


}
