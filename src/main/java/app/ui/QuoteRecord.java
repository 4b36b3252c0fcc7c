/*
 * Plain holder for a text, its type and an app id; RiddleClickListener shares the text and appId.
 */
package app.ui;

public final class QuoteRecord {
    public String appId;
    public String text;
    public String type;

    public QuoteRecord(final String text, final String type, final String appId) {
        this.text = "";
        this.type = "";
        this.appId = "";
        this.text = text;
        this.type = type;
        this.appId = appId;
    }

}
