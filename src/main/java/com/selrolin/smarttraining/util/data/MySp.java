/*
 * Reads and writes the app's per-user and per-college settings as named keys in the project
 * preferences returned by getProjectSP. Each setter commits synchronously and returns commit's
 * success flag. Getters supply fixed defaults when a key is absent, so a removed key reads back as
 * that default. clearUserData is the logout path: it calls cleanSp, then overwrites every
 * user-related key. isLoggedIn later decides login state purely from whether an access token is
 * stored.
 */
package com.selrolin.smarttraining.util.data;

import android.content.Context;

import com.selrolin.smarttraining.net.WebUrlUtil;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.MySharedPreferencesUtil;

public class MySp extends MySharedPreferencesUtil {

    /**
     * Writing null through putString removes the key, so each string cleared with null reads back
     * as its getter's default afterwards. For example, setAccessToken(null) makes getAccessToken
     * return null and isLoggedIn return false. UserBean is stored as an empty string instead, and
     * the first-run flag is set back to true.
     */
    public static void clearUserData(Context context) {
        cleanSp(context);
        setPassWord(context, null);
        setUserName(context, null);
        setTxSig(context, null);
        setAccessToken(context, null);
        setUserBean(context, "");
        setRefreshToken(context, null);
        setTeacher(context, false);
        setRoleName(context, null);
        setAvatarUrl(context, null);
        setDepartment(context, null);
        setUsername(context, null);
        setMobile(context, null);
        setFirstRun(context, true);
    }

    public static boolean setCollegeId(Context context, int id) {
        return getProjectSP(context).edit().putInt("collegeId", id).commit();
    }

    public static int getCollegeId(Context context) {
        return getProjectSP(context).getInt("collegeId", 0);
    }

    public static boolean setCollegeName(Context context, String name) {
        return getProjectSP(context).edit().putString("collegeName", name).commit();
    }

    public static String getCollegeName(Context context) {
        return getProjectSP(context).getString("collegeName", "");
    }

    public static boolean setCollegeUrl(Context context, String url) {
        return getProjectSP(context).edit().putString("collegeUrl", url).commit();
    }

    /**
     * When no college URL has been saved, the getter falls back to WebUrlUtil.API_BASE_URL.
     */
    public static String getCollegeUrl(Context context) {
        return getProjectSP(context).getString("collegeUrl", WebUrlUtil.API_BASE_URL);
    }


    /**
     * Uses the key getFirst, which is separate from the isFirst key used by isFirstRun, and
     * defaults to false rather than true.
     */
    public static boolean isGetFirst(Context context) {
        return getProjectSP(context).getBoolean("getFirst", false);
    }

    public static boolean setGetFirst(Context context, boolean isFirst) {
        return getProjectSP(context).edit().putBoolean("getFirst", isFirst).commit();
    }


    /**
     * Login state rests only on the token being non-null: any stored token, even an empty one,
     * counts as logged in. Each call also logs its result.
     */
    public static boolean isLoggedIn(Context context) {
        String token = getAccessToken(context);
        if (token != null) {
            L.e("MySharedPreferencesUtil", " 登陆了");
            return true;
        } else {
            L.e("MySharedPreferencesUtil", " 没有 登陆");
            return false;
        }
    }

    /**
     * Defaults to true, so a fresh install, or one whose key was removed, reports a first run.
     */
    public static boolean isFirstRun(Context context) {
        return getProjectSP(context).getBoolean("isFirst", true);
    }

    public static boolean setFirstRun(Context context, boolean isFirst) {
        return getProjectSP(context).edit().putBoolean("isFirst", isFirst).commit();
    }

    public static String getUsername(Context context) {
        return getProjectSP(context).getString("Username", null);
    }

    public static boolean setUsername(Context context, String username) {
        return getProjectSP(context).edit().putString("Username", username).commit();
    }

    public static String getDepartment(Context context) {
        return getProjectSP(context).getString("department", null);
    }

    public static boolean setDepartment(Context context, String department) {
        return getProjectSP(context).edit().putString("department", department).commit();
    }

    /**
     * The mobile number is stored under the key Mobil; setMobile and getMobile must keep using
     * that same key or saved values will not be found.
     */
    public static String getMobile(Context context) {
        return getProjectSP(context).getString("Mobil", null);
    }

    public static boolean setMobile(Context context, String mobil) {
        return getProjectSP(context).edit().putString("Mobil", mobil).commit();
    }

    public static String getAvatarUrl(Context context) {
        return getProjectSP(context).getString("avatarUrl", null);
    }

    public static boolean setAvatarUrl(Context context, String avatarUrl) {
        return getProjectSP(context).edit().putString("avatarUrl", avatarUrl).commit();
    }

    public static boolean setTxSig(Context context, String txSig) {
        return getProjectSP(context).edit().putString("txSig", txSig).commit();
    }

    public static String getAccessToken(Context context) {
        return getProjectSP(context).getString("accessToken", null);
    }

    public static boolean setAccessToken(Context context, String accessToken) {
        return getProjectSP(context).edit().putString("accessToken", accessToken).commit();
    }

    public static boolean setUserBean(Context context, String json) {
        return getProjectSP(context).edit().putString("UserBean", json).commit();
    }

    public static boolean setRefreshToken(Context context, String refreshToken) {
        return getProjectSP(context).edit().putString("refreshToken", refreshToken).commit();
    }

    /**
     * Defaults to an empty string, unlike the other user-profile getters above, which default to
     * null.
     */
    public static String getRoleName(Context context) {
        return getProjectSP(context).getString("RoleName", "");
    }

    public static boolean setRoleName(Context context, String roleName) {
        return getProjectSP(context).edit().putString("RoleName", roleName).commit();
    }

    /**
     * Defaults to false; clearUserData also writes false back explicitly.
     */
    public static boolean isTeacher(Context context) {
        return getProjectSP(context).getBoolean("isTeacher", false);
    }

    public static boolean setTeacher(Context context, boolean isTeacher) {
        return getProjectSP(context).edit().putBoolean("isTeacher", isTeacher).commit();
    }

    /**
     * encryStr and secretKey are never written by clearUserData, so they keep their values across
     * a logout unless cleanSp removes them.
     */
    public static boolean setEncryStr(Context context, String encryStr) {
        return getProjectSP(context).edit().putString("encryStr", encryStr).commit();
    }

    public static String getEncryStr(Context context) {
        return getProjectSP(context).getString("encryStr", "");
    }

    public static boolean setSecretKey(Context context, String secretKey) {
        return getProjectSP(context).edit().putString("secretKey", secretKey).commit();
    }

    public static String getSecretKey(Context context) {
        return getProjectSP(context).getString("secretKey", "");
    }

}
