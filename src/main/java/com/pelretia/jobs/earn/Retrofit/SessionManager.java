/*
 * Stores the login state and user details in one private SharedPreferences file and reads them
 * back. pref and pref1 open the same file under PREF_NAME, so both editors write to it and reads
 * through pref see what either one wrote. createLoginSession writes through editor, AutoStartUser
 * through editor1, and clearsession clears through both. Each write ends in commit, which saves to
 * disk before returning.
 */
package com.pelretia.jobs.earn.Retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    private Context _context;
    private static final String PREF_NAME = "nasob12";

    /**
     * Both handles name the same file, so they share one set of keys.
     */
    SharedPreferences pref;
    SharedPreferences pref1;

    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editor1;

    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_OTP = "isOtp";
    private static final String IS_AUTOSTART = "IsAutoStart";


    public static final String User_ID = "user_id";
    public static final String User_Name = "user_name";
    public static final String User_Email = "user_email";
    public static final String USER_MOBILE = "user_mobile";


    /**
     * The editors are created once and reused; pending changes sit in an editor until commit is
     * called on that editor.
     */
    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        pref1 = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        editor1 = pref1.edit();
    }


    /**
     * The check methods return 1 for true and 0 for false, for callers that want an int.
     */
    public int checkOTP() {
        return isOTP() ? 1 : 0;
    }


    public boolean isOTP() {
        // Reads IS_OTP with false as the default, so a file without the key counts as false.
        return pref.getBoolean(IS_OTP, false);
    }


    /**
     * Writes IS_LOGIN and all four user fields in one commit, so they are saved together; an
     * exception is printed and the session may not be stored.
     */
    public void createLoginSession(String userid, String username, String email, String mobileno) {
        try {
            editor.putBoolean(IS_LOGIN, true);
            editor.putString(User_ID, userid);
            editor.putString(User_Name, username);
            editor.putString(User_Email, email);
            editor.putString(USER_MOBILE, mobileno);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each missing key comes back as a null value in the map, not as an absent entry.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(User_ID, pref.getString(User_ID, null));
        user.put(User_Name, pref.getString(User_Name, null));
        user.put(User_Email, pref.getString(User_Email, null));
        user.put(USER_MOBILE, pref.getString(USER_MOBILE, null));
        return user;
    }


    public int checkLogin() {
        return isLoggedIn() ? 1 : 0;
    }


    public boolean isLoggedIn() {
        // False until createLoginSession has committed, and false again after clearsession.
        return pref.getBoolean(IS_LOGIN, false);
    }


    public int checkAutoStart() {
        return isAutoStart() ? 1 : 0;
    }


    public boolean isAutoStart() {
        return pref.getBoolean(IS_AUTOSTART, false);
    }

    /**
     * Uses editor1 and commits it alone, so pending changes in editor are not saved by this call.
     */
    public void AutoStartUser() {
        editor1.putBoolean(IS_AUTOSTART, true);

        // commit changes
        editor1.commit();
    }


    public void clearsession() {
        // Clearing through editor removes every key in the file, the auto-start flag too; clearing
        // editor1 then drops anything pending there and commits again.
        editor.clear();
        editor.commit();
        editor1.clear();
        editor1.commit();
    }

}
