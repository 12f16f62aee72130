package app.model;

/**
 * What an AvatarView shows: the user's name (its initials are drawn) and the background colour.
 */
public class AvatarUser {
    public String name;
    public int color;
}
