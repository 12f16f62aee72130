/*
 * Holds a public mutable list of Integer values, which starts empty.
 */
package app.transaction;

import java.util.ArrayList;

public class IntegerListHolder {
    public ArrayList<Integer> values;

    public IntegerListHolder() {
        values = new ArrayList<>();
    }
}
