/*
 * Carries app version data as six private fields, each with a setter and a getter. Nothing is
 * validated, so every String field stays null and versioncode stays 0 until it is set.
 */
package com.elrimex.bean;

public class AppVersion {
    private String appurl;
    private String appname;
    /**
     * This is the only numeric field. It defaults to 0 when never set, which a caller cannot tell
     * apart from a real 0.
     */
    private int versioncode;
    private String versionname;
    public void setAppurl(String appurl){
        this.appurl = appurl;
    }
    public void setAppname(String appname){
        this.appname = appname;
    }
    public void setVersioncode(int versioncode){
        this.versioncode = versioncode;
    }
    public void setVersionname(String versionname){
        this.versionname = versionname;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setUpdatetips(String updatetips) {
        this.updatetips = updatetips;
    }

    /**
     * These fields are declared after the setters that assign them. Field order in the class body
     * has no effect on behavior.
     */
    private String changelog;
    private String updatetips;
    public String getAppurl(){
        return this.appurl;
    }
    public String getAppname(){
        return this.appname;
    }
    public int getVersioncode(){
        return this.versioncode;
    }
    public String getVersionname(){
        return this.versionname;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getUpdatetips() {
        return updatetips;
    }
}
