/*
 * Collects, as string constants, the relative endpoint paths that HTTP calls append to a base URL,
 * grouped loosely by backend module such as user, moments, live stream, teacher album, class news,
 * leave, health and vote. Interface fields are implicitly public static final, so callers can read
 * them as ApiPart.name without implementing the interface. Index carries the query channelId=0
 * inside the path itself. Under standard URL resolution, a path with a leading slash resolves from
 * the host root. A path without one resolves relative to the base URL's path, so the two kinds
 * differ when the base URL has a path.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.retrofit;

public interface ApiPart {
    String login = "user/login";
    //首页
    String Index = "data.do?channelId=0";
    String resourceshow = "resource/resourceshow";
    String columnshow = "resource/columnshow";

    String getuser = "user/findFriendsByUid";
    String submitCircle = "moments/addMoments";
    String getMomentsList = "moments/getMomentsList";
    String getMomentsByid = "remind/getMomentsByid";
    String delMoment = "moments/delMoment";
    String addLike = "like/addLike";
    String delLike = "like/delLike";
    String addComment = "comment/addComment";
    /**
     * delComments targets comment/delComment, which is a different endpoint from delComment
     * further down under apiTeacher/tc.
     */
    String delComments = "comment/delComment";
    /**
     * Both stream paths share the zhibo prefix, with index for pushing and zhiboshow for pulling.
     */
    String getPushStream = "zhibo/index";
    String getPullStream = "zhibo/zhiboshow";
    String remindRefresh = "remind/remindRefresh";
    String getRemindList = "remind/getRemindList";
    String getRemindNum = "remind/getRemindNum";

    //获取区域
    String appendAdd = "mj/appendAdd";
    //用户注册
    String zhuce = "mj/createPerson";
    //用户注册P
    String zhuceP = "mj/createPersonApp";

    //报备
    String babyLeave = "apiTeacher/leave/babyLeave";
    String uploadFile = "apiTeacher/tcPhoto/uploadFile";
    //创建相册
    String createPhoto = "apiTeacher/tcPhoto/createPhoto";
    //获取相册列表

    String Photoindex = "apiTeacher/tcPhoto/index";

    //相册详情
    String detail = "apiTeacher/tcPhoto/detail";
    //删除相册
    String delPhotoAlbum = "apiTeacher/tcPhoto/delPhotoAlbum";
    //删除相片
    String delPhoto = "apiTeacher/tcPhoto/delPhoto";


    //修改密码
    String updatePassword = "apiTeacher/login2/updatePassword";
    //登录
    String doLogin = "apiTeacher/login2/doLogin";
    /**
     * The three SMS paths sit under apiP and start with a slash, so they resolve from the host
     * root rather than the base path.
     */
    String changePsw = "/apiP/login/sms_update";
    String getCode = "/apiP/login/sms_ts";
    String verifyCode = "/apiP/login/sms_show";
    String classNews = "apiTeacher/tc/classNews";
    //消息列表
    String messageList = "apiTeacher/other/messageList";
    //点赞
    String addZan = "apiTeacher/tc/addZan";
    //发送消息
    String sendMessage = "apiTeacher/other/sendMessage";
    String addClassNews = "apiTeacher/tc/addClassNews";
    //上传照片
    String uploadImg = "apiTeacher/tc/uploadImg";
    //更换头像
    String setHead = "apiTeacher/other/setHead";
    String commentList = "apiTeacher/tc/commentList";
    String gradeList = "apiTeacher/tc/gradeList";
    String zan = "apiTeacher/tc/zan";
    String comment = "apiTeacher/tc/comment";
    String babyList= "apiTeacher/tc/babyList";

    String kqList = "apiTeacher/other/kqList";
    String sendMessageList = "apiTeacher/tc/overSendMessageList";

    String delZan = "apiTeacher/tc/delZan";
    String delComment = "apiTeacher/tc/delComment";
    String jiaoxue = "apiTeacher/tc/jiaoxue";
    String message = "apiTeacher/other/message";
    String jiaoxueDetail = "apiTeacher/tc/jiaoxueDetail";
    String classNewsDetail = "apiTeacher/tc/classNewsDetail";
    String delClassNews = "apiTeacher/tc/delClassNews";

    String comnews = "apiTeacher/tc/comnews";
    String comnewsDetail = "apiTeacher/tc/comnewsDetail";

    String delComNews = "apiTeacher/tc/delComNews";

    /**
     * The leave paths share apiTeacher/leave, but only attendanceSearch starts with a slash.
     */
    String leaveIndex = "apiTeacher/leave/index";
    String leaveAdd = "apiTeacher/leave/babyLeaveAdd";
    String attendanceSearch = "/apiTeacher/leave/teacherLog";
    String doSign = "apiTeacher/other/doSign";
    String spindex = "apiTeacher/recipeTeacher/index";

    String healthData = "/apiTeacher/health/getHealthData";
    String addHealthData = "/apiTeacher/health/addHealthData";
    /**
     * All five vote paths sit under /apiP/vote with a leading slash.
     */
    String voteList = "/apiP/vote/getGroupTeachers";
    String voteDescribe = "/apiP/vote/getVoteBatch";
    String toVote = "/apiP/vote/voteToSomeOne";
    String getGroup = "/apiP/vote/getGroups";
    String canVote = "/apiP/vote/getIfCanVote";

    /**
     * editJiaoXue, like editClassNews, goes to apiC/cc, while the matching add and delete paths
     * live under apiTeacher/tc.
     */
    String editJiaoXue = "/apiC/cc/editJiaoXue";
    String delTeaCont= "apiTeacher/tc/delClassJiaoXue";
    String addJiaoXue= "apiTeacher/tc/addJiaoXue";
    String schoolmate= "apiTeacher/tc/schoolmate";

    String editClassNews= "/apiC/cc/editClassNews";
    String delOverSendMessage= "apiTeacher/tc/delOverSendMessage";

    String updateExstatue= "apiTeacher/exhort/updateExstatue";
    String getExhostList= "apiTeacher/exhort/getExhostList";

    /**
     * editSendMessage belongs with sendMessageList and delOverSendMessage, all three on the
     * overSendMessage endpoints under apiTeacher/tc.
     */
    String editSendMessage= "apiTeacher/tc/editOverSendMessage";
}
