/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed getters
 * and setters. init must run once with a Context before any other call. Every write goes through
 * the same editor and commits at once. Lists are stored as a count under the key plus one string
 * per index, objects as Gson JSON, and login data under user_id and token.
 */
package com.obneno.allclean.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obneno.allclean.bean.MemberDTO;
import com.obneno.allclean.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SPUtils {

    private static final String NAME = "cangyan";
    private SharedPreferences share;
    private SharedPreferences.Editor edit;
    private static volatile SPUtils spUtils;


    /**
     * Only the Context from the first init call is used; later calls return the existing instance
     * and ignore their argument.
     */
    private SPUtils(Context ctx) {
        share = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        edit = share.edit();
    }


    public static SPUtils init(Context context) {
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                if (spUtils == null) {
                    spUtils = new SPUtils(context);
                }
            }
        }
        return spUtils;
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        edit.clear();
        // commit writes synchronously on the calling thread, and its success flag is not checked
        // anywhere in this class.
        edit.commit();
    }

    public String getToken() {
        return getStringData("token");
    }

    /**
     * 得到登录用户的ID
     */

    public int getLoginUserId() {
        // Returns -1 when no id has been saved, because that is getIntData's default.
        return getIntData("user_id");
    }

    /**
     * 移除某个数据
     */
    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }


    /**
     * 任意数据存储  String
     */
    public void addStringData(String key, String data) {
        edit.putString(key, data);
        edit.commit();
    }

    /**
     * 获取存储String
     */
    public String getStringData(String key) {
        // A missing key reads as an empty string, so callers cannot tell an absent value from a
        // stored empty one.
        return share.getString(key, "");
    }

    /**
     * 获取存储String
     */
    public String getStringData(String key, String def) {
        return share.getString(key, def);
    }


    /**
     * 任意数据存储   Boolean
     */
    public void addBooleanData(String key, Boolean data) {
        edit.putBoolean(key, data);
        edit.commit();
    }

    /**
     * 获取存储Boolean
     */
    public Boolean getBooleanData(String key) {
        return share.getBoolean(key, false);
    }

    /**
     * 获取存储Boolean
     */
    public Boolean getBooleanData(String key, boolean def) {
        return share.getBoolean(key, def);
    }

    /**
     * 任意数据存储   long
     */
    public void addLongData(String key, Long data) {
        edit.putLong(key, data);
        edit.commit();
    }

    /**
     * 获取存储long
     */
    public Long getLongData(String key) {
        return share.getLong(key, 0l);
    }

    /**
     * 任意数据存储   float
     */
    public void addFloatData(String key, Float data) {
        edit.putFloat(key, data);
        edit.commit();
    }

    /**
     * 获取存储float
     */
    public Float getFloatData(String key) {
        return share.getFloat(key, 0.0f);
    }

    /**
     * 任意数据存储   Integer
     */
    public void addIntData(String key, Integer data) {
        edit.putInt(key, data);
        edit.commit();
    }

    /**
     * 获取存储Integer
     */
    public int getIntData(String key) {
        // A missing key reads as -1, not 0.
        return share.getInt(key, -1);
    }

    /**
     * 任意数据存储   Set<String>
     */
    public void addStringSetData(String key, Set<String> data) {
        edit.putStringSet(key, data);
        edit.commit();
    }

    /**
     * 获取存储 Set<String>
     */
    public Set<String> getStringSetData(String key) {
        // Returns null when the key is absent.
        return share.getStringSet(key, null);
    }

    /**
     * 存储任意对象数据
     */
    public void addObject(String key, Object data) {
        // A null object is stored as an empty string, which getLoginUser treats as no user when it
        // reads that key.
        if (data == null) {
            addStringData(key, "");
        } else {
            addStringData(key, new Gson().toJson(data));
        }
    }

    /**
     * 存储String类型的集合(或List<String>)
     */
    public void addListData(String key, List<String> strList) {
        // The length goes under the bare key and item i under key plus i; for key "tags" and [a,
        // b] this writes tags=2, tags0=a, tags1=b. Items past the new size that a longer earlier
        // list wrote stay in the file but are not read back.
        edit.putInt(key, strList.size());
        for (int i = 0; i < strList.size(); i++) {
            edit.remove(key + i);
            edit.putString(key + i, strList.get(i));
        }
        edit.commit();
    }

    /**
     * 获取存储String类型的集合(或List<String>)
     */
    public List<String> getListData(String key) {
        List<String> strList = new ArrayList<>();
        // A missing count reads as 0 and gives an empty list; a missing item at an index reads as
        // null.
        int size = share.getInt(key, 0);
        for (int i = 0; i < size; i++) {
            strList.add(share.getString(key + i, null));
        }
        return strList;
    }

    /**
     * 保存登录用户的信息
     */
    public void saveUserInfo(UserInfoBean bean) {
        // Only the id and token are written here; the user_info key that getLoginUser reads is set
        // elsewhere.
        addIntData("user_id", bean.getCid());
        addStringData("token", bean.getToken());
    }


    /**
     * 得到登录用户的信息
     */
    public MemberDTO getLoginUser() {
        String user = getStringData("user_info");
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        return new Gson().fromJson(user, MemberDTO.class);
    }

    public String getShopId() {
        // Returns a fixed value regardless of what is stored.
        return "1482";
    }

}
