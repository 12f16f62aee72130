package app.model;

/**
 * Filled by ResponseParser.getCircle, ResponseParser.parseCircles.
 *
 * getCircle sets circle_id and circle_name; parseCircles sets id and name.
 */
public class Circle {

    public int circle_id;
    public String circle_name;
    public int id;
    public String name;

    public Circle() {
    }
}
