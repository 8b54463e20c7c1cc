/*
 * Declares the backend calls of a teacher-facing school app as a Retrofit service interface: each
 * method is one POST endpoint whose parsed response is emitted by an RxJava Observable. Most calls
 * send their arguments as a form-encoded body built from a string map. Uploads (images, face
 * enrolment, moments, files, head image) send a list of multipart parts instead. The interface
 * holds no state and no call order is enforced here, and a request only runs once the returned
 * Observable is subscribed. Relative paths resolve against whatever base URL the Retrofit instance
 * that creates this interface was given.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.retrofit;

import com.example.lebaobeiteacher.im.kit.conversationlist.Notice;
import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.LookMode;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.ResourcesMode;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleItem;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Comment;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Remind;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BabyLeave;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BroadCast;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BroadCastList;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.CanVote;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ChildrenFace;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassStudent;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Exhort;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.FoodMode;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Leave;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SchoolNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SendMessage;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.UploadImg;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteDescribe;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteList;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model.HealthData;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AddressMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AttendanceSearch;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Avatar;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassListMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotoListMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotosMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Code;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.DoLoginMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredModeP;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.LoginMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Mymode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PlanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiStores {

    /**
     * Production server root, offered as a constant for building the Retrofit client. Retrofit
     * requires a base URL to end with a slash. With this root, every relative path below is
     * appended directly after the host, so "apiTeacher/tc/comment" becomes that host plus
     * "/apiTeacher/tc/comment".
     */
    String API_SERVER_URL="https://app.school-api.example/";   //正式地址

    /**
     * Root of a separate chat server on port 8888. No method in this interface refers to it. A
     * request goes to this host only if a Retrofit instance is built with it as the base URL, and
     * that instance would then resolve these same relative paths against it.
     */
    String im = "http://im.chat-server.example:8888/";
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginMode> Login(@FieldMap Map<String, String> params);


    /**
     * The path carries a fixed query string, channelId=0, so that value travels in the URL while
     * the map's entries go in the form body. If a map entry uses the same name, both copies are
     * sent, one in the query and one in the body. Retrofit allows a literal query in the path here
     * because it contains no {…} replacement blocks.
     */
    @FormUrlEncoded
    @POST("data.do?channelId=0")
    Observable<Mymode> getIndex(@FieldMap Map<String, String> params);

    /**
     * 发表评论
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("apiTeacher/tc/comment")
    Observable<CzMode> comment(@FieldMap Map<String, String> params);

    /**
     * 某条动态评论列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/commentList")
    Observable<Plmode> commentList(@FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/addZan")
    Observable<CzMode> addZan(@FieldMap Map<String, String> params);

    /**
     * Counterpart of addZan on the same apiTeacher/tc route family. It has the same parameter form
     * and the same CzMode response type, so a caller can share one result-handling path for adding
     * and removing. getZan, by contrast, returns GetZanMode.
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/delZan")
    Observable<CzMode> delZan(@FieldMap Map<String, String> params);

    /**
     * 子类点赞
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("apiTeacher/tc/zan")
    Observable<GetZanMode> getZan(@FieldMap Map<String, String> params);

    /**
     * 显示用户的集合
     */
    @FormUrlEncoded
    @POST("user/findFriendsByUid")
    Observable<AddressMode> GetUser(@FieldMap Map<String, String> params);
    /**
     * 关联学生
     */
    @FormUrlEncoded
    @POST("apiTeacher/other/sendMessage")
    Observable<BaseResult> sendMessage(@FieldMap Map<String, String> params);


    /**
     * 某老师发表的班级与家庭互动列表（我的动态 ）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/overSendMessageList")
    Observable<SendMessage> sendMessageList(@FieldMap Map<String, String> params);

    /**
     * 班级与家庭--修改发布信息：
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/editOverSendMessage")
    Observable<BaseResult> editSendMessage(@FieldMap Map<String, String> params);

    /**
     * 班级与家庭--删除发布信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/delOverSendMessage")
    Observable<BaseResult> delOverSendMessage(@FieldMap Map<String, String> params);

    /**
     * 上传图片
     *
     * @param parts
     * @return
     */

    @Multipart
    @POST("apiTeacher/tc/uploadImg")
    Observable<UploadImg> uploadImg(@Part List<MultipartBody.Part> parts);

    /**
     * 班级学生列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/babyList")
    Observable<ChildrenFace> babyList(@FieldMap Map<String, String> params);

    /**
     * 学生入脸
     */
    @Multipart
    @POST("mj/createPerson")
    Observable<FaceregisteredMode> Faceregistered(@Part List<MultipartBody.Part> parts);
    /**
     * 学生入脸APP登入
     */
    @Multipart
    @POST("mj/createPersonApp")
    Observable<FaceregisteredModeP> FaceregisteredP(@Part List<MultipartBody.Part> parts);

    /**
     * 家长关联学生入脸
     */
    @Multipart
    @POST("mj/appendAdd")
    Observable<FaceregisteredMode> Faceregisteredapp(@Part List<MultipartBody.Part> parts);

    /**
     * 老师请假消息
     */

    @FormUrlEncoded
    @POST("apiTeacher/other/message")
    Observable<Notice> message(@FieldMap Map<String, String> params);

    /**
     * 老师请假消息列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/other/messageList")
    Observable<Rece> messageList(@FieldMap Map<String, String> params);


    /**
     * 申请延长休假
     */
    @FormUrlEncoded
    @POST("apiTeacher/leave/babyLeaveAdd")
    Observable<BaseResult> leaveAdd(@FieldMap Map<String, String> params);

    /**
     * 请假列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/leave/index")
    Observable<Leave> leaveIndex(@FieldMap Map<String, String> params);

    /**
     * 请假详情
     */
    @FormUrlEncoded
    @POST("apiTeacher/leave/babyLeave")
    Observable<BabyLeave> babyLeave(@FieldMap Map<String, String> params);

    /**
     * 增加签到信息
     */
    @FormUrlEncoded
    @POST("apiTeacher/other/doSign")
    Observable<BaseResult> doSign(@FieldMap Map<String, String> params);

    /**
     * 获取考勤列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/other/kqList")
    Observable<Attendance> kqList(@FieldMap Map<String, String> params);

    /**
     * 教师登陆
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/login2/doLogin")
    Observable<DoLoginMode> doLogin(@FieldMap Map<String, String> params);

    /**
     * 潜在学生列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/gradeList")
    Observable<ClassListMode> gradeList(@FieldMap Map<String, String> params);

    /**
     *获取老师统计请假列表
     */
    @FormUrlEncoded
    @POST("/apiTeacher/leave/teacherLog")
    Observable<AttendanceSearch> attendanceSearch(@FieldMap Map<String, String> params);

    /**
     *发起体格检查
     */
    @FormUrlEncoded
    @POST("/apiTeacher/health/addHealthData")
    Observable<BaseResult> addHealthData(@FieldMap Map<String, String> params);

    /**
     * 获取体格指标
     */
    @FormUrlEncoded
    @POST("/apiTeacher/health/getHealthData")
    Observable<HealthData> getHealthData(@FieldMap Map<String, String> params);

    /**
     * 查询是否可以投票
     */
    @FormUrlEncoded
    @POST("/apiP/vote/getIfCanVote")
    Observable<CanVote> canVote(@FieldMap Map<String, String> params);

    /**
     * 获取投票套数
     */
    @FormUrlEncoded
    @POST("/apiP/vote/getVoteBatch")
    Observable<VoteDescribe> voteDescribe(@FieldMap Map<String, String> params);

    /**
     * 获取组别列表
     */
    @FormUrlEncoded
    @POST("/apiP/vote/getGroups")
    Observable<VoteGroup> voteGroup(@FieldMap Map<String, String> params);

    /**
     * 获取组别老师列表
     */
    @FormUrlEncoded
    @POST("/apiP/vote/getGroupTeachers")
    Observable<VoteList> voteList(@FieldMap Map<String, String> params);


    /**
     * 投票功能
     */
    @FormUrlEncoded
    @POST("/apiP/vote/voteToSomeOne")
    Observable<BaseResult> toVote(@FieldMap Map<String, String> params);

    /**
     * 验证短信验证码（APP登录接口）
     */
    @FormUrlEncoded
    @POST("/apiP/login/sms_show")
    Observable<Code> verifyCode(@FieldMap HashMap<String, String> params);

    /**
     * 修改密码并登陆
     */
    @FormUrlEncoded
    @POST("/apiP/login/sms_update")
    Observable<Code> changePsw(@FieldMap HashMap<String, String> params);

    /**
     * id为字符串型的手机号
     */

    @FormUrlEncoded
    @POST("/apiP/login/sms_ts")
    Observable<Code> getCode(@FieldMap Map<String, String> params);

    //saas圈*********************************************************************************************************************



    /**
     * 班级圈的内容（自己发表的和朋友圈点赞回复提醒的）
     */
    @FormUrlEncoded
    @POST("remind/getMomentsByid")
    Observable<CircleDetail> getMomentsByid(@FieldMap Map<String, String> params);

    /**
     *  班级圈列表
     */
    @FormUrlEncoded
    @POST("moments/getMomentsList")
    Observable<ClassCircle> getClassCircleList(@FieldMap Map<String, String> params);

    /**
     * 提醒提醒列表
     */
    @FormUrlEncoded
    @POST("remind/getRemindList")
    Observable<CircleItem> getRemindList(@FieldMap Map<String, String> params);

    /**
     * 获取提醒条数
     */
    @FormUrlEncoded
    @POST("remind/getRemindNum")
    Observable<Remind> getRemindNum(@FieldMap Map<String, String> params);

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<Comment> addComment(@FieldMap Map<String, String> params);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("comment/delComment")
    Observable<BaseResult> delComments(@FieldMap Map<String, String> params);

    /**
     * 添加朋友圈点赞
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("like/addLike")
    Observable<BaseResult> addLike(@FieldMap Map<String, String> params);

    /**
     *  取消朋友圈点赞
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("like/delLike")
    Observable<BaseResult> delLike(@FieldMap Map<String, String> params);

    /**
     * 更新提醒列表
     */
    @FormUrlEncoded
    @POST("remind/remindRefresh")
    Observable<BaseResult> remindRefresh(@FieldMap Map<String, String> params);

    /**
     * 删除朋友圈（自己）
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moments/delMoment")
    Observable<BaseResult> delMoment(@FieldMap Map<String, String> params);
    /**
     * 发表朋友圈
     * @param parts
     * @return
     */
    @Multipart
    @POST("moments/addMoments")
    Observable<BaseResult> submitCircle(@Part List<MultipartBody.Part> parts);

    /**
     * 记录直播流
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("zhibo/index")
    Observable<BroadCast> getPushStream(@FieldMap Map<String, String> params);

    /**
     *  修改直播流 直播状态
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("zhibo/zhiboshow")
    Observable<BroadCastList> getPullStream(@FieldMap Map<String, String> params);

    /**
     * 班级教学动态添加
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/addJiaoXue")
    Observable<CzMode> addJiaoXue(@FieldMap Map<String, String> params);
    /**
     * 班级教学动态删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/delClassJiaoXue")
    Observable<BaseResult> delTeaCont(@FieldMap Map<String, String> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("apiTeacher/tcPhoto/uploadFile")
    Observable<CzMode> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     *  相片集增加
     */

    @FormUrlEncoded
    @POST("apiTeacher/tcPhoto/createPhoto")
    Observable<CzMode> createPhoto(@FieldMap Map<String, String> params);

    /**
     *  相片集删除
     */
    @FormUrlEncoded
    @POST("apiTeacher/tcPhoto/delPhotoAlbum")
    Observable<CzMode> delPhotoAlbum(@FieldMap Map<String, String> params);

    /**
     * The path comes from the ApiPart constant rather than a literal. Java annotation values must
     * be compile-time constants, so ApiPart.delPhoto has to stay a constant String for this line
     * to compile. Whether it starts with a slash decides how it resolves against a base URL that
     * has a deeper path.
     */
    @FormUrlEncoded
    @POST(ApiPart.delPhoto)
    Observable<CzMode> delPhoto(@FieldMap Map<String, String> params);

    /**
     * Not to be confused with delComments, which posts to comment/delComment and yields
     * BaseResult. This call takes its path from ApiPart.delComment and yields CzMode, so code that
     * handles one response cannot be reused for the other without converting. Its path must stay a
     * compile-time constant for the annotation to compile.
     */
    @FormUrlEncoded
    @POST(ApiPart.delComment)
    Observable<CzMode> delComment(@FieldMap Map<String, String> params);


    /**
     * 照片集班级列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/tcPhoto/index")
    Observable<ClassPhotosMode> Photoindex(@FieldMap Map<String, String> params);

    /**
     * 照片集班级详情
     */
    @FormUrlEncoded
    @POST("apiTeacher/tcPhoto/detail")
    Observable<ClassPhotoListMode> detail(@FieldMap Map<String, String> params);

    /**
     * 内容（校）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/comnews")
    Observable<SchoolNews> comnews(@FieldMap Map<String, String> params);

    /**
     * 内容详情（校）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/comnewsDetail")
    Observable<StudentNewsDetail> comnewsDetail(@FieldMap Map<String, String> params);


    /**
     * 删除内容（校）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/delComNews")
    Observable<BaseResult> delComNews(@FieldMap Map<String, String> params);

    /**
     * 内容列表（班）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/classNews")
    Observable<ClassNews> classNews(@FieldMap Map<String, String> params);

    /**
     * 内容转存（班）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/addClassNews")
    Observable<CzMode> addClassNews(@FieldMap Map<String, String> params);

    /**
     * 内容删除（班）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/delClassNews")
    Observable<BaseResult> delClassNews(@FieldMap Map<String, String> params);

    /**
     * 内容详情（班）
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/classNewsDetail")
    Observable<StudentNewsDetail> classNewsDetail(@FieldMap Map<String, String> params);

    /**
     * 内容编辑（班）
     */
    @FormUrlEncoded
    @POST("/apiC/cc/editClassNews")
    Observable<Code> editClassNews(@FieldMap Map<String, String> params);

    /**
     * 整改列表
     */
    @FormUrlEncoded
    @POST("apiTeacher/exhort/getExhostList")
    Observable<Exhort> getExhostList(@FieldMap Map<String, String> params);
    /**
     *
     * 修改整改状态
     */
    @FormUrlEncoded
    @POST("apiTeacher/exhort/updateExstatue")
    Observable<BaseResult> updateExstatue(@FieldMap Map<String, String> params);

    /**
     * 计划
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/jiaoxue")
    Observable<PlanMode> jiaoxue(@FieldMap Map<String, String> params);
    /**
     * 计划内容
     */
    @FormUrlEncoded
    @POST("apiTeacher/tc/jiaoxueDetail")
    Observable<TeachNews> jiaoxueDetail(@FieldMap Map<String, String> params);

    /**
     * 计划编辑
     */
    @FormUrlEncoded
    @POST("/apiC/cc/editJiaoXue")
    Observable<Code> editJiaoXue(@FieldMap Map<String, String> params);


    /**
     * Starts a group of resource/ routes whose response models live in the find.activity package,
     * not in a model package. The response model for this call is LookMode. Like the other form
     * calls, a null map or a null entry fails before sending.
     */
    @FormUrlEncoded
    @POST("resource/columnshow")
    Observable<LookMode> columnshow(@FieldMap Map<String, String> params);

    /**
     * Second resource/ route. It takes the same string-map form as columnshow but is parsed into
     * ResourcesMode. A caller switching between the two must also switch the response type it
     * expects, because Retrofit parses each response into the declared type.
     */
    @FormUrlEncoded
    @POST("resource/resourceshow")
    Observable<ResourcesMode> resourceshow(@FieldMap Map<String, String> params);

    /**
     *班级成员
     */

    @FormUrlEncoded
    @POST("apiTeacher/tc/schoolmate")
    Observable<ClassStudent> schoolmate(@FieldMap Map<String, String> params);

    /**
     *学校食谱
     */

    @FormUrlEncoded
    @POST("apiTeacher/recipeTeacher/index")
    Observable<FoodMode> spindex(@FieldMap Map<String, String> params);



    /**
     * 修改密码
     */

    @FormUrlEncoded
    @POST("apiTeacher/login2/updatePassword")
    Observable<BaseResult> updatePassword(@FieldMap Map<String, String> params);


    /**
     * 上传头像
     */

    @Multipart
    @POST("apiTeacher/other/setHead")
    Observable<Avatar> setHead(@Part List<MultipartBody.Part> parts);
}
