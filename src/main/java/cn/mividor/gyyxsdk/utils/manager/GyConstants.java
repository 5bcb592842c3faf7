/*
 * Holds shared SDK values in two forms. Static screen width and height stay 0 until
 * ScreenUtil.initWindowScreen stores the activity's display metrics. A large set of fixed keys,
 * type strings, result flags and limits serve as intent extras, request parameters and result
 * codes. The reyun switch and WeChat pay app ID are instance fields, so they are reached through
 * the single eagerly created instance returned by getInstance.
 */
package cn.mividor.gyyxsdk.utils.manager;

public class GyConstants {

    /**
     * Created when the class loads; the private constructor keeps this the only instance, so
     * values set through it are seen by every caller of getInstance.
     */
    private static GyConstants instance = new GyConstants();

    public static GyConstants getInstance(){
        return instance;
    }

    private GyConstants() {

    }

    private static int gameScreenOrientation = 0;
    /**
     * Readers that run before initWindowScreen get 0 for both dimensions.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static int getgameScreenOrientation(){
        return gameScreenOrientation;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        GyConstants.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeights) {
        GyConstants.screenHeight = screenHeights;
    }
    public final static int VIEW_FINISH_LOGIN_NO_SUCCESS_FLAG = 0;
    /**
     * Login, registration and password-change success all use 1, so a receiver cannot tell these
     * three outcomes apart from the result code alone; login failure is 0, and the binding and
     * back cases use 2, 10 and 11.
     */
    public final static int VIEW_FINISH_LOGIN_SUCCESS_FLAG = 1;
    public final static int VIEW_FINISH_REGISTER_ACCOUNT_SUCCESS_FLAG = 1;
    public final static int VIEW_FINISH_UPDATE_PASSWORD_SUCCESS_FLAG = 1;


    public final static int VIEW_FINISH_BINDING_PHONE_FLAG = 2;
    public final static int VIEW_FINISH_BIND_PHONE_BACK_FLAG = 10;
    public final static int VIEW_FINISH_PICTURE_VERFITY_BACK_FLAG = 11;

    /**
     * 单笔充值限制
     */
    public final static Double RECHAR_MINSINGLE_PRICE = 0.01; // 单笔充值最小金额限制
    /**
     * These limits are boxed Double objects, so numeric comparison needs doubleValue or compareTo
     * rather than ==.
     */
    public final static Double RECHARGE_MAX_SINGLE_PRICE = 1000000.00; // 单笔充值最大金额限制


    /*
     * 支付相关参数键
     */
    public final static String PAY_GAME_ID = "PAY_GAME_ID"; // 游戏ID
    public final static String PAY_ITEM_NAME = "PAY_ITEM_NAME"; // 商品名称
    public final static String PAY_SERVER_FLAG = "PAY_SERVER_FLAG"; // 服务器名称
    public final static String PAY_CLIENT_ID = "PAY_CLIENT_ID";// 渠道ID
    public final static String PAY_USER_ID = "PAY_USER_ID";// 用户ID
    public final static String PAY_ORDER = "PAY_ORDER";// 订单号
    public final static String PAY_NOTICE_URL = "PAY_NOTICE_URL";// 通知地址

    // 单品参数
    public final static String PAY_NUM = "PAY_NUM";
    public final static String PAY_SINGLE_PRICE = "PAY_SINGLE_PRICE"; // 单品价格


    public final static String FZ_LOGIN_STATUS = "feizhu"; // 游民账号登录
    public final static String OTHER_LOGINS_TATUS = "other"; // 第三方账号登录

    public final static String LOGIN_TYPE_ACCOUNT = "account"; // 游民账号登录
    public final static String LOGIN_TYPE_PHONE = "phone"; // 手机账号登录
    public final static String LOGIN_TYPE_ANONYMOUS = "visitor"; // 匿名账号登录
    public final static String LOGIN_TYPE_THIRD_QQ = "qq"; // qq第三方账号登录
    public final static String LOGIN_TYPE_THIRD_WECHAT = "wechat"; // 微信第三方账号登录


    public final static String GY_SET_PWD_TYPE = "setPwdType";
    public final static String GY_BACK_GAME_NULL_TYPE = "gy_back_game_xxxx_null_txt";

    public final static String GY_TOAST_REMIND_ACCOUNT_TYPE = "gy_remind_account_or_phone_toast_txt";


