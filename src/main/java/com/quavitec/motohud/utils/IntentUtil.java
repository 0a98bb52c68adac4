package com.quavitec.motohud.utils;

public class IntentUtil {

    /**
     * Kept as a String, not an int, so callers that need a number must parse it.
     */
    public static final String DEFAULT_PUSH_PORT = "7770";

    /**
     * 基本地址
     */
    public static final String HOST_NAME = "m3.app-server.example";
    /**
     * HOST_NAME is a separate literal and is not derived from this value, so editing one leaves
     * the other unchanged.
     */
    public static final String URL_HOST = "https://m3.app-server.example/";
    /**
     * Base for the account, team, favourite, track and version endpoints below; it ends with "/",
     * so the paths added to it start without one.
     */
    public static final String URL_BASE = URL_HOST + "api/";
    /**
     * Built from URL_HOST with "api/image", which gives the same string as URL_BASE + "image".
     */
    public static final String URL_IMAGE = URL_HOST + "api/image";
    /**
     * The page addresses here sit under URL_HOST directly, outside the "api/" prefix.
     */
    public static final String URL_PRIVACY = URL_HOST + "article/ystk";
    public static final String URL_SERVICE_PAGE = URL_HOST + "article/fwtk";
    /**
     * Resolves to ".../moduleOne", while URL_HELP below resolves to ".../module"; the two differ
     * only by that suffix.
     */
    public static final String URL_SERVICE_LEAGL = URL_HOST + "moduleOne";
    public static final String URL_HELP = URL_HOST + "module";


    /**
     * 注册登录页面
     */
    //获取验证码
    public static final String URL_REGISTER_IDENTIFY = URL_BASE + "getCode";

    //注册
    public static final String URL_REGISTER = URL_BASE + "register";

    //登录
    public static final String URL_LOGIN = URL_BASE + "login";

    //修改邮箱
    public static final String URL_EMAIL_UPDATE = URL_BASE + "updateEmail";

    //邮箱修改获取验证码
    public static final String URL_GET_CODE_FROM_EMAIL = URL_BASE + "codeForUpdateEmail";

    //修改密码
    public static final String URL_PWD_UPDATE = URL_BASE + "updatePwd";

    //修改密码获取验证码
    public static final String URL_PWD_IDENTIFY = URL_BASE + "sms";

    //手机修改获取验证码
    public static final String URL_PHONE_IDENTIFY = URL_BASE + "phoneSms";

    //修改手机号码
    public static final String URL_PHONE_UPDATE = URL_BASE + "updatePhone";

    //忘记密码,第一步，验证用户名
    public static final String URL_FORGET_PWD01 = URL_BASE + "forgetOne";

    //忘记密码，第二步 密码修改
    public static final String URL_FORGET_PWD02 = URL_BASE + "forgetTwo";


    /**
     * 基本信息更新、车辆、用户协议
     **/
    //获取用户信息
    public static final String URL_GET_USER_INFO = URL_BASE + "getInfos";

    //更新用户个人信息
    public static final String URL_USER_UPDATE = URL_BASE + "updateInfo";

    //添加、更换车辆信息
    public static final String URL_MOTO_INFO = URL_BASE + "carInfo";

    //更新车辆信息
    public static final String URL_UPDATE_MOTO = URL_BASE + "carUpdate";

    //反馈意见
    public static final String URL_FEEDBACK = URL_BASE + "feedback";

    //更新头像
    public static final String URL_USERICON_UPDATE = URL_BASE + "uploadAvatar";

    //车队页面获取
    public static final String URL_MY_TEAM = URL_BASE + "myTeam";

    //加入车队
    public static final String URL_JOIN_TEAM = URL_BASE + "joinTeam";

    //退出车队
    public static final String URL_EXIT_TEAM = URL_BASE + "quitTeam";

    //创建车队
    public static final String URL_CREAT_TEAM = URL_BASE + "createTeam";

    //修改车队
    public static final String URL_TEAM_UPDATE = URL_BASE + "updateTeam";

    //删除车队成员
    public static final String URL_TEAM_DELETE = URL_BASE + "deleteUser";

    //解散车队
    public static final String URL_DISBAND_TEAM = URL_BASE + "dissolveTeam";
    //修改车队名
    public static final String URL_TEAM_UPDATE_NAME = URL_BASE + "updateTeam";

    //推流信息
    public static final String URL_HOST_CODE = URL_BASE + "hostToken";

    /**
     * Endpoint for checking the latest app version.
     */
    public static final String URL_VERSION_UPDATA = URL_BASE + "version";

    /**
     * Endpoint for logging the user out.
     */
    public static final String URL_LOGINOUT = URL_BASE + "logout";

    public static final String GET_RTC_TOKEN = URL_BASE + "rtcToken";

    /**
     * Upload endpoint; note that URL_FEEDBACK above is a separate path, "feedback".
     */
    public static final String URL_FEEDBACK_UPLOAD = URL_BASE + "uploads";

    /**
     * The favourite endpoints share the "favorite" prefix: list, create, delete, pin and unpin.
     */
    public static final String URL_COLLECT_LIST = URL_BASE + "favoriteList";

    public static final String URL_COLLECT_ADD = URL_BASE + "favoriteCreate";

    public static final String URL_COLLECT_DELETE = URL_BASE + "favoriteDel";

    public static final String URL_COLLECT_TOP = URL_BASE + "favoriteSetTop";

    public static final String URL_COLLECT_TOP_CANCEL = URL_BASE + "favoriteCancelTop";

    /**
     * The talkback endpoints use lower-case "talkbackList" and "talkbackinfo" exactly as written;
     * the server path must match this case.
     */
    public static final String URL_TEAM_RECODER = URL_BASE + "talkbackList";

    public static final String URL_TEAM_INFO = URL_BASE + "talkbackinfo";

    public static final String URL_TRACK_LIST = URL_BASE + "drivingList";

    /**
     * Firmware version endpoint, separate from the app version endpoint "version".
     */
    public static final String GET_FW_VERSION = URL_BASE + "versionFirmware";

    public static final String URL_TRACK_DETAIL = URL_BASE + "drivingInfo";

    public static final String URL_DRIVE_INFO = URL_BASE + "drivingIndex";

    /**
     * Resolves to ".../api/ridingtrack".
     */
    public static final String URL_CAR_RIDE_TRACK = URL_BASE + "ridingtrack";

    public static final String UPLOAD_TALKBACK_RECORD = URL_BASE + "talkbackCreate";

    /**
     * These two endpoints add a second level, "wxiot/", under URL_BASE.
     */
    public static final String URL_WX_BANDURL = URL_BASE + "wxiot/geneBindJumpUrl";

    public static final String URL_WX_BANDINFO = URL_BASE + "wxiot/bindInfo";


}
