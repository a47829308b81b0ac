/*
 * Holds a user's login, password and two nicknames, and stores the credentials in the app
 * preferences under two keys. While Italian regulation is enabled, the password is always saved
 * and loaded as empty. Setting a nickname also clears the game context's choose-nickname flag and
 * posts a nickname update event.
 */
package com.bralevo.live.logic;

import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.config.ui.UIConfigUtils;

/**
 * stores user name and password
 */
public class UserData {
    private String login;
    private String password;
    /**
     * Empty rather than null by default, so the nickname getters rely on emptiness checks.
     */
    public String live1Nickname = "", live2Nickname = "";

    public UserData(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public static UserData load() {
        Preferences prefs = CommonApplication.getInstance().getPreferences();
        String login      = prefs.getString("com.bralevo.prefs.userName", null);
        boolean isItalianRegulationEnabled = UIConfigUtils.isItalianRegulationEnabled();
        String password   = isItalianRegulationEnabled? "" : prefs.getString("com.bralevo.prefs.password", null);
        // Null unless both values are non-null; under Italian regulation the password is forced to
        // empty, so only the login is needed and the result carries an empty password.
        return (login != null && password != null) ? new UserData(login, password) : null;   
    }
    
    public void save () {
        Preferences prefs = CommonApplication.getInstance().getPreferences();
        prefs.saveString("com.bralevo.prefs.userName", login );
        prefs.saveString("com.bralevo.prefs.password", UIConfigUtils.isItalianRegulationEnabled()? "" : password );
    }
    
    public static void clear() {
        Preferences prefs = CommonApplication.getInstance().getPreferences();
        prefs.remove("com.bralevo.prefs.userName");
        prefs.remove("com.bralevo.prefs.password");
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setData(String login, String password) {
        this.login = login;
        this.password = password;
    }
    
    /**
     * Only the chosen slot changes; the other keeps its value.
     */
    public void setNickname(String nickname, boolean isLive2) {
        if(isLive2)
            live2Nickname = nickname;
        else
            live1Nickname = nickname;
        GameContext.getInstance().setChooseNickName(false);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_UPDATE_NICKNAME);
    }
    
    public String getNickname() {
        // Prefers the live1 nickname, otherwise live2, which may itself be empty.
        return !TextUtils.isEmpty(live1Nickname) ? live1Nickname : live2Nickname;
    }
    
    public String getNickname(boolean isLive2) {
        return isLive2 ? live2Nickname : live1Nickname;
    }
    
    public String getLobbyNickname()  {
        // Falls back to the login when both nicknames are empty.
        return TextUtils.isEmpty(getNickname())  ? login : getNickname();
    }
}
