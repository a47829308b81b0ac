/*
 * Collects install-time data from the launching intent and from a JSON file left in external
 * storage: a referrer, and optionally a list of root domains. processInstallerData stores the
 * intent and listener, then reads the file only if storage read permission is granted. saveInfo
 * then prefers intent values, falls back to file values, stores them and calls onSuccess. getData
 * relies on the intent and listener kept by an earlier processInstallerData call, and a rejected
 * permission is reported as onFailure through onStoragePermissionRejected.
 */
package com.bralevo.live.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.PermissionHelper;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.Option;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class InstallerDataParser {

    /**
     * This is the data file's referrer key; the intent extra is read under CREFERRER2, which is
     * spelled differently.
     */
    public static final String CREFERRER = "crefferer";
    public static final String CREFERRER2 = "creferrer";
    public static final String KEY_ROOT_DOMAINS = "domainList";
    public static final String DOMAIN_SEPARATOR = ",";

    SuccessListener listener;
    /**
     * Holds the parsed root object of the data file. It stays null until a file is read, and a
     * later failed read leaves the earlier value in place.
     */
    JsonObject filedata = null;
    private Intent intent;
    private Activity activity;

    public InstallerDataParser(Activity activity){
        this.activity = activity;
    }

    public void processInstallerData(Intent intent, SuccessListener listener) {

        this.intent = intent;
        this.listener = listener;
        readInstallerDataAndDelete(this.activity);
    }

    public void getData(){
        readInstallerDataAndDelete(this.activity);

    }

    private void saveInfo() {
        Utils.logD("ApplicationFlow", "Processing data from installer");

        // Root domains are read and stored only when multidomain support is on; the referrer is
        // handled either way.
        if (U.config().features.multidomainEnabled) {

            List<String> domains = getRootDomains(intent, filedata);
            Utils.logD("ApplicationFlow", "Root domains from installer: " + Utils.toString(domains));
            saveRootDomains(domains);
        }

        String creferrer = getCreferrer(intent, filedata);
        CommonApplication.getInstance().setCreferrer(creferrer);

        listener.onSuccess();
    }

    public List<String> getRootDomains(Intent intent, JsonObject data) {
        return getFromIntent(intent).or(() -> getFromDataFile(data)).get();
    }

    public String getCreferrer(Intent intent, JsonObject data){
        String creferrerValue = null;
        if (intent != null){
            creferrerValue = intent.getStringExtra(CREFERRER2);
        }
        if (TextUtils.isEmpty(creferrerValue)) {
            // Example: an intent extra of "" with no string under crefferer in the file returns
            // "", not null; a missing extra with a missing key returns null.
            if (data != null && data.has(CREFERRER) && data.get(CREFERRER).isJsonPrimitive() && data.get(CREFERRER).getAsJsonPrimitive().isString()) {
                creferrerValue = data.get(CREFERRER).getAsString();
            }
        }
        return creferrerValue;
    }

    public Option<List<String>> getFromIntent(Intent intent) {
        if (intent == null) {
            return Option.none();
        }
        String domains =  intent.getStringExtra(KEY_ROOT_DOMAINS);
        if (domains != null) {
            Utils.logD("Installer", "Domain list from intent: " + domains);
        }
        return parseDomainsString(domains);
    }

    public Option<List<String>> getFromDataFile(JsonObject data) {
        if (data == null || !data.has(KEY_ROOT_DOMAINS) || !data.get(KEY_ROOT_DOMAINS).isJsonPrimitive()) {
            return Option.none();
        }
        String domains = data.get(KEY_ROOT_DOMAINS).getAsString();
        Utils.logD("Installer", "Domain list from file: " + domains);
        return parseDomainsString(domains);
    }

    public Option<List<String>> getFromJsonArray(JsonArray domainDataJson) {
        List<String> ogwDomains = null;
        try{
            Type listType = new TypeToken<List<String>>(){}.getType();
            Gson gson = new Gson();
            ogwDomains = gson.fromJson(domainDataJson, listType);
        }catch(JsonSyntaxException e){
            Utils.logError("Installer", "Failed to parse ogw domains");
        }

        return new Option<>(ogwDomains);
    }

    public static Option<List<String>> parseDomainsString(String domainsString) {
        if (domainsString != null) {
            // Splits on commas without trimming: "a.com, b.com" gives "a.com" and " b.com". split
            // drops trailing empty parts, "" gives one empty entry, and the returned list is
            // fixed-size.
            return new Option<>(Arrays.asList(domainsString.split("\\" + DOMAIN_SEPARATOR)));
        }
        return Option.none();
    }

    /**
     * Reads the installer data file, deletes it and saves the data it contains.
     * @param activity the activity used to request the storage permission
     */
    public void readInstallerDataAndDelete(Activity activity){

        if (PermissionHelper.requestStorageReadPermissionIfNeeded(activity)){

            File dataFile = new File(Environment.getExternalStorageDirectory(), "TEMP/installer_data.json");

            try {
                FileInputStream fstream = new FileInputStream(dataFile);

                String filecontent = Utils.readStream(fstream);
                // The file is deleted before parsing, so a corrupted file is removed as well and
                // is not read again.
                dataFile.delete(); // remove file, cause info already read

                JsonParser parser = new JsonParser();
                JsonElement e = parser.parse(filecontent);
                // getAsJsonObject throws IllegalStateException when the root is not an object,
                // such as an array; the second catch handles that case.
                filedata = e.getAsJsonObject();
                saveInfo();

            } catch (FileNotFoundException exc) {
                // A missing file still completes the flow, using the intent values and whatever
                // filedata already holds.
                saveInfo();
            } catch (JsonParseException | IllegalStateException exc){
                // corrupted installer data is ignored
                saveInfo();
            }

        }
    }

    private void saveRootDomains(List<String> domains) {
        ConfigurationManager.getServerConfig().setInstallerDomains(domains);
    }

    public void onActivityResumed(AbstractLiveActivity activity){
        this.activity = activity;
    }

    public void onStoragePermissionRejected(){
        listener.onFailure();
    }

    public interface SuccessListener {
        void onSuccess();

        void onFailure();
    }
}
