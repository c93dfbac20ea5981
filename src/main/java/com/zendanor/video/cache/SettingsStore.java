package com.zendanor.video.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.database.xutils.util.IOUtils;
import com.velravik.sdk.platform.cache.UserCache;


import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * [配置数据存储]<br/>
 */
public class SettingsStore {
    private static final String TAG = "b";
    private static SettingsStore instance;

    public static final String ALARM_DEVICE_ID_KEY = "open_alarm_deviceid";
    protected final ConcurrentHashMap<String, String> stringCache = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, Integer> intCache = new ConcurrentHashMap<>();
    protected Context context;

    public static final String AUTO_TYPE_KEY = "AutoType";

    public SettingsStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SharedPreferences getPrefs(Context context, String SHAREDPREFERENCES) {
        // Every preferences file in this class is opened in this mode.
        return context.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_MULTI_PROCESS);
    }

    private String userCacheKey(String key) {
        return UserCache.getCache().getUser().getUserAccountName() + "\u0000" + key;
    }

    /**
     * Returns the single char stored in <key>.config as an int, or defaultValue when the file is
     * absent or reading throws. An empty file yields -1, not the default.
     */
    private Integer readIntFile(String key, int defaultValue) {
        File file = new File(context.getExternalFilesDir(null), key + ".config");
        if (!file.exists()) {
            AppLog.log(TAG, "readFromFile not found:" + file.getAbsolutePath());
            return defaultValue;
        }

        try (FileReader fileReader = new FileReader(file)) {
            // Only the first char is read, matching the one char writeIntFile writes; value 3 is
            // stored as char 3 and read back as 3.
            return fileReader.read();
        } catch (IOException e) {
            AppLog.log(TAG, "readFromFile key=" + key, e);
            return defaultValue;
        }
    }

    /**
     * Replaces <key>.config with one char, so only values 0 to 65535 round-trip because write(int)
     * drops the upper 16 bits. Failures are logged, not thrown.
     */
    final void writeIntFile(String key, int value) {
        File file = new File(context.getExternalFilesDir(null), key + ".config");
        if (file.exists()) {
            file.delete();
        }

        FileWriter fileWriter = null;
        try {
            AppLog.log(TAG, "writeToFile file:" + file.getAbsolutePath());
            file.createNewFile();
            fileWriter = new FileWriter(file);
            fileWriter.write(value);
            fileWriter.flush();
            AppLog.log(TAG, "writeToFile key=" + key + ",value=" + value);
        } catch (IOException e) {
            AppLog.log(TAG, "writeToFile key=" + key, e);
        } finally {
            IOUtils.closeQuietly(fileWriter);
        }
    }


    public void setUserString(String key, String value) {
        // ConcurrentHashMap rejects null, so a null value throws NullPointerException before
        // anything is saved.
        stringCache.put(userCacheKey(key), value);
        // User values go to a preferences file named after the current account, and stringCache
        // keys them by account and key.
        saveString(context, UserCache.getCache().getUser().getUserAccountName(), key, value);
    }

    public void setInt(String key, int value) {
        // This condition must match the one in getInt, or AutoType is written to one store and
        // read from the other. The file path skips intCache.
        if (VelravikApplication.isVendorFlavor() && AUTO_TYPE_KEY.equals(key)) {
            // the value is kept in a file, written on the calling thread
            writeIntFile(key, value);
        } else {
            intCache.put(userCacheKey(key), value);
            saveInt(context, UserCache.getCache().getUser().getUserAccountName(), key, value);
        }
    }

    public static SettingsStore getInstance(Context context) {
        // The first caller's context is kept and later arguments are ignored.
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public static void saveString(Context context, String SHAREDPREFERENCES, String key, String value) {
        // commit() writes on the calling thread and its result is not checked.
        getEditor(context, SHAREDPREFERENCES).putString(key, value).commit();
    }

    public static void saveInt(Context context, String SHAREDPREFERENCES, String key, int value) {
        getEditor(context, SHAREDPREFERENCES).putInt(key, value).commit();
    }

    public String getString2(String key) {
        return getUserString(key, "");
    }

    public Long getLong2(String key) {
        return getLongPref(UserCache.getCache().getUser().getUserAccountName(), key, 0L, false);
    }

    public void setUserLong(String key, long value) {
        saveLong(UserCache.getCache().getUser().getUserAccountName(), key, value, false);
    }

    private void saveLong(String SHAREDPREFERENCES, String key, long value, boolean hideLog) {
        getEditor(context, SHAREDPREFERENCES).putLong(key, value).commit();
    }

    public Integer getInt(String key, int defaultValue) {
        if (VelravikApplication.isVendorFlavor() && AUTO_TYPE_KEY.equals(key)) {
            int i = readIntFile(key, defaultValue);
            AppLog.log(TAG, "get key=" + key + "value=" + i);
            return i;
        } else {
            // The first read is cached along with its default, so a later default has no effect:
            // getInt(k, 5) with nothing stored caches 5, and getInt(k, 7) then returns 5.
            String cacheKey = userCacheKey(key);
            if (intCache.get(cacheKey) == null) {
                intCache.put(cacheKey, getIntPref(context, UserCache.getCache().getUser().getUserAccountName(), key, defaultValue));
            }

            return intCache.get(cacheKey);
        }
    }


    public void setPackageInt(String key, int value) {
        saveInt(context, context.getPackageName(), key, value);
    }

    public void setPackageString(String key, String value) {
        putString2(context.getPackageName(), key, value);
    }

    public void setString(String key, String value) {
        setUserString(key, value);
    }

    private void putString2(String SHAREDPREFERENCES, String key, String value) {
        stringCache.put(key, value);
        saveString(context, SHAREDPREFERENCES, key, value);
    }

    public void setDeviceId(String deviceId) {
        setPackageString(ALARM_DEVICE_ID_KEY, deviceId);
    }

    public int getPackageInt(String key, int defaultValue) {
        return getIntPref(context, context.getPackageName(), key, defaultValue);
    }

    public void setPackageLong(String key, long defaultValue) {
        getEditor(context, context.getPackageName()).putLong(key, defaultValue).commit();
    }

    public String getUserString(String key, String defaultValue) {
        // Same caching as getInt. With nothing stored and a null defaultValue, the put throws
        // NullPointerException.
        String cacheKey = userCacheKey(key);
        if (stringCache.get(cacheKey) == null) {
            stringCache.put(cacheKey, getStringPref(context, UserCache.getCache().getUser().getUserAccountName(), key, defaultValue));
        }

        return stringCache.get(cacheKey);
    }

    public static String getStringPref(Context context, String shared_prefs_name, final String key, final String def_value) {
        return getPrefs(context, shared_prefs_name).getString(key, def_value);
    }

    public static SharedPreferences.Editor getEditor(Context context, String SHAREDPREFERENCES) {
        return getPrefs(context, SHAREDPREFERENCES).edit();
    }

    public static int getIntPref(Context context, String SHAREDPREFERENCES, String key, int defaultValue) {
        return getPrefs(context, SHAREDPREFERENCES).getInt(key, defaultValue);
    }

    private Long getLongPref(String SHAREDPREFERENCES, String key, long defaultValue, boolean hideLog) {
        return getPrefs(context, SHAREDPREFERENCES).getLong(key, defaultValue);
    }

    public Long getUserLong(String key, long defaultValue) {
        return getLongPref(UserCache.getCache().getUser().getUserAccountName(), key, defaultValue, false);
    }

    public String getDeviceId() {
        return getCachedString(context.getPackageName(), ALARM_DEVICE_ID_KEY, "");
    }

    private String getCachedString(String SHAREDPREFERENCES, String key, String defaultValue) {
        // Unlike getUserString, an empty cached string is read again, so an empty device id always
        // goes back to disk.
        if (TextUtils.isEmpty(stringCache.get(key))) {
            stringCache.put(key, getStringPref(context, SHAREDPREFERENCES, key, defaultValue));
        }

        return stringCache.get(key);
    }

    public long getPackageLong(String key) {
        return getPrefs(context, context.getPackageName()).getLong(key, 0L);
    }

}
