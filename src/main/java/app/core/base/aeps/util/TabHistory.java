package app.core.base.aeps.util;

import java.util.ArrayList;

/** Order in which the bottom tabs were visited, for Back across tabs. */
public class TabHistory {
    public ArrayList<Integer> tabIndices = new ArrayList<>();
}