    // 游戏中短信身份验证码标识
    public final static String GY_CHECK_ID_TYPE = "rechargeInfo";
    // 游客绑定手机
    public final static String GY_SEND_CODE_TYPE_VISITOR_BINDING_PHONE = "GYSDKVisitorToMember";
    // 手机验证码注册
    public final static String GY_SEND_CODE_TYPE_PHONE_REGISTER = "GYSDKPhoneRegister";
    // 修改密码
    public final static String GY_SEND_CODE_TYPE_PHONE_MODIFY_PW = "GYSDKChangePassWord";
    // 忘记密码
    public final static String GY_SEND_CODE_TYPE_FIND_PW = "GYSDKFindPassWord";
    // 手机验证登录
    public final static String GY_SEND_CODE_TYPE_PHONE_SMS_LOGIN = "GYSDKSmsLogin";
    // 游客转正式账号
    public final static String GY_SEND_CODE_TYPE_VISITORS_POSITIVE_PHONE = "GYSDKVisitorToMember";
    // 手机验证码绑定
    public final static String GY_SEND_CODE_TYPE_BIND_PHONE = "GYSDKAuthMobilePhone";
    // 操作系统
    public final static String GY_OS_TYPE = "Android";
    // 注册来源
    public final static String INTENT_REGSOURCE_FLAG = "regSource";
    // 登录类型
    public final static String INTENT_LOGIN_TYPE_FLAG = "loginType";

    public final static String INTENT_LOGIN_RESULT_FOR_JSON = "loginResultForJson";

    // 第三方登录
    public final static String INTENT_THIRD_LOGIN_TYPE_FLAG = "thirdLoginType";
    // 消息类型
    public final static String INTENT_MESSAGE_TYPE_FLAG = "messageType";
    // 账号
    public final static String INTENT_USER_ID_FLAG = "userId";
    // 密码
    public final static String INTENT_PASSWORD_FLAG = "password";
    // 短信验证码
    public final static String INTENT_SMS_CODE_FLAG = "smsCode";
    // 手机号或账号
    public final static String INTENT_PHONE_OR_ACCOUNT_FLAG = "phoneOrAccount";

    public final static String INTENT_TOKEN_FLAG = "token";
    //实名验证错误码
    public final static String CHECK_REAL_NAME_CODE = "checkRealNameCode";
    //实名验证类型
    public final static String CHECK_REAL_NAME_TYPE = "checkRealNameType";
    //不强制实名验证
    public final static String CHECK_NO_MUST_REAL_NAME_TYPE = "1";
    //强制实名验证
    public final static String CHECK_MUST_REAL_NAME_TYPE = "2";

    /**
     * The real-name types above are the strings "1" and "2", not ints, so they must be matched as
     * text.
     */
    public final static String CHECK_REAL_NAME_REQUEST_TYPE = "requestType";

    public final static String INTENT_ACCOUNT_MASK_FLAG = "accountMask";

    public final static String INTENT_PHONE_MASK_FLAG = "phoneMask";

    public final static String INTENT_APPID_FLAG = "appId";

    public final static String GAME_CENTER_TO_MODIFY_PASSWORD_CODE = "gameCenterToModifyPasswordCode";

    // 悬浮窗位置
    public final static int FLOAT_LOCATION_LEFTTOP = 1;
    /**
     * Codes run through the top row and then the bottom row, left before right; no value here
     * stands for a centre or an unset position.
     */
    public final static int FLOAT_LOCATION_RIGHTTOP = 2;
    public final static int FLOAT_LOCATION_LEFTBOTTOM = 3;
    public final static int FLOAT_LOCATION_RIGHTBOTTOM = 4;

    /**
     * A charset name in the form accepted by the String and URLEncoder methods that take a charset
     * name.
     */
    public final static String ENCODE_FORMAT="UTF-8";

    /**
     * Instance field, false until setReyunSwitch is called on the shared instance.
     */
    private boolean reyunSwitch; //reyun统计

    /**
     * Null until setWxPayAppId is called on the shared instance.
     */
    private String wxPayAppId;//微信支付appid



    public boolean isReyunSwitch() {
        return reyunSwitch;
    }

    public void setReyunSwitch(boolean reyunSwitch) {
        this.reyunSwitch = reyunSwitch;
    }

    public String getWxPayAppId() {
        return wxPayAppId;
    }

    public void setWxPayAppId(String wxPayAppId) {
        this.wxPayAppId = wxPayAppId;
    }


}
