/*
 * Holds a user as parsed from JSON: google-http-client fills the @Key fields and getters read
 * them, while joinDate sits outside the mapping as a cached conversion of ctime.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.Date;

public class User implements Serializable {

    @Key("id")
    int id;

    @Key("name")
    String name;

    @Key("gender")
    String gender;

    @Key("age")
    Integer age;

    @Key("country")
    String country;

    @Key("profile_url")
    String profileUrl;

    @Key("photo")
    String photo;

    @Key("ctime")
    Long joinDateTimestamp;

    Date joinDate;


    public int getId() {
        return id;
    }


    public String getName() {
        return name;
    }


    public String getGender() {
        return gender;
    }


    public int getAge() {
        return age != null ? age : 0;
    }


    public String getCountry() {
        return country;
    }


    public String getProfileUrl() {
        return profileUrl;
    }


    public String getPhoto() {
        return photo;
    }


    /**
     * ctime is treated as seconds, so 1500 becomes new Date(1500000). The Date is built on the
     * first call and reused; with no ctime nothing is built and null is returned.
     */
    public Date getJoinDate() {
        if (joinDate == null && joinDateTimestamp != null) {
            joinDate = new Date(joinDateTimestamp * 1000);
        }
        return joinDate;
    }

}
