/*
 * Serializable holder for one feedback submission. Title and content default to empty strings,
 * while the untyped picture and attachment lists start null. The static create method sets all
 * four fields in one call, and attachments have a setter but no getter.
 */
package com.cmcm.feedback.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackData implements Serializable {
    private String title = "";
    private String content = "";
    private List pictures;
    private List attachments;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getPictures() {
        return pictures;
    }

    public void setPictures(List pictures) {
        this.pictures = pictures;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    /**
     * Passing null for title or content replaces the empty-string defaults with null.
     */
    public static FeedbackData create(String title, String content, List attachments, List pictures) {
        FeedbackData feedbackData = new FeedbackData();
        feedbackData.setTitle(title);
        feedbackData.setContent(content);
        feedbackData.setAttachments(attachments);
        feedbackData.setPictures(pictures);
        return feedbackData;

    }

    @Override
    public String toString() {
        // Returns an empty string instead of any field, so logging the object shows nothing.
        return "";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
