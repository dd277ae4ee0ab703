/*
 * Serializable data holder for one advertisement record, with twelve private fields behind plain
 * getters and setters that neither validate nor convert their input. Every field except interval
 * is a String, so the time and rule values keep exactly the text they were set to.
 */
package com.cmcc.wificity.mmoney.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    /**
     * Fixed at 1L, so Java serialization treats instances written before and after a field change
     * as compatible for as long as this value stays the same.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private String content;
    private String img;
    private String img_2;
    private String url;
    private String time;
    private String url_log;
    private String client_rule;
    private String online_time;
    private String offline_time;
    /**
     * Boxed Integer, so it stays null until set; unboxing a null result of getInterval into an int
     * throws NullPointerException.
     */
    private Integer interval;
    public String getClient_rule() {
        return client_rule;
    }
    public String getContent() {
        return content;
    }
    public String getImg() {
        return img;
    }
    public String getImg_2() {
        return img_2;
    }
    public Integer getInterval() {
        return interval;
    }
    public String getName() {
        return name;
    }
    public String getOffline_time() {
        return offline_time;
    }
    public String getOnline_time() {
        return online_time;
    }
    public String getTime() {
        return time;
    }
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public String getUrl_log() {
        return url_log;
    }
    public void setClient_rule(String client_rule) {
        this.client_rule = client_rule;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }
    public void setInterval(Integer interval) {
        this.interval = interval;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Online and offline times are stored as given, and no ordering between them is checked.
     */
    public void setOffline_time(String offline_time) {
        this.offline_time = offline_time;
    }
    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUrl_log(String url_log) {
        this.url_log = url_log;
    }
}
