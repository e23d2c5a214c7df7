package model;

/**
 * A picture or video attached to a feedback: its MIME type, its length in milliseconds (videos) and where it is.
 */
public class FeedbackMedia {
    private final String type;
    private final long duration;
    private final String url;

    public FeedbackMedia(String type, long duration, String url) {
        this.type = type;
        this.duration = duration;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
