package app.agent.core.model;

/**
 * Filled by ResponseParser.parseVideos.
 */
public class Video {

    public String videoUrl;
    public String videoTitle;
    public String videoThumbnailUrl;
    public String description;

    public Video(String videoUrl, String videoTitle, String videoThumbnailUrl, String description) {
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoThumbnailUrl = videoThumbnailUrl;
        this.description = description;
    }
}
