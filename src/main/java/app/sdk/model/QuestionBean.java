/*
 * One FAQ question read from JSON with Gson, with question and content taken from the keys of the
 * same names. The getters return "" instead of null, so callers can use the values without null
 * checks.
 */
package app.sdk.model;

import com.google.gson.annotations.SerializedName;

public class QuestionBean {
    
    public String hint;
    public int type;

    public int position;
    @SerializedName("question")
    private String question;
    
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public String getHint() {
        return hint == null ? "" : hint;
    }
    
}
