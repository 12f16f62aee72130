package app.core.main.model;

/**
 * One page of the intro: a title, a text and a picture.
 */
public class OnBoardingPage {
    public final String title;
    public final String description;
    public final int imageRes;

    public OnBoardingPage(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
