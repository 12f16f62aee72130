package app.base.core.model;

/**
 * One page of the saving-account introduction: an image and, for some pages, a narration clip
 * (empty when the page has none).
 */
public class SlideItem {
    public String imageUrl;
    public String audioUrl;

    public SlideItem(String imageUrl, String audioUrl) {
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
    }
}
