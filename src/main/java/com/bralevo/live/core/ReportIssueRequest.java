/*
 * Assembles the JSON payload for an issue report. The constructor chosen fixes the type: the
 * two-argument form makes a submission-form request with no report, and the three-argument form
 * makes a report-issue request carrying a Report. jsonRepresentation writes location and type as
 * integer codes, adds networkId only when present, and embeds the report's own JSON as a string.
 */
package com.bralevo.live.core;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportIssueRequest {
    private final Location location;
    /**
     * Boxed so that its absence can be expressed; null leaves the key out.
     */
    private final Integer networkId;
    private final Report report;
    private final Type type;

    public ReportIssueRequest(Location location, Integer networkId){
        this.location = location;
        this.networkId = networkId;
        this.report = null;
        this.type = Type.SUBMISSION_FORM;
    }

    public ReportIssueRequest(Location location, Integer networkId, Report report){
        this.location = location;
        this.networkId = networkId;
        this.report = report;
        this.type = Type.REPORT_ISSUE;
    }

    @NonNull
    public JSONObject jsonRepresentation() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // location must be non-null or this throws; the enum's int is sent, not its name, so LOBBY
        // writes 1.
        jsonObject.put("location", location.value);
        jsonObject.put("type", type.value);
        if (networkId != null) {
            jsonObject.put("networkId", networkId);
        }
        if (report != null) {
            // The report goes in as a JSON string, not a nested object, so the receiver gets
            // escaped text it must parse again.
            jsonObject.put("report", report.jsonRepresentation().toString());
        }
        return jsonObject;
    }

    /**
     * Immutable bundle of the message and device details; its JSON stays private and is reached
     * only through the outer request.
     */
    public static class Report {
        public Report(String message, String nickname, int code, String version, String manufacturer, String playerType, boolean isDebugger, String os, String shortMessage, boolean isWrapper, String casino) {
            this.message = message;
            this.nickname = nickname;
            this.code = code;
            this.version = version;
            this.manufacturer = manufacturer;
            this.playerType = playerType;
            this.isDebugger = isDebugger;
            this.os = os;
            this.shortMessage = shortMessage;
            this.isWrapper = isWrapper;
            this.casino = casino;
        }

        final String message;
        final String nickname;
        final int code;
        final String version;
        final String manufacturer;
        final String playerType;
        final boolean isDebugger;
        final String os;
        final String shortMessage;
        final boolean isWrapper;
        final String casino;

        @NonNull
        private JSONObject jsonRepresentation() throws JSONException {
            JSONObject capability = new JSONObject();
            capability.put("version", version);
            capability.put("manufacturer", manufacturer);
            capability.put("playerType", playerType);
            capability.put("isDebugger", isDebugger);
            capability.put("os", os);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", message);
            jsonObject.put("nickname", nickname);
            jsonObject.put("code", code);
            jsonObject.put("capability", capability);
            // shortMessage is sent under the key "short".
            jsonObject.put("short", shortMessage);
            jsonObject.put("isWrapper", isWrapper);
            jsonObject.put("casino", casino);
            return jsonObject;
        }

    }

    /**
     * The wire values are set explicitly, so reordering the constants does not change what is
     * sent.
     */
    public enum Location {
        TABLE(0),
        LOBBY(1);

        private final int value;

        Location(int value) {
            this.value = value;
        }
    }

    public enum Type {
        /**
         * Chosen by the constructor: 0 for the two-argument form, 1 when a Report is attached.
         */
        SUBMISSION_FORM(0),
        REPORT_ISSUE(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

    }

}
