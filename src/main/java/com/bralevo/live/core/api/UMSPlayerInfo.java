/*
 * Mutable player profile whose fields are all public strings that the caller fills in. age
 * computes whole years from birthDate in the dd-MM-yyyy pattern, using the current system date.
 */
package com.bralevo.live.core.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UMSPlayerInfo {

    public String personalId;
    public String changeTimestamp;
    public String username;
    public String birthDate;
    public String sex;
    public String currency;
    public String language;
    public String signupDate;
    public String ageVerificationStatus;
    public String vipLevel;
    public String city;
    public String address;
    public String zip;
    public String countryCode;
    public String firstName;
    public String lastName;
    public String casinoName;
    public String frozen;
    public String noBonus;
    public String wantMail;
    public String advertiser;
    public String clientType;

    /**
     * A single formatter is shared by all instances, and SimpleDateFormat is not thread-safe, so
     * age parses only inside a synchronized block on it.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Returns null when birthDate is null or cannot be parsed. The formatter is lenient by
     * default, so out-of-range values such as day 32 roll over rather than failing.
     */
    public String age() {
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();

        today.setTime(new Date());
        String age = null;
        if (birthDate == null) {
            return age;
        }
        try {
            synchronized (dateFormat) {
                birthday.setTime(dateFormat.parse(birthDate));
            }
        } catch (ParseException e) {
            return age;
        }

        // The year difference is lowered by one if this year's birthday hasn't come yet. For
        // example, born in August and checked in March thirty-four years later, 34 becomes 33.
        // Calendar months are zero-based on both sides, so the comparison stays consistent.
        int diff = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (birthday.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birthday.get(Calendar.DATE) > today.get(Calendar.DATE))) {
            diff--;
        }
        age = String.valueOf(diff);
        return age;
    }

    public UMSPlayerInfo() {
    }

    public UMSPlayerInfo(String personalId, String changeTimestamp) {
        this.personalId = personalId;
        this.changeTimestamp = changeTimestamp;
    }
}
