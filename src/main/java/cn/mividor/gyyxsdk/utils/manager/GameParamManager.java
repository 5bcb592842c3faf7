/*
 * Process-wide static holder for the game's app ID, app key and extend ID, plus a landscape flag.
 * init stores all three identifiers, each setter overwrites one, and the getters return null until
 * something has been set. ScreenUtil.initScreenOrientation writes the flag, and the login and
 * register activities read it to choose a layout.
 */
package cn.mividor.gyyxsdk.utils.manager;

public class GameParamManager
{

    private static String extendId;

    private static String appId;

    private static String appKey;

    private static boolean isScreenOrientation; // 是否横屏

    private GameParamManager()
    {

    }

    public static String getAppKey()
    {
        return appKey;
    }

    public static void setAppKey(String appKey)
    {
        GameParamManager.appKey = appKey;
    }

    /**
     * No checks are made, so null or empty values are stored as given, and a later call replaces
     * all three.
     */
    public static void init(String appId, String appKey, String extendId)
    {
        GameParamManager.setExtendId(extendId);
        GameParamManager.setAppId(appId);
        GameParamManager.setAppKey(appKey);
    }

    public static String getExtendId()
    {
        return extendId;
    }

    public static void setExtendId(String extendId)
    {
        GameParamManager.extendId = extendId;
    }

    public static String getAppId()
    {
        return appId;
    }

    public static void setAppId(String appId)
    {
        GameParamManager.appId = appId;
    }

    public static boolean isScreenOrientation() {
        return isScreenOrientation;
    }

    public static void setScreenOrientation(boolean screenOrientation) {
        isScreenOrientation = screenOrientation;
    }
}
