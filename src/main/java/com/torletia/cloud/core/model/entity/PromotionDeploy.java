/*
 * Holds one promotion entry as five nullable strings (id, title, copy text, url and lessUser).
 * Callers fill it either through the all-arguments constructor or through the no-argument
 * constructor followed by setters. Nothing is validated or trimmed, and toString prints null
 * fields as the word null. Equality is the Object default, so two instances with identical values
 * are still unequal.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class PromotionDeploy implements Serializable
{

    /**
     * Pins the serialization stream version; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 941938622195999372L;


    /**
     * 唯一标识
     */
    private String id;


    /**
     * 标题
     */
    private String title;


    /**
     * 文案
     */
    private String copyWriting;


    /**
     * 链接
     */
    private String url;


    /**
     * 所属账号
     */
    private String lessUser;


    public void setId(final String id)
    {
        this.id = id;
    }


    public void setTitle(final String title)
    {
        this.title = title;
    }


    public void setCopyWriting(final String copyWriting)
    {
        this.copyWriting = copyWriting;
    }


    public void setUrl(final String url)
    {
        this.url = url;
    }


    public void setLessUser(final String lessUser)
    {
        this.lessUser = lessUser;
    }


    public String getId()
    {
        return this.id;
    }


    public String getTitle()
    {
        return this.title;
    }


    public String getCopyWriting()
    {
        return this.copyWriting;
    }


    public String getUrl()
    {
        return this.url;
    }


    public String getLessUser()
    {
        return this.lessUser;
    }


    public PromotionDeploy()
    {}


    /**
     * All arguments are strings assigned by position, so swapping two of them compiles without
     * complaint and is stored silently.
     */
    public PromotionDeploy(final String id, final String title, final String copyWriting, final String url, final String lessUser)
    {
        this.id = id;
        this.title = title;
        this.copyWriting = copyWriting;
        this.url = url;
        this.lessUser = lessUser;
    }


    @Override
    public String toString()
    {
        return "PromotionDeploy(id=" + this.getId() + ", title=" + this.getTitle() + ", copyWriting=" + this.getCopyWriting()
                + ", url=" + this.getUrl() + ", lessUser=" + this.getLessUser() + ")";
    }
}
