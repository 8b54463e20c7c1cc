/*
 * Declares the same callbacks with the same signatures as ClassNewsItemView: item data as
 * TeachNews, CzMode and GetZanMode results, a Plmode comment list, and a StudentNewsDetail. Each
 * failure method takes only a message string, so an implementation gets no error code or exception
 * to inspect.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;

public interface StudentNewsItemView {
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
     * Detail arrives as StudentNewsDetail, a different type from the TeachNews passed to
     * getDataSuccess.
     */
    void getDetailSuccess(StudentNewsDetail data);
    void getDetailFail(String errorMsg);


}
