/*
 * Sends statistics without waiting for a result: each call builds the base request map, adds the
 * token and role fields, and passes it to postRequestNoResult with a null listener, so callers get
 * nothing back.
 */
package cn.mividor.gyyxsdk.model;

import android.content.Context;

import java.util.HashMap;

import cn.mividor.gyyxsdk.utils.UrlEnum;

/**
 * 游戏统计日志的上传
 */
public class StatisticsModel extends BaseModel {

	public StatisticsModel(Context context) {
		super(context);
	}

	public void uploadGameEnterLog(String token, String serverFlag, String serverName, String roleId,
			String roleName, String roleLevel) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		map.put("serverFlag", serverFlag);
		map.put("serverName", serverName);
		map.put("roleId", roleId);
		map.put("roleName", roleName);
		map.put("roleLevel", roleLevel);
		postRequestNoResult(UrlEnum.SDK_GAME_ENTER_LOG, map, null);
	}

	public void uploadLevelUpLog(String token, int level, boolean isCreateRole) {
		HashMap<String, String> map = getBaseRequestMap();
		map.put("token", token);
		// Numbers and booleans are sent as text; for example, level 12 and true become "12" and
		// "true".
		map.put("roleLevel", level + "");
		map.put("isCreateRole", isCreateRole + "");
		postRequestNoResult(UrlEnum.SDK_LEVEL_UP_LOG, map, null);
	}
}
